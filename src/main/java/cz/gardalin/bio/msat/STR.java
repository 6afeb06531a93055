package cz.gardalin.bio.msat;

import java.util.Arrays;

import org.biojava.bio.Annotation;
import org.biojava.bio.seq.Sequence;
import org.biojava.bio.seq.impl.SimpleSequence;

public class STR extends SimpleSequence {

	private static final long serialVersionUID = 1L;

	public final int repLength;    // length of core repeat
	public final float templRepeats;   // number of repeats in the template sequence
	public final float[] repList;        // core repeats of reference list

	// precalculated
	public final boolean repeatsKnown;
	public final float minRepeat;
	public final float maxRepeat;
	public final boolean hasDecimals;
	public final float minDecimal;   // minimum decimal number of repeats in repList
	public final float maxDecimal;   // maximum decimal number of repeats in repList

	public final int leftPrimerMax;
	public final int rightPrimerMin;

	private byte[] leftPosList = null;
	private byte[] rightPosList = null;

	// An empty sequence
	public final static Sequence DUMMY_SEQUENCE = new SimpleSequence(
			Sequence.EMPTY_LIST, "", "empty", Annotation.EMPTY_ANNOTATION);
	// This is a dummy STR based on DUMMY_SEQUENCE
	public final static STR DUMMY_STR = new STR();

	// Dummy constructor, based on DUMMY_SEQUENCE
	STR() {
		this(DUMMY_SEQUENCE, 0, 0, 0, 0, new float[0]);
	}

	public STR(Sequence sequence, int leftPrimerMax, int rightPrimerMin,
			int repLength, float templRepeats, float[] repList) {

		super(sequence, sequence.getURN(), sequence.getName(), sequence
				.getAnnotation());
		this.templRepeats = templRepeats;
		this.repLength = repLength;
		// Cloned before sorting, so the caller's array keeps its order.
		this.repList = repList.clone();
		// A single value does not count as known; min and max then fall back to templRepeats.
		this.repeatsKnown = repList.length > 1;
		Arrays.sort(this.repList);

		if (repeatsKnown) {
			this.minRepeat = this.repList[0];
			this.maxRepeat = this.repList[repList.length - 1];
		} else {
			this.minRepeat = templRepeats;
			this.maxRepeat = templRepeats;
		}

		boolean hasDecimals = false;
		// Start swapped so any decimal value replaces them; without decimals they stay swapped.
		float minDecimal = maxRepeat;
		float maxDecimal = minRepeat;
		for (int i = 0; i < repList.length; i++) {
			if (repList[i] != Math.rint(repList[i])) {
				hasDecimals = true;
				minDecimal = Math.min(minDecimal, repList[i]);
				maxDecimal = Math.max(maxDecimal, repList[i]);
			}
		}
		this.hasDecimals = hasDecimals;
		this.minDecimal = minDecimal;
		this.maxDecimal = maxDecimal;

		// Both limits are clamped to the range from 1 to the sequence length.
		this.leftPrimerMax = Math.min(Math.max(leftPrimerMax, 1), this
				.length());
		this.rightPrimerMin = Math.min(Math.max(rightPrimerMin, 1), this
				.length());

		this.leftPosList = new byte[this.length()];
		this.rightPosList = new byte[this.length()];

		Arrays.fill(leftPosList, (byte) 0);
		Arrays.fill(rightPosList, (byte) 0);
	}

	// calculates length of repeat region given the number of decimal repeats
	// (the first decimal digit counts extra bases)
	public static int lengthSTR(float repeats, int repLength) {
		final float intPart = (float) Math.floor(repeats);
		final float decPart = repeats * 10 % 10;
		return Math.round(intPart * repLength + decPart);
	}

	/**
	 * Example: repeats 18 to 26 with decimals 18.1 and 25.3 give 8 + min(7.9, 7.3) = 15.3, so 4 *
	 * 15 + 3 = 63 bases.
	 */
	public int diffMark() {
		return lengthSTR(maxRepeat - minRepeat
				+ (hasDecimals ? Math.min(maxRepeat - minDecimal, maxDecimal
						- minRepeat) : 0), repLength);
	}

	// returns a short name for the microsatellite, build from the name of the sequence
	public static String shortName(Sequence seq) {
		// First 20 characters of the name, or the whole name if shorter.
		return seq.getName().substring(0, Math.min(20, seq.getName().length()));
	}

	public String shortName() {
		return shortName(this);
	}

	/**
	 * The left primer starts at position, between 1 and leftPrimerMax, and must end inside the
	 * sequence.
	 */
	public boolean leftPosOK(int position, int length) {
		if (position > leftPrimerMax || position < 1
				|| position + length - 1 > this.length()) {
			return false;
		}
		return true;
	}

	/**
	 * The right primer ends at position, so it spans position - length + 1 to position and must
	 * start at 1 or later.
	 */
	public boolean rightPosOK(int position, int length) {
		if (position < rightPrimerMin || position < length
				|| position > this.length()) {
			return false;
		}
		return true;
	}

	/**
	 * At least two bases must lie between the primers. Example: a 20-base left primer at 1 needs
	 * positionR of at least 42 for a 20-base right primer.
	 */
	public boolean ppPosOK(int positionL, int lengthL, int positionR,
			int lengthR) {
		if (positionL + lengthL >= positionR - lengthR
				|| !leftPosOK(positionL, lengthL)
				|| !rightPosOK(positionR, lengthR)) {
			return false;
		}
		return true;
	}

}
