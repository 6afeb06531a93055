/*
 * Shared status panel for the bottom of the main window, with a message label in the center and a
 * progress bar from 0 to 100 on the right. getInstance creates it on first use, and setAppearance
 * switches the bar between hidden and shown.
 */
package cz.gardalin.bio.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class Statusbar extends JPanel
{
	private static final long serialVersionUID = 1L;
	
	public static final int DISPLAY_STATUS_ONLY = 0;
	public static final int DISPLAY_ALL = 1;

	private static Statusbar instance;

	private static int appearance;

	private JLabel title;
	private JProgressBar pBar;

	protected Statusbar()
	{
		createGUI();
	}

	public static Statusbar getInstance()
	{
		if (instance == null)
			instance = new Statusbar();
		return instance;
	}

	public void setAppearance(int display)
	{
		appearance = display;

		// Values other than the two constants are stored but change neither component.
		if (display == Statusbar.DISPLAY_STATUS_ONLY)
		{
			title.setVisible(true);
			pBar.setVisible(false);
		}
		if (display == Statusbar.DISPLAY_ALL)
		{
			title.setVisible(true);
			pBar.setVisible(true);
		}
	}

	public int getAppearance()
	{
		return appearance;
	}

	public void setProgress(int progress)
	{
		// The bar's model keeps values inside 0 to 100, so 150 shows as 100 and -5 shows as 0.
		pBar.getModel().setValue(progress);
	}
	
	public void setDeterminate(boolean determinate){
		// Indeterminate is the inverse flag: passing false starts the bar's busy animation.
		pBar.setIndeterminate(!determinate);
	}

	public void setTitle(String title)
	{
		this.title.setText(title);
	}

	private void createGUI()
	{
		BorderLayout bl = new BorderLayout();
		setLayout(bl);
		EmptyBorder emptyBorder = new EmptyBorder(4, 10, 4, 10);

		title = new JLabel("Start with opening input file.");
		title.setBorder(emptyBorder);

		pBar = new JProgressBar(0, 100);
		pBar.setBorder(emptyBorder);

		add(title, BorderLayout.CENTER);
		add(pBar, BorderLayout.EAST);

	}
}
