package cz.gardalin.bio.msat;

import org.biojava.bio.BioException;
import org.biojava.bio.search.BioMatcher;
import org.biojava.bio.search.MaxMismatchPattern;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.symbol.IllegalAlphabetException;

public class STRamplicon extends STR {

	private static final long serialVersionUID = 1L;

	// TODO? Move to options class
	private static int maxMismatches = 3;

	public final static STRamplicon DUMMY_STR = new STRamplicon();

	private PrimerPair primerPair;

	// Dummy constructor, with the dummy primer pair
	private STRamplicon() {
		primerPair = PrimerPair.DUMMY_PPAIR;
  }
	
	public STRamplicon(STR str, Primer primerL, Primer primerR)
			throws BioException {
		// The sequence and repeat data come from str; STR clones repList again.
		super(str, str.leftPrimerMax, str.rightPrimerMin, str.repLength,
				str.templRepeats, str.repList);

		primerPair = getPPair(primerL, primerR);
	}
	
	public STRamplicon(STR str, int positionL, int lengthL, int positionR, int lengthR) throws BioException {
		
		super(str, str.leftPrimerMax, str.rightPrimerMin, str.repLength, str.templRepeats, str.repList);
		
		primerPair = getPPair(positionL, lengthL, positionR, lengthR);
	}
	

	// Amplicon (PCR product) length (2 primers, repeats as in the template)
	// Note that the base method STR.length() returns the length of the full sequence.
	public int amplLength() {
		// Both primers are included. Example: 50 to 210 gives 161.
		return primerPair.rightPos - primerPair.leftPos + 1;
	}

	// Amplicon (PCR product) length (2 primers + repeat region)
	public int amplLength(float repeats) {
		// Example: templRepeats 20 and repeats 18.1 give lengthSTR(18.1, 4) - lengthSTR(20, 4) = 73
		// - 80 = -7, so 161 becomes 154.
		return amplLength() + STR.lengthSTR(repeats, repLength) - STR.lengthSTR(templRepeats, repLength);
	}

	// Amplicon (PCR product) minimum length (2 primers + min. repeats)
	public int minAmplLength() {
		return amplLength(minRepeat);
	}

	// Amplicon (PCR product) maximum length (2 primers + max. repeats)
	public int maxAmplLength() {
		return amplLength(maxRepeat);
	}

	// Locates both primers in the sequence, allowing up to maxMismatches mismatches
	private PrimerPair getPPair(Primer primerL, Primer primerR)
			throws BioException {

		String message = "primer match not found in sequence [" + shortName()
				+ "]: ";

		// Only the first match is used.
		BioMatcher matcherL = new MaxMismatchPattern(primerL, maxMismatches)
				.matcher(this);
		if (!matcherL.find())
			throw new BioException("Left " + message + primerL.seqString());

		// The right primer is searched on the reverse complement.
		BioMatcher matcherR = new MaxMismatchPattern(primerR, maxMismatches)
				.matcher(DNATools.reverseComplement(this));
		if (!matcherR.find())
			throw new BioException("Right " + message + primerR.seqString());

		int posL = matcherL.start();
		// Maps a 1-based start s on the reverse complement to forward position length - s + 1, the
		// outer end of the right primer.
		int posR = this.length() - matcherR.start() + 1;

		if (!ppPosOK(posL, primerL.length(), posR, primerR.length()))
			throw new BioException("Primer matches found out of range in sequence ["
							+ this.shortName() + "]");

		return new PrimerPair(primerL, primerR, posL, posR);
	}

	public PrimerPair getPPair(int positionL, int lengthL, int positionR,
			int lengthR) throws BioException {

		String message = "Illegal primer positions: sequence [" + shortName()
				+ "], primers at " + String.valueOf(positionL) + ", "
				+ String.valueOf(positionR);

		Primer primerL = null;
		Primer primerR = null;
		try {
			// subList is 1-based and inclusive; out-of-range positions throw
			// IndexOutOfBoundsException, rethrown below as BioException.
			primerL = new Primer(this.subList(positionL, positionL + lengthL - 1));
			// asume we get a forward sequence and reversecomplement it
			primerR = new Primer(DNATools.reverseComplement(this.subList(positionR - lengthR + 1, positionR)));

		} catch (IllegalAlphabetException e) {
			throw new BioException("Sequence [" + shortName() + "]"
					+ e.getMessage());
		} catch (IndexOutOfBoundsException e) {
			throw new BioException(message);
		}

		return new PrimerPair(primerL, primerR, positionL, positionR);
	}

	public PrimerPair getPrimerPair() {
		return primerPair;
	}
}
