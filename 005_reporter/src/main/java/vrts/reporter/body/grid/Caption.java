/*
 * Represents a grid caption cell whose look comes from two layers. Values set directly on the cell
 * win, and each getter falls back to its `CaptionProperties` when the cell's own value is null.
 * `mergeCaptionProperties` copies only the entries that a given property set actually holds onto
 * the cell. `setProperties` swaps the fallback set used by all the getters.
 */
package vrts.reporter.body.grid;

import java.awt.Color;
import java.awt.Font;

import vrts.reporter.cell.AbstractCell;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.util.HorizontalAlignment;
import vrts.reporter.util.VerticalAlignment;

public class Caption
    extends AbstractCell
{
  private HorizontalAlignment myHorizontalAlignment = HorizontalAlignment.LEFT;

  private VerticalAlignment myVerticalAlignment = VerticalAlignment.TOP;

  private CaptionProperties myProperties = new CaptionProperties();

  public Caption(String s)
  {
    this(s, null);
  }

  public Caption(String s, ReportHyperlinkEvent event)
  {
    this(s, event, null, null);
  }

  public Caption(String s, ReportHyperlinkEvent event,
                 HorizontalAlignment horizontalAlignment,
                 VerticalAlignment verticalAlignment)
  {
    // The two shorter constructors chain here, so every caption starts with null alignments and
    // the property fallback.
    super(s, event, 0);
    // Null alignments are expected here: `getHAlignment` and `getVAlignment` then take the value
    // from the properties.
    this.myHorizontalAlignment = horizontalAlignment;
    this.myVerticalAlignment = verticalAlignment;
  }

  public String createDisplayText(Object value)
  {
    // A null value displays as an empty string, not as "null".
    return (value == null ? "" : value.toString());
  }

  public Color getBackground()
  {
    // A color set on the cell itself takes precedence; the properties' background is consulted
    // only when none was set.
    Color backgroundColor = super.getBackground();
    if (backgroundColor == null)
    {
      backgroundColor = (myProperties.getBackground()).toColor();
    }
    return backgroundColor;
  }

  public Font getFont()
  {
    Font fnt = super.getFont();
    if (fnt == null)
    {
      fnt = myProperties.getFont();
    }
    return fnt;
  }

  public Color getForeground()
  {
    Color foregroundColor = super.getForeground();
    if (foregroundColor == null)
    {
      foregroundColor = (myProperties.getForeground()).toColor();
    }
    return foregroundColor;
  }

  public HorizontalAlignment getHAlignment()
  {
    HorizontalAlignment result = this.myHorizontalAlignment;

    if (result == null)
    {
      result = myProperties.getHorizontalAlignment();
    }
    return result;
  }

  public int getHorizontalAlignment()
  {
    // Reduces the enum to the int form that the base cell uses.
    return getHAlignment().getAlignment();
  }

  public String getToolTipText()
  {
    String toolTipText = super.getToolTipText();

    if (toolTipText == null)
    {
      toolTipText = myProperties.getToolTipText();
    }
    return toolTipText;
  }

  public VerticalAlignment getVAlignment()
  {
    VerticalAlignment result = this.myVerticalAlignment;

    if (result == null)
    {
      result = myProperties.getVerticalAlignment();
    }
    return result;
  }

  public int getVerticalAlignment()
  {
    return getVAlignment().getAlignment();
  }

  public void mergeCaptionProperties(CaptionProperties props)
  {

    // Each `test` guard skips keys the incoming set lacks, so those fields on this cell keep their
    // current values.
    if (props.test(CaptionProperties.TEXT))
      super.setObject(props.getText());

    if (props.test(CaptionProperties.FONT))
      setFont(props.getFont());

    if (props.test(CaptionProperties.FOREGROUND))
    {
      setForeground(props.getForeground().toColor());
    }
    if (props.test(CaptionProperties.BACKGROUND))
    {
      setBackground(props.getBackground().toColor());
    }
    if (props.test(CaptionProperties.HORIZONTAL_ALIGNMENT))
    {
      setHorizontalAlignment(props.getHorizontalAlignment());
    }
    if (props.test(CaptionProperties.VERTICAL_ALIGNMENT))
    {
      setVerticalAlignment(props.getVerticalAlignment());
    }

    // Either key triggers the copy, and `getToolTipText` then prefers the `TOOLTIP` text over
    // `HOVERTIP` when both are present.
    if (props.test(CaptionProperties.TOOLTIP) ||
        props.test(CaptionProperties.HOVERTIP))

    {
      setToolTipText(props.getToolTipText());
    }

  }

  public void setHorizontalAlignment(HorizontalAlignment alignment)
  {
    this.myHorizontalAlignment = alignment;
    // Horizontal alignment is mirrored into the base cell as an int, while vertical alignment
    // below is kept only in this class.
    super.setHorizontalAlignment(alignment.getAlignment());
  }

  public void setProperties(CaptionProperties properties)
  {
    // Replaces the whole fallback set; nothing from the previous one is merged in.
    this.myProperties = properties;
  }

  public void setVerticalAlignment(VerticalAlignment alignment)
  {
    this.myVerticalAlignment = alignment;
  }

  public String toString()
  {
    // With no cell object, the caption's text comes from the properties' `TEXT` entry.
    if (super.getObject() == null)
      return myProperties.getText();
    return super.getObject().toString();
  }

}
