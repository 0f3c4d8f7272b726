/*
 * German message table for the SQLJ translator's semantic checks, covering options, type checks,
 * host variables, INTO lists, stored procedure calls and online or offline checking. Each entry
 * pairs a short key with a German message whose numbered placeholders such as {0} receive
 * arguments supplied by whoever looks the message up. The class holds no state besides the static
 * table, and getContents hands that table to the ListResourceBundle machinery, which resolves keys
 * to strings.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticErrorsText_de extends ListResourceBundle
{

    /**
     * Returns the shared static array itself, not a copy; ListResourceBundle reads these key/value
     * pairs to build its lookup for getString and getObject, so any change to the array's contents
     * before that lookup is built would change what the bundle serves.
     */
    public Object[][] getContents()
    { return contents; }


    /**
     * Each inner array is a {key, message} pair, and keys are the letter s plus a number with an
     * optional suffix such as s13a or s74bcInto. The numbering has gaps, so a new key must not
     * reuse one already present. Placeholder indexes are tied to the argument order the caller
     * passes, not to where they appear in the German text. For example, s12 prints {1} before {0}:
     * with arguments ("NAME", "VARCHAR") it reads "Spalte VARCHAR NAME wurde in SELECT-Liste nicht
     * gefunden." s115c uses {0} twice and {2} before {1}. Changing an index, rather than just
     * moving it within the sentence, changes which argument is shown.
     */
    static final Object[][] contents =
    {

        {"s1", "Optionswert -warn={0} ist ung\u00fcltig. G\u00fcltige Werte: all, none, nulls, nonulls, precision, noprecision, strict, nostrict, verbose, noverbose."},
        {"s1a", "Wert f\u00fcr Optionsmodus {0} (in -default-xxx-mode={0}) ist ung\u00fcltig. G\u00fcltige Werte: unknown, inout, in, out."},
        {"s5c",    "R\u00fcckgabetyp nicht mit der Anweisung SELECT kompatibel: {0} ist kein Iteratortyp (iterator)."},

        {"s7",     "Methode {0} kopieren."},
        {"s7b",    "Methoden {0} und {1} kopieren."},
        {"s8",     "Kennung {0} darf nicht mit __sJT_ beginnen."},
        {"s8b",    "Klassenpr\u00e4fix ist {0}. Dies hat die f\u00fcr SQLJ reservierte Form <datei>_SJ."},
        {"s9",     "Methodenname {0} ist von SQLJ reserviert."},

        {"s12",    "Spalte {1} {0} wurde in SELECT-Liste nicht gefunden."},
        {"s12b",   "Mehrdeutige Spaltennamen {0} in SELECT-Liste."},
        {"s13a",   "Typ {1} f\u00fcr Spalte {0} ist kein JDBC-Typ. Spaltendeklaration ist nicht \u00fcbertragbar."},
        {"s13b",   "Typ {1} f\u00fcr Spalte {0} ist kein g\u00fcltiger Java-Datentyp."},
        {"s13d",   "R\u00fcckgabetyp {0} der gespeicherten Funktion ist kein JDBC-Ausgabetyp. Dies ist nicht \u00fcbertragbar."},
        {"s13e",   "R\u00fcckgabetyp {0} der gespeicherten Funktion ist kein sichtbarer Java-Datentyp."},
        {"s13f",   "Typ {0} der Host-Variablen #{1} ist in JDBC nicht zul\u00e4ssig. Dies ist nicht \u00fcbertragbar."},
        {"s13g",   "Typ {0} der Host-Variablen {2} (an Position #{1}) ist in JDBC nicht zul\u00e4ssig. Dies ist nicht \u00fcbertragbar."},
        {"s13h",   "Java-Datentyp {1} f\u00fcr Spalte {0} ist nicht zul\u00e4ssig."},
        {"s13i",   "R\u00fcckgabetyp {0} der gespeicherten Funktion ist nicht zul\u00e4ssig."},
        {"s14",    "JDBC gibt nicht an, da\u00df Spalte {1} {0} kompatibel mit Datenbankart {2} ist. Die Umsetzung ist nicht \u00fcbertragbar und f\u00fchrt m\u00f6glicherweise zu einem Laufzeitfehler."},

        {"s15",    "Spalte {0} {1} ist nicht mit Datenbankart {2} kompatibel."},
        {"s16", "M\u00f6glicherweise tritt bei der Umsetzung von {2} in Spalte {1} {0} ein Genauigkeitsverlust auf."},
        {"s17",    "SQL-Anweisung kann nicht \u00fcberpr\u00fcft werden. Folgender Fehler wurde von der Datenbank zur\u00fcckgegeben: {0}"},
        {"s17b",    "Die SQL-Abfrage kann nicht \u00fcberpr\u00fcft werden. Folgender Fehler wurde von der Datenbank zur\u00fcckgegeben: {0}"},
        {"s18", "SQL-Anweisung kann nicht \u00fcberpr\u00fcft werden. Die SQL-Anweisung konnte nicht syntaktisch analysiert werden."},
        {"s19",    "Klausel WHERE kann nicht \u00fcberpr\u00fcft werden. Folgender Fehler wurde von der Datenbank zur\u00fcckgegeben: {0}"},
        {"s20",    "Ung\u00fcltiger Umsetzungsausdruck: Bindeart {0} wird von SQLJ nicht unterst\u00fctzt."},

        {"s21",    "Es kann keine semantische Analyse f\u00fcr Verbindung {1} von Benutzer {0} ausgef\u00fchrt werden. Folgender Fehler wurde von der Datenbank zur\u00fcckgegeben: {2}"},

        {"s22",    "Spalte {1} {0} kann keine Nullwerte enthalten, auch wenn sie in der SELECT-Liste m\u00f6glicherweise auf NULL gesetzt ist. Dies kann zu einem Laufzeitfehler f\u00fchren."},
        {"s23",    "F\u00fcr Kontext {0} ist keine Verbindung angegeben. Statt dessen wird versucht, Verbindung {1} zu verwenden."},
        {"s23b",   "F\u00fcr Kontext {0} ist keine Offline-\u00dcberpr\u00fcfung angegeben."},
        {"s23c",   "Es ist keine Offline-\u00dcberpr\u00fcfung angegeben."},
        {"s23d",   "F\u00fcr Kontext {0} ist keine Online-\u00dcberpr\u00fcfung angegeben. Statt dessen wird versucht, die Offline-\u00dcberpr\u00fcfung zu verwenden."},
        {"s23e",   "Es ist keine Online-\u00dcberpr\u00fcfung angegeben. Statt dessen wird versucht, die Offline-\u00dcberpr\u00fcfung zu verwenden."},
        {"s23f",   "Die Offline-\u00dcberpr\u00fcfung {0} kann nicht geladen werden."},
        {"s23g",   "Die Online-\u00dcberpr\u00fcfung {0} kann nicht geladen werden."},
        {"s23h",   "Auf DatabaseMetaData kann nicht zugegriffen werden, um festzustellen, welche Online-\u00dcberpr\u00fcfung f\u00fcr Kontext {0} verwendet werden soll. Statt dessen wird versucht, die Offline-\u00dcberpr\u00fcfung zu verwenden."},
        {"s23i",   "Offline-\u00dcberpr\u00fcfung {0} nicht m\u00f6glich."},
        {"s23j",   "Online-\u00dcberpr\u00fcfung {0} nicht m\u00f6glich."},
        {"s23k",   "Klasse (class) {0} implementiert die \u00dcberpr\u00fcfungsschnittstelle nicht."},


        {"s24",    "F\u00fcr Kontext {0} ist kein Benutzer angegeben. Es wird versucht, die Verbindung \u00fcber Benutzer {1} herzustellen."},


        {"s27",     "Es ist keine Verbindungszeichenfolge angegeben."},
        {"s28",     "F\u00fcr Kontext {0} ist keine Verbindungszeichenfolge angegeben."},



        {"s34", "GEBEN SIE BITTE DAS KENNWORT EIN F\u00dcR {0} BEI {1} >"},

        {"s35", "Kennwort des Benutzers kann nicht gelesen werden: {0}."},



        {"s50", "In einer SQL-Anweisung fehlt ein abschlie\u00dfendes Anf\u00fchrungszeichen."},
        {"s51", "Die Datenbank hat einen Fehler ausgegeben: {0} {1}"},
        {"s51b", "Die Datenbank hat einen Fehler ausgegeben: {0}."},
        {"s53b", "JDBC-Treiberklasse {0} kann nicht geladen werden."},
        {"s53e", "[Registrierte JDBC-Treiber: {0}]"},


        {"s55", "[Datenbankabfrage mit \"{0}\"]"},

        {"s57", "[Verbindung zu Benutzer {0} bei {1} zur semantischen Analyse herstellen]"},



        {"s60", "\u00c4nderungswert {0} ist in Deklaration nicht zul\u00e4ssig."},

        {"s61", "\u00c4nderungswert {0} in Deklarationen der h\u00f6chsten Ebene nicht zul\u00e4ssig."},

        {"s62", "Allgemeine Deklaration mu\u00df sich in der Datei mit dem Basisdateinamen {0} befinden, nicht in der Datei {1}."},



        {"s64", "[SQL-Funktionsaufruf \"{0}\" wurde in ODBC-Syntax \"{1}\" umgesetzt]"},
        {"s65", "Nicht zul\u00e4ssiger Eintrag f\u00fcr Option {0}. Erwartet wurde ein Boolescher Wert. Empfangen: \"{1}\""},

        {"s66",
         "Es ist mehr als eine Bindeliste mit INTO ... in der SQL-Anweisung vorhanden."},
        {"s67",
         "SQL-Anweisung mit Bindevariablen INTO ... kann nicht zus\u00e4tzlich einen Wert zur\u00fcckgeben."},
        {"s68", "Unzul\u00e4ssige Bindevariablenliste mit INTO ...: {0}"},
        {"s68a", "Fehlendes Element in der INTO-Liste: {0}"},
        {"s68b",
         "{0} fehlende Elemente in der INTO-Liste: {1}"},


        {"s69", "Auf die Beschreibung der gespeicherten Funktion oder Prozedur kann nicht zugegriffen werden: {0}."},

        {"s70", "Art des Kontextausdrucks ist {0}. Mit dieser Art wird kein Verbindungskontext (connection context) implementiert."},
        {"s70a", "Art des Anweisungsdurchf\u00fchrungskontexts ist {0}. Diese Art implementiert keinen ExecutionContext."},
        {"s70b", "Syntax (<verbindungskontext>, <durchf\u00fchrungskontext>, ...) ist nicht zul\u00e4ssig. Es sind nur zwei Kontextdeskriptoren zul\u00e4ssig."},
        {"s71", "Ausdruck f\u00fcr den Verbindungskontext hat keinen Java-Datentyp."},
        {"s71a", "Ausdruck f\u00fcr die Anweisungsdurchf\u00fchrung hat keinen Java-Datentyp."},
        {"s71b", "Verbindungskontext mu\u00df mit '#sql context ...' deklariert worden sein. Er kann nicht als ConnectionContext deklariert werden."},
        {"s72", "Linke Seite der Zuordnung hat keinen Java-Datentyp."},


        {"s73", "Ung\u00fcltiger Java-Datentyp f\u00fcr Host-Variable #{0}."},
        {"s73a", "Ung\u00fcltiger Java-Datentyp f\u00fcr Host-Variable {1} (an Position #{0})."},
        {"s74", "Ung\u00fcltiger Java-Datentyp f\u00fcr Host-Variable #{0}: {1}."},
        {"s74a", "Ung\u00fcltiger Java-Datentyp f\u00fcr Host-Variable {2} (an Position #{0}): {1}."},
        {"s74b", "Kein Zugriff auf Java-Datentyp f\u00fcr Host-Variable #{0}: {1}."},
        {"s74c", "Kein Zugriff auf Java-Datentyp f\u00fcr Host-Variable {2} (an Position #{0}): {1}."},
        {"s74bcInto", "Typ {0} des INTO-Listenelements {1} ist nicht allgemein zug\u00e4nglich."},
        {"s74bcColumn", "Typ {0} der Spalte {1} ist nicht allgemein zug\u00e4nglich."},
        {"s74d", "Nicht unterst\u00fctzter Java-Datentyp f\u00fcr Host-Variable #{0}: {1}."},
        {"s74e", "Nicht unterst\u00fctzter Java-Datentyp f\u00fcr Host-Variable {2} (an Position #{0}): {1}."},
        {"s74deOut", "Dieser Typ ist als OUT-Argument nicht g\u00fcltig."},
        {"s74deIn", "Dieser Typ ist als IN-Argument nicht g\u00fcltig."},
        {"s74f", "Kein Zugriff auf Java-Datentyp f\u00fcr Variable #{0} der INTO-Liste: {1}."},
        {"s74h",  "Nicht unterst\u00fctzter Java-Datentyp f\u00fcr Variable #{0} der INTO-Liste: {1}."},
        {"s74j","Ung\u00fcltiger Java-Datentyp f\u00fcr Variable #{0} der INTO-Liste: {1}."},
        {"s74l", "Variable #{0} der INTO-Liste hat keinen Java-Datentyp."},
        {"s74m", "Cursor hat {1} Variablen. Argument #{0} der INTO-Liste ist ung\u00fcltig."},
        {"s74n", "INTO-Bindeausdruck erwartet."},

        {"s74o", "Abweichung des Datentyps in Argument #{0} der INTO-Liste. Erwartet: {1} Gefunden: {2}"},


        {"s75", "Cursor-Host-Variable erwartet."},
        {"s76", "Cursor-Host-Variable erwartet. Gefunden: \"{0}\""},
        {"s77", "Ende der Anweisung FETCH erwartet. Gefunden: \"{0}\""},
        {"s78", "Ung\u00fcltige Cursorart in Anweisung FETCH: {0}."},
        {"s78a","Erwartet: FETCH :cursor INTO ..."},
        {"s79", "Cursorart in Anweisung FETCH hat keinen Java-Datentyp."},

        {"s80", "[Wiederverwendung zwischengespeicherter SQL-Pr\u00fcfinformationen]"},

        {"s81", "INTO-Listen k\u00f6nnen nur in Anweisungen SELECT und FETCH auftreten."},

        {"s82", "SQL-Anweisung konnte nicht kategorisiert werden."},
        {"s83", "Bei der SQL-\u00dcberpr\u00fcfung wurde diese Anweisung nicht kategorisiert."},
        {"s84", "Bei der SQL-\u00dcberpr\u00fcfung wurde kein Modus f\u00fcr die Host-Variable #{0} zugeordnet - es wird IN angenommen."},
        {"s84a", "Bei der SQL-\u00dcberpr\u00fcfung wurde kein Modus f\u00fcr die Host-Variable {1} (an Position #{0}) zugeordnet - es wird IN angenommen."},
        {"s85", "Bei der SQL-\u00dcberpr\u00fcfung wurde kein Modus f\u00fcr die Host-Variable #{0} zugeordnet."},
        {"s85a", "Bei der SQL-\u00dcberpr\u00fcfung wurde kein Modus f\u00fcr die Host-Variable {1} (an Position #{0}) zugeordnet."},
        {"s86", "Der von der SQL-Abfrage zur\u00fcckgegebene Wert wird keiner Variablen zugeordnet."},
        {"s87", "Der von der gespeicherten SQL-Funktion zur\u00fcckgegebene Wert wird keiner Variablen zugeordnet."},
        {"s88", "SQL-Anweisung gibt keinen Wert zur\u00fcck."},

        {"s89", "Erwartete Syntax f\u00fcr ODBC-Funktionsaufruf: \"{ call func(...) }\"."},

        {"s90", "[Aufbewahren der SQL-Pr\u00fcfinformationen]"},
        {"s91", "[SQL-\u00dcberpr\u00fcfung: {0} von {1} zwischengespeicherten Objekten lesen]"},
        {"s92", "Dieser SQL-Block kann nur bei einer Verbindung zur Datenbank analysiert werden."},
        {"s93", "Dieser Aufruf einer gespeicherten Prozedur oder Funktion kann bei einer Verbindung zur Datenbank analysiert werden."},
        {"s94", "Ein Aufruf einer gespeicherten Prozedur kann keinen Wert zur\u00fcckgeben."},
        {"s95", "Ein Aufruf einer gespeicherten Funktion mu\u00df einen Wert zur\u00fcckgeben."},
        {"s96", "Diese Anweisung wird nicht verstanden."},
        {"s97", "In Argumentenliste eines Aufrufs einer gespeicherten Prozedur/Funktion fehlt abschlie\u00dfendes \")\"."},
        {"s98", "Nach Aufruf einer gespeicherten Prozedur/Funktion kein \";\" zul\u00e4ssig."},
        {"s99", "Nach Aufruf einer gespeicherten Prozedur/Funktion kein SQL-Code zul\u00e4ssig. Gefunden: \"{0}\" ..."},
        {"s100", "Beendendes \"{0}\" fehlt."},
        {"s101", "Modus IN wird f\u00fcr Host-Variable #{0} angenommen."},
        {"s101a", "Modus IN wird f\u00fcr Host-Variable {1} (an Position #{0}) angenommen."},
        {"s102", "Host-Variable #{0} kann nicht OUT oder INOUT sein."},
        {"s102a", "Host-Variable {1} (an Position #{0}) kann nicht OUT oder INOUT sein."},
        {"s103", "Nicht gefunden: {0}. Es gibt keine gespeicherte Prozedur oder Funktion mit diesem Namen."},
        {"s104", "Es ist nicht bekannt, wie diese SQL-Anweisung analysiert werden mu\u00df."},
        {"s105", "JDBC listet mehr als einen R\u00fcckgabewert f\u00fcr {0} auf."},
        {"s106", "JDBC listet den R\u00fcckgabewert f\u00fcr {0} an Position {1} statt an Position 1 auf."},
        {"s107", "JDBC listet einen anderen Modus als IN/OUT/INOUT/RETURN f\u00fcr {0} an Position {1} auf."},
        {"s108", "JDBC gibt einen Fehler w\u00e4hrend des Abrufens von Argumentinformationen f\u00fcr die gespeicherte Prozedur/Funktion {0} aus: {1}."},
        {"s109", "Argument #{0} von {1} mu\u00df eine Host-Variable sein, da dieses Argument den Modus OUT oder INOUT hat."},
        {"s110", "Argument #{0} von {1} erfordert den Modus OUT."},

       {"s112", "Argument #{0} von {1} erfordert den Modus IN."},
       {"s113a", "Argument #{0} von {1} erfordert den Modus INOUT."},
       {"s114", "Es wurde keine gespeicherte Prozedur oder Funktion {0} mit {1} Argumenten gefunden."},
       {"s115", "Es wurde keine gespeicherte Prozedur oder Funktion {0} mit {1} Argumenten gefunden. {2}"},
      {"s115a", "Funktion {0} mit {1} Argumenten wurde gefunden."},
      {"s115b", "Prozedur {0} mit {1} Argumenten gefunden."},
      {"s115c", "Funktion {0} mit {2} Argumenten und Prozedur {0} mit {1} Argumenten gefunden."},
       {"s116", "Gespeicherte Prozedur {0} mit {1} Argumenten wurde nicht gefunden."},
      {"s117", "Gespeicherte Prozedur {0} mit {1} Argumenten wurde nicht gefunden. {2}"},
      {"s118", "Gespeicherte Funktion {0} mit {1} Argumenten wurde nicht gefunden."},
      {"s119", "Gespeicherte Funktion {0} mit {1} Argumenten wurde nicht gefunden. {2}"},
      {"s120",
         "INTERNER FEHLER SEM-{0}. Dieser Fehler sollte nicht auftreten - bitte notieren."},
      {"s121", "Kontext {0} wurde in Anweisung FETCH ignoriert."},
      {"s122", "Host-Variable {0} an Positionen {1} und {2} im SQL-Block wiederholt. Verhalten ist vom Hersteller definiert und nicht \u00fcbertragbar."},
      {"s123",    "Nicht erkannte Syntax f\u00fcr SET TRANSACTION."},
      {"s124", "Nicht erkannte Syntax f\u00fcr SET TRANSACTION  bei \"{0}\" ..."},

      {"s125", "Die Syntax der gespeicherten Funktion entspricht nicht der SQLJ-Spezifikation."},
      {"s126", "Die Syntax der gespeicherten Funktion oder Prozedur entspricht nicht der SQLJ-Spezifikation."},

      {"s127", "Erwartet: \"{0}\". Gefunden: \"{1}\"."},
      {"s128", "Keine INTO-Variable f\u00fcr Spalte #{0}: \"{1}\" {2}"},
      {"s129", "Die Ergebnismengenspalte \"{0}\" {1} wurde vom angegebenen Cursor nicht verwendet."},
      {"s130", "Die SELECT-Liste hat nur ein Element. Spalte {1} #{0} ist nicht verf\u00fcgbar."},
      {"s131", "Die SELECT-Liste hat nur {2} Elemente. Spalte {1} #{0} ist nicht verf\u00fcgbar."},

      {"s133", "Gespeicherte Prozedur {0} kann nicht aufgel\u00f6st werden - {1} Deklarationen entsprechen diesem Aufruf."},
      {"s134", "Gespeicherte Funktion {0} kann nicht aufgel\u00f6st werden - {1} Deklarationen entsprechen diesem Aufruf."},

      {"s135", "Host-Variable des Typs 'java.sql.ResultSet' erwartet."},
      {"s136", "Host-Variable des Typs 'java.sql.ResultSet' erwartet. Gefunden: \"{0}\" ..."},
      {"s137", "Ende des Umsetzungsausdrucks erwartet. Gefunden: \"{0}\" ..."},
      {"s138", "Host-Variable des Typs 'java.sql.ResultSet' erwartet, Host-Variable eines ung\u00fcltigen Java-Datentyps gefunden."},
      {"s139", "Host-Variable des Typs 'java.sql.ResultSet' erwartet, Host-Variable des Typs {0} gefunden."},
      {"s140", "Es wurde erwartet, da\u00df der Umsetzungsausdruck einem Iterator zugeordnet ist."},
      {"s141", "Es wurde erwartet, da\u00df der Umsetzungsausdruck einem Iterator zugeordnet ist. Es wurde festgestellt, da\u00df der Umsetzungsausdruck {0} zugeordnet wurde."},

      {"s150",   "Der Wert f\u00fcr die Sensitivit\u00e4t (sensitivity) f\u00fcr das Iteratorattribut mu\u00df entweder SENSITIVE, ASENSITIVE oder INSENSITIVE sein."},


      {"s151",   "Der Wert des Iteratorattributs {0} mu\u00df ein Boolescher Wert sein."},

      {"s152",   "Der Wert des Iteratorattributs updateColumns mu\u00df eine Zeichenfolge (String) sein, die eine Liste mit Spaltennamen enth\u00e4lt."},

      {"s153", "Iterator mit dem Attribut updateColumns mu\u00df 'sqlj.runtime.ForUpdate' implementieren."},
      {"s154", "Iteratorattribut {0} ist in SQLJ-Spezifikation nicht definiert."},
      {"s154b", "ConnectionContext-Attribut {0} ist in SQLJ-Spezifikation nicht definiert."},
      {"s155", "Modus des linken Ausdrucks in der Anweisung SET wurde in OUT ge\u00e4ndert."},
      {"s156", "Ergebnisausdruck mu\u00df ein lvalue sein."},
      {"s156b", "INTO-Listenelement #{0} mu\u00df ein lvalue sein."},
      {"s156c", "Host-Variable #{0} mu\u00df ein lvalue sein."},
      {"s157", "Name einer gespeicherten Funktion oder Prozedur erwartet. Gefunden: {0}"},
      {"s158", "Name einer gespeicherten Funktion erwartet. Gefunden: {0}"},
      {"s159", "Name einer gespeicherten Prozedur erwartet. Gefunden: {0}"},
      {"s160", "Keine Schnittstelle (interface): {0}"},
      {"s161", "ConnectionContext kann die Schnittstelle (interface) {0} nicht implementieren."},


    };

}
