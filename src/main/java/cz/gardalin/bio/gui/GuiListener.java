package cz.gardalin.bio.gui;

import java.io.File;

/**
 * Defines all user actions that main logic have to be aware of. (GUI actions)
 */
public interface GuiListener {

	/**
	 * AppLogic methods named "cmd…" with no arguments can also be triggered by GuiAction, which
	 * looks them up by name. Renaming one breaks the action bound to it.
	 */
	public void cmdLoadInputDialog();
	public void cmdLoadInput(File file); 
	public void cmdLoadResults(File file);
	public void cmdLoadResultsDialog();
	public void cmdSaveResultsDialog(); // Obtain file name and calling cmdSaveResults
	public void cmdSaveResults(File file);
	public void cmdExitApp();

	public void cmdFindFirstSolution();
	public void cmdFindNextSolution();

	public void cmdPrimerSettings();
	public void cmdMultiplexSettings();
	public void cmdBlackListDialog();
	public void cmdAbout();
	public void cmdClearLog();
	public void cmdToPDFDialog();
	public void cmdPrint();
	
	public void cmdSelectPrevious();
	public void cmdSelectNext();
	
	public void cmdHelpContents();
	
	
}
