package seco.util.conf;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class for reading Constants. Used by the Configuration class.
 */
public class Constants {
	
	/**
	 * Values may be any object, since they are read back through toString().
	 */
	private Map constants = new LinkedHashMap();
	/**
	 * Matches a reference of the form ${name}. Group 1 is the name, which cannot contain '}'.
	 */
	private static final Pattern pattern = Pattern.compile(
			"\\$\\{([^\\}]*)\\}");


	/**
	 * Returns true iff constants contains the given key
	 */
	public boolean containsKey(String key) {
		return constants.containsKey(key);
	}


	/**
	 * Returns a String array. The array is constructed by 
	 * tokenizing the String corresponding to the given key 
	 * using the value of the key "ARRAY_DELIM" as a 
	 * separator.
	 *
	 * If the key doesn't exist returns null. Returns an 
	 * empty array if the String corresponding to the given
	 * key is empty.
	 */
	public String[] getArray(String key) {
		if (!this.containsKey(key)) {
			return null;
		}
		List list = new LinkedList();
		// The whole value is expanded before it is split, so a reference may expand into several
		// elements.
		StringTokenizer st = 
			new StringTokenizer(this.getString(key), 
					this.getString("ARRAY_DELIM"));
		String token;
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			// Each trimmed token is expanded again. A reference that the first pass left
			// unresolved gets another try.
			list.add(this.parseValue(token.trim()));
		}
		return (String[]) list.toArray(new String[list.size()]);
	}


	/**
	 * Returns a boolean. 
	 *
	 * Returns false if the key doesn't exist or if the String 
	 * corresponding to the given key doesn't equal to "true" 
	 * (that is not case-sensitive).
	 */
	public boolean getBoolean(String key) {
		// A missing key gives a null string, which reads as false. Only "true", in any case, gives
		// true.
		return new Boolean(this.getString(key)).booleanValue();
	}


	/**
	 * Returns a Color. Returns null if the value for the given 
	 * key is invalid.
	 */
	public Color getColor(String key) {
		try {
			// A missing key returns null silently. A malformed value also returns null, but prints
			// the error first.
			return getColorValue(this.getString(key));
		}
		catch (IllegalArgumentException iae) {
			System.err.println("Error with key \"" + key + "\":\t" + 
					iae.getMessage());
			return null;
		}
	}


	public Color getColorValue(String colorString) 
		throws IllegalArgumentException {
		Color rv = null;
		if (colorString != null) {
			if (colorString.startsWith("#")) {
				// The string must be '#' plus two hex digits per channel. For example, "#ff8000"
				// gives r=255, g=128, b=0.
				if (colorString.length() != 7) {
					throw new IllegalArgumentException("String not in valid "
							+"color format #XXXXXX, where X in {0,1,2,3,4,5,6,"
							+"7,8,9,a,b,c,d,e,f}");
				}
				int r = -1, g = -1, b = -1;
				try {
					r = Integer.parseInt(colorString.substring(1, 3), 16);
					g = Integer.parseInt(colorString.substring(3, 5), 16);
					b = Integer.parseInt(colorString.substring(5, 7), 16);
				}
				catch (NumberFormatException nfe) {
					throw new IllegalArgumentException("String not in valid "
							+"color format #XXXXXX, where X in {0,1,2,3,4,5,6,"
							+"7,8,9,a,b,c,d,e,f}");
				}
				rv = new Color(r, g, b);
			}
			else {
				try {
					// Any other string must name a public static field of Color, such as "red" or
					// "RED". The lookup is case-sensitive.
					rv = (Color) Color.class.getField(colorString).get(null);
				}
				catch (Exception e) {
					throw new IllegalArgumentException("Unknown color: " + 
							colorString);
				}
			}
		}
		return rv;
	}


	/**
	 * Returns the Map containing all the mappings of this 
	 * instance. The returned Map is backed by Constants, 
	 * which means changes to the returned Map will be 
	 * reflected in this instance.
	 */
	public Map getConstants() {
		return constants;
	}


	/**
	 * Returns an int. Throws a NoSuchElementException if the 
	 * value for the given key is not an int or if the key 
	 * doesn't exist.
	 */
	public int getInt(String key) {
		int rv = 0;
		try {
			// parseInt(null) throws NumberFormatException, so a missing key also ends in
			// NoSuchElementException.
			rv = Integer.parseInt(this.getString(key));
		}
		catch (NumberFormatException nfe) {
			throw new NoSuchElementException(key);
		}
		return rv;
	}


	/**
	 * Returns the value for the given key, or null if the key 
	 * doesn't exist.
	 */
	public String getString(String key) {
		if (!this.containsKey(key)) {
			return null;
		}
		String value = constants.get(key).toString();
		return this.parseValue(value);
	}
	
	
	private String parseValue(String value) {
		Matcher m = pattern.matcher(value);	
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String subKey = m.group(1);
			// Expansion is recursive, so references may nest to any depth. Names must not refer
			// back to themselves, directly or through other names.
			String subValue = this.getString(subKey);
			// quoteReplacement keeps '$' and '\' in values literal. An unknown name keeps its
			// ${name} text unchanged.
			m.appendReplacement(sb, Matcher.quoteReplacement(
					subValue == null ? m.group() : subValue));
		}
		m.appendTail(sb);
		return sb.toString();
	}
	

	/**
	 * Adds all the mappings in the given map to this instance.
	 * If an existing key is mapped to a new value, the old value
	 * is overwritten with the new value.
	 */
	public void putConstants(Map newConstants) {
		constants.putAll(newConstants);
	}
}
