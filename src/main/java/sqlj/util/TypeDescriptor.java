/*
 * Carries a single value, a name, for what a parselet represents.
 */
package sqlj.util;

/** The type (or, for a compilation unit, the package) a parselet stands for. */
public interface TypeDescriptor {
   String getName();
}
