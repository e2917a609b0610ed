package vrts.wizard.uimodel;

import java.util.ArrayList;

/**
 * The description of a model as a DescriptionPanel renders it: a prefix, then its edit
 * components joined by a conjunction.
 */
public interface GenericModelUIModel {
	public String getPrefix();

	public ArrayList getEditComponents();

	public String getConjunction();
}
