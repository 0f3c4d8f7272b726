/*
 * Supplies Japanese-locale message patterns, keyed m1 through m22, as a ListResourceBundle, so
 * ResourceBundle.getBundle can return them for a Japanese locale and callers can fill them in with
 * java.text.MessageFormat. The static contents table is the only state. getContents hands it to
 * ListResourceBundle, which builds its key lookup from it on first access. After that, getString
 * or getObject returns the pattern stored for a key.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

/**
 * The _ja suffix is what ResourceBundle.getBundle matches against a Japanese locale; keys missing
 * here are looked up in the parent bundle chain.
 */
public class ProfilePrinterErrorsText_ja extends ListResourceBundle
{
  /**
   * Each row is a {key, pattern} pair, and neither key nor value may be null. Patterns use
   * MessageFormat syntax, where {0} and {1} are argument slots. Choice formats such as m9 pick
   * text by count: 0 gives "contains no customizations", 1 gives "contains one customization", and
   * 7 matches the 2# branch, giving "contains 7 customizations". In m6, {0,number,#} prints the
   * number without grouping, so 12345 stays 12345. The quoted '   ' at the start of m22 emits
   * three literal spaces, since single quotes escape text in MessageFormat. m4 has no slots and
   * prints exactly as written.
   */
  static final Object[][] contents = {
/* 0  */

    {
                  "m1", 
                  "\u00a5\u00a8\u00a5\u00e9\u00a1\u00bc : \u00a5\u00d7\u00a5\u00ed\u00a5\u00d5\u00a5\u00a1\u00a5\u00a4\u00a5\u00eb {0} \u00a4\u00f2\u00a5\u00ed\u00a1\u00bc\u00a5\u00c9\u00a4\u00c7\u00a4\u00ad\u00a4\u00de\u00a4\u00bb\u00a4\u00f3 :"
                }, 
/* 1  */

    {
                  "m2", 
                  "\u00a5\u00a8\u00a5\u00e9\u00a1\u00bc : \u00a5\u00d7\u00a5\u00ed\u00a5\u00d5\u00a5\u00a1\u00a5\u00a4\u00a5\u00eb {0} \u00a4\u00f2\u00a5\u00ed\u00a1\u00bc\u00a5\u00c9\u00c3\u00e6\u00a4\u00cb io exception \u00a4\u00ac\u00b5\u00af\u00a4\u00ad\u00a4\u00de\u00a4\u00b7\u00a4\u00bf :"
                }, 
/* 2  */

    {
                  "m3", 
                  "\u00bb\u00c8\u00cd\u00d1\u00cb\u00a1"
                }, 
/* 3  */

    {
                  "m4", 
                  "==================================================="
                }, 
/* 4  */

    {
                  "m5", 
                  "\u00a5\u00d7\u00a5\u00ed\u00a5\u00d5\u00a5\u00a1\u00a5\u00a4\u00a5\u00eb {0} \u00a4\u00ce\u00c6\u00e2\u00cd\u00c6\u00a4\u00f2\u00b0\u00f5\u00ba\u00fe"
                }, 
/* 5  */

    {
                  "m6", 
                  "\u00ba\u00ee\u00c0\u00ae {0,number,#} ({1})"
                }, 
/* 6  */

    {
                  "m7", 
                  "\u00b4\u00d8\u00cf\u00a2\u00a4\u00b7\u00a4\u00bf\u00a5\u00b3\u00a5\u00f3\u00a5\u00c6\u00a5\u00ad\u00a5\u00b9\u00a5\u00c8\u00a4\u00cf {0}  \u00a4\u00c7\u00a4\u00b9\u00a1\u00a3"
                }, 
/* 7  */

    {
                  "m8", 
                  "\u00a5\u00d7\u00a5\u00ed\u00a5\u00d5\u00a5\u00a1\u00a5\u00a4\u00a5\u00eb\u00a1\u00a6\u00a5\u00ed\u00a1\u00bc\u00a5\u00c0\u00a1\u00bc\u00a4\u00cf {0}  \u00a4\u00c7\u00a4\u00b9\u00a1\u00a3"
                }, 
/* 8  */

    {
                  "m9", 
                  "contains {0,choice,0#no customizations|1#one customization|2#{0} customizations}"
                }, 
/* 9  */

    {
                  "m10", 
                  "\u00a5\u00aa\u00a5\u00ea\u00a5\u00b8\u00a5\u00ca\u00a5\u00eb\u00a4\u00ce\u00a5\u00bd\u00a1\u00bc\u00a5\u00b9\u00a1\u00a6\u00a5\u00d5\u00a5\u00a1\u00a5\u00a4\u00a5\u00eb : {0}"
                }, 
/* 10  */

    {
                  "m11", 
                  "contains {0,choice,0#no entries|1#one entry|2#{0} entries}"
                }, 
/* 11  */

    {
                  "m12", 
                  "\u00a5\u00d7\u00a5\u00ed\u00a5\u00d5\u00a5\u00a1\u00a5\u00a4\u00a5\u00eb {0} \u00a5\u00a8\u00a5\u00f3\u00a5\u00c8\u00a5\u00ea\u00a1\u00bc {1}"
                }, 
/* 12  */

    {
                  "m13", 
                  "\u00b9\u00d4\u00c8\u00d6\u00b9\u00e6 : {0}"
                }, 
/* 13  */

    {
                  "m14", 
                  "{1} \u00a4\u00f2\u00b7\u00d0\u00cd\u00b3\u00a4\u00b7\u00a4\u00c6 {0} \u00a4\u00f2\u00bc\u00c2\u00b9\u00d4"
                }, 
/* 14  */

    {
                  "m15", 
                  "\u00cc\u00f2\u00b3\u00e4\u00a4\u00cf {0} \u00a4\u00c7\u00a4\u00b9"
                }, 
/* 15  */

    {
                  "m16", 
                  "contains {0,choice,0#no parameters|1#one parameter|2#{0} parameters}"
                }, 
/* 16  */

    {
                  "m17", 
                  "\u00b7\u00eb\u00b2\u00cc\u00a5\u00bb\u00a5\u00c3\u00a5\u00c8\u00a1\u00a6\u00a5\u00bf\u00a5\u00a4\u00a5\u00d7\u00a4\u00cf {0} \u00a4\u00c7\u00a4\u00b9"
                }, 
/* 17  */

    {
                  "m18", 
                  "\u00b7\u00eb\u00b2\u00cc\u00a5\u00bb\u00a5\u00c3\u00a5\u00c8\u00cc\u00be\u00a4\u00cf {0} \u00a4\u00c7\u00a4\u00b9"
                }, 
/* 18  */

    {
                  "m19", 
                  "contains {0,choice,0#no result columns|1#one result column|2#{0} result columns}"
                }, 
/* 19  */

    {
                  "m20", 
                  "\u00b5\u00ad\u00bd\u00d2\u00bb\u00d2\u00a4\u00cf {0} \u00a4\u00c7\u00a4\u00b9"
                }, 
/* 20  */

    {
                  "m21", 
                  "{0} \u00a5\u00e2\u00a1\u00bc\u00a5\u00c9: {1}\u00a1\u00a2java \u00a5\u00bf\u00a5\u00a4\u00a5\u00d7: {2} ({3})\u00a1\u00a2"
                }, 
/* 21  */

    {
                  "m22", 
                  "'   'sql \u00a5\u00bf\u00a5\u00a4\u00a5\u00d7: {0}\u00a1\u00a2\u00cc\u00be\u00c1\u00b0: {1}\u00a1\u00a2\u00a5\u00de\u00a1\u00bc\u00a5\u00ab\u00a1\u00bc\u00ba\u00f7\u00b0\u00fa: {2}"
                }
  }; 

  /**
   * Called by ListResourceBundle rather than by clients, who look messages up by key.
   */
  public Object[][] getContents()
  {
    // Returns the static table itself rather than a copy, so the same array backs every instance
    // of this bundle.
    return contents;
  }
}
