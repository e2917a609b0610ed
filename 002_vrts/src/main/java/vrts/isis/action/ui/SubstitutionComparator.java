/*
 * Orders Substitution objects by comparing their display names with compareTo, as used for sorting
 * substitution lists.
 */
package vrts.isis.action.ui;

import java.util.Comparator;

import vrts.substitutioneditor.Substitution;

/**
 * Orders substitutions by their display names.
 */
public class SubstitutionComparator implements Comparator {
    public int compare(Object obj0, Object obj1) {
        return ((Substitution) obj0).getDisplayName().compareTo(((Substitution) obj1).getDisplayName());
    }
}
