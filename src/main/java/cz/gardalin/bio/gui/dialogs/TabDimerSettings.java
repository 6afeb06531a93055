/*
 * Edits the complement-algorithm settings held in the logic object's DimerDataComplement: three
 * integer text fields and one checkbox, each with a label and a help icon in its own grid row. The
 * fields are filled once, at construction, from the current data. checkValues validates the text
 * fields and must succeed before saveValuesAsDefaults runs. saveValuesAsDefaults parses the text
 * and writes all four values back into the same DimerDataComplement.
 */
package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.chem.complement.DimerDataComplement;
import cz.gardalin.bio.gui.InvalidInputException;

import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Subcomponent of FindFirstSolution GUI
 * 
 * This class controls "Complement algorithm" tab in FindFirstSolution settings
 * dialog.
 * 
 */
class TabDimerSettings extends JPanel
{

	private static final long serialVersionUID = 1L;

	private JTextField inputNBase = new JTextField();
	private JTextField inputMBase = new JTextField();
	private JTextField inputRate = new JTextField();
	private JCheckBox testChemCompChck = new JCheckBox();

	/**
	 * Used here only as the parent passed to each help icon.
	 */
	private FindFirstSolutionDialog frame;
	private FindFirstSolutionLogic logic;

	/**
	 * Constructor
	 * 
	 * @param frame
	 *            FindFirstSolutionGUI from which this class was called.
	 * @param logic
	 *            Logic data with current values.
	 */
	public TabDimerSettings(FindFirstSolutionDialog frame,
			FindFirstSolutionLogic logic)
	{
		super();

		this.frame = frame;
		this.logic = logic;

		createGUI();
	}

	private void createGUI()
	{
		/** First, create the layout grid */
		this.setLayout(new GridBagLayout());

		((GridBagLayout) getLayout()).columnWidths = new int[] { 15, 35, 10, 0,
				0, 15, 15 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 15, 0, 0, 0, 10,
				0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 0.0,
				0.0, 1.0, 0.0, 0.0, 1.0E-4 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 0.0,
				0.0, 0.0, 0.0, 1.0E-4, 0.0 };

		// Values are copied into the fields as text once, so later changes to this object do not
		// show up in the tab.
		DimerDataComplement data = logic.getDimerDataComplement();

		String moreHelp = " Click for more help.";
		String toolTip;
		String label;
		String value;

		/** N_base input field **/
		toolTip = "Amount of internal complement bases.";
		label = "Amount of internal complement bases";
		value = Integer.toString(data.getN_base());
		// Column 1 holds the input, column 3 the label and column 5 the help icon. Rows 1 to 4
		// carry one setting each, and row 0 is the top margin.
		GridBagTools.addInputField(this, inputNBase, 1, 1, value, toolTip);
		GridBagTools.addTextField(this, 3, 1, label);
		GridBagTools.addHelpIcon(this, 5, 1, "dimerdata_compl#n_base", toolTip
				+ moreHelp, frame);

		/** M_base input field **/
		toolTip = "Amount of complement bases at 3'end.";
		label = "Amount of complement bases at 3'end";
		value = Integer.toString(data.getM_base());
		GridBagTools.addInputField(this, inputMBase, 1, 2, value, toolTip);
		GridBagTools.addTextField(this, 3, 2, label);
		GridBagTools.addHelpIcon(this, 5, 2, "dimerdata_compl#m_base", toolTip
				+ moreHelp, frame);

		/** Rate input field */
		toolTip = "Similarity rate.";
		label = "Similarity rate (50-100%)";
		value = Integer.toString(data.getPr_sim());
		GridBagTools.addInputField(this, inputRate, 1, 3, value, toolTip);
		GridBagTools.addTextField(this, 3, 3, label);
		GridBagTools
				.addHelpIcon(this, 5, 3, "dimerdata_compl#similarity_rate",
						toolTip + moreHelp, frame);

		/** Check chemical compatibility input field. */
		toolTip = "Test chemical compatibility of primers.";
		label = "Test chemical compatibility of primers";
		// The checkbox needs no entry in checkValues, since any state of it is valid.
		GridBagTools.addCheckBox(this, testChemCompChck, 1, 4,
				data.getTestChemComp(), label, toolTip);
		GridBagTools.addHelpIcon(this, 5, 4,
				"dimerdata_compl#test_chemical_compatibility", toolTip
						+ moreHelp, frame);
		
		// That's it.
	}

	/**
	 * Checks run in order and stop at the first failure, with the offending field attached to the
	 * exception. validateRange parses with Integer.parseInt and checks inclusive bounds, so for
	 * N_base "30" passes while "31", "0", "", " 5" and "5.0" all fail.
	 */
	public void checkValues() throws InvalidInputException
	{
		// Check range of N bases for complementarity matching
		if (!Validator.validateRange(inputNBase.getText(), 1, 30))
		{
			throw new InvalidInputException(
					"Check amount of internal complement bases. Allowed value is 1-30.",
					inputNBase);

		}

		// Check range of N bases at 3' end
		if (!Validator.validateRange(inputMBase.getText(), 1, 30))
		{
			throw new InvalidInputException(
					"Check amount of complement bases at 3'end. Allowed value is 1-30.",
					inputMBase);
		}

		// Check range of similarity rate
		if (!Validator.validateRange(inputRate.getText(), 50, 100))
		{
			throw new InvalidInputException(
					"Similarity rate value out of allowed range. Enter values 50-100.",
					inputRate);
		}
	}

	/**
	 * Does no checking itself: Integer.parseInt throws NumberFormatException on text that
	 * checkValues would reject. The setters run in sequence, so if the M_base text fails to parse,
	 * N_base has already been updated.
	 */
	public void saveValuesAsDefaults()
	{
		logic.getDimerDataComplement().setN_base(
				Integer.parseInt(inputNBase.getText()));
		logic.getDimerDataComplement().setM_base(
				Integer.parseInt(inputMBase.getText()));
		logic.getDimerDataComplement().setPr_sim(
				Integer.parseInt(inputRate.getText()));
		logic.getDimerDataComplement().setTestChemComp(
				testChemCompChck.isSelected());

	}

}
