/*
 * Checked exception carrying a message, for a translation started through the IDE interface that
 * failed.
 */
package sqlj.framework;

/** A translation started through the IDE interface failed. */
public class TranslationException extends Exception {
   public TranslationException(String message) {
      super(message);
   }
}
