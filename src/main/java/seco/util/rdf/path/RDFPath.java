package seco.util.rdf.path;

import java.util.List;

/**
 * An interface to RDF paths.
 */
public interface RDFPath {

	/**
	 * The list holds Link objects in walking order, from index 0.
	 */
	public List getPath();

}
