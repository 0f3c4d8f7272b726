/*
 * Builds the translator driver's texts from the bundle TranslatorErrorsText: file and option
 * errors, the usage help and the closing error and warning counts. Each public method passes a
 * fixed key and an Object array to msg. msg loads the bundle on first use into a static field and
 * formats the pattern with MessageFormat. A missing bundle or key gives a fixed text and never an
 * exception.
 */
package sqlj.mesg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
** This class provides the messages of the translator driver:
** file handling, options, help and the closing summary.
**
** The message text is obtained from a file that contains
** a Java resource bundle.
**/

public class TranslatorErrors {

  //////////////////////////////////////////////////////////////////
  // Error message infrastructure.

  static private ResourceBundle b;
  static private final String fileName =
    "sqlj.mesg.TranslatorErrorsText";

  /**
   * Shared empty argument array; if a pattern used with it still held {0}, MessageFormat would
   * leave "{0}" in the output unchanged.
   */
  static private final Object[] noargs = {};

  /** Loads the bundle once; a missing bundle or key gives a fixed text instead of throwing. */
  static private String msg(String bundleName, String keyword, Object[] args) {
    // b stays null after a failed load, so the next call tries again.
    if (b==null)
      try {
        b = ResourceBundle.getBundle(bundleName);
      } catch (Exception e) {
        return "Error: file '"+bundleName+"' is missing.";
      }
    try {
      // Patterns are used as given, without the apostrophe doubling that SemanticErrors does, so
      // an apostrophe in a TranslatorErrorsText text would start a quoted section; none of the
      // texts holds one.
      return MessageFormat.format(b.getString(keyword),args);
    } catch (Exception e) {
        // Also reached when a pattern is malformed, since every exception is caught.
        return "Message ["+keyword+"] not found in file '"+fileName+"'.";
    }
  }

  /**
   * Every public method goes through this overload, so all keys are looked up in
   * TranslatorErrorsText.
   */
  static private String msg(String keyword, Object [] args) {
    return msg(fileName,keyword,args);
  }


  //////////////////////////////////////////////////////////////////
  // Message calls.
  // Each method is commented with its english text.

  /**
   * unknown option "{0}" (from {1})
   */
  static public String unknown_option(String name, String location) {
    // The option name fills {0} and the location it was set from fills {1}.
    return msg("t1", new Object[] {name, location});
  }

  /**
   * cannot read property file {0}
   */
  static public String bad_property_file(String file) {
    return msg("t2", new Object[] {file});
  }

  /**
   * option {0} cannot be tagged with a context ({1})
   */
  static public String option_not_taggable(String option, String tag) {
    return msg("t3", new Object[] {option, tag});
  }

  /**
   * input file {0} must end in .sqlj or .java
   */
  static public String illegal_input_extension(String file) {
    return msg("t4", new Object[] {file});
  }

  /**
   * cannot read input file {0}
   */
  static public String input_file_not_readable(String file) {
    return msg("t5", new Object[] {file});
  }

  /**
   * input file {0} not found
   */
  static public String input_file_not_found(String file) {
    return msg("t6", new Object[] {file});
  }

  /**
   * unsupported file encoding
   */
  static public String unsupported_file_encoding() {
    return msg("t7", noargs);
  }

  /**
   * unsupported file encoding {0}
   */
  static public String unsupported_file_encoding(String encoding) {
    // Overload of the no-argument form with its own key, t8, so that the encoding can be named.
    return msg("t8", new Object[] {encoding});
  }

  /**
   * cannot create output directory {0}
   */
  static public String cannot_create_package_dir(String dir) {
    return msg("t9", new Object[] {dir});
  }

  /**
   * cannot create output file {0}
   */
  static public String cannot_create_output_file(String file) {
    return msg("t10", new Object[] {file});
  }

  /**
   * class {0} is already defined
   */
  static public String classAlreadyDefined(String name) {
    return msg("t11", new Object[] {name});
  }

  /**
   * unexpected error in the translator:
   */
  static public String unexpected_error() {
    return msg("t12", noargs);
  }

  /**
   * exception caught: {0}
   */
  static public String exceptionCaught(String exception) {
    return msg("t13", new Object[] {exception});
  }

  /**
   * usage: {0} [options] file1.sqlj [file2.java] ...
   */
  static public String synopsis(String prog) {
    return msg("t14", new Object[] {prog});
  }

  /**
   * where options include:
   */
  static public String options() {
    return msg("t15", noargs);
  }

  /**
   * name:
   */
  static public String name() {
    return msg("t16", noargs);
  }

  /**
   * type:
   */
  static public String type() {
    return msg("t17", noargs);
  }

  /**
   * value:
   */
  static public String value() {
    return msg("t18", noargs);
  }

  /**
   * description:
   */
  static public String description() {
    return msg("t19", noargs);
  }

  /**
   * set from:
   */
  static public String setFrom() {
    return msg("t20", noargs);
  }

  /**
   * Total
   */
  static public String total() {
    // This and the following methods return fixed words with no placeholders, each formatted with
    // noargs.
    return msg("t21", noargs);
  }

  /**
   * 1 error
   */
  static public String oneError() {
    return msg("t22", noargs);
  }

  /**
   * errors
   */
  static public String errors() {
    return msg("t23", noargs);
  }

  /**
   * and
   */
  static public String and() {
    return msg("t24", noargs);
  }

  /**
   * and 1 warning
   */
  static public String andOneWarning() {
    return msg("t25", noargs);
  }

  /**
   * 1 warning
   */
  static public String oneWarning() {
    return msg("t26", noargs);
  }

  /**
   * warnings
   */
  static public String warnings() {
    return msg("t27", noargs);
  }

  /**
   * host expression expected after ":"
   */
  static public String host_expression_expected() {
    // The colon sits inside double quotes, which MessageFormat prints as they are.
    return msg("t28", noargs);
  }
}
