package vrts.isis.action.ui;

import vrts.wizard.uimodel.GenericModelUIModel;

/**
 * The description UI of a rule condition or action: its type, and the message formats that
 * describe one or several of its values.
 */
public interface APGenericUIModel extends GenericModelUIModel {
    public String getTypeString();

    public String getSingularFormat();

    public String getPluralFormat();
}
