/*
 * Creates semantic analyzers for the executable, cursor and context clauses and holds the option
 * values they query. Option values pass through the nested TaggedOptions, which splits keys such
 * as "url@ctx" into option and tag and stores each value in a per-option PropertyListImpl keyed by
 * tag. The getters read these tables, falling back from a tagged value to the untagged one where
 * coded. readCache loads earlier analyses from a file and registers a Cleanup that writes them
 * back and renews the connection manager when the translation context is disposed.
 */
package sqlj.semantics;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sqlj.codegen.ParseletFactory;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.ide.TranslationOptionsQuery;
import sqlj.framework.options.HasOptions;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.OptionGroup;
import sqlj.framework.options.OptionInfoArray;
import sqlj.framework.options.PropertyList;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.SemanticErrors;
import sqlj.mesg.SemanticOptions;
import sqlj.mesg.TranslatorErrors;
import sqlj.syntax.ClassElem;
import sqlj.syntax.ContextElem;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Elem;
import sqlj.syntax.ExecElem;
import sqlj.util.Disposable;
import sqlj.util.TranslationContext;

/**
* This class is responsible for creating SemanticAnalyzer
* instances for SQLJ clauses.
*
* In addition, this class manages the options of the semantic
* checker (warn, online, offline, driver, cache and the
* user, password and url connection options), and reads and
* writes the cache of previous analyses.
*/
public class SemanticAnalyzerFactory implements HasOptions {

  private final static int invalid_mode = -999;

  ///////////////////////////////////////////////////////////////////////
  //
  // Protocol
  //
  ///////////////////////////////////////////////////////////////////////
  
  public
  SemanticAnalyzerFactory(
       TranslationContext ctx,
       ParseletFactory pf) {
    // Delegates all table setup to the one-argument constructor, then stores the context and, when
    // one exists, registers its options query so URL lookups and the connection manager can use
    // it.
    this(pf);
    m_tc = ctx;
    if (m_tc != null) {
      registerOptionsQuery(m_tc.getOptionsQuery());
    }
  }

  public
  SemanticAnalyzerFactory(ParseletFactory pf) {
    m_tp = new TypeProperties();
    m_warn_done = false;
    m_all_options = new Hashtable();
    m_all_infos = new Hashtable();
    m_taggable_options = new Hashtable();
    m_pf = pf;
    // The connection manager is built here, so it sees the factory before the option tables are
    // filled by initializeOptions.
    m_cm = new ConnectionManager(this);
    initializeOptions();
    m_myself = this;
  }

  /**
   * The overload is chosen by the argument's static type; the Elem and ClassElem forms always
   * throw, so callers must pass the specific clause type.
   */
  public SemanticAnalyzer
  newSemanticAnalyzer(Elem  e) {
    throw new IllegalArgumentException("SemanticAnalyzerFactory.newSemanticAnalyzer(Elem) - illegal argument type");
  }

  public SemanticAnalyzer newSemanticAnalyzer(ClassElem e) {
    throw new IllegalArgumentException("SemanticAnalyzerFactory.newSemanticAnalyzer(ClassElem) - illegal argument type");
  }


  public SemanticAnalyzer
  newSemanticAnalyzer(ExecElem  e) {
    return new ExecAnalysis(e,this);
  }


  public SemanticAnalyzer
  newSemanticAnalyzer(CursorElem  e) {
    return new CursorAnalysis(e,this);
  }

  public SemanticAnalyzer
  newSemanticAnalyzer(ContextElem  e) {
    return new ContextAnalysis(e,this);
  }


/**
* This method (re)establishes the language client code which
* provides default values for options not specified in the
* SQLJ source.
*/
  public void
  registerOptionsQuery(TranslationOptionsQuery qp) {
    // The query is kept both in the connection manager and in m_qp, which getURL consults and
    // Cleanup hands to the replacement manager.
    m_cm.registerOptionsQuery(qp);
    m_qp = qp;
  }

/**
* Create an Enumeration for the online checker entries for the
* SQLChecker.
*/

  public Enumeration getOnline() {
    return getOnline(null);
  }

  /**
   * Looks up the online value for the context, then the untagged value; if neither exists, the
   * empty string yields an enumeration with no elements.
   */
  public Enumeration getOnline(String context) {
    String drivers = getOption(context,"online");
    if (drivers == null && context != null) {
      drivers = getOption(null,"online");
    }
    if (drivers == null) drivers = "";
    return enumerate(drivers);
  }

/**
* Return the value of the offline  option to the
* SQLChecker.
*/

  public String getOffline() {
    return getOffline(null);
  }

  public String getOffline(String context) {
    String offline = getOption(context,"offline");
    if (offline == null && context != null) {
      offline = getOption(null,"offline");
    }
    // When no offline value is set at either level, this message string is returned as the checker
    // name.
    if (offline == null) offline = "Please specify an offline SQL checker!";
    return offline;
  }

/**
* Return the emit statistics state for the SQLChecker driver.
*/

  public boolean getVerbose() {
    // The warn flags are parsed once on first use; values set after that first call are not
    // re-read.
    if (!m_warn_done) processWarn();
    return m_verbose;
  }

  public boolean getNulls() {
    if (!m_warn_done) processWarn();
    return m_nulls;
  }

  public boolean getPrecision() {
    if (!m_warn_done) processWarn();
    return m_precision;
  }

  public boolean getPortable() {
    if (!m_warn_done) processWarn();
    return m_portable;
  }

   public boolean getStrict() {
    if (!m_warn_done) processWarn();
    return m_strict;
  }

  /**
   * Tokens apply left to right, so later ones override earlier ones: "all,noverbose" sets every
   * flag true and then clears verbose. Unknown tokens are logged to the log passed to the latest
   * setOptions and skipped.
   */
  private void processWarn() {
    Enumeration e = enumerate(getOption("warn"));
    while (e.hasMoreElements()) {
      String opt = ((String) e.nextElement()).toLowerCase();
      if (opt.equals("none")) {
        m_verbose = false;
        m_nulls = false;
        m_precision = false;
        m_portable = false;
        m_strict = false;
      } else if (opt.equals("all")) {
        m_verbose = true;
        m_nulls = true;
        m_precision = true;
        m_portable = true;
        m_strict = true;
      } else if (opt.equals("verbose")) {
        m_verbose = true;
      } else if (opt.equals("noverbose")) {
        m_verbose = false;
      } else if (opt.equals("nulls") || opt.equals("null")) {   // warn.range in -help names null, nonull
        m_nulls = true;
      } else if (opt.equals("nonulls") || opt.equals("nonull")) {
        m_nulls = false;
      } else if (opt.equals("precision")) {
        m_precision = true;
      } else if (opt.equals("noprecision")) {
        m_precision = false;
      } else if (opt.equals("portable")) {
        m_portable = true;
      } else if (opt.equals("noportable")) {
        m_portable = false;
      } else if (opt.equals("strict")) {
        m_strict = true;
      } else if (opt.equals("nostrict")) {
        m_strict = false;
      } else {
	m_options_error_log.addEntry(new JSError(SemanticErrors.invalidWarnOption(opt)));
      }
    }
    m_warn_done = true;
  }

/**
* Return a default statement execution mode for functions,
* procedures and blocks, if none is specified.
*/
public int
getDefaultFunctionMode() {
	// Always returns 1 regardless of any option; the procedure and block variants below do the
	// same.
	return 1;
}

public int
getDefaultProcedureMode() {
	return 1;
}

public int
getDefaultBlockMode() {
	return 1;
}


/**
* Are we allowed to cache analyses?
*/
protected boolean getCacheing() {
  // The cache option is converted once and memoised, so a later change to the option does not
  // alter the result.
  if (m_cache == null) {
            m_cache = new Boolean(getBooleanOption("cache"));
  }
            return m_cache.booleanValue();
}

/**
* Get all the driver classes.
*/
public Enumeration getDrivers() {
  // Reads only the untagged driver value and splits it on spaces, tabs and commas.
  return enumerate(getOption("driver"));
}

/**
* Return the user option for the given context.
*/
  public String getUser() {
    return getUser(null);
  }

  public String getUser(String context) {
    // No fallback to the untagged value here, unlike getOnline and getOffline; a context without
    // its own user yields null.
    return getOption(context,"user");
  }
/**
* Return the password option for the given context.
*/
  public String getPassword() {
    return getPassword(null);
  }

  public String getPassword(String context) {
    return getOption(context,"password");
  }

/**
* Return the url option for the given context, falling back
* to the url supplied by the OptionsQuery.
*/
  public String getURL() {
    return getURL(null);
  }

  public String getURL(String context) {
    // Order of lookup: explicit url option for the context, then the m_url memo, then the options
    // query. Null context maps to "" for both the memo and the query. Only non-null query results
    // are memoised, so a null answer is asked for again on the next call.
    String url = getOption(context,"url");
    if (url != null) return url;
    if (context == null) context = "";
    url = (String) m_url.get(context);
    if (url != null) return url;
    if (m_qp != null) { // only need to do this once, so cache
      url = m_qp.getURL(context);
      if (url != null) {
        m_url.put(context, url);
      }
    }
    return url;
  }

/**
 * This class is used to handle stuff for the tagged options.
 * We (SAF) create one of these guys and tell it about the tagged options.  It
 * stores this stuff away, and makes it available via a tagged PropertyList
 * for other components to query.
 */
  class TaggedOptions implements HasOptions {
    /**
     * Each tags row is a five-element info array: name, category, default, range and location.
     * Every option gets an empty property list, and a non-null default is stored under the
     * untagged key "" with the row's location.
     */
    public TaggedOptions(String tags[][], boolean taggable[]) {
      for (int i = 0; i < tags.length; i++) {
        PropertyListImpl pl = new PropertyListImpl();
        m_all_options.put(tags[i][0], pl);
        m_all_infos.put(tags[i][0], tags[i]);
        if (taggable[i]) m_taggable_options.put(tags[i][0], TRUE);
        if (tags[i][2] != null) {
          pl.addProperty("", tags[i][2], tags[i][4]);
        }
      }
    }

    public void setOptions(PropertyList pl, ErrorLog log) throws InvalidOptionException {
      int num_errors = 0;
      Enumeration e = pl.propertyNames(false);
      while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        // The key is split at its first "@": " url @ db " gives option "url" and tag "db"; a key
        // without "@" gets tag "".
        String option = key.trim();
        String tag = null;
        int m = option.indexOf("@");
        if (m >= 0) {
          option = (option.substring(0,m)).trim();
          tag = (key.trim().substring(m+1)).trim();
        }
        if (tag == null) tag = "";
        // Names not in m_all_options are ignored without any error.
        PropertyListImpl pl2 = (PropertyListImpl) m_all_options.get(option);
        if (pl2 != null) {
          // A tag on a non-taggable option is logged and counted; after the first such error no
          // further values are stored, but remaining keys are still checked so every error is
          // logged before the exception.
          if (!tag.equals("")  && (m_taggable_options.get(option) == null)) {
              log.addEntry(new JSError(
                     TranslatorErrors.option_not_taggable(
                            option, tag)));
            ++num_errors;
          } else if (num_errors == 0) {
            String val = pl.getProperty(key);
            String loc = pl.getPropertyLocation(key);
            // A user value "u/p" is split at its first slash: "u" goes to user and "p" to
            // password, both under the same tag and location.
            if (option.equals("user") && val != null &&
                   val.indexOf("/") >= 0) {  // user=name/password
              int sl = val.indexOf("/");
              pl2.addProperty(tag, val.substring(0,sl), loc);
              m_all_options.put(option, pl2);
              String pwd = val.substring(sl+1);
              PropertyListImpl plp = (PropertyListImpl)
                      m_all_options.get("password");
              plp.addProperty(tag, pwd, loc);
              m_all_options.put("password", plp);
            } else {
              pl2.addProperty(tag, val, loc);
              m_all_options.put(option, pl2);
            }
          }
        }
      }
      // The exception is thrown only after all keys are processed, so the log holds every error
      // found.
      if (num_errors > 0) {
          throw new InvalidOptionException(
             "One or more errors orrured during option processing");
      }
    }
    /**
     * Produces one row per option from the stored info, with value and location taken from what
     * was set. Option order follows Hashtable key order.
     */
    public String[][] getOptionInfo() {
      Enumeration e = m_all_options.keys();
      OptionInfoArray oia = new OptionInfoArray();
      while (e.hasMoreElements()) {
        String opt = (String) e.nextElement();
        boolean had_one = false;
        PropertyList pl = (PropertyList) m_all_options.get(opt);
        String[] entries = (String []) m_all_infos.get(opt);
        String[] info = { entries[0], entries[1], entries[2], entries[3], entries[4] };
        // With no values at all, the original row with its default is reported unchanged.
        if (!pl.propertyNames().hasMoreElements()) {
          oia.addInfo(info);
        } else if (pl.getProperty("") != null) {
          info[2] = pl.getProperty("");
          info[4] = pl.getPropertyLocation("");
          oia.addInfo(info);
          had_one = true;
        }
        Enumeration tags = pl.propertyNames();
        while (tags.hasMoreElements()) {
          String tag = (String) tags.nextElement();
          // Example: url with only "url@db" set gives one row named "url@db" that keeps the
          // category and range; further tags get rows with only name, value and location.
          if (!had_one) { // only tagged values: the first one keeps the option's description
            info[0] = opt + "@" + tag;
            info[2] = pl.getProperty(tag);
            info[4] = pl.getPropertyLocation(tag);
            oia.addInfo(info);
            had_one = true;
          } else if (!tag.equals("")) {
            info = new String[] { opt+"@"+tag, null, pl.getProperty(tag),null, pl.getPropertyLocation(tag)};
            oia.addInfo(info);
          }
        }
      }
      return oia.getInfo();
    }

  }

/**
 * Set the semantic checker options from the given property list.
 */
  public void setOptions(
          PropertyList pl, ErrorLog log)
                  throws InvalidOptionException {
    // The log is kept so later warn parsing and boolean conversion can report errors to it.
    m_options_error_log = log;
    m_og.setOptions(pl,log);
  }

  /**
   * Return selected information on the options exposed
   * by this HasOption object
   * @return An array of String arrays with five elements,
   *    which represent the option name, the category in which it
   *    belongs, the default value, the valid range of values, and
   *    the location of the value (such as a file name or
   *    SQLJ source location.)
   */
  public String[][] getOptionInfo() {
    return m_og.getOptionInfo();
  }

  /**
   * Options are keyed by name, then by tag; null context means the untagged entry "". Values are
   * trimmed; a missing option or tag yields null.
   */
  private String getOption(String context, String key) {
    if (context == null) {
      context = "";
    }
    PropertyList pl  = (PropertyList) m_all_options.get(key);
    String value = null;
    if (pl != null) {
      value = pl.getProperty(context);
      if (value != null) value = value.trim();
    }
    return value;
  }

  private String getOption(String key) { return getOption(null, key); }

  /**
   * Accepts 1/y/yes/t/true/on/+ as true and 0/n/no/f/false/off/- as false, case-insensitively.
   * Anything else, including a missing value, is logged and treated as false.
   */
  private boolean getBooleanOption(String key) {
    String value = getOption(key);
    if (value == null) value = "";
    value = value.toLowerCase().trim();
    if (value.equals("1") ||
              value.equals("y") ||
              value.equals("yes") ||
              value.equals("t") ||
              value.equals("true") ||
              value.equals("on") ||
              value.equals("+")) {
      return true;
    } else if (value.equals("0") ||
              value.equals("n") ||
              value.equals("no") ||
              value.equals("f") ||
              value.equals("false") ||
              value.equals("off") ||
              value.equals("-")) {
      return false;
    } else {
                m_options_error_log.addEntry(new JSError(
                  SemanticErrors.illegalBooleanOptionEntry(key,value)));
    }
    return false;
  }


  private Enumeration enumerate(String src) {
              // Splits on spaces, tabs and commas without returning empty tokens: "a, b" gives "a"
              // and "b".
              return new StringTokenizer(src," \t,");
  }


  public void readCache() {
    start_cache_size = 0;
        cachedAnalyses = new Hashtable();
        // Registering Cleanup here is what causes writeCache to run when the translation context
        // disposes its resources.
        if (m_tc != null) m_tc.getDisposer().register(new Cleanup());

        FileInputStream fs = null;
        ObjectInputStream s = null;
        int count = 0;
        int entry = 0;
        try {
            // The file is read from the working directory: an Integer version, an Integer count,
            // then count pairs of key string and AnalysisCache.
            fs = new FileInputStream("SQLChecker.cache");
            s = new ObjectInputStream(fs);
            int version = ((Integer) s.readObject()).intValue();
            // A version mismatch leaves the table empty; any exception, such as a missing file,
            // keeps the entries read so far.
            if (version == AnalysisCache.version.intValue()) {
              count = ((Integer) s.readObject()).intValue();
              for (int i = 0; i < count; i++) {
                String key = (String) s.readObject();
                AnalysisCache value = new AnalysisCache(s, this);
                cachedAnalyses.put(key, value);
                entry++;
              }
            }
            if (s != null) s.close();
            if (fs != null) fs.close();
        }
        catch (Exception e) { try { if (fs != null) fs.close(); } catch (Exception e2) { } }
        // entry counts entries actually loaded and count the number the file announced, so the two
        // differ after a partial read.
        if (getVerbose()) m_options_error_log.addEntry(new Info(SemanticErrors.writeCheckingInfo(entry, count)));
        // Recorded so writeCache can skip writing when nothing was added.
        start_cache_size = entry;
  }

  public void writeCache() {
    FileOutputStream fs = null;
    try {
    if (cachedAnalyses == null) return;
    // Only the number of entries is compared, so replacing an entry without changing the size does
    // not trigger a write.
    if (cachedAnalyses.size() == start_cache_size) return;
        ObjectOutputStream s = null;
        int count = 0;
        fs = new FileOutputStream("SQLChecker.cache");
        s = new ObjectOutputStream(fs);
        // Writes the same layout readCache expects; each value serialises itself onto the stream.
        // Failures are swallowed after closing the file.
        s.writeObject(AnalysisCache.version);
        s.writeObject(new Integer(cachedAnalyses.size()));
        Enumeration e = cachedAnalyses.keys();
        while (e.hasMoreElements()) {
          String key = (String) e.nextElement();
          AnalysisCache value = (AnalysisCache) cachedAnalyses.get(key);
          s.writeObject(key);
          value.writeObject(s);
          count++;
        }
        if (s != null) s.close();
        if (fs != null) fs.close();
        }
        catch (Exception e) { try { if (fs != null) fs.close(); } catch (Exception e2) { } }
  }


/**
 * Utility resource class
 */
  class Cleanup implements Disposable {
    /**
     * Saves the cache, then swaps in a fresh connection manager registered with the same options
     * query.
     */
    public void dispose() {
      writeCache();
      m_cm = new ConnectionManager(m_myself);
      m_cm.registerOptionsQuery(m_qp);
    }
  }

  /**
   * Memo of URLs obtained from the options query, keyed by context with "" for none.
   */
  private Hashtable m_url = new Hashtable();
  /**
   * Outer factory reference handed to the replacement connection manager in Cleanup.
   */
  private SemanticAnalyzerFactory m_myself;
  /**
   * Cached analyses keyed by string; null until readCache runs, which writeCache treats as nothing
   * to write.
   */
  protected Hashtable cachedAnalyses;

  /**
   * These name arrays run parallel to the taggability arrays below, so entries must be added to
   * both at the same index.
   */
  private String checker_tags[] = {"warn","online", "offline", "driver", "cache"};
  private String context_tags[] = {"user", "password", "url"};
  private boolean[] checker_taggability = new boolean[] {
      false, true, false, false, false};  // online = true
  private boolean[] context_taggability = new boolean[] {
      true, true, true};                    // user, password, url all true
  /**
   * Used as the presence marker in m_taggable_options.
   */
  protected Boolean TRUE = new Boolean(true);

  TranslationContext m_tc;
  TypeProperties m_tp;
  ConnectionManager m_cm;
  ParseletFactory m_pf;
  private ErrorLog m_options_error_log;
  private boolean m_warn_done,m_verbose, m_nulls, m_precision, m_portable, m_strict;
  private Boolean m_cache;
  private OptionGroup m_og;

  private HasOptions m_checker_options;
  private HasOptions m_context_options;

  /**
   * Maps option name to a PropertyListImpl keyed by tag, with "" for the untagged value.
   */
  Hashtable m_all_options;
  /**
   * Maps option name to its five-element info row; m_taggable_options holds a key only for options
   * allowing tags.
   */
  Hashtable m_all_infos;
  Hashtable m_taggable_options;
  /**
   * Number of entries loaded by the last readCache.
   */
  private int start_cache_size;
  private TranslationOptionsQuery m_qp;

  /**
   * Concatenates checker and context options into parallel info and taggability arrays, checker
   * options first, and wraps them in one TaggedOptions inside the option group that setOptions and
   * getOptionInfo forward to.
   */
  private void initializeOptions() {
      int count = 0;
                String[][] all_info = new String[checker_tags.length + context_tags.length][];
                boolean all_taggability[] = new boolean[checker_tags.length + context_tags.length];
                for (int i = 0; i < checker_tags.length; i++) {
                        all_info[count] = SemanticOptions.getOptionInfo(checker_tags[i]);
                        all_taggability[count] = checker_taggability[i];
                        count++;
                }
                for (int i = 0; i < context_tags.length; i++) {
                        all_info[count] = SemanticOptions.getOptionInfo(context_tags[i]);
                        all_taggability[count] = context_taggability[i];
                        count++;
                }
                m_og = new OptionGroup(); m_og.addElement(new TaggedOptions(all_info, all_taggability));
 }

}
