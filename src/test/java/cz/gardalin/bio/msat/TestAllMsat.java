/*
 * Builds one 256-base sequence under two names and wraps it in microsatellites, primers and an
 * amplicon. The tests then check name truncation, primer windows, repeat statistics and amplicon
 * lengths. All fixtures are built in the constructor; a BioException there leaves the later fields
 * null.
 */
package cz.gardalin.bio.msat;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.seq.Sequence;
import org.junit.Assert;
import org.junit.Test;

/* Consistency checks for the microsatellite classes. Not all methods are tested. */
public class TestAllMsat {

	/**
	 * Primer window limits passed to both Msatellite constructors; both lie inside 1..256, so the
	 * clamping in the constructor keeps them as given.
	 */
	private static final int LMAX = 60;
	private static final int RMIN = 200;
	private static final int LPPOS = 53;
	private static final int RPPOS = 200;
	private static final int NREP = 20;

	private static final String primerString = "ACGTACGTACGTACGTACGT";
	private static final int PRLEN = primerString.length();

	private static final String seqName1 = "This is my test sequence with a long name";
	private static final String seqName2 = "Short name";

	/**
	 * Sorted, this is 18, 18.1, 19, 20, 21, 22.2, 25, 25.3, 26, with three fractional alleles.
	 */
	private static final float[] repList1 = { 21, 25.3f, 26, 20, 18,
			19, 25, 22.2f, 18.1f };
	/**
	 * Evaluates to 21, 26, 22, 20, 18, 19, 24: the same 18 to 26 range as repList1, but whole
	 * numbers only.
	 */
	private static final float[] repList2 = { 21, NREP + 6, NREP + 2, NREP,
			NREP - 2, NREP - 1, NREP + 4 };

	private final int seqLen;

	private Sequence testSeq1 = null;
	private Sequence testSeq2 = null;
	private StringBuilder seqSBuilder = new StringBuilder(256);

	private Primer testPrimer1 = null;
	private Primer testPrimer2 = null;
	private PrimerPair testPPair = null;
	private Msatellite testMsat1 = null;
	private Msatellite testMsat2 = null;
	private STRamplicon testSTR = null;

	public TestAllMsat() {
		// CCGG*14 + ACGT*36 + GGCC*14
		for (int i = 0; i < 14; i++)
			seqSBuilder = seqSBuilder.append("CCGG");
		for (int i = 0; i < 36; i++)
			seqSBuilder = seqSBuilder.append("ACGT");
		for (int i = 0; i < 14; i++)
			seqSBuilder = seqSBuilder.append("GGCC");

		// 14 × 4 + 36 × 4 + 14 × 4 = 256 bases.
		seqLen = seqSBuilder.length();

		try {
			testSeq1 = DNATools.createDNASequence(seqSBuilder.toString(), seqName1);
			testSeq2 = DNATools.createDNASequence(seqSBuilder.toString(), seqName2);
			testPrimer1 = new Primer(primerString);
			testPrimer2 = new Primer(primerString + "TTTT");
			testPPair = new PrimerPair(testPrimer1, testPrimer1, LPPOS, RPPOS);
			testMsat1 = new Msatellite(testSeq1, LMAX, RMIN, 4, NREP, repList1);
			testMsat2 = new Msatellite(testSeq2, LMAX, RMIN, 4, NREP, repList2);
			// The position overload cuts the left primer from bases 50–69 and the right primer as
			// the reverse complement of 191–210, so amplLength is 210 − 50 + 1 = 161.
			testSTR = new STRamplicon(testMsat1, 50, PRLEN, 210, PRLEN);
		} catch (BioException e) {
			e.printStackTrace();
		}
	}

	public Sequence getTestSeq() {
		return testSeq1;
	}

	@Test
	public void testTest() {
		// 256 ≥ 200 keeps RPPOS inside the sequence, and the length is a whole number of 4-base
		// units.
		Assert.assertTrue(seqLen >= RPPOS);
		Assert.assertTrue(seqLen % 4 == 0);
	}

	@Test
	public void testMsatConstructor() {
		Assert.assertEquals("sequence", seqSBuilder.toString().toLowerCase(), testMsat1.seqString());
		// seqName1 is longer than 20 characters, so it is cut; seqName2 has 10 and comes back
		// whole.
		Assert.assertEquals("short name 1", seqName1.substring(0, 20), testMsat1.shortName());
		Assert.assertEquals("short name 2", seqName2, testMsat2.shortName());
		Assert.assertEquals("leftPrimerMax", Integer.valueOf(LMAX), Integer.valueOf(testMsat1.leftPrimerMax));
		Assert.assertEquals("rightPrimerMin", Integer.valueOf(RMIN), Integer.valueOf(testMsat1.rightPrimerMin));
	}

	@Test
	public void testLeftPosOK() {
		// [1, LMAX] x PRLEN -> [1, LMAX+PRLEN-1]
		Assert.assertTrue("T1", testMsat1.leftPosOK(1, PRLEN));
		// LMAX with a 20-base primer ends at 79, inside 256; LMAX + 1 fails only on the
		// leftPrimerMax bound.
		Assert.assertTrue("T2", testMsat1.leftPosOK(LMAX, PRLEN));
		Assert.assertFalse("T3", testMsat1.leftPosOK(0, PRLEN));
		Assert.assertFalse("T4", testMsat1.leftPosOK(LMAX + 1, PRLEN));
	}

	@Test
	public void testRightPosOK() {
		// [RMIN, seqLen] x PRLEN -> [RMIN-PRLEN+1, seqLen]
		Assert.assertTrue("T1", testMsat1.rightPosOK(RMIN, PRLEN));
		Assert.assertTrue("T2", testMsat1.rightPosOK(seqLen, PRLEN));
		Assert.assertFalse("T3", testMsat1.rightPosOK(RMIN - 1, PRLEN));
		Assert.assertFalse("T4", testMsat1.rightPosOK(seqLen + 1, PRLEN));
	}

	@Test
	public void testPrimerPair() {
		// Compared in lower case, the form seqString gives back.
		Assert.assertEquals("left primer", primerString.toLowerCase(), testPPair.left.seqString());
		Assert.assertEquals("right primer", primerString.toLowerCase(), testPPair.right.seqString());
	}
	
	@Test
	public void testSTRamplConstructor() {
		// minDecimal starts at maxRepeat and maxDecimal at minRepeat, so with fractional alleles
		// 18.1, 22.2 and 25.3 they end at 18.1 and 25.3.
		Assert.assertTrue("T1", testMsat1.hasDecimals);
		Assert.assertEquals("T2", Float.valueOf(18), Float.valueOf(testMsat1.minRepeat));
		Assert.assertEquals("T3", Float.valueOf(26), Float.valueOf(testMsat1.maxRepeat));
		Assert.assertEquals("T4", Float.valueOf(18.1f), Float.valueOf(testMsat1.minDecimal));
		Assert.assertEquals("T5", Float.valueOf(25.3f), Float.valueOf(testMsat1.maxDecimal));
		Assert.assertFalse("T6", testMsat2.hasDecimals);
		Assert.assertEquals("T7", Float.valueOf(18), Float.valueOf(testMsat2.minRepeat));
		Assert.assertEquals("T8", Float.valueOf(26), Float.valueOf(testMsat2.maxRepeat));
	}

	/**
	 * templRepeats is 20 and repLength 4, so minRepeat 18 gives 72 − 80 = −8 and maxRepeat 26
	 * gives 104 − 80 = +24, while 20.3 keeps 80 and adds decimal digit 3.
	 */
	@Test
	public void testAmplLength() {
		// T2 amplicon from 50 to 210, repeats as in the template
		Assert.assertEquals("T2", Integer.valueOf(161), Integer.valueOf(testSTR.amplLength()));
		// T3
		Assert.assertEquals("T3", Integer.valueOf(testSTR.amplLength()), Integer.valueOf(testSTR
				.amplLength(testSTR.templRepeats)));
		// T4 minimum number of repeats (2 repeats less)
		Assert.assertEquals("T4", Integer.valueOf(161 - 4 * 2),
				Integer.valueOf(testSTR.minAmplLength()));
		// T5 maximum number of repeats (6 repeats more)
		Assert.assertEquals("T5", Integer.valueOf(161 + 4 * 6),
				Integer.valueOf(testSTR.maxAmplLength()));
		// T6 3 extra bases
		Assert.assertEquals("T6", Integer.valueOf(161 + 3),
				Integer.valueOf(testSTR.amplLength(20.3f)));
		// T7 allele 18.1: 18 repeats and one extra base against the template's 20 repeats
		Assert.assertEquals("T7", Integer.valueOf(161 - 4 * 2 + 1),
				Integer.valueOf(testSTR.amplLength(18.1f)));
	}

	/**
	 * testMsat1 has 26 − 18 plus min(26 − 18.1, 25.3 − 18) = 15.3 repeats, and lengthSTR gives 60
	 * + 3 = 63; testMsat2 has no decimals and 8 repeats, giving 32.
	 */
	@Test
	public void testDiffMark() {
		Assert.assertTrue(testMsat1.diffMark() > testMsat2.diffMark());
	}
	
}
