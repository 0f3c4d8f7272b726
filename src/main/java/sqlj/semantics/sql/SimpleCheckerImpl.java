/*
 * Describes SQL against a live connection. describeResultSet runs the statement's query text with
 * null-bound host variables and returns the result's metadata, falling back to later query strings
 * on failure. getProcedureColumns resolves a tokenized procedure name and enumerates column
 * descriptions for each match. Both methods close what the previous call left in rset, pstmt and
 * rtrset before reusing them, and the first call registers a Cleanup. setCheckerOptions and
 * setSQLTypeProperties must be called before these methods.
 */
package sqlj.semantics.sql;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SQLTypeProperties;
import sqlj.framework.checker.SimpleChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyList;
import sqlj.mesg.SemanticErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.profile.ref.RTResultSetJDBC;
import sqlj.util.Disposable;

public class SimpleCheckerImpl
    implements SimpleChecker
{
    private CheckerOptions m_co;
    private SQLTypeProperties m_stp;

    /**
     * These hold the statement and result sets of the latest call; each later call closes them
     * before assigning new ones, and Cleanup closes rset and pstmt at disposal.
     */
    public ResultSet      rset;
    public PreparedStatement pstmt;
    public RTResultSet rtrset;


    public SimpleCheckerImpl() {
	m_co = null;
	pstmt = null;
	rtrset = null;
	rset = null;
    }

    public void setCheckerOptions(CheckerOptions co) {
	m_co = co;
    }

    public void setSQLTypeProperties(SQLTypeProperties stp) {
	m_stp = stp;
    }

    public boolean supportsDatabase(ErrorLog el,
				    Connection con,
				    String dbdriver,
				    String dburl)
    {
	if (con == null) {
	    return false;
	}
	
	return true;
    }

    //////////////////////////////////////////////////////////////////////


    class Cleanup implements sqlj.util.Disposable {
	public void dispose() {
	    closeResultSet(rset);
	    closeStatement(pstmt);
	}
    }
    
    /**
     * Set on the first describeResultSet or getProcedureColumns call, so each instance registers
     * one Cleanup.
     */
    private boolean registered_disposal = false;
    private void register_disposal() {
	sqlj.util.Disposable.disposer.register(new Cleanup());

	registered_disposal = true;
    }
    
    
    public ResultSetMetaData describeResultSet(ErrorLog el,
					       Connection con,
					       SQLOperation so)
    {
        if (! registered_disposal) {
	    register_disposal();
	}

	try {
	    closeResultSet(rset);
	    closeStatement(pstmt);

	    SQLUtil cp = new SQLUtil(el, so.getSQLString());
	    Enumeration enQueries = cp.queryText();
	    // A null enumeration means the parser threw ParseException, so the SQL is reported with a
	    // warning rather than an error.
	    if (enQueries == null || ! enQueries.hasMoreElements()) {
		// Will get here if there was an error parsing the statement
		el.addEntry(new Warning(SemanticErrors.unableToAnalyzeIllegalSQL()));
		return null;
	    }

	    String s = (String)enQueries.nextElement();

	    if (m_co.getVerbose()) {
		el.addEntry(new Info(SemanticErrors.queryingDatabaseWith(SQLMisc.stringify(SQLUtil.removeWhere(s)))));
	    }

	    pstmt = createStatement(pstmt, con.prepareStatement(s));

	    try {
		// Host items are numbered from 1 like JDBC parameters. Each is bound as a null of its Java
		// type, so the query runs without real values; a failed bind only adds a warning.
		for (int i = 1; i <= so.hostItemCount(); ++i) {
		    JSClass jsc = so.hostItem(i).getHostItemType();
		    try {
			m_stp.bindNull(jsc, i, pstmt);
		    }
		    catch (SQLException e) {
			el.addEntry(new Warning(SemanticErrors.badBindVarCast(jsc.toString())));
		    }
                    catch (Exception e) {
                        el.addEntry(new Warning(SemanticErrors.badBindVarCast(jsc.toString())));
                    }
		}

		rset = createResultSet(rset, pstmt.executeQuery());

		return rset.getMetaData();
	    }
	    catch (SQLException e) {
		// While further queries remain, the failure is logged as a
		// warning and the next query is tried; a failure of the
		// last query is logged as an error.

		if (! enQueries.hasMoreElements()) {
		    el.addEntry(new JSError(SemanticErrors.unableToAnalyzeQuery(e.getMessage())));
		    return null;
		}
		else {
		    // This branch is reached only when queryText also supplied the getNoWhere string; the
		    // loop below runs the remaining strings without binding host items.
		    el.addEntry(new Warning(SemanticErrors.unableToAnalyzeWhereClause(e.getMessage())));

		    while (enQueries.hasMoreElements()) {

			s = (String)enQueries.nextElement();

			try {
			    if (m_co.getVerbose()) {
				el.addEntry(new Info(SemanticErrors.queryingDatabaseWith(SQLUtil.removeWhere(s))));
			    }

			    // The failed attempt's statement and result set are closed before the fields are
			    // overwritten.
			    closeResultSet(rset);
			    closeStatement(pstmt);

			    pstmt = createStatement(pstmt, con.prepareStatement(s));

			    rset = createResultSet(rset, pstmt.executeQuery());

			    return rset.getMetaData();
			}
			catch (SQLException ee) {
			    if (! enQueries.hasMoreElements()) {
				el.addEntry(new JSError(SemanticErrors.unableToAnalyze(ee.getMessage())));
				return null;
			    }
			    else
				continue;
			}
		    }

		    return rset.getMetaData();   
		}
	    }
	}
	catch (SQLException e) {
	    // A failure while preparing the first query lands here as a warning; execution failures
	    // are handled by the inner catch.
	    el.addEntry(new Warning(SemanticErrors.unableToAnalyze(e.getMessage())));
	    return null;
	}
    }



    /**
     * Walks three parallel vectors with one shared index, one entry per procedure found. Each
     * nextElement closes the previous rtrset, rset and pstmt, so a returned RTResultSet is usable
     * only until the next call.
     */
    class ColumnEnumeration implements Enumeration {

	Vector catalogs;
	Vector schemas;
	Vector names;
	DatabaseMetaData dbm;
	int m_index;

	ColumnEnumeration(Vector catalogs, 
			  Vector schemas, 
			  Vector names, 
			  DatabaseMetaData dbm) 
	{
	    this.catalogs  = catalogs;
	    this.schemas   = schemas;
	    this.names     = names;
	    this.dbm       = dbm;

	    m_index = 0;
	}

	public boolean hasMoreElements() {
	    if (m_index >= names.size()) 
		return false;
	    else
		return true;
	}

	public Object nextElement() {
	    if (m_index >= names.size()) {
		throw new NoSuchElementException();
	    }

	    try {
		closeRTResultSet(rtrset);

		closeResultSet(rset);

		closeStatement(pstmt);

		// A null column pattern applies no column filter, so every column of this procedure is
		// described.
		rset = 
		    createResultSet(rset, 
				    dbm.getProcedureColumns((String)catalogs.elementAt(m_index), 
							    (String)schemas.elementAt(m_index), 
							    (String)names.elementAt(m_index),
							    null));

		rtrset = new RTResultSetJDBC(rset);
	    }
	    catch (SQLException e) {
		// The index still advances on failure, so a null element marks a procedure whose columns
		// could not be read, and enumeration goes on.
		m_index++;
		return null;
	    }

	    m_index++;
	    return rtrset;
	}

    }


    public Enumeration getProcedureColumns(ErrorLog el,
					   Connection con,
					   Vector name)
    {
        if (! registered_disposal) {
	    register_disposal();
	}

	// name holds the SQLToken objects of a dotted procedure name; a null or empty list gives null
	// without touching the connection.
	if (name == null || name.size() == 0)
	    return null;

	try {
	    closeResultSet(rset);
	    closeStatement(pstmt);

	    String _catalog  = null;
	    String _schema   = null;
	    String _name     = null;

	    DatabaseMetaData dbm = con.getMetaData();

	    int firstIdx;

	    // see if the first token is a catalog

	    firstIdx = 0;

	    String cs = null;
	    // A catalog prefix needs at least two tokens. With separator "." the tokens [s, ., p] take
	    // the catalog from s, which must have type 2, and set firstIdx to 2. A leading separator
	    // token is skipped and no catalog is set.
	    if (name.size() >= 2) {
		try {
		    cs = dbm.getCatalogSeparator();
		}
		catch (SQLException e) {
		    // treated as having no catalog separator
		}

		if (cs != null && ! cs.equals("")) {
		    if (cs.equals(((SQLToken)name.elementAt(0)).tokenText()))
		    {
			firstIdx = 1;
		    }
		    else if (cs.equals(((SQLToken)name.elementAt(1)).tokenText()) &&
			     ((SQLToken)name.elementAt(0)).tokenType() == 2)
		    {
			_catalog = SQLMisc.sqlCasing(((SQLToken)name.elementAt(0)).tokenText());
			firstIdx = 2;
		    }
		}
	    }

	    // see if the next token is a schema

	    int schemaLoc;

	    // Schema detection starts after any catalog. For [a, ., b, ., p] with separator ".",
	    // firstIdx is 2, token 3 is ".", so the schema comes from b and firstIdx becomes 4.
	    schemaLoc = firstIdx;

	    String ss = ".";

	    if (ss != null && 
		(schemaLoc + 1 < name.size()) && 
		ss.equals(((SQLToken)name.elementAt(schemaLoc + 1)).tokenText()))  
	    {
		_schema = SQLMisc.sqlCasing(((SQLToken)name.elementAt(schemaLoc)).tokenText());
		firstIdx = schemaLoc + 2;
	    }


	    // Now the last piece is the name

	    StringBuffer nbuf = new StringBuffer();

	    // The remaining tokens are joined with no separator, so both examples above give the name
	    // p.
	    for (int idx = firstIdx; idx < name.size(); ++idx) {
		String nsTok =
		  SQLMisc.sqlCasing(((SQLToken)name.elementAt(idx)).tokenText());

		nbuf.append(nsTok);
	    }
	    
	    _name = nbuf.toString();
	    
	    // rset is reused for the procedure listing and closed once its rows are copied; the
	    // enumeration issues its own queries later.
	    rset = dbm.getProcedures (_catalog, _schema, _name);

	    Vector catalogs = new Vector();
	    Vector schemas = new Vector();
	    Vector names = new Vector();
	    Vector types = new Vector();
	    
	    while (rset.next()) {
		catalogs.addElement(rset.getString(1));  // PROCEDURE_CAT
		schemas.addElement(rset.getString(2));   // PROCEDURE_SCHEM
		names.addElement(rset.getString(3));     // PROCEDURE_NAME
		types.addElement(new Integer(rset.getInt(8))); // PROCEDURE_TYPE
	    }
	    
	    closeResultSet(rset);
	    
	    closeStatement(pstmt);
	    
	    if (names.size() == 0) {
		return null;
	    }

	    return new ColumnEnumeration(catalogs, schemas, names, dbm);
	}
	catch (SQLException e) { 
	    // Any metadata failure is reported as an error naming the cased token list.
	    el.addEntry(new JSError(SemanticErrors.noDescriptionForProcedure(SQLMisc.sqlCasing(name.elements()))));
	    return null;           
	}
    }

    public void parse(ErrorLog el, Connection con, SQLOperation so, short[] bindVars) {}


    public void setOptions(PropertyList options,
			   ErrorLog el)
      throws InvalidOptionException {
	  m_co.setOptions(options, el);
    }

    public String[][] getOptionInfo() {
	  return m_co.getOptionInfo();
    }


    //
    // helper functions (static methods for the benefit of the inner classes)
    //


    private static void closeStatement(PreparedStatement pstmt) {
	// The close helpers ignore null and swallow SQLException, so a failed close does not interrupt
	// the caller.
	try {
	    if (pstmt == null) 
		return;
	    pstmt.close();
	}
	catch (SQLException e) {}
    }

  protected static void closeRTResultSet (RTResultSet rset){


    try {
      if (rset == null)
        return;
      rset.close();
    }
    catch (SQLException e) {}


  }


    protected static void closeResultSet(ResultSet rset) {
	try {
	    if (rset == null) 
		return;
	    rset.close();
	}
	catch (SQLException e) {}
    }

    /**
     * Returns the new object unchanged; the old one is neither used nor closed here, so callers
     * close it beforehand.
     */
    protected static PreparedStatement createStatement(PreparedStatement old, PreparedStatement arg) {
	return arg;
    }

    protected static ResultSet createResultSet(ResultSet old, ResultSet arg) {
	return arg;
    }

}
