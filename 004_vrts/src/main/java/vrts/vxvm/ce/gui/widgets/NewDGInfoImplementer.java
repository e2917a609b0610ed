package vrts.vxvm.ce.gui.widgets;

/**
 * A dialog or page that receives the name and kind of a new disk group from
 * VmCollectNewDGInfoDialog.
 */
public interface NewDGInfoImplementer {

	public void setNewDGName(String name);

	public String getNewDGName();

	public void setShared(boolean shared);

	public void setLDMType(boolean ldmType);

	public void setPrivate(boolean isPrivate);
}
