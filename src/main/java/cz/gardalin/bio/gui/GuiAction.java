package cz.gardalin.bio.gui;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractAction;

/**
 * Custom boudle for each GUI action to control logging and error handling
 *
 */
class GuiAction extends AbstractAction {

	private static final long serialVersionUID = 1L;
	
	private String cmd;
	private Method action;
	private GuiListener gl;
	
	/**
	 * Assign command string and description to each action.
	 * @param cmd Command is what should be called in listener object every time action is invoked.
	 * @param descr Description is a Human friendly readable name of action.
	 * @param enabled initial enabled state of the action
	 */
	public GuiAction(AppLogic gl, String cmd, String descr, boolean enabled) {
		super(descr);
		// Only names beginning with "cmd" are accepted. A name shorter than three characters makes
		// substring throw before the check runs.
		if (!cmd.substring(0, 3).equals("cmd")) {
			Logger.throwError("Only actions begining with 'cmd' are permited.", this);
			throw new SecurityException();
		}
		this.cmd = cmd;
		this.gl = gl;
		super.setEnabled(enabled);
		gl.guiActionList.add(this);
	}
	
	public void actionPerformed(ActionEvent event) {
		Logger.throwNotice("Action " + cmd + " performed.", this);
		try {
			// The method is looked up by name on every invocation and must be a public no-argument
			// method of AppLogic. Lookup failures are only printed.
			action = gl.getClass().getMethod(cmd, null);
			action.invoke(gl, null);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			// The message of the exception thrown by the invoked command is also logged.
			Logger.throwNotice(e.getCause().getMessage(), this);
		}
	}
	
	public String getCmd() {
		return cmd;
	}
	
}
