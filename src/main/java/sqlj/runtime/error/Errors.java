/*
 * Turns a message key and its arguments into a thrown SQLException carrying the given SQL state.
 */
package sqlj.runtime.error;

import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** Base of the runtime message classes: raises keyed errors as SQLExceptions. */
public class Errors
{
  /** Throws an SQLException with the bundle's text for key, or "key: args" when there is none. */
  public static void raiseError(String sqlState, ResourceBundle bundle, String key, Object... args)
    throws SQLException
  {
    String text = null;
    try
    {
      if (bundle != null) text = MessageFormat.format(bundle.getString(key), args);
    }
    catch (MissingResourceException e) { }
    // Fallback when the bundle is null or lacks the key: key "e1" with args 5 and "x" gives "e1:
    // 5, x", and with no args just "e1:".
    if (text == null)
    {
      StringBuffer b = new StringBuffer(key).append(':');
      for (int i = 0; i < args.length; i++) b.append(i == 0 ? " " : ", ").append(args[i]);
      text = b.toString();
    }
    throw new SQLException(text, sqlState);
  }
}
