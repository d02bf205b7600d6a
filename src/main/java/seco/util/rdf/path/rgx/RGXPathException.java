/*
 * Signals a path string that RGXPath cannot resolve, such as one with an unknown prefix.
 */
package seco.util.rdf.path.rgx;

public class RGXPathException extends Exception {

	public RGXPathException() {
		super();
	}


	public RGXPathException(String msg) {
		super(msg);
	}
}
