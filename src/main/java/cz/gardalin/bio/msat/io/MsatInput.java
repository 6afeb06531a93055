/*
 * Reads microsatellite records from FASTA text, given as a file name or as a string, into an
 * MsatList. Both public readers wrap the text in a BufferedReader and use the shared private
 * reader, which iterates FASTA records through BioJava and passes each one to parseMsat. parseMsat
 * takes the STR parameters from the slash-separated text after "mPCRtag" in the record header,
 * builds a Msatellite and, when both primer strings are given, attaches a primer pair.
 * Record-level errors are printed to standard error and the record is skipped.
 */
package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.Primer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.biojava.bio.BioException;
import org.biojavax.bio.seq.RichSequence;
import org.biojavax.bio.seq.RichSequenceIterator;

public class MsatInput {
	
	/**
	 * A file that cannot be opened yields an empty list instead of an exception; the Logger count
	 * message is written only when the file opened.
	 */
	public static MsatList readMsatList(String fileName) {
		MsatList msatList = new MsatList();
		BufferedReader br;
		try {
			br = new BufferedReader(new FileReader(fileName));
		}catch(FileNotFoundException e) {
			System.err.println("Cannot open the file "+fileName+"!");
			return msatList;
		}
		// The empty list created above is replaced by the shared reader's result.
		msatList = readMsatList(br);
		try {
			br.close();
		}catch(IOException e) {
			System.err.println("Cannot close the file "+fileName+" !");
			e.printStackTrace();
		}
		Logger.throwInfo("<br>"+msatList.size()+" microsatellites read from the file "+fileName, 2);
		return msatList;
	}
	
	public static MsatList readMsatListFromString(String input) {
		MsatList msatList = new MsatList();
		BufferedReader br = new BufferedReader(new StringReader(input));
		msatList = readMsatList(br);
		try {
			br.close();
		}catch(IOException e) {
			System.err.println("Cannot close the input stream.");
			e.printStackTrace();
		}
		// Unlike the file reader, this one prints its count to standard output, not through
		// Logger.
		System.out.println();
		System.out.println(msatList.size()+ " microsatellites read.");
		return msatList;
	}
	
	/**
	 * Reading stops after 10 counted errors. counter is the 1-based record position used in
	 * messages and also advances for records that fail. An IndexOutOfBoundsException only prints
	 * its message: the record is dropped but does not count toward the limit.
	 */
	private static MsatList readMsatList(BufferedReader br) {
		int counter = 0;
		MsatList msatList = new MsatList();	
		final int maxErrors = 10;
		int numErrors = 0;
		
		RichSequenceIterator stream = RichSequence.IOTools.readFastaDNA(br, null);
		while(stream.hasNext() && numErrors < maxErrors) {
			counter++;
			
			RichSequence seq = null;
			try {
				seq = stream.nextRichSequence(); // read the next sequence from the FASTA input
			}catch (BioException ex) {
				// seq is still null when reading failed, so printError leaves out the name and
				// reports only the position.
				printError("Invalid FASTA format, record skipped", seq, counter, ex);
				numErrors++;					
				continue;
			}
			
			try {
				msatList.add(parseMsat(seq));
			}catch (NumberFormatException ex) {
				printError("Invalid STR data format, record skipped", seq, counter, ex);
				numErrors++;
			} catch(IndexOutOfBoundsException ex) {
				System.err.println(ex.getMessage());	
			}
		}
		if(numErrors >= maxErrors) System.err.println("Too many errors. Check the file format.");
		return msatList;
	}
	
	/**
	 * Parameters after the tag come in this order: repeat length, offset of the primer-search
	 * area, template repeat count, left primer, right primer, then any further allele repeat
	 * counts. Without a third parameter, leftPrimerMax stays the sequence length and
	 * rightPrimerMin stays 1, so the search area is the whole sequence.
	 */
	public static Msatellite parseMsat(RichSequence seq) {
		int leftPrimerMax = seq.length(); // pos where left primer can stop
		int rightPrimerMin = 1; // pos where right primer can start
		int leftInput = -1; // offset of the primer site search area
		String leftPrimerS = "primer", rightPrimerS = "primer";
		int repLength = 0;
		float templRepeats = 0;
		float[] repList = null;
		ArrayList<Float> repListF = new ArrayList<Float>(); // list of all user-provided alleles
				
		// check sequence "identifier" field, parse its data
		ParamIterator iter = new ParamIterator(seq.getName() + (seq.getDescription() == null ? "" : seq.getDescription()));
		if(iter.hasNext()) repLength = Integer.parseInt(iter.next());
		if(iter.hasNext()) leftInput = Integer.parseInt(iter.next());
		if(iter.hasNext()) {
			templRepeats = Float.parseFloat(iter.next());
			if(leftInput > 0) { // a predefined area for primer search has been set? -> init
				leftPrimerMax = leftInput;
				// Example from the test file's first record: offset 207, three-base repeats and 12
				// repeats give the expected 242 when lengthSTR yields 36, because 207 + 36 - 1 =
				// 242.
				rightPrimerMin = leftPrimerMax + Msatellite.lengthSTR(templRepeats, repLength) - 1;
			}
		} else System.err.println("Missing or incomplete STR data: "+Msatellite.shortName(seq));
		if(iter.hasNext()) leftPrimerS = iter.next();
		if(iter.hasNext()) rightPrimerS = iter.next();
		while(iter.hasNext())
			repListF.add(Float.parseFloat(iter.next()));
		// The template count is appended last when the user list lacks it, so a record without any
		// allele list still has one allele.
		if(!repListF.contains(templRepeats)) // the template repeat count is always part of the list
			repListF.add(templRepeats);
		repList = new float[repListF.size()];
		int i = 0;
		for(Float rep : repListF)
			repList[i++] = rep;
		
		// generate msatellite
		Msatellite msat = new Msatellite(seq, leftPrimerMax, rightPrimerMin, repLength, 
				                         templRepeats, repList);
		
		// parse primers, add to the msat
		Primer leftPrimer = null, rightPrimer = null;
		// A primer string counts as absent when it is empty or contains "primer", which is also
		// the default for missing fields. Both strings must be present for a pair to be added.
		if(!(leftPrimerS.contains("primer") || leftPrimerS.isEmpty()) && !(rightPrimerS.contains("primer") || rightPrimerS.isEmpty()))
			try {
				leftPrimer = new Primer(leftPrimerS);
				rightPrimer = new Primer(rightPrimerS);
				// The inner catch keeps the record when the pair cannot be added. The outer catch
				// handles strings that Primer rejects, and in that case the msat is still returned
				// without primers.
				try {
					msat.addPPair(leftPrimer, rightPrimer);
				}catch(BioException ex) {
					System.err.println(ex.getMessage());
				}
			} catch(BioException ex) {
				System.err.println("Illegal primer format for microsatellite"+msat.shortName()+": LP="+leftPrimerS+" RP="+rightPrimerS);
			}
		return msat;
	}
	
	private static void printError(String message, RichSequence seq, int counter, Exception ex) {
		System.err.println(message+": "+
						   (seq == null ? "" : Msatellite.shortName(seq)+" at ")+
						   "position "+counter+": "+ex.getMessage());
	}
	
}
