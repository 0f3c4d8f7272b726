/*
 * Thrown by parsing, and rethrown from Translator.addUnit.
 */
package sqlj.util;

/** A parse failure in a translation unit; the message says what went wrong. */
public class ParseException extends Exception {
   public ParseException(String message) {
      super(message);
   }
}
