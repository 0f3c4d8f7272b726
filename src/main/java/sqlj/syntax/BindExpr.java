/*
 * Base of the binds a clause's SQL carries; subclasses write their Java text and take the clause's
 * scope.
 */
package sqlj.syntax;

import sqlj.util.Parselet;

/** A host expression bound to an SQL statement. */
public abstract class BindExpr {
   /** Virtual binds have no '?' marker in the SQL text. */
   abstract boolean isVirtual();

   abstract void getTextTo(StringBuffer out);

   abstract void setScope(Parselet scope);
}
