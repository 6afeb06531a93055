/*
 * Edits the thermal-parameter settings held in the logic object's DimerDataThermal: an integer
 * alignment score plus five decimal values for salt, strand concentration, temperature, melting
 * temperature threshold and delta G threshold. Each grid row pairs an input, a label and a help
 * icon, filled once from the current data when the panel is built. checkValues then validates the
 * text, and saveValuesAsDefaults writes it back into the same DimerDataThermal object.
 */
package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.chem.thermal.DimerDataThermal;
import cz.gardalin.bio.gui.InvalidInputException;

import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Subcomponent of FindFirstSolution GUI
 * 
 * This class controls "Thermal parameters" tab in FindFirstSolution settings
 * dialog
 * 
 */
class TabDimerThermalSettings extends JPanel
{
	private static final long serialVersionUID = 1L;

	private FindFirstSolutionDialog frame;

	/**
	 * The 3 is the column count JTextField uses for its preferred width, about three characters
	 * wide.
	 */
	private JTextField inputScore = new JTextField("", 3);
	private JTextField inputSalt = new JTextField("", 3);
	private JTextField inputConcentration = new JTextField("", 3);
	private JTextField inputTemp = new JTextField("", 3);
	private JTextField thresholdTm = new JTextField("", 3);
	private JTextField thresholdDeltaG = new JTextField("", 3);

	/**
	 * Source of the initial values and target of saveValuesAsDefaults.
	 */
	private FindFirstSolutionLogic logic;

	/**
	 * Constructor
	 * 
	 * 
	 * @param frame
	 *            FindFirstSolutionGUI from which this class was called.
	 * @param logic
	 *            Logic data with current values.
	 */
	public TabDimerThermalSettings(FindFirstSolutionDialog frame,
			FindFirstSolutionLogic logic)
	{
		super();

		this.frame = frame;
		this.logic = logic;

		createGUI();
	}

	private void createGUI()
	{
		// Characters built from the Unicode code points for Greek small mu, Greek capital delta
		// and the degree sign, spliced into the labels and tooltips below.
		final char cMicro = (char) 0x03BC;
		final char cDelta = (char) 0x0394;
		final char cDegree = (char) 0x00B0;

		/** First, create the layout grid */
		this.setLayout(new GridBagLayout());

		((GridBagLayout) getLayout()).columnWidths = new int[] { 15, 45, 10, 0,
				0, 5, 5 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 15, 0, 0, 0, 10,
				0, 0, 0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 0.0,
				0.0, 0.1, 0.1, 0.0 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 0.0,
				0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4 };

		DimerDataThermal data = logic.getDimerDataThermal();

		String moreHelp = " Click for more help.";
		String toolTip;
		String label;
		String value;

		/** Score input field **/
		toolTip = "Alignment score.";
		label = "Score";
		value = Integer.toString(data.getScore());
		GridBagTools.addInputField(this, inputScore, 1, 1, value, toolTip);
		GridBagTools.addTextField(this, 3, 1, label);
		// Help icons sit in column 4 in this tab, directly after the labels in column 3.
		GridBagTools.addHelpIcon(this, 4, 1, "dimerdata_thermal#score", toolTip
				+ moreHelp, frame);

		/** Salt input field **/
		toolTip = "Monovalent Salt [Molar].";
		label = "Monovalent Salt [Molar] ";
		// Double.toString writes values below 0.001, or from 10^7 up, in E notation, so 0.0001
		// appears as "1.0E-4". Double.parseDouble accepts that form back in checkValues and
		// saveValuesAsDefaults.
		value = Double.toString(data.getSalt());
		GridBagTools.addInputField(this, inputSalt, 1, 2, value, toolTip);
		GridBagTools.addTextField(this, 3, 2, label);
		GridBagTools.addHelpIcon(this, 4, 2, "dimerdata_thermal#salt", toolTip
				+ moreHelp, frame);

		/** Strand Conc. input field */
		toolTip = "Total Strand Concentration [" + cMicro + "M].";
		label = "Total Strand Concentration [" + cMicro + "M]";
		value = Double.toString(data.getConcentration());
		GridBagTools.addInputField(this, inputConcentration, 1, 3, value,
				toolTip);
		GridBagTools.addTextField(this, 3, 3, label);
		GridBagTools.addHelpIcon(this, 4, 3, "dimerdata_thermal#concentration",
				toolTip + moreHelp, frame);

		/** Temperature input field **/
		toolTip = "Temperature (" + cDelta + "G calculations) [" + cDegree
				+ "C].";
		label = "Temperature (" + cDelta + "G calculations) [" + cDegree + "C]";
		value = Double.toString(data.getTemp());
		GridBagTools.addInputField(this, inputTemp, 1, 4, value, toolTip);
		GridBagTools.addTextField(this, 3, 4, label);
		GridBagTools.addHelpIcon(this, 4, 4, "dimerdata_thermal#temp", toolTip
				+ moreHelp, frame);

		/** Tm input field. **/
		toolTip = "Melting temperature threshold [" + cDegree + "C].";
		label = "Melting temperature threshold [" + cDegree + "C]";
		value = Double.toString(data.getTm());
		GridBagTools.addInputField(this, thresholdTm, 1, 5, value, toolTip);
		GridBagTools.addTextField(this, 3, 5, label);
		GridBagTools.addHelpIcon(this, 4, 5, "dimerdata_thermal#tm", toolTip
				+ moreHelp, frame);

		/** Delta G input field **/
		toolTip = cDelta + "G" + cDegree + "  threshold [kcal/mole].";
		label = cDelta + "G" + cDegree + "  threshold [kcal/mole]";
		value = Double.toString(data.getDeltaG());
		GridBagTools.addInputField(this, thresholdDeltaG, 1, 6, value, toolTip);
		GridBagTools.addTextField(this, 3, 6, label);
		GridBagTools.addHelpIcon(this, 4, 6, "dimerdata_thermal#deltaG",
				toolTip + moreHelp, frame);

		// That's it.
	}

	/**
	 * Checks run in field order and stop at the first failure: the score must be an integer and
	 * the other fields numbers, as saveValuesAsDefaults parses them.
	 */
	public void checkValues() throws InvalidInputException
	{
		// With the full int range as bounds this is only a parse test: "-7" passes, while "7.5" or
		// "99999999999" fail because Integer.parseInt rejects them.
		if (!Validator.validateRange(inputScore.getText(), Integer.MIN_VALUE, Integer.MAX_VALUE))
		{
			throw new InvalidInputException(
					"Check the alignment score. Allowed value is an integer.",
					inputScore);
		}

		// The error message names each failing field by its tooltip text.
		JTextField[] numbers = { inputSalt, inputConcentration, inputTemp, thresholdTm, thresholdDeltaG };
		for (JTextField field : numbers)
		{
			try
			{
				// The parsed result is discarded; the call serves only to throw on text that is
				// not a number.
				Double.parseDouble(field.getText());
			}
			catch (NumberFormatException e)
			{
				throw new InvalidInputException("Check the value of "
						+ field.getToolTipText() + " Allowed value is a number.", field);
			}
		}
	}

	/**
	 * Expects checkValues to have passed first: Integer.parseInt rejects "3.0" and surrounding
	 * spaces, while Double.parseDouble trims spaces and accepts "NaN" and "Infinity".
	 */
	public void saveValuesAsDefaults()
	{
		// The setters run one after another, so a parse failure partway through leaves the earlier
		// values already updated.
		logic.getDimerDataThermal().setScore(
				Integer.parseInt(inputScore.getText()));
		logic.getDimerDataThermal().setSalt(
				Double.parseDouble(inputSalt.getText()));
		logic.getDimerDataThermal().setConcentration(
				Double.parseDouble(inputConcentration.getText()));
		logic.getDimerDataThermal().setTemp(
				Double.parseDouble(inputTemp.getText()));
		logic.getDimerDataThermal().setTm(
				Double.parseDouble(thresholdTm.getText()));
		logic.getDimerDataThermal()
				.setDeltaG(Double.parseDouble(thresholdDeltaG.getText()));
	}
}
