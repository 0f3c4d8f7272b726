/*
 * Log entry whose prefix is set to "Error".
 */
package sqlj.framework.error;

/** A log entry of kind error. */
public class JSError extends LogEntry {
   public JSError(Object message) {
      super(message);
      prefix = "Error";
   }
}
