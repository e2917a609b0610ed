/*
 * Provides a single reusable label for drawing list cells: each call sets its text and icon from
 * the recipient's type and its colors from the selection state, then returns the label itself.
 * Subclasses supply the group, person and platform icons. Person-method icons come from Resources
 * according to the method type.
 */
package vrts.notifyrecipient.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import vrts.notifyrecipient.Group;
import vrts.notifyrecipient.Person;
import vrts.notifyrecipient.PersonMethod;
import vrts.notifyrecipient.Platform;

abstract class RecipientRenderer extends JLabel {
	public RecipientRenderer() {
		// A JLabel is not opaque by default, and without this the selection background would not
		// be painted.
		setOpaque(true);
		setHorizontalTextPosition(SwingConstants.TRAILING);
	}
		
	public final Component getRendererComponent(Object value, boolean isSelected) {		
		return getRendererComponent(value, isSelected, true);		
	}		
	
	/**
	 * PersonMethod is tested before Person. hasEmail only reaches personIcon, and the two-argument
	 * form always passes true. Unknown or null values clear the text and icon so the shared label
	 * does not keep the previous row's content.
	 */
	public final Component getRendererComponent(Object value, boolean isSelected, boolean hasEmail) {
		if(value instanceof PersonMethod) {
			PersonMethod rec = (PersonMethod) value;
			setText(rec.name());
			// Paging gets the page icon; MAPI, SMTP and VIM mail get the e-mail icon.
			switch ( rec.methodType() )
			{
				case PersonMethod.PAGE:
					setIcon(Resources.PAGE_ICON);
					break;
					
				case PersonMethod.MAPI:
				case PersonMethod.SMTP:
				case PersonMethod.VIM:
					setIcon(Resources.EMAIL_ICON);
					break;
					
				default:
					setIcon(null);
					break;
			}
		} else if(value instanceof Person) {
			setText(((Person)value).name());
			setIcon(personIcon(hasEmail));
		} else if(value instanceof Group) {
			setText(((Group)value).name());
			setIcon(groupIcon());
		} else if(value instanceof Platform) {
			setText(((Platform)value).name());
			setIcon(platformIcon());
		} else {
			setText("");
			setIcon(null);
		}
		if(isSelected) {
			setBackground(SystemColor.textHighlight);
			setForeground(SystemColor.textHighlightText);
		} else {
			setBackground(SystemColor.window);
			setForeground(SystemColor.textText);
		}
		return this;
	}
	
	/**
	 * Matches the unselected cell background. RecipientList uses it so the empty area below the
	 * rows blends in.
	 */
	public final static Color nonSelectBackgroundColor() {
		return SystemColor.window;
	}
	
	
	protected abstract Icon groupIcon();
	
	protected abstract Icon personIcon(boolean hasEmail);
	
	protected abstract Icon platformIcon();
	
}
