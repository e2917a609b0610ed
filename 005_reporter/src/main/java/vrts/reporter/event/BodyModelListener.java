package vrts.reporter.event;

import java.util.EventListener;

/**
	Receives the BodyModelEvents fired when a body model changes.
*/
public interface BodyModelListener extends EventListener {

	public void bodyModelChanged( BodyModelEvent e );
}
