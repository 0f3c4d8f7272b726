/*
 * Translates one executable SQL clause. generate sorts the clause's bind expressions into
 * parameters, INTO targets and a return target. It then adds an entry for the SQL text, operation
 * kind, parameter types and modes and result types to the Profile held as the defining unit's
 * info. Finally it writes one braced block that gets the RTStatement for that entry, runs it with
 * the parameters as an Object array, and assigns results and OUT values back to the host
 * expressions.
 */
package sqlj.codegen;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.JSClass;
import sqlj.framework.checker.SQLOperation;
import sqlj.runtime.profile.Profile;
import sqlj.syntax.ClassElem;
import sqlj.syntax.DirectBindExpr;
import sqlj.syntax.ExecElem;
import sqlj.syntax.IntoBindExpr;
import sqlj.syntax.ReturnBindExpr;
import sqlj.syntax.SQLUnit;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;

/** An executable clause: adds its profile entry and writes the block that runs it. */
class ExecParselet extends ClauseParselet {

   ExecParselet(ExecElem e, Object info) {
      super(e, info);
   }

   public boolean generate(OutputContext out) throws IOException {
      ExecElem e = (ExecElem)m_elem;
      SQLUnit su = e.getSQLUnit();
      int kind = su.getOperationType();
      Vector params = new Vector(), targets = new Vector();   // DirectBindExprs; INTO / VALUES targets
      Parselet ret = null;
      for (Enumeration b = su.getBindExprs(); b.hasMoreElements(); ) {
         Object x = b.nextElement();
         if (x instanceof DirectBindExpr)
            params.addElement(x);
         else if (x instanceof ReturnBindExpr)
            ret = ((ReturnBindExpr)x).getParselet();
         else if (x instanceof IntoBindExpr)
            for (Enumeration i = ((IntoBindExpr)x).getParselets(); i.hasMoreElements(); )
               targets.addElement(i.nextElement());
      }
      // The return target of a query receives a new iterator built from executeQuery; any other
      // return target is treated as one more result, after the INTO targets.
      boolean iter = ret != null && (kind == SQLOperation.QUERY || kind == SQLOperation.QUERY_FOR_UPDATE);
      if (ret != null && !iter)
         targets.addElement(ret);
      int n = params.size();
      String[] types = new String[n];
      int[] modes = new int[n];
      StringBuffer args = new StringBuffer(), outs = new StringBuffer(), sets = new StringBuffer();
      for (int i = 0; i < n; i++) {
         DirectBindExpr d = (DirectBindExpr)params.elementAt(i);
         Parselet p = d.getParselet();
         // Modality 0 (unknown) is treated as 1, IN; the codes follow HostItem: 1 IN, 2 INOUT, 4
         // OUT.
         modes[i] = d.getModality() == 0 ? 1 : d.getModality();
         types[i] = typeName(p, false);
         // OUT-only parameters pass null, and all others pass the expression in parentheses.
         // Example: a as IN and b as OUT give " (a), null", so the call becomes "(new Object[] {
         // (a), null })".
         args.append(i == 0 ? " " : ", ").append(modes[i] == 4 ? "null" : "(" + text(p) + ")");
         // INOUT and OUT parameters are read back after execution through getOut with the 1-based
         // parameter position.
         if (modes[i] != 1)
            outs.append(assign(p, "__sJT_st.getOut(" + (i + 1) + ")"));
      }
      String[] results = new String[targets.size()];
      for (int i = 0; i < results.length; i++) {
         Parselet t = (Parselet)targets.elementAt(i);
         results[i] = typeName(t, false);
         sets.append(assign(t, "__sJT_r[" + i + "]"));
      }
      Profile prof = (Profile)getDefiningUnit().getInfo();
      // The returned entry index selects the statement at run time, so parameters and results must
      // be in the order given here.
      int index = prof.addEntry(su.getSQL(), kind, types, modes, results);
      // FETCH passes a null context; otherwise the clause's context expression is used, or the
      // default context when none is given.
      String ctx = kind == SQLOperation.FETCH ? "null" : e.getContext() == null
         ? "sqlj.runtime.ref.DefaultContext.getDefaultContext()" : "(" + text(e.getContext()) + ")";
      String call = "(new Object[] {" + args + " })";
      StringBuffer w = new StringBuffer("{ sqlj.runtime.profile.RTStatement __sJT_st = ");
      // The profile's name serves as the class on which get() is called.
      w.append(prof.getName()).append(".get().getStatement(").append(ctx).append(", ").append(index).append(");");
      if (iter)
         w.append(' ').append(text(ret)).append(" = new ").append(iteratorName(ret)).append("(__sJT_st.executeQuery").append(call).append(");");
      else if (results.length == 0)
         w.append(" __sJT_st.execute").append(call).append(';');
      else
         w.append(" Object[] __sJT_r = __sJT_st.execute").append(call).append(';')
          .append(kind == SQLOperation.FETCH ? " if (__sJT_r != null) {" + sets + " }" : sets.toString());
      // OUT parameter assignments come last, after the results, just before the block closes.
      out.getWriter().write(w.append(outs).append(" }").toString());
      return true;
   }

   /** The target's iterator class as the code names it: one declared in a method body by its simple name. */
   private static String iteratorName(Parselet target) {
      // If the declaration's scope is not the class it encloses, the simple name is used;
      // otherwise the source form of the descriptor's name is used.
      Object d = ((JSClass)target.getDescriptor()).getDeclaration();
      Parselet s = d instanceof ClassElem ? ((ClassElem)d).getScope() : null;
      boolean local = s != null && s.getEnclosingClass() != null && s.getEnclosingClass() != s;
      return local ? ((ClassElem)d).getClassName() : typeName(target, true);
   }

   /** target = (its declared type) value; */
   private static String assign(Parselet target, String value) {
      // Example: target x of type int[] with value "__sJT_r[0]" gives " x = (int[]) __sJT_r[0];".
      return " " + text(target) + " = (" + typeName(target, true) + ") " + value + ";";
   }
}
