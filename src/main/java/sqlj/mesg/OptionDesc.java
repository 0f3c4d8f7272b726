/*
 * Returns the localized one-line descriptions of the translator's options, read from the bundle
 * OptionDescText. Each public method passes a fixed key with an empty argument array to msg. msg
 * loads the bundle once into a static field and formats the text with MessageFormat, and a missing
 * bundle or key yields a fixed error text instead.
 */
package sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
** This class provides the descriptions of the options
** and the option location texts.
**
** The message text is obtained from a file that contains
** a Java resource bundle.
**/

public class OptionDesc {

  //////////////////////////////////////////////////////////////////
  // Error message infrastructure.

  static private ResourceBundle b;
  static private final String fileName =
    "sqlj.mesg.OptionDescText";

  /**
   * Shared empty argument array, since none of the option texts in OptionDescText has a
   * placeholder.
   */
  static private final Object[] noargs = {};

  /** Loads the bundle once; a missing bundle or key gives a fixed text instead of throwing. */
  static private String msg(String bundleName, String keyword, Object[] args) {
    // b is set only when a load succeeds, so after a failed load every later call retries
    // getBundle.
    if (b==null)
      try {
        b = ResourceBundle.getBundle(bundleName);
      } catch (Exception e) {
        return "Error: file '"+bundleName+"' is missing.";
      }
    try {
      // Even with no arguments the text passes through MessageFormat, so an apostrophe in it would
      // be read as quoting.
      return MessageFormat.format(b.getString(keyword),args);
    } catch (Exception e) {
        return "Message ["+keyword+"] not found in file '"+fileName+"'.";
    }
  }

  /**
   * All public methods use this overload, so every key is looked up in OptionDescText.
   */
  static private String msg(String keyword, Object [] args) {
    return msg(fileName,keyword,args);
  }


  //////////////////////////////////////////////////////////////////
  // Message calls.
  // Each method is commented with its english text.

  /**
   * command line
   */
  static public String command_line() {
    return msg("o1", noargs);
  }

  /**
   * print a synopsis of the options
   */
  static public String compiler_help() {
    return msg("o2", noargs);
  }

  /**
   * print the translator version
   */
  static public String compiler_version() {
    return msg("o3", noargs);
  }

  /**
   * property file to read more options from
   */
  static public String compiler_props() {
    return msg("o4", noargs);
  }

  /**
   * output directory for generated Java files
   */
  static public String dir_description() {
    return msg("o5", noargs);
  }

  /**
   * output directory for profiles and class files
   */
  static public String d_description() {
    return msg("o6", noargs);
  }

  /**
   * encoding of the input and output files
   */
  static public String encoding_description() {
    return msg("o7", noargs);
  }
}
