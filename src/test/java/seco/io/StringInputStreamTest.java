/*
 * Checks that StringInputStream returns characters up to 0xFF as their codes, '?' for higher ones,
 * then -1.
 */
package seco.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringInputStreamTest {

	@Test
	public void readsEachCharacterThenEnd() {
		StringInputStream in = new StringInputStream("a\u00e9\u263a");
		assertEquals('a', in.read());
		assertEquals(0xe9, in.read());
		assertEquals('?', in.read());
		assertEquals(-1, in.read());
	}
}
