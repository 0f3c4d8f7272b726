/*
 * Common type of the class descriptors a ClassResolver returns; getJSClass gives the JSClass form
 * that descriptor users such as JSClass work with.
 */
package sqlj.framework;

import sqlj.util.TypeDescriptor;

/** A class known to the translator: loaded, or declared in the translated source. */
public abstract class BaseJSClass implements TypeDescriptor {
   /** The binary name, e.g. "p.Outer$Inner"; arrays: component name + "[]". */
   public abstract String getName();

   public abstract JSClass getJSClass();
}
