/*
 * Option list layered over an optional inner list: lookups check this layer first and fall through
 * to the inner one, so values added here override. Names keep their first-insertion order, and
 * adding a name again replaces its value and location but not its position. Read marks are kept
 * per layer, and getProperty marks a name only in the layer that supplied its value.
 */
package sqlj.framework.options;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/** Option values with their locations; it overrides the list it wraps. */
public class PropertyListImpl implements PropertyList {
   private Vector m_names = new Vector();
   private Hashtable m_values = new Hashtable();
   private Hashtable m_locations = new Hashtable();
   private Hashtable m_read = new Hashtable();
   private PropertyListImpl m_inner;

   public PropertyListImpl() {
   }

   public PropertyListImpl(PropertyListImpl inner) {
      m_inner = inner;
   }

   public void addProperty(String name, String value, String location) {
      // A name that is added again keeps its original position in the order.
      if (!m_values.containsKey(name))
         m_names.addElement(name);
      // Hashtable rejects null, so a null value throws NullPointerException.
      m_values.put(name, value);
      // A null location removes any earlier one, so getPropertyLocation then returns null for the
      // name.
      if (location != null)
         m_locations.put(name, location);
      else
         m_locations.remove(name);
   }

   /** Takes "name=value"; without '=' the value is "". */
   public void addProperty(String nameEqualsValue, String location) {
      // The split is at the first '=': "a=b=c" gives name "a" with value "b=c", and "debug" gives
      // value "".
      int eq = nameEqualsValue.indexOf('=');
      if (eq < 0)
         addProperty(nameEqualsValue, "", location);
      else
         addProperty(nameEqualsValue.substring(0, eq), nameEqualsValue.substring(eq + 1), location);
   }

   public void addProperty(Properties props, String location) {
      // Every name is added with the same location, in the order Properties enumerates them.
      for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
         String name = (String) e.nextElement();
         addProperty(name, props.getProperty(name), location);
      }
   }

   public String getProperty(String name) {
      if (m_values.containsKey(name)) {
         // The name is marked only in this layer; the inner layer is marked only when the lookup
         // falls through to it.
         m_read.put(name, name);
         return (String) m_values.get(name);
      }
      return m_inner == null ? null : m_inner.getProperty(name);
   }

   public String getPropertyLocation(String name) {
      if (m_values.containsKey(name))
         return (String) m_locations.get(name);
      // A name held here answers only from this layer, even when its location is null and the
      // inner list has one.
      return m_inner == null ? null : m_inner.getPropertyLocation(name);
   }

   public Enumeration propertyNames() {
      return propertyNames(true);
   }

   /** With false: the names whose value (in the list that decides it) nobody has read. */
   public Enumeration propertyNames(boolean all) {
      Vector names = new Vector();
      // The seen table is shared across layers, so a name from an outer layer hides the same name
      // below. Example: outer {a} and inner {a, b} with nothing read give a, b; after
      // getProperty("a") they give only b, because the inner a is hidden.
      collect(names, new Hashtable(), all);
      return names.elements();
   }

   private void collect(Vector names, Hashtable seen, boolean all) {
      for (int i = 0; i < m_names.size(); i++) {
         String n = (String) m_names.elementAt(i);
         // put returns the previous value, so non-null means an outer layer already had this name.
         if (seen.put(n, n) == null && (all || !m_read.containsKey(n)))
            names.addElement(n);
      }
      if (m_inner != null)
         m_inner.collect(names, seen, all);
   }
}
