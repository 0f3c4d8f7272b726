/*
 * Type descriptor for reflected classes, primitives, arrays and classes declared in SQLJ source.
 * Reflected descriptors are cached per Class in a static table, and each component keeps the one
 * array descriptor made for it. Declared classes hold their supertype, interface and field type
 * names as strings and resolve them through their ClassNameResolver only when getSuperclass,
 * getInterfaces or getFieldType first needs them. isAssignableFrom and implementsType walk these
 * lazily built links.
 */
package sqlj.framework;

import java.util.Hashtable;
import java.util.Vector;

import sqlj.util.ClassNameResolver;

/**
 * Describes a type: a loaded (reflected) class, a primitive, an array, or a class declared in the
 * translated source whose supertype and field type names are resolved lazily.
 */
public class JSClass extends BaseJSClass {
   /**
    * Shared by every caller; reflect and arrayOf are synchronized on the class to guard it.
    */
   private static Hashtable s_reflected = new Hashtable();  // Class -> JSClass

   private String m_name;
   private Class m_class;               // null for declared classes and arrays of them
   private JSClass m_component;         // arrays only
   private JSClass m_arrayType;         // the array of this type, made once
   private String m_superName;
   private Vector m_interfaceNames;
   private ClassNameResolver m_names;
   private Object m_declaration;
   private Hashtable m_fields;          // declared classes: field name -> type name
   private JSClass m_super;
   private JSClass[] m_interfaces;

   private JSClass(String name) {
      m_name = name;
   }

   /** The descriptor of a loaded class; one per Class. */
   public static synchronized JSClass reflect(Class c, ClassResolver r) {
      JSClass jsc = (JSClass) s_reflected.get(c);
      if (jsc == null) {
         // An array Class reflects its component first and takes that component's single array
         // descriptor, so reflect(int[].class) and arrayOf(reflect(int.class)) give the same
         // object. The resolver r is never stored.
         jsc = c.isArray() ? arrayOf(reflect(c.getComponentType(), r)) : new JSClass(c.getName());
         jsc.m_class = c;
         s_reflected.put(c, jsc);
      }
      return jsc;
   }

   /** A class declared in the translated source; superName null means java.lang.Object. */
   public static JSClass declare(String binaryName, String superName, Vector interfaceNames,
                                 ClassNameResolver names, Object declaration) {
      // Each call makes a new descriptor with no caching. The interface Vector is kept, not
      // copied, so names added to it before the first getInterfaces call are still seen.
      JSClass jsc = new JSClass(binaryName);
      jsc.m_superName = superName == null ? "java.lang.Object" : superName;
      jsc.m_interfaceNames = interfaceNames == null ? new Vector() : interfaceNames;
      jsc.m_names = names;
      jsc.m_declaration = declaration;
      jsc.m_fields = new Hashtable();
      return jsc;
   }

   public static synchronized JSClass arrayOf(JSClass component) {
      if (component.m_arrayType == null) {
         // Names nest per dimension, for example "int[]" or "p.A[][]"; the array of a declared
         // class gets no Class.
         JSClass a = new JSClass(component.getName() + "[]");
         a.m_component = component;
         if (component.m_class != null)
            a.m_class = java.lang.reflect.Array.newInstance(component.m_class, 0).getClass();
         component.m_arrayType = a;
      }
      return component.m_arrayType;
   }

   public String getName() {
      return m_name;
   }

   /** The name as Java source writes it: "p.Outer.Inner", "int[]". */
   public String getSourceName() {
      if (m_component != null)
         return m_component.getSourceName() + "[]";
      // getCanonicalName is null for local and anonymous classes, and then the binary name with
      // '$' changed to '.' is used, for example "p.Outer$Inner" gives "p.Outer.Inner".
      String n = m_class == null ? null : m_class.getCanonicalName();
      return n != null ? n : m_name.replace('$', '.');
   }

   public JSClass getJSClass() {
      return this;
   }

   public BaseJSClass getBaseJSClass() {
      return this;
   }

   public boolean isArray() {
      return m_component != null;
   }

   public JSClass getComponentType() {
      return m_component;
   }

   public boolean isPrimitive() {
      return m_class != null && m_class.isPrimitive();
   }

   /** Null for declared classes. */
   public Class getReflectedClass() {
      return m_class;
   }

   public Object getDeclaration() {
      return m_declaration;
   }

   /** Null for java.lang.Object, interfaces, primitives and unresolved supertypes. */
   public synchronized JSClass getSuperclass() {
      // A null result is not cached, so for Object, interfaces and unresolved names this lookup
      // runs again on every call.
      if (m_super == null) {
         if (m_component != null)
            m_super = reflect(Object.class, null);
         else if (m_class != null)
            m_super = m_class.getSuperclass() == null ? null : reflect(m_class.getSuperclass(), null);
         else
            m_super = resolve(m_superName);
      }
      return m_super;
   }

   /** The directly implemented interfaces (unresolved names left out). */
   public synchronized JSClass[] getInterfaces() {
      if (m_interfaces == null) {
         Vector v = new Vector();
         if (m_component != null) {
            v.addElement(reflect(Cloneable.class, null));
            v.addElement(reflect(java.io.Serializable.class, null));
         }
         else if (m_class != null) {
            Class[] is = m_class.getInterfaces();
            for (int i = 0; i < is.length; i++)
               v.addElement(reflect(is[i], null));
         }
         else
            for (int i = 0; i < m_interfaceNames.size(); i++) {
               JSClass jsc = resolve((String) m_interfaceNames.elementAt(i));
               if (jsc != null)
                  v.addElement(jsc);
            }
         m_interfaces = new JSClass[v.size()];
         v.copyInto(m_interfaces);
      }
      return m_interfaces;
   }

   /** Whether a value of type other may be assigned to this type without a cast. */
   public boolean isAssignableFrom(JSClass other) {
      if (other == null)
         return false;
      if (m_name.equals(other.getName()))
         return true;
      // A primitive type matches only its own name, with no widening: long is not assignable from
      // int.
      if (isPrimitive() || other.isPrimitive())
         return false;
      if (isArray() && other.isArray())
         return !m_component.isPrimitive() && m_component.isAssignableFrom(other.m_component);
      // java.lang.Object accepts any non-primitive type; otherwise other must reach this name
      // through its superclass or interface links. Arrays reach Cloneable and java.io.Serializable
      // this way.
      return m_name.equals("java.lang.Object") || other.implementsType(m_name);
   }

   /** Whether this type is, extends or implements the named class or interface. */
   public boolean implementsType(String binaryName) {
      if (m_name.equals(binaryName))
         return true;
      // The search goes depth first, through the superclass chain before the interfaces.
      JSClass s = getSuperclass();
      if (s != null && s.implementsType(binaryName))
         return true;
      JSClass[] is = getInterfaces();
      for (int i = 0; i < is.length; i++)
         if (is[i].implementsType(binaryName))
            return true;
      return false;
   }

   /** Records a field of a declared class; its type name is resolved when asked for. */
   public void addField(String name, String typeName) {
      // Only declared classes have a field table; on a reflected or array descriptor m_fields is
      // null, and this throws NullPointerException.
      m_fields.put(name, typeName);
   }

   /** The type of the named field (own, then inherited); null when there is none. */
   public JSClass getFieldType(String name) {
      if (m_component != null)
         return name.equals("length") ? reflect(int.class, null) : null;
      if (m_class != null) {
         // The search runs up the superclass chain through declared fields, including non-public
         // ones, so the nearest declaration hides an inherited field of the same name.
         for (Class c = m_class; c != null; c = c.getSuperclass())
            try {
               return reflect(c.getDeclaredField(name).getType(), null);
            }
            catch (NoSuchFieldException e) {}
         try {
            // Only after that are public fields reached through getField, which also finds
            // interface constants.
            return reflect(m_class.getField(name).getType(), null);  // interface constants
         }
         catch (NoSuchFieldException e) {
            return null;
         }
      }
      // For declared classes the own table is checked first, then the superclass, then the
      // interfaces in order; the first non-null type wins, and an unresolvable own field type
      // reads as null.
      String typeName = (String) m_fields.get(name);
      if (typeName != null)
         return resolve(typeName);
      JSClass s = getSuperclass();
      JSClass t = s == null ? null : s.getFieldType(name);
      JSClass[] is = getInterfaces();
      for (int i = 0; t == null && i < is.length; i++)
         t = is[i].getFieldType(name);
      return t;
   }

   private JSClass resolve(String name) {
      try {
         // ClassNotFoundException turns into null, so unresolved names behave as absent types.
         return m_names.getClass(name).getJSClass();
      }
      catch (ClassNotFoundException e) {
         return null;
      }
   }

   public String toString() {
      return m_name;
   }
}
