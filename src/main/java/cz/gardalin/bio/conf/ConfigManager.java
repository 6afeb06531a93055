package cz.gardalin.bio.conf;

import cz.gardalin.bio.gui.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * Configuration manager for the bio-inspired simulators.
 */
public class ConfigManager {

	/** Configuration items. */
	private ArrayList<ConfigItem> cfg;

	/** List of registered configurable modules. */
	private static ArrayList<Configurable> moduleList;

	/** Indicator of a valid config. */
	private static boolean validConfig;

	/** The name of the configuration file. */
	private String configFile;

	/** Instance of the manager (singleton pattern). */
	private static ConfigManager instance;

	/** Protected constructor (singleton pattern). */
	protected ConfigManager() {

	}

	public static ConfigManager getInstance() {
		if (instance == null) {
			instance = new ConfigManager();
			validConfig = false;
			moduleList = new ArrayList<Configurable>(5);
		}

		return instance;
	}

	/**
	 * Returns {@code true} if the parsed configuration is valid.
	 */
	public boolean isValidConfig() {
		return validConfig;
	}

	/**
	 * Loads the configuration.
	 */
	public void loadConfiguration(String cfgFile) {
		try {
			boolean valid = parseConfig(cfgFile);

			if (valid == false) {
				System.err.println("Error parsing config file: " + this.configFile);
				System.exit(-1);
			}
		} catch (SAXException e) {
			System.out.println("Error parsing config file: " + this.configFile);
			System.exit(-1);
		} catch (IOException e) {
			if (e instanceof FileNotFoundException) {
				System.out.println("Config file not found: " + this.configFile);
				e.printStackTrace();
			} else {
				e.printStackTrace();
				System.out.println("IO error while reading config file: " + cfgFile);
			}
			System.exit(-1);
		}
	}

	/**
	 * Parses the configuration file.
	 * 
	 * @param filename name of the file.
	 * 
	 * @return {@code true} in case of success or {@code false} upon failure.
	 * 
	 * @exception FileNotFoundException
	 * @exception SAXException
	 * @exception IOException
	 * 
	 */
	protected boolean parseConfig(String filename) throws SAXException, IOException, FileNotFoundException {
		this.configFile = filename;
		String schemaFile = "/dtd/config.xsd";
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser parser = null;

		// Create validator
		spf.setNamespaceAware(true);
		// This turns off DTD validation only; the schema set below still validates the document.
		spf.setValidating(false);

		InputStream schemaIS = this.getClass().getResourceAsStream(schemaFile);

		if (schemaIS == null) {
			Logger.throwError("Unable to validate configuration file. Missing schema file \"" + schemaFile + "\".",
					this);
		}

		SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		spf.setNamespaceAware(true);
		spf.setValidating(false);
		spf.setSchema(sf.newSchema(new StreamSource(schemaIS)));

		try {
			// Do not resolve external entities from the configuration file
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Features apply only to parsers created after they are set, so they must come before
			// newSAXParser.
			parser = spf.newSAXParser();
		} catch (SAXException e) {
			e.printStackTrace(System.err);
			System.exit(1);
		} catch (ParserConfigurationException e) {
			e.printStackTrace(System.err);
			System.exit(1);
		}

		// Create the handler
		ConfigHandler handler = new ConfigHandler();

		InputStream is;
		try {
			is = new FileInputStream(filename);
		} catch (FileNotFoundException e) {
			is = this.getClass().getResourceAsStream("/config/" + filename);
			System.out.println("is->" + is);
			System.out.println("Using default config file.");
		}

		parser.parse(is, handler);

		// Validity comes only from the handler; a failed parse throws out of this method instead.
		validConfig = handler.isValid();
		// Replaces the whole list, so items added earlier through setValue are dropped.
		cfg = handler.getConfig();

		return validConfig;
	}

	/**
	 * Saves the current configuration.
	 */
	public boolean saveConfig() {
		String section = null;
		String indent = "    ";
		StringBuffer buffer = new StringBuffer(2048);
		buffer.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
		buffer.append("<configuration>\n");

		// Writes each registered module's current items into cfg first: matching keys are replaced
		// and new keys are appended.
		for (int i = 0; i < moduleList.size(); i++) {
			ArrayList<ConfigItem> tmp = moduleList.get(i).getConfig();

			for (int j = 0; j < tmp.size(); j++) {
				setValue(tmp.get(j).getSection(), tmp.get(j).getType(), tmp.get(j).getName(), tmp.get(j).getValue());
			}
		}

		// Sorting groups each section's items together so every section is written as a single
		// block. The sort is stable, so items keep their order within a section.
		sortConfigurationItems();

		if (cfg.size() > 0) {
			section = cfg.get(0).getSection();
			buffer.append(indent + "<section name=\"" + escape(cfg.get(0).getSection()) + "\">\n");
		}

		for (int i = 0; i < cfg.size(); i++) {
			// On a section change the previous block is closed and a new one opened. At index 0
			// the first section is already open, so nothing is reopened.
			if (!cfg.get(i).getSection().equals(section)) {
				if (i > 0) {
					section = cfg.get(i).getSection();
					buffer.append(indent + "</section>\n");
				}

				buffer.append(indent + "<section name=\"" + escape(cfg.get(i).getSection()) + "\">\n");
			}

			buffer.append(indent + indent + "<item type=\"" + escape(cfg.get(i).getType()) + "\"" + " name=\""
					+ escape(cfg.get(i).getName()) + "\">" + escape(cfg.get(i).getValue()) + "</item>\n");
		}

		buffer.append(indent + "</section>\n");
		buffer.append("</configuration>\n");

		try {
			// The file is written under the name given when loading, a relative name against the
			// working directory, even when the loaded copy came from the classpath.
			PrintStream file = new PrintStream(configFile);
			file.print(buffer);
			file.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Logger.throwError("Error saving configuration. File " + configFile + " write protected or disk full.", this);

			return false;
		}

		return true;
	}

	/**
	 * Escapes the characters that would end an XML attribute or element text early; the results
	 * XML uses it too.
	 */
	public static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/**
	 * Sorts the configuration items by the section.
	 */
	protected void sortConfigurationItems() {
		Collections.sort(cfg, new Comparator<ConfigItem>() {
			public int compare(ConfigItem o1, ConfigItem o2) {
				return o1.getSection().compareTo(o2.section);
			}
		});
	}

	/**
	 * This method finds the index of configuration item inside of the configuration item array.
	 */
	protected int lookupItem(String section, String type, String name) {
		// cfg stays null until parseConfig has run.
		if (cfg == null) {
			throw new IllegalStateException("Error accessing configuration item. Configuration was not loaded yet.");
		}

		for (int i = 0; i < cfg.size(); i++) {
			ConfigItem item = cfg.get(i);

			if (itemMatch(item, section, type, name)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * This method returns a string value of the configuration item.
	 */
	public String getValue(String section, String type, String name) {
		String error; // Error string

		try {
			// A missing item gives index -1, and cfg.get(-1) throws the IndexOutOfBoundsException
			// that reports it below.
			return cfg.get(lookupItem(section, type, name)).getValue();
		} catch (IndexOutOfBoundsException e) {
			// Item was not found, error
			error = "Unable to find configuration option " + section + ":" + type + ":" + name + "\n";
			Logger.throwError(error, this);

			return null;
		}
	}

	/**
	 * This method returns an integer value of the configuration item.
	 */
	public int getIntValue(String section, String type, String name) {
		String parse = this.getValue(section, type, name);
		String error; // Error string

		try {
			if (parse == null) {
				// A missing item yields 0 after getValue has already logged the error.
				return 0;
			}

			return Integer.valueOf(parse).intValue();
		} catch (NumberFormatException e) {
			// item was not a number
			error = "Bad configuration option " + section + ":" + type + ":" + name + "=" + parse + "\n";
			Logger.throwError(error, this);

			return 0;
		}
	}

	/**
	 * This method returns a double value of the configuration item.
	 */
	public double getDoubleValue(String section, String type, String name) {
		String parse = this.getValue(section, type, name);
		String error; // Error string

		try {
			if (parse == null) {
				return 0.0;
			}

			return Double.valueOf(parse).doubleValue();
		} catch (NumberFormatException e) {
			// item was not a number
			error = "Bad configuration option " + section + ":" + type + ":" + name + "=" + parse + "\n";
			Logger.throwError(error, this);

			return 0;
		}
	}

	/**
	 * This method returns a boolean value of the configuration item.
	 */
	public boolean getBoolValue(String section, String type, String name) {
		String parse = this.getValue(section, type, name);

		if (parse == null) {
			return false;
		}

		// Only the exact lowercase "true" counts. "TRUE", "1" and "yes" all give false.
		return parse.equals("true");
	}

	/**
	 * This method sets the configuration item.
	 */
	public void setValue(String section, String type, String name, String value) {
		int index = lookupItem(section, type, name);
		// A new object replaces the old one, so ConfigItem instances handed out earlier are not
		// changed.
		ConfigItem item = new ConfigItem(section, type, name, value);

		if (index != -1) {
			cfg.set(index, item);
		} else {
			cfg.add(item);
		}
	}

	/**
	 * This method registers a new configurable module.
	 */
	public void registerConfigurable(Configurable module) {
		// There is no duplicate check. A module registered twice is read twice in saveConfig,
		// which only rewrites the same keys.
		moduleList.add(module);
	}

	/**
	 * Compares a configuration item with the selected key.
	 * 
	 * @param item item to be compared
	 * @param section section key
	 * @param type type key
	 * @param name name key
	 * 
	 * @return {@code true} in case item keys match the search keys or {@code false} otherwise.
	 */
	protected boolean itemMatch(ConfigItem item, String section, String type, String name) {
		// Matching needs all three keys to be equal. A null argument never matches.
		if (item.getSection().equals(section) && item.getType().equals(type) && item.getName().equals(name)) {
			return true;
		} else {
			return false;
		}
	}
}
