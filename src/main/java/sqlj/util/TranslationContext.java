/*
 * Gives components a translator drives its option queries and shared disposer.
 */
package sqlj.util;

import sqlj.framework.ide.TranslationOptionsQuery;

/** What a translator offers the parts it drives. */
public interface TranslationContext {
   TranslationOptionsQuery getOptionsQuery();
   Disposable.Disposer getDisposer();
}
