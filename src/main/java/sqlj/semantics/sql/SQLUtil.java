/*
 * Parses an SQL statement into the query strings worth trying against a database, and rewrites a
 * query string by removing its (1 = 2) conditions.
 */
package sqlj.semantics.sql;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.util.io.StringCharStream;

public
class SQLUtil extends SQLParser {
    private ErrorLog m_el;

    public SQLUtil(ErrorLog el, String sql) {
	super(new SQLUtilTokenManager(el, new StringCharStream(sql)));
	m_el = el;
    }

    /**
     * Returns null when parsing fails; otherwise the getWhere string, followed by the getNoWhere
     * string only when the two differ.
     */
    public Enumeration queryText() {
	try {
	    sqlProcessing();
	}
	catch (ParseException e) {
	    // The statement could not be parsed
	    return null;
	}

	Vector v = new Vector();

	String wq = getWhere();
	String nq = getNoWhere();

	v.addElement(wq);
	if (! wq.equals(nq)) {
	    v.addElement(nq);
	}

	return v.elements();

    }
    
    private static String substAll(String text, 
				   String pattern, 
				   String replacement) 
    {
	for (int loc = text.indexOf(pattern); 
	     loc >= 0; 
	     loc = text.indexOf(pattern))
	{
	    text = text.substring(0, loc) + replacement + 
		text.substring(loc + pattern.length());
	}
	return text;
    }

    public static String removeWhere(String text) {
	// This pattern runs first, so " where (1 = 2) and b = 1" becomes " where b = 1"; if the next
	// pattern ran first it would leave " and b = 1".
	text = substAll(text, " where (1 = 2) and ", " where ");
	text = substAll(text, " where (1 = 2) ", " ");
	text = substAll(text, " (1 = 2) ", " ... ");
	return text;
    }
}
