package vrts.vxvm.util.objects2;

import static org.junit.Assert.assertEquals;
import static vrts.vxvm.util.VxVmTestSupport.object;

import java.util.Vector;

import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.vxvm.ce.gui.actions.DefaultTaskAction;
import vrts.vxvm.util.event.VmDiskGroupListener;
import vrts.vxvm.util.event.VmPlexListener;
import vrts.vxvm.util.event.VmVolumeListener;

/**
 * A change of a disk group and a volume added to it, then a plex added to and removed from
 * a volume, reach their listeners once each, and a removed listener hears nothing more; an
 * action that follows one task after another tells the end of each.
 */
public class VmWatcherTest {

    /**
     * Each callback appends one string to events, with the object's name for changes and additions
     * and the id for removals, so a test can compare the whole sequence with one toString.
     */
    static class Recorder implements VmVolumeListener, VmDiskGroupListener, VmPlexListener {
        Vector events = new Vector();
        public void change(VmObject o) { events.add("change " + o.getName()); }
        public void remove(VmObject o) { events.add("remove " + o.getName()); }
        public void addTask(VmObject o, VmProgress t) { events.add("addTask"); }
        public void removeTask(VmObject o, VxObjID id) { events.add("removeTask"); }
        public void addPlex(VmVolume v, VmPlex p) { events.add("addPlex " + p.getName()); }
        public void removePlex(VmVolume v, VxObjID id) { events.add("removePlex " + id); }
        public void addDisk(VmDiskGroup g, VmDisk d) { events.add("addDisk"); }
        public void removeDisk(VmDiskGroup g, VxObjID id) { events.add("removeDisk"); }
        public void addVolume(VmDiskGroup g, VmVolume v) { events.add("addVolume " + v.getName()); }
        public void removeVolume(VmDiskGroup g, VxObjID id) { events.add("removeVolume"); }
        public void dissociatePlex(VmPlex p) { events.add("dissociatePlex"); }
        public void addSubdisk(VmPlex p, VmSubdisk s) { events.add("addSubdisk " + s.getName()); }
        public void removeSubdisk(VmPlex p, VxObjID id) { events.add("removeSubdisk " + id); }
        public void attachPlex(VmVolume v, VmPlex p) { events.add("attachPlex"); }
    }

    /**
     * Builds a property of type 2 holding an Int32 under the key, the form used here for state
     * values.
     */
    private static Property state(String key, int value) {
        Property p = new Property();
        p.setKey(key);
        p.setPropertyType(2);
        p.setValue(new Int32(value));
        return p;
    }

    @Test
    public void diskGroupAndVolumeEventsReachTheListenerOnce() throws Exception {
        IData dgData = object("vm-dg1");
        IData cdvol = object("vm-cdvol");
        VmDiskGroup dg = VmObjectFactory.createDiskGroup(dgData);
        Recorder r = new Recorder();
        dg.addDiskGroupListener(r);
        Property current = dgData.getProperty("current");
        // Setting the current property again, unchanged, is enough to raise a change event for the
        // group.
        dgData.setProperty(current);
        dgData.addChild(cdvol.getId());
        // Exactly one change and one added volume, in this order, so neither event is sent twice.
        assertEquals("[change DynGroup1, addVolume D:]", r.events.toString());
        dg.removeDiskGroupListener(r);
        // Undoes the added child, both to check that a removed listener hears nothing and to
        // restore the shared sample data for later tests.
        dgData.removeChild(cdvol.getId());
        dgData.setProperty(current);
        assertEquals(2, r.events.size());

        IData data = object("vm-vol2");
        VmVolume vol = VmObjectFactory.createVolume(data);
        r = new Recorder();
        vol.addVolumeListener(r);
        data.setProperty(state("vxvmstate", 2));
        IData plex = object("vm-plex-dis");
        data.addChild(plex.getId());
        // Removing the volume from the plex's parents is reported to the volume's listener as
        // removePlex with the plex id.
        plex.removeParent(data.getId());
        assertEquals("[change Volume2, addPlex Volume3-01, removePlex vm-plex-dis]", r.events.toString());
        vol.removeVolumeListener(r);
        // A second state change after the listener is removed must leave the count at three.
        data.setProperty(state("vxvmstate", 4));
        assertEquals(3, r.events.size());
    }

    @Test
    public void aChildLeavingAVolumeOrAPlexIsNoAddedChild() throws Exception {
        IData vol = object("vm-vol1");
        IData plex = object("vm-vol1-03");
        Recorder r = new Recorder();
        VmObjectFactory.createVolume(vol).addVolumeListener(r);
        // Removing a known child and adding it back produces no removal and no addition for the
        // volume's listener.
        vol.removeChild(plex.getId());
        vol.addChild(plex.getId());

        IData sd = object("vm-sd3");
        // The same Recorder also listens on the plex, so the final empty list covers both objects.
        VmObjectFactory.createPlex(plex).addPlexListener(r);
        plex.removeChild(sd.getId());
        plex.addChild(sd.getId());
        // the plex and the subdisk stay known, so coming back is no addition either
        assertEquals("[]", r.events.toString());
    }

    /**
     * Lets the test make the action follow a task and set the message it shows when that task
     * ends.
     */
    static class TaskAction extends DefaultTaskAction {
        void follow(VmProgress task) {
            setTask(task);
            setCompletionMessage("Done");
        }
    }

    @Test
    public void anActionTellsTheEndOfEachTaskItFollowsInTurn() throws Exception {
        final Vector told = new Vector();
        // The answerer stands in for the option pane and records each message's kind and text. It
        // answers YES, so no dialog waits for a user.
        VOptionPane.setAnswerer(new VOptionPane.Answerer() {
            public int answer(String kind, String title, String message) {
                told.add(kind + " " + message);
                return VOptionPane.YES_ANSWER;
            }
        });
        IData data = object("vm-task1");
        try {
            TaskAction action = new TaskAction();
            // Two rounds on the same task object: each sets it running with State 1, follows a
            // fresh wrapper, marks it finished with State 2, and then reports it removed.
            for (int i = 0; i < 2; i++) {
                data.setProperty(state("State", 1));
                action.follow((VmProgress) VmObjectFactory.createVmObject(data));
                data.setProperty(state("State", 2));
                // the server then removes the finished task
                action.removed(data.getId(), null);
            }
        } finally {
            VOptionPane.setAnswerer(null);
            // Puts the task back to State 1, the value each round starts from, even if a round
            // fails.
            data.setProperty(state("State", 1));
        }
        // One "info Done" per round shows that the end of the second task is told, not only the
        // first.
        assertEquals("[info Done, info Done]", told.toString());
    }
}
