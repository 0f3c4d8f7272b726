/*
 * Supplies the English texts for the semantics-checking options as a list resource bundle. Keys
 * are an option name plus ".range" or ".description", and there are also the words that mark an
 * option as having or lacking a default.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticOptionsText extends ListResourceBundle
{
    /**
     * ListResourceBundle builds its key lookup from this array, where each row is a key followed
     * by its text.
     */
    public	Object[][] getContents() { return contents; }

    /**
     * The user, password and url options have only a ".description" entry here, so a ".range"
     * lookup for them fails and getOptionInfo leaves that slot null.
     */
    static final Object[][] contents = {
    { "default", "default" },
    { "nodefault", "no default" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict" },
    { "warn.description", "Flag or list of flags for turning options on or off.  Flags are processed in sequence." },
    { "online.range", "java class name or list of class names" },
    { "online.description", "SQLChecker implementations that will be registered for online checking. May be tagged with a connection context." },
    { "offline.range", "java class name" },
    { "offline.description", "SQLChecker implementation that will be registered for offline checking. May be tagged with a connection context." },
    { "driver.range", "java class name or list of class names" },
    { "driver.description", "JDBC drivers that will be registered." },
    { "cache.range", "boolean value (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "Whether to employ caching of SQL checking results to avoid database connections." },
    { "user.description", "Name of database user. May be tagged with a connection context. Specifying a nonempty value for this option turns on online checking." },
    { "password.description", "Password for database user. Will be inquired interactively if not given. May be tagged with a connection context." },
    { "url.description", "JDBC URL for establishing a database connection. May be tagged with a connection context." },
    };
}
