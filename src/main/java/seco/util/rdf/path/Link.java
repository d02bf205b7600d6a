package seco.util.rdf.path;

/**
 * An interface to a single link in a Path.
 */
public interface Link {

	public String getProperty();

	/**
	 * An inverse link is followed from object back to subject.
	 */
	public boolean isInv();

	public boolean isTransitive();

}
