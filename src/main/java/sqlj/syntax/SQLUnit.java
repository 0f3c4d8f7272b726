/*
 * Accumulates one embedded SQL statement as two texts built side by side: the SQL sent to the
 * database, where each host variable becomes a ? marker, and a readable copy for generated
 * comments, where a colon is followed by the bind expression's own text. Bind expressions are kept
 * in order in bindList and receive the unit's scope when added or when setScope runs. Marker
 * offsets are computed lazily from the SQL text and cached until addQuestionMark or setSQL clears
 * the cache.
 */
package sqlj.syntax;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.checker.SQLOperation;
import sqlj.framework.checker.SQLToken;
import sqlj.semantics.sql.SQLTokenizer;
import sqlj.util.Parselet;
import sqlj.util.io.ErrorLogger;

public class SQLUnit {

   SQLUnit() {
      isFetch = false;
      isSelect = false;
   }

   /**
    * A SELECT mark sets isSelect, and SELECT or FETCH sets isFetch, so every select is also a
    * fetch. The special tokens before the mark go into the text first.
    */
   SQLUnit(Token mark) {
      isSelect = (mark.kind == SqljParserConstants.SELECT);
      isFetch = (mark.kind == SqljParserConstants.FETCH) || isSelect;
      addToken(mark.specialToken);
   }

   void addToken(Token addMe) {
      // Recurses through the specialToken chain first, so preceding comments and spacing appear in
      // source order ahead of the token's own image.
      if (addMe != null) {
         addToken(addMe.specialToken);
         if (sqlStringBuffer.length() > 0) {
            sqlStringBuffer.append(addMe.image);
            javaCommentText.append(addMe.image);
         } else if (addMe.kind != SqljParserConstants.SQL_WS) { // white space is dropped while the SQL text is still empty
            sqlStringBuffer.append(addMe.image);
            javaCommentText.append(addMe.image);
         }
      }
   }

   /**
    * The marker is padded with spaces so it stays apart from neighbouring SQL words; clearing
    * markerList forces getMarkerPosition to rescan.
    */
   void addQuestionMark(Token quest) {
      if (quest != null)
         addToken(quest.specialToken);
      sqlStringBuffer.append(" ? ");
      javaCommentText.append(":");
      markerList = null;
   }

   public void addSpace() {
      sqlStringBuffer.append(" ");
   }

   public void setSQL(String sql) {
      sqlStringBuffer = new StringBuffer(sql);
      markerList = null;
   }
   boolean debug = false;

   /**
    * When debug is set, prints the SQL once and then clears the flag.
    */
   public String getSQL() {
      if (debug) {
         System.out.println("["+sqlStringBuffer.toString()+"]");
         debug = false;
      }
      return sqlStringBuffer.toString();
   }

   void getTextTo(StringBuffer out) {
      out.append(javaCommentText.toString());
   }

   void addBindExpr(BindExpr addMe) {
      bindList.addElement(addMe);
      if (addMe != null) {
         addMe.getTextTo(javaCommentText);
         addMe.setScope(scope);
      }
   }

   /**
    * The trailing space keeps the SQL that follows the INTO list apart from the text before it.
    */
   void addIntoBindExpr(
                         Token mark, IntoBindExpr into) {
      addToken(mark.specialToken);
      addBindExpr(into);
      sqlStringBuffer.append(" ");
   }

   public void prependBindExpr(BindExpr expr) {
      insertBindExprAt(expr, 1);
   }

   /**
    * pos is 1-based: pos 1 inserts at the front, as prependBindExpr does; pos must lie between 1
    * and the current size plus one, or insertElementAt throws.
    */
   public void insertBindExprAt(BindExpr expr, int pos) {
      bindList.insertElementAt(expr, pos - 1);
      if (expr != null)
         expr.setScope(scope);
   }

   public Enumeration getBindExprs() {
      return bindList.elements();
   }

   /**
    * Returns the first INTO expression in bind order, or null if there is none.
    */
   public IntoBindExpr getIntoBindExpr() {
      for (Enumeration binds = getBindExprs(); binds.hasMoreElements(); ) {
         BindExpr expr = (BindExpr)binds.nextElement();
         if (expr instanceof IntoBindExpr)
            return (IntoBindExpr)expr;
      }
      return null;
   }

   public ReturnBindExpr getReturnBindExpr() {
      for (Enumeration binds = getBindExprs(); binds.hasMoreElements(); ) {
         BindExpr expr = (BindExpr)binds.nextElement();
         if (expr instanceof ReturnBindExpr)
            return (ReturnBindExpr)expr;
      }
      return null;
   }

   /**
    * Counts only entries whose isVirtual is false, so an IntoBindExpr is skipped.
    */
   public int getNumActualBindExprs() {
      int result = 0;
      for (Enumeration binds = getBindExprs(); binds.hasMoreElements(); ) {
         BindExpr expr = (BindExpr)binds.nextElement();
         if (!expr.isVirtual())
            result++;
      }
      return result;
   }

   public void setOperationType(int operType) {
      this.operType = operType;
   }

   public int getOperationType() {
      return operType;
   }

   /**
    * markerNum is 1-based. The first call tokenizes the SQL text and caches the positions of
    * tokens of type 3; with two such tokens, markerNum 2 returns the second position, and
    * markerNum 3 or 0 returns -1 because the lookup fails.
    */
   public int getMarkerPosition(int markerNum) {
      if (markerList == null) {
         markerList = new Vector();
         SQLTokenizer stok = new SQLTokenizer(new ErrorLogger(),
                                sqlStringBuffer.toString());
         while (stok.hasMoreElements()) {
            SQLToken token = (SQLToken)stok.nextElement();
            if (token.tokenType() == 3)
               markerList.addElement(new Integer(token.tokenPosition()));
         }
      }
      try {
         return ((Integer)markerList.elementAt(markerNum-1)).intValue();
      } catch (Exception e) {
         return -1;
      }
   }

   Enumeration getTokenList() {
      throw new RuntimeException();
   }

   void setScope(Parselet scope) {
      this.scope = scope;
      // Each element is dispatched by its runtime type so that every kind receives the scope;
      // entries that match none of the types, including null, are skipped.
      for (Enumeration binds = getBindExprs(); binds.hasMoreElements(); ) {
         Object thing = binds.nextElement();
         if (thing instanceof Parselet) {
            ((Parselet)thing).setScope(this.scope);
         } else if (thing instanceof Elem) {
            ((Elem)thing).setScope(this.scope);
         } else if (thing instanceof BindExpr) {
            ((BindExpr)thing).setScope(this.scope);
         } else if (thing instanceof SQLUnit) {
            ((SQLUnit)thing).setScope(this.scope);
         }
      }
   }

   public void setDescriptor(Object desc) {
      this.descriptor = desc;
   }

   public Object getDescriptor() {
      return descriptor;
   }

   boolean isFetchStatement() {
      return isFetch;
   }

   boolean isSelectStatement() {
      return isSelect;
   }

   private StringBuffer sqlStringBuffer = new StringBuffer();
   private StringBuffer javaCommentText = new StringBuffer();
   Vector bindList = new Vector();
   Vector markerList;
   int operType = SQLOperation.UNKNOWN;
   private Object descriptor;
   private boolean isFetch;
   private boolean isSelect;
   private Parselet scope;
}
