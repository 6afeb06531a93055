/*
 * Builds the main application frame and wires up its commands. Every command is a GuiAction bound
 * to one shared AppLogic, and the menu bar and toolbar both use these same actions, so shortcuts
 * and icons set on an action show up in both. The constructor runs in a fixed order: shortcuts,
 * window listener, components, output redirection and logic setup, icons, then showing the frame.
 * Standard output and standard error are teed into the Log tab, so Logger messages appear there as
 * well as on the original streams.
 */
package cz.gardalin.bio.gui;

import cz.gardalin.bio.HTMLFilteringStream;
import cz.gardalin.bio.TeePipeOutputStream;
import cz.gardalin.bio.gui.tabs.TabConsole;
import cz.gardalin.bio.gui.tabs.TabInput;
import cz.gardalin.bio.gui.tabs.TabResults;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.PrintStream;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

public class MainWindow extends JFrame
{
	/**
	 * Must be declared before the actions. Field initializers run top to bottom, and each
	 * GuiAction below receives this logic object, which would still be null if it were declared
	 * later.
	 */
	private AppLogic logic = new AppLogic(this);
	
	/**
	 * Each action gets the shared logic, a command string and its display text. The command string
	 * need not match the field name: cmdToPDF passes cmdToPDFDialog.
	 */
	final GuiAction cmdLoadInputDialog = new GuiAction(logic, "cmdLoadInputDialog", "Load Input", true);
	final GuiAction cmdLoadResultsDialog = new GuiAction(logic, "cmdLoadResultsDialog", "Load Results", true);
	final GuiAction cmdSaveResultsDialog = new GuiAction(logic, "cmdSaveResultsDialog", "Save Results", false);
	final GuiAction cmdExitApp = new GuiAction(logic, "cmdExitApp", "Exit", true);
	final GuiAction cmdFindFirstSolution = new GuiAction(logic, "cmdFindFirstSolution", "Find First Solution", false);
	final GuiAction cmdFindNextSolution = new GuiAction(logic, "cmdFindNextSolution", "Find Next solution", false);
	final GuiAction cmdPrimerSettings = new GuiAction(logic, "cmdPrimerSettings", "Primer/Dimer Settings", false);
	final GuiAction cmdMultiplexSettings = new GuiAction(logic, "cmdMultiplexSettings", "Multiplex Settings", false);
	final GuiAction cmdOptions = new GuiAction(logic, "cmdOptions", "Options", true);
	final GuiAction cmdClearLog = new GuiAction(logic, "cmdClearLog", "Clear Log", true);
	final GuiAction cmdToPDF = new GuiAction(logic, "cmdToPDFDialog", "Export to PDF", false);
	final GuiAction cmdPrint = new GuiAction(logic, "cmdPrint", "Print", false);
	final GuiAction cmdSelectPrevious = new GuiAction(logic, "cmdSelectPrevious", "Select Previous", false);
	final GuiAction cmdSelectNext = new GuiAction(logic, "cmdSelectNext", "Select Next", false);
	final GuiAction cmdAbout = new GuiAction(logic, "cmdAbout", "About", true);
	final GuiAction cmdHelpContents = new GuiAction(logic, "cmdHelpContents", "Contents", true);
	
	private static final long serialVersionUID = 1L;
	private Container pane;

	private MainToolbar mainToolbar;
	private JTabbedPane tabbedPane;
	private TabConsole tabConsole;
	private MainMenu mainMenu;

	private Color panelColor = new Color(238, 238, 238);

	/**
	 * The original streams, wrapped in HTMLFilteringStream, that the tee writes to alongside the
	 * console.
	 */
	private PrintStream stdOut;
	private PrintStream stdErr;

	protected final int CTRL = KeyEvent.CTRL_MASK;
	protected final int ALT = KeyEvent.ALT_MASK;
	protected final int SHIFT = KeyEvent.SHIFT_MASK;
	
	HelpWindow helpWindow;

	public MainWindow()
	{
		super("Multiplex PCR & Electrophoresis");

		// Shortcuts go on the actions before createGUI builds the menus and buttons from them.
		// setIcons runs after createGUI because the icon fields are loaded only when createGUI
		// creates the IconLibrary. Buttons pick up later changes to their action's icon.
		assignShortcuts();
		addWindowListener(logic);
		createGUI();
		createBehavior();
		setIcons();
		
		setVisible(true);
	}
	
	/**
	 * Call this method to disable menu items and toolbar controls for input.
	 */
	public void disableInput(){
		// The menu bar's components are its top-level menus, so disabling them keeps every item
		// under them from being opened.
		Component[] menus = mainMenu.getComponents();
		for (int i = 0; i < menus.length; i++) {
			menus[i].setEnabled(false);
		}
		// The toolbar buttons are disabled one by one, whatever the state of their actions.
		Component[] buttons = mainToolbar.getComponents();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setEnabled(false);
		}
	}
	
	/**
	 * Call this method to enable menu items and toolbar controls for input.
	 */
	public void enableInput(){
		Component[] menus = mainMenu.getComponents();
		for (int i = 0; i < menus.length; i++) {
			menus[i].setEnabled(true);
		}
		// Each toolbar button takes back the state of its action.
		Component[] buttons = mainToolbar.getComponents();
		// The separator is not an AbstractButton and is skipped. Buttons copy their action's
		// enabled state rather than all turning on, so commands whose actions are disabled stay
		// disabled.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] instanceof AbstractButton)
				buttons[i].setEnabled(((AbstractButton) buttons[i]).getAction().isEnabled());
		}
	}
	
	private void assignShortcuts()
	{
		assignShortcut(cmdLoadInputDialog, KeyEvent.VK_O, CTRL, 'o');
		assignShortcut(cmdLoadResultsDialog, KeyEvent.VK_I, CTRL, 'i');
		assignShortcut(cmdSaveResultsDialog, KeyEvent.VK_S, CTRL, 's');
		assignShortcut(cmdExitApp, KeyEvent.VK_Q, CTRL, 'q');
		assignShortcut(cmdFindFirstSolution, KeyEvent.VK_F7, 0, 0);
		assignShortcut(cmdFindNextSolution, KeyEvent.VK_F3, 0, 'r');
		assignShortcut(cmdAbout, KeyEvent.VK_F1, SHIFT, KeyEvent.VK_F1);
		assignShortcut(cmdSelectPrevious, KeyEvent.VK_F5, 0, KeyEvent.VK_4);
		assignShortcut(cmdSelectNext, KeyEvent.VK_F6, 0, KeyEvent.VK_6);
		assignShortcut(cmdHelpContents, KeyEvent.VK_F1, 0, KeyEvent.VK_1);
	}

	/**
	 * A mask of 0 means the plain key, so VK_F7 with 0 fires on F7 alone, while VK_O with CTRL
	 * fires on Ctrl+O. The mnemonic is stored as a boxed Integer.
	 */
	private void assignShortcut(GuiAction action, int key, int mask, int mnemonic)
	{
		action.putValue(AbstractAction.ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(key, mask));
		action.putValue(AbstractAction.MNEMONIC_KEY, mnemonic);
	}

	private void setIcons()
	{
		// Some icons are read through getters and others directly as same-package static fields;
		// all are null until IconLibrary has been constructed.
		cmdLoadInputDialog.putValue(AbstractAction.SMALL_ICON, IconLibrary.getOpenIcon22());
		cmdLoadResultsDialog.putValue(AbstractAction.SMALL_ICON, IconLibrary.getOpenIcon22());
		cmdSaveResultsDialog.putValue(AbstractAction.SMALL_ICON, IconLibrary.getSaveIcon22());
		cmdExitApp.putValue(AbstractAction.SMALL_ICON, IconLibrary.emptyIcon22);
		cmdFindFirstSolution.putValue(AbstractAction.SMALL_ICON, IconLibrary.getFindIcon22());
		cmdFindNextSolution.putValue(AbstractAction.SMALL_ICON, IconLibrary.findNextIcon22);
		cmdToPDF.putValue(AbstractAction.SMALL_ICON, IconLibrary.getPdfIcon22());
		cmdPrint.putValue(AbstractAction.SMALL_ICON, IconLibrary.getPrintIcon22());
		cmdSelectPrevious.putValue(AbstractAction.SMALL_ICON, IconLibrary.leftIcon22);
		cmdSelectNext.putValue(AbstractAction.SMALL_ICON, IconLibrary.rightIcon22);
	}

	protected void createGUI()
	{
		mainMenu = new MainMenu(this, logic);

		setSize(800, 600);
		setJMenuBar(mainMenu);
		setLocationRelativeTo(null);

		pane = getContentPane();
		pane.setLayout(new BorderLayout());

		new IconLibrary();

		mainToolbar = new MainToolbar(this, panelColor);

		tabbedPane = new JTabbedPane();

		
		TabInput tabInput = new TabInput("TabInput");
		tabbedPane.addTab("Input", tabInput);
		// Each tab's HTML console is published through the Registry singleton, so other code can
		// reach it without a reference to this window.
		Registry.getInstance().setInputConsole(tabInput.getHtmlConsole());
		
		tabConsole = new TabConsole("TabLog");
		tabbedPane.addTab("Log", tabConsole);
		Registry.getInstance().setLogConsole(tabConsole.getHtmlConsole());
		
		TabResults tabResults = new TabResults("TabResults");
		tabbedPane.addTab("Results", tabResults);
		Registry.getInstance().setResultsConsole(tabResults.getHtmlConsole());
		
		// Index 1 is the Log tab, the second one added, so the window opens on the log.
		tabbedPane.setSelectedIndex(1);

		pane.add(mainToolbar, BorderLayout.NORTH);
		pane.add(tabbedPane, BorderLayout.CENTER);

		// The status bar is a shared singleton. It starts at zero progress, showing only its label
		// with the progress bar hidden.
		Statusbar.getInstance().setProgress(0);
		Statusbar.getInstance().setAppearance(Statusbar.DISPLAY_STATUS_ONLY);
		pane.add(Statusbar.getInstance(), BorderLayout.SOUTH);
	}

	protected void createBehavior()
	{
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Redirection happens before the first Logger call, so even these startup messages reach
		// the Log tab.
		redirectOutputToConsole(tabConsole);
		
		
		Logger.throwInfo("Logger started.", 5);
		Logger.throwNotice("Application initialized.", this);
		Logger.throwNotice("Redirecting console.", this);
		Logger.throwError("Testing error output.", this);
		
		// Listen to tab change for selectable views
		tabbedPane.addChangeListener(logic);

		// Add button actions to buttons
		logic.initStructuredIO();
		logic.initActionsManager();
	}

	/**
	 * Redirects standard output and error streams to the log console, keeping
	 * a copy on the original streams.
	 */
	protected void redirectOutputToConsole(TabConsole tabConsole)
	{
		redirectStdOut();
		redirectStdErr();
	}

	protected void redirectStdOut()
	{
		// The current System.out is captured in the wrapper before setOut replaces it. Every later
		// write to System.out then goes both to that wrapped original and to the Log console's out
		// stream.
		stdOut = new PrintStream(new HTMLFilteringStream(System.out));
		TeePipeOutputStream pipe = new TeePipeOutputStream(stdOut,
				tabConsole.getHtmlConsole().out);
		System.setOut(new PrintStream(pipe));
	}

	protected void redirectStdErr()
	{
		// Same arrangement for standard error, fed to the console's err stream.
		stdErr = new PrintStream(new HTMLFilteringStream(System.err));
		TeePipeOutputStream pipe = new TeePipeOutputStream(stdErr,
				tabConsole.getHtmlConsole().err);
		System.setErr(new PrintStream(pipe));
	}

	public JTabbedPane getTabbedPane()
	{
		return tabbedPane;
	}
}
