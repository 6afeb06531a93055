package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.gui.InvalidInputException;
import cz.gardalin.bio.solver.SolverData;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import org.junit.Assert;
import org.junit.Test;

/**
 * The chemistry checkbox shown on the complement tab is the one whose state is saved, and the
 * thermal tab rejects text that is not a number.
 */
public class TestTabDimerSettings {

	@Test
	public void testCheckBoxReachesDimerData() {
		FindFirstSolutionLogic logic = new FindFirstSolutionLogic(null, new SolverData());
		logic.getDimerDataComplement().setTestChemComp(false);
		TabDimerSettings tab = new TabDimerSettings(null, logic);

		for (Component component : tab.getComponents())
			if (component instanceof JCheckBox)
				((JCheckBox) component).setSelected(true);
		tab.saveValuesAsDefaults();

		Assert.assertTrue("T1", logic.getDimerDataComplement().getTestChemComp());
	}

	@Test(expected = InvalidInputException.class)
	public void testThermalTabRejectsText() throws InvalidInputException {
		FindFirstSolutionLogic logic = new FindFirstSolutionLogic(null, new SolverData());
		TabDimerThermalSettings tab = new TabDimerThermalSettings(null, logic);

		// The salt field, the second one, gets a decimal comma.
		int field = 0;
		for (Component component : tab.getComponents())
			if (component instanceof JTextField && ++field == 2)
				((JTextField) component).setText("0,085");
		tab.checkValues();
	}
}
