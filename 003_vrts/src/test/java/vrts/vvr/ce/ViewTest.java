/*
 * Checks what the console shows for replication objects. The Configuration view text is read
 * through shown, and one case waits for it to redraw after a data property changes. The tree
 * places the primary RVG first and the SRL last under an RDS. The extension's icon handler chooses
 * state icons, and the first property page of several objects is checked. Every check matches
 * '|'-delimited text, so values must be adjacent texts in the views.
 */
package vrts.vvr.ce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static vrts.vvr.ce.VVRTestSupport.*;

import java.awt.Container;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.gui.isis.ISISTreeNode;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vvr.ce.gui.views.ConfigView;

/**
 * The Configuration view of each replication object and how it follows changes,
 * the tree, the state icons and the property pages.
 */
public class ViewTest {
    @BeforeClass
    public static void startExtension() throws Exception {
        start();
    }

    /**
     * Wraps one object in the Vector that select expects.
     */
    private static Vector one(String id) throws Exception {
        Vector objects = new Vector();
        objects.add(object(id));
        return objects;
    }

    /**
     * select waits until the console's selection matches and then drains the event queue. Only
     * after that is the first ConfigView among the console's views read; an AssertionError is
     * thrown if there is none.
     */
    private static String configView(String id) throws Exception {
        select(one(id));
        for (Object v : console.getViews())
            if (v instanceof ConfigView)
                return shown(((ConfigView)v).getViewComponent());
        throw new AssertionError("no Configuration view for " + id);
    }

    /**
     * Builds an RVG_STATE property of type 7 holding a UnicodeString, and sets it on the data
     * object as if the server had reported it.
     */
    private static void setState(IData rvg, String state) throws Exception {
        Property p = new Property();
        p.setKey("RVG_STATE");
        p.setPropertyType(7);
        p.setValue(new UnicodeString(state));
        rvg.setProperty(p);
    }

    @Test
    public void configurationViewOfEachObjectFollowsChanges() throws Exception {
        assertTrue(configView("vvr-repnet").contains(text("COL_REPNET_RDSNAME") + "|"));
        // The row reads RDS name, primary host and two counts of 1 as adjacent cells.
        assertTrue(configView("vvr-repnet").contains("|rds2|localhost|1|1|"));
        assertTrue(configView("vvr-rvg-pri").contains("|datavol1|1.0 GB|"));
        assertTrue(configView("vvr-rv-srl-pri").contains(":  srlvol|"));
        assertTrue(configView("vvr-rds1").contains("|rvg1|127.0.0.2|" + text("STARTED_ID") + "|"));

        // The server reports the secondary stopped: the RDS view shows it without a new selection.
        setState(object("vvr-rvg-sec"), "CLEAN");
        try {
            String shown = "";
            // Polls up to 100 times 50 ms for the stopped state in the RDS row.
            for (int n = 0; n < 100 && !shown.contains("|127.0.0.2|" + text("STOPPED_ID") + "|"); n++) {
                Thread.sleep(50);
                // An empty task waited on the event thread lets queued view updates finish before
                // the view is read.
                onEdt(new Runnable() {
                    public void run() {
                    }
                });
                for (Object v : console.getViews())
                    if (v instanceof ConfigView)
                        shown = shown((ConfigView)v);
            }
            assertTrue(shown, shown.contains("|127.0.0.2|" + text("STOPPED_ID") + "|"));
        } finally {
            // Restores ACTIVE even on failure, so later tests see a started secondary.
            setState(object("vvr-rvg-sec"), "ACTIVE");
        }
    }

    @Test
    public void treeShowsPrimaryFirstSrlLastAndNoRlinks() throws Exception {
        select(one("vvr-rv-data-pri"));
        // The first tree node shown for rds1.
        ISISTreeNode rds = (ISISTreeNode)console.getNavigationalView().getNodeVector(object("vvr-rds1")).elementAt(0);
        assertEquals(object("vvr-rvg-pri"), ((ISISTreeNode)rds.getChildAt(0)).getDataObject());
        ISISTreeNode rvg = (ISISTreeNode)rds.getChildAt(0);
        // Two children under the primary RVG: the data volume at index 0 and the SRL at index 1.
        // No rlink node is among them.
        assertEquals(2, rvg.getChildCount());
        assertEquals(object("vvr-rv-srl-pri"), ((ISISTreeNode)rvg.getChildAt(1)).getDataObject());
        // assertSame requires the exact shared image instance returned by the icon handler.
        assertSame(VVRImages.PRIRVG_STARTED, entry.getCommonHandler().getIconHandler(object("vvr-rvg-pri")).getIcon());
        assertSame(VVRImages.SECRVG_STARTED, entry.getCommonHandler().getIconHandler(object("vvr-rvg-sec")).getIcon());
        assertSame(VVRImages.RVG_PRIMARYPAUSE, entry.getCommonHandler().getIconHandler(object("vvr-rvg2-sec")).getIcon());
    }

    @Test
    public void propertyPages() throws Exception {
        IPropertyPage rv = (IPropertyPage)console.getPropertyPages(object("vvr-rv-data-pri")).elementAt(0);
        assertEquals(text("RVPropertyPage_TITLE"), rv.getTitle());
        // Takes the first property page of each object and searches the text its component shows.
        assertTrue(shown((Container)rv.getComponent()), shown((Container)rv.getComponent()).contains("|VVRDG|"));
        IPropertyPage rds = (IPropertyPage)console.getPropertyPages(object("vvr-rds1")).elementAt(0);
        assertTrue(shown((Container)rds.getComponent()), shown((Container)rds.getComponent()).contains("|localhost|"));
        IPropertyPage rvg = (IPropertyPage)console.getPropertyPages(object("vvr-rvg2-pri")).elementAt(0);
        assertTrue(shown((Container)rvg.getComponent()), shown((Container)rvg.getComponent()).contains(text("NOT_RECOVERED_ID")));
        IPropertyPage net = (IPropertyPage)console.getPropertyPages(object("vvr-repnet")).elementAt(0);
        // The page shows the RDS count label next to the value 3.
        assertTrue(shown((Container)net.getComponent()), shown((Container)net.getComponent()).contains("|" + text("REPNET_CELL_RDS_NUM") + "|3|"));
    }
}
