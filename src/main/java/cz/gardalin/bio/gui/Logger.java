/*
 * Prints log messages to standard output and standard error, filtered by static flags and a
 * verbosity threshold. Creating a Logger registers it with ConfigManager and loads four settings
 * from the logger/defaults section. getConfig reports the same four keys back, so saved values
 * round-trip through applyConfig. Until a Logger is created, the static defaults apply: every kind
 * of message is shown, at verbosity 5.
 */
package cz.gardalin.bio.gui;

import cz.gardalin.bio.conf.ConfigItem;
import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.conf.Configurable;

import java.util.ArrayList;

public class Logger implements Configurable
{
	private static boolean showNotices = true;
	private static boolean showWarnings = true;
	private static boolean showErrors = true;
	private static int verbosityLevel = 5;
	
	public Logger()
	{
		ConfigManager.getInstance().registerConfigurable(this);
		applyConfig();
	}
	
	/**
	 * 
	 * @param text
	 *            message to display
	 * @param verbosity
	 *            if the verbosity level is lower or equal to current verbosity
	 *            level, the message is printed.
	 */
	public static void throwInfo(String text, int verbosity)
	{
		// Lower numbers are more important. With the level at 5, a message at verbosity 3 or 5
		// prints and one at 6 does not.
		if (verbosity <= verbosityLevel)
			System.out.print(text + "\n");
	}
	
	public static void throwNotice(String text, Object obj)
	{
		// The caller object supplies only its simple class name as a tag. The trailing HTML line
		// break ends the entry in the HTML log console that MainWindow tees standard output into.
		if (showNotices)
			System.out.print("Debug: [" + obj.getClass().getSimpleName() + "] " + text + "<br>");
	}
	
	public static void throwWarning(String text, Object obj)
	{
		if (showWarnings)
			System.out.print("Debug: [" + obj.getClass().getSimpleName() + "] " + text
					+ "<br>");
	}
	
	public static void throwError(String text, Object obj)
	{
		// Errors go to standard error, unlike notices and warnings.
		if (showErrors)
			System.err.print("Debug: [" + obj.getClass().getSimpleName() + "] " + text
					+ "<br>");
	}
	
	public static void setVerbosity(int verbosity)
	{
		verbosityLevel = verbosity;
	}
	
	public static int getVerbosity()
	{
		return verbosityLevel;
	}
	
	@Override
	public void applyConfig()
	{
		verbosityLevel = 
				ConfigManager.getInstance().getIntValue("logger", "defaults", "verbosityLevel");
		
		showNotices = 
				ConfigManager.getInstance().getBoolValue("logger", "defaults", "showNotices");
		
		showWarnings = 
				ConfigManager.getInstance().getBoolValue("logger", "defaults", "showWarnings");
		
		showErrors = 
				ConfigManager.getInstance().getBoolValue("logger", "defaults", "showErrors");
	}
	
	@Override
	public ArrayList<ConfigItem> getConfig()
	{
		ArrayList<ConfigItem> cfgList = new ArrayList<ConfigItem>(4);
		
		cfgList.add(new ConfigItem("logger", "defaults", "verbosityLevel", 
				Integer.toString(verbosityLevel)));
		cfgList.add(new ConfigItem("logger", "defaults", "showNotices", 
				(showNotices) ? "true" : "false"));
		cfgList.add(new ConfigItem("logger", "defaults", "showWarnings", 
				(showWarnings) ? "true" : "false"));
		cfgList.add(new ConfigItem("logger", "defaults", "showErrors", 
				(showErrors) ? "true" : "false"));
		
		return cfgList;
	}
}
