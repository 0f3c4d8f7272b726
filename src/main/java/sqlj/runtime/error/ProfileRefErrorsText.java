/*
 * Base message table for ProfileRefErrors, used when no locale-specific variant matches; rows are
 * keyed by the error-code constants so the codes are defined in one place.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileRefErrorsText extends ListResourceBundle
{
  public ProfileRefErrorsText() { super(); }
  
  /**
   * Returns the shared static array itself; ListResourceBundle builds its lookup from it.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Templates use MessageFormat quoting: '{' and '}' print literal braces, so statement SELECT 1
   * in {0} renders as "expected statement {SELECT 1} to be executed via executeUpdate".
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
