/*
 * Implementations map a name to a BaseJSClass, throwing ClassNotFoundException when none matches.
 */
package sqlj.util;

import sqlj.framework.BaseJSClass;

/** Resolves a type name as written in a scope; a leading '[' per array level. */
public interface ClassNameResolver {
   BaseJSClass getClass(String name) throws ClassNotFoundException;
}
