/*
 * Follows RDF paths through a Jena Model. listValues(Resource, RDFPath) starts the recursive
 * listValues at link 0. Each level asks the single-link listValues for the nodes one step away,
 * then either recurses into the next link or, at the last link, yields those nodes. Results from
 * several branches are chained with BasicIterator.andThen. A transitive link also re-applies
 * itself from every node it reached, and a shared visited set bounds the repetition. main loads an
 * RDF file, parses a path with RGXPath using the file's prefixes, and prints every reached value.
 */
package seco.util.rdf.path;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;

import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import seco.util.iterator.BasicIterator;
import seco.util.iterator.IterationMap;
import seco.util.rdf.path.rgx.RGXPath;

/**
 * A class for walking along RDF paths as defined by the RDFPath
 * interface.
 */
public class RDFWalker {

	private Model model;


	public RDFWalker(Model model) {
		this.model = model;
	}


	public Map getNsPrefixMap() {
		return model.getGraph().getPrefixMapping().getNsPrefixMap();
	}


	public BasicIterator listValues(Resource subject, RDFPath path) {
		return this.listValues(subject, path.getPath(), 0, 
				new HashSet());
	}

	/*
	 * Follows the links of the path from position pos onwards and
	 * returns an iterator over the nodes reached at its end. visited
	 * holds the nodes that a transitive link at pos has been followed
	 * from, so that a cycle is followed round only once.
	 */
	protected BasicIterator listValues(RDFNode subject, List path, int pos, 
			Set visited) {
		BasicIterator rv = null;
		if (pos < path.size()) {
			RDFNode node;
			Link link = (Link) path.get(pos);
			List nodes = new LinkedList();
				
			// Null when the property yields no predicate, or when a forward link starts from a
			// literal; both cases leave rv null here.
			BasicIterator nodeiter = listValues(subject, link);
			if (nodeiter != null) {
				// The neighbours are copied into a list because both the next-link loop and the
				// transitive loop below walk them, and a BasicIterator can be walked only once.
				while (nodeiter.hasNext()) {
					nodes.add(nodeiter.next());
				}

				if (pos+1 < path.size()) {
					Iterator iter = nodes.iterator();
					while (iter.hasNext()) {
						node = (RDFNode) iter.next();
						// Each branch into the next link gets a fresh visited set, so a transitive
						// link later in the path restarts its own cycle check.
						BasicIterator valuesiter = listValues(node, path, pos+1, 
								new HashSet());
						if (valuesiter != null) {
							rv = (rv == null 
									? valuesiter 
									: rv.andThen(valuesiter));
						}
					}
				}
				else {
					rv = new BasicIterator(nodes.iterator());
				}

				// With X a-> Y and Y a-> X, the path a* from X yields Y, then X from Y, then Y
				// from X again, and stops when visited.add(Y) returns false.
				if (link.isTransitive()) {
					Iterator transiter = nodes.iterator();
					while (transiter.hasNext()) {
						node = (RDFNode) transiter.next();
						if (!visited.add(node)) {
							continue;
						}
						// The recursion runs right away, while the chain is being built, not
						// lazily during iteration; a null result chained by andThen is treated as
						// empty.
						rv = (rv == null 
								? listValues(node, path, pos, visited) 
								: rv.andThen(listValues(node, path, pos, 
										visited)));
					}
				}
			}
		}
		else {
			// Past the last link the subject itself is the single value, which is what ends each
			// branch of the recursion.
			rv = new BasicIterator(subject);
		}
		return rv;
	}


	


	/**
	 * Gets all the nodes linked to <code>subject</code> by <code>predicate</code>
	 * and returns an iterator to them.
	 */
	public BasicIterator listValues(RDFNode subject, Link link) {
		BasicIterator rv = null;
		Property predicate = model.getProperty(link.getProperty());
		if (predicate != null) {
			// An inverse link matches statements that have the subject as their object and yields
			// their subjects.
			if (link.isInv()) {
				rv = new BasicIterator(
						model.listStatements(null, predicate, subject),
						new IterationMap() {
							public Object map(Object o) {
								return ((Statement) o).getSubject();
							}
						}
					);
			}
			else if (subject.isResource()) {
				rv = new BasicIterator(
						model.listStatements((Resource) subject, 
							predicate, (RDFNode) null),
						new IterationMap() {
							public Object map(Object o) {
								return ((Statement) o).getObject();
							}
						}
					);
			}
		}
		return rv;
	}


	public static void main(String[] args) {
		final String ERROR_MSG = 
			"Usage: java rdfpath.RDFWalker <input> <subject> <path>";
		// Only an empty argument list is checked here; a missing subject or path throws inside the
		// try, and the catch prints the usage text.
		if (args.length == 0) {
			System.out.println(ERROR_MSG);
		}
		else {
			try {
				Model model = ModelFactory.createDefaultModel().read(
						new FileInputStream(args[0]), 
						"http://research.example/rdfpath#");

				RDFWalker walker = new RDFWalker(model);
				RDFPath path = new RGXPath(walker.getNsPrefixMap(), args[2]);
				BasicIterator values = 
					walker.listValues(model.getResource(args[1]), path);
				if (values != null) {
					while (values.hasNext()) {
						System.out.println(values.next());
					}
				}
			}
			catch (Exception e) {
				System.out.println(ERROR_MSG);
				e.printStackTrace(System.err);
			}
		}
	}

}
