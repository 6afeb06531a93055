/*
 * Shows a small non-modal window with a message and a Cancel button. The constructor builds, packs
 * and displays it at once, so callers need no separate setVisible call. cancelDialog hides and
 * disposes it, whether the button triggers it or a caller invokes it directly.
 */
package cz.gardalin.bio.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ProgressDialog extends JDialog
{

	private static final long serialVersionUID = 1L;
	private JPanel dialogPane;
	private JLabel label1;
	private JButton cancelButton;
	private String text;

	/**
	 * Constructor
	 * 
	 * @param text
	 *            Message to be displayed;
	 */
	public ProgressDialog(String text)
	{
		// Stored before initComponents runs, because the label reads this field while it is being
		// built.
		this.text = text;
		// Non-modal, so the setVisible(true) at the end of initComponents returns at once instead
		// of blocking the caller.
		setModal(false);
		initComponents();

	}

	private void initComponents()
	{
		dialogPane = new JPanel();
		label1 = new JLabel();
		cancelButton = new JButton();

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// ======== dialogPane ========

		dialogPane.setLayout(new FlowLayout());

		// ---- label1 ----
		label1.setText(text);
		dialogPane.add(label1);

		// ---- cancelButton ----
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelDialog();
			}
		});
		dialogPane.add(cancelButton);

		contentPane.add(dialogPane, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(getOwner());
		setVisible(true);

	}

	public void cancelDialog()
	{
		setVisible(false);
		dispose();
	}

}
