package cz.gardalin.bio.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing folders and the files with one of the given extensions.
 */
public class JFileFilter extends FileFilter {
	private String description;
	private String[] extensions;

	public JFileFilter(String description, String[] extensions) {
		this.description = description;
		this.extensions = extensions;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for (String extension : extensions)
			if (name.endsWith("." + extension))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
