/*
 * Collects a title model and indexed body models, then yields their combined clipboard text
 * through toString.
 */
package vrts.reporter;

import vrts.reporter.body.BodyModel;
import vrts.reporter.title.TitleModel;

public interface ClipboardFormatter {

public void setBodyModel(int index, BodyModel model);

public void setMaximumBodyModels(int numOfBodyModels);

public void setTitleModel(TitleModel model);

public String toString();

}
