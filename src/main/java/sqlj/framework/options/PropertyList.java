/*
 * Option values with the place each was set. Reading a value through getProperty marks its name,
 * which lets propertyNames(false) list the names nobody has read.
 */
package sqlj.framework.options;

import java.util.Enumeration;

/** Named option values with the place each was set. */
public interface PropertyList {
   /** The value, or null; the name counts as read from then on. */
   String getProperty(String name);
   String getPropertyLocation(String name);
   Enumeration propertyNames();
   /** With false: only the names nobody has read yet. */
   Enumeration propertyNames(boolean all);
}
