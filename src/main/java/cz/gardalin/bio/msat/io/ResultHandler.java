/*
 * SAX handler that rebuilds multiplex results from a result XML file. Each result element opens a
 * new MultiList and each multiplex element adds a new Multiplex to it. Amplicon attributes are
 * kept in fields until the amplicon closes; the amplicon is then looked up by name in the list
 * parsed from the input element's FASTA text and added to the current multiplex. The input element
 * must end before any amplicon does, because msatList is read at each amplicon's end.
 */
package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.STR;
import cz.gardalin.bio.msat.STRamplicon;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.Multiplex;

import java.util.ArrayList;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.DNATools;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class represents an auxiliary handler for SAX parser of a result XML file.
 * Data in XML file are ordered into multiplexes, that are ordered into an ArrayList structure.
 */
public class ResultHandler extends DefaultHandler {

	private String fastaInput;
	private ArrayList<MultiList> results;
	private StringBuilder data = new StringBuilder();
	/**
	 * Set only by endDocument.
	 */
	private boolean valid = false;
	private MultiList lastMultilist;
	private Multiplex lastMultiplex;
	private MsatList msatList;
	// amplicon data
	private String shortName;
	private float[] alleles;
	private int leftPos;
	private int rightPos;
	private int leftLen;
	private int rightLen;
		
	public void startDocument() {
		results = new ArrayList<MultiList>();
	}
	
	public void endDocument() {
		valid = true;
	}
	
	public void startElement(String uri, String localName, String qname, Attributes attr) {
		// The buffer holds only text since the last start tag, so at an end tag it contains the
		// element's own text when that element has no children.
		data.delete(0, data.length());
				
		if(localName.equals("result")) {
			lastMultilist = new MultiList();
			results.add(lastMultilist);
		}
		if(localName.equals("multiplex")) {
			lastMultiplex = new Multiplex();
			lastMultilist.add(lastMultiplex);
		}
		
		if(localName.equals("amplicon")) {
			shortName = attr.getValue("shortname");
			if(shortName == null) {
				// "empty" also serves as a marker: at the amplicon's end it gives
				// STRamplicon.DUMMY_STR instead of a lookup.
				shortName = "empty";
				Logger.throwWarning("Missing amplicon name. Amplicon set to 'empty'.\n", this);
			}
			try {
				leftPos = Integer.parseInt(attr.getValue("leftpos"));
				rightPos = Integer.parseInt(attr.getValue("rightpos"));
				leftLen = Integer.parseInt(attr.getValue("leftlen"));
				rightLen = Integer.parseInt(attr.getValue("rightlen"));
			}catch(NumberFormatException e) {
				shortName = "empty";
				Logger.throwWarning("Error parsing amplicon parameters. Amplicon set to 'empty'.\n", this);
			}
			// Reset so alleles from a previous amplicon are not carried into this one.
			alleles = null;
		}
	}
	
	public void endElement(String uri, String localName, String qname) {
		
		if(localName.equals("alleles")) {
			if(data.length() == 0) alleles = new float[0]; // empty allele list
			else {
				// Splits on single spaces, so "12.0 14.0" gives two values. An unparsable item
				// leaves 0 in its slot, because i was already advanced before the parse failed.
				String[] list = data.toString().split(" ");
				float[] fList = new float[list.length];
				int i = 0;
				for(String item : list)
					try {
						fList[i++] = Float.parseFloat(item);
					}catch(NumberFormatException e) {
						Logger.throwNotice("Bad input, float value expected in alleles list.", this);
					}
				alleles = fList;
			}
			return;
		}
		
		if(localName.equals("input")) {
			fastaInput = data.toString().trim();
			// readMsatListFromString also prints the record count to standard output.
			msatList = MsatInput.readMsatListFromString(fastaInput);
			return;
		}
		
		if(localName.equals("amplicon")) {
			try {
				if(shortName.equals("empty")) { // dummy amplicon -> no microsatellite
					lastMultiplex.add(STRamplicon.DUMMY_STR);
					return;
				}
				int index = msatList.indexOf(shortName, 0);
				// A name not found in the list adds nothing, so the multiplex ends up shorter than
				// in the file.
				if(index != -1) {
					Msatellite msat = msatList.get(index);
					// The STR is rebuilt from the msat's sequence and primer-search bounds, but
					// with the alleles from the XML instead of the msat's own list.
					STR str = new STR(DNATools.createDNASequence(msat.seqString(), msat.getName()),
									 msat.leftPrimerMax, msat.rightPrimerMin,
									 msat.repLength, msat.templRepeats, alleles);
					lastMultiplex.add(new STRamplicon(str, leftPos, leftLen, rightPos, rightLen));
				}
			}catch(BioException e) {
				lastMultiplex.add(STRamplicon.DUMMY_STR);
				Logger.throwWarning("Something bad with amplicon parameters. Amplicon set to 'empty'.\n", this);
			}
			return;
		}
		
	}
	
	public void characters(char[] ch, int start, int length) {
		data.append(new String(ch, start, length));
	}
	
	public void ignorableWhitespace(char[] ch, int start, int length) { }
	
	public void startPrefixMapping(String prefix, String uri) { }
	
	public void endPrefixMapping(String prefix) { }
	
	/**
	 * Recoverable errors are handled like fatal ones: they are logged and rethrown, which ends the
	 * parse.
	 */
	public void error(SAXParseException spe) throws SAXException {
		fatalError(spe);
	}
	
    public void warning(SAXParseException spe) {
    	Logger.throwWarning("Warning at line "+spe.getLineNumber(), this);
    	Logger.throwWarning(spe.getMessage(), this);
    }
	
    public void fatalError(SAXParseException spe) throws SAXException {
    	Logger.throwError("Fatal error at line "+spe.getLineNumber(), this);
    	Logger.throwError(spe.getMessage(), this);
    	throw spe; // rethrow
	}
	
	public boolean isValid() {
		return valid;
	}
	
	public ArrayList<MultiList> getResults() {
		return results;
	}
	
	public String getInput() {
		return fastaInput;
	}
	
}
