package cz.gardalin.bio.gui;

import java.util.ArrayList;

/**
 * Manages operations with GuiActions.
 * 
 * Action can be member of 0.. groups at one moment. Group grpAll includes all actions.
 *
 */
public class GuiActionsManager {
	
	/**
	 * This is the same list AppLogic fills. Groups copy its contents at construction, so later
	 * additions are not reflected.
	 */
	private ArrayList<GuiAction> guiActionList;
	private ArrayList<ActionGroup> guiActionGroups;
	
	/**
	 * Defines whether accumulate just selected actions, or exclude them
	 */
	public static final int MASK_INCLUDE = 0;
	public static final int MASK_EXCLUDE = 1;

	
	/**
	 * With MASK_EXCLUDE, this empty list makes a group of every registered action.
	 */
	private static final String[] empty = new String[0];
	/**
	 * Names with no registered action are skipped without error, so such a group can be smaller
	 * than this list.
	 */
	private static final String[] grpSearch = {"cmdLoadInputDialog", "cmdSaveResultsDialog", "cmdPrint", "cmdToPDFDialog", "cmdFindNextSolution"};
	private static final String[] grpInput = {"cmdLoadInputDialog"};
	private static final String[] grpInitial = {"cmdLoadInputDialog", "cmdLoadResultsDialog", "cmdExitApp", "cmdHelpContents", "cmdAbout", "cmdClearLog", "cmdOptions"}; 
	
	public GuiActionsManager(ArrayList<GuiAction> guiActionList) {
		this.guiActionList = guiActionList;
		guiActionGroups = new ArrayList<ActionGroup>();
		addActionGroup("grpAll", empty, MASK_EXCLUDE);
		addActionGroup("grpInitial", grpInitial, MASK_INCLUDE);
		addActionGroup("grpSearch", grpSearch, MASK_INCLUDE);
		addActionGroup("grpInput", grpInput, MASK_INCLUDE);
	}
	
	/**
	 * An unknown name returns null, and calling setEnabled on that result throws.
	 */
	public ActionGroup getActionGroup(String name) {
		for (ActionGroup group : guiActionGroups)
			if (group.name.equals(name))
				return group;
		return null;
	}
	
	/**
	 * Add actions to new group.
	 * @param groupName must be unique
	 * @param cmds list of actions to group
	 * @param mask MASE_INCLUDE accumulate actions speciefied in cmds. 
	 * 			Action will be enabled or disabled just if it's defined as action. 
	 * 			MASK_EXCLUDE in opposite best suits actions that needs be diabled because program (some ather operation) is in progress. 
	 */
	public void addActionGroup(String groupName, String[] cmds, int mask) {
		// A mask other than these two values adds no group.
		if (mask == MASK_INCLUDE)
			addActionGroupInclude(groupName, cmds);
		if (mask == MASK_EXCLUDE)
			addActionGroupExclude(groupName, cmds);
	}
	
	private void addActionGroupInclude(String groupName, String[] cmds) {
		ArrayList<GuiAction> allowed = new ArrayList<GuiAction>(cmds.length);
		for (String cmd : cmds) {
			GuiAction action = findAction(cmd);
			if (action != null)
				allowed.add(action);
		}
		guiActionGroups.add(new ActionGroup(groupName, allowed));
	}
	
	private void addActionGroupExclude(String groupName, String[] cmds) {
		ArrayList<GuiAction> allowed = new ArrayList<GuiAction>(guiActionList.size());
		
		for (GuiAction action : guiActionList)
			allowed.add(action);
		
		for (String cmd : cmds) {
			GuiAction action = findAction(cmd);
			if (action != null)
				allowed.remove(action);
		}
		guiActionGroups.add(new ActionGroup(groupName, allowed));
	}
	
	private GuiAction findAction(String cmd) {
		for(GuiAction action : guiActionList)
			if (action.getCmd().equals(cmd))
				return action;
		return null;
	}
	
	
	/**
	 * Manages set of actions. 
	 * Enables them and let them also revert.
	 */
	class ActionGroup {
		
		String name;
		ArrayList<GuiAction> actions;
		
		// remember last state of action before disabling
		boolean[] lastState;
		
		private ActionGroup(String groupName, ArrayList<GuiAction> actions) {
			name = groupName;
			this.actions = actions;
			// The state array is sized once, matching the action list, which does not change
			// afterwards.
			lastState = new boolean[actions.size()];
		}
		
		/**
		 * The snapshot is taken before changing states, so revert undoes only the latest
		 * setEnabled. Two calls in a row lose the first snapshot.
		 */
		public void setEnabled(boolean enabled) {
			rememberLastState();
			for (GuiAction action : actions)
				action.setEnabled(enabled);
		}
		
		/**
		 * Calling this before any setEnabled disables every action, because the array starts all
		 * false.
		 */
		public void revert() {
			for (int i = 0; i < lastState.length; i++)
				actions.get(i).setEnabled(lastState[i]);
		}
		
		/**
		 * Remembers last state in boolean[].
		 */
		private void rememberLastState() {
			for (int i = 0; i < actions.size(); i++)
				lastState[i] = actions.get(i).isEnabled();
		}
	}
	
	
}
