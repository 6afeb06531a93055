package cz.gardalin.bio.gui;

import cz.gardalin.bio.conf.ConfigManager;

import org.junit.Assert;
import org.junit.Test;

/**
 * The search group enables Export to PDF, built with MainWindow's command.
 */
public class TestGuiActionsManager {

	@Test
	public void testSearchGroupEnablesExport() throws Exception {
		// AppLogic reads the solver settings from the configuration.
		ConfigManager.getInstance().loadConfiguration("config.xml");
		AppLogic logic = new AppLogic(null);
		GuiAction toPDF = new GuiAction(logic, "cmdToPDFDialog", "Export to PDF", false);
		GuiActionsManager manager = new GuiActionsManager(logic.guiActionList);

		manager.getActionGroup("grpSearch").setEnabled(true);
		Assert.assertTrue("T1", toPDF.isEnabled());
		// The action invokes the AppLogic method of its command's name.
		Assert.assertNotNull("T2", AppLogic.class.getMethod(toPDF.getCmd()));
	}
}
