package sqlj.framework.ide;

import java.io.IOException;
import java.io.OutputStream;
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
import sqlj.util.io.UCode_CharStream;

/**
 * A concrete implementation of <code>TranslationUnit</code>
 * that delegates input, output and logging to an IDE
 * <code>TranslationUnit</code>.
 **/
class IDETranslationUnit
  implements 
    sqlj.translator.TranslationUnit,
    sqlj.util.ParseContext,
    sqlj.util.OutputContext
{

  

  /**
   * Constructs a new TranslationUnit with the given information
   **/
  public IDETranslationUnit(
      sqlj.framework.ide.TranslationUnit unit,
      ClassResolver defaultCr)
    throws IOException
  {
    m_unit = unit;
    m_in  = m_unit.getInput();
    m_out = m_unit.getOutput();
    m_jslog = m_unit.getErrorLog();
    m_elog = new ErrorLogger();
    m_name = m_in.getName();
    m_defaultCr = defaultCr;
    
    // The suffix test is case-sensitive: "A.java" is type 2, "A.sqlj" is type 1, and "A.SQLJ" is
    // rejected.
    if (m_name.endsWith(JAVA_SUFFIX)) {
      m_type = 2;
    }
    else if (m_name.endsWith(SQLJ_SUFFIX)) {
      m_type = 1;
    }
    else {
      // The entry is flushed to the IDE log before throwing, because the IOException below carries
      // no message for the caller to report.
      m_elog.addEntry(
        new JSError(
            TranslatorErrors.illegal_input_extension(m_name)
          )
        );
      m_elog.printLog(m_jslog);
      throw new IOException();
    }
  }


  /**
   * Returns the base file name (without suffix) of this translation unit.
   **/
  public String getFileName() {
    // Returns the name minus its suffix, e.g. "Foo.sqlj" gives "Foo"; the constructor accepts only
    // names ending in one of the two suffixes.
    String result = m_in.getName(); 
    if (result.endsWith(JAVA_SUFFIX))
      result = result.substring(0, result.length()-JAVA_SUFFIX.length());
    else if (result.endsWith(SQLJ_SUFFIX))
      result = result.substring(0, result.length()-SQLJ_SUFFIX.length());
    return result;
  }

  /**
   * Returns <code>this</code> for parsing.
   * The parser will use the getReader() method.
   **/
  public ParseContext getInput() throws IOException
  {
    // The stream and reader are created once, on first use; later calls return the same objects.
    if (m_reader == null)
      createInput();
    return this;
  }

  /**
   * Returns the current <code>Reader</code> for parsing.
   **/
  public Reader getReader()
  {
    return m_reader;
  }

  /**
   * Returns the char stream used for parsing.
   **/
  public CharStream getCharStream()
  {
    return m_charStream;
  }
  
  /**
   * Returns the <code>ErrorLogger</code> used for parsing.
   * The parser must enter errors in this logger.
   **/
  public ErrorLogger getErrorLogger()
  {
    return m_elog;
  }
  
  /**
   * Creates the input char stream and reader for this translation unit.
   **/
  private void createInput() throws IOException
  {
    try
    {
      // A character input is preferred over a byte input; any other input falls back to its
      // generic stream.
      if (m_in instanceof TranslationCharInput)
        m_charStream = new UCode_CharStream(
                                             ((TranslationCharInput)m_in).getReader(), 
                                             m_elog);
      else if (m_in instanceof TranslationByteInput)
        m_charStream = new UCode_CharStream(
                                             ((TranslationByteInput)m_in).getInputStream(), 
                                             m_elog);
      else
        m_charStream = new UCode_CharStream(
                                             m_in.getInStream(), 
                                             m_elog);
      m_reader = m_charStream.getReader();
      // The logger is replaced only after the stream opens, so failures in this method go to the
      // unit-level logger and later entries go to the child created with the unit name.
      m_elog = m_elog.createChild(m_name);
    }
    catch (UnsupportedEncodingException e)
    {
      m_elog.addEntry(
        new JSError(
            TranslatorErrors.unsupported_file_encoding()
          )
        );
      m_elog.printLog(m_jslog);
      throw new IOException(e.getMessage());
    }
    catch (Exception e)
    {
      m_elog.addEntry(
        new JSError(
            TranslatorErrors.input_file_not_found(
                m_in.getPath()
              )
          )
        );
      m_elog.printLog(m_jslog);
      throw new IOException(e.getMessage());
    }
  }


  private static final String TMP_PREFIX = "sqlj";
  private static final String JAVA_SUFFIX = ".java";
  private static final String SQLJ_SUFFIX = ".sqlj";
  private static final int SQLJ_SUFFIX_LEN = SQLJ_SUFFIX.length();

  private Reader                          m_reader    ;
  private UCode_CharStream                m_charStream;
  private ErrorLogger                     m_elog      ;
  private TranslationLog                     m_jslog     ;


/**
 * The name of this translation unit.
 **/
  public String getName()
  {
    System.out.println("file name is "+m_name);
    return m_name;
  }
  private String m_name;

/**
 * Returns the file type of this translation unit:
 * 1 for SQLJ input, 2 for Java input.
 **/
  public int getType()
  {
    return m_type;
  }
  private int m_type;

/**
 * The input context for this translation unit.
 **/
  private TranslationInput     m_in;

 /**
  * The output context for this translation unit.
  **/
  private TranslationOutput    m_out;
  private TranslationUnit      m_unit;

/**
 * Returns the unit's class resolver, or the default
 * class resolver if the unit has none.
 **/
  public ClassResolver getClassResolver()
  {
    // The unit's own resolver wins; the default passed in at construction is used only when the
    // unit returns null.
    ClassResolver result = m_unit.getClassResolver();
    if (result == null)
      result = m_defaultCr;
    return result;
  }
  private ClassResolver        m_defaultCr;

/**
 * Accepts a new package name and passes it on to the
 * underlying translation unit.
 * @param pkg_name     The package name for the implementation
 *                     classes of this translation unit.
 **/
  public void setPackageName(String pkg_name)
  {
    // Kept locally and also forwarded, so the IDE unit sees every package name the translator
    // sets.
    m_package = pkg_name;
    m_unit.setPackageName(pkg_name);
  }
  private String m_package = "";


/**
 * Returns the <code>OutputContext</code> for this translation unit.
 **/
  public OutputContext getOutput() throws IOException
  {
    // The writer is fetched from the output once and reused by later calls.
    if (m_writer == null)
      createOutput();
    return this;
  }
  
  /**
   * Returns the current <code>Writer</code> for code generation.
   **/
  public Writer getWriter()
  {
    return m_writer;
  }

  
  /**
   * Creates a new Writer through the unit's output.
   * @param   file_name the name of the new file including suffix
   * @return  The new writer.
   **/
  public Writer createWriter(String file_name) throws IOException
  {
    return this.m_out.createWriter(file_name);
  }

  
  /**
   * Creates a new <code>OutputStream</code> through the unit's output.
   * @param   file_name the name of the new file including suffix
   * @return  The new output stream.
   **/
  public OutputStream createOutputStream(String file_name) throws IOException
  {
    return this.m_out.createOutputStream(file_name);
  }
  
  /**
   * Creates the Writer for this JSContext.
   **/
  private void createOutput() throws IOException
  {
    m_writer = this.m_out.getWriter();
  }
  
  private Writer            m_writer;
  

  /**
   * Flushes the collected log entries and notifies the
   * underlying translation unit that translation is complete.
   * 
   * @param status <code>true</code> iff the translation succeeded
   */
  public void translationComplete(boolean status)
    throws java.io.IOException
  {
    // Log entries are flushed before notifying the unit, so the IDE already holds every message
    // when it learns translation ended.
    m_elog.printLog(m_jslog);
    m_unit.translationComplete(status);
  }


} // class IDETranslationUnit
