/*
 * Stand-in for the console framework's wizard-page listener (the console itself is not
 * available): told the name of each page a Wizard is about to show.
 */
package vrts.ob.gui.widgets.wizard;

public interface IPageShowing {
    public void showingPage(String pageName);
}
