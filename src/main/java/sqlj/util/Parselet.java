/*
 * A node of a parsed unit; Translator reads each clause's info as its SemanticAnalyzer, and
 * generate writes the node's Java to an OutputContext.
 */
package sqlj.util;

import java.io.IOException;

/** A piece of a translation unit that knows its scope and writes its own Java. */
public interface Parselet {
   void setScope(Parselet scope);
   Parselet getScope();
   Parselet getEnclosingClass();
   Parselet getDefiningUnit();
   void setInfo(Object info);
   Object getInfo();
   TypeDescriptor getDescriptor();
   ClassNameResolver getClassResolver();
   boolean generate(OutputContext out) throws IOException;
   boolean isDeclaration();
}
