package cz.gardalin.bio.msat;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.symbol.SimpleSymbolList;
import org.biojava.bio.symbol.SymbolList;

public class Primer extends SimpleSymbolList {
	
    /**
     * Length bounds in bases; nothing in this class checks them.
     */
    public final static int minLength = 18;
    public final static int maxLength = 30;

    private static final long serialVersionUID = 1L;

    public Primer(SymbolList template) {
            super(template);
    }

    /**
     * Parses the string with the DNA alphabet; an invalid symbol throws BioException.
     */
    public Primer(String seqString) throws BioException {
            super(	DNATools.getDNA().getTokenization("token"), 
                            seqString);
    }

    // TODO
    // Consider pre-allocated arrays of bits for checking primer sequence for
    // frecuent motifs (ATG, CCG, etc.)
    // What aspects of primer sequence should be evaluated... (e.g. 3' exremme
    // to gnuplex penalty, GC content...)

    public boolean isUnique() {
            return true;
    }

}
