/*
 * Releasable resources and a collector that releases many of them at once.
 */
package sqlj.util;

import java.util.Enumeration;
import java.util.Vector;

/** A resource that is released once, by the disposer it was registered with. */
public interface Disposable {
   void dispose();

   /** The shared disposer: dispose() disposes each registered resource once and forgets it. */
   Disposer disposer = new Disposer();

   /** Collects Disposables and disposes them together. */
   class Disposer implements Disposable {
      private Vector m_items = new Vector();

      public synchronized void register(Disposable d) {
         m_items.addElement(d);
      }

      /**
       * Swaps the list under the lock and disposes outside it, so a resource registered meanwhile
       * waits for the next dispose.
       */
      public void dispose() {
         Vector items;
         synchronized (this) {
            items = m_items;
            m_items = new Vector();
         }
         for (Enumeration e = items.elements(); e.hasMoreElements(); )
            ((Disposable)e.nextElement()).dispose();
      }
   }
}
