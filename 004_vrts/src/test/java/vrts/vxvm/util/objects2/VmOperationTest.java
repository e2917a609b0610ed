package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vrts.vxvm.util.VxVmTestSupport.object;
import static vrts.vxvm.util.VxVmTestSupport.vector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import vrts.ob.ci.dom.ServerLog;

/**
 * An operation built from a wrapper reaches the server with its codes, interface and
 * parameters; its task comes back; an error the server answers is shown to the user.
 */
public class VmOperationTest {

    @Test
    public void resizeReachesTheServerAndReturnsItsTask() throws Exception {
        VmVolume vol = VmObjectFactory.createVolume(object("vm-vol2"));
        VmVolumeResize op = vol.resizeOp();
        op.setNewsize("8192");
        op.setDisks(vector(VmObjectFactory.createDisk(object("vm-disk2"))));
        op.setOverride(true);
        ServerLog.clear();
        op.doOperation();
        String line = ServerLog.last();
        assertTrue(line, line.startsWith("OPERATION host=localhost object=vm-vol2 type=vrts_vxvm_volume major=0 minor=3011"));
        assertTrue(line, line.contains(" InterfaceId={61678c9a-1dd2-11b2-9623-0800209ead9c}"));
        assertTrue(line, line.contains(" InputPropertySet.newsize=8192 InputPropertySet.disks=[vm-disk2] InputPropertySet.override=true"));
        // the task the server started for this volume
        assertEquals("Resize Volume2", op.getTask().getName());
    }

    @Test
    public void aResultCodeGoesToTheTaskErrorDialog() throws Exception {
        final VmDiskRename op = new VmDiskRename(VmObjectFactory.createDisk(object("vm-disk1")));
        // the name of the group's other disk: the server refuses it
        op.setNewname("Disk2");
        Thread t = new Thread() {
            public void run() {
                try {
                    op.doOperation();
                } catch (Exception e) {
                }
            }
        };
        t.start();
        Dialog shown = null;
        for (int n = 0; n < 200 && shown == null; n++) {
            Window[] w = Window.getWindows();
            for (int i = 0; i < w.length; i++)
                if (w[i] instanceof Dialog && w[i].isShowing())
                    shown = (Dialog) w[i];
            Thread.sleep(50);
        }
        assertTrue("no error dialog", shown != null);
        assertEquals("Error", shown.getTitle());
        // a message the user can read, with the server's code
        String text = texts(shown);
        assertTrue(text, text.contains("0x57") && !text.contains("UNKNOWNERROR"));
        shown.dispose();
        t.join(5000);
        assertTrue(ServerLog.last().contains("minor=1003 ") && ServerLog.last().contains("newname=Disk2"));
    }

    /** The texts of the labels and text components in the container. */
    private static String texts(Container c) {
        StringBuffer b = new StringBuffer();
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel)
                b.append(((JLabel) child).getText()).append('\n');
            else if (child instanceof JTextComponent)
                b.append(((JTextComponent) child).getText()).append('\n');
            if (child instanceof Container)
                b.append(texts((Container) child));
        }
        return b.toString();
    }
}
