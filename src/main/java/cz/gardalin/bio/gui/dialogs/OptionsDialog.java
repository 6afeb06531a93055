package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.conf.ConfigItem;
import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.conf.Configurable;
import cz.gardalin.bio.gui.Logger;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Options dialog.
 * 
 */
public class OptionsDialog extends JDialog implements PropertyChangeListener
{

	/**
	 * Builds a modal dialog, so setVisible(true) blocks the caller until propertyChange hides it
	 * again.
	 */
	private static final long serialVersionUID = 1L;
	private JTabbedPane tabbedPane;

	// Option buttons and their labels.
	private final static String okString = "OK";
	private final static String cancelString = "Cancel";

	public OptionsDialog()
	{
		// Set attributes.
		setLocationRelativeTo(null);
		setTitle("Options");
		setModal(true);
		setResizable(false);

		// Create options tabs.
		JPanel loggerTab = new LoggerTab();

		/* Construct options panel */
		// Create tabbed pane.
		tabbedPane = new JTabbedPane();
		tabbedPane.add("Logging", loggerTab);

		// Create options panel.
		Object[] buttons = { okString, cancelString };

		// The button objects are the okString and cancelString constants, so pressing a button
		// sets the pane's "value" to one of them, and propertyChange compares it against okString.
		JOptionPane optionPane = new JOptionPane(tabbedPane,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.YES_NO_OPTION, null,
				buttons, buttons[0]);

		// Set listener for the pane.
		optionPane.addPropertyChangeListener(this);

		// Set the panel to dialog's content pane.
		setContentPane(optionPane);

		pack();
	}

	/**
	 * This method reacts to state changes in the option pane we're displaying.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{
		// Only the "value" property matters here; any other value than okString, such as Cancel,
		// skips applying and only hides the dialog.
		String prop = e.getPropertyName();

		// React only to value changes.
		if (!"value".equals(prop))
		{
			return;
		}

		// If OK pressed, call logic to apply the changes.
		if (e.getNewValue().equals(okString))
		{

			// Cycle trough all the tabs and apply configs.
			for (int i = 0; i < tabbedPane.getTabCount(); i++)
			{
				Component tab = tabbedPane.getComponent(i);
				// Tabs that do not implement Configurable are skipped without error.
				if (tab instanceof Configurable)
				{
					((Configurable) tab).applyConfig();
				}
			}
		}

		// Hide the dialog.
		setVisible(false);
	}

	/**
	 * Logger tab.
	 * 
	 */
	class LoggerTab extends JPanel implements ChangeListener, Configurable
	{
		private static final long serialVersionUID = 1L;
		private JSlider verbositySlider;
		private JLabel verbosityLabel;

		/**
		 * The slider runs from 0 to verbosityLevels.length - 1, and verbosityTooltips is indexed
		 * by the same slider value, so both arrays must keep the same length and order.
		 */
		private String[] verbosityLevels =
		{
				"Verbosity level 0 - Show only the most important messages",
				"Verbosity level 1 - Show important messages",
				"Verbosity level 2 - Show even less important messages",
				"Verbosity level 3 - Show even notes",
				"Verbosity level 4 - Show even less important notes",
				"Verbosity level 5 - Show all messages" };

		private String[] verbosityTooltips =
		{
				"<html>Level 0 - Show only messages with critical importance.<br>"
						+ "Use this option for the fastest data processing.</html>",
				"<html>Level 1 - Show important messages (such as problematic primers)</html>",
				"<html>Level 2 - Show even less important messages (such as compatibility matrices).</html>",
				"<html>Level 3 - Show even notes</html>",
				"<html>Level 4 - Show even less important notes</html>",
				"<html>Level 5 - Show all messages. Use this option for detailed results.<br>"
						+ "This settings generates huge amounts of logging information.</html>" };

		public LoggerTab()
		{
			// Set a layout.
			BorderLayout bl = new BorderLayout();
			setLayout(bl);

			// Create a label for verbosity slider and add to top.
			verbosityLabel = new JLabel(verbosityLevels[0]);
			verbosityLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10,
					5));
			add(verbosityLabel, BorderLayout.NORTH);

			// Retrieve the current setting of verbosity level from ConfigManager
			String verbosity = ConfigManager.getInstance().getValue("logger",
					"defaults", "verbosityLevel");

			// Create verbosity slider and add to the layout.
			verbositySlider = new JSlider();
			verbositySlider.setPreferredSize(new Dimension(350, 50));
			verbositySlider.setMaximum(0);
			// With six levels the slider spans 0 to 5 and shows a tick and a label at every
			// integer.
			verbositySlider.setMaximum(verbosityLevels.length - 1);
			verbositySlider.setMajorTickSpacing(1);
			verbositySlider.setMinorTickSpacing(1);
			verbositySlider.setSnapToTicks(true);
			verbositySlider.setPaintTicks(true);
			verbositySlider.setPaintLabels(true);
			verbositySlider.addChangeListener(this);
			// The stored value must be a decimal integer; a missing or non-numeric value makes
			// parseInt throw NumberFormatException and the tab is not built. JSlider clamps values
			// outside 0-5 to the nearest end.
			verbositySlider.setValue(Integer.parseInt(verbosity));
			add(verbositySlider, BorderLayout.CENTER);

			// Called directly because setValue fires no change event when the stored value equals
			// the slider's current value, and the tooltips would otherwise stay unset.
			updateTooltips();
		}

		public void stateChanged(ChangeEvent e)
		{
			// Intermediate values while the knob is dragged are ignored; the label and tooltips
			// follow only the released position.
			if (!verbositySlider.getValueIsAdjusting())
			{
				updateTooltips();
			}

		}

		private void updateTooltips()
		{
			// Update text of the label above the slider.
			verbosityLabel.setText(verbosityLevels[verbositySlider.getValue()]);

			// Update slider's and its label's tooltip.
			verbositySlider
					.setToolTipText(verbosityTooltips[verbositySlider.getValue()]);
			verbosityLabel
					.setToolTipText(verbosityTooltips[verbositySlider.getValue()]);
		}

		/**
		 * Applies the level to the running Logger first, then stores it as a string under
		 * logger/defaults/verbosityLevel, the same key the constructor reads.
		 */
		public void applyConfig()
		{
			// Set verbosity level and put it to config.
			Logger.setVerbosity(verbositySlider.getValue());
			ConfigManager.getInstance().setValue("logger", "defaults",
					"verbosityLevel", Integer.toString(verbositySlider.getValue()));
			
			// Notify the change
			Logger.throwInfo("Configuration applied.", 5);
		}

		@Override
		public ArrayList<ConfigItem> getConfig()
		{
			return null;
		}

	}
}
