/*
 * Collects option info rows in insertion order; getInfo returns a new outer array on each call
 * that holds the same row arrays.
 */
package sqlj.framework.options;

import java.util.Vector;

/** Collects option info rows. */
public class OptionInfoArray {
   private Vector m_rows = new Vector();

   public void addInfo(String[] row) {
      m_rows.addElement(row);
   }

   public String[][] getInfo() {
      String[][] rows = new String[m_rows.size()][];
      m_rows.copyInto(rows);
      return rows;
   }
}
