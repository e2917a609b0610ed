package vrts.notifyrecipient.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class PersonEditor$4
    implements DocumentListener
{
  private final PersonEditor.PagerPersonMethodPanel panel;

  PersonEditor$4(PersonEditor.PagerPersonMethodPanel panel)
  {
    this.panel = panel;
  }

  public void changedUpdate(DocumentEvent event)
  {
  }

  public void insertUpdate(DocumentEvent event)
  {
    // Only the first insert into an empty number activates the method and fills in 240 and 3 where
    // those fields are blank, keeping values already typed. Removals never set the flag back.
    if (this.panel._numberIsEmpty)
    {
      this.panel.active(true);
      if (this.panel._edtMaxMsg.getText().length() == 0)
        this.panel._edtMaxMsg.setText("240");
      if (this.panel._edtRetries.getText().length() == 0)
        this.panel._edtRetries.setText("3");
      this.panel._numberIsEmpty = false;
    }
  }

  public void removeUpdate(DocumentEvent event)
  {
  }
}
