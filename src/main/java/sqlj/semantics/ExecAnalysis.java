/*
 * Analyses one executable clause. It first gathers the context, the return target, the INTO
 * targets and the host expressions into an SQLOperationImpl. It then takes the operation code and
 * the host item modes from a cached analysis or from the checker that ConnectionManager picks for
 * the context. With the code known, it stores it on the SQL unit, fills in modes left unspecified
 * from the option defaults, and checks that INTO targets, return targets and FETCH iterators fit
 * the statement kind. ClauseLog places every entry at the clause and keeps an online check's
 * messages for the cache.
 */
package sqlj.semantics;

import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLChecker;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.LogEntry;
import sqlj.framework.error.Position;
import sqlj.framework.error.Warning;
import sqlj.javac.ExpressionNode;
import sqlj.mesg.SemanticErrors;
import sqlj.syntax.CursorElem;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;
import sqlj.syntax.IntoBindExpr;
import sqlj.syntax.ReturnBindExpr;
import sqlj.syntax.SQLUnit;
import sqlj.syntax.Type;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/** Analysis of an executable clause: its kind, the modes of its host expressions, the rules on targets. */
public class ExecAnalysis implements SemanticAnalyzer {
   private ExecElem m_elem;
   private SemanticAnalyzerFactory m_saf;

   ExecAnalysis(ExecElem e, SemanticAnalyzerFactory saf) {
      m_elem = e;
      m_saf = saf;
   }

   public void analyze(ErrorLog log) {
      boolean verbose = m_saf.getVerbose(), cache = m_saf.getCacheing();
      ClauseLog cl = new ClauseLog(log, m_elem.getLine(), m_elem.getColumn());
      SQLUnit u = m_elem.getSQLUnit();
      ReturnBindExpr ret = u.getReturnBindExpr();
      IntoBindExpr into = u.getIntoBindExpr();
      // Null both when there is no return expression and when its type is unknown.
      JSClass target = ret == null ? null : type(ret.getParselet());

      // Stays null for a clause with no context or an invalid one, so getTag falls back to the
      // default options.
      String ctxName = null;
      if (m_elem.getContext() != null) {
         JSClass ct = type(m_elem.getContext());
         if (ct == null)
            cl.error(SemanticErrors.contextHasNoType());
         else if (!ct.implementsType("sqlj.runtime.ConnectionContext"))
            cl.error(SemanticErrors.contextNotConnectionContext(ct.getName()));
         else
            ctxName = ct.getName();
      }

      SQLOperationImpl op = new SQLOperationImpl(u.getSQL(), target, into != null);
      Vector binds = new Vector();
      // Only DirectBindExpr items become host items, so binds[i] is host item i+1 of op, which the
      // mode loop below relies on.
      for (Enumeration e = u.getBindExprs(); e.hasMoreElements(); ) {
         Object b = e.nextElement();
         if (b instanceof DirectBindExpr) {
            DirectBindExpr d = (DirectBindExpr) b;
            binds.addElement(d);
            op.addItem(type(d.getParselet()), d.getModality(), text(d.getParselet()));
         }
      }
      Vector intos = new Vector();
      // Targets with unknown types stay in the list as null, to be reported after the check.
      for (Enumeration e = into == null ? new Vector().elements() : into.getParselets(); e.hasMoreElements(); )
         intos.addElement(type((Parselet) e.nextElement()));
      JSClass[] intoTypes = (JSClass[]) intos.toArray(new JSClass[0]);
      CursorElem cursor = cursor(target);
      // Column information comes from the INTO targets (types only) or from a return target that
      // is an iterator declared in the source.
      if (into != null)
         op.setColumns(null, intoTypes);
      else if (cursor != null)
         op.setColumns(columnNames(cursor), columnTypes(cursor));

      // the check: from the cache, online or offline
      ConnectionManager cm = m_saf.m_cm;
      // The key joins the tag and the operation's signature with a newline; nothing is cached when
      // there is no tag, caching is off, or there is no cache map.
      String tag = cm.getTag(ctxName), key = null;
      AnalysisCache hit = null;
      if (tag != null && cache && m_saf.cachedAnalyses != null) {
         key = tag + "\n" + op.signature();
         hit = (AnalysisCache) m_saf.cachedAnalyses.get(key);
      }
      if (hit != null) {
         if (verbose) cl.addEntry(new Info(SemanticErrors.reusingCachedInfo()));
         hit.apply(op, cl);
      } else {
         SQLChecker checker = cm.getChecker(tag, cl);
         // Messages are collected only while the checker runs, and are stored only when the tag is
         // online, so offline results never enter the cache.
         cl.m_kept = new Vector();
         checker.check(cl, op);
         if (key != null && cm.isOnline(tag))
            m_saf.cachedAnalyses.put(key, new AnalysisCache(op, (String[]) cl.m_kept.toArray(new String[0])));
         cl.m_kept = null;
      }

      int code = op.getOperationCode();
      u.setOperationType(code);
      // Default modes by kind: function mode for VALUES, procedure mode for CALL, block mode for
      // BLOCK, otherwise 1.
      int def = code == SQLOperation.VALUES ? m_saf.getDefaultFunctionMode() : code == SQLOperation.CALL
         ? m_saf.getDefaultProcedureMode() : code == SQLOperation.BLOCK ? m_saf.getDefaultBlockMode() : 1;
      for (int i = 0; i < binds.size(); i++) {
         DirectBindExpr d = (DirectBindExpr) binds.elementAt(i);
         int mode = op.hostItem(i + 1).getMode();
         // A modality written in the source is kept; only 0 is replaced. Example: a CALL whose
         // item the checker leaves at 0, with procedure mode 2, becomes 2.
         if (d.getModality() == 0) d.setModality(mode == 0 ? def : mode);
         // An output host item must have a resolved type.
         if ((d.getModality() == 2 || d.getModality() == 4) && type(d.getParselet()) == null)
            cl.error(SemanticErrors.badHostItemType(i + 1, SemanticErrors.notValidAsOut(), text(d.getParselet())));
      }

      // targets
      if (into != null && code != SQLOperation.INTO && code != SQLOperation.FETCH)
         cl.error(SemanticErrors.intoOnlyInSelectFetch());
      for (int i = 0; i < intoTypes.length; i++)
         if (intoTypes[i] == null) cl.error(SemanticErrors.intoItemHasNoType(i + 1));
      // A query must be assigned to a non-abstract ResultSetIterator type, since the generated
      // code constructs it.
      if (code == SQLOperation.QUERY || code == SQLOperation.QUERY_FOR_UPDATE) {
         if (ret == null)
            cl.error(SemanticErrors.queryNotAssigned());
         else if (target == null)
            cl.error(SemanticErrors.iteratorExpected());
         else if (!target.implementsType("sqlj.runtime.ResultSetIterator") || target.getReflectedClass() != null
                  && Modifier.isAbstract(target.getReflectedClass().getModifiers()))   // the code does new Target(rs)
            cl.error(SemanticErrors.iteratorExpectedFound(target.getName()));
      } else if (ret != null) {
         // Only VALUES may return a value, and the target's type must be known.
         if (code == SQLOperation.CALL)
            cl.error(SemanticErrors.procedureReturnsValue());
         else if (code != SQLOperation.VALUES)
            cl.error(SemanticErrors.noReturnValue());
         else if (target == null)
            cl.error(SemanticErrors.targetHasNoType());
      } else if (code == SQLOperation.VALUES)
         cl.error(SemanticErrors.functionMustReturn());

      // For FETCH, the first host item is the iterator; its columns are compared with the INTO
      // targets only when it is declared in the source.
      if (code == SQLOperation.FETCH) {
         Parselet it = binds.size() == 0 ? null : ((DirectBindExpr) binds.elementAt(0)).getParselet();
         JSClass itType = type(it);
         if (it == null)
            cl.error(SemanticErrors.cursorExpected());
         else if (itType == null || !itType.implementsType("sqlj.runtime.PositionedIterator"))
            cl.error(SemanticErrors.cursorExpectedFound(text(it)));
         else if (cursor(itType) != null) {
            JSClass[] cols = columnTypes(cursor(itType));
            for (int i = 0; i < Math.max(cols.length, intoTypes.length); i++) {
               // The first index past either list reports the count mismatch once and stops.
               // Example: 3 columns and 2 targets give badIntoItem(3, 3).
               if (i >= cols.length || i >= intoTypes.length) {
                  cl.error(SemanticErrors.badIntoItem(i + 1, cols.length));
                  break;
               }
               // Null types were reported elsewhere, so they are skipped here.
               if (cols[i] != null && intoTypes[i] != null && !intoTypes[i].isAssignableFrom(cols[i]))
                  cl.error(SemanticErrors.intoTypeMismatch(i + 1, cols[i].getName(), intoTypes[i].getName()));
            }
         }
      }
   }

   // The Java type of an expression; null when unknown.
   private static JSClass type(Parselet p) {
      // Only a descriptor that is a JSClass counts as a type.
      TypeDescriptor d = p == null ? null : p.getDescriptor();
      return d instanceof JSClass ? (JSClass) d : null;
   }

   private static String text(Parselet p) {
      StringBuffer b = new StringBuffer();
      if (p instanceof ExpressionNode) ((ExpressionNode) p).getTextTo(b);
      // Empty for null or for a parselet that is not an ExpressionNode.
      return b.toString();
   }

   // The iterator declaration of a type declared in the source, or null.
   private static CursorElem cursor(JSClass t) {
      Object d = t == null ? null : t.getDeclaration();
      return d instanceof CursorElem ? (CursorElem) d : null;
   }

   private static String[] columnNames(CursorElem c) {
      // Positional iterators have no column names.
      if (!c.isByName()) return null;
      Vector v = new Vector();
      for (Enumeration e = c.getColumnNames(); e.hasMoreElements(); )
         v.addElement(e.nextElement());
      return (String[]) v.toArray(new String[0]);
   }

   // The iterator's column types in order; null for one that does not resolve (CursorAnalysis reports it).
   static JSClass[] columnTypes(CursorElem c) {
      Vector v = new Vector();
      Enumeration e = c.isByName() ? c.getColumnNames() : c.getColumnTypes();
      while (e.hasMoreElements()) {
         Object o = e.nextElement();
         Type t = c.isByName() ? c.getColumnType((String) o) : (Type) o;
         try {
            v.addElement(t.getClass(c.getScope()));
         } catch (Exception ex) {
            v.addElement(null);
         }
      }
      return (JSClass[]) v.toArray(new JSClass[0]);
   }

   /** Puts entries at the clause's position; keeps the errors and warnings of a check while m_kept is set. */
   static class ClauseLog implements ErrorLog {
      private ErrorLog m_log;
      private int m_line, m_col;
      Vector m_kept;

      ClauseLog(ErrorLog log, int line, int col) {
         m_log = log;
         m_line = line;
         m_col = col;
      }

      void error(String msg) { addEntry(new JSError(msg)); }

      public void addEntry(LogEntry e) {
         if (m_kept != null && (e instanceof JSError || e instanceof Warning))
            m_kept.addElement((e instanceof JSError ? "E" : "W") + e.getMessage());
         m_log.addEntry(e, m_line, m_col);
      }
      /**
       * Entries with an explicit position skip both the clause position and the kept list.
       */
      public void addEntry(LogEntry e, int line, int col) { m_log.addEntry(e, line, col); }
      public void addEntryRegion(LogEntry e, int sl, int sc, int el, int ec) { m_log.addEntryRegion(e, sl, sc, el, ec); }
      public int errorCount() { return m_log.errorCount(); }
      public void incErrorCount() { m_log.incErrorCount(); }
      public int warningCount() { return m_log.warningCount(); }
      public void incWarningCount() { m_log.incWarningCount(); }
      public void setFileName(String fileName) { m_log.setFileName(fileName); }
      public String getFileName() { return m_log.getFileName(); }
      public Position getDefaultRegion() { return m_log.getDefaultRegion(); }
   }
}
