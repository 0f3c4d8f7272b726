package sqlj.syntax;

import java.io.IOException;

import sqlj.codegen.ParseletFactory;
import sqlj.util.ClassNameResolver;
import sqlj.util.OutputContext;
import sqlj.util.Parselet;
import sqlj.util.TypeDescriptor;

/**
 * Wraps the parselet that the factory builds for elem. Wherever the inner parselet would return
 * itself, this wrapper is returned instead, so callers never get the inner object.
 */
public class SqljParselet implements Parselet {

   SqljParselet(ParseletFactory pf, Elem elem)
      throws ParseException {
      this.elem = elem;
      this.parselet = pf.newParselet(elem);
   }

   /**
    *  Sets the parselet for the enclosing scope.
    */

   public void setScope(Parselet parselet) {
      this.parselet.setScope(parselet);
   }

   /**
    *  Returns the parselet for the enclosing scope.
    */

   public Parselet getScope() {
      Parselet result = parselet.getScope();
      // Compares identity, not equality.
      if (result == parselet) result = this;
      return result;
   }

   /**
    *  Gets the enclosing class of a parselet.
    */

   public Parselet getEnclosingClass() {
      Parselet result = parselet.getEnclosingClass();
      if (result == parselet) result = this;
      return result;
   }

   public Parselet getDefiningUnit() {
      Parselet result = parselet.getDefiningUnit();
      if (result == parselet) result = this;
      return result;
   }

   /**
    *  Associates some info with a given parselet.
    */

   public void setInfo(Object info) {
      parselet.setInfo(info);
   }

   /**
    *  Returns some info associated with a given parselet.
    */

   public Object getInfo() {
      Object result = parselet.getInfo();
      if (result == parselet) result = this;
      return result;
   }

   /**
    *  Returns the descriptor of the wrapped parselet.
    */

   public TypeDescriptor getDescriptor() {
      return parselet.getDescriptor();
   }

   /**
    *  Gets the class name resolver in scope for a given parselet.
    */

   public ClassNameResolver getClassResolver() {
      return parselet.getClassResolver();
   }

   public boolean generate(
                   OutputContext out) throws IOException {
      // The block holding the element's text is written only when that text is non-empty. The
      // closing star line is always written after the generated code.
      CommentWriter comment = new CommentWriter(out.getWriter());
      StringBuffer text = new StringBuffer();
      elem.getTextTo(text);
      if (text.length() > 0) {
         comment.beginComment();
         comment.write("************************************************************\n");
         comment.write(text.toString());
         comment.write("\n************************************************************");
         comment.endComment();
      }
      boolean result = parselet.generate(out);
      comment.beginComment();
      comment.write("************************************************************");
      comment.endComment();
      // Dropped rather than closed, because closing a FilterWriter would also close the output's
      // writer.
      comment = null;
      return result;
   }

   /**
    * Only cursor and context declarations count as declarations.
    */
   public boolean isDeclaration() {
      return (elem instanceof CursorElem)
         || (elem instanceof ContextElem);
   }

   Elem elem;
   Parselet parselet;

}   // End class SqljParselet
