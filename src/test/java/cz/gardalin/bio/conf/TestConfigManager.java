/*
 * Checks the configuration handling: the bundled default must pass the XML schema and yield known
 * values, an escaped ampersand must survive a save and reload, and an item without a name
 * attribute must be rejected.
 */
package cz.gardalin.bio.conf;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Assert;
import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * The shipped default configuration is schema-valid and loads through ConfigManager.
 */
public class TestConfigManager {

	@Test
	public void testDefaultConfiguration() throws Exception {
		// Validation runs before loading, so a schema error in the bundled file fails the test
		// here with an exception rather than later as a wrong value.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(getClass().getResource("/dtd/config.xsd")).newValidator()
				.validate(new StreamSource(getClass().getResourceAsStream("/config/config.xml")));

		// No config.xml lies in the working directory, so the classpath default is read.
		ConfigManager.getInstance().loadConfiguration("config.xml");
		Assert.assertTrue("T1", ConfigManager.getInstance().isValidConfig());
		Assert.assertEquals("T2", 16, ConfigManager.getInstance().getIntValue("solver", "defaults", "solutionSize"));
		Assert.assertTrue("T3", ConfigManager.getInstance().getDoubleValue("dimerThermal", "defaults", "salt") == 0.085);
	}

	@Test
	public void testSaveWritesLoadedFileBack() throws Exception {
		File file = File.createTempFile("config", ".xml");
		file.deleteOnExit();
		write(file, "<item type=\"defaults\" name=\"title\">A &amp; B</item>");
		ConfigManager manager = ConfigManager.getInstance();
		try {
			manager.parseConfig(file.getAbsolutePath());
			// The file holds &amp;, which must come back as a plain ampersand both before and
			// after saveConfig.
			Assert.assertEquals("T1", "A & B", manager.getValue("test", "defaults", "title"));
			Assert.assertTrue("T2", manager.saveConfig());
			manager.parseConfig(file.getAbsolutePath());
			Assert.assertEquals("T3", "A & B", manager.getValue("test", "defaults", "title"));
		} finally {
			// Reloading the default restores the manager that getInstance hands to other code,
			// which would otherwise keep the temporary section.
			manager.loadConfiguration("config.xml");
		}
	}

	@Test(expected = SAXException.class)
	public void testRejectsFileOutsideSchema() throws Exception {
		File file = File.createTempFile("config", ".xml");
		file.deleteOnExit();
		// The item lacks a name attribute, so parseConfig must end in a SAXException.
		write(file, "<item type=\"defaults\">5</item>");
		new ConfigManager().parseConfig(file.getAbsolutePath());
	}

	private static void write(File file, String item) throws Exception {
		PrintWriter out = new PrintWriter(new FileWriter(file));
		// Every item goes into a section named test, the section the lookups above use.
		out.println("<configuration><section name=\"test\">" + item + "</section></configuration>");
		out.close();
	}
}
