/*
 * Transforms each element that BasicIterator.next() returns before handing it out.
 */
package seco.util.iterator;

public interface IterationMap {
	public abstract Object map(Object o);
}
