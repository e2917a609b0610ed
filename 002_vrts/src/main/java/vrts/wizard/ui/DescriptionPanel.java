package vrts.wizard.ui;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.substitutioneditor.Substitution;
import vrts.substitutioneditor.SubstitutionEditor;
import vrts.substitutioneditor.SubstitutionManager;
import vrts.utilities.GUIUtilities;
import vrts.wizard.InfoProxy;
import vrts.wizard.uimodel.GenericModel;
import vrts.wizard.uimodel.GenericModelUIModel;

/**
 * This is the base class for all views that should display a textual description of
 * a model. Typically, a rendering is supposed to take place based upon the contents of
 *  the model.
 *
 * @see GenericModelUIModel
 */
public abstract class DescriptionPanel
	extends JPanel
{
	 static ResourceBundle res = ResourceBundle.getBundle("vrts.wizard.ui.Res");
    /**
     * Actual substitutions used by the substitutionmanager, initiated
     * when this panel is created and set on the next update
     */
	protected static Substitution[] m_substitutions =null;

    /**
     * current model associated with the panel
     */
	protected GenericModel m_model = null;

    /**
     * Generic label
     */
	protected JLabel m_DescLabel = new JLabel();

    /**
     * SubstitutionManager, uses the defaults for now.
     */
	protected SubstitutionManager m_subManager = new SubstitutionManager();

    /**
     * Editor
     */
	protected SubstitutionEditor m_DescEditor = new SubstitutionEditor(m_subManager,false);
    
    /**
     * information source for this panel
     */
   protected InfoProxy m_infoProxy = null;

    /**
     * Listener for property change events
     */
   protected PropertyChangeListener m_listener = null;

    /**
     * Parent component at the time this panel was created
     */
	protected Component m_parent = null;


//internationalize
    static final String DESC_LABEL = res.getString("DESC_LABEL");

    /**
     * Creates a DescriptionPanel with the given information source, listener and substitutions
     *
     * @param ip information source
     * @param listener property change listener
     * @param subs substitutions to use, or null for the defaults
     */
    public  DescriptionPanel(
            InfoProxy ip,
            PropertyChangeListener listener,
            Substitution[] subs)
	{
		super();

        m_infoProxy = ip;
        m_listener = listener;
		// The panel cannot have been added to a container yet, so this normally stores null.
		m_parent = this.getParent();
        // m_substitutions is static, so this overwrites the substitutions seen by every
        // DescriptionPanel.
        m_substitutions = subs;

        // With null, the default SubstitutionManager from the field initializer stays in use.
        if(m_substitutions != null)
        {
            m_subManager = new SubstitutionManager(m_substitutions);
            m_DescEditor.setSubstitutionManager(m_subManager);
        }

        m_DescEditor.setEditable(false);

        // updateView() runs from this constructor, before a subclass's own field initializers;
        // overrides must not rely on them.
        init();
        updateView();
	}
	
    /**
     * Lays out the description label and the editor
     */
    public void init()
	{
		// Clearing first lets init() run again without adding the label and editor twice.
		removeAll();

       setDoubleBuffered(true);

       setLayout(new GridBagLayout());

       m_DescLabel.setText(DESC_LABEL);

       add(m_DescLabel,
            GUIUtilities.setGridBagConstraints(
                    0,				//x
                    0,				//y
                    1,				//w
                    1,				//h
                    1.0,			//weightx
                    0.0,			//weighty
                    GridBagConstraints.NORTHWEST,	//anchor
                    GridBagConstraints.HORIZONTAL,	//fill
                    5,				//top
                    0,				//bottom
                    5,				//left
                    0,				//right
                    5,				//interiorX
                    5));			//interiorY

		// Only the editor has vertical weight, so it takes all extra height below the label.
		add( m_DescEditor,
			GUIUtilities.setGridBagConstraints(
					0,				//x
					1,				//y
					1,				//w
					1,				//h
					1.0,			//weightx
					1.0,			//weighty
                    GridBagConstraints.NORTHWEST,
					GridBagConstraints.BOTH,
					0,				//top
					0,				//bottom
					0,				//left
					0,				//right
					5,				//interiorX
					5));			//interiorY

    }

    public abstract void updateView();

    /**
     * Appends the model's prefix and its edit components to the description editor,
     * separated by the model's conjunction.
     */
    public void insertUIModelComponents(GenericModelUIModel theUIModel)
    {
       String acktot = theUIModel.getPrefix();
       m_DescEditor.addTextPhrase(acktot + " ");

       Object[] components = theUIModel.getEditComponents().toArray();
       for(int i = 0; i< components.length; i++)
	   {
	       if(components[i] instanceof LinkButton)
	       {
		      // The button's own text is rewritten below, so a second call on the same components
		      // matches against text already substituted.
		      String link_target = ((LinkButton)components[i]).getText();
		      StringBuffer linkOut = new StringBuffer("");

		      // Delimiters come back as tokens so the spacing between words survives the rebuild.
		      StringTokenizer tokenizer = new StringTokenizer(link_target, " \n\r\t",true);
		      while(tokenizer.hasMoreTokens())
		      {
		           String s = tokenizer.nextToken();
                   // A token matching a substitution pattern after trimming becomes a space plus
                   // its display name. With text "a b" where b is shown as B, the result is "a
                   // B".
                   Substitution tempSub = m_subManager.getSubstitutionPattern(s.trim());

		           if(tempSub != null) // replace the pattern with its display name
			          linkOut.append(" " + tempSub.getDisplayName());
		           else
			          linkOut.append(s);
		      }

              // drop the line breaks
              StringTokenizer tokenizer2 = new StringTokenizer(linkOut.toString(),"\n\r",false);
              // Rebuilds the text with every \n and \r removed, so the link stays on one line.
              StringBuffer real = new StringBuffer();
              while(tokenizer2.hasMoreTokens())
              {
                 real.append(tokenizer2.nextToken());
              }


	    	  ((LinkButton)components[i]).setText(real.toString());
	       }

           m_DescEditor.addComponent((Component)components[i]);

	       // Every component but the last is followed by the conjunction and a space, the last by
	       // a single space; three components read prefix, c1, conj, c2, conj, c3, then the
	       // closing newline.
	       if(i == 0 && components.length == 1 || i == components.length-1)
		       m_DescEditor.addTextPhrase(" ");

	       else
              m_DescEditor.addTextPhrase(theUIModel.getConjunction() + " ");
	   }

       m_DescEditor.addTextPhrase("\n");
    }

    /**
     * Also replaces the static substitutions shared by all panels, then re-renders this panel.
     */
    public void registerSubstitutions(Substitution[] subs)
    {
       m_substitutions = subs;
       m_subManager = new SubstitutionManager(m_substitutions);
       m_DescEditor.setSubstitutionManager(m_subManager);

       updateView();
    }

	public void addTextPhrase(String s){

		m_DescEditor.addTextPhrase(s);
	}

	public void clearEditor(){
		m_DescEditor.clearEditor();
	}

	public void setEditable(boolean b)
	{
		m_DescEditor.setEditable(b);
	}

    public void setCaretPosition(int position)
    {
       m_DescEditor.getEditor().setCaretPosition(position);
    }

    public SubstitutionEditor getDescriptionEditor()
	{
		return m_DescEditor;
	}

	public void setDescriptionEditor(SubstitutionEditor descrip)
	{
		m_DescEditor = descrip;
		init();
		revalidate();
	}
}
