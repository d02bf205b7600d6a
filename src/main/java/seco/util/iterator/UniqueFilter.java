/*
 * Accepts an object only the first time its toString() text is seen by this instance.
 */
package seco.util.iterator;

import java.util.HashSet;

public class UniqueFilter implements IterationFilter {

	private HashSet seen = new HashSet();
	

	public boolean accept(Object o) {
		return seen.add(o.toString());
	}

}
