/*
 * Records an iterator declaration's columns, either by name with a type for each, or by position
 * with types only; the first column added fixes the mode, and a later call in the other mode
 * throws.
 */
package sqlj.syntax;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sqlj.framework.error.ErrorLog;

public class CursorElem extends ClassElem {

   ///////////////////////////////////////////////////////////////////////////
   // ENUMERATED CONSTANTS:
   //   BYNAME
   //   BYPOSITION
   ///////////////////////////////////////////////////////////////////////////

   static final int BYNAME = 1;
   static final int BYPOSITION = 2;

   CursorElem(ErrorLog el,
                int modifiers,
                String className,
                Vector interfaceNames) {
      super(el, modifiers, className, interfaceNames);
   }

   void addColumn(String name, Type columnType) {
      // Throws IllegalArgumentException once any positional column exists; a repeated name
      // overwrites its map entry while both lists keep both entries.
      if (addBy == BYPOSITION)
         throw new IllegalArgumentException();
      addBy = BYNAME;
      nameList.addElement(name);
      nameToType.put(name, columnType);
      typeList.addElement(columnType);
   }

   void addColumn(Type columnType) {
      if (isByName())
         throw new IllegalArgumentException();
      addBy = BYPOSITION;
      nameList.addElement(null); // To keep positions in sync
      typeList.addElement(columnType);
   }

   void getTextTo(StringBuffer out) {
      out.append("SQLJ iterator declaration:");
   }

   public boolean isByName() {
      return (addBy == BYNAME);
   }

   public Enumeration getColumnNames() {
      if (isByName())
         return nameList.elements();
      return null;
   }

   /**
    * A cursor with no columns is not by-name, so it yields an empty type enumeration, while
    * getColumnNames yields null.
    */
   public Enumeration getColumnTypes() {
      if (isByName())
         return null;
      return typeList.elements();

   }

   public Type getColumnType(String columnName) {
      return (Type)nameToType.get(columnName);
   }

   /**
    * 0 until the first column is added, then BYNAME or BYPOSITION.
    */
   int addBy;
   Vector nameList = new Vector();

   Hashtable nameToType = new Hashtable();

   Vector typeList = new Vector();

} /* end CursorElem */
