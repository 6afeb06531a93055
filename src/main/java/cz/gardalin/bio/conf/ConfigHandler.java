package cz.gardalin.bio.conf;

import cz.gardalin.bio.gui.Logger;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A class to parse the module configuration xml file.
 */
public class ConfigHandler extends DefaultHandler {
	/** Configuration items. */
	protected ArrayList<ConfigItem> cfg;
	/** Section. */
	protected String section;
	/** Configuration item. */
	protected ConfigItem item;
	/** Is the configuration valid ? */
	protected boolean valid = false;

	/**
	 * Reads a single atribute from the xml entry.
	 * 
	 * @param attr attributes of the xml tag.
	 * @param name name of the attribute.
	 * @return pointer to a string storing the attribute value or null in case the attribute could not be found.
	 */
	protected String getAttribute(Attributes attr, String name) {
		int attrCount = attr.getLength();

		if (attrCount > 0) {
			for (int i = 0; i < attrCount; i++) {
				if (attr.getQName(i) == name) {
					return attr.getValue(i);
				}
			}
		} else {
			return null;
		}
		
		return null;
	}

	/**
	 * Called before the parse starts.
	 */
	@Override
	public void startDocument() {
		section = null;
		cfg = new ArrayList<ConfigItem>(10);
	}

	/**
	 * Called the parse has successfully finished.
	 */
	@Override
	public void endDocument() {
		System.out.println("Finished parsing config file.");
		valid = true;
	}

	/**
	 * Called when an xml tag begins.
	 */
	@Override
	public void startElement(String uri, String localName, String qname, Attributes attr) {
		// localName is filled because ConfigManager makes the parser namespace-aware; qname is not
		// consulted here.
		if (localName == "section") {
			section = this.getAttribute(attr, "name");

			return;
		}

		if (localName == "item") {
			item = new ConfigItem();
			// Takes the name from the most recent section tag, so an item before any section gets
			// a null section.
			item.setSection(section);
			item.setType(this.getAttribute(attr, "type"));
			item.setName(this.getAttribute(attr, "name"));
			// The item is stored before its text arrives; characters() fills in the value later
			// through the same reference.
			cfg.add(item);

			return;
		}
	}

	/**
	 * Called at the end of each xml tag.
	 */
	@Override
	public void endElement(String uri, String localName, String qname) {
		// Cleared on every end tag so text after a closing item tag cannot overwrite that item's
		// value.
		item = null;
	}

	/**
	 * Called between the xml tags.
	 */
	@Override
	public void characters(char[] ch, int start, int length) {
		if (item != null) {
			// The parser may deliver one value in several chunks, so each chunk is appended.
			String text = new String(ch, start, length);
			item.setValue(item.getValue() == null ? text : item.getValue() + text);
		}
	}

	/**
	 * Unused methods.
	 */
	public void ignorableWhitespace(char[] ch, int start, int length) {
		// Do nothing ...
	}

	public void startPrefixMapping(String prefix, String uri) {
		// Do nothing ...
	}

	public void endPrefixMapping(String prefix) {
		// Do nothing ...
	}

	/**
	 * Called in case the parser encounters a warning.
	 */
	@Override
	public void warning(SAXParseException spe) {
		Logger.throwWarning("Warning at line " + spe.getLineNumber(), this);
		Logger.throwWarning(spe.getMessage(), this);
	}

	/**
	 * Recoverable errors, including schema violations, abort parsing just like fatal ones.
	 */
	@Override
	public void error(SAXParseException spe) throws SAXException {
		fatalError(spe);
	}

	/**
	 * Called in case the parser encounters a fatal error and must shut down.
	 */
	@Override
	public void fatalError(SAXParseException spe) throws SAXException {
		Logger.throwError("Fatal error at line " + spe.getLineNumber(), this);
		Logger.throwError(spe.getMessage(), this);

		// Rethrowing stops the parse, so endDocument never runs and valid stays false.
		throw spe;
	}

	/**
	 * Checks whether the configuration is valid.
	 */
	public boolean isValid() {
		return valid;
	}

	public ArrayList<ConfigItem> getConfig() {
		return cfg;
	}
}
