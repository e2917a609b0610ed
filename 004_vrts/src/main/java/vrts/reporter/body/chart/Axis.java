/*
 * Makes a chart axis follow an AxisProperties object. setProperties copies each property onto the
 * axis, then registers a listener on that property so later changes reach the axis through the
 * same private setter. The ListenerManager holds those listeners. recycle clears them and returns
 * min and max to automatic before each new properties object is attached. Each private setter
 * turns a null property into a default, and some of those defaults depend on the orientation fixed
 * in the constructor.
 */
package vrts.reporter.body.chart;

import com.klg.jclass.chart.ChartText;
import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCAxisTitle;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import vrts.reporter.TimeUnit;
import vrts.reporter.body.ListenerManager;

class Axis extends JCAxis {
	private AxisProperties properties;

	/**
	 * This one object is shared by every axis built or reset without properties, and getProperties
	 * compares against it by identity.
	 */
	private static AxisProperties defaultProperties = new AxisProperties();
	private ListenerManager lManager;

	public Axis(boolean isVertical) {
		this(isVertical, defaultProperties);
	}

	public Axis(boolean isVertical, AxisProperties props) {
		super();
		// Orientation must be set before placeTitle and setProperties, because both read
		// isVertical; for example, a null annotation method becomes TIME_LABELS only on a
		// horizontal axis.
		super.setVertical(isVertical);

		lManager = new ListenerManager();

		// placing the title properly
		placeTitle(getTitle());

		// setting the properties
		this.setProperties(props);
	}

	public AxisProperties getProperties() {
		// Identity check, so a caller gets null when the axis is running on the shared defaults
		// rather than on properties it was given.
		if(this.properties == defaultProperties) {
			return null;
		}
		return this.properties;
	}
	    
	// placing the title differently depending on orientation
	private void placeTitle(JCAxisTitle title) {
		if (title == null) {
			title = new JCAxisTitle();
			if (title == null) {
				return;
			}
		}

		title.setRotation(isVertical() ? 1 : 0);
		// west of a vertical axis, south of a horizontal one
		title.setPlacement(isVertical() ? 2 : 32);
		title.setPlacementIsDefault(false);
	}

	protected void recycle() {
		// remove all property change listeners
		lManager.removeAllListeners();
		// Min and max go back to automatic here because setProperties sets them only when the new
		// properties supply a value; without this reset a bound from the earlier properties would
		// stay.
		setMaxIsDefault(true);
		setMinIsDefault(true);
	}

	// depends on isVertical() being set
	private void setAnnotationMethod(AxisAnnotationMethod meth) {
		// A missing method is picked by orientation: horizontal axes get TIME_LABELS and vertical
		// ones VALUE. A value matching none of the four branches leaves the current setting as it
		// is.
		if(meth == null) {
			if(!isVertical()) {
				meth = AxisAnnotationMethod.TIME_LABELS;
			} else {
				meth =  AxisAnnotationMethod.VALUE;
			}
		}
		if(meth == AxisAnnotationMethod.TIME_LABELS) {
			setAnnotationMethod(2);
		} else if(meth == AxisAnnotationMethod.VALUE_LABELS) {
			setAnnotationMethod(1);
		} else if(meth == AxisAnnotationMethod.POINT_LABELS) {
			setAnnotationMethod(3);
		} else if(meth == AxisAnnotationMethod.VALUE) {
			setAnnotationMethod(0);
		}
	}

	private void setAnnotationRotation(AxisAnnotationRotation rot) {
		// Null means no rotation; each enum constant is matched by identity and passed on as the
		// library's int code.
		if(rot == null) {
			rot = AxisAnnotationRotation.ROTATE_NONE;
		}
		if(rot == AxisAnnotationRotation.ROTATE_NONE) {
			setAnnotationRotation(0);
		} else if(rot == AxisAnnotationRotation.ROTATE_90) {
			setAnnotationRotation(1);
		} else if(rot == AxisAnnotationRotation.ROTATE_180) {
			setAnnotationRotation(2);
		} else if(rot == AxisAnnotationRotation.ROTATE_270) {
			setAnnotationRotation(3);
		}
	}

	// depends on isVertical
	private void setCaption(String caption) {
		// A non-null caption makes the title visible, creating and placing a title if the axis has
		// none yet.
		if(caption != null) {
			JCAxisTitle title = getTitle();
			if(title == null) {
				// we consider this enough to indicate that this caption should be shown
				title = new JCAxisTitle(caption);
				placeTitle(title);
			}
			title.setText(caption);
			title.setVisible(true);
		} else {
			this.title.setVisible(false);
		}
	}

	// depends on caption actually being filled out
	// title may not be instantiated, so we can't put
	// the caption on yet.
	private void setCaptionRotation(ChartTextRotation rotation) {
		ChartText title = getTitle();
		// Nothing happens without a title, which is why setProperties applies the caption before
		// its rotation.
		if(rotation == null || title == null) {
			return;
		}
		title.setRotation(rotation.getValue());
	}

	private void setGridVisible(Boolean bool) {
		// Null hides the grid.
		if(bool == null) {
			super.setGridVisible(false);
		} else {
			super.setGridVisible(bool.booleanValue());
		}
	}

	private void setNumSpacing(Float spacing) {
		// Null hands spacing back to the library default instead of keeping the value left by
		// earlier properties.
		if(spacing == null) {
			super.setNumSpacingIsDefault(true);
		} else {
			super.setNumSpacing(spacing.doubleValue());
		}
	}

	private void setPlacement(AxisPlacement plc) {
		// Anything other than ORIGIN, MIN or MAX, including null, takes the final branch.
		if(plc == AxisPlacement.ORIGIN) {
			setPlacement(5);
		} else if(plc == AxisPlacement.MIN) {
			setPlacement(1);
		} else if(plc == AxisPlacement.MAX) {
			setPlacement(2);
		} else {
			setPlacement(0);
		}
	}
	
	// null properties fall back to the defaults
	public void setProperties(AxisProperties props) {
		if(props == null) {
			props = defaultProperties;
		}
		// Listeners from the previous properties object are removed before new ones are added.
		recycle();
		this.properties = props;

		// we need to be careful that if a non-compulsory field is not
		// present, then we need to set the defaults


		// setting the axis name
		setName((String)props.getProperty("name"));

		// setting the caption first
		setCaption((String)props.getProperty("caption"));
		// Every property uses the same two steps: apply the current value now, then listen on
		// props under the same name so that a later change runs the same setter.
		lManager.addPropertyChangeListener(props, "caption", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setCaption((String)evt.getNewValue());
			}
		});

		// putting the caption rotation
		setCaptionRotation((ChartTextRotation)props.getProperty("captionRotation"));
		lManager.addPropertyChangeListener(props, "captionRotation", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setCaptionRotation((ChartTextRotation)evt.getNewValue());
			}
		});

		// annotation method
		setAnnotationMethod((AxisAnnotationMethod)props.getProperty("annotationMethod"));
		lManager.addPropertyChangeListener(props, "annotationMethod", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setAnnotationMethod((AxisAnnotationMethod)evt.getNewValue());
			}
		});

		// annoatation rotation
		setAnnotationRotation((AxisAnnotationRotation)props.getProperty("annotationRotation"));
		lManager.addPropertyChangeListener(props, "annotationRotation", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setAnnotationRotation((AxisAnnotationRotation)evt.getNewValue());
			}
		});

		// placement
		setPlacement((AxisPlacement)props.getProperty("placement"));
		lManager.addPropertyChangeListener(props, "placement", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setPlacement((AxisPlacement)evt.getNewValue());
			}
		});

		// time unit
		setTimeUnit((TimeUnit)props.getProperty("timeUnit"));
		lManager.addPropertyChangeListener(props, "timeUnit", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setTimeUnit((TimeUnit)evt.getNewValue());
			}
		});

		// grid line visible
		setGridVisible((Boolean)props.getProperty("gridVisible"));
		lManager.addPropertyChangeListener(props, "gridVisible", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setGridVisible((Boolean)evt.getNewValue());
			}
		});

		// num spacing
		setNumSpacing((Float)props.getProperty("numSpacing"));
		lManager.addPropertyChangeListener(props, "numSpacing", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setNumSpacing((Float)evt.getNewValue());
			}
		});

		// tick spacing
		setTickSpacing((Float)props.getProperty("tickSpacing"));
		lManager.addPropertyChangeListener(props, "tickSpacing", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt) {
				setTickSpacing((Float)evt.getNewValue());
			}
		});

		// min and max
		Double min = (Double)props.getProperty("min");
		// Min and max get a listener only when a value is present at attach time, so a properties
		// object that starts without a min does not pass on a min set later.
		if(min != null) {
			super.setMin(min.doubleValue());
			lManager.addPropertyChangeListener(props, "min", new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt) {
					Double ndoub = (Double)evt.getNewValue();
					// Clearing the value later returns the bound to automatic.
					if(ndoub == null) {
						setMinIsDefault(true);
					} else {
						setMin(ndoub.doubleValue());
					}
				}
			});
		}

		Double max = (Double)props.getProperty("max");
		if(max != null) {
			super.setMax(max.doubleValue());
			lManager.addPropertyChangeListener(props, "max", new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent evt) {
					Double ndoub = (Double)evt.getNewValue();
					if(ndoub == null) {
						setMaxIsDefault(true);
					} else {
						setMax(ndoub.doubleValue());
					}
				}
			});
		}

	}
	    
	private void setTickSpacing(Float spacing) {
		// Same rule as number spacing: null restores the default tick spacing.
		if(spacing == null) {
			super.setTickSpacingIsDefault(true);
		} else {
			super.setTickSpacing(spacing.doubleValue());
		}
	}
	
	private void setTimeUnit(TimeUnit timeUnit) {
		if(timeUnit == null) {
			// one day in milliseconds
			super.setTimeUnit(86400000L);
		} else {
			// A given unit is passed on as its length in milliseconds.
			super.setTimeUnit(timeUnit.toMillis());
		}
	}
}
