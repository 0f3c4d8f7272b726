/*
 * Supplies zh_TW message templates as a ListResourceBundle, keyed by PRO- codes rather than the
 * PRF- codes of ProfileRefErrors, each template carrying one {0} argument slot.
 */
package sqlj.runtime.error;

import java.util.ListResourceBundle;

public class ProfileErrorsText_zh_TW extends ListResourceBundle
{
  public ProfileErrorsText_zh_TW() { super(); }
  
  /**
   * ListResourceBundle reads this array to build its key lookup, so the order of rows does not
   * matter; PRO-0012 and PRO-0014 sit after PRO-0019 without effect.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a code with a template whose {0} receives the single message argument.
   */
  private static final Object[][] contents = 
  {
    {"PRO-0007", "\u00e0\u00d2\u00d5\u00e6\u00ce\u00fb\u00d0\u00ce\u00c8\u00a2\u00a1\u00a8 {0}"},

    {"PRO-0008", "\u00e0\u00d2\u00ce\u00ce\u00d4\u00b6\u00fc\u00d5\u00c5\u00a7\u00dd\u00c3\u00cc\u00f9\u00f3\u00f2 {0}"},

    {"PRO-0009", "\u00e0\u00d2\u00ce\u00ce\u00d4\u00b6\u00fc\u00d5\u00c5\u00a7\u00ca\u00a9\u00c7\u00c4\u00c5\u00a7\u00ce\u00fb\u00dd\u00c3\u00cc\u00f9\u00f3\u00f2 {0}"},

    {"PRO-0010", "{0} \u00c4\u00e2\u00d1\u00d2\u00c8\u00b4\u00d5\u00e6\u00ce\u00fb\u00dd\u00c3\u00cc\u00f9\u00f3\u00f2"},

    {"PRO-0016", "\u00e0\u00d2\u00d5\u00e6\u00ce\u00fb\u00dd\u00f3\u00d3\u00dd\u00c8\u00a2\u00f9\u00cb\u00d0\u00ce\u00a1\u00a8 {0}"},
    
    {"PRO-0018", "\u00e0\u00d2\u00d5\u00e6\u00ce\u00fb\u00d9\u00da\u00c8\u00e7\u00f9\u00cb\u00d0\u00ce\u00a1\u00a8 {0}"},
    
    {"PRO-0019", "\u00e0\u00d2\u00d5\u00e6\u00ce\u00fb\u00e1\u00b8\u00ce\u00aa\u00e2\u00f5\u00f9\u00cb\u00d0\u00ce\u00a1\u00a8{0}"},
    
    {"PRO-0012", "\u00e0\u00d2\u00d5\u00e6\u00ce\u00fb\u00cb\u00c5\u00c8\u00e3\u00a1\u00a8{0}"},

    {"PRO-0014", "\u00e0\u00d2\u00d5\u00e6\u00ce\u00fb\u00df\u00c0\u00d3\u00dd\u00c4\u00cd\u00a1\u00a8{0}"}
  };
}
