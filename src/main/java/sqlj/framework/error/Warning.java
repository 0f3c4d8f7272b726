/*
 * Log entry whose prefix is set to "Warning".
 */
package sqlj.framework.error;

/** A log entry of kind warning. */
public class Warning extends LogEntry {
   public Warning(Object message) {
      super(message);
      prefix = "Warning";
   }
}
