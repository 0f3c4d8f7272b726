package sqlj.framework.ide;

import java.io.IOException;
import java.util.Properties;

import sqlj.framework.ClassResolver;
import sqlj.framework.TranslationException;
import sqlj.framework.options.InvalidOptionException;
import sqlj.framework.options.PropertyListImpl;
import sqlj.mesg.OptionDesc;
import sqlj.translator.ClassResolverImpl;
import sqlj.util.ParseException;
import sqlj.util.io.ErrorLogger;

/**
 * Base class of a translator, which transforms SQLJ source input to
 * pure Java code. Each translator keeps its own class resolver, which
 * is replaced after a validated translation.
 **/
public class Translator
{

  /**
   * Constructs a new translator with the given options and error log.
   * @param options
   *		Initial properties passed to the translator as
   *		command line options; may be null.
   * @param optionQuery
   *		Used for querying if the translator can handle the option.
   * @param log
   *		The log receiving translator messages.
   **/
  public Translator(
    Properties options,
    sqlj.framework.ide.TranslationOptionsQuery optionQuery,
    TranslationLog log
    ) throws TranslationException
  {
    m_translator = new sqlj.translator.Translator(optionQuery);
    m_jslog = log;
    PropertyListImpl list = new PropertyListImpl();
    // Null options are allowed and leave the property list empty.
    if (options != null)
    	list.addProperty( options, COMMAND_LINE );

    m_log = new ErrorLogger();
    try {
      m_translator.setOptions(list, m_log);
    }
    catch (InvalidOptionException e) {
      throw new TranslationException (e.getMessage());
    }
    finally {
      // Runs even when an option is rejected, so the IDE log holds the option messages before the
      // TranslationException reaches the caller.
      m_log.printLog(m_jslog);
    }
  }


  /**
   * Adds a translation unit to this translator.
   **/
  public void addUnit (sqlj.framework.ide.TranslationUnit unit)
    throws TranslationException
  {
    try {
      // Each unit receives the resolver current at the time it is added, so units added between
      // validated translations share one resolver.
      m_translator.addUnit (new IDETranslationUnit (unit, m_cr));
    }
    catch (ParseException e) {
      throw new TranslationException (e.getMessage());
    }
    catch (IOException e) {
      // The unit constructor throws an IOException without a message for a bad suffix, so this
      // exception's message can be null.
      throw new TranslationException (e.getMessage());
    }
    finally {
      m_log.printLog(m_jslog);
    }
  }


  /**
   * Triggers the translation.
   * @exception TranslationException when the translation failed.  
   */
  public void translate() throws TranslationException
  {
    translate(true);
  }

  /**
   * Triggers the translation.
   * @param validated Indicates the compilation unit has successfully
   *	been validated against all translators.
   * @exception TranslationException when the translation failed.  
   **/
  public void translate(boolean validated) throws TranslationException
  {
    try {
      // Flushes messages collected while adding units before translation begins.
      m_log.printLog(m_jslog);
      boolean success = m_translator.translate(validated);
      if (!success) {
        throw new TranslationException ("Error occurred in SQLJ translation."); 
      }
    }
    finally {
      // Messages of the run itself (such as an invalid -warn flag) reach the IDE log now.
      m_log.printLog(m_jslog);
      // Only a validated run replaces the resolver, and it does so even when translation fails;
      // after an unvalidated run, units keep sharing the old one.
      if (validated)
        m_cr = new ClassResolverImpl();
    }
  }


	public String[][] getOptionInfo()
	{
		return( m_translator.getOptionInfo() );
	}


  private sqlj.translator.Translator  m_translator;
  private ErrorLogger             			 m_log;
  private TranslationLog                   m_jslog;
  private ClassResolver           m_cr = new ClassResolverImpl();


 
/**
 * Description key for command line options
 **/
  private static final String COMMAND_LINE = OptionDesc.command_line();


} // Translator
