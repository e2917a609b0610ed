/*
 * Lays out a one-column panel for a volume snapshot: a description label in row 0 and, in row 1, a
 * ChangeDriveLetterPathPanel built from the volume's IData. The two getters pass the user's assign
 * option and drive letter straight through from that inner panel.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;

import vrts.common.ui.VLabel;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmVolume;

public class VmNTSnapshotPanel  extends VContentPanel {

    private ChangeDriveLetterPathPanel    panelAssignDriveLetterPath;
    private VmVolume                      volume;

    public VmNTSnapshotPanel(VmVolume volume) {

        this.volume     = volume;

        setConstraints( 0 , 0 , 1 , 1 , 0.0 , 0.0 ,
            GridBagConstraints.WEST , GridBagConstraints.NONE,
            VGuiGlobals.emptyInsets, 0, 0 );
        add( new VLabel( VxVmCommon.resource.getText(
            "VolumeSnapshotDialog_DR_DESCRIPTION" ) ) );

        panelAssignDriveLetterPath =
        new ChangeDriveLetterPathPanel( this.volume.getIData(), 2);


        setConstraints( 0 , 1 , 1 , 1 , 0.0 , 0.0 ,
            GridBagConstraints.WEST ,
            GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0 );
        add( panelAssignDriveLetterPath );
    }

    /**
     * Both getters read the inner panel's state at call time, so they reflect edits made after
     * construction.
     */
    public int getAssignOption() {
        return panelAssignDriveLetterPath.getAssignOption();

    }

    public String getDriveLetter() {
        return panelAssignDriveLetterPath.getDriveLetter();

    }
}
