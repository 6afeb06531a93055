package cz.gardalin.bio.gui;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.gui.dialogs.BlackListDialog;
import cz.gardalin.bio.gui.dialogs.FindFirstSolutionDialog;
import cz.gardalin.bio.gui.dialogs.FindFirstSolutionLogic;
import cz.gardalin.bio.gui.dialogs.OptionsDialog;
import cz.gardalin.bio.gui.tabs.Tab;
import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.io.MsatIO;
import cz.gardalin.bio.msat.io.MsatInput;
import cz.gardalin.bio.msat.io.MultiIO;
import cz.gardalin.bio.msat.io.ResultParser;
import cz.gardalin.bio.msat.io.topdf.ElectroPdfWrite;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.solver.SearchEngine;
import cz.gardalin.bio.solver.SolverData;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Defines application logic reacting to GUI actions.
 * 
 * Hence, this module is responsible for communication with GUI, displaying results,
 * calling other modules and so on.
 */
public class AppLogic implements GuiListener, WindowListener, ChangeListener, ProgressListener {

	/**
	 * inputFile names the generated PDF; lastInputFile is the file whose raw text is embedded when
	 * results are saved, unless results were loaded from XML since, whose input text loadedInput
	 * then holds.
	 */
	private File inputFile = null; // currently path to input file
	private File lastInputFile = null; // last input file loaded
	private String loadedInput = null; // input of the results loaded from XML
	private SolverData solverData = new SolverData(true); // input to solver
	private DimerData dimerData;
	private SearchEngine searchEngine = null;
	
	private MainWindow mainWindow;
	private MultiIO resultIO;
	private MsatIO inputIO;
	/**
	 * currentResultId indexes this list; when it is non-empty the index is kept within 0..size-1,
	 * and displayResult handles the empty case separately.
	 */
	private ArrayList<MultiList> results = new ArrayList<MultiList>(10); // results we store here
	private int currentResultId; // selected result id 
	
	
	/**
	 * Each GuiAction constructor appends itself here, so every action must exist before
	 * initActionsManager builds the groups from this list.
	 */
	ArrayList<GuiAction> guiActionList = new ArrayList<GuiAction>(); // register of all actions
	GuiActionsManager actionsManager; // manages groups of actions
	
	
	// for file handling
	private JFileFilter fileFilterInput = new JFileFilter("Supported formats (*.fa, *.txt, *.mpfa, *.fna, *.fsa, *.fasta)", 
			new String[] { "fa", "txt", "mpfa", "fna", "fsa", "fasta" });
	private JFileFilter fileFilterPDF = new JFileFilter("Portable Document Format (*.pdf)",
			new String[] { "pdf" });
	private JFileFilter fileFilterResults = new JFileFilter("Results as XML (*.xml)", new String[] {"xml"});
	
	
	/**
	 * Construct logic to control application.
	 * @param window main window of application
	 */
	public AppLogic(MainWindow window) {
		mainWindow = window;
	}
	
	/**
	 * Init structured IO. (have to be done after constructor)
	 */
	public void initStructuredIO() {
		// Both consoles come from Registry, so this must run after the windows that own them are
		// built.
		resultIO = new MultiIO(Registry.getInstance().getResultsConsole());
		inputIO = new MsatIO(Registry.getInstance().getInputConsole());		
	}
	
	/**
	 * Groups capture only the actions registered so far; an action created after this call belongs
	 * to no group, not even grpAll.
	 */
	public void initActionsManager() {
		actionsManager = new GuiActionsManager(guiActionList);
	}
	
	public void cmdLoadInput(File file) {
		if (file == null)
			return;
		// store name of file
		inputFile = file;
		lastInputFile = file;
		loadedInput = null;
		Logger.throwInfo("cmdLoadInput('" + file.getPath() + "')", 1);
		results.clear();
		currentResultId = 0; // load restarts numbering
		// disaple all actions
		actionsManager.getActionGroup("grpAll").setEnabled(false); 
		// enable actions in Initial state
		actionsManager.getActionGroup("grpInitial").setEnabled(true);
		
		// run loading in background 
		CmdLoadInput_background worker = new CmdLoadInput_background(file);
		// grpAll is disabled and grpInitial enabled before the worker starts. The worker's own
		// grpAll.setEnabled(false) therefore snapshots exactly the initial-state actions, and its
		// revert restores those.
		worker.execute();
	}
	
	/**
	 * Reading the input runs on the worker thread, so a large file does not block the event
	 * thread. The actions, the status bar and the printed list are updated on the event thread, in
	 * the constructor and in done().
	 */
	class CmdLoadInput_background extends SwingWorker<String,String> {
		File file;
		Statusbar status = Statusbar.getInstance();
		int appear;
		public CmdLoadInput_background(File file) {
			this.file = file;
			// disaple all actions
			actionsManager.getActionGroup("grpAll").setEnabled(false); 
			
			status.setTitle("Reading microsatellites from file...");
			status.setDeterminate(false);
			// The previous status bar appearance is saved here and restored once loading finishes,
			// whatever the list size.
			appear = status.getAppearance();
			status.setAppearance(Statusbar.DISPLAY_ALL);
		}
		@Override
		protected String doInBackground() throws Exception {
			// load data
			solverData.setInputList(MsatInput.readMsatList(file.getPath()));
			return null;
		}
		@Override
		protected void done() {
			try {
				get();
			} catch (InterruptedException | ExecutionException e) {
				// An empty list keeps Find First Solution disabled.
				solverData.setInputList(new MsatList());
				String err = "Unable to load input because: " + e.getMessage();
				Logger.throwError(err, this);
				showErrorDialog("Error: Input", err);
			}
			
			// display on sreen
			status.setTitle("Microsatellites loaded, building list.");
			inputIO.clear();
			inputIO.print(solverData.getInputList());
			// Printed on the event thread, the list would be shown from its end.
			Registry.getInstance().getInputConsole().setCaretPosition(0);
			
			// re-set actions
			actionsManager.getActionGroup("grpAll").revert();
			
			// An empty input list leaves Find First Solution disabled and keeps the current tab.
			if (solverData.getInputList().size() != 0) {
				// switch to input list
				mainWindow.cmdFindFirstSolution.setEnabled(true);
				selectPane("Input");	
				status.setTitle("To start looking for a solution, use Find First Solution command.");
			}
			status.setAppearance(appear);
			status.setDeterminate(true);
		}
	}

	public void cmdLoadInputDialog() {
		Logger.throwNotice("cmdLoadInputDialog", this);
		if (checkAbandonedResults("Load New Input Data"))
			cmdLoadInput(openFileDialog(fileFilterInput));
	}
	
	public void cmdLoadResultsDialog() {
		Logger.throwNotice("cmdLoadResultsDialog", this);
		cmdLoadResults(openFileDialog(fileFilterResults));
	}
	
	/**
	 * Any constructor or parse failure returns before results is assigned, so the previously shown
	 * results stay in place.
	 */
	public void cmdLoadResults(File file) {
		if (file == null)
			return;
		ResultParser parser;
		try {
			parser = new ResultParser(file);
		} catch (SAXException e) {
			Logger.throwError(e.getMessage(), this);
			showErrorDialog("Error: SAX", e.getMessage());
			return;
		} catch (IllegalArgumentException e) {
			Logger.throwError(e.getMessage(), this);
			showErrorDialog("Error: InvalidArg", e.getMessage());
			return;
		} catch (FileNotFoundException e) {
			Logger.throwError(e.getMessage(), this);
			showErrorDialog("Error: NotFound", e.getMessage());
			return;
		} catch (ParserConfigurationException e) {
			Logger.throwError(e.getMessage(), this);
			showErrorDialog("Error: ConfigError", e.getMessage());
			return;
		}
		try {
			parser.parse();
			results = parser.getResults();
			loadedInput = parser.getInput();
			// This selects the last loaded result. An empty file gives -1; displayResult then
			// prints "No Results", and both arrows stay disabled.
			currentResultId = results.size() - 1;
			checkArrowsState();
			displayResult();
			selectPane("Results");
			Logger.throwNotice("cmdLoadResults('" + file.getPath() + "')", this);
			Logger.throwNotice("Loaded " + results.size() + " results", this);
		} catch (FileNotFoundException e) {
			String err = "Unable to load results because: " + e.getMessage(); 
			Logger.throwError(err, this);
			showErrorDialog("Error: NotFound", err);
			return;
		} catch (SAXException e) {
			String err = "Error parsing results. Bad format.";
			Logger.throwError(err, this);
			showErrorDialog("Error: Parser", err);
			return;
		} catch (IOException e) {
			String err = e.getMessage();
			Logger.throwError(err, this);
			showErrorDialog("Error: IO", err);
			return;
		}
		results = parser.getResults();
	}
	
	public void cmdSaveResultsDialog() {
		Logger.throwNotice("cmdSaveResultsDialog", this);
		cmdSaveResults(saveFileDialog(fileFilterResults));
	}
	
	public void cmdSaveResults(File file) {
		if (file != null) {

			try {
				
				// The extension is added only when the name has no dot at all. For example "run"
				// becomes "run.xml", but "run.v2" is kept as is.
				int dotPos = file.getName().lastIndexOf(".");
				if (dotPos == -1) // given filename has no extension
					file = new File(file.getAbsolutePath() + ".xml"); // add proper extension
				
				// check whether to replace file
				if (file.exists())
					if (JOptionPane.showConfirmDialog(null, "File " + file.getName() + 
							" already exists. Do you wish to replace it?",
							"File already exists", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)	
								return;
				
				// read input from file, or take the input of the results loaded from XML
				String inputData = (loadedInput != null) ? loadedInput : readTextFile(lastInputFile);
				
				// en dash characters are converted here to normal hyphens
				inputData = inputData.replaceAll("\u2013", "-");
				// ampersands and less-than signs are escaped, so the input stays text in the XML
				inputData = inputData.replace("&", "&amp;").replace("<", "&lt;");
				
				FileWriter outFile = new FileWriter(file);
				PrintWriter fOut = new PrintWriter(outFile);
				// output input data
				fOut.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
				fOut.println("<results>");
				fOut.println("\t<input>");
				// The escaped input text is written between the input tags.
				fOut.println(inputData.trim());
				fOut.println("\t</input>");
				// multiplex data
				for(MultiList result : results) {
					fOut.print(resultIO.toXML(result));
				}
				fOut.println("</results>");
				fOut.close();	
			} catch (IOException e) {
				JOptionPane.showMessageDialog(mainWindow, "Can't write results. The reason is: " + e.getMessage());
			}
			// This runs after a failed write too; declining to replace an existing file returns
			// before it.
			Logger.throwNotice("cmdSaveResults('" + file.getPath() + "')", this);
		}
	}
	
	/**
	 * Function reads plain text file in one String.
	 * @param file to read
	 * @return content of text file
	 * @throws IOException when the file can't be read, so nothing is saved
	 */
	private String readTextFile(File file) throws IOException {
		StringBuilder buffer = new StringBuilder();
		String str;
			try {
				BufferedReader in = new BufferedReader(new FileReader(file.getAbsolutePath()));
				// Lines are rejoined with "\n", so the result ends with a newline and original
				// line endings are normalised. An IOException is logged and passed on.
				while ((str = in.readLine()) != null) {
					buffer.append(str);
					buffer.append("\n");
				}
				in.close();
			} catch (IOException e) {
				Logger.throwError("Error reading file " +file.getAbsolutePath(), this);
				throw e;
			}
		return buffer.toString();
	}
	
	public void cmdFindFirstSolution() {
		Logger.throwNotice("cmdFindFirstSolution", this);
		boolean dialogResult = false;
		if (checkAbandonedResults("Find First Solution")) {
			// The outcome is read as soon as the dialog constructor returns. dimerData and
			// solverData are taken back from the dialog logic even when the user cancels.
			FindFirstSolutionLogic dialogLogic = new FindFirstSolutionLogic(dimerData, solverData);
			HelpWindow.closeHelp();
			new FindFirstSolutionDialog(dialogLogic, mainWindow);
			dialogResult = dialogLogic.getResult();
			dimerData = dialogLogic.getDimerData();
			solverData = dialogLogic.getSolverData();
		}
		if (dialogResult) {
			BackgroundSearch search = new BackgroundSearch(this);
			search.execute();
		}
	}
	
	/**
	 * The search runs on the worker thread; the actions, the status bar and the results are
	 * updated on the event thread, in the constructor, process() and done(). grpSearch is disabled
	 * while it runs, and afterwards it is enabled only if a solution was found.
	 */
	class BackgroundSearch extends SwingWorker<String,String> {
		AppLogic logic;
		
		public BackgroundSearch(AppLogic logic) {
			this.logic = logic;
			// disable search actions
			actionsManager.getActionGroup("grpSearch").setEnabled(false);
			Statusbar.getInstance().setAppearance(Statusbar.DISPLAY_ALL);
			Statusbar.getInstance().setTitle("Creating list of compatible strands.");
		}
		
		@Override
		protected String doInBackground() throws Exception {
			searchEngine = new SearchEngine(dimerData, solverData);
			publish("Searching for a solution...");
			searchEngine.addSearchProgressListener(logic);
			searchEngine.initialize();
			searchEngine.searchNext();
			searchEngine.removeSearchProgressListener(logic);
			return null;
		}
		
		@Override
		protected void process(List<String> titles) {
			Statusbar.getInstance().setTitle(titles.get(titles.size() - 1));
		}
		
		@Override
		protected void done() {
			boolean enable = false;
			try {
				get();
				enable = searchEngine.found();
			} catch (InterruptedException | ExecutionException e) {
				String err = "Search failed because: " + e.getMessage();
				Logger.throwError(err, this);
				showErrorDialog("Error: Search", err);
			}
			results.clear();
			loadedInput = null;
			// Index 0 matches the single solution added below. If nothing is found the list stays
			// empty.
			currentResultId = 0; // search restarts numbering
			actionsManager.getActionGroup("grpSearch").setEnabled(enable);
			actionsManager.getActionGroup("grpInput").setEnabled(true);
			if (enable)
				results.add(searchEngine.getSolution());
			mainWindow.validate();
			checkArrowsState();
			displayResult();
			selectPane("Results");
			Statusbar.getInstance().setTitle("Examine results and/or search for another solution.");
			Statusbar.getInstance().setAppearance(Statusbar.DISPLAY_STATUS_ONLY);
		}
	}
	
	public void cmdFindNextSolution() {
		Logger.throwNotice("cmdFindNextSolution", this);
		// The next search runs on the event thread, so the window does not respond until it
		// returns.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				mainWindow.cmdFindNextSolution.setEnabled(false);
				searchEngine.searchNext();
				if (searchEngine.found()) {
					results.add(searchEngine.getSolution());
					// Re-enabled only on success; once no further solution exists, the command
					// stays disabled until a new search.
					mainWindow.cmdFindNextSolution.setEnabled(true);
					currentResultId = results.size() - 1; // switch to last result
					checkArrowsState();
					displayResult();
					selectPane("Results");
				}
				else {
					Logger.throwNotice("No further solution found.", this);
					JOptionPane.showMessageDialog(null, "No further solution found.", "Search stopped.", JOptionPane.INFORMATION_MESSAGE);
				}
				
			}
		});
	}
	
	public void cmdAbout() {
		Logger.throwNotice("cmdAbout", this);
		HelpWindow.getInstance().showHelp("about");
	}

	
	public void cmdMultiplexSettings() {
		Logger.throwNotice("cmdMultiplexSettings", this);
	}
	
	public void cmdPrimerSettings() {
		Logger.throwNotice("cmdPrimerSettings", this);
	}
	
	BlackListDialog blackListDialog;
	/**
	 * The first call only constructs the dialog; later calls reuse that instance and show it
	 * again.
	 */
	public void cmdBlackListDialog() {
		if (blackListDialog == null)
			blackListDialog = new BlackListDialog();
		else
			blackListDialog.setVisible(true);
	}

	public void cmdExitApp() {
		if (checkAbandonedResults("Exit Application"))
			System.exit(0);
	}
	
	public void cmdPrint() {
		try {
			Registry.getInstance().getResultsConsole().print();
		} catch (PrinterException e) {
			Logger.throwError(e.getMessage(), this);
		}
	}


	public void cmdOptions() {
		new OptionsDialog().setVisible(true);
	}

	public void cmdToPDFDialog() {
		Logger.throwNotice("cmdToPdfDialog", this);
		selectPane("Results");
		cmdToPDF(addExtension(saveFileDialog(fileFilterPDF), "pdf"));
	}

	public void cmdToPDF(File file) {
		// Does nothing until a search has run in this session, even if results were loaded from
		// XML.
		if (file == null || searchEngine == null)
			return;
		Logger.throwNotice("cmdSaveResults('" + file.getPath() + "')", this);
		final File target = file;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ElectroPdfWrite.simplePdf(target, results.get(currentResultId), inputFile.getName());
			}
		});
		
	}

	public void cmdSelectNext() {
		// Relies on cmdSelectNext being enabled only while a later result exists. checkArrowsState
		// then re-evaluates both arrows.
		currentResultId++;
		displayResult();
		checkArrowsState();
	}

	public void cmdSelectPrevious() {
		// Relies on cmdSelectPrevious being enabled only when currentResultId is above 0.
		currentResultId--;
		displayResult();
		checkArrowsState();
	}
	
	public void cmdHelpContents() {
		HelpWindow.getInstance().showHelp();
	}


	
	protected File openFileDialog(JFileFilter filter) {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setFileFilter(filter);

		int result = fc.showOpenDialog(null);
		if (result != JFileChooser.APPROVE_OPTION)
			return null;

		return fc.getSelectedFile();
	}

	protected File saveFileDialog(JFileFilter filter) {
		JFileChooser fc = new JFileChooser(System.getProperty("user.dir"));
		fc.setFileFilter(filter);

		int result = fc.showSaveDialog(null);
		if (result != JFileChooser.APPROVE_OPTION)
			return null;

		return fc.getSelectedFile();
	}
	
	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
		ConfigManager.getInstance().saveConfig();
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}
	

	
	public void stateChanged(ChangeEvent e) {
		JTabbedPane pane = mainWindow.getTabbedPane();
		// Only tab switches in the main window's tabbed pane are handled.
		if (e.getSource() == pane) {
			checkArrowsState();
		}
	}

	public void checkArrowsState() {
		JTabbedPane pane = mainWindow.getTabbedPane();
		// Every tab component is cast to Tab; the arrows work only on the tab named "TabResults".
		String tabName = ((Tab) pane.getSelectedComponent()).getName();
		if ("TabResults".equals(tabName)) {
			mainWindow.cmdSelectNext.setEnabled(currentResultId < results.size() - 1);
			mainWindow.cmdSelectPrevious.setEnabled(currentResultId > 0);
		}
		else {
			mainWindow.cmdSelectPrevious.setEnabled(false);
			mainWindow.cmdSelectNext.setEnabled(false);
		}
	}
	
	/**
	 * Displays result in IO console.
	 */
	private void displayResult() {
		resultIO.clear();
		if (results.size() == 0)
			resultIO.println("<h1>No Results</h1>");
		else {
			// Numbering shown to the user starts at 1, so currentResultId 0 appears as "Result id:
			// 1".
			resultIO.println("<h1>Result id: " + (currentResultId + 1) + "</h1>");
			resultIO.print(results.get(currentResultId));
		}
	}
	
	/**
	 * If there was any previous search that would be abandoned by invoking the command, a user is asked for confirmation. 
	 * @param description user friendly name of action
	 * @return true if there was no previous search or user has confirmed to continue
	 */
	private boolean checkAbandonedResults(String description) {
			// The prompt appears only when results exist. Any answer other than Yes, including
			// closing the dialog, cancels the command.
			if (results.size() != 0 && JOptionPane.showConfirmDialog(null, "This will abandon all " + results.size() 
				+ " displayed solutions. Continue?", description, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
					return false;
		return true;
	}
	
	/**
	 * Adds the extension to file if missing.
	 * @return changed file
	 */
	private File addExtension(File file, String extension) {
		if (file == null)
			return file; // save dialog canceled
		// The check is case-sensitive: "out.PDF" becomes "out.PDF.pdf", while "out.pdf" is kept.
		if (!file.getName().endsWith("." + extension)) // missing extension
			file = new File(file.getAbsolutePath() + "." + extension);
		return file;
	}
	
	private void selectPane(String title) {
		JTabbedPane pane = mainWindow.getTabbedPane();
		// title must equal an existing tab title such as "Input" or "Results"; indexOfTab gives -1
		// for any other title.
		pane.setSelectedIndex(pane.indexOfTab(title));
	}
	
	private void showErrorDialog(String title, String message) {
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public void progressed(final int percent) {
		// Progress comes from the search's worker thread; the bar is set on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Statusbar.getInstance().setProgress(percent);
			}
		});
	}

	public void cmdClearLog() {
		Registry.getInstance().getLogConsole().clear();
	}
}
