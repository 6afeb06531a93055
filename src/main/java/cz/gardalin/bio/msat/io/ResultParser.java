package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.msat.multi.MultiList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

/**
 * This class represents an auxiliary parser of a result XML file using SAX event-driven API.
 * Handler is used to retrieve data from XML file.
 */
public class ResultParser {
	
	/**
	 * Loaded from the classpath, not from the file system.
	 */
	public static final String schemaFile = "/dtd/results.xsd"; // XML Schema file
	private final String argString = "Error initializing parser. Unable to find schema file \""+schemaFile+"\"."; 
	private ResultHandler handler;
	private SAXParser parser;
	private File file;
	
	public ResultParser(File file) throws SAXException, IllegalArgumentException, 
											FileNotFoundException, ParserConfigurationException {
		this.file = file;
		SAXParserFactory spf = SAXParserFactory.newInstance();
		
		try {
			InputStream is = getClass().getResourceAsStream(schemaFile); // get schema resource from JAR
			// A missing schema is reported as IllegalArgumentException rather than SAXException.
			if(is == null) throw new IllegalArgumentException(argString);
			
			
			SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
			spf.setNamespaceAware(true); // namespaces are activated!
			// DTD validation is off, but the schema set below still validates every document.
			spf.setValidating(false); // we have an explicit schema
			// external entities are not resolved
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setSchema(sf.newSchema(new StreamSource(is)));
			parser = spf.newSAXParser();
		}catch (SAXException e) {
			throw new SAXException("Missing or corrupted schema file \""+schemaFile+"\".", e);
		}catch (ParserConfigurationException e) {
			throw new ParserConfigurationException("Error initializing parser. Internal error.");
		}
	}
	
	/**
	 * Each call starts a fresh handler, so results from different files never mix.
	 */
	public void parse() throws SAXException, IOException, FileNotFoundException {
		handler = new ResultHandler();
		InputStream is = null;
		try {
			is = new FileInputStream(file);
			parser.parse(is, handler);
		}catch (FileNotFoundException e) {
			throw e;
		}finally {
			// Closed also when parsing fails.
			if(is != null) is.close();
		}
	}
	
	/**
	 * Meaningful only after parse(); before that there is no handler.
	 */
	public ArrayList<MultiList> getResults() {
		return handler.getResults();
	}
	
	/**
	 * The input text the results were found for; meaningful only after parse().
	 */
	public String getInput() {
		return handler.getInput();
	}
		
}
