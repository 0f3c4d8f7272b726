/*
 * Log entry that keeps LogEntry's default prefix.
 */
package sqlj.framework.error;

/** An informational log entry. */
public class Info extends LogEntry {
   public Info(Object message) {
      super(message);
   }
}
