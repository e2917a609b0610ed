package vrts.vvr.ce.gui.views;

import javax.swing.JLabel;

/* Holds an icon label together with a count of the references
 * to it, so the icon is only removed once its last reference goes.
 */

class HashInfo {

	private JLabel m_label = null;
	private int m_referenceCount = 0;

	private int m_iconType = 0;

	public HashInfo() {
	}
	
	public int getIconType() {
		return m_iconType;
	}

	public void setIconType(int iconType) {
		this.m_iconType = iconType;
	}

	public JLabel getLabel() {
		return m_label;
	}

	public int getReferenceCount() {
		return m_referenceCount;
	}

	public void setLabel(JLabel label) {
		this.m_label = label;
	}

	public void setReferenceCount(int refCount) {
		this.m_referenceCount = refCount;
	}

	/**
	 * True only at exactly one reference, so the caller can remove the icon before dropping the
	 * last reference.
	 */
	public boolean canRemoveIcon() {
		if (m_referenceCount == 1) {
			return true;
		}
		return false;
	}

	/**
	 * True only before the first reference, so this must be checked before registerIconReference.
	 */
	public boolean shouldAddIcon() {
		if (m_referenceCount == 0) {
			return true;
		}
		return false;
	}

	public void registerIconReference() {
		m_referenceCount++;
	}

	/**
	 * The count never drops below zero.
	 */
	public void unRegisterIconReference() {
		if (m_referenceCount > 0) {
			m_referenceCount--;
		}
	}

}
