/*
 * Checks that a property list layered over another answers from the outer one first, reports where
 * each value came from, and lists as unread only the names no one has looked up yet.
 */
package sqlj.framework.options;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.Properties;

import org.junit.Test;

public class PropertyListImplTest {
   private static String names(PropertyList pl, boolean all) {
      return Collections.list(pl.propertyNames(all)).toString();
   }

   @Test
   public void outerOverridesAndUnreadNames() {
      PropertyListImpl inner = new PropertyListImpl();
      Properties p = new Properties();
      p.setProperty("dir", "in");
      p.setProperty("d", "x");
      inner.addProperty(p, "sqlj.properties");
      PropertyListImpl outer = new PropertyListImpl(inner);
      // Only the first '=' splits name from value, so dir gets "out=1"; a bare name such as warn
      // gets the empty string.
      outer.addProperty("dir=out=1", "command line");
      outer.addProperty("warn", "command line");
      assertEquals("out=1", outer.getProperty("dir"));
      assertEquals("command line", outer.getPropertyLocation("dir"));
      assertEquals("", outer.getProperty("warn"));
      assertEquals("sqlj.properties", outer.getPropertyLocation("d"));
      // dir and warn were read by getProperty above, but getPropertyLocation did not mark d as
      // read.
      assertEquals("[d]", names(outer, false));
      outer.getProperty("d");
      assertEquals("[]", names(outer, false));
      // The full list has dir, d and warn: the two layers' names merged without duplicates.
      assertEquals(3, Collections.list(outer.propertyNames()).size());
   }
}
