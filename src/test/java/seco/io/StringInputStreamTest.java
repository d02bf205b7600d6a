package seco.io;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringInputStreamTest {

	@Test
	public void readsEachCharacterThenEnd() {
		StringInputStream in = new StringInputStream("ab");
		assertEquals('a', in.read());
		assertEquals('b', in.read());
		assertEquals(-1, in.read());
	}
}
