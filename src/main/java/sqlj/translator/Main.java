/*
 * Drives the translator from the command line or from an embedding caller. On the command-line
 * path, main makes a new shared log, and runTranslator gathers options. It reads sqlj.properties
 * files from java.home, user.home and user.dir, then the arguments in order, and passes them to an
 * OptionGroup holding a Translator and a TranslationUnitFactory. translate then wraps each named
 * file in a FileTranslationUnit and runs the translator. Embedding callers must call
 * prepareTranslation before runTranslation; prepareTranslation also creates the static collections
 * that FileTranslationUnit fills with output paths.
 */
package sqlj.translator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import sqlj.framework.error.JSError;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.OptionGroup;
import sqlj.framework.options.PropertyList;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.OptionDesc;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.Disposable;
import sqlj.util.ParseException;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.OracleOutputStreamWriter;

/** 
 * main method and main helpers.
 */
public class Main
{
    //
    // Base methods
    //

    static ErrorLogger log;   // this field is also referenced in others.
    /**
     * When non-null, FileTranslationUnit.translationComplete prints that unit's log to this writer
     * and flushes it, so messages appear per file rather than only at the end; nothing in this
     * class assigns it.
     */
    public static PrintWriter immediateStream = null;
    /**
     * Stays null on the command-line path; after prepareTranslation,
     * FileTranslationUnit.createOutputStream appends every File it opens here.
     */
    public static Vector serFilesVector = null;
    /**
     * After prepareTranslation, javaFilesTable maps each input path to its generated .java path,
     * and classFilesTable maps that .java path to a .class path under the profile output root.
     * FileTranslationUnit.validateOutDir fills both only while classFilesTable is non-null.
     */
    public static Hashtable javaFilesTable = null,
                            classFilesTable = null;

    /**
     * Set only by prepareTranslation; runTranslator uses locals of the same names, so these stay
     * null on the command-line path.
     */
    private Translator xlator;
    private TranslationUnitFactory xFactory;

    /**
     * Reports success as no logged errors; warnings alone still return true. This works per run
     * because main replaces the static log each time.
     */
    public static boolean runMain(String[] argv)
    {
        Main.main(argv);
        if (log.errorCount() != 0) return false;
        return true;
    }

    public static void main(String[] argv)
    {
        // A new logger per call keeps counts from earlier runs out of this run's summary.
        log = new ErrorLogger();
        Main app = null;
        PrintWriter display;
        try {
            // If the console writer cannot be built, a plain autoflushing PrintWriter on
            // System.out is used, and an encoding problem is logged so it counts toward the
            // totals.
            display = new PrintWriter(new OracleOutputStreamWriter(System.out), true);
        }
        catch (UnsupportedEncodingException e) {
            String enc = System.getProperty("file.encoding", "null");
            log.addEntry(new JSError(TranslatorErrors.unsupported_file_encoding(enc)));
            display = new PrintWriter(System.out, true);    // just use the default...
        }
        catch (IOException e) {
            display = new PrintWriter(System.out, true);    // just use the default...
        }

        // Any Throwable is caught so the finally block can still print the collected log and the
        // totals.
        try {
            app = new Main();
            app.runTranslator(display, argv);
        }
        catch(Throwable e) {
            // Catch any exceptions just to be sure we can print warnings (which
            // could be interesting) in the finally.
            display.println(TranslatorErrors.unexpected_error());
            e.printStackTrace(display);
            log.addEntry(new JSError(TranslatorErrors.exceptionCaught(e.toString())));
        }
        finally {
            Disposable.disposer.dispose();

            // give all messages generated in the translation (errors and
            // warnings) to the writer.
            log.printLog(display);

            // ... and make it all happen.
            display.flush();

            // finally, construct concise common after-execution error message
            String errmsg="";
            // Builds the summary from the counts; for example, 2 errors and 1 warning give the
            // total text, then "2", the errors text, and the and-one-warning text, ending with a
            // period. Nothing is printed when both counts are zero.
            switch (log.errorCount())
            {
            case 0:
                break;
            case 1:
                errmsg = TranslatorErrors.oneError();
                break;
            default:
                errmsg=log.errorCount()+" "+TranslatorErrors.errors();
                break;
            }
            switch (log.warningCount())
            {
            case 0:
                break;
            case 1:
                if (errmsg.length() > 0)
                    errmsg = errmsg+" "+TranslatorErrors.andOneWarning();
                else
                    errmsg = TranslatorErrors.oneWarning();
                break;
            default:
                if (errmsg.length() > 0)
                    errmsg = errmsg+" "+TranslatorErrors.and()+" "+log.warningCount()+" "+TranslatorErrors.warnings();
                else
                    errmsg = log.warningCount()+" "+TranslatorErrors.warnings();
                break;
            }
            if (errmsg.length() > 0)
                display.println(TranslatorErrors.total()+" "+errmsg+".");
        }
    }

    private void runTranslator(PrintWriter display, String[] argv)
    {
        // Both objects are added to the option group before procOptions, so options.setOptions can
        // configure them from the merged properties.
        Translator xlator = new Translator(null);
        TranslationUnitFactory xFactory = new TranslationUnitFactory();

        // let option processing begin
        options.addElement(xlator);
        options.addElement(xFactory);

        try {
            // Let the option information determine the translation...
            procOptions(argv);

            // Note version and help cause no further action
            if (m_wantsVersion)
                printVersion(display);
            if (m_wantsHelp)
                printHelp(display);
            // Help or version stops translation; procOptions also forces help when no file names
            // were given.
            if (wantsInfo())
                return;

            translate(xlator, xFactory);
        }
        catch (InvalidOptionException e) { }// already reported in procOptions
        catch (ParseException e)         { }// already reported in translate
        catch (IOException e)            { }// already reported in translate
    }

    public void prepareTranslation(OptionGroup options, ErrorLogger log)
    {
        xlator = new Translator(null);
        xFactory = new TranslationUnitFactory();

        // let option processing begin
        options.addElement(xlator);
        options.addElement(xFactory);

        this.options = options;
        Main.log = log;
        
        serFilesVector = new Vector();
        classFilesTable = new Hashtable();
        javaFilesTable = new Hashtable();
    }

    public void runTranslation(Vector files)
    throws ParseException, IOException
    {
        this.files = files;
        translate(xlator, xFactory);
    }

    private void translate(Translator xlator, TranslationUnitFactory xFactory)
    throws ParseException, IOException
    {
        // A new resolver per translation keeps classes added in an earlier run out of this one,
        // where ClassResolverImpl.addClass would throw on a second instance under the same name.
        FileTranslationUnit.m_resolver = new ClassResolverImpl();
        for(Enumeration e = files.elements(); e.hasMoreElements();) {
            String fileName = (String)e.nextElement();
            // The constructor logs and throws IOException for a bad extension or an unreadable
            // file, which aborts the loop before xlator.translate runs for any file.
            xlator.addUnit(new FileTranslationUnit(fileName, xFactory.getDirectory(), xFactory.getSerDirectory(), xFactory.getEncoding(), log));
        }

        xlator.translate();
    }

    //
    // Option-handling stuff
    //
    OptionGroup options = new OptionGroup();

    /**
     * Files to process.
     */
    public Vector files = new Vector();

    /**
     * Return whether or not the option processing desired information be
     * returned rather than translation performed.
     */
    public boolean wantsInfo() { return m_wantsHelp || m_wantsVersion; }

    // options that affect behavior in this class.
    private boolean m_wantsHelp = false;
    private boolean m_wantsVersion = false;
    private static final boolean FORCE_FILE_FOUND = true;

    private static final String PROPERTY_FILE = "sqlj.properties";
    private static final String SQLJ_PROP_PREFIX = "sqlj.";

    /**
     * Properties are layered in this order: java.home, user.home, user.dir, then each argument
     * left to right. Whatever names props still lists afterwards are reported as unknown options.
     */
    private void procOptions(String[] argv)
    throws InvalidOptionException
    {
        PropertyListImpl props = null;
        props = importProps("java.home", new PropertyListImpl());
        props = importProps("user.home", props);
        props = importProps("user.dir", props);
        for (int arg=0; arg<argv.length; arg++)
            props = procOption(argv[arg], props);
        options.setOptions(props, log);
        handleUnusedOptions(props);

        // If neither help nor version is requested and no files provided
        // then output help...
        if (!wantsInfo() && files.size() == 0)
            m_wantsHelp = true;
    }

    private static void handleUnusedOptions(PropertyList props)
    throws InvalidOptionException {
        // Every leftover name is logged with its location before one exception is thrown, so all
        // bad options show up in a single run.
        boolean badOption = false;
        for(Enumeration e = props.propertyNames(false); e.hasMoreElements();) {
            String propertyName = (String)e.nextElement();
            String location = props.getPropertyLocation(propertyName);
            log.addEntry(new JSError(TranslatorErrors.unknown_option(propertyName, location)));
            badOption = true;
        }
        if (badOption) throw new InvalidOptionException();
    }

    private static final String COMMAND_LINE = OptionDesc.command_line();
    private static final String PROPERTY_OPTION = "props";
    private static final String HELP_OPTION = "help";
    private static final String VERSION_OPTION = "version";

    private static PropertyListImpl importProps(String envName,
                                                PropertyListImpl props)
    throws InvalidOptionException
    {
        // A missing system property skips that directory, and a missing file there is not an error
        // because found is false.
        String envVar = System.getProperty(envName);
        if (envVar != null) {
            File propertyFile = new File(envVar, PROPERTY_FILE);
            props = procProps(propertyFile, ! FORCE_FILE_FOUND, props);
        }
        return props;
    }

    /**
     * found decides whether a missing file is an error: true for -props, false for the home
     * directories. An IOException while reading is always an error. Each file read wraps the
     * previous list in a new PropertyListImpl.
     */
    private static PropertyListImpl procProps(File propertyFile,
                                              boolean found,
                                              PropertyListImpl props)
    throws InvalidOptionException
    {
        Properties tmpprops = new Properties();
        boolean err = false;
        try {
            if (propertyFile.isFile()) {
                FileInputStream in = new FileInputStream(propertyFile);
                try { tmpprops.load(in); } finally { in.close(); }
                props = new PropertyListImpl(props);
                loadProps(tmpprops, propertyFile.getPath(), props);
            }
            else
                err = found;
        }
        catch (FileNotFoundException e) {
            err = found;
        }
        catch (IOException e) {
            err = true;
        }
        if (err) {
            log.addEntry(new JSError(TranslatorErrors.bad_property_file(propertyFile.getPath())));
            throw new InvalidOptionException();
        }
        return props;
    }

    private static void loadProps
        (Properties props, String propertyFile, PropertyListImpl target) {
        for(Enumeration e = props.propertyNames(); e.hasMoreElements();) {
            String propertyName = (String)e.nextElement();
            // Only keys starting with "sqlj." are kept, with the prefix stripped; for example,
            // "sqlj.dir=out" becomes "dir" with the file path as its location.
            if(!propertyName.startsWith(SQLJ_PROP_PREFIX))
                continue;
            String prop = propertyName.substring(SQLJ_PROP_PREFIX.length());
            target.addProperty(prop, props.getProperty(propertyName), propertyFile);
        }

    }

    /**
     * Process a single argument from the command-line, reading,
     * opening, or closing property files as appropriate if a property
     * file was requested.
     */
    PropertyListImpl procOption(String opt, 
                                PropertyListImpl props)
    throws InvalidOptionException
    {
        // "-help" and "-version" set flags. "-props=a.properties" loads that file at once, so its
        // entries sit between the earlier and later arguments. Any other dash argument goes in
        // with the command-line location, and an argument without a dash is taken as a file name.
        if (opt.startsWith("-")) {
            opt = opt.substring(1);
            if (isFlagOption(opt, HELP_OPTION))
                m_wantsHelp = true;
            else if (isFlagOption(opt, VERSION_OPTION))
                m_wantsVersion = true;
            else if (isValueOption(opt, PROPERTY_OPTION)) { // -props=filename
                opt = getOptionValue(opt, PROPERTY_OPTION);
                props = procProps(new File(opt), FORCE_FILE_FOUND, props);
            } else
                props.addProperty(opt, COMMAND_LINE);
        }
        else
            files.addElement(opt);
        return props;
    }

    private static boolean isFlagOption(String opt, String name) {
        return opt.equals(name);
    }

    /**
     * Matches the bare name or the name followed by '='; for example, "props" and "props=x" match
     * but "propsfile" does not.
     */
    private static boolean isValueOption(String opt, String name) {
        if (opt.startsWith(name)) {
            int len = name.length();
            if (opt.length() == len || opt.charAt(len) == '=')
                return true;
        }
        return false;
    }

    /**
     * Takes everything after the '='; for example, "props=a" gives "a", while a bare "props" gives
     * "", which procProps then rejects as not a file.
     */
    private static String getOptionValue(String opt, String name) {
        int len = name.length();
        return opt.length() > len ? opt.substring(len+1) : "";
    }

    private void printHelp(PrintWriter display)
    {
        display.println(TranslatorErrors.synopsis("sqlj"));
        display.println(TranslatorErrors.options());
        display.println();
        printParams(display, MAIN_OPTION_INFO);
        printParams(display, options.getOptionInfo());
    }

    static void printParams(PrintWriter display, String[][] params)
    {
        String[] titles = new String[] { TranslatorErrors.name(), TranslatorErrors.type(), TranslatorErrors.value(),
                                         TranslatorErrors.description(), TranslatorErrors.setFrom() };
        // The label width is the longest title plus one blank. Each title is padded with spaces
        // and cut to that width so values line up in one column.
        int column = 0;
        for (int i=0; i<titles.length; i++)
            if (column < titles[i].length()) column = titles[i].length();
        column++;      // additional blank after the column
        for (int i=0; i<titles.length; i++)
            titles[i] = (titles[i]+"                                   ").substring(0, column);
                  
        // Each row prints its name, then only its non-null columns, then a blank line.
        for (int i=0; i<params.length; i++) {
           display.println(titles[0]+params[i][0]);
           if (params[i][1] != null) display.println(titles[1]+params[i][1]);
           if (params[i][2] != null) display.println(titles[2]+params[i][2]);
           if (params[i][3] != null) display.println(titles[3]+params[i][3]);
           if (params[i][4] != null) display.println(titles[4]+params[i][4]);
           display.println();
        }
    } 
    
    /**
     * Rows follow printParams' columns: name, type, value, description and set-from.
     */
    public static final String[][] MAIN_OPTION_INFO =
    {
        { HELP_OPTION,       null,           null, OptionDesc.compiler_help(),    null },
        { VERSION_OPTION,    null,           null, OptionDesc.compiler_version(), null },
        { PROPERTY_OPTION,   "filename",     null, OptionDesc.compiler_props(),   null }
    };

  /**
   *  Version information printed out.
   */
  public static final String VERSION = "sqlj Prerelease 0.9.1.1 built on Sep 22, 1998";

  public static void printVersion(PrintWriter display)
  {
      display.println (VERSION);
  }

    /**
     * Returns the logger of the most recent main or prepareTranslation call, or null before either
     * has run.
     */
    public static ErrorLogger getErrorLogger ()
    {
        return log;
    }
}
