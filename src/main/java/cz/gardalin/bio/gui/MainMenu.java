/*
 * Builds the menu bar from the Action objects held by MainWindow. Each item takes its label, icon,
 * shortcut and enabled state from the same action that the matching toolbar button uses. Enabling
 * or disabling an action therefore changes the menu item and its toolbar button together.
 */
package cz.gardalin.bio.gui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class MainMenu extends JMenuBar 
{
	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the other menus, this one is created at field initialization. Either way, all five
	 * menus exist before the constructor adds them to the bar.
	 */
	private JMenu file = new JMenu("File");
	private JMenu solution;
	private JMenu tools;
	private JMenu result;
	private JMenu help;

	private JMenuItem loadInput;
	private JMenuItem loadResults;
	private JMenuItem saveResults;
	private JMenuItem exit;
	private JMenuItem findSolution;
	private JMenuItem findNextSolution;
	private JMenuItem prevResult;
	private JMenuItem nextResult;
	private JMenuItem toPDF;
	private JMenuItem clearLog;
	private JMenuItem primerSettings;
	private JMenuItem multiplexSettings;
	private JMenuItem options;
	
	private JMenuItem contents;
	private JMenuItem about;
	
	public MainMenu(MainWindow mainWindow, GuiListener gl)
	{
		loadInput = new JMenuItem(mainWindow.cmdLoadInputDialog);
		loadResults = new JMenuItem(mainWindow.cmdLoadResultsDialog);
		saveResults = new JMenuItem(mainWindow.cmdSaveResultsDialog);
		exit = new JMenuItem(mainWindow.cmdExitApp);
		file.add(loadInput);
		file.addSeparator();
		file.add(loadResults);
		file.add(saveResults);
		file.addSeparator();
		file.add(exit);

		solution = new JMenu("Solution");
		findSolution = new JMenuItem(mainWindow.cmdFindFirstSolution);
		findNextSolution = new JMenuItem(mainWindow.cmdFindNextSolution);
		solution.add(findSolution);
		solution.add(findNextSolution);

		tools = new JMenu("Tools");
		primerSettings = new JMenuItem(mainWindow.cmdPrimerSettings);
		multiplexSettings = new JMenuItem(mainWindow.cmdMultiplexSettings);
		options = new JMenuItem(mainWindow.cmdOptions);
		tools.add(primerSettings);
		tools.add(multiplexSettings);
		// A JSeparator added to the menu draws the same divider that addSeparator gives in the
		// other menus.
		tools.add(new JSeparator());
		tools.add(options);

		result = new JMenu("Result");
		nextResult = new JMenuItem(mainWindow.cmdSelectNext);
		prevResult = new JMenuItem(mainWindow.cmdSelectPrevious);
		clearLog = new JMenuItem(mainWindow.cmdClearLog);
		toPDF = new JMenuItem(mainWindow.cmdToPDF);
		result.add(nextResult);
		result.add(prevResult);
		result.addSeparator();
		result.add(clearLog);
		result.add(toPDF);

		help = new JMenu("Help");
		about = new JMenuItem(mainWindow.cmdAbout);
		contents = new JMenuItem(mainWindow.cmdHelpContents);
		help.add(about);
		help.add(contents);

		// The add order sets the left-to-right order of the bar. MainWindow.disableInput and
		// enableInput switch these five top-level menus, which keeps their items from being opened
		// from the bar.
		this.add(file);
		this.add(solution);
		this.add(tools);
		this.add(result);
		this.add(help);
	}
}
