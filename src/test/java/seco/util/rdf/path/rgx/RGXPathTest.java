/*
 * Tests RGXPath parsing of a path string into Link steps: prefixed names are expanded through a
 * namespace map, full URIs sit in angle brackets, ^ marks an inverse step and * a transitive one,
 * and an unknown prefix is rejected.
 */
package seco.util.rdf.path.rgx;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import seco.util.rdf.path.Link;

public class RGXPathTest {

	private static final Map NS = 
		Collections.singletonMap("ex", "http://ex.test/ns#");

	/**
	 * Casts o to Link and checks its expanded property URI and both flags.
	 */
	private static void assertLink(String property, boolean inv, 
			boolean transitive, Object o) {
		Link link = (Link) o;
		assertEquals(property, link.getProperty());
		assertEquals(inv, link.isInv());
		assertEquals(transitive, link.isTransitive());
	}

	@Test
	public void parsesEachKindOfLink() throws RGXPathException {
		// Steps are separated by dots, yet the dots inside the bracketed URI do not split it.
		List path = new RGXPath(NS, 
				"ex:a.^ex:b.ex:c*.<http://a.test/d>").getPath();
		assertEquals(4, path.size());
		assertLink("http://ex.test/ns#a", false, false, path.get(0));
		assertLink("http://ex.test/ns#b", true, false, path.get(1));
		assertLink("http://ex.test/ns#c", false, true, path.get(2));
		assertLink("http://a.test/d", false, false, path.get(3));
	}

	@Test
	public void fullUriLinkEndsAtItsFirstBracket() throws RGXPathException {
		// There is no dot between the steps: the first link ends at its >, its * follows, and ^
		// starts the next link.
		List path = new RGXPath(NS, 
				"<http://a.test/x>*^<http://a.test/y>").getPath();
		assertEquals(2, path.size());
		assertLink("http://a.test/x", false, true, path.get(0));
		assertLink("http://a.test/y", true, false, path.get(1));
	}

	@Test(expected = RGXPathException.class)
	public void unknownPrefixThrows() throws RGXPathException {
		new RGXPath(NS, "no:a");
	}
}
