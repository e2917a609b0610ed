/*
 * Supplies a component that displays whatever TitleModel is given through setModel.
 */
package vrts.reporter.title;

import java.awt.Component;

public interface TitleRenderer
{

    public abstract Component getTitleRendererComponent();

    public abstract void setModel(TitleModel titleModel);
}
