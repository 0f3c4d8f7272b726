/*
 * Checks the column types of an iterator declaration, named or positional. An error is logged at
 * the declaration's position for a type that does not resolve or that getSQLType maps to OTHER.
 */
package sqlj.semantics;

import java.sql.Types;
import java.util.Enumeration;

import sqlj.framework.JSClass;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.mesg.SemanticErrors;
import sqlj.syntax.CursorElem;
import sqlj.syntax.Type;

/** Analysis of an iterator declaration: each column type is a Java type the runtime can read. */
public class CursorAnalysis implements SemanticAnalyzer {
   private CursorElem m_elem;
   private SemanticAnalyzerFactory m_saf;

   CursorAnalysis(CursorElem e, SemanticAnalyzerFactory saf) {
      m_elem = e;
      m_saf = saf;
   }

   public void analyze(ErrorLog log) {
      boolean byName = m_elem.isByName();
      Enumeration e = byName ? m_elem.getColumnNames() : m_elem.getColumnTypes();
      for (int i = 1; e.hasMoreElements(); i++) {
         Object o = e.nextElement();
         Type t = byName ? m_elem.getColumnType((String) o) : (Type) o;
         // Positional columns appear in messages as "#1", "#2" and so on.
         String column = byName ? (String) o : "#" + i;
         JSClass c = null;
         // A ClassNotFoundException leaves c null, which is then reported as a type that is not
         // Java.
         try {
            c = t.getClass(m_elem.getScope());
         } catch (ClassNotFoundException ex) {
         }
         // A failure to resolve is reported alone; only a resolved class is tested for a Types
         // code.
         if (c == null)
            log.addEntry(new JSError(SemanticErrors.columnTypeNotJava(column, t.getName())),
                         m_elem.getLine(), m_elem.getColumn());
         else if (m_saf.m_tp.getSQLType(c) == Types.OTHER)
            log.addEntry(new JSError(SemanticErrors.columnTypeNotSupported(column, c.getName())),
                         m_elem.getLine(), m_elem.getColumn());
      }
   }
}
