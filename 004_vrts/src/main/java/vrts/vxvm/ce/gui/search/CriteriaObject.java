package vrts.vxvm.ce.gui.search;

/**
 * This class is used to create the object that is used
 * to hold the search criteria combo box items.
 * text is the description, value is the actual search
 * criteria.
 */
class CriteriaObject {
    public String text;
    public long value;

    public CriteriaObject(String text, long value) {
	this.text = text;
	this.value = value;
    }

    /**
     * The combo box displays the description text, not the criteria value.
     */
    public String toString() {
	return text;
    }

    public long getValue() {
	return value; 
    }
    
    /**
     * Only value is compared; text is ignored. A null argument throws NullPointerException.
     */
    public boolean equals(CriteriaObject obj)
    {
	return (value == obj.getValue());
    }
}
