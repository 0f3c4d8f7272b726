/*
 * Looks up class descriptors by binary name: getClass throws ClassNotFoundException for an unknown
 * name, while getQualifiedClass returns null. SYSTEM_CLASSES is a fixed resolver that knows only
 * the eight primitive types and void.
 */
package sqlj.framework;

/** Finds the class descriptors of a translation by qualified (binary) name. */
public interface ClassResolver {
   BaseJSClass getClass(String name) throws ClassNotFoundException;

   /** The class of that name, or null when unknown. */
   BaseJSClass getQualifiedClass(String name);

   boolean isLoadedClass(String name);

   void addClass(BaseJSClass c);

   /** Resolves the names Class.forName cannot find: the primitive types and void. */
   ClassResolver SYSTEM_CLASSES = new ClassResolver() {
      private final Class[] m_types = { boolean.class, byte.class, char.class, short.class, int.class,
                                        long.class, float.class, double.class, void.class };

      public BaseJSClass getClass(String name) throws ClassNotFoundException {
         BaseJSClass c = getQualifiedClass(name);
         if (c == null)
            throw new ClassNotFoundException(name);
         return c;
      }

      public BaseJSClass getQualifiedClass(String name) {
         // Matches Class.getName, so "int" is found but "java.lang.Integer" or "I" is not; the
         // result is the shared descriptor that JSClass.reflect caches.
         for (int i = 0; i < m_types.length; i++)
            if (m_types[i].getName().equals(name))
               return JSClass.reflect(m_types[i], this);
         return null;
      }

      public boolean isLoadedClass(String name) {
         return getQualifiedClass(name) != null;
      }

      public void addClass(BaseJSClass c) {
         // The set is fixed, so registering throws UnsupportedOperationException carrying the
         // class name.
         throw new UnsupportedOperationException(c.getName());
      }
   };
}
