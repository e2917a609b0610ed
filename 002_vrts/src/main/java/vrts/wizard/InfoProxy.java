package vrts.wizard;

import vrts.wizard.uimodel.GenericModel;

/**
 * The information source of a wizard: holds the model its views edit.
 */
public interface InfoProxy {
	public GenericModel getModel();

	public void setModel(GenericModel model);
}
