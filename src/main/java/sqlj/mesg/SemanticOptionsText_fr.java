/*
 * Supplies French versions of the semantics-checking option texts, which ResourceBundle chooses
 * when the requested locale is French. Any key missing here falls back to the base bundle,
 * SemanticOptionsText, as the parent.
 */
package sqlj.mesg;

import java.util.ListResourceBundle;

public class SemanticOptionsText_fr extends ListResourceBundle
{
    /**
     * Hands the key and text table to ListResourceBundle, which answers getString calls from it.
     */
    public	Object[][] getContents() { return contents; }

    /**
     * Keys match the English table one for one, so getOptionInfo returns the same set of non-null
     * slots in French as in English. The flag words in warn.range and cache.range stay identical
     * to the English ones, since they list literal values rather than prose.
     */
    static final Object[][] contents = {
    { "default", "valeur par défaut" },
    { "nodefault", "pas de valeur par défaut" },
    { "warn.range", "all,none,verbose,noverbose,null,nonull,precision,noprecision,portable,noportable,strict,nostrict" },
    { "warn.description", "Indicateur ou liste d'indicateurs permettant d'activer ou de désactiver les options. Les indicateurs sont traités par ordre d'apparition." },
    { "online.range", "nom de classe Java ou liste de noms de classe" },
    { "online.description", "Classes du SQLChecker qui seront enregistrées pour la vérification en ligne. Possibilité d'association à un contexte de connexion." },
    { "offline.range", "nom de classe Java" },
    { "offline.description", "Classe du SQLChecker qui sera enregistrée pour la vérification hors connexion. Possibilité d'association à un contexte de connexion." },
    { "driver.range", "nom de classe Java ou liste de noms de classe" },
    { "driver.description", "Pilotes JDBC qui seront enregistrés." },
    { "cache.range", "valeur booléenne (yes,no, true,false, on,off, 1,0)" },
    { "cache.description", "Détermine si les résultats de la vérification SQL doivent être placés dans la cache pour éviter les connexions aux bases de données." },
    { "user.description", "Nom de l'utilisateur de base de données. Possibilité d'association à un contexte de connexion. La spécification d'une valeur non vide active la vérification en ligne." },
    { "password.description", "Mot de passe de l'utilisateur de base de données. Sera demandé en mode interactif en l'absence de spécification. Possibilité d'association à un contexte de connexion." },
    { "url.description", "URL JDBC à utiliser pour l'établissement d'une connexion à la base de données. Possibilité d'association à un contexte de connexion." },
    };
}
