/*
 * Italian message table for ProfileRefErrors, keyed by the error-code constants of the base table
 * so missing keys fall back to it.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileRefErrorsText_it extends ListResourceBundle
{
  public ProfileRefErrorsText_it() { super(); }
  
  /**
   * Hands back the static array itself, not a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Two templates double the apostrophe (l''utilizzo, dell''iteratore) so MessageFormat prints one
   * quote instead of opening a literal section that would hide the placeholders after it.
   */
  private static final Object[][] contents =
  {
    {ProfileRefErrors.EXPECTED_EXECUTE_UPDATE,
        "istruzione prevista '{'{0}'}' da eseguire via executeUpdate"},
    {ProfileRefErrors.EXPECTED_EXECUTE_QUERY,
        "istruzione prevista '{'{0}'}' da eseguire via executeQuery"},
    {ProfileRefErrors.UNEXPECTED_PARAMS,
        "istruzione prevista '{'{0}'}' per l''utilizzo di {1} parametri, trovato {2}"},

    {ProfileRefErrors.EXPECTED_PREPARED_STATEMENT,
        "istruzione prevista '{'{0}'}' da preparare utilizzando prepareStatement"},

    {ProfileRefErrors.EXPECTED_FOR_UPDATE,
        "prevista instanza dell''iteratore ForUpdate al parametro {0}, classe trovata {1}"},

    {ProfileRefErrors.NO_CALLABLE_STATEMENT,
        "Impossibile creare CallableStatement per RTStatement"},

    {ProfileRefErrors.NO_PREPARED_STATEMENT,
        "Impossibile creare PreparedStatement per RTStatement"},

    {ProfileRefErrors.INCOMPATIBLE_TYPE,
        "impossibile convertire il database {1} nel client {0}"},

    {ProfileRefErrors.UNEXPECTED_CALL,
        "chiamata non prevista al metodo {0}"}

  };
}
