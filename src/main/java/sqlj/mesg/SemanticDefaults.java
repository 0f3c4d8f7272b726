/*
 * Holds default settings for semantic checking as string key-value pairs in a ListResourceBundle,
 * read by key through getString.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticDefaults extends ListResourceBundle
{
  /**
   * The warn value is a single comma-separated list of five options, so a reader must split it.
   * The online and offline values name checker classes by fully qualified name, and driver and url
   * give a JDBC driver class and a connection URL.
   */
  static final Object[][] contents = {
/* 0  */

    {
                  "warn", 
                  "verbose,portable,precision,nulls,strict"
                }, 
/* 1  */

    {
                  "default-function-mode", 
                  "in"
                }, 
/* 2  */

    {
                  "default-procedure-mode", 
                  "in"
                }, 
/* 3  */

    {
                  "default-block-mode", 
                  "in"
                }, 
/* 4  */

    {
                  "cache", 
                  "no"
                }, 
/* 5  */

    {
                  "online", 
                  "sqlj.semantics.JdbcChecker"
                }, 
/* 6  */

    {
                  "offline", 
                  "sqlj.semantics.OfflineChecker"
                }, 
/* 7  */

    {
                  "driver", 
                  "COM.ibm.db2.jdbc.app.DB2Driver"
                }, 
/* 8  */

    {
                  "url", 
                  "jdbc:db2:sample"
                }
  }; 

  public Object[][] getContents()
  {
    return contents;
  }
}
