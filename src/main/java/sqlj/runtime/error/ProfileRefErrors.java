/*
 * Turns each profile-reference failure into a call to Errors.raiseError, declared to throw
 * SQLException, with a fixed SQLSTATE, an error code, the shared localized bundle and the message
 * arguments. The bundle is looked up once when the class loads, and every raise_ method reads that
 * same static field. Arguments are passed in the order the templates number them, so the first
 * fills {0}.
 */
package sqlj.runtime.error;

import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * ProfileRefErrors provides the error constant names and raise_ methods
 * for the SQLJ profile-reference "errors".  The actual error text is taken
 * from a java.util.ResourceBundle containing translated messages.
 * 
 * @see ProfileRefErrorsText
 */
public class ProfileRefErrors 
extends Errors
{

  /*
   * constants -- resource names
   */
  private static final String RESOURCE_NAME =
    "sqlj.runtime.error.ProfileRefErrorsText" ;

  /*
   * static member data
   */
    /**
     * m_bundle holds (a possible) localized bundle of translated messages.
     * If it is not found (for the current Locale), it is left null.
     */
  private static ResourceBundle     m_bundle = null ;
  
  /**
   * Runs once at class load with the default locale; a missing bundle is swallowed so loading the
   * class does not fail, leaving m_bundle null for every later raiseError call.
   */
  static
  {
    try
    {
      m_bundle =
        ResourceBundle.getBundle( RESOURCE_NAME ) ;
    }
    catch( MissingResourceException mre ) { }
  }

  /*
   * constants -- Error codes
   */

  public final static String EXPECTED_EXECUTE_UPDATE     = "PRF-0001" ;
  /**
   * Each code is also the key looked up in the bundle, so a renamed code needs matching rows in
   * every ProfileRefErrorsText variant.
   */
  public final static String EXPECTED_PREPARED_STATEMENT = "PRF-0003" ;
  public final static String EXPECTED_FOR_UPDATE         = "PRF-0004" ;
  public final static String NO_CALLABLE_STATEMENT       = "PRF-0005" ;
  public final static String NO_PREPARED_STATEMENT       = "PRF-0006" ;
  public final static String INCOMPATIBLE_TYPE           = "PRF-0007" ;
  public final static String UNEXPECTED_CALL             = "PRF-0008" ;
  public final static String EXPECTED_EXECUTE_QUERY      = "PRF-0009" ;
  public final static String UNEXPECTED_PARAMS           = "PRF-0010" ;
  static final String CANNOT_HANDLE_SET_TRANSACTION = "PRF-0011" ;
  
  /**
   * SQLSTATE 42130 is shared by the statement-shape errors below.
   */
  public static void raise_EXPECTED_EXECUTE_UPDATE( String stmt )
    throws SQLException
  {
    Errors.raiseError( "42130", m_bundle, EXPECTED_EXECUTE_UPDATE, stmt ) ;
  }

  public static void raise_EXPECTED_PREPARED_STATEMENT( String stmt )
    throws SQLException
  {
    Errors.raiseError( "42130", m_bundle, EXPECTED_PREPARED_STATEMENT, stmt ) ;
  }

  /**
   * The int is boxed into an Integer because raiseError takes object arguments; parameter 2 with
   * type "Foo" fills {0}=2 and {1}=Foo.
   */
  public static void raise_EXPECTED_FOR_UPDATE( int param,
                                                String type )
    throws SQLException
  {
    Errors.raiseError( "42130", m_bundle, EXPECTED_FOR_UPDATE,
                       new Integer( param ), type ) ;
  }

  /**
   * Takes no arguments and uses SQLSTATE 42110 rather than 42130.
   */
  public static void raise_NO_CALLABLE_STATEMENT( )
    throws SQLException
  {
    Errors.raiseError( "42110", m_bundle, NO_CALLABLE_STATEMENT ) ;
  }

  public static void raise_NO_PREPARED_STATEMENT( )
    throws SQLException
  {
    Errors.raiseError( "42110", m_bundle, NO_PREPARED_STATEMENT ) ;
  }

  /**
   * Both classes are passed as toString text, e.g. "class java.lang.String"; a null argument
   * throws NullPointerException here before raiseError is reached. The client type fills {0} and
   * the database type {1}.
   */
  public static void raise_INCOMPATIBLE_TYPE( Class clientType,
                                              Class databaseType )
    throws SQLException
  {
    Errors.raiseError( "22005", m_bundle, INCOMPATIBLE_TYPE,
                       clientType.toString(),
                       databaseType.toString() ) ;
  }

  public static void raise_UNEXPECTED_CALL( String method )
    throws SQLException
  {
    Errors.raiseError( "42130", m_bundle, UNEXPECTED_CALL, method ) ;
  }

  public static void raise_EXPECTED_EXECUTE_QUERY( String statement )
    throws SQLException
  {
    Errors.raiseError( "42130", m_bundle, EXPECTED_EXECUTE_QUERY, statement ) ;
  }

  /**
   * For expected 2 and found 3 the English template reads "...to use 2 parameters, found 3".
   */
  public static void raise_UNEXPECTED_PARAMS( String sql, int expected, int found )
    throws SQLException
  {
    Errors.raiseError( "42130", m_bundle, UNEXPECTED_PARAMS, sql, new Integer(expected), new Integer(found) ) ;
  }
  
} /* class ProfileRefErrors */
