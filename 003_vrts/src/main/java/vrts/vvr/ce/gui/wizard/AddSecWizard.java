/*
 * Builds the add-secondary wizard as a chain of six pages: WELPAGE, SECPAGE, VOLINFOPAGE,
 * REPSETPAGE, STARTREPPAGE and SUMPAGE. Each page is constructed with the ids of its previous and
 * next pages and then registered under its own id. Every page except the welcome page receives the
 * same IData.
 */
package vrts.vvr.ce.gui.wizard;

import vrts.ob.ci.dom.IData;

/**
 *  Purpose of AddSecWizard:
 *  Creates the Wizard Adapter and associates pages with it
**/

public class AddSecWizard extends WizardAdapter {
    public AddSecWizard (String title, boolean modality,IData data) {
	super(title, modality, WizardAdapter.ADDSECWIZARD);
	
	WelPage wP = new WelPage(this, "SECPAGE");
	SecPage secP = new SecPage(this, "WELPAGE","VOLINFOPAGE",data);
	VolInfoPage volINP = new VolInfoPage(this,"SECPAGE","REPSETPAGE",data);
	RepSetPage repSetP = new RepSetPage(this,"VOLINFOPAGE","STARTREPPAGE",data);
        StartRepPage startRepP = new StartRepPage(this,"REPSETPAGE","SUMPAGE",data);
	SumPage smP = new SumPage(this,"STARTREPPAGE",data);
	
	addWizardPage(wP, "WELPAGE");
	addWizardPage(secP,"SECPAGE");
	addWizardPage(volINP,"VOLINFOPAGE");
	addWizardPage(repSetP,"REPSETPAGE");
	addWizardPage(startRepP, "STARTREPPAGE");
        addWizardPage(smP,"SUMPAGE");
    }    
}
