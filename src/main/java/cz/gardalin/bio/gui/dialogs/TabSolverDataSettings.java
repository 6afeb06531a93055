/*
 * Edits the common solver settings held in the logic object's SolverData: the processing
 * algorithm, chosen in a combo box, and four integer limits for amplicon length, solution size and
 * channel count. The panel is filled once from the current data. checkValues validates the four
 * text fields, and saveValuesAsDefaults then writes them back. The algorithm choice is not written
 * there but read through getSelectedAlgorithm, and the combo box is also given the logic object
 * together with the command name cmdAlgorithmChanged.
 */
package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.gui.InvalidInputException;
import cz.gardalin.bio.solver.SolverData;

import java.awt.GridBagLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Subcomponent of FindFirstSolution GUI
 * 
 * This class controls "Common settings" tab in FindFirstSolution settings
 * dialog
 * 
 * 
 */
class TabSolverDataSettings extends JPanel
{

	private static final long serialVersionUID = 1L;

	/**
	 * A raw JComboBox; getSelectedAlgorithm identifies the algorithm by its selected index, not by
	 * its item.
	 */
	private JComboBox cAlg = new JComboBox();
	private JTextField inputMinAmpLength = new JTextField();
	private JTextField inputMaxAmpLength = new JTextField();
	private JTextField inputSolutionSize = new JTextField();
	private JTextField inputNoOfChannels = new JTextField();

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
	public TabSolverDataSettings(FindFirstSolutionDialog frame,
			FindFirstSolutionLogic logic)
	{
		super();

		this.frame = frame;
		this.logic = logic;

		createGUI();
	}
	
	 /**
	  * Returns the combo box position, which follows the order of the algoritms array: 0 for the
	  * complement algorithm, 1 for the thermal parameter algorithm. JComboBox reports -1 when
	  * nothing is selected. Without a combo box, the stored algorithm ID from SolverData is
	  * returned instead.
	  */
	 public int getSelectedAlgorithm() {
		
		if(cAlg == null) {
			return logic.getSolverData().getAlgorithmID();
		}
		
		 return cAlg.getSelectedIndex();
	 }

	private void createGUI()
	{
		/** First, create the layout grid */
		this.setLayout(new GridBagLayout());

		((GridBagLayout) getLayout()).columnWidths = new int[] { 15, 35, 10, 0,
				5, 5 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 15, 0, 0, 0, 0,
				10, 0, 15 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 0.0,
				0.0, 0.1, 0.1, 0.0 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 1.0E-4 };

		// The order of these entries is the numbering getSelectedAlgorithm returns. The stored
		// algorithm ID is passed alongside them when the combo box is created.
		String[] algoritms =
		{ "Use Complement algorithm", "Use Thermal Parameter algorithm" };

		SolverData data = logic.getSolverData();

		String moreHelp = " Click for more help.";
		String toolTip;
		String label;
		String value;

		/** Add algorithms selection combo box **/
		GridBagTools.addComboBox(this, cAlg, logic,
				"cmdAlgorithmChanged", 1, 1, 3, algoritms, "",
				data.getAlgorithmID());
		GridBagTools
				.addHelpIcon(this, 4, 1, "algorithms",
				"Select processing algorithm."
						+ moreHelp, frame);

		/** MinAmplLength input field **/
		toolTip = "Minimal amplicon length.";
		label = "Minimal amplicon length";
		value = Integer.toString(data.getMinAmplLength());
		GridBagTools.addInputField(this, inputMinAmpLength, 1, 2, value, toolTip);
		GridBagTools.addTextField(this, 3, 2, label);
		GridBagTools.addHelpIcon(this, 4, 2, "solverdata#minimal_amplicon_length", toolTip
				+ moreHelp, frame);

		/** MaxAmplLength input field **/
		toolTip = "Maximal amplicon length.";
		label = "Maximal amplicon length";
		value = Integer.toString(data.getMaxAmplLength());
		GridBagTools.addInputField(this, inputMaxAmpLength, 1, 3, value, toolTip);
		GridBagTools.addTextField(this, 3, 3, label);
		GridBagTools.addHelpIcon(this, 4, 3, "solverdata#maximal_amplicon_length", toolTip
				+ moreHelp, frame);

		/** Solution size input field */
		toolTip = "Desired solution size.";
		label = "Desired solution size";
		value = Integer.toString(data.getSolutionSize());
		GridBagTools.addInputField(this, inputSolutionSize, 1, 4, value, toolTip);
		GridBagTools.addTextField(this, 3, 4, label);
		GridBagTools.addHelpIcon(this, 4, 4, "solverdata#desired_solution_size", toolTip
				+ moreHelp, frame);

		/** Number of Channels */
		toolTip = "Number of available channels.";
		label = "Number of available channels";
		value = Integer.toString(data.getNoOfChannels());
		GridBagTools.addInputField(this, inputNoOfChannels, 1, 5, value, toolTip);
		GridBagTools.addTextField(this, 3, 5, label);
		GridBagTools.addHelpIcon(this, 4, 5, "solverdata#number_of_channels", toolTip
				+ moreHelp, frame);

		// That's it.
	}

	/**
	 * Range checks come first, all with inclusive bounds, so the cross-field check at the end only
	 * sees two integers from 1 to 999 and its own parsing cannot fail there. A minimum of 200 with
	 * a maximum of 150 fails and marks the maximum field; equal values such as 150 and 150 pass.
	 */
	public void checkValues() throws InvalidInputException
	{
		// Check hard limits of inputs
		// Throw exception if values outside.
		// Check range of minimal amplicon length
		if (!Validator.validateRange(inputMinAmpLength.getText(), 1, 999))
		{
			throw new InvalidInputException(
					"Check the minimal amplicon length. Allowed value is 1-999.",
					inputMinAmpLength);
		}

		// Check range of maximal amplicon length
		if (!Validator.validateRange(inputMaxAmpLength.getText(), 1, 999))
		{
			throw new InvalidInputException(
					"Check the maximal amplicon length. Allowed value is 1-999.",
					inputMaxAmpLength);
		}

		// Check range of solution size
		if (!Validator.validateRange(inputSolutionSize.getText(), 1, 40))
		{
			throw new InvalidInputException(
					"Check the solution size. Allowed value is 1-40.",
					inputSolutionSize);
		}

		// Check range of number of channels
		if (!Validator.validateRange(inputNoOfChannels.getText(), 1, 10))
		{
			throw new InvalidInputException(
					"Check the number of channels. Allowed value is 1-10.",
					inputNoOfChannels);
		}

		// Check logical constraints
		if (!Validator.validateBiggerEqual(inputMaxAmpLength.getText(),
				inputMinAmpLength.getText()))
		{
			throw new InvalidInputException(
					"Check values: the minimal amplicon length must not exceed the maximal amplicon length.",
					inputMaxAmpLength);
		}

	}

	/**
	 * Expects checkValues to have passed: Integer.parseInt throws on text that checkValues
	 * rejects. The setters run in order, so a failure partway through leaves the earlier values
	 * updated. The combo box selection is not saved here.
	 */
	public void saveValuesAsDefaults()
	{
		logic.getSolverData().setMinAmplLength(
				Integer.parseInt(inputMinAmpLength.getText()));
		logic.getSolverData().setMaxAmplLength(
				Integer.parseInt(inputMaxAmpLength.getText()));
		logic.getSolverData().setSolutionSize(
				Integer.parseInt(inputSolutionSize.getText()));
		logic.getSolverData().setNoOfChannels(
				Integer.parseInt(inputNoOfChannels.getText()));

	}

}
