/*
 * Loads the application's menu and toolbar icons from the img folder on the class path into static
 * fields, which the static getters and same-package code read. The constructor is the only code
 * that fills these fields, so every getter returns null until an IconLibrary has been created.
 * Each new instance loads all twelve icons again and replaces the fields.
 */
package cz.gardalin.bio.gui;

import java.net.URL;

import javax.swing.ImageIcon;

public class IconLibrary
{
	protected static ImageIcon emptyIcon22;
	protected static ImageIcon openIcon22;
	protected static ImageIcon saveIcon22;
	protected static ImageIcon saveAllIcon22;
	protected static ImageIcon findIcon22;
	protected static ImageIcon findNextIcon22;
	protected static ImageIcon pdfIcon22;
	protected static ImageIcon printIcon22;
	protected static ImageIcon stopIcon32;
	protected static ImageIcon leftIcon22;
	protected static ImageIcon rightIcon22;
	protected static ImageIcon helpIcon16;
	
	public IconLibrary()
	{
		emptyIcon22 = getIcon("/img/empty_22.png");
		openIcon22 = getIcon("/img/folder_22.png");
		saveIcon22 = getIcon("/img/save_22.png");
		saveAllIcon22 = getIcon("/img/save_all_22.png");
		findIcon22 = getIcon("/img/find_22.png");
		findNextIcon22 = getIcon("/img/find_next_22.png");
		pdfIcon22 = getIcon("/img/pdf_22.png");
		printIcon22 = getIcon("/img/fileprint_22.png");
		stopIcon32 = getIcon("/img/stop_32.png");
		leftIcon22 = getIcon("/img/left_22.png");
		rightIcon22 = getIcon("/img/right_22.png");
		helpIcon16 = getIcon("/img/help_16.png");
	}
	
	/**
	 * The leading slash makes Class.getResource resolve the path from the class-path root rather
	 * than from this class's package; the URL goes straight to ImageIcon.
	 */
	protected ImageIcon getIcon(String path)
	{
		URL url = getClass().getResource(path);
		return new ImageIcon(url);
	}

	public static ImageIcon getFindIcon22() {
		return findIcon22;
	}

	public static ImageIcon getOpenIcon22() {
		return openIcon22;
	}

	public static ImageIcon getPdfIcon22() {
		return pdfIcon22;
	}

	public static ImageIcon getPrintIcon22() {
		return printIcon22;
	}

	public static ImageIcon getSaveIcon22() {
		return saveIcon22;
	}

	public static ImageIcon getStopIcon32() {
		return stopIcon32;
	}
	
	public static ImageIcon getHelpIcon16()
	{
		return helpIcon16;
	}
}
