/*
 * Builds the fixed main toolbar: one icon-only button per MainWindow action, with a separator
 * before the two selection buttons. Each ToolbarButton takes its icon, enabled state and command
 * from the shared Action. It then drops the action's text and mnemonic, so only the icon and a
 * tooltip remain.
 */
package cz.gardalin.bio.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class MainToolbar extends JToolBar
{
	private static final long serialVersionUID = 1L;
	
	Container pane;

	JButton save;

	MainWindow mainWindow;

	URL openIconURL;
	URL saveIconURL;
	URL findIconURL;
	URL pdfIconURL;
	URL printIconURL;

	public MainToolbar(MainWindow mainWindow, Color color)
	{
		this.mainWindow = mainWindow;

		setAlignmentX(0.0f);
		// The toolbar cannot be dragged off into its own window.
		setFloatable(false);

		add(new ToolbarButton(mainWindow.cmdLoadInputDialog, "Load Input", color));
		add(new ToolbarButton(mainWindow.cmdSaveResultsDialog, "Save Results", color));
		add(new ToolbarButton(mainWindow.cmdFindFirstSolution,
				"Find First Solution", color));
		add(new ToolbarButton(mainWindow.cmdFindNextSolution, "Find Next Solution",
				color));
		add(new ToolbarButton(mainWindow.cmdToPDF,
				"Export Result to PDF", color));
		add(new ToolbarButton(mainWindow.cmdPrint, "Print Results", color));
		addSeparator();
		add(new ToolbarButton(mainWindow.cmdSelectPrevious, "Select Previous",
				color));
		add(new ToolbarButton(mainWindow.cmdSelectNext, "Select Next", color));
	}

	class ToolbarButton extends JButton implements MouseListener
	{
		private static final long serialVersionUID = 1L;
		private final Insets margins = new Insets(4, 4, 4, 4);
		private Border emptyBorder;

		public ToolbarButton(Action action, String toolTip, Color background)
		{
			// setAction copies the action's name and mnemonic onto the button, so the setText and
			// setMnemonic calls below must come after it to clear them. A later change to the
			// action's name would set the text again.
			setAction(action);
			setMargin(margins);

			// padding around the icon
			emptyBorder = BorderFactory.createEmptyBorder(7, 7, 7, 7);
			// Replacing the look-and-feel border leaves the button with no drawn frame, only empty
			// space around the icon.
			setBorder(emptyBorder);

			setVerticalTextPosition(JButton.BOTTOM);
			setHorizontalTextPosition(JButton.CENTER);

			addMouseListener(this);

			setToolTipText(toolTip);
			setText("");
			setMnemonic(0);
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
		}

		public void mouseDragged(MouseEvent e)
		{
		}

		public void mouseMoved(MouseEvent e)
		{
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
		}

		@Override
		public void mousePressed(MouseEvent e)
		{
		}

		@Override
		public void mouseReleased(MouseEvent e)
		{
		}
	}
}
