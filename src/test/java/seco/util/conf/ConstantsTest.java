/*
 * Tests Constants against one map loaded before each test: ${KEY} substitution in strings and
 * delimited arrays, boolean and int parsing, and colors from hex codes or names.
 */
package seco.util.conf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Before;
import org.junit.Test;

public class ConstantsTest {

	private Constants constants = new Constants();

	@Before
	public void setUp() {
		Map map = new HashMap();
		map.put("ARRAY_DELIM", ",");
		map.put("HOME", "/h");
		map.put("DIR", "${HOME}/d");
		// Items are trimmed after splitting, so " ${DIR} " comes back as "/h/d".
		map.put("DIRS", "${HOME}, ${DIR} ,x");
		// A dollar sign and a backslash, which must come through substitution into COST unchanged.
		map.put("PRICE", "$1\\");
		map.put("COST", "${PRICE}");
		// An unknown key is left in place as literal ${MISSING} text rather than removed.
		map.put("LOST", "${MISSING}/d");
		map.put("ON", "True");
		map.put("N", "42");
		map.put("PINK", "#ff0080");
		map.put("RED", "red");
		// Only four hex digits, so getColor returns null for this entry.
		map.put("SHORT", "#ff00");
		map.put("NONE", "nocolor");
		constants.putConstants(map);
	}

	@Test
	public void substitutesKeys() {
		assertEquals("/h/d", constants.getString("DIR"));
		assertArrayEquals(new String[] {"/h", "/h/d", "x"}, 
				constants.getArray("DIRS"));
		assertEquals("$1\\", constants.getString("COST"));
		assertEquals("${MISSING}/d", constants.getString("LOST"));
	}

	@Test
	public void readsBooleansAndInts() {
		assertTrue(constants.getBoolean("ON"));
		// A key with no entry reads as false.
		assertFalse(constants.getBoolean("MISSING"));
		assertEquals(42, constants.getInt("N"));
	}

	@Test(expected = NoSuchElementException.class)
	public void getIntThrowsOnANonNumber() {
		// A value that is not a number raises NoSuchElementException.
		constants.getInt("HOME");
	}

	@Test
	public void readsColors() {
		assertEquals(new Color(255, 0, 128), constants.getColor("PINK"));
		assertEquals(Color.red, constants.getColor("RED"));
		assertNull(constants.getColor("SHORT"));
		assertNull(constants.getColor("NONE"));
	}
}
