/*
 * Runs the search end to end from the command line: it reads the microsatellite list from the
 * named file and sets amplicon bounds of 50 to 300, a solution size of 10 and four channels. It
 * then writes the first solution to a PDF and prints further solutions.
 */
package cz.gardalin.bio.main;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.complement.DimerDataComplement;
import cz.gardalin.bio.msat.io.MsatInput;
import cz.gardalin.bio.msat.io.MultiIO;
import cz.gardalin.bio.msat.io.topdf.ElectroPdfWrite;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.solver.SearchEngine;
import cz.gardalin.bio.solver.SolverData;

import java.io.File;

public class Debug {
	
	public static void main(String[] args) {
	
		SolverData testSolverData = new SolverData();
		DimerData testDimerData   = new DimerDataComplement();
		String inputFile = "Human_multiplex_2006_11.fa";
		
		testSolverData.setInputList(MsatInput.readMsatList(inputFile));
		testSolverData.setMinAmplLength(50);
		testSolverData.setMaxAmplLength(300);
		testSolverData.setSolutionSize(10);
		testSolverData.setNoOfChannels(4);
		
		SearchEngine testEngine = new SearchEngine(testDimerData, testSolverData);
		
		testEngine.searchNext();
		MultiList testPCRTable = testEngine.getSolution();
		
		ElectroPdfWrite.simplePdf(new File("Salida.pdf"), testPCRTable, inputFile);

		// prints up to 10 consecutive solutions
		for(int i = 0; i < 10; i++){
			// The first pass prints the solution already written to the PDF. found() is tested
			// only after printing, so the result of a search that found nothing still gets printed
			// once before the loop stops.
			MultiIO.out.print(testEngine.getSolution());
			if (!testEngine.found())
				break;
			
			testEngine.searchNext();
		}
		
	}
	
}
