package vrts.isis.action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Displays a file browser, customized for:
 * - filters shown and choosable by the user
 * - the title of the dialog
 * 
 */
public final class ExportFileChooser
	extends JFileChooser
	implements PropertyChangeListener
{
/** Constructor **/
public ExportFileChooser(String title)
{
	super();
	setDialogTitle(title);
	setDialogType(JFileChooser.OPEN_DIALOG);

	Filter filter = new Filter();
	addChoosableFileFilter(filter);
	// Adding the filter lists it in the filter combo box; setting it makes it the active one.
	setFileFilter(filter);
}

/** Sets the file to preselect. */
public void  setCurrentFile(File file)
{
	// An empty parent yields null, which JFileChooser treats as the user's default directory; the
	// directory is set before the selection so the chooser opens where the file lives.
	setCurrentDirectory(file.getParentFile());
	setSelectedFile(file);
}

/** Computes the file to suggest to the user. */
public static File getDefaultFile()
{
	/* Form the full pathname: <User's Home>/<default filename> */
	return new File(System.getProperty("user.home"), Resources.getString("DEFAULT_EXPORT_FILENAME"));
}

/**
 * Keeps a newly selected file scrolled into view when it changes.
 */
public void propertyChange(PropertyChangeEvent event)
{
	if(event.getPropertyName().equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY))
		ensureFileIsVisible(getSelectedFile());
}

/**
 * the filter we use for this chooser
 */
private static class Filter extends FileFilter
{
	public String getDescription()
	{
		return description_;
	}

	/* Include directories regardless, or files with a certain extension */
	public boolean accept(File file)
	{
		// Directories always pass so the user can navigate. The extension match is case-sensitive.
		return file.isDirectory() || file.getName().endsWith(extension_);
	}

	private final String description_ = Resources.getString("EXPORT_FILE_FILTER_TEXT");
	private final String extension_ = Resources.getString("EXPORT_FILE_EXTENSION");
}
}
