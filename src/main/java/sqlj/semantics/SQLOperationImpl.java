/*
 * Holds one executable clause for the checkers: the SQL text with '?' markers, its host items in
 * marker order, and the result columns it expects. A checker categorises it through
 * setOperationCode and may rewrite host modes with setMode; signature() joins everything an online
 * check depends on into one string.
 */
package sqlj.semantics;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.HostItem;
import sqlj.framework.checker.SQLOperation;
import sqlj.semantics.sql.SQLTokenizer;
import sqlj.util.io.ErrorLogger;

/** The SQL of an executable clause with its host items and the Java types of its result columns. */
public class SQLOperationImpl implements SQLOperation {
   private String m_sql;
   /**
    * UNKNOWN until a checker categorises the SQL.
    */
   private int m_code = UNKNOWN;
   /**
    * Item objects in marker order; the public indexes start at 1.
    */
   private Vector m_items = new Vector();
   private JSClass m_result;
   private boolean m_into;
   private String[] m_colNames;
   private JSClass[] m_colTypes;
   private int m_resultIndex;
   private Object m_desc;

   /** A host expression (a '?' marker of the SQL). */
   static class Item implements HostItem {
      JSClass m_type;
      /**
       * Replaced by setMode, for example when a CALL check fills in a mode the clause left as 0.
       */
      int m_mode;
      String m_text;

      Item(JSClass type, int mode, String text) {
         m_type = type;
         m_mode = mode;
         m_text = text;
      }

      public JSClass getHostItemType() { return m_type; }
      public int getMode() { return m_mode; }
      public String getText() { return m_text; }
   }

   /** result: the target's type or null; into: the SQL had an INTO list. */
   SQLOperationImpl(String sql, JSClass result, boolean into) {
      m_sql = sql;
      m_result = result;
      m_into = into;
   }

   void addItem(JSClass type, int mode, String text) {
      m_items.addElement(new Item(type, mode, text));
   }

   /** The result columns the clause expects: names (null when by position) and Java types (null when unknown). */
   void setColumns(String[] names, JSClass[] types) {
      m_colNames = names;
      m_colTypes = types;
   }

   public boolean hasIntoList() { return m_into; }
   public String[] getColumnNames() { return m_colNames; }
   public JSClass[] getColumnTypes() { return m_colTypes; }

   /** Sets the mode (1 IN, 2 INOUT, 4 OUT) of host item i (from 1). */
   public void setMode(int i, int mode) {
      ((Item) m_items.elementAt(i - 1)).m_mode = mode;
   }

   /** What the result of an online check depends on besides the connection: SQL, host types and modes, columns. */
   String signature() {
      // Each part goes on its own line in a fixed order: the SQL, then type:mode for each host
      // item, then the result type and the INTO flag, then name and type for each column, with a
      // blank name when matching by position. Any difference in these gives a different string.
      StringBuffer b = new StringBuffer(m_sql);
      for (int i = 1; i <= hostItemCount(); i++)
         b.append('\n').append(hostItem(i).getHostItemType()).append(':').append(hostItem(i).getMode());
      b.append('\n').append(m_result).append(':').append(m_into);
      for (int i = 0; m_colTypes != null && i < m_colTypes.length; i++)
         b.append('\n').append(m_colNames == null ? "" : m_colNames[i]).append(' ').append(m_colTypes[i]);
      return b.toString();
   }

   public String getSQLString() { return m_sql; }
   public void setSQLString(String sql) { m_sql = sql; }
   /**
    * A new tokenizer on each call, so every enumeration starts at the first token of the current
    * SQL text; its errors go to a logger of its own.
    */
   public Enumeration tokens() { return new SQLTokenizer(new ErrorLogger(), m_sql); }
   public int getOperationCode() { return m_code; }
   public void setOperationCode(int opCode) { m_code = opCode; }
   public void setDescriptor(Object metaDatas) { m_desc = metaDatas; }
   public int hostItemCount() { return m_items.size(); }
   /**
    * 1-based: hostItem(1) is the item of the first marker.
    */
   public HostItem hostItem(int i) { return (HostItem) m_items.elementAt(i - 1); }
   public JSClass getResultType() { return m_result; }
   public void setResultParamIndex(int i) { m_resultIndex = i; }
   public int getResultParamIndex() { return m_resultIndex; }
}
