/*
 * Parses a path string into an ordered list of Link objects using one regex. Each match is one
 * link, written either as prefix:name or as <uri>. A leading '^' marks the link as inverse, and a
 * trailing '*' marks it as transitive. A prefix is resolved through the given map. An empty prefix
 * gives "#" + name, and an unknown prefix throws RGXPathException. Text that matches neither form
 * is passed over by find() without error.
 */
package seco.util.rdf.path.rgx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import seco.util.rdf.path.Link;
import seco.util.rdf.path.RDFPath;

/**
 * Class RGXPath : A class for handling paths matching the
 * syntax:
 * <pre>
	Path --> ^NS_TOKEN:NS_NAME_TOKEN ...
	Link -->^NS_TOKEN:NS_NAME_TOKEN 
	
	Path --> .NS_TOKEN:NS_NAME_TOKEN
	Link --> .NS_TOKEN:NS_NAME_TOKEN
	
	Path --> ^&lt;URI_TOKEN&gt;...
	Link -->^&lt;URI_TOKEN&gt;
	
	Path --> &lt;FULL_URI&gt;...
	Link --> &lt;FULL_URI&gt;
	Link2--> .&lt;FULL_URI&gt;

	A trailing '*' marks a link as transitive.
  </pre>
 */
public class RGXPath implements RDFPath {
	// namespaces, link transitivity and inverseness

	
	protected final String RGX = 
			"\\s*([\\^\\.]?)(\\w*):(\\w+)(\\*?)|"+
			"\\s*([\\^\\.]?)\\<(.+?)\\>(\\*?)";
	protected ArrayList path;
	protected final Pattern pattern = Pattern.compile(RGX);

	public RGXPath(Map nsPrefixMap, String pathstr) 
		throws RGXPathException {
		LinkedList tmp = new LinkedList();
		String tmpstr;
		Matcher matcher = pattern.matcher(pathstr);
		while (matcher.find()) {
			// Group 3 is set only when the prefix:name alternative matched. Groups 5 to 7 belong
			// to the <uri> alternative.
			String property = matcher.group(3), ns;
			boolean inv = false, transitive=false;
			if(property!=null){
				ns=matcher.group(2);
				tmpstr=matcher.group(1);
				if(tmpstr!=null&&tmpstr.equals("^"))
					inv=true;
				tmpstr=matcher.group(4);
				if(tmpstr!=null&&tmpstr.equals("*"))
					transitive=true;
				

				
				// With p mapped to namespace N, "^p:knows*" becomes property N + "knows" with inv
				// and transitive both true.
				if (ns != null && !ns.equals("")) {
					String nsuri = (String) nsPrefixMap.get(ns);
					if (nsuri == null) {
						throw new RGXPathException("Unknown Name Space prefix: " 
								+ ns);
					}
					property = nsuri + property;
				}
				else {
					property = "#" + property;
				}
			}else{
				// The text between the angle brackets is used as the property as it stands, with
				// no prefix lookup.
				property=matcher.group(6);
				if(property==null){
					throw new RGXPathException("Malformed path expression: " 
							+ pathstr);
				}
				tmpstr=matcher.group(5);
				if(tmpstr!=null&&tmpstr.equals("^"))
					inv=true;
				tmpstr=matcher.group(7);
				if(tmpstr!=null&&tmpstr.equals("*"))
					transitive=true;
			}
			tmp.add(new LinkImpl(property, inv, transitive));
		}
		// The ArrayList keeps the links in the order they appear in the string, for index access
		// by RDFWalker.
		path = new ArrayList(tmp);
	}


	public List getPath() {
		return path;
	}


	private class LinkImpl implements Link {
		private boolean inv;
		private String property;
		private boolean transitive;


		private LinkImpl(String property, boolean inv, boolean transitive) {
			this.property = property;
			this.inv = inv;
			this.transitive = transitive;
		}


		public String getProperty() {
			return property;
		}


		public boolean isInv() {
			return inv;
		}


		public boolean isTransitive() {
			return transitive;
		}


		/**
		 * Prints a link back in path syntax, for example "^" + property + "*" for an inverse
		 * transitive link.
		 */
		public String toString() {
			return "" + (inv 
							? "^" + property 
							: "." + property)
						+ (transitive
							? "*"
							: "");
		}
	}

	public static void main(String[] args) {
		try {
			HashMap nsmap = new HashMap();
			int index;
			
			// Every argument except the last must be prefix=uri; one without '=' makes substring
			// throw, and the exception is printed. The last argument is the path.
			for (int i = 0 ; i < args.length-1 ; i++) {
				index = args[i].indexOf("=");
				nsmap.put(args[i].substring(0, index), 
						args[i].substring(index+1, args[i].length()));
			}

			RGXPath rgxpath = new RGXPath(nsmap, args[args.length-1]);
			List plist=rgxpath.getPath();
			for(int i=0; i < plist.size(); i++){
				System.out.println(plist.get(i));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
