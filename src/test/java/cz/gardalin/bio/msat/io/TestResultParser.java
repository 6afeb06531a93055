/*
 * Runs the solver on the sample multiplex file, writes the first solution in the saved-results
 * layout with the input embedded, then parses that file back and demands identical XML; a second
 * test gives the parser a file it must reject with a SAXException.
 */
package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.chem.complement.DimerDataComplement;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.solver.SearchEngine;
import cz.gardalin.bio.solver.SolverData;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * Saves a solution of the sample input as the window saves results and loads it back.
 */
public class TestResultParser {

	@Test
	public void testSaveAndLoad() throws Exception {
		// The basedir system property, when set, names the directory holding the sample file;
		// otherwise the working directory is used.
		File input = new File(System.getProperty("basedir", "."), "Human_multiplex_2006_11.fa");
		SolverData solverData = new SolverData();
		solverData.setInputList(MsatInput.readMsatList(input.getPath()));
		// Ten STRs fit these lengths; four channels of three need two dummy amplicons.
		solverData.setMinAmplLength(50);
		solverData.setMaxAmplLength(212);
		solverData.setSolutionSize(10);
		solverData.setNoOfChannels(4);
		SearchEngine engine = new SearchEngine(new DimerDataComplement(), solverData);
		engine.searchNext();
		String xml = MultiIO.out.toXML(engine.getSolution());
		// The solution's XML must contain an entry with shortname empty, and the comparison at the
		// end shows it also survives parsing.
		Assert.assertTrue("T1", xml.contains("shortname=\"empty\""));

		// Written as AppLogic.cmdSaveResults writes it.
		File saved = File.createTempFile("results", ".xml");
		saved.deleteOnExit();
		PrintWriter out = new PrintWriter(new FileWriter(saved));
		out.println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.println("<results>");
		out.println("\t<input>");
		// The raw input text, trimmed, sits inside the input element ahead of the result XML.
		out.println(new String(Files.readAllBytes(input.toPath())).trim());
		out.println("\t</input>");
		out.print(xml);
		out.println("</results>");
		out.close();

		ResultParser parser = new ResultParser(saved);
		parser.parse();
		Assert.assertEquals("T2", 1, parser.getResults().size());
		// Equality of the whole strings means parsing loses nothing that toXML writes, order
		// included.
		Assert.assertEquals("T3", xml, MultiIO.out.toXML(parser.getResults().get(0)));
	}

	@Test(expected = SAXException.class)
	public void testRejectsFileOutsideSchema() throws Exception {
		File saved = File.createTempFile("results", ".xml");
		saved.deleteOnExit();
		PrintWriter out = new PrintWriter(new FileWriter(saved));
		out.println("<results><input></input><result><amplicon/></result></results>");
		out.close();
		// The parse call, not the constructor, must throw.
		new ResultParser(saved).parse();
	}
}
