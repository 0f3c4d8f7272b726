package sqlj.translator;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import sqlj.framework.ClassResolver;
import sqlj.framework.error.JSError;
import sqlj.mesg.TranslatorErrors;
import sqlj.util.OutputContext;
import sqlj.util.ParseContext;
import sqlj.util.io.CharStream;
import sqlj.util.io.ErrorLogger;
import sqlj.util.io.OracleOutputStreamWriter;
import sqlj.util.io.UCode_CharStream;

/**
 * Encapsulates the input/output needs of a translation unit derived
 * from a file.  These files can be either SQLJ files or Java files.
 */
class FileTranslationUnit implements TranslationUnit, ParseContext, OutputContext
{
    static private final String JAVA_SUFFIX = ".java";
    static private final String JAVA_TMP_SUFFIX = ".java.tmp";
    static private final String SQLJ_SUFFIX = ".sqlj";
    static private final String PROFILE_SUFFIX = ".ser";

    /**
     * Construct a file translation unit.  The given directories
     * (can be null) are used as the roots for the output files.
     */
    public FileTranslationUnit(String filename, String resultDir, String resultSerDir, String encoding, ErrorLogger log)
    throws IOException
    {
        // remember various useful info
        m_infile = new File(filename);
        m_resultDir = resultDir;
        m_resultSerDir = resultSerDir;
        m_encoding = encoding;
        m_name = filename;
        m_log = log;
        log.setFileName(filename);

        // The suffix test is case-sensitive. Type 2 is .java and type 1 is .sqlj; any other name
        // is logged and rejected with a message-less IOException.
        if (filename.endsWith(JAVA_SUFFIX)) {
            m_type = 2;
        } else if (filename.endsWith(SQLJ_SUFFIX)) {
            m_type = 1;
        } else {
            log.addEntry(new JSError(TranslatorErrors.illegal_input_extension(filename)));
            throw new IOException();
        }

        // Readability is checked here, so an unreadable input fails before any directory or output
        // file is created.
        if (! m_infile.canRead()) {
            log.addEntry(new JSError(TranslatorErrors.input_file_not_readable(filename)));
            throw new IOException();
        }
    }

    /**
     * This method is like getName(), but strips off the trailing
     * .java or .sqlj suffix.  Thus, "....../foo.sqlj" can be
     * used as the file name for any logging output, and it will appear
     * as "....../foo"
     */
    public String getFileName()
    {
        // Only the last path component is used, so "src/Foo.sqlj" gives "Foo".
        String rslt = m_infile.getName();
        if (rslt.endsWith(JAVA_SUFFIX))
            rslt = rslt.substring(0, rslt.length()-JAVA_SUFFIX.length());
        else if (rslt.endsWith(SQLJ_SUFFIX))
            rslt = rslt.substring(0, rslt.length()-SQLJ_SUFFIX.length());
        return rslt;
    }

    private String validateOutDir(String packageName, File defaultFile)
    throws IOException
    {
        return validateOutDir(packageName, defaultFile, null);
    }

    /**
     * Ensure that everything is set to output the file with the given name.
     * This will create the appropriate package directory tree and remember
     * the actual directory to use.
     *
     * Return the name of the directory in which to put the given file.
     * Create the package directory tree if necessary.
     */
    private String validateOutDir(String packageName, File defaultFile,
                                  String newSuffix)
    throws IOException
    {
        // use the appropriate out-dir as the root directory
        String resultbase = ( (newSuffix != null && newSuffix.endsWith(PROFILE_SUFFIX)) || defaultFile.getName().endsWith(PROFILE_SUFFIX) ) ? m_resultSerDir : m_resultDir;

        // Profile output (a .ser suffix, either requested or on the default file) is rooted at
        // m_resultSerDir; everything else is rooted at m_resultDir.
        String thisDir = null;
        // if out-dir is not specified, use the same directory as the source
        if (resultbase == null)
            thisDir = defaultFile.getParent();
        else {
            // For example, base "out" and package "a.b" give "out/a/b" with the platform
            // separator. An empty package adds nothing. With no base, the package is ignored and
            // output goes beside the source.
            StringBuffer rslt = new StringBuffer(resultbase);
            if (!resultbase.endsWith(File.separator))
                rslt.append(File.separator);
            if (packageName != null)
                rslt.append(packageName.replace('.', File.separatorChar));
            thisDir = rslt.toString();
        }
        // createDir treats null (a source with no parent directory) as success.
        if (!createDir(thisDir))
        {
            getErrorLogger().addEntry(new JSError(TranslatorErrors.cannot_create_package_dir(thisDir)));
            throw new IOException();
        }

        // add entry to javaFilesTable and classFilesTable
        if (Main.classFilesTable != null &&
             newSuffix != null &&
             newSuffix.endsWith(JAVA_SUFFIX)) {
            // get map entry's key (input file path name)
            String javaFilePathK = defaultFile.toString();
            // get map entry's value (output, i.e. java, file path name)
            String fname = defaultFile.getName();
            // Drops five characters, the length of both ".java" and ".sqlj", which the constructor
            // guarantees: "Foo.sqlj" becomes "Foo".
            fname = fname.substring(0, fname.length() - 5);
            // With no directory this stays a bare relative name such as "Foo.java". Only an exact
            // ".java" suffix reaches this block; ".java.tmp" does not, so the tables are filled
            // when translationComplete names the final file.
            String javaFilePathV = new File(thisDir, fname + JAVA_SUFFIX).getPath();
            Main.javaFilesTable.put(javaFilePathK, javaFilePathV);

            // Recursing with PROFILE_SUFFIX picks the serialized-profile root and creates it. That
            // suffix does not end in .java, so the recursion is one level deep. If it fails, only
            // the java-file entry is recorded.
            try {
                // get class file output path name and map it to java file path name.
                // note: validateOutDir with PROFILE_SUFFIX give us the path name for
                //       class file output.
                String saveProfileOutDir = validateOutDir(packageName, defaultFile, PROFILE_SUFFIX);
                String classFilePathV = new File(saveProfileOutDir, fname + ".class").getPath();
                Main.classFilesTable.put(javaFilePathV, classFilePathV);
            }
            catch (IOException e)
            {
            }
            
        }

        return thisDir;
    }

    private File newOutputFile(String packageName, File defaultFile, String newSuffix)
    throws IOException
    {
        // For java/sqlj, create the directory where we are writing the
        // new version
        String thisDir = validateOutDir(packageName, defaultFile, newSuffix);

        // Make sure that the new file name is in the correct directory.
        String fname = defaultFile.getName();      //  Foo.sqlj
        StringBuffer outFname = new StringBuffer(fname);
        // Cuts at the last dot, which the constructor's suffix check ensures exists: "Foo.sqlj"
        // plus ".java.tmp" gives "Foo.java.tmp".
        outFname.setLength(fname.lastIndexOf('.'));    //  Foo
        outFname.append(newSuffix);
        return new File(thisDir, outFname.toString());
    }
    private File newJavaFile(String packageName, File defaultFile)
    throws IOException
    {
        return newOutputFile(packageName, defaultFile, JAVA_SUFFIX);
    }
    private File newJavaTmpFile(String packageName, File defaultFile)
    throws IOException
    {
        return newOutputFile(packageName, defaultFile, JAVA_TMP_SUFFIX);
    }

    public ParseContext getInput() throws IOException
    {
        // The input is opened once; later calls reuse the same reader.
        if (m_reader == null)
            createInput();
        return this;
    }

    //
    // ParseContext implementation
    //
    // Shared by the units of one run; Main.translate gives each run a new one.
    static ClassResolver m_resolver = new ClassResolverImpl();
    private Reader m_reader;
    private UCode_CharStream m_charStream;
    private ErrorLogger m_log;

    public ClassResolver getClassResolver() { return m_resolver; }
    public Reader getReader() { return m_reader; }
    public CharStream getCharStream() { return m_charStream; }
    public ErrorLogger getErrorLogger() { return m_log; }

    private void createInput() throws IOException
    {
        FileInputStream instream = null;
        try
        {
            instream= new FileInputStream(m_infile);
            // From here on, getErrorLogger returns this per-file child. Entries logged earlier
            // went to the logger passed to the constructor.
            m_log = m_log.createChild(m_name);
            m_charStream= new UCode_CharStream(instream, m_encoding, m_log);
            m_reader = m_charStream.getReader();
        }
        catch (FileNotFoundException e)
        {
            m_log.addEntry(new JSError(TranslatorErrors.input_file_not_found(m_infile.getPath())));
            throw e;
        }
        catch (UnsupportedEncodingException e)
        {
            m_log.addEntry(new JSError(TranslatorErrors.unsupported_file_encoding(m_encoding)));
            instream.close();
            throw e;
        }
    }
    /**
     * Only the char stream is dropped; m_reader stays set, so getInput does not reopen the file.
     */
    void deleteInput()
    {
        // Discard the input stream and leave it to the garbage collector.
        m_charStream = null;
    }

    //
    // OutputContext implementation
    //
    private String m_package = "";                   // package of output (may be "")
    private String m_resultDir;                      // output directory for java files
    private String m_resultSerDir;                   // out directory for serialized profile files
    private String m_encoding;                       // file encoding to use for input and output
    private String m_name;                           // full input filename
    private File m_infile;                           // input file
    private int m_type;                              // input file type: 1 for sqlj, 2 for java
    private Writer m_writer;
    private File m_tmpfile;                          // temp file used for atomically writing output

    public String getName() { return m_name; }
    public int getType() { return m_type; }

    /**
     * Initially the package is the empty string as it is inserted
     * by sqlj based on parsing the input.  When this is found
     * (or not found) then setPackageName must be called to indicate
     * what package string to emit into the Java file.
     */
    public void setPackageName(String packageName)
    {
        // Output paths use m_package when they are created, so this must be called before
        // getOutput, createWriter or createOutputStream.
        m_package = packageName;
    }

    public OutputContext getOutput() throws IOException
    {
        if (m_writer == null)
            createOutput();
        return this;
    }
    public Writer getWriter() { return m_writer; }

    public Writer createWriter(String fileName)
    throws IOException
    {
        // No suffix is passed, and the input ends in .java or .sqlj, so this is always rooted at
        // the java output directory whatever fileName is.
        File outfile = new File(validateOutDir(m_package, m_infile), fileName);
        return new OracleOutputStreamWriter(
            new BufferedOutputStream(new FileOutputStream(outfile)),
            m_encoding);
    }

    public OutputStream createOutputStream(String fileName)
    throws IOException
    {
        // Names ending in .ser are routed to the serialized-profile directory, and each file is
        // recorded only when serFilesVector has been set up.
        String thisDir = validateOutDir(m_package, m_infile, fileName);
        File outfile = new File(thisDir, fileName);
        if (Main.serFilesVector != null) {
            Main.serFilesVector.addElement(outfile);
        }
        return new BufferedOutputStream(new FileOutputStream(outfile));
    }

    /**
     * Make sure we have a writer for the temporary output file.  The full path
     * will be constructed within the output directory and any package
     * directories will be created if necessary.
     */
    private void createOutput() throws IOException
    {
        try
        {
            // m_tmpfile stays null if creating the directory failed, which lets the catch below
            // avoid logging that failure twice.
            m_tmpfile = newJavaTmpFile(m_package, m_infile);
            m_writer = new OracleOutputStreamWriter(
                new BufferedOutputStream(new FileOutputStream(m_tmpfile)),
                m_encoding);
        }
        catch (IOException e)
        {
            // a failure to create the directory has already been reported
            if (m_tmpfile != null)
                m_log.addEntry(new JSError(TranslatorErrors.cannot_create_output_file(m_tmpfile.getPath())));
            throw e;
        }
    }

    /**
     * Translation is complete.  Close the files and discard the
     * temporary.
     */
    public void translationComplete(boolean ok) throws IOException
    {
        if (m_writer != null)
        {
            m_writer.close();

            // Only a successful .sqlj translation keeps its output; .java input always discards
            // it. Without an output directory, a .java input's final name would be the input path
            // itself.
            if (! (m_type == 1 && ok)) {
                // discard the temporary output
                m_tmpfile.delete();
            } else {
                File outfile = newJavaFile(m_package, m_infile);
                // The old file is removed first because File.renameTo may fail when the target
                // exists on some platforms.
                if (outfile.exists()) outfile.delete();
                if (!m_tmpfile.renameTo(outfile))
                    m_log.addEntry(new JSError(TranslatorErrors.cannot_create_output_file(outfile.getPath())));
            }

            // Clearing both lets a later getOutput start a fresh temporary file.
            m_writer = null;
            m_tmpfile = null;
        }
        // When an immediate stream is set, each unit's log is printed as that unit completes, not
        // only at the end of the run.
        if (Main.immediateStream != null) {
            m_log.printLog(Main.immediateStream);
            Main.immediateStream.flush();
        }
    }

    /**
     * Create the given directory if necessary.  A null name
     * needs no directory.
     */
    private boolean createDir(String fileName)
    {
        if (fileName == null)
            return true;
        File dir = new File(fileName);
        if (dir.isDirectory())
            return true;
        else
            return dir.mkdirs();
    }

    //
    // Standalone testing main...
    //
    public static void main(String[] args) throws Exception
    {
        String resultDir = null;              // output directory for java files
        String resultSerDir = null;           // out directory for serialized profile files
        String packageName = "";              // package clause -- not used here
        String encoding = System.getProperty("file.encoding", "8859_1");

        // parse command line options
        int fileStart = 0;
        // Options end at the first argument without a leading dash; unrecognised dash options are
        // skipped silently.
        for (fileStart=0; fileStart<args.length; fileStart++) {
            if (! args[fileStart].startsWith("-")) break;
            if (args[fileStart].startsWith("-dir=")) {
                resultDir = args[fileStart].substring("-dir=".length());
                continue;
            }
            if (args[fileStart].startsWith("-d=")) {
                resultSerDir = args[fileStart].substring("-d=".length());
                continue;
            }
            if (args[fileStart].startsWith("-package=")) {
                packageName = args[fileStart].substring("-package=".length());
                continue;
            }
            if (args[fileStart].startsWith("-encoding=")) {
                encoding = args[fileStart].substring("-encoding=".length());
                continue;
            }
        }

        // one reader for all answers, so that piped answers are not lost in a discarded buffer
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        // loop over the files passed related to the translation
        for (; fileStart<args.length; fileStart++)
        {
            ErrorLogger log = new ErrorLogger();
            PrintWriter errStream = new PrintWriter(System.out, true);

            try
            {
                FileTranslationUnit tr =
                    new FileTranslationUnit(args[fileStart], resultDir, resultSerDir, encoding, log);
                tr.setPackageName(packageName);

                // Copy input file to output file
                errStream.println(tr.getName());
                errStream.println(tr.getType());
                Reader in = tr.getInput().getReader();
                Writer out = tr.getOutput().getWriter();
                int c;
                while ((c=in.read()) != -1)
                {
                    // Only .sqlj input is copied, so .java output stays empty and is discarded in
                    // translationComplete anyway.
                    if (tr.getType()==1)
                        out.write(c);
                }
                in.close();
                out.close();

                // ask for success or failure
                errStream.println("success?");
                String input = stdin.readLine();
                tr.translationComplete(input.equals("y"));
            }
            catch (Exception e)
            {
                e.printStackTrace(errStream);
            }
            log.printLog(errStream);
            errStream.flush();
        }
    }
}
