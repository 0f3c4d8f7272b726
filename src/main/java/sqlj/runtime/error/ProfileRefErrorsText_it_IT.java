/*
 * Italian table for Italy, picked first for an it_IT locale with it and the base as parents; its
 * rows repeat the it table.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileRefErrorsText_it_IT extends ListResourceBundle
{
  public ProfileRefErrorsText_it_IT() { super(); }
  
  /**
   * ListResourceBundle builds its lookup from this array; the array is shared, not copied.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * For EXPECTED_FOR_UPDATE, parameter 4 and type Foo fill {0} and {1}, giving "... al parametro
   * 4, classe trovata Foo".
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
