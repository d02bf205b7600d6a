package seco.util.iterator;

import com.hp.hpl.jena.util.iterator.ClosableIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * BasicIterator.java
 * An utility class for Iterators. Can filter through and map over collections.
 */
public class BasicIterator implements ClosableIterator {
	
	private Iterator andThen = null;
	private IterationFilter filter = new IterationFilter() {
		public boolean accept(Object o) {
			return true;
		}
	};
	private Iterator iter = null;
	private IterationMap map = new IterationMap() {
		public Object map(Object o) {
			return o;
		}
	};
	/**
	 * This holds the lookahead element, and null means there is none. Null elements of the
	 * underlying iterator are therefore never returned.
	 */
	private Object next = null;

	public BasicIterator() {}

	
	/**
	 * The iterator yields this one object, or nothing if it is null.
	 */
	public BasicIterator(Object singleton) {
		next = singleton;
	}

	
	/**
	 * @param iter the underlying Iterator
	 */
	public BasicIterator(Iterator iter) {
		this(iter, null, null);
	}


	/**
	 * @param iter the underlying Iterator
	 * @param filter the filter to apply over the underlying
	 * Iterator
	 */
	public BasicIterator(Iterator iter, IterationFilter filter) {
		this(iter, filter, null);
	}


	/**
	 * @param iter the underlying Iterator
	 * @param filter the filter to apply over the underlying
	 * Iterator
	 * @param map the map to apply over the underlying Iterator
	 */
	public BasicIterator(Iterator iter, IterationFilter filter, 
			IterationMap map) {
		this.iter = iter;
		if (filter != null) {
			this.filter = filter;
		}
		if (map != null) {
			this.map = map;
		}
	}
	
	
	/**
	 * @param iter the underlying Iterator
	 * @param map the map to apply over the underlying Iterator
	 */
	public BasicIterator(Iterator iter, IterationMap map) {
		this(iter, null, map);
	}
	
	
	/**
	 * The given iterator is drained first, with its own filter and map already applied. This one
	 * keeps the identity filter and map.
	 */
	public BasicIterator(BasicIterator iter, Iterator andThen) {
		this(iter, null, null);
		this.andThen = andThen;
	}
	
	
	/**
	 * The returned iterator consumes this one, so only the returned one should be read from now
	 * on.
	 */
	public BasicIterator andThen(Iterator andThen) {
		return new BasicIterator(this, andThen);
	}

	
	public void close() {
		if (iter instanceof ClosableIterator) {
			((ClosableIterator) iter).close();
		}
		iter = null;
		next = null;
		if (andThen != null) {
			if (andThen instanceof ClosableIterator) {
				((ClosableIterator) andThen).close();
			}
			andThen = null;
		}
	}
	

	/**
	 * @return true if there's at least one object in the 
	 * underlying collection that's acceptable by the filter
	 */	
	public boolean hasNext() {
		boolean rv = false;
		while (next == null && iter != null && iter.hasNext()) {
			next = iter.next();
			// The filter runs here on raw elements. The map runs later, in next().
			if (!filter.accept(next)) {
				next = null;
			}
		}
		rv = (next != null || (andThen != null && andThen.hasNext()));
		if (!rv) {
			// The iterator closes itself when exhausted, which releases any ClosableIterator it
			// wraps.
			this.close();
		}
		return rv;
	}

	
	/**
	 * @return the next acceptable object in the collection. If
	 * there are no more objects throws a NoSuchElementException
	 */
	public Object next() {
		Object rv = null;
		if (this.hasNext()) {
			if (next != null) {
				rv = next;
				next = null;
			}
			else {
				rv = andThen.next();
			}
			// The map also applies to elements taken from andThen.
			rv = map.map(rv);
		}
		else {
			throw new NoSuchElementException();
		}
		return rv;
	}
	
	
	/**
	 * remove() is not implemented.
	 *
	 * @exception UnsupportedOperationException is thrown always.
	 */
	public void remove() {
		throw new UnsupportedOperationException();
	}


	/**
	 * Elements are compared by toString(), so distinct objects with equal strings are dropped.
	 */
	public static BasicIterator uniqueIterator(Iterator iter) {
		return new BasicIterator(iter, new UniqueFilter());
	}

}
