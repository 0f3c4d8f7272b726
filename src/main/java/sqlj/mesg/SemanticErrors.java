/*
 * Builds the texts of semantic-analysis errors, warnings and progress notes from the bundle
 * SemanticErrorsText. Each public method passes a fixed key and its arguments to msg. msg loads
 * the bundle on first use, keeps it in a static field for later calls, and fills the pattern's
 * placeholders with MessageFormat. Numeric arguments are turned into strings before formatting,
 * and failures never throw: a missing bundle or key yields a fixed error text instead.
 */
package sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** The messages of the semantic analysis; texts from the bundle SemanticErrorsText. */
public class SemanticErrors {
  /**
   * Shared by all methods; stays null until a load succeeds, so a failed load is retried on the
   * next call.
   */
  static private ResourceBundle b;
  static private final String fileName = "sqlj.mesg.SemanticErrorsText";

  // Loads the bundle once; a missing bundle or key gives a fixed text instead of throwing.
  static private String msg(String keyword, Object... args) {
    if (b == null)
      try {
        b = ResourceBundle.getBundle(fileName);
      } catch (Exception e) {
        // Returned without setting b, which is why a later call tries the load again.
        return "Error: file '" + fileName + "' is missing.";
      }
    try {
      // MessageFormat treats a single quote as the start of quoted text, inside which braces are
      // not placeholders; doubling every quote in the pattern keeps a text like "don't {0}"
      // filling {0}. Argument values are not touched.
      return MessageFormat.format(b.getString(keyword).replace("'", "''"), args);   // the texts' apostrophes are literal
    } catch (Exception e) {
      // Also reached when MessageFormat rejects a pattern, since every exception is caught here.
      return "Message [" + keyword + "] not found in file '" + fileName + "'.";
    }
  }

  /** Invalid option value -warn={0}. Valid values are: all, none, nulls, nonulls, precision, noprecision, portable, noportable, strict, nostrict, verbose, noverbose. */
  public static String invalidWarnOption(String opt) {
    // The option value goes into {0} exactly as given.
    return msg("s1", opt);
  }

  /** Illegal entry for option {0}. Expected a boolean value, received: "{1}" */
  public static String illegalBooleanOptionEntry(String option, String value) {
    return msg("s65", option, value);
  }

  /** [SQL checking: read {0} of {1} cached objects] */
  public static String writeCheckingInfo(int read, int count) {
    // Counts pass through String.valueOf so they print as plain digits; as number arguments
    // MessageFormat would use the locale's grouping, e.g. 1234 as "1,234".
    return msg("s91", String.valueOf(read), String.valueOf(count));
  }

  /** Unable to check SQL statement. Could not parse the SQL statement. */
  public static String unableToAnalyzeIllegalSQL() {
    // No arguments, so the varargs array is empty and the text has no placeholders to fill.
    return msg("s18");
  }

  /** [Querying database with "{0}"] */
  public static String queryingDatabaseWith(String sql) {
    return msg("s55", sql);
  }

  /** Unable to bind a null value of type {0} to describe the query. */
  public static String badBindVarCast(String type) {
    return msg("s132", type);
  }

  /** Unable to check SQL query. Error returned by database is: {0} */
  public static String unableToAnalyzeQuery(String msg) {
    return msg("s17b", msg);
  }

  /** Unable to check WHERE clause. Error returned by database is: {0} */
  public static String unableToAnalyzeWhereClause(String msg) {
    return msg("s19", msg);
  }

  /** Unable to check SQL statement. Error returned by database is: {0} */
  public static String unableToAnalyze(String msg) {
    return msg("s17", msg);
  }

  /** Unable to obtain the description of the stored function or procedure: {0}. */
  public static String noDescriptionForProcedure(String name) {
    return msg("s69", name);
  }

  /** Column {1} {0} not found in SELECT list. */
  public static String columnNotFound(String column, String type) {
    // The pattern puts {1} first, so columnNotFound("ename", "String") reads "Column String ename
    // not found in SELECT list."
    return msg("s12", column, type);
  }

  /** Type {1} for column {0} is not a valid Java type. */
  public static String columnTypeNotJava(String column, String type) {
    // Here too the column is {0} and the type {1}, though the pattern names the type first.
    return msg("s13b", column, type);
  }

  /** Java type {1} for column {0} is not supported. */
  public static String columnTypeNotSupported(String column, String type) {
    return msg("s13h", column, type);
  }

  /** JDBC does not specify that column {1} {0} is compatible with database type {2}. The conversion is not portable and may result in a runtime error. */
  public static String conversionNotPortable(String type, String column, String dbType) {
    // Arguments come as type, column, dbType, but the pattern names the column {1} before the type
    // {0}.
    return msg("s14", type, column, dbType);
  }

  /** Column {0} {1} is not compatible with database type {2}. */
  public static String conversionIncompatible(String type, String column, String dbType) {
    // Same arguments as conversionNotPortable; this pattern prints the type, then the column.
    return msg("s15", type, column, dbType);
  }

  /** Possible loss of precision in the conversion from {2} to column {1} {0}. */
  public static String precisionLoss(String type, String column, String dbType) {
    // precisionLoss("int", "sal", "NUMBER") reads "Possible loss of precision in the conversion
    // from NUMBER to column sal int."
    return msg("s16", type, column, dbType);
  }

  /** Unable to perform semantic analysis on connection {1} by user {0}. Error returned by database is: {2} */
  public static String cannotConnect(String user, String url, String msg) {
    // user fills {0} and url {1}, though the text names the url first.
    return msg("s21", user, url, msg);
  }

  /** Column {1} {0} cannot hold null values, though it may be NULL in the SELECT list. This may result in a runtime error. */
  public static String columnNullable(String column, String type) {
    return msg("s22", column, type);
  }

  /** Unable to load offline checker {0}. */
  public static String cannotLoadOfflineChecker(String name) {
    return msg("s23f", name);
  }

  /** Unable to load online checker {0}. */
  public static String cannotLoadOnlineChecker(String name) {
    return msg("s23g", name);
  }

  /** Class {0} does not implement the checker interface. */
  public static String notAChecker(String name) {
    return msg("s23k", name);
  }

  /** No connection URL specified. */
  public static String noURL() {
    return msg("s27");
  }

  /** No connection URL specified for context {0}. */
  public static String noURLForContext(String context) {
    return msg("s28", context);
  }

  /** ENTER PASSWORD FOR {0} AT {1} > */
  public static String enterPassword(String user, String url) {
    // Used as a prompt: the text ends in " >" with no line break.
    return msg("s34", user, url);
  }

  /** Unable to load JDBC driver class {0}. */
  public static String cannotLoadDriver(String name) {
    return msg("s53b", name);
  }

  /** [Connecting to user {0} at {1} for semantic analysis] */
  public static String connecting(String user, String url) {
    return msg("s57", user, url);
  }

  /** Type of context expression is {0}. It does not implement a connection context. */
  public static String contextNotConnectionContext(String type) {
    return msg("s70", type);
  }

  /** Connection context expression does not have a Java type. */
  public static String contextHasNoType() {
    return msg("s71");
  }

  /** Left hand side of assignment does not have a Java type. */
  public static String targetHasNoType() {
    return msg("s72");
  }

  /** Invalid Java type for host item {2} (at position #{0}): {1}. */
  public static String badHostItemType(int pos, String reason, String item) {
    // The position is {0} and the item {2}, so badHostItemType(2, r, ":x") reads "... host item :x
    // (at position #2): r."
    return msg("s74a", String.valueOf(pos), reason, item);
  }

  /** This type is not valid as an OUT argument */
  public static String notValidAsOut() {
    return msg("s74deOut");
  }

  /** INTO list item #{0} does not have a Java type. */
  public static String intoItemHasNoType(int pos) {
    return msg("s74l", String.valueOf(pos));
  }

  /** Cursor has {1} items. Argument #{0} of the INTO list is not valid. */
  public static String badIntoItem(int pos, int count) {
    // {0} is the bad INTO position and {1} the cursor's item count: badIntoItem(3, 2) gives
    // "Cursor has 2 items. Argument #3 of the INTO list is not valid."
    return msg("s74m", String.valueOf(pos), String.valueOf(count));
  }

  /** Type mismatch in argument #{0} of the INTO list. Expected: {1} Found: {2} */
  public static String intoTypeMismatch(int pos, String expected, String found) {
    return msg("s74o", String.valueOf(pos), expected, found);
  }

  /** Expected a cursor host variable. */
  public static String cursorExpected() {
    return msg("s75");
  }

  /** Expected a cursor host variable. Found: "{0}" */
  public static String cursorExpectedFound(String found) {
    return msg("s76", found);
  }

  /** [Reusing cached SQL checking information] */
  public static String reusingCachedInfo() {
    return msg("s80");
  }

  /** INTO lists may only occur in SELECT and FETCH statements. */
  public static String intoOnlyInSelectFetch() {
    return msg("s81");
  }

  /** The value returned by the SQL query is not assigned to a variable. */
  public static String queryNotAssigned() {
    return msg("s86");
  }

  /** The SQL statement does not return a value. */
  public static String noReturnValue() {
    return msg("s88");
  }

  /** A stored procedure call cannot return a value. */
  public static String procedureReturnsValue() {
    return msg("s94");
  }

  /** A stored function call must return a value. */
  public static String functionMustReturn() {
    return msg("s95");
  }

  /** Not found: {0}. There is no stored procedure or function of this name. */
  public static String procedureNotFound(String name) {
    return msg("s103", name);
  }

  /** Argument #{0} of {1} requires mode OUT. */
  public static String requiresOut(int pos, String proc) {
    return msg("s110", String.valueOf(pos), proc);
  }

  /** Argument #{0} of {1} requires mode IN. */
  public static String requiresIn(int pos, String proc) {
    return msg("s112", String.valueOf(pos), proc);
  }

  /** Argument #{0} of {1} requires mode INOUT. */
  public static String requiresInout(int pos, String proc) {
    return msg("s113a", String.valueOf(pos), proc);
  }

  /** The result set column "{0}" {1} was not used by the named cursor. */
  public static String columnNotUsed(String column, String dbType) {
    return msg("s129", column, dbType);
  }

  /** The SELECT list has only one item. Column {1} #{0} is not available. */
  public static String onlyOneColumn(int pos, String type) {
    // The text fixes the count at one; onlyNColumns takes the count as its third argument,
    // placeholder {2}.
    return msg("s130", String.valueOf(pos), type);
  }

  /** The SELECT list has only {2} items. Column {1} #{0} is not available. */
  public static String onlyNColumns(int pos, String type, int count) {
    return msg("s131", String.valueOf(pos), type, String.valueOf(count));
  }

  /** Expected the query to be assigned to an iterator. */
  public static String iteratorExpected() {
    return msg("s140");
  }

  /** Expected the query to be assigned to an iterator. It is assigned to {0}. */
  public static String iteratorExpectedFound(String type) {
    return msg("s141", type);
  }

}
