/*
 * Checks the lookups of ClassResolverImpl: primitives shared with SYSTEM_CLASSES, classes found by
 * reflection, and classes declared by name. A declared class resolves its superclass, interfaces
 * and field types on demand through a ClassNameResolver. The test then checks assignability among
 * these classes and what happens when a class name is added again.
 */
package sqlj.translator;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import sqlj.framework.BaseJSClass;
import sqlj.framework.ClassResolver;
import sqlj.framework.JSClass;
import sqlj.util.ClassNameResolver;

public class ClassResolverImplTest {
   @Test
   public void resolvesSystemReflectedAndAddedClasses() throws Exception {
      final ClassResolverImpl cr = new ClassResolverImpl();
      JSClass i = cr.getClass("int").getJSClass();
      assertTrue(i.isPrimitive());
      assertSame(i, ClassResolver.SYSTEM_CLASSES.getQualifiedClass("int"));
      // int counts as loaded, while java.lang.Number, obtained by reflection, does not.
      assertTrue(cr.isLoadedClass("int"));
      assertNull(cr.getQualifiedClass("no.Such"));
      JSClass n = cr.getClass("java.lang.Number").getJSClass();
      assertFalse(cr.isLoadedClass("java.lang.Number"));

      // a declared class: names resolve lazily through the ClassNameResolver
      ClassNameResolver names = new ClassNameResolver() {
         public BaseJSClass getClass(String name) throws ClassNotFoundException {
            // A leading "[" means an array of the rest, applied recursively, so "[int" resolves to
            // int[].
            return name.startsWith("[") ? JSClass.arrayOf(getClass(name.substring(1)).getJSClass()) : cr.getClass(name);
         }
      };
      Vector ifs = new Vector();
      ifs.addElement("java.lang.Runnable");
      JSClass d = JSClass.declare("p.Foo$Bar", "java.lang.Number", ifs, names, null);
      d.addField("ids", "[int");
      cr.addClass(d);
      // Adding the same object twice is accepted; only a different class under the same name
      // raises ClassCircularityError.
      cr.addClass(d);
      assertSame(d, cr.getClass("p.Foo$Bar"));
      assertEquals("p.Foo.Bar", d.getSourceName());
      assertTrue(n.isAssignableFrom(d));
      // Serializable is reached through the superclass Number.
      assertTrue(cr.getClass("java.io.Serializable").getJSClass().isAssignableFrom(d));
      assertTrue(d.implementsType("java.lang.Runnable"));
      assertFalse(d.isAssignableFrom(n));
      assertEquals("int[]", d.getFieldType("ids").getName());
      assertNull(d.getFieldType("none"));
      // Array assignability follows the element types.
      assertTrue(JSClass.arrayOf(n).isAssignableFrom(JSClass.arrayOf(d)));
      assertFalse(i.isAssignableFrom(cr.getClass("long").getJSClass()));
      try {
         cr.addClass(JSClass.declare("p.Foo$Bar", null, null, names, null));
         fail("re-added");
      }
      catch (ClassCircularityError e) {
         assertTrue(e.getMessage().indexOf("p.Foo$Bar") >= 0);
      }
   }
}
