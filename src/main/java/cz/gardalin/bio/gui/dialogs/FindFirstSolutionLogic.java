package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.complement.DimerDataComplement;
import cz.gardalin.bio.chem.thermal.DimerDataThermal;
import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.solver.SolverData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Represents logic for {@link FindFirstSolutionDialog} dialog.
 */
public class FindFirstSolutionLogic extends Thread implements ActionListener {
	/** Contains algorithm used for searching solution */
	private SolverData solverData;

	/** Represents thermal duplex settings. */
	private static DimerDataThermal dimerDataThermal;

	/** Represents complement duplex settings. */
	private static DimerDataComplement dimerDataComplement;

	/** {@link FindFirstSolutionDialog} dialog */
	private FindFirstSolutionDialog dialog;

	/** Result of dialog, true if user hit "Search" and false when hit "Cancel". */
	private boolean result = false;

	public FindFirstSolutionLogic(DimerData data, SolverData solverData) {
		this.solverData = solverData;
		// The dimer data are static, so they are created once and shared by every logic instance;
		// their values persist from one dialog to the next.
		if (dimerDataComplement == null)
			dimerDataComplement = new DimerDataComplement(true);
		if (dimerDataThermal == null)
			dimerDataThermal = new DimerDataThermal(true);
	}

	/**
	 * Returns instance of {@link DimerDataThermal} or {@link DimerDataComplement}.
	 * 
	 * Complement is returned for algorithm 0, thermal otherwise.
	 * 
	 * @return instance of {@link DimerData} which is used by this logic.
	 */
	public DimerData getDimerData() {
		int algID = solverData.getAlgorithmID();
		Logger.throwNotice("id is " + algID, this);

		// Any id other than 0 selects the thermal data.
		return (algID == 0) ? dimerDataComplement : dimerDataThermal;
	}

	/**
	 * Returns solver data.
	 * 
	 * @return trivial getter
	 */
	public SolverData getSolverData() {
		return solverData;
	}

	/**
	 * Returns {@link DimerDataComplement} instance used by logic.
	 * 
	 * @return instance of {@link DimerDataComplement}
	 */
	public DimerDataComplement getDimerDataComplement() {
		return dimerDataComplement;
	}

	/**
	 * Returns {@link DimerDataThermal} instance used by logic.
	 * 
	 * @return instance of {@link DimerDataThermal}
	 */
	public DimerDataThermal getDimerDataThermal() {
		return dimerDataThermal;
	}

	/**
	 * Assigns dialog to this logic.
	 * 
	 * @param dialog dialog to use.
	 */
	public void setDialog(FindFirstSolutionDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Result of dialog, true if user hit "Search" and false when hit "Cancel".
	 * 
	 * @param value true if and only if user hit "Search" button
	 */
	void setResult(boolean value) {
		this.result = value;
	}

	/**
	 * Result of dialog, true if and only if user hit "Search".
	 * 
	 * @return result of dialog.
	 */
	public boolean getResult() {
		return result;
	}

	/**
	 * All necessary logic operations are executed here.
	 * 
	 * Options are: cancel dialog, hitting search button or change of algorithm.
	 */
	public void actionPerformed(ActionEvent evnt) {

		// Commands are compared by reference. This matches only while they are the same string
		// literals used here, as with ButtonsRow, which passes its literal button texts; a command
		// with the same text built at runtime would not match.
		if (evnt.getActionCommand() == "Cancel")
			dialog.cancelDialog();

		if (evnt.getActionCommand() == "Search") {
			Logger.throwNotice("Button pressed", this);
			// Defaults are saved for the solver pane and the selected algorithm's dimer pane, the
			// panes that were validated, only after validation passes. The result is set before
			// the dialog closes, so the caller sees true once the modal call returns; Cancel
			// leaves it false.
			if (dialog.checkBothTabs()) {
				if (dialog.solverPane.getSelectedAlgorithm() == 0)
					dialog.dimerPane.saveValuesAsDefaults();
				else
					dialog.dimerThermalPane.saveValuesAsDefaults();
				dialog.solverPane.saveValuesAsDefaults();
				this.setResult(true);
				dialog.cancelDialog();
			}
		}

		if (evnt.getActionCommand() == "cmdAlgorithmChanged") {
			// The tabs are updated before the new id is stored in solverData, and getDimerData
			// reads the id from solverData.
			dialog.showHideSettingPanes();
			// The event can arrive before the dialog has assigned solverPane.
			if (dialog.solverPane != null) {
				int algID = dialog.solverPane.getSelectedAlgorithm();
				solverData.setAlgorithmID(algID);
			}
		}
	}
}
