/*
 * Tests RDFWalker two ways: through its command-line main, by capturing standard output, and
 * directly with listValues on an in-memory Jena model. The short walk helper reads
 * example/people.rdf with a subject in the people namespace. A bad argument count or an unknown
 * prefix is expected to print the usage line.
 */
package seco.util.rdf.path;

import static org.junit.Assert.assertEquals;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import seco.util.iterator.BasicIterator;
import seco.util.rdf.path.rgx.RGXPath;

import org.junit.Test;

public class RDFWalkerTest {

	private static final String USAGE = 
		"Usage: java rdfpath.RDFWalker <input> <subject> <path>";

	/*
	 * Runs RDFWalker.main and returns what it printed, one node a line.
	 */
	private static String walk(String[] args) {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush makes sure everything main prints reaches buf before it is read.
		System.setOut(new PrintStream(buf, true));
		// Error output goes to a throwaway buffer, so only standard output is compared.
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		try {
			RDFWalker.main(args);
		}
		finally {
			// Restoring the streams in finally keeps a failing main from leaving later tests
			// writing into the buffer.
			System.setOut(out);
			System.setErr(err);
		}
		// Normalising line separators lets the expected strings use \n on every platform.
		return buf.toString().trim().replace(System.lineSeparator(), "\n");
	}

	private static String walk(String subject, String path) {
		return walk(new String[] {"example/people.rdf", 
				"http://ex.test/people#" + subject, path});
	}

	@Test
	public void printsEachNodeThePathReaches() {
		assertEquals("Bob\nCarol", walk("alice", "ex:knows*.ex:name"));
		assertEquals("http://ex.test/people#alice", walk("bob", "^ex:knows"));
		assertEquals("Alice", walk("alice", "ex:name*"));
	}

	@Test
	public void followsACycleRoundOnce() throws Exception {
		Model model = ModelFactory.createDefaultModel();
		model.setNsPrefix("ex", "http://ex.test/ns#");
		Property knows = model.createProperty("http://ex.test/ns#knows");
		Resource a = model.createResource("http://ex.test/people#a");
		Resource b = model.createResource("http://ex.test/people#b");
		a.addProperty(knows, b);
		// Closing the loop means the walk must still end, and comparing sets checks that exactly a
		// and b are reached, whatever the order or repeats.
		b.addProperty(knows, a);
		RDFWalker walker = new RDFWalker(model);
		BasicIterator values = walker.listValues(a, 
				new RGXPath(walker.getNsPrefixMap(), "ex:knows*"));
		Set reached = new HashSet();
		while (values.hasNext()) {
			reached.add(values.next());
		}
		Set expected = new HashSet();
		expected.add(a);
		expected.add(b);
		assertEquals(expected, reached);
	}

	@Test
	public void printsUsageOnBadArguments() {
		assertEquals(USAGE, walk(new String[0]));
		// An unknown prefix in the path also ends in the usage message.
		assertEquals(USAGE, walk("alice", "no:knows"));
	}
}
