package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.solver.SolverData;

import java.awt.Component;

import javax.swing.JCheckBox;

import org.junit.Assert;
import org.junit.Test;

/**
 * The chemistry checkbox shown on the complement tab is the one whose state is saved.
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
}
