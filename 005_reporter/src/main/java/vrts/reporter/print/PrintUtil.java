package vrts.reporter.print;

import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCUnit;

import java.awt.Dimension;

/**
 * This is a utility class for performing printer-related tasks.
 */

public class PrintUtil
{

	/**
	 * Scales a Dimension object to the size of a JCFrame.  The Dimension is passed in
	 * and compared to the JCFrame size, and a new dimension in points is returned.
	 * 
	 * @param   frameToScale        the Dimension object to be scaled.
	 * @param   frame               the JCFrame object to use as a sizing reference (width and height).
	 * @param   scaleUp             boolean - true if frameToScale is allowed to be sized larger than JCFrame object.
	 * @return  		                the scaled dimension in points.
	 */
	public static JCUnit.Dimension scaleToFrame(Dimension frameToScale, JCFrame frame, boolean scaleUp)
	{
		// The frame size is converted to points so it matches the units of the returned dimension.
		double height = frame.getSize().getHeight().getAs(JCUnit.POINTS);
		double width = frame.getSize().getWidth().getAs(JCUnit.POINTS);
		return PrintUtil.scaleToSize(frameToScale, width, height, scaleUp);
	}

	/**
	 * Scales a Dimension object to a width and height.  The Dimension is passed in
	 * and compared to the width and height values, and a new dimension in points is returned.
	 * 
	 * @param   frameToScale    the Dimension object to be scaled.
	 * @param   width           the width to use as a sizing reference
	 * @param   height          the height to use as a sizing reference
	 * @param   scaleUp         boolean - true if frameToScale is allowed to be sized larger than width & height values.
	 * @return  	              the scaled dimension in points.
	 */
	public static JCUnit.Dimension scaleToSize(Dimension frameToScale, double width, double height, boolean scaleUp)
	{

		// Get size of object
		double objHeight = frameToScale.height;
		double objWidth = frameToScale.width;

		// Determine ratio to height and width of frame
		double hRatio = objHeight / height;
		double wRatio = objWidth / width;

		double scale = 1;

		// Shrink when either side overflows, dividing by the larger ratio so both sides fit.
		// Example: 800x400 into 400x400 gives wRatio 2, hRatio 1 and scale 0.5, so 400x200.
		if (objHeight > height || objWidth > width)
		{

			// Must be resized to fit.  Do proportional resize using the largest ratio
			if (hRatio > wRatio)
			{
				scale = 1 / hRatio;
			}
			else
			{
				scale = 1 / wRatio;
			}

		}
		else
		{
			if (scaleUp)
			{
				//objHetight and objWidth <= height and width, scale up
				if (hRatio > wRatio) //utilize the smaller scalar so it doesn't go over max size
				{
					scale = 1 / hRatio;
				}
				else
				{
					scale = 1 / wRatio;
				}
			}
		}

		// One point is taken off each side. An unscaled 100x50 returns as 99x49, and the 400x200
		// case above as 399x199.
		return new JCUnit.Dimension(JCUnit.POINTS,
			scale * objWidth - 1,
			scale * objHeight - 1);

	}

	/**
	 * Scales a Dimension object to a Dimension object.  Two Dimension objects are passed in
	 * and a new sized dimension in points is returned based on the second Dimension.
	 * 
	 * @param frameToScale  the Dimension object to be scaled.
	 * @param frame         the Dimension object to base the sizing on.
	 * @param scaleUp       boolean - true if frameToScale is allowed to be sized larger than frame object.
	 * @return                the scaled dimension in points.
	 */
	public static JCUnit.Dimension scaleToSize(Dimension frameToScale, Dimension frame, boolean scaleUp)
	{
		// Dimension.getSize() returns the dimension's own width and height.
		double height = frame.getSize().height;
		double width = frame.getSize().width;
		return PrintUtil.scaleToSize(frameToScale, width, height, scaleUp);
	}

}
