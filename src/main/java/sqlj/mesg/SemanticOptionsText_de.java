/*
 * Supplies German versions of the semantics-checking option texts, which ResourceBundle chooses
 * when the requested locale is German. Keys missing here fall back to the base bundle,
 * SemanticOptionsText, as the parent.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticOptionsText_de extends ListResourceBundle
{
    /**
     * Hands the key and text table to ListResourceBundle, which answers getString calls from it.
     */
    public	Object[][] getContents() { return contents; }

    /**
     * Keys match the English table one for one, so getOptionInfo finds the same range and
     * description entries in either locale. The flag words in warn.range and cache.range are
     * identical to the English ones, since they list literal values rather than prose.
     */
    static final Object[][] contents = {
    { "default", "Standardwert" },
    { "nodefault", "Kein Standardwert" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict" },
    { "warn.description", "Markierung oder Liste von Markierungen zum Aktivieren oder Inaktivieren von Optionen. Markierungen werden nacheinander verarbeitet." },
    { "online.range", "Java-Klassenname oder Liste von Klassennamen" },
    { "online.description", "SQLChecker-Implementierungen, die für die Online-Überprüfung registriert werden. Kennzeichnung mit einem Verbindungskontext möglich." },
    { "offline.range", "Java-Klassenname" },
    { "offline.description", "SQLChecker-Implementierung, die für die Offline-Überprüfung registriert wird. Kennzeichnung mit einem Verbindungskontext möglich." },
    { "driver.range", "Java-Klassenname oder Liste von Klassennamen" },
    { "driver.description", "JDBC-Treiber, die registriert werden." },
    { "cache.range", "Boolescher Wert (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "Angabe, ob SQL-Überprüfungsergebnisse zwischengespeichert werden sollen, um Datenbankverbindungen zu verhindern." },
    { "user.description", "Name des Datenbankbenutzers. Kennzeichnung mit einem Verbindungskontext möglich. Durch Angabe eines nicht leeren Werts für diese Option wird die Online-Prüfung eingeschaltet." },
    { "password.description", "Kennwort des Datenbankbenutzers. Wird es nicht eingegeben, wird es interaktiv abgefragt. Kennzeichnung mit einem Verbindungskontext möglich." },
    { "url.description", "JDBC URL zur Erstellung einer Datenbankverbindung. Kennzeichnung mit einem Verbindungskontext möglich." },
    };
}
