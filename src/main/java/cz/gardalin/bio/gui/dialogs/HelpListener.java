package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.gui.HelpWindow;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDialog;

/**
 * Listens for click and shows the help window next to the dialog.
 * 
 * @see TabSolverDataSettings
 * @see TabDimerSettings
 */
class HelpListener implements MouseListener {

	String helpContent;
	JDialog dialog;

	/**
	 * Creates help listener with given text and parent dialog.
	 * 
	 * @param helpContent text for help window to be shown
	 * @param dialog parent dialog.
	 */
	public HelpListener(String helpContent, JDialog dialog) {
		this.helpContent = helpContent;
		this.dialog = dialog;
	}

	/**
	 * Moves the dialog to 15 px right of its owner and opens help just past the dialog's right
	 * edge. With the owner at x=100 and a dialog width of 300, the dialog moves to x=115 and help
	 * to x=415.
	 */
	public void mouseClicked(MouseEvent e) {
		// The owner is set before the help window is placed and shown.
		HelpWindow.setOwner(dialog);
		Point ownerLocation = dialog.getOwner().getLocation();

		int x = ownerLocation.x;
		int y = dialog.getY();

		dialog.setLocation(ownerLocation.x + 15, y);

		Point helpLocation = new Point(x + dialog.getWidth() + 15, dialog.getOwner().getY() + 25);
		HelpWindow.getInstance().setLocation(helpLocation);
		HelpWindow.getInstance().showHelp(helpContent);
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}
}
