package cz.gardalin.bio.conf;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.junit.Assert;
import org.junit.Test;

/**
 * The shipped default configuration is schema-valid and loads through ConfigManager.
 */
public class TestConfigManager {

	@Test
	public void testDefaultConfiguration() throws Exception {
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI)
				.newSchema(getClass().getResource("/dtd/config.xsd")).newValidator()
				.validate(new StreamSource(getClass().getResourceAsStream("/config/config.xml")));

		// No config.xml lies in the working directory, so the classpath default is read.
		ConfigManager.getInstance().loadConfiguration("config.xml");
		Assert.assertTrue("T1", ConfigManager.getInstance().isValidConfig());
		Assert.assertEquals("T2", 16, ConfigManager.getInstance().getIntValue("solver", "defaults", "solutionSize"));
		Assert.assertTrue("T3", ConfigManager.getInstance().getDoubleValue("dimerThermal", "defaults", "salt") == 0.085);
	}
}
