/*
 * Builds a window where the user types rows of five text values, adds rows with Add Row, and
 * leaves through Cancel or Apply. initComponents nests the panels and calls addRow once for the
 * first row; initBehavior then wires the three buttons. addRow and the row counter together keep
 * the field grid, the Add Row panel below it and the grid's row sizes in step. Apply and Cancel
 * only hide the window, and no entered value is read.
 */
package cz.gardalin.bio.gui.dialogs;

import cz.gardalin.bio.gui.Logger;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Represents blacklist dialog. User may enter solution they do not want to appear in results. <br>
 * NOT IMPLEMENTED!
 */
public class BlackListDialog extends JFrame {
	private static final long serialVersionUID = 1L;

	public BlackListDialog() {
		initComponents();
		initBehavior();
		// This replaces the 390 by 345 size set at the end of initComponents, so the window opens
		// at 340 by 300.
		this.setSize(new Dimension(340, 300));
		this.setVisible(true);
		// Closing the window through its frame control ends the whole application, unlike Cancel
		// and Apply, which only hide it.
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	private void initComponents() {
		dialogPane = new JPanel();
		contentPanel = new JPanel();
		scrollPane = new JScrollPane();
		panel1 = new JPanel();
		panel2 = new JPanel();
		buttonAdd = new JButton();
		panel3 = new JPanel();
		buttonCancel = new JButton();
		buttonApply = new JButton();

		// The anonymous listeners in initBehavior reach this frame through this field.
		dialog = this;
		this.setTitle("Exclusion list");

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== dialogPane ========
		{
			dialogPane.setBorder(new EmptyBorder(15, 15, 15, 15));
			dialogPane.setLayout(new BorderLayout());

			// ======== contentPanel ========
			{
				contentPanel.setLayout(new BorderLayout());

				{
					// With no horizontal bar the grid is fitted to the viewport width. The
					// always-shown vertical bar keeps that width from changing as rows are added.
					scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
					scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
					scrollPane.setViewportBorder(null);

					// ======== panel1 ========
					{
						panel1.setLayout(new GridBagLayout());
						((GridBagLayout) panel1.getLayout()).columnWidths = new int[] { 5, 0, 5, 0, 5, 0, 5, 0, 5, 0, 5, 5, 20, 5, 0 };
						((GridBagLayout) panel1.getLayout()).rowHeights = new int[] { 50, 25, 0 };
						((GridBagLayout) panel1.getLayout()).columnWeights = new double[] { 0.0, 1.0, 0.0, 1.0,
								0.0, 1.0, 0.0, 1.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4 };
						((GridBagLayout) panel1.getLayout()).rowWeights = new double[] { 0.0, 0.0, 1.0E-4 };

						// ======== panel2 ========
						{
							panel2.setLayout(new FlowLayout());

							// ---- buttonAdd ----
							buttonAdd.setText("Add Row");
							buttonAdd.setPreferredSize(new Dimension(90, 19));
							buttonAdd.setMaximumSize(new Dimension(90, 19));
							panel2.add(buttonAdd);
						}
						panel1.add(panel2, new GridBagConstraints(1, 1, 12, 1, 0.0, 0.0, GridBagConstraints.CENTER,
								GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
						// addRow replaces the three row heights and weights set above and puts the
						// Add Row panel in row 1, below the first field row.
						this.addRow();
					}
					scrollPane.setViewportView(panel1);

					JTextArea textArea = new JTextArea("Enter solutions you want to filter out.");
					textArea.setEditable(false);
					textArea.setOpaque(false); // makes the text area look like a label
					contentPanel.add(textArea, BorderLayout.NORTH);
					contentPanel.add(scrollPane, BorderLayout.CENTER);
				}

				// ======== panel3 ========
				{
					panel3.setLayout(new FlowLayout(FlowLayout.RIGHT));

					// ---- buttonCancel ----
					buttonCancel.setText("Cancel");
					panel3.add(buttonCancel);

					// ---- buttonApply ----
					buttonApply.setText("Apply");
					buttonApply.setHorizontalAlignment(SwingConstants.RIGHT);
					panel3.add(buttonApply);
				}
				contentPanel.add(panel3, BorderLayout.SOUTH);
			}
			dialogPane.add(contentPanel, BorderLayout.CENTER);
		}
		contentPane.add(dialogPane, BorderLayout.CENTER);
		this.setSize(390, 345);
		this.setLocationRelativeTo(null);
	}

	private void initBehavior() {
		buttonAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addRow();
			}
		});

		buttonCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Of the three answers only Yes hides the window. No, Cancel or closing the box
				// keeps it open with the fields as typed.
				int result = JOptionPane.showConfirmDialog(null, "Are you sure to discard changes?", "Discard changes",
						JOptionPane.YES_NO_CANCEL_OPTION);

				if (result == JOptionPane.YES_OPTION)
					dialog.setVisible(false);
			}
		});

		buttonApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// No field is read here; the window is only hidden, not disposed.
				Logger.throwNotice("Applying changes.", dialog);
				dialog.setVisible(false);
			}
		});
	}

	/**
	 * Field initializers run before the constructor body, so this is 0 when initComponents makes
	 * its addRow call, and the first fields go in row 0.
	 */
	private int rowCount = 0;

	protected void addRow() {
		// panel2 is taken out and added back one row lower, so the Add Row button always sits
		// directly under the newest field row.
		panel1.remove(panel2);

		// Fields go in odd columns 1, 3, 5, 7 and 9, whose weights of 1.0 share spare width
		// equally, with the 5-pixel even columns as gaps.
		panel1.add(new JTextField(), new GridBagConstraints(1, rowCount, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel1.add(new JTextField(), new GridBagConstraints(3, rowCount, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel1.add(new JTextField(), new GridBagConstraints(5, rowCount, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel1.add(new JTextField(), new GridBagConstraints(7, rowCount, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		panel1.add(new JTextField(), new GridBagConstraints(9, rowCount, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		JButton button = new JButton("Del");
		button.setText("Del");
		button.setPreferredSize(new Dimension(60, 19));
		button.setMaximumSize(new Dimension(60, 19));
		button.setFocusable(false);

		// The Del button uses column 12, the 20-pixel column, after spacer columns 10 and 11.
		panel1.add(button, new GridBagConstraints(12, rowCount, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

		panel1.add(panel2, new GridBagConstraints(1, rowCount + 1, 12, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 50, 0), 0, 0));

		++rowCount;
		// Field rows 0 to rowCount-1 get a minimum height of 30, while the Add Row row and the
		// rest stay 0. Only row rowCount+1 gets a weight, so spare height gathers below the
		// button. After the first call rowCount is 1, the arrays have 6 entries and the weight
		// sits at index 2.
		int[] rowHeights = new int[rowCount + 5];
		double[] rowWeights = new double[rowCount + 5];

		for (int i = 0; i < rowCount; ++i) {
			rowHeights[i] = 30;
			rowWeights[i] = 0.0;
		}
		rowWeights[rowCount + 1] = 1.0E-4;

		((GridBagLayout) panel1.getLayout()).rowHeights = rowHeights;
		((GridBagLayout) panel1.getLayout()).rowWeights = rowWeights;

		panel1.revalidate();
		// Moves the vertical bar to its current maximum, toward the newest row and the Add Row
		// button.
		scrollPane.getVerticalScrollBar().setValue(scrollPane.getVerticalScrollBar().getMaximum());
	}

	private BlackListDialog dialog;
	private JPanel dialogPane;
	private JPanel contentPanel;
	private JScrollPane scrollPane;
	private JPanel panel1;
	private JPanel panel2;
	private JButton buttonAdd;
	private JPanel panel3;
	private JButton buttonCancel;
	private JButton buttonApply;
}
