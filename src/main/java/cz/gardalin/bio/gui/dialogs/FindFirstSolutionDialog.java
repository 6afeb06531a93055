package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.gui.InvalidInputException;
import cz.gardalin.bio.gui.Logger;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Represents "Find first solution" dialog. {@link TabSolverDataSettings} tab contains
 * settings of inner logic along with details of algorithm to be used. The algorithm designated by user sets
 * active one of {@link TabDimerSettings} or {@link TabDimerThermalSettings} to provide additional data.
 */
public class FindFirstSolutionDialog extends JDialog implements ChangeListener {
	private static final long serialVersionUID = 1L;

	TabSolverDataSettings solverPane;
	TabDimerSettings dimerPane;
	TabDimerThermalSettings dimerThermalPane;
	int lastActiveTab = 0;

	JTabbedPane tabbedPane;

	/**
	 * Initiates and shows dialog with given logic and parent.
	 * 
	 * @param logic the business logic used inside this dialog.
	 * @param parent the parent window of dialog.
	 */
	public FindFirstSolutionDialog(FindFirstSolutionLogic logic, Window parent) {
		super(parent);
		// Because the dialog is modal, setVisible(true) at the end blocks until it is closed, so
		// the constructor returns only after Search or Cancel; the caller then reads the logic's
		// result.
		this.setModal(true);
		this.setTitle("Find First Solution");
		// The logic gets its dialog reference before the tabs are built, because the tabs are
		// handed the same logic.
		logic.setDialog(this);
		Container pane = this.getContentPane();
		pane.setLayout(new BorderLayout());
		this.setSize(300, 260);
		this.setResizable(false);

		tabbedPane = new JTabbedPane();
		tabbedPane.add("Solver Data", solverPane = new TabSolverDataSettings(this, logic));
		dimerPane = new TabDimerSettings(this, logic);
		dimerThermalPane = new TabDimerThermalSettings(this, logic);
		// Adds the dimer tab that matches the algorithm currently selected on the solver tab.
		showHideSettingPanes();
		this.add(tabbedPane, BorderLayout.CENTER);

		ButtonsRow buttonsRow = new ButtonsRow(logic);
		this.add(buttonsRow, BorderLayout.SOUTH);

		tabbedPane.addChangeListener(this);

		this.setLocationRelativeTo(null);
		this.setVisible(true);
	}

	/**
	 * Shows active configuration pane according to settings chosen by user.
	 */
	public void showHideSettingPanes() {
		// Does nothing until solverPane has been assigned in the constructor.
		if (solverPane == null)
			return;

		int sel = solverPane.getSelectedAlgorithm();

		// Only algorithms 0 and 1 switch tabs; any other value leaves the tabs as they are.
		if (sel == 0) {
			tabbedPane.add("Dimer Data (Complement)", dimerPane);
			tabbedPane.remove(dimerThermalPane);
		}
		if (sel == 1) {
			tabbedPane.add("Dimer Data (Thermal)", dimerThermalPane);
			tabbedPane.remove(dimerPane);
		}

	}

	/**
	 * Closes dialog.
	 */
	public void cancelDialog() {
		this.setVisible(false);
		this.dispose();
	}

	/**
	 * Checks input of configuration panes.
	 * 
	 * If input is not valid, an error message is shown and the offending field gets focus.
	 * 
	 * @return result of check
	 */
	protected boolean checkBothTabs() {
		// Validates the dimer tab of the selected algorithm and then the solver tab; the first
		// invalid field stops the check.
		try {
			if (solverPane.getSelectedAlgorithm() == 0)
				dimerPane.checkValues();
			else
				dimerThermalPane.checkValues();
			solverPane.checkValues();
			return true;
		} catch (InvalidInputException e) {
			JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			e.getInputField().requestFocus();
			if (e.getInputField() instanceof JTextField)
				((JTextField) e.getInputField()).selectAll();
			return false;
		}

	}

	public void stateChanged(ChangeEvent evnt) {
		Logger.throwNotice("tab changed", this);
	}
}
