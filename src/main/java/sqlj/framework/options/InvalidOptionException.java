/*
 * Checked exception for a rejected option value, with or without a message.
 */
package sqlj.framework.options;

/** An option value was rejected; the details are in the error log. */
public class InvalidOptionException extends Exception {
   public InvalidOptionException() {
   }

   public InvalidOptionException(String message) {
      super(message);
   }
}
