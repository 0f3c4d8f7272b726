/*
 * Holds the English patterns of SemanticErrors as key and text pairs in a ListResourceBundle,
 * which ResourceBundle.getBundle finds under this class's name. SemanticErrors.msg looks a key up
 * here, doubles each apostrophe and fills {0}, {1}, {2} from its arguments in the order the
 * matching method passes them. The keys must match those in SemanticErrors exactly; a key absent
 * here makes msg return its "not found" text instead of the message.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/** English base bundle of the semantic analysis messages; keys as in SemanticErrorsText_de. */
public class SemanticErrorsText extends ListResourceBundle
{
    /**
     * Returns the shared static array itself; ListResourceBundle reads it to build its key lookup.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Row order does not matter, since lookup is by key. Placeholders may appear out of numeric
     * order, as in s12 where {1} precedes {0} so the type prints before the column name. The \"
     * sequences are Java string escapes for plain double quotes and need no MessageFormat quoting.
     */
    static final Object[][] contents = {
    { "s1", "Invalid option value -warn={0}. Valid values are: all, none, nulls, nonulls, precision, noprecision, portable, noportable, strict, nostrict, verbose, noverbose." },
    { "s12", "Column {1} {0} not found in SELECT list." },
    { "s13b", "Type {1} for column {0} is not a valid Java type." },
    { "s13h", "Java type {1} for column {0} is not supported." },
    { "s14", "JDBC does not specify that column {1} {0} is compatible with database type {2}. The conversion is not portable and may result in a runtime error." },
    { "s15", "Column {0} {1} is not compatible with database type {2}." },
    { "s16", "Possible loss of precision in the conversion from {2} to column {1} {0}." },
    { "s17", "Unable to check SQL statement. Error returned by database is: {0}" },
    { "s17b", "Unable to check SQL query. Error returned by database is: {0}" },
    { "s18", "Unable to check SQL statement. Could not parse the SQL statement." },
    { "s19", "Unable to check WHERE clause. Error returned by database is: {0}" },
    { "s21", "Unable to perform semantic analysis on connection {1} by user {0}. Error returned by database is: {2}" },
    { "s22", "Column {1} {0} cannot hold null values, though it may be NULL in the SELECT list. This may result in a runtime error." },
    { "s23f", "Unable to load offline checker {0}." },
    { "s23g", "Unable to load online checker {0}." },
    { "s23k", "Class {0} does not implement the checker interface." },
    { "s27", "No connection URL specified." },
    { "s28", "No connection URL specified for context {0}." },
    { "s34", "ENTER PASSWORD FOR {0} AT {1} >" },
    { "s53b", "Unable to load JDBC driver class {0}." },
    { "s55", "[Querying database with \"{0}\"]" },
    { "s57", "[Connecting to user {0} at {1} for semantic analysis]" },
    { "s65", "Illegal entry for option {0}. Expected a boolean value, received: \"{1}\"" },
    { "s69", "Unable to obtain the description of the stored function or procedure: {0}." },
    { "s70", "Type of context expression is {0}. It does not implement a connection context." },
    { "s71", "Connection context expression does not have a Java type." },
    { "s72", "Left hand side of assignment does not have a Java type." },
    { "s74a", "Invalid Java type for host item {2} (at position #{0}): {1}." },
    { "s74deOut", "This type is not valid as an OUT argument" },
    { "s74l", "INTO list item #{0} does not have a Java type." },
    { "s74m", "Cursor has {1} items. Argument #{0} of the INTO list is not valid." },
    { "s74o", "Type mismatch in argument #{0} of the INTO list. Expected: {1} Found: {2}" },
    { "s75", "Expected a cursor host variable." },
    { "s76", "Expected a cursor host variable. Found: \"{0}\"" },
    { "s80", "[Reusing cached SQL checking information]" },
    { "s81", "INTO lists may only occur in SELECT and FETCH statements." },
    { "s86", "The value returned by the SQL query is not assigned to a variable." },
    { "s88", "The SQL statement does not return a value." },
    { "s91", "[SQL checking: read {0} of {1} cached objects]" },
    { "s94", "A stored procedure call cannot return a value." },
    { "s95", "A stored function call must return a value." },
    { "s103", "Not found: {0}. There is no stored procedure or function of this name." },
    { "s110", "Argument #{0} of {1} requires mode OUT." },
    { "s112", "Argument #{0} of {1} requires mode IN." },
    { "s113a", "Argument #{0} of {1} requires mode INOUT." },
    { "s129", "The result set column \"{0}\" {1} was not used by the named cursor." },
    { "s130", "The SELECT list has only one item. Column {1} #{0} is not available." },
    { "s131", "The SELECT list has only {2} items. Column {1} #{0} is not available." },
    { "s132", "Unable to bind a null value of type {0} to describe the query." },
    { "s140", "Expected the query to be assigned to an iterator." },
    { "s141", "Expected the query to be assigned to an iterator. It is assigned to {0}." },
    };
}
