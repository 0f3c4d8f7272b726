package sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
** This class provides the messages used when converting
** ser profiles into classes.
**
** The message text is obtained from a file that contains
** a Java resource bundle.
**/

public class SerProfileToClassErrors {

  //////////////////////////////////////////////////////////////////
  // Error message infrastructure.

  static private ResourceBundle b;
  /**
   * Bundle base name; also quoted in the not-found message, so a failed lookup names the file to
   * check.
   */
  static private final String fileName =
    "sqlj.mesg.SerProfileToClassErrorsText";

  /**
   * Shared empty argument array for messages that have no placeholders.
   */
  static private final Object[] noargs = {};
  
  /**
   * Loads the bundle lazily on first use and keeps it in b; later calls reuse it whatever
   * bundleName is passed. If loading fails, b stays null, so every call retries and returns the
   * fixed missing-file text instead of throwing.
   */
  static private String msg(String bundleName, String keyword, Object[] args) {
    if (b==null)
      try {
        b = ResourceBundle.getBundle(bundleName);
      } catch (Exception e) {
        return "Error: file 'sqlj.mesg.SerProfileToClassErrorsText' is missing.";
      }
    try {
      // The text is a MessageFormat pattern: {0} and {1} are filled from args, and a single quote
      // in the text must be doubled. A missing key throws here and yields the not-found text, e.g.
      // "Message [m14] not found in file ...".
      return MessageFormat.format(b.getString(keyword),args);
    } catch (Exception e) {
        return "Message ["+keyword+"] not found in file '"+fileName+"'.";
    }
  }

  static private String msg(String keyword, Object [] args) {
    return msg(fileName,keyword,args);
  }


  //////////////////////////////////////////////////////////////////
  // Message calls.
  // Each method is commented with its english text.

  /**
   * unrecognized option: {0}
   */
  static public String unknown_option(String opt) {
    // Keys m1 to m13 must match the entries in SerProfileToClassErrorsText and in each locale
    // bundle.
    return msg("m1", new Object[] {opt});
  }

  /**
   * cannot remove java file without first compiling it
   */
  static public String compile_before_removing() {
    return msg("m2", noargs);
  }

  /**
   * cannot specify both {0} and {1} options
   */
  static public String incompatible_options(String opt1, String opt2) {
    return msg("m3", new Object[] {opt1, opt2});
  }

  /**
   * converting profile {0}
   */
  static public String converting_profile(String profile) {
    return msg("m4", new Object[] {profile});
  }

  /**
   * compiling {0}
   */
  static public String compiling(String java) {
    return msg("m5", new Object[] {java});
  }

  /**
   * deleting {0}
   */
  static public String deleting(String java) {
    return msg("m6", new Object[] {java});
  }

  /**
   * moving {0} to {1}
   */
  static public String moving(String ser, String newser) {
    return msg("m7", new Object[] {ser,newser});
  }

  /**
   * error converting profile: {0}
   */
  static public String conversion_error(String message) {
    return msg("m8", new Object[] {message});
  }

  /**
   * usage
   */
  static public String usage() {
    return msg("m9", noargs);
  }

  /**
   * do not compile resulting java file
   */
  static public String no_compile_desc() {
    return msg("m10", noargs);
  }

  /**
   * remove java file after compiling it
   */
  static public String remove_java_desc() {
    return msg("m11", noargs);
  }

  /**
   * remove ser file after converting it
   */
  static public String remove_ser_desc() {
    return msg("m12", noargs);
  }

  /**
   * rename (move) ser file after converting it (appends "{0}")
   */
  static public String rename_desc(String new_suffix) {
    return msg("m13", new Object[] {new_suffix});
  }
}
