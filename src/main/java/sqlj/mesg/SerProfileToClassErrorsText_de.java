/*
 * Holds the German message texts for converting ser profiles into classes, which are used in place
 * of the English table when the locale is German.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SerProfileToClassErrorsText_de extends ListResourceBundle
{
    public	Object[][] getContents() { return contents; }

    /**
     * Keys and placeholder positions must match the English table, because callers pass arguments
     * by index; for example, m7 puts the old name at {0} and the new name at {1}.
     */
    static final Object[][] contents = {
    { "m1", "Nicht erkannte Option: {0}" },
    { "m2", "Java-Datei kann nur entfernt werden, wenn sie zuvor kompiliert wurde. " },
    { "m3", "Die Optionen {0} und {1} können nicht beide angegeben werden." },
    { "m4", "Profil {0} wird umgesetzt." },
    { "m5", "{0} wird kompiliert." },
    { "m6", "{0} wird gelöscht." },
    { "m7", "{0} wird nach {1} versetzt." },
    { "m8", "Fehler beim Umsetzen des Profils: {0}" },
    { "m9", "Syntax" },
    { "m10", "Resultierende Java-Datei nicht kompilieren" },
    { "m11", "Entfernen der Java-Datei, nachdem sie kompiliert wurde" },
    { "m12", "Entfernen der ser-Datei, nachdem sie umgesetzt wurde" },
    { "m13", "Umbenennen (Versetzen) der ser-Datei, nachdem sie umgesetzt wurde (\"{0}\" wird angehängt)" },
    };
}
