/*
 * Decides, element by element, whether a BasicIterator yields it or skips it.
 */
package seco.util.iterator;

public interface IterationFilter {
	public abstract boolean accept(Object o);
}
