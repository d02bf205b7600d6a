package seco.util.rdf.path;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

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
		System.setOut(new PrintStream(buf, true));
		System.setErr(new PrintStream(new ByteArrayOutputStream()));
		try {
			RDFWalker.main(args);
		}
		finally {
			System.setOut(out);
			System.setErr(err);
		}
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
	}

	@Test
	public void printsUsageOnBadArguments() {
		assertEquals(USAGE, walk(new String[0]));
		assertEquals(USAGE, walk("alice", "no:knows"));
	}
}
