package vrts.notifyrecipient.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PersonEditor$2
    implements ActionListener
{
  private final PersonEditor.PersonMethodPanel panel;

  PersonEditor$2(PersonEditor.PersonMethodPanel panel)
  {
    this.panel = panel;
  }

  /**
   * Matches the panel's Clear All and Test buttons by the identity of the event source; other
   * sources are ignored.
   */
  public void actionPerformed(ActionEvent event)
  {
    Object source = event.getSource();
    if (source == this.panel._btnClearAll)
      this.panel.clearAll();
    else if (source == this.panel._btnTest)
      this.panel.doTest();
  }
}
