/*
 * Puts one HTMLConsole into a scrollable tab; if its constructor throws IOException, the trace is
 * printed and getHtmlConsole returns null.
 */
package cz.gardalin.bio.gui.tabs;

import cz.gardalin.bio.gui.console.HTMLConsole;

import java.io.IOException;

public class TabConsole extends Tab {

	private static final long serialVersionUID = 1L;
	protected HTMLConsole htmlConsole;
	
	public TabConsole(String name) {
		super(name);
		try {
			htmlConsole = new HTMLConsole();
			this.setTabContent(htmlConsole);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public HTMLConsole getHtmlConsole() {
		return htmlConsole;
	}

}
