/*
 * Streams a CharSequence one char per read(), replacing any char above 255 with '?' and returning
 * -1 at the end or when the sequence is null.
 */
package seco.io;

import java.io.InputStream;

public class StringInputStream extends InputStream {

	private int pos = 0;
	private CharSequence str;

	public StringInputStream(CharSequence str) {
		this.str = str;
	}

	public int read() {
		int rv = -1;
		if (str != null && pos < str.length()) {
			rv = str.charAt(pos++);
			if (rv > 255) {
				rv = '?';
			}
		}
		return rv;
	}

}
