/*
 * Collects volume attributes through a VmCreateVolumeDialogPanel and checks them when Next is
 * pressed. On the first failing check it shows a warning and returns this page's own id, so the
 * wizard stays on this page. Only after every check passes does actOnNext copy the panel's values
 * into the CreateVolumeWizard, have it rebuild the specification for this page, and update the
 * file-system label. The disk group chosen in the panel replaces the one given at construction.
 * Its OS type decides which name rules and which logging disk counts apply.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.text.MessageFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.common.ui.VPanel;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialogPanel;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class CreateVolumePage2 extends DefaultWizardPage {
    public static final String PAGE_ID = "CreateVolumePage2";

	/**
	 * Holds the group passed to the constructor, which buildUI uses. actOnNext replaces it with
	 * the group from the panel, and that group is the one checked and handed to the wizard. If the
	 * factory throws InvalidTypeException, the previous group is kept.
	 */
	VmDiskGroup diskGroup = null;
    public VmCreateVolumeDialogPanel cvp1;

    CreateVolumeWizard m_parentHandle;

	public CreateVolumePage2(CreateVolumeWizard volumeWizard,
							 String pageid,
							 String nextpageid,
							 VmDiskGroup diskg) {

		// Set the page ID and the next page ID
		super(volumeWizard, pageid, nextpageid);
		diskGroup = diskg;
		m_parentHandle = volumeWizard;

		// Set the title, description, and UI for this page
		setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_TITLE"));
		setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_DESCRIPTION"));
		// buildUI reads diskGroup and m_parentHandle, so both must be assigned before this call.
		setUIPanel(buildUI());

		// add buttons which change visability and enabled for this page
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setWaterMark(VxVmImages.CREATE_VOLUME_BANNER);
	}

	public VPanel buildUI() {

		VPanel p1;

		p1 = new VPanel();
		p1.setLayout( new BorderLayout() );

		// The panel starts from the initial group's IData and the wizard's action.
		cvp1 = new VmCreateVolumeDialogPanel( diskGroup.getIData(), m_parentHandle.getAction() );

		p1.add( cvp1, BorderLayout.CENTER );

		return p1;
	}

	public String actOnNext() {

		// The name is trimmed once here and that value is used for all later checks. sizeStr is
		// only logged; the size checks use the panel's sector count.
		String volName = cvp1.getVolumeName().trim();
		String sizeStr = cvp1.getVolumeSize();

		try
		{
		  diskGroup = VmObjectFactory.createDiskGroup(cvp1.getDiskGroupObject());
		}
		catch (InvalidTypeException ie)
		{
		}

		if( Bug.DEBUGLOG )
		{
		    Bug.log( this, "actOnNext" );
		    Bug.log( this, "Volume Name = " + volName );
		    Bug.log( this, "Volume Size = " + sizeStr );
    	}

		JFrame frame = (JFrame)Environment.getParentFrame();

		// osType splits two later steps: the name checks, and the disk counts required when
		// logging is enabled.
		int osType = VxVmCommon.getOSType( diskGroup.getIData() );

		// For a non-Windows OS type, an existing name is rejected first, then an empty one.
		if( osType != ISISSystem.WINDOWS_NT )
		{
			// The name is prepended to the VOLEXISTS text. For example, "vol1" already present in
			// the group produces a message starting with "vol1".
			if( VxVmCommon.volumeExists( diskGroup.getIData(), volName) && volName.length() > 0 )
			{
				JOptionPane.showMessageDialog( this,
											   volName + VxVmCommon.resource.getText("CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR"),
											   VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
											   JOptionPane.WARNING_MESSAGE );
				return "CreateVolumePage2";
			}
			if( volName.length() < 1 )
			{
				JOptionPane.showMessageDialog( this,
											   VxVmCommon.resource.getText("CreateVolumeWizard_NOVOLNAME_MESSAGE_ERROR"),
											   VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
											   JOptionPane.WARNING_MESSAGE );
				return "CreateVolumePage2";
			}
		}

		// This check applies on every OS: any sector count below 1, including 0, keeps the user on
		// this page.
		if( cvp1.getVolumeSizeSectors() < 1 )
		{
			JOptionPane.showMessageDialog( this,
										   VxVmCommon.resource.getText("CreateVolumeWizard_NOSIZE_MESSAGE_ERROR"),
										   VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
										   JOptionPane.WARNING_MESSAGE);
			return "CreateVolumePage2";
		}


		volName.trim();

		if( osType == ISISSystem.WINDOWS_NT )
		{
			// For Windows the name is checked by isVolumeNameValid, and then by
			// validateObjectName when it is not empty.
			if( !VxVmCommon.isVolumeNameValid(
                             VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"),
                             volName.trim(), diskGroup.getIData()) )
				return "CreateVolumePage2";

			if( volName.length() > 0
			    && !VxGuiUtil.validateObjectName(
		                 VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), volName.trim(), diskGroup.getIData()) )
				return "CreateVolumePage2";
		}
		else
		{
			// Non-Windows systems always run validateObjectName; empty names were already rejected
			// earlier.
			if( !VxGuiUtil.validateObjectName(
                                 VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), volName.trim(), diskGroup.getIData()) )
				return "CreateVolumePage2";
		}

		// check to make sure logging is supported
		if( cvp1.getLoggingEnabled() )
		{
			// When logging is requested and the group fails isLoggingSupportOK, the page is kept.
			// This method shows no dialog of its own in that case.
			if( !VxVmCommon.isLoggingSupportOK( diskGroup.getIData() ) )
				return "CreateVolumePage2";
		}
		
		// A value of -1 from getStripedSize, getNumberMirrors or getNumberColumns is rejected for
		// every layout, before any layout-specific rule runs.
		if(  cvp1.getStripedSize() == -1  )
		{
			JOptionPane.showMessageDialog(this, 
										VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_STRIPE_ERROR"), 
										VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
										JOptionPane.WARNING_MESSAGE);
			return "CreateVolumePage2";
		}
		
		if( cvp1.getNumberMirrors() == -1 )
		{
			JOptionPane.showMessageDialog(this, 
										VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_MIRROR_ERROR"), 
										VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
										JOptionPane.WARNING_MESSAGE);
			return "CreateVolumePage2";
		}

		if( cvp1.getNumberColumns() == -1 )
		{
			JOptionPane.showMessageDialog(this, 
										VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_COLUMN_ERROR"), 
										VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
										JOptionPane.WARNING_MESSAGE);
			return "CreateVolumePage2";
		}

		// Rules for striped and RAID-5: striped needs at least 2 columns and RAID-5 at least 3.
		// The stripe unit must be at least 1, and the columns may not exceed the disks in the
		// group.
		if( cvp1.getVolumeLayout() == VolType.striped || cvp1.getVolumeLayout() == VolType.raid5 ) 
		{
			// The column limit is the number of disks in the group; for example, a 4-disk group
			// allows at most 4 columns.
			int sizeColumnLimit = diskGroup.getDisks().size();
			int columnSize = cvp1.getNumberColumns();

			// The minimum column count is checked before the stripe unit. For example, striped
			// with 1 column or RAID-5 with 2 columns stops here.
			if(columnSize < 2 && cvp1.getVolumeLayout() == VolType.striped)
			{
				JOptionPane.showMessageDialog(this, 
											VxVmCommon.resource.getText("CreateVolumeWizard_NCOLUMN_MESSAGE_ERROR"), 
											VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
											JOptionPane.WARNING_MESSAGE);
				return "CreateVolumePage2";
			}
			else if(columnSize < 3 && cvp1.getVolumeLayout() == VolType.raid5)
			{
				JOptionPane.showMessageDialog(this, 
											VxVmCommon.resource.getText("CreateVolumeWizard_RAID5_NCOLUMN_MESSAGE_ERROR"), 
											VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
											JOptionPane.WARNING_MESSAGE);
				return "CreateVolumePage2";
			}
			
			if( cvp1.getStripedSize() < 1 )
			{
				JOptionPane.showMessageDialog(this, 
											VxVmCommon.resource.getText("CreateVolumeWizard_SUS_MESSAGE_ERROR"), 
											VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
											JOptionPane.WARNING_MESSAGE);
				return "CreateVolumePage2";
			}
			
			// The requested column count becomes the only MessageFormat argument. For example, 6
			// columns on a 4-disk group puts "6" in the message.
			if(columnSize > sizeColumnLimit) 
			{
				String strErr = java.lang.Integer.toString(columnSize);
				
				String strErrMsg = MessageFormat.format((VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR")),
				                               new Object []{strErr} );
	    		JOptionPane.showMessageDialog(this, 
	    									strErrMsg,
	    									VxVmCommon.resource.getText("ERROR_ID"), 
	    									JOptionPane.WARNING_MESSAGE
	    									);
				return "CreateVolumePage2";
			}

			if( cvp1.getMirrored() )
			{
				// For mirrored striped or RAID-5 layouts, mirrors times columns must not exceed
				// the disk count. For example, 2 mirrors of 3 columns need 6 disks, so a 5-disk
				// group fails with "6" in the message.
				if( (cvp1.getNumberMirrors() * columnSize) > sizeColumnLimit )
				{
					String strErr = java.lang.Integer.toString( 
									cvp1.getNumberMirrors() *  columnSize );
					
					String strErrMsg = MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"),
					                        new Object []{strErr} );
		    		JOptionPane.showMessageDialog(this, 
		    									strErrMsg,
		    									VxVmCommon.resource.getText("ERROR_ID"), 
		    									JOptionPane.WARNING_MESSAGE
		    									);
					return "CreateVolumePage2";
				}
				if( cvp1.getNumberMirrors() < 2 ) 
				{
					JOptionPane.showMessageDialog(this, 
												VxVmCommon.resource.getText("CreateVolumeWizard_NMIRROR_MESSAGE_ERROR"), 
												VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
												JOptionPane.WARNING_MESSAGE);
					return "CreateVolumePage2";
				}
			}
		}

		// This mirror check runs for every layout, so a mirrored striped or RAID-5 volume that
		// passed above is checked again. Mirrors alone may not exceed the disk count, and there
		// must be at least 2.
		if( cvp1.getMirrored() )
		{
			int sizeColumnLimit = diskGroup.getDisks().size();

			if( cvp1.getNumberMirrors() > sizeColumnLimit ) 
			{
				String strErr = java.lang.Integer.toString( cvp1.getNumberMirrors() );
				
				String strErrMsg = MessageFormat.format(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLSIZE_MESSAGE_ERROR"),
				                                new Object []{strErr} );
	    		JOptionPane.showMessageDialog(this, 
	    									strErrMsg,
	    									VxVmCommon.resource.getText("ERROR_ID"), 
	    									JOptionPane.WARNING_MESSAGE
	    									);
				return "CreateVolumePage2";
			}
			
			if( cvp1.getNumberMirrors() < 2 ) 
			{
				JOptionPane.showMessageDialog(this, 
											VxVmCommon.resource.getText("CreateVolumeWizard_NMIRROR_MESSAGE_ERROR"), 
											VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), 
											JOptionPane.WARNING_MESSAGE);
				return "CreateVolumePage2";
			}
		}

        // Logging on Windows needs at least 4 disks for RAID-5 and at least 2 for the other
        // layouts.
        if( osType == ISISSystem.WINDOWS_NT && cvp1.getLoggingEnabled() )
        {
            // For example, RAID-5 with logging on a 3-disk Windows group fails here, while another
            // layout with logging on a 2-disk group passes.
            if( cvp1.getVolumeLayout() == VolType.raid5 )
            {
                if( diskGroup.getDisks().size() < 4 )
                {
                    JOptionPane.showMessageDialog( this, 
                        VxVmCommon.resource.getText("CreateVolumeWizard_RAID5_MESSAGE_ERROR"),
                        VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE );
                    return "CreateVolumePage2";
                }
            }
            else
            {
                if( diskGroup.getDisks().size() < 2 )
                {
                    JOptionPane.showMessageDialog( this, 
                        VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_MESSAGE_ERROR"),
                        VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE );
                    return "CreateVolumePage2";
                }
            }
        }

		//set volume specs.
		m_parentHandle.setVolumeSizeString( cvp1.getVolumeSize());
		// The wizard receives values only after every check has passed, so a rejected attempt
		// leaves the values it stored earlier unchanged.
		m_parentHandle.setVolumeSize(cvp1.getVolumeSizeSectors());
		m_parentHandle.setVolumeLayout(cvp1.getVolumeLayout());
		m_parentHandle.setVolumeComment(cvp1.getVolumeComment());
		m_parentHandle.setVolumeName(volName);
		m_parentHandle.setNumberMirrors(cvp1.getNumberMirrors());

		m_parentHandle.setLog(cvp1.getLoggingEnabled());
		m_parentHandle.setInitializeZero(cvp1.getInitializeZero());
		m_parentHandle.setNoLayeredVolumes(cvp1.getNoLayeredVolumes());

		m_parentHandle.setMirrored( cvp1.getMirrored() );
		m_parentHandle.setNumberMirrors( cvp1.getNumberMirrors() );
		m_parentHandle.setNumberColumns( cvp1.getNumberColumns() );
		m_parentHandle.setStripeUnitSize( cvp1.getStripedSize() );
		
		m_parentHandle.setVolumeSizeForSpecifications( cvp1.getVolumeSizeForSpecifications() );

		// CreateFSysPage reads getVolumeSizeInByte from the wizard for its own input validation.
		m_parentHandle.setVolumeSizeInByte(cvp1.getVolumeSizeInByte());
		m_parentHandle.setDiskGroup(diskGroup);

		// Called after every setter above, so the specification is rebuilt with the values just
		// stored.
		m_parentHandle.setSpecification(PAGE_ID);

		if (m_parentHandle.fs != null) {
		 	// Method to update the FS Label based upon the presently set volume name.
			m_parentHandle.fs.updateFSLabel(volName);
		}
		return super.m_nextPage;
    }

	/*
	 *	Help for the page is invoked using this 
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("NewVolumeSelectAttributesScreen");
	}	
}
