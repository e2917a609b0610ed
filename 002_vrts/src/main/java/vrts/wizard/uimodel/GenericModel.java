package vrts.wizard.uimodel;

import java.beans.PropertyChangeListener;

/**
 * A model a wizard edits: it names and describes itself, validates itself and reports its
 * changes to property change listeners.
 */
public interface GenericModel {
	public String getStringRepresentation();

	public String getGenericDescription();

	public boolean validateModel();

	public void addPropertyChangeListener(PropertyChangeListener listener);

	public void removePropertyChangeListener(PropertyChangeListener listener);
}
