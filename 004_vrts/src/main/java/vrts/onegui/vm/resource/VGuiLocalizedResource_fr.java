/*
 * Supplies French translations of GUI strings as pairs whose first element is the English text and
 * whose second is the French text shown in its place. Unlike the default table, keys here are the
 * English display strings rather than upper-case identifiers, and there are extra entries for
 * colour, font style and startup labels.
 */
package vrts.onegui.vm.resource;

import java.io.Serializable;

import vrts.common.util.VListResourceBundle;

public class VGuiLocalizedResource_fr extends VListResourceBundle
implements Serializable
{
	static final Object[][] contents	=
	{
		{ " [Read-only]", " [Lecture seule]"},
		{ "<< Hide Options", "<< Cacher les options"},
		{"Apply", "Appliquer"},
		{"Blue:", "Bleu :"},
		{"Bold Italic", "Gras Italique"},
		{"Bold", "Gras"},
		{"Brightness:", "Luminosité :"},
		{"Cancel", "Annuler"},
		{"Change...", "Modifier..."},
		{"Close", "Fermer"},
		{"Dialog", "Boîte de dialogue"},
		{"Error", "Erreur"},
		{"Family:", "Famille :"},
		{"Green:", "Vert :"},
		{"Help", "Aide"},
		{"Information", "Informations"},
		{"Italic", "Italique"},
		{"Monospaced", "Non proportionnelle"},
		{"No help available yet", "Aucune aide disponible pour le moment."},
		{"No", "Non"},
		{"OK", "OK"},
		{"Options:", "Options :"},
		{"Plain", "Normal"},
		{"Print", "Imprimer"},
		{"Red:", "Rouge :"},
		{"Refresh", "Rafraîchir"},
		{"Reset", "Réinitialiser"},
		{"SansSerif", "SansSerif"},
		{"Serif", "Serif"},
		{"Show Options >>", "Afficher les options >>"},
		{"Size:", "Taille :"},
		{"Starting ....", "Démarrage..."},
		{"Style:", "Style :"},
		{"Warning", "Avertissement"},
		{"Yes", "Oui"},
		{"YesNo", "OuiNon"},
		{"YesToAll", "Tout"}
	};

    /**
     * Returns the static table itself rather than a copy, so edits to its rows change what later
     * lookups return.
     */
    public Object[][] getContents()
    {
        return contents;
    }
    
}
