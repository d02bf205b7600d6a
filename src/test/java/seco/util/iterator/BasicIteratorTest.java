/*
 * Tests BasicIterator filtering before mapping, dropping repeated items, chaining a second
 * iterator with andThen, and throwing once exhausted. The helpers wrap arrays as iterators and
 * drain iterators into lists, so results can be compared as whole lists.
 */
package seco.util.iterator;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class BasicIteratorTest {

	private static final IterationMap TIMES_TEN = new IterationMap() {
		public Object map(Object o) {
			return new Integer(((Integer) o).intValue() * 10);
		}
	};

	private static Iterator iter(Object[] items) {
		return Arrays.asList(items).iterator();
	}

	private static List list(Iterator iter) {
		List rv = new ArrayList();
		while (iter.hasNext()) {
			rv.add(iter.next());
		}
		return rv;
	}

	@Test
	public void filtersThenMaps() {
		IterationFilter even = new IterationFilter() {
			public boolean accept(Object o) {
				return ((Integer) o).intValue() % 2 == 0;
			}
		};
		// The filter sees raw values, so from 1 to 4 it keeps 2 and 4, which then map to 20 and
		// 40.
		assertEquals(Arrays.asList(new Object[] {20, 40}), list(
				new BasicIterator(iter(new Object[] {1, 2, 3, 4}), even, TIMES_TEN)));
	}

	@Test
	public void uniqueIteratorDropsRepeats() {
		assertEquals(Arrays.asList(new Object[] {"a", "b"}), list(
				BasicIterator.uniqueIterator(iter(new Object[] {"a", "b", "a"}))));
	}

	@Test
	public void andThenGivesEachIteratorsItemsOnce() {
		// The map applies only to the first iterator: 1, 2, 3 become 10, 20, 30 while the chained
		// 4 and 5 pass through unchanged.
		assertEquals(Arrays.asList(new Object[] {10, 20, 30, 4, 5}), list(
				new BasicIterator(iter(new Object[] {1, 2, 3}), TIMES_TEN)
				.andThen(iter(new Object[] {4, 5}))));
		// Uniqueness covers only the first iterator, so the trailing "a" from the chained one is
		// kept.
		assertEquals(Arrays.asList(new Object[] {"a", "b", "c", "a"}), list(
				BasicIterator.uniqueIterator(iter(new Object[] {"a", "b", "a"}))
				.andThen(iter(new Object[] {"c", "a"}))));
	}

	@Test(expected = NoSuchElementException.class)
	public void nextPastTheEndThrows() {
		// Built from a single object, the iterator yields it once, and the second next throws.
		BasicIterator iter = new BasicIterator("a");
		iter.next();
		iter.next();
	}
}
