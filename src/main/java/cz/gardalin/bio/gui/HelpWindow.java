/*
 * Shows the application's JavaHelp content in one shared dialog. getInstance builds the dialog
 * lazily, taking the static owner and loading the help set from the class path. showHelp picks a
 * topic and shows the dialog. Closing the dialog clears the shared instance, so the next
 * getInstance builds a fresh dialog.
 */
package cz.gardalin.bio.gui;

import com.simontuffs.onejar.JarClassLoader;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.URL;

import javax.help.BadIDException;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.help.JHelp;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class HelpWindow extends JDialog implements WindowListener
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Sets the owner window of the help dialog. Must be called before the
	 * first {@link #getInstance()} call to take effect.
	 * @param owner owner window of the help dialog. 
	 */
	public static void setOwner(Window owner){
		HelpWindow.owner = owner;
	}
	/**
	 * Read only by the constructor's super call, so changing it after the dialog exists does not
	 * move that dialog.
	 */
	private static Window owner;
	private static HelpWindow instance = null;
	/**
	 * Static, so each newly built dialog replaces it with its own help pane.
	 */
	private static JHelp help;

	public static HelpWindow getInstance() {
		if (instance == null)
			instance = new HelpWindow();
		return instance;
	}

	private HelpWindow() {
		// TITLE & OTHER SETTINGS
		super(owner);
		addWindowListener(this);
		setTitle("Help");
		setSize(512, 550);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		// HELPSET
		try {
			// The help set is looked up as a class-path resource through a JarClassLoader wrapped
			// around this class's loader.
			JarClassLoader jcl = new JarClassLoader(getClass().getClassLoader());
			
			URL helpURL = jcl.getResource("help/help.hs");
			HelpSet set;
			set = new HelpSet(null, helpURL);
			help = new JHelp(set);

			// Centering against null places the dialog in the middle of the screen rather than
			// over the owner.
			setVisible(false);
			setLocationRelativeTo(null);
			setContentPane(help);
		} catch (HelpSetException e) {
			// If the help set cannot be read, the error is only printed and the dialog keeps no
			// help pane.
			e.printStackTrace();
		}
	}

	/**
	 * Always opens on the about topic.
	 */
	public void showHelp() {
		help.setCurrentID("about");
		setVisible(true);
	}

	
	/**
	 * Disposing a shown dialog fires windowClosed, which clears instance; with no instance this
	 * does nothing.
	 */
	public static void closeHelp(){
		if(instance != null){
			instance.dispose();
		}
	}
	
	/**
	 * The dialog is shown before the topic is set. An unknown ID throws BadIDException, and the
	 * catch then falls back to the about topic and logs the bad ID as an error.
	 */
	public void showHelp(String helpID) {
		try {
			setVisible(true);
			help.setCurrentID(helpID);
		}
		catch (BadIDException ignore) {
			help.setCurrentID("about");
			Logger.throwError("Error, help topics '" + helpID +
						"' is not defined.", this);
		}
	}

	@Override
	public void windowClosed(WindowEvent e) {
		instance = null;
	}

	@Override
	public void windowClosing(WindowEvent arg0) {
	}

	@Override
	public void windowDeactivated(WindowEvent arg0) {
	}

	@Override
	public void windowDeiconified(WindowEvent arg0) {
	}

	@Override
	public void windowIconified(WindowEvent arg0) {
	}

	@Override
	public void windowOpened(WindowEvent arg0) {
	}

	@Override
	public void windowActivated(WindowEvent arg0) {
	}
}
