/*
 * Builds a non-floating Swing toolbar holding a report history widget followed by its previous and
 * next buttons, with the widget created lazily on first request.
 */
package vrts.reporter;

import javax.swing.JToolBar;

public class Toolbar extends JToolBar {
    protected ReportHistory historyWidget;

    public Toolbar() {
        super();
        // configure runs from the constructor, so a subclass that overrides it sees its own fields
        // still uninitialized.
        this.configure();
    }

    public void configure() {
        final ReportHistory historyWidget = this.getHistoryWidget();
        if (historyWidget != null) {
            this.add(historyWidget);
            this.add(historyWidget.getPreviousButton());
            this.add(historyWidget.getNextButton());
        }
        this.setFloatable(false);
    }

    public ReportHistory getHistoryWidget() {
        if (this.historyWidget == null) {
            this.historyWidget = new ReportHistory();
        }
        return this.historyWidget;
    }
}
