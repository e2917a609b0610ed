/*
 * Builds the add-volume wizard as four linked pages, WELPAGE to VOLPAGE to VOLINFOPAGE to SUMPAGE,
 * each registered under the id its neighbours use; the three later pages share one IData.
 */
package vrts.vvr.ce.gui.wizard;

import vrts.ob.ci.dom.IData;

public class AddVolWizard extends WizardAdapter {
    
    public AddVolWizard (String title, boolean modality, IData data ) {	
        super(title, modality, WizardAdapter.ADDVOLWIZARD);
	WelPage wP = new WelPage(this,"VOLPAGE");
	VolPage volP = new VolPage ( this,"WELPAGE","VOLINFOPAGE",data);
	VolInfoPage volInfoP = new VolInfoPage(this,"VOLPAGE","SUMPAGE",data);
	SumPage smP = new SumPage(this,"VOLINFOPAGE" , data );
	addWizardPage(wP,"WELPAGE");
	addWizardPage(volP,"VOLPAGE");	
	addWizardPage(volInfoP,"VOLINFOPAGE");
	addWizardPage(smP,"SUMPAGE");
    }
}
