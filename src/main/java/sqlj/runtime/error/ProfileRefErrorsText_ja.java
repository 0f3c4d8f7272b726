package sqlj.runtime.error;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle so lookups need only getContents, with the table compiled into the
 * class.
 */
public class ProfileRefErrorsText_ja extends ListResourceBundle
{
  public ProfileRefErrorsText_ja() { super(); }
  
  /**
   * Returns the shared static array, which ListResourceBundle reads to build its key lookup on
   * first use.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each template keeps the same placeholder set as its English row: UNEXPECTED_PARAMS uses {0},
   * {1} and {2}, EXPECTED_FOR_UPDATE and INCOMPATIBLE_TYPE use two, the two RTStatement rows none,
   * and the rest only {0}. Statement text still sits inside '{'{0}'}', so it prints within literal
   * braces; INCOMPATIBLE_TYPE places {1} before {0} as the English row does.
   */
  private static final Object[][] contents =
  {
    {ProfileRefErrors.EXPECTED_EXECUTE_UPDATE,
        "\u00a5\u00b9\u00a5\u00c6\u00a1\u00bc\u00a5\u00c8\u00a5\u00e1\u00a5\u00f3\u00a5\u00c8 '{'{0}'}' \u00a4\u00cf executeUpdate \u00a4\u00cb\u00a4\u00e8\u00a4\u00c3\u00a4\u00c6\u00bc\u00c2\u00b9\u00d4\u00a4\u00b9\u00a4\u00eb\u00c9\u00ac\u00cd\u00d7\u00a4\u00ac\u00a4\u00a2\u00a4\u00ea\u00a4\u00de\u00a4\u00b9"},
    {ProfileRefErrors.EXPECTED_EXECUTE_QUERY,
        "\u00a5\u00b9\u00a5\u00c6\u00a1\u00bc\u00a5\u00c8\u00a5\u00e1\u00a5\u00f3\u00a5\u00c8 '{'{0}'}' \u00a4\u00cf executeQuery \u00a4\u00cb\u00a4\u00e8\u00a4\u00c3\u00a4\u00c6\u00bc\u00c2\u00b9\u00d4\u00a4\u00b9\u00a4\u00eb\u00c9\u00ac\u00cd\u00d7\u00a4\u00ac\u00a4\u00a2\u00a4\u00ea\u00a4\u00de\u00a4\u00b9"},
    {ProfileRefErrors.UNEXPECTED_PARAMS,
        "\u00a5\u00b9\u00a5\u00c6\u00a1\u00bc\u00a5\u00c8\u00a5\u00e1\u00a5\u00f3\u00a5\u00c8 '{'{0}'}' \u00a4\u00cb {1} \u00b8\u00c4\u00a4\u00ce\u00a5\u00d1\u00a5\u00e9\u00a5\u00e1\u00a1\u00bc\u00a5\u00bf\u00a1\u00bc\u00a4\u00ac\u00c9\u00ac\u00cd\u00d7\u00a4\u00c7\u00a4\u00b9\u00a1\u00a3\u00be\u00ec\u00bd\u00ea: {2}"},

    {ProfileRefErrors.EXPECTED_PREPARED_STATEMENT,
        "\u00a5\u00b9\u00a5\u00c6\u00a1\u00bc\u00a5\u00c8\u00a5\u00e1\u00a5\u00f3\u00a5\u00c8 '{'{0}'}' \u00a4\u00cf prepareStatement \u00a4\u00f2\u00bb\u00c8\u00a4\u00c3\u00a4\u00c6\u00bd\u00e0\u00c8\u00f7\u00a4\u00b9\u00a4\u00eb\u00c9\u00ac\u00cd\u00d7\u00a4\u00ac\u00a4\u00a2\u00a4\u00ea\u00a4\u00de\u00a4\u00b9"},

    {ProfileRefErrors.EXPECTED_FOR_UPDATE,
        "\u00a5\u00d1\u00a5\u00e9\u00a5\u00e1\u00a1\u00bc\u00a5\u00bf\u00a1\u00bc {0} \u00a4\u00c7 ForUpdate \u00a5\u00a4\u00a5\u00c6\u00a5\u00ec\u00a1\u00bc\u00a5\u00bf\u00a1\u00bc\u00a4\u00ce\u00a5\u00a4\u00a5\u00f3\u00a5\u00b9\u00a5\u00bf\u00a5\u00f3\u00a5\u00b9\u00a4\u00ac\u00c9\u00ac\u00cd\u00d7\u00a1\u00a3\u00a5\u00af\u00a5\u00e9\u00a5\u00b9 {1}"},

    {ProfileRefErrors.NO_CALLABLE_STATEMENT,
        "RTStatement \u00a4\u00ce CallableStatement \u00a4\u00f2\u00ba\u00ee\u00c0\u00ae\u00a4\u00c7\u00a4\u00ad\u00a4\u00de\u00a4\u00bb\u00a4\u00f3"},

    {ProfileRefErrors.NO_PREPARED_STATEMENT,
        "RTStatement \u00a4\u00ce PreparedStatement \u00a4\u00f2\u00ba\u00ee\u00c0\u00ae\u00a4\u00c7\u00a4\u00ad\u00a4\u00de\u00a4\u00bb\u00a4\u00f3"},

    {ProfileRefErrors.INCOMPATIBLE_TYPE,
        "\u00a5\u00c7\u00a1\u00bc\u00a5\u00bf\u00a5\u00d9\u00a1\u00bc\u00a5\u00b9 {1} \u00a4\u00f2\u00a5\u00af\u00a5\u00e9\u00a5\u00a4\u00a5\u00a2\u00a5\u00f3\u00a5\u00c8 {0} \u00a4\u00cb\u00ca\u00d1\u00b4\u00b9\u00a4\u00c7\u00a4\u00ad\u00a4\u00de\u00a4\u00bb\u00a4\u00f3"},

    {ProfileRefErrors.UNEXPECTED_CALL,
        "\u00a5\u00e1\u00a5\u00bd\u00a5\u00c3\u00a5\u00c9 {0} \u00a4\u00ce\u00cd\u00bd\u00b4\u00fc\u00a4\u00b7\u00a4\u00ca\u00a4\u00a4\u00b8\u00c6\u00a4\u00d3\u00bd\u00d0\u00a4\u00b7"}

  };
}
