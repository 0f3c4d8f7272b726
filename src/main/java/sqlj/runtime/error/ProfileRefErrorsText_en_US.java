/*
 * US English table chosen first for an en_US locale, with en and then the base as parents; its
 * text is identical to both.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileRefErrorsText_en_US extends ListResourceBundle
{
  public ProfileRefErrorsText_en_US() { super(); }
  
  /**
   * Returns the static array, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * INCOMPATIBLE_TYPE names the database type {1} before the client type {0}, so client String and
   * database Integer read "unable to convert database class java.lang.Integer to client class
   * java.lang.String".
   */
  private static final Object[][] contents =
  {
    {ProfileRefErrors.EXPECTED_EXECUTE_UPDATE,
        "expected statement '{'{0}'}' to be executed via executeUpdate"},
    {ProfileRefErrors.EXPECTED_EXECUTE_QUERY,
        "expected statement '{'{0}'}' to be executed via executeQuery"},
    {ProfileRefErrors.UNEXPECTED_PARAMS,
        "expected statement '{'{0}'}' to use {1} parameters, found {2}"},

    {ProfileRefErrors.EXPECTED_PREPARED_STATEMENT,
        "expected statement '{'{0}'}' to be prepared using prepareStatement"},

    {ProfileRefErrors.EXPECTED_FOR_UPDATE,
        "expected instanceof ForUpdate iterator at parameter {0}, found class {1}"},

    {ProfileRefErrors.NO_CALLABLE_STATEMENT,
        "Unable to create CallableStatement for RTStatement"},

    {ProfileRefErrors.NO_PREPARED_STATEMENT,
        "Unable to create PreparedStatement for RTStatement"},

    {ProfileRefErrors.INCOMPATIBLE_TYPE,
        "unable to convert database {1} to client {0}"},

    {ProfileRefErrors.UNEXPECTED_CALL,
        "unexpected call to method {0}"}

  };
}
