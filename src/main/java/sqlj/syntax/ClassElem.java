/*
 * Holds a declared class's modifier bits, name, interface names and an ordered list of WITH
 * keyword/value pairs. The parser fills the WITH list through addWithEntry, readers look values up
 * by keyword, and setScope passes a scope to every WITH value before the element itself.
 */
package sqlj.syntax;

import java.util.Enumeration;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;
import sqlj.util.Parselet;

/*
** Base class for elements, like iterators, that
** represent declared classes with modifiers, interfaces
** and WITH entries.
*/

public abstract class ClassElem extends Elem {
   /**
    * The given interfaceNames vector replaces the field's empty default, so it must be non-null
    * for getInterfaces to work.
    */
   ClassElem(ErrorLog el,
             int modifiers,
             String className,
             Vector interfaceNames) {
      super(el);
      this.modifiers = modifiers;
      this.className = className;
      this.interfaceNames = interfaceNames;
   }

   public String getClassName() {
      return className;
   }

   public int getModifiers() {
      return modifiers;
   }

   public Enumeration getInterfaces() {
      return interfaceNames.elements();
   }

   ///////////////////////////////////////////////////////////////////////////
   // SQLJ WITH CONSTRUCT
   ///////////////////////////////////////////////////////////////////////////

   public Enumeration getWithKeywords() {
      return withKeys.elements();
   }

   /**
    * Walks the key and value lists in step and returns the first value whose key equals the
    * argument, so with duplicate keys the earliest entry wins; an absent key gives null.
    */
   public Parselet getWithValue(String key) {
      Enumeration keys = withKeys.elements();
      Enumeration values = withValues.elements();
      while (keys.hasMoreElements() && values.hasMoreElements()) {
         String k = (String)keys.nextElement();
         Parselet v = (Parselet)values.nextElement();
         if (k.equals(key))
            return v;
      }
      return null;
   }

   /**
    * Keys and values are appended together so that the same index in both lists always refers to
    * one entry.
    */
   void addWithEntry(String key, Parselet value) {
      withKeys.addElement(key);
      withValues.addElement(value);
   }

   public void setScope(Parselet scope) {
      for (Enumeration values = withValues.elements();
           values.hasMoreElements(); )
         ((Parselet)values.nextElement()).setScope(scope);
      super.setScope(scope);
   }

   String className;
   Vector interfaceNames = new Vector();
   int modifiers;
   Vector withKeys = new Vector();
   Vector withValues = new Vector();

} /* end ClassElem */
