package cz.gardalin.bio.main;

import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.gui.MainWindow;

/**
 * Starts the window. The configuration is loaded first, because the window's logic reads it while
 * the window is being built.
 */
public class Main {
	public static void main(String[] args) {
		ConfigManager.getInstance().loadConfiguration("config.xml");
		new Logger();
		new MainWindow();
	}
}
