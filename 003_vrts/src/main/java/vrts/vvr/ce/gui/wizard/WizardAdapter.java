package vrts.vvr.ce.gui.wizard;

import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.vvr.utils.objects.VmVolume;

/**
 * Wizard state is held in static fields, so every wizard instance and its pages share one copy,
 * and constructing any new wizard resets that copy for all of them.
 */
public class WizardAdapter extends Wizard{
  private int wizard_id;
  /**
   * Stays 0 until setCurrentMode is called, and 0 matches neither XPRESS_MODE nor CUSTOM_MODE.
   */
  private int mode_id;
  public static final int RDSCREATEWIZARD = 0;
  public static final int ADDSECWIZARD = 1;
  public static final int ADDVOLWIZARD = 2;
  public static final int XPRESS_MODE = 1;
  public static final int CUSTOM_MODE = 2;

  public static Vector selSecList; //List of secondaries that have been selected
  public static Vector repSettingsList; //List of replication settings for the selected secondaries
  public static Vector secDGList;  //List and secondary host and the corresponding secondary DG
  public static Vector secVolList; //List and secondary host ans the corresponding secondary volume
  public static Vector secSRLList; //List and secondary host and the corresponding secondary SRL
  public static String strDiskGroup; //Selected diskgroup
  public static Vector priVolumeList; //List of selected primary volumes
  public static Hashtable DCMFlagList; //List of hashtables indicating true or false for DCM masks
  public static VmVolume srlVolume; //Selected SRL volume
  public static String strPrimaryHost;  //Primary host Name
  public static String strRDSName; //RDS Name specified by the user
  public static String strRVGName;
  public static boolean passThro; //Whether pass through feature is specified
  public static boolean DCMToAll;
  public static boolean startPrimary;
  public static Vector attachList; //Flags indicating whether a secodary host has been attached or not
  public static Vector startSecList; //Flags indicating whether to start secondaries

  public static Vector connectedHosts;

  public WizardAdapter(String title, boolean modal, int wizardID){
    super(title, modal);
    wizard_id = wizardID;
    setResizable(false);

    // DCMFlagList is not assigned here, so it keeps its earlier value, which is null after
    // cleanup.
    selSecList = new Vector();
    repSettingsList = new Vector();
    secDGList = new Vector();
    secVolList = new Vector();
    secSRLList = new Vector();
    strDiskGroup = new String();
    priVolumeList = new Vector();
    srlVolume = null;
    strPrimaryHost = new String();
    strRDSName = new String();
    strRVGName = new String();
    passThro = false;
    DCMToAll = false;
    startPrimary = false;
    attachList = new Vector();
    startSecList = new Vector();
    connectedHosts = new Vector();
  }

  public int getCurrentWizard(){
    return wizard_id;
  }

  public int getCurrentMode(){
    return mode_id;
  }

  public void setCurrentMode(int mode_id){
    this.mode_id = mode_id;
  }

  protected String getWizardContext() {
    return null;
  }

  /**
   * After this, the listed fields are null until the next wizard is constructed, and reading them
   * throws NullPointerException. The boolean flags and mode_id keep their values.
   */
  public void cleanup(){
    selSecList = null;
    repSettingsList = null;
    secDGList = null;
    secVolList = null;
    secSRLList = null;
    strDiskGroup = null;
    priVolumeList = null;
    DCMFlagList = null;
    srlVolume = null;
    strPrimaryHost = null;
    strRDSName = null;
    strRVGName = null;
    attachList = null;
    startSecList = null;
    connectedHosts = null;
  }
}
