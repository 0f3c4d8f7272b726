/*
 * Combines HasOptions parts in the order they were added. setOptions hands the same list and log
 * to each part in turn, and getOptionInfo concatenates their rows in that order.
 */
package sqlj.framework.options;

import java.util.Vector;

import sqlj.framework.error.ErrorLog;

/** The options of several parts taken together. */
public class OptionGroup implements HasOptions {
   private Vector m_parts = new Vector();

   public void addElement(HasOptions part) {
      m_parts.addElement(part);
   }

   /** Every part sees the options; the first rejection is thrown after all have run. */
   public void setOptions(PropertyList options, ErrorLog log) throws InvalidOptionException {
      InvalidOptionException first = null;
      for (int i = 0; i < m_parts.size(); i++)
         try {
            ((HasOptions) m_parts.elementAt(i)).setOptions(options, log);
         }
         catch (InvalidOptionException e) {
            // Later rejections are discarded; only the first is rethrown.
            if (first == null)
               first = e;
         }
      if (first != null)
         throw first;
   }

   public String[][] getOptionInfo() {
      OptionInfoArray all = new OptionInfoArray();
      for (int i = 0; i < m_parts.size(); i++) {
         String[][] rows = ((HasOptions) m_parts.elementAt(i)).getOptionInfo();
         for (int j = 0; j < rows.length; j++)
            all.addInfo(rows[j]);
      }
      return all.getInfo();
   }
}
