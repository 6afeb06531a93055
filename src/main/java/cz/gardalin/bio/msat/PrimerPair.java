/*
 * Holds two primers with fixed positions. leftPos is where the left primer starts and rightPos
 * where the right one ends, so amplLength is rightPos - leftPos + 1. DUMMY_PPAIR uses two empty
 * primers at 0.
 */
package cz.gardalin.bio.msat;

import org.biojava.bio.seq.Sequence;

public class PrimerPair {
	
	public static final PrimerPair DUMMY_PPAIR = new PrimerPair(new Primer(Sequence.EMPTY_LIST), 
																															new Primer(Sequence.EMPTY_LIST), 
																															0, 0);
	public final Primer left;
	public final Primer right;
	public final int leftPos;
	public final int rightPos;
	
	public PrimerPair(Primer left, Primer right, int leftPos, int rightPos) {
		this.left = left;
		this.right = right;
		this.leftPos = leftPos;
		this.rightPos = rightPos;
	}
	
}
