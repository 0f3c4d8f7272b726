/*
 * A host expression as checkers see it: its Java type, its parameter mode and its source text.
 */
package sqlj.framework.checker;

import sqlj.framework.JSClass;

/** A host expression of an SQL operation. */
public interface HostItem {
   JSClass getHostItemType();

   /** 0 unknown, 1 IN, 2 INOUT, 4 OUT. */
   int getMode();

   /** The expression as written, for messages. */
   String getText();
}
