/*
 * Builds the RDS creation wizard as eight linked pages: WELPAGE, RDSRVGPAGE, VOLPAGE, SECPAGE,
 * VOLINFOPAGE, REPSETPAGE, STARTREPPAGE and SUMPAGE. Each page is given the ids of its neighbours
 * and registered under its own id, and the dialog is made non-resizable.
 */
package vrts.vvr.ce.gui.wizard;

import vrts.ob.ci.dom.IData;

/**
 *  Purpose of RDSCreateWizard:
 *  Creates the Wizard Adapter and associates pages with it
**/

public class RDSCreateWizard extends WizardAdapter {
    public RDSCreateWizard (String title, boolean modality,IData data) { 
        super(title,modality,WizardAdapter.RDSCREATEWIZARD);

      	WelPage wP = new WelPage(this,"RDSRVGPAGE");
	RDSRVGPage rdsrvgP = new RDSRVGPage(this,"WELPAGE","VOLPAGE");
	// VolPage, SecPage and RepSetPage get null here instead of the IData; only VolInfoPage,
	// StartRepPage and SumPage receive it.
	VolPage volP = new VolPage(this,"RDSRVGPAGE", "SECPAGE", null);
	SecPage secP = new SecPage(this,"VOLPAGE","VOLINFOPAGE",null);
	VolInfoPage volINP = new VolInfoPage(this,"SECPAGE","REPSETPAGE",data);
	RepSetPage repSetP = new RepSetPage(this,"VOLINFOPAGE","STARTREPPAGE",null);
        StartRepPage startRepP = new StartRepPage(this,"REPSETPAGE","SUMPAGE",data);
	SumPage smP = new SumPage(this,"STARTREPPAGE",data);
		
	addWizardPage(wP,"WELPAGE");
	addWizardPage(rdsrvgP,"RDSRVGPAGE");	
	addWizardPage(volP,"VOLPAGE");
	addWizardPage(secP,"SECPAGE");
	addWizardPage(volINP,"VOLINFOPAGE");
	addWizardPage(repSetP,"REPSETPAGE");
	addWizardPage(startRepP,"STARTREPPAGE");
	addWizardPage(smP,"SUMPAGE");
	
	setResizable(false);    
    }    
}
