/*
 * French table for France, chosen first for an fr_FR locale with fr and the base behind it; its
 * rows repeat the fr table.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileRefErrorsText_fr_FR extends ListResourceBundle
{
  public ProfileRefErrorsText_fr_FR() { super(); }
  
  /**
   * ListResourceBundle reads this array once to build its lookup.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * UNEXPECTED_PARAMS uses {1} for the expected count and {2} for the count found, so 2 and 3 give
   * "... avec 2 ... au lieu de 3", matching the argument order ProfileRefErrors passes.
   */
  private static final Object[][] contents =
  {
    {ProfileRefErrors.EXPECTED_EXECUTE_UPDATE,
        "instruction attendue '{'{0}'}' \u00e0 ex\u00e9cuter via executeUpdate"},
    {ProfileRefErrors.EXPECTED_EXECUTE_QUERY,
        "instruction attendue '{'{0}'}' \u00e0 ex\u00e9cuter via executeQuery"},
    {ProfileRefErrors.UNEXPECTED_PARAMS,
        "instruction attendue '{'{0}'}' \u00e0 utiliser avec {1} param\u00e8tres au lieu de {2}"},

    {ProfileRefErrors.EXPECTED_PREPARED_STATEMENT,
        "instruction attendue '{'{0}'}' \u00e0 pr\u00e9parer via prepareStatement"},

    {ProfileRefErrors.EXPECTED_FOR_UPDATE,
        "instance de l''it\u00e9rateur ForUpdate attendue pour le param\u00e8tre {0}, classe actuellement utilis\u00e9e : {1}"},

    {ProfileRefErrors.NO_CALLABLE_STATEMENT,
        "Impossible de cr\u00e9er CallableStatement pour RTStatement"},

    {ProfileRefErrors.NO_PREPARED_STATEMENT,
        "Impossible de cr\u00e9er PreparedStatement pour RTStatement"},

    {ProfileRefErrors.INCOMPATIBLE_TYPE,
        "impossible de convertir la base de donn\u00e9es {1} en client {0}"},

    {ProfileRefErrors.UNEXPECTED_CALL,
        "appel inattendu de la m\u00e9thode {0}"}

  };
}
