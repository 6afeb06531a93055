/*
 * Static helpers that each place one component in a GridBagLayout cell of the target panel. Each
 * cell is anchored at the center, filled both ways and given zero weights, so column and row
 * sizing is left to the panel's own layout settings. Check boxes span three columns without
 * insets. Labels and help icons keep a 5-pixel gap below, and input fields and combo boxes keep 5
 * pixels below and to the right.
 */
package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.gui.IconLibrary;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class containing static methods used for easier manipulation with components of a GridBagLayout.
 */
class GridBagTools {

	public static void addCheckBox(JPanel target, JCheckBox checkbox, int x, int y, boolean value, String title,
			String toolTip) {

		checkbox.setText(title);
		checkbox.setSelected(value);
		checkbox.setToolTipText(toolTip);
		target.add(checkbox, new GridBagConstraints(x, y, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	/**
	 * The icon gets the shared hand cursor and a HelpListener that, on click, opens helpContent
	 * next to the given dialog.
	 */
	public static void addHelpIcon(JPanel target, int x, int y, String helpContent, String toolTip, JDialog dialog) {
		JLabel help = new JLabel(IconLibrary.getHelpIcon16());
		target.add(help, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));

		HelpListener helpListener = new HelpListener(helpContent, dialog);
		help.setCursor(handCursor);
		help.setToolTipText(toolTip);
		help.addMouseListener(helpListener);
	}

	public static void addInputField(JPanel target, JTextField field, int x, int y, String value, String toolTip) {
		field.setText(value);
		field.setToolTipText(toolTip);
		target.add(field, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
	}

	public static void addTextField(JPanel target, int x, int y, String title) {
		JLabel label = new JLabel(title);
		target.add(label, new GridBagConstraints(x, y, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
	}

	public static void addComboBox(JPanel target, JComboBox combo, ActionListener listener, String cmd, int x, int y,
			int width, String[] options, String tooltip, int value) {

		for (int i = 0; i < options.length; ++i)
			combo.addItem(options[i]);

		combo.setActionCommand(cmd);
		combo.addActionListener(listener);
		// The listener is already attached, so this initial selection can reach it with cmd, while
		// the earlier addItem calls could not. value must be -1 or an index into options, or
		// setSelectedIndex throws.
		combo.setSelectedIndex(value);

		target.add(combo, new GridBagConstraints(x, y, width, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 5, 5), 0, 0));
	}

	/**
	 * One cursor instance is shared by every help icon these helpers create.
	 */
	private static Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
}
