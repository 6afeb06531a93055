package cz.gardalin.bio.msat;

import java.util.ArrayList;
import java.util.Iterator;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.Sequence;

public class Msatellite extends STR {

    private static final long serialVersionUID = 1L;

    // PrimerPairs & STRamplicons
    private ArrayList <PrimerPair> primerList = new ArrayList <PrimerPair> (10);
    private ArrayList <STRamplicon> strList   = new ArrayList <STRamplicon> (10);

    /**
     * @param sequence			the sequence of the microsatellite region
     * @param leftPrimerMax		maximum position (1-based) of the allowed left primer ends
     * @param rightPrimerMin	minimum position (1-based) of the allowed right primer ends
     * @param repLength			length (number of bases) of the core repeat unit
     * @param templRepeats		number of repeats (as in the template sequence)
     * @param repList			the list of numbers of repeats for individuals
     */
    public Msatellite(Sequence sequence, int leftPrimerMax,
            int rightPrimerMin, int repLength, float templRepeats,
            float[] repList) {
        super(sequence, leftPrimerMax, rightPrimerMin, repLength,
                templRepeats, repList);
    }

    /**
     * Locates both primers in this sequence; throws BioException if either is missing or lies out
     * of range.
     */
    public void addPPair(Primer primerL, Primer primerR) throws BioException {  
        	STRamplicon ampl = new STRamplicon(this, primerL, primerR);
        	// Both lists grow together, so strIterator and ppIterator yield matching entries at
        	// each step.
        	strList.add(ampl);
        	primerList.add(ampl.getPrimerPair());  
    }
    
    /**
     * Primers are cut from this sequence at 1-based positions; see STRamplicon.getPPair.
     */
    public void addPPPos(int positionL, int lengthL, int positionR, int lengthR) throws BioException {  
    	STRamplicon ampl = new STRamplicon(this, positionL, lengthL, positionR, lengthR);
    	strList.add(ampl);
    	primerList.add(ampl.getPrimerPair());  
    }
    
    public Iterator<STRamplicon> strIterator() {
    	return strList.iterator();
    }
    
    public Iterator<PrimerPair> ppIterator() {
    	return primerList.iterator();
    }
}
