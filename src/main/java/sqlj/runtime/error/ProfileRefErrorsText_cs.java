/*
 * Czech message table for ProfileRefErrors, keyed by the same error-code constants as the base
 * table, so any code missing here falls back to the parent bundle.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileRefErrorsText_cs extends ListResourceBundle
{
  public ProfileRefErrorsText_cs() { super(); }
  
  /**
   * Returns the shared static array rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Placeholder numbers keep their meaning even where the sentence order changes, e.g.
   * EXPECTED_EXECUTE_UPDATE puts the method name before {0}; '{'{0}'}' still wraps the statement
   * in literal braces.
   */
  private static final Object[][] contents = 
  {
    {ProfileRefErrors.EXPECTED_EXECUTE_UPDATE,
        "prost\u00f8ednictv\u00edm metody executeUpdate m\u00ecl b\u00fdt zpracov\u00e1n p\u00f8\u00edkaz '{'{0}'}'"},
    {ProfileRefErrors.EXPECTED_EXECUTE_QUERY,
        "prost\u00f8ednictv\u00edm metody executeQuery m\u00ecl b\u00fdt zpracov\u00e1n p\u00f8\u00edkaz '{'{0}'}'"},
    {ProfileRefErrors.UNEXPECTED_PARAMS,
        "p\u00f8\u00edkaz '{'{0}'}' m\u00ecl pou\u00be\u00edvat {1} parametr\u00f9, nalezeno bylo {2} parametr\u00f9"},

    {ProfileRefErrors.EXPECTED_PREPARED_STATEMENT,
        "prost\u00f8ednictv\u00edm metody prepareStatement m\u00ecl b\u00fdt p\u00f8ipraven p\u00f8\u00edkaz '{'{0}'}'"},

    {ProfileRefErrors.EXPECTED_FOR_UPDATE,
        "v parametru {0} byla o\u00e8ek\u00e1v\u00e1na instance iter\u00e1toru ForUpdate, nalezena byla t\u00f8\u00edda {1}"},

    {ProfileRefErrors.NO_CALLABLE_STATEMENT,
        "Nelze vytvo\u00f8it CallableStatement pro RTStatement."},

    {ProfileRefErrors.NO_PREPARED_STATEMENT,
        "Nelze vytvo\u00f8it PreparedStatement pro RTStatement."},

    {ProfileRefErrors.INCOMPATIBLE_TYPE,
        "nelze p\u00f8ev\u00e9st datab\u00e1zi {1} na klienta {0}"},

    {ProfileRefErrors.UNEXPECTED_CALL,
        "neo\u00e8ek\u00e1van\u00e9 vol\u00e1n\u00ed metody {0}"}

  };
}
