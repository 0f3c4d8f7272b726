/*
 * A component that reads its settings from a PropertyList, logging problems, and describes its
 * options as rows.
 */
package sqlj.framework.options;

import sqlj.framework.error.ErrorLog;

/** A part that takes options. */
public interface HasOptions {
   void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException;

   /** Rows of {name, type or range, value, description, where the value was set}. */
   String[][] getOptionInfo();
}
