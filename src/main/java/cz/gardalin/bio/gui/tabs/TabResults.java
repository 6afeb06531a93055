/*
 * Wraps one HTMLConsole as the tab's viewport content, reachable through both the public field and
 * getHtmlConsole. A failed construction is reported through Logger.throwError and leaves both
 * null.
 */
package cz.gardalin.bio.gui.tabs;

import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.gui.console.HTMLConsole;

import java.io.IOException;

public class TabResults extends Tab {

	private static final long serialVersionUID = 1L;
	public HTMLConsole console;
	
	public TabResults(String name) {
		super(name);
		try {
			console = new HTMLConsole();
			this.setTabContent(console);
		} catch (IOException e) {
			Logger.throwError("Unable to initialize input console.",this);
			e.printStackTrace();
		}
	}
	
	public HTMLConsole getHtmlConsole() {
		return console;
	}

}
