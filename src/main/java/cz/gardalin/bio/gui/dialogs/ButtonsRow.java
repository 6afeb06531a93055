package cz.gardalin.bio.gui.dialogs;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Represents bottom row of "Find First Solution" dialog. <br>
 * Contains "Search" and "Cancel" buttons for user decisions.
 */
class ButtonsRow extends JPanel {
	private static final long serialVersionUID = 1L;

	public ButtonsRow(ActionListener listener) {
		JButton button = new JButton("Search");
		// The action command is the button text; FindFirstSolutionLogic compares the command with
		// "Search" and "Cancel", so renaming a button also changes what it triggers.
		button.setActionCommand(button.getText());
		button.addActionListener(listener);
		this.add(button);

		button = new JButton("Cancel");
		button.setActionCommand(button.getText());
		button.addActionListener(listener);
		this.add(button);
	}
}
