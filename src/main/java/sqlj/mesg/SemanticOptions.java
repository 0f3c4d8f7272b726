/*
 * Looks up display text for a semantics-checking option from two resource bundles, each loaded
 * once when the class is initialized. One bundle holds ranges, descriptions and the localized word
 * for "default"; the other holds the default values. getOptionInfo gathers these pieces into a
 * five-element array and leaves null any piece it cannot find.
 */
package sqlj.mesg;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
** This class is used for obtaining texts for the semantics 
** checking options.
**/

public class SemanticOptions {

    /**
     * Null if the text bundle could not be loaded, so every lookup through it in getOptionInfo
     * yields null.
     */
    static private ResourceBundle m_bundle;
    static private ResourceBundle m_bundle_def;

    static {
        try {
            m_bundle = ResourceBundle.getBundle("sqlj.mesg.SemanticOptionsText");
        } catch (MissingResourceException e1) {
            System.out.println("Warning: sqlj configuation file could not be found: sqlj.mesg.SemanticOptionsText");
        }
        try {
            m_bundle_def = ResourceBundle.getBundle("sqlj.mesg.SemanticDefaults");
        } catch (MissingResourceException e2) {
            System.out.println("Warning: sqlj configuation file could not be found: sqlj.mesg.SemanticDefaults");
        }
    }

  static public String[] getOptionInfo(String option) {
    String deflt=null;
    try {
        deflt = m_bundle_def.getString(option);
    } catch(Exception e){} // ignore
    // An empty default counts as no default, so the default word is left out for it as well.
    if (deflt!=null && deflt.equals("")) deflt=null;
    String range=null;
    try { range = m_bundle.getString(option+".range"); } 
    catch(Exception e){} // ignore
    String desc=null;
    try { desc = m_bundle.getString(option+".description"); }
    catch(Exception e){} // ignore
    String theword=null;
    try { theword = deflt==null?null:m_bundle.getString("default"); } 
    catch(Exception e) {} // ignore

    // The order is option, range, default, description, default word; an option with an empty
    // default gets null in both the third and the fifth slot.
    return new String[] {option, range, deflt, desc, theword};
  }
  
  static public String theWordDefault() {
    return m_bundle.getString("default");
  }
}
