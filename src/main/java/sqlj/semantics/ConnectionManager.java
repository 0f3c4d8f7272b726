/*
 * Chooses and holds the SQL checker for each options tag. getTag maps a context class name to the
 * first tag whose options name a user. getChecker then loads an online checker and opens its
 * connection on first use, or falls back to one shared offline checker. Checkers are remembered
 * per tag, and each opened connection is handed to a disposer to be closed.
 */
package sqlj.semantics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import sqlj.framework.checker.SQLChecker;
import sqlj.framework.error.ErrorLog;
import sqlj.framework.error.Info;
import sqlj.framework.error.JSError;
import sqlj.framework.error.Warning;
import sqlj.framework.ide.TranslationOptionsQuery;
import sqlj.mesg.SemanticErrors;
import sqlj.semantics.sql.CheckerOptions;
import sqlj.util.Disposable;

/** The checker of each connection context: online on its own connection when a user is set for it, else offline. */
public class ConnectionManager {
   private SemanticAnalyzerFactory m_saf;
   private Hashtable m_checkers = new Hashtable(); // tag -> SQLChecker
   private Hashtable m_cons = new Hashtable();     // tag -> open Connection
   /**
    * Created by the first clause that needs it, then shared by every tag without a connection.
    */
   private SQLChecker m_offline;
   /**
    * Set before loading starts, so the driver classes are loaded at most once even if some fail.
    */
   private boolean m_drivers;

   ConnectionManager(SemanticAnalyzerFactory saf) {
      m_saf = saf;
   }

   /** Nothing to keep: the factory's getURL asks the query. */
   public void registerOptionsQuery(TranslationOptionsQuery qp) {
   }

   /** The tag of the options for the context class name ctx (null/"" default): the binary, source or simple name or "" - the first with a user; null when none has one. */
   String getTag(String ctx) {
      // Example: "p.Outer$Ctx" tries "p.Outer$Ctx", then "p.Outer.Ctx", then "Ctx", and finally
      // the default tag "".
      if (ctx != null && !ctx.equals("")) {
         if (hasUser(ctx)) return ctx;
         if (hasUser(ctx.replace('$', '.'))) return ctx.replace('$', '.');
         // With neither '.' nor '$' in the name, the index is -1 and the whole name is kept.
         String simple = ctx.substring(Math.max(ctx.lastIndexOf('.'), ctx.lastIndexOf('$')) + 1);
         if (hasUser(simple)) return simple;
      }
      return hasUser("") ? "" : null;
   }

   private boolean hasUser(String tag) {
      String user = m_saf.getUser(tag);
      return user != null && !user.equals("");
   }

   /** Whether the checker of tag works on a connection. */
   boolean isOnline(String tag) {
      return tag != null && m_cons.get(tag) != null;
   }

   /** The checker for tag (see getTag): connects on first use; the offline checker when tag is null or that fails. */
   SQLChecker getChecker(String tag, ErrorLog log) {
      SQLChecker c = tag == null ? null : (SQLChecker) m_checkers.get(tag);
      // A tag keeps the checker it first got, online or offline, so a failed connection is not
      // retried for it.
      if (c != null) return c;
      if (tag != null) c = connect(tag, log);
      if (c == null) {
         if (m_offline == null) {
            // The offline checker named in the options is tried first; if it fails to load, the
            // built-in OfflineChecker is used, and either one is initialised with no connection.
            m_offline = load(m_saf.getOffline(), false, log);
            if (m_offline == null) m_offline = new OfflineChecker();
            m_offline.init(null, new CheckerOptions(m_saf), m_saf.m_tp);
         }
         c = m_offline;
      }
      // A null tag is never stored and always gets the shared offline checker.
      if (tag != null) m_checkers.put(tag, c);
      return c;
   }

   // The first online checker of tag that loads, set up on a new connection; null (logged) when none.
   private SQLChecker connect(String tag, ErrorLog log) {
      SQLChecker c = null;
      for (Enumeration e = m_saf.getOnline(tag); c == null && e.hasMoreElements(); )
         c = load((String) e.nextElement(), true, log);
      if (c == null) return null;
      String user = m_saf.getUser(tag), url = m_saf.getURL(tag);
      // A context tag without its own URL uses the default URL; the default tag has no further
      // fallback.
      if (url == null && !tag.equals("")) url = m_saf.getURL(null);
      if (url == null) {
         log.addEntry(new JSError(tag.equals("") ? SemanticErrors.noURL() : SemanticErrors.noURLForContext(tag)));
         return null;
      }
      loadDrivers(log);
      String pwd = m_saf.getPassword(tag);
      if (pwd == null) pwd = m_saf.getPassword(null);
      // The password comes from the tag's options, then the default options, then a console
      // prompt.
      if (pwd == null) pwd = askPassword(user, url);
      if (m_saf.getVerbose()) log.addEntry(new Info(SemanticErrors.connecting(user, url)));
      try {
         final Connection con = DriverManager.getConnection(url, user, pwd);
         // Stored before init, so isOnline reports the tag once its connection exists.
         m_cons.put(tag, con);
         Disposable closer = new Disposable() {
            public void dispose() {
               try { con.close(); } catch (SQLException e) { }
            }
         };
         if (m_saf.m_tc != null) m_saf.m_tc.getDisposer().register(closer);
         else Disposable.disposer.register(closer);
         c.init(con, new CheckerOptions(m_saf), m_saf.m_tp);
         return c;
      } catch (SQLException e) {
         // A failed connection is only a warning; getChecker then falls back to the offline
         // checker.
         log.addEntry(new Warning(SemanticErrors.cannotConnect(user, url, e.getMessage())));
         return null;
      }
   }

   // A new checker of that class, or null (logged).
   private SQLChecker load(String name, boolean online, ErrorLog log) {
      try {
         Class c = Class.forName(name);
         if (SQLChecker.class.isAssignableFrom(c))
            return (SQLChecker) c.getDeclaredConstructor().newInstance();
         log.addEntry(new JSError(SemanticErrors.notAChecker(name)));
      } catch (Exception e) {
         log.addEntry(new JSError(online ? SemanticErrors.cannotLoadOnlineChecker(name)
                                  : SemanticErrors.cannotLoadOfflineChecker(name)));
      }
      return null;
   }

   // Loads the classes of the driver option once; JDBC 4 drivers on the class path register themselves.
   private void loadDrivers(ErrorLog log) {
      if (m_drivers) return;
      m_drivers = true;
      for (Enumeration e = m_saf.getDrivers(); e.hasMoreElements(); ) {
         String name = (String) e.nextElement();
         try {
            // Loading runs the class's static initialiser, where a driver registers itself with
            // DriverManager; a failure is only a warning.
            Class.forName(name);
         } catch (Throwable t) {
            log.addEntry(new Warning(SemanticErrors.cannotLoadDriver(name)));
         }
      }
   }

   // Asks for the password on the console.
   private static String askPassword(String user, String url) {
      System.out.print(SemanticErrors.enterPassword(user, url) + " ");
      System.out.flush();
      try {
         String line = new BufferedReader(new InputStreamReader(System.in)).readLine();
         // End of input or a read error gives an empty password instead of an exception.
         return line == null ? "" : line;
      } catch (IOException e) {
         return "";
      }
   }
}
