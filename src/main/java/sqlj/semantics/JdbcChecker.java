/*
 * Adds database checks to the offline categorisation. check lets the superclass set the operation
 * code, then prepares the SQL so the driver rejects what it cannot parse. A CALL first has its
 * procedure resolved and its host modes matched, and queries and SELECT INTO have their described
 * columns compared with the expected Java types. The SimpleCheckerImpl helper does the describing
 * and the lookups, using the options and type properties given to init.
 */
package sqlj.semantics;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.framework.checker.SQLTypeProperties;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.mesg.SemanticErrors;
import sqlj.runtime.profile.RTResultSet;
import sqlj.semantics.sql.CheckerOptions;
import sqlj.semantics.sql.SQLMisc;
import sqlj.semantics.sql.SimpleCheckerImpl;

/** The default online checker: categorises, prepares each statement, describes queries and procedure calls. */
public class JdbcChecker extends OfflineChecker {
   /**
    * Null turns online checking off; check then stops after categorising.
    */
   private Connection m_con;
   private SimpleCheckerImpl m_sc = new SimpleCheckerImpl();

   public void init(Connection con, CheckerOptions co, SQLTypeProperties tp) {
      super.init(con, co, tp);
      m_con = con;
      m_sc.setCheckerOptions(co);
      m_sc.setSQLTypeProperties(tp);
   }

   public void check(ErrorLog log, SQLOperation op) {
      // Runs first, because every test below reads the code it sets.
      super.check(log, op);
      int code = op.getOperationCode();
      // FETCH, COMMIT and ROLLBACK are never sent to the database.
      if (m_con == null || code == SQLOperation.FETCH || code == SQLOperation.COMMIT
          || code == SQLOperation.ROLLBACK)
         return;
      try {
         // An unknown procedure is reported by checkCall and not prepared.
         if (code == SQLOperation.CALL && !checkCall(log, (SQLOperationImpl) op)) return;
         // Preparing only lets the driver parse the SQL; the statement is closed without being
         // executed, and a rejection arrives as the SQLException below.
         PreparedStatement ps = code == SQLOperation.CALL ? m_con.prepareCall(op.getSQLString())
            : m_con.prepareStatement(op.getSQLString());
         ps.close();
         if (code == SQLOperation.QUERY || code == SQLOperation.QUERY_FOR_UPDATE || code == SQLOperation.INTO)
            checkColumns(log, (SQLOperationImpl) op);
      } catch (SQLException e) {
         // Any driver failure ends this operation's check with one error carrying the driver's
         // message.
         log.addEntry(new JSError(SemanticErrors.unableToAnalyze(e.getMessage())));
      }
   }

   // Holds the described columns against the iterator's or the INTO list's.
   private void checkColumns(ErrorLog log, SQLOperationImpl op) throws SQLException {
      String[] names = op.getColumnNames();
      JSClass[] types = op.getColumnTypes();
      if (types == null) return;
      ResultSetMetaData md = m_sc.describeResultSet(log, m_con, op);
      if (md == null) return;
      int n = md.getColumnCount();
      boolean[] used = new boolean[n + 1];
      for (int i = 0; i < types.length; i++) {
         String tn = types[i] == null ? "?" : types[i].getName();
         int col = i + 1;
         if (names != null) {
            // By name, labels are searched from the last column down, ignoring case, so of two
            // equal labels the higher-numbered column wins; col ends at 0 when none matches.
            for (col = n; col > 0 && !md.getColumnLabel(col).equalsIgnoreCase(names[i]); col--) ;
            if (col == 0) {
               log.addEntry(new JSError(SemanticErrors.columnNotFound(names[i], tn)));
               continue;
            }
         } else if (col > n) {
            // For example, 3 types against 2 columns: the third type gets onlyNColumns(3, type,
            // 2).
            log.addEntry(new JSError(n == 1 ? SemanticErrors.onlyOneColumn(col, tn)
                                     : SemanticErrors.onlyNColumns(col, tn, n)));
            continue;
         }
         // Marked before the type test, so a column matched by an unknown type still counts as
         // used.
         used[col] = true;
         if (types[i] == null) continue;
         String label = md.getColumnLabel(col), db = md.getColumnTypeName(col);
         // Incompatibility is always an error; the other two verdicts warn only when their option
         // is on.
         int c = m_tp.compare(types[i], md.getColumnType(col));
         if (c == SQLTypeProperties.INCOMPATIBLE)
            log.addEntry(new JSError(SemanticErrors.conversionIncompatible(tn, label, db)));
         else if (c == SQLTypeProperties.NOT_PORTABLE && m_co.getPortable())
            log.addEntry(new Warning(SemanticErrors.conversionNotPortable(tn, label, db)));
         else if (c == SQLTypeProperties.PRECISION && m_co.getPrecision())
            log.addEntry(new Warning(SemanticErrors.precisionLoss(tn, label, db)));
         // A primitive cannot hold SQL NULL, so a column not known to be non-null warns when the
         // nulls option is on.
         if (types[i].isPrimitive() && md.isNullable(col) != ResultSetMetaData.columnNoNulls && m_co.getNulls())
            log.addEntry(new Warning(SemanticErrors.columnNullable(label, tn)));
      }
      // Unused columns are reported only for by-name matching, and only under the strict option.
      for (int col = 1; names != null && col <= n; col++)
         if (!used[col] && m_co.getStrict())
            log.addEntry(new Warning(SemanticErrors.columnNotUsed(md.getColumnLabel(col), md.getColumnTypeName(col))));
   }

   // Gives host items without a mode the procedure's parameter modes; reports modes that disagree. False: no such procedure.
   private boolean checkCall(ErrorLog log, SQLOperationImpl op) throws SQLException {
      Vector name = new Vector();
      Enumeration e = op.tokens();
      e.nextElement(); // CALL
      SQLToken t = null;
      // t keeps the last token read; it is "(" only when an argument list follows the name.
      while (e.hasMoreElements() && !(t = (SQLToken) e.nextElement()).tokenText().equals("("))
         name.addElement(t);
      // the host item of each argument that is a lone marker, else 0
      Vector args = new Vector();
      int depth = 0, marker = 0, item = 0, parts = 0;
      boolean open = t != null && t.tokenText().equals("(");
      while (open && e.hasMoreElements()) {
         t = (SQLToken) e.nextElement();
         String s = t.tokenText();
         // A comma or ')' at depth 0 ends an argument. For CALL p(?, 5, ? + 1), args becomes 1, 0,
         // 0: a lone marker, then no marker, then marker 2 among three tokens.
         if (depth == 0 && (s.equals(",") || s.equals(")"))) {
            if (parts > 0) args.addElement(new Integer(parts == 1 ? item : 0));
            if (s.equals(")")) break;
            parts = item = 0;
            continue;
         }
         if (s.equals("(")) depth++;
         if (s.equals(")")) depth--;
         // Each token of type 3 takes the next host-item number, in text order.
         if (t.tokenType() == 3) item = ++marker;
         parts++;
      }
      String proc = SQLMisc.sqlCasing(name.elements());
      // Kept so that an error the helper already logged is not repeated as procedure-not-found.
      int errors = log.errorCount();
      Enumeration procs = m_sc.getProcedureColumns(log, m_con, name);
      if (procs == null) {
         if (log.errorCount() == errors) log.addEntry(new JSError(SemanticErrors.procedureNotFound(proc)));
         return false;
      }
      Vector modes = null;
      // Keeps the first candidate's modes, replaced by the first candidate whose count equals the
      // argument count. For example, candidates of 3 and 2 parameters with 2 arguments give the
      // second.
      while (procs.hasMoreElements() && (modes == null || modes.size() != args.size())) {
         RTResultSet rs = (RTResultSet) procs.nextElement();
         Vector m = new Vector();
         while (rs != null && rs.next()) {
            int mode = ((Number) rs.getObject("COLUMN_TYPE", Integer.class)).intValue();
            // Only modes 1, 2 and 4 count as parameters.
            if (mode == 1 || mode == 2 || mode == 4) m.addElement(new Integer(mode));
         }
         if (modes == null || m.size() == args.size()) modes = m;
      }
      for (int p = 0; p < args.size() && p < modes.size(); p++) {
         int k = ((Integer) args.elementAt(p)).intValue();
         if (k == 0) continue;
         int dbMode = ((Integer) modes.elementAt(p)).intValue(), mode = op.hostItem(k).getMode();
         // A host item without a mode (0) takes the database's mode; a differing explicit mode is
         // an error naming the 1-based position.
         if (mode == 0)
            op.setMode(k, dbMode);
         else if (mode != dbMode)
            log.addEntry(new JSError(dbMode == 4 ? SemanticErrors.requiresOut(p + 1, proc)
               : dbMode == 1 ? SemanticErrors.requiresIn(p + 1, proc) : SemanticErrors.requiresInout(p + 1, proc)));
      }
      return true;
   }
}
