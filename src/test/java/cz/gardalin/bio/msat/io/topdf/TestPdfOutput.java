/*
 * Builds eight microsatellites from one test sequence, and has the search engine find an
 * eight-member solution over four channels with amplicons of 80 to 200 bases. One test checks that
 * a solution exists and that consecutive STR amplicons share a multiplex. The other renders that
 * solution, and then an empty multiplex list, to a PDF and checks that the file is not empty.
 */
package cz.gardalin.bio.msat.io.topdf;

import com.lowagie.text.DocumentException;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.complement.DimerDataComplement;
import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.TestAllMsat;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.Multiplex;
import cz.gardalin.bio.solver.SearchEngine;
import cz.gardalin.bio.solver.SolverData;

import java.io.File;
import java.io.IOException;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.symbol.IllegalSymbolException;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestPdfOutput {
	
	private static final int LMAX=52;
	private static final int RMIN=201;
	/**
	 * LPPOS is 49; microsatellite i gets left primer position 49-i, so each one starts one base
	 * further left than the last.
	 */
	private static final int LPPOS=LMAX-3;
	private static final int RPPOS=RMIN;
	private static final int NREP=20;
	private static final float[] repList2={21,26,22,20,18,19,24,23};
	private static final int NO_CHANNELS=4;
	private MultiList testPCRTable;
	private SearchEngine testEngine;
	private Multiplex testSTRList;
	
	@Before
	public void setUp(){
		int i;
		Msatellite m0;
		MsatList testMsatList = new MsatList();
		String seqString = (new TestAllMsat()).getTestSeq().seqString();
		
		try{
			for(i=0;i<8;i++){
				m0=new Msatellite(DNATools.createDNASequence(seqString, "Microsatellite "+String.valueOf(i+1)),LMAX,RMIN,NO_CHANNELS,NREP,repList2);
				m0.addPPPos(LPPOS-i,NREP,RPPOS,NREP);
				testMsatList.add(m0);				
			}
		}catch (IllegalSymbolException e){
			e.printStackTrace();
		}catch (BioException e){
			e.printStackTrace();
		}
		
		SolverData solverData = new SolverData();
		DimerData dimerData = new DimerDataComplement();
		solverData.setInputList(testMsatList);
		solverData.setMinAmplLength(80);
		solverData.setMaxAmplLength(200);
		solverData.setSolutionSize(8);
		solverData.setNoOfChannels(4);
		solverData.setBlackMultiList(null);
		testEngine = new SearchEngine(dimerData,solverData);
		testSTRList = testEngine.getSTRList();
		testEngine.searchNext();
		testPCRTable = testEngine.getSolution();
	}
	
	@Test
	public void testMyData(){
		int i;
		
		Assert.assertTrue("T0",testEngine.found());
		for(i=0;i<8;i++){
			// i/2 pairs STRs 0-1, 2-3, 4-5 and 6-7 with multiplexes 0 to 3; for example, i=5 must
			// be in multiplex 2.
			Assert.assertTrue("T"+String.valueOf(i+1),testPCRTable.get(i/2).contains(testSTRList.get(i)));			
		}
	}

    @Test
    public void testPdf() throws IOException, DocumentException{
        int numChannels=testPCRTable.size();

        // Deleting first makes the length check see only this run's output.
        File pdf = new File("SalidaPdf");
        pdf.delete();
	    ElectroPdfWrite documento = new ElectroPdfWrite(numChannels,testPCRTable,"Test PDF Output");
	    // Writes to the working directory; a failure to write throws out of the test.
	    documento.GeneratePdf(pdf);
		Assert.assertTrue("T1", pdf.length() > 0);
		// A result without amplicons gives a page with the title alone.
		pdf.delete();
		// With no channels, minGlobal stays at 2000 and maxGlobal at 0, so no rows are built and
		// only the title is written.
		new ElectroPdfWrite(0, new MultiList(), "Empty").GeneratePdf(pdf);
		Assert.assertTrue("T2", pdf.length() > 0);
    }


}
