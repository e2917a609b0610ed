package vrts.reporter.event;

import java.util.EventObject;

/**
	This event is fired when the report should redraw the body view.
*/
public class BodyModelEvent extends EventObject {

	/**
		Event type indicating the entire model may have changed.
	*/
	public static final int RESET = 0;

	/**
		Event type indicating a dataset has been replaced but the dataset
		count is unchanged. 
	*/
	public static final int DATA_SET_REPLACED = 1;

	private int type;
	/**
	 * Holds -1 for RESET events built with the one-argument constructor. Check the type before
	 * treating it as an index.
	 */
	private int dataSetIndex;

	/**
		Constructs a new event with default parameters and the specified source.

		@param source the source for this event
	*/
	public BodyModelEvent( Object source ) {
		// The default event is a RESET with dataSetIndex -1, which names no particular dataset.
		this( source, RESET, -1 );
	}

	/**
		Constructs a new event with specified parameters.

		@param source the source of this event
		@param type the type of change the body model underwent
		@param dataSetIndex the index of the dataset which caused the change
	*/
	public BodyModelEvent( Object source, int type, int dataSetIndex ) {
		super( source );

		// Neither the type nor the index is checked against the constants or the dataset count.
		this.type = type;
		this.dataSetIndex = dataSetIndex;
	};

	/**
		Retrieves the index of the dataset that caused this event.

		@return the index of the dataset that caused this event.
	*/
	public int getDataSetIndex() {
		return dataSetIndex;
	}

	/**
		Retrieves the type of model update that this event represents.

		@return the type of model update that this event represents.
	*/
	public int getType() {
		return type;
	}
}
