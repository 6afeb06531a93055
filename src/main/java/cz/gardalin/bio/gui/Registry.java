package cz.gardalin.bio.gui;

import cz.gardalin.bio.gui.console.HTMLConsole;

import java.net.URL;

/**
 * Lazily created singleton holding the three HTML consoles. Their getters return null until
 * MainWindow.createGUI() sets them.
 */
public class Registry {
	private HTMLConsole inputConsole;
	private HTMLConsole resultsConsole;
	private HTMLConsole logConsole;
	
	private static Registry instance;
	
	private Registry(){
	}
	
	public static Registry getInstance(){
		if(instance == null)
			instance = new Registry();
		return instance;
	}


	/**
	 * Brings console for input, unknown solutions and parameters.
	 * @return {@link HTMLConsole} instance for input data.
	 */
	public HTMLConsole getInputConsole() {
		return inputConsole;
	}

	public void setInputConsole(HTMLConsole inputConsole) {
		this.inputConsole = inputConsole;
	}

	/**
	 * Brings console for log messages.
	 * @return {@link HTMLConsole} instance for logging info and error messages (redirected from stdout).
	 */
	public HTMLConsole getLogConsole() {
		return logConsole;
	}

	public void setLogConsole(HTMLConsole logConsole) {
		this.logConsole = logConsole;
	}

	/**
	 * Brings console for results to be displayed in.
	 * @return {@link HTMLConsole} instance for results. 
	 */
	public HTMLConsole getResultsConsole() {
		return resultsConsole;
	}

	public void setResultsConsole(HTMLConsole resultsConsole) {
		this.resultsConsole = resultsConsole;
	}
	
	/**
	 * Returns application root if run from JAR file in local filesystem.
	 * @return application root
	 */
	public String getProjectRoot(){
		URL url = Registry.class.getProtectionDomain().getCodeSource().getLocation();
		String path = url.getPath();
		
		// Cuts the path after the first ".jar!". For jar:file:/opt/app.jar!/lib/, this returns
		// jar:file:/opt/app.jar!/.
		int pos = path.indexOf(".jar!");
		if(pos != -1)
			return url.getProtocol()+":" + path.substring(0, pos) + ".jar!/";
		
		// Outside a jar, the location is returned whole, e.g. file:/opt/app/classes/.
		return url.getProtocol()+":" + path;
	}
}
