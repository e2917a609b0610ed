package vrts.notifyrecipient.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PersonEditor$3
    implements DocumentListener
{
  private final PersonEditor.MailPersonMethodPanel panel;

  PersonEditor$3(PersonEditor.MailPersonMethodPanel panel)
  {
    this.panel = panel;
  }

  public void changedUpdate(DocumentEvent event)
  {
  }

  public void insertUpdate(DocumentEvent event)
  {
    // Only the first insert into an empty address makes the method active. Removals never reset
    // the flag, so later edits leave the user's choice alone.
    if (this.panel._addressIsEmpty)
    {
      this.panel.active(true);
      this.panel._addressIsEmpty = false;
    }
  }

  public void removeUpdate(DocumentEvent event)
  {
  }
}
