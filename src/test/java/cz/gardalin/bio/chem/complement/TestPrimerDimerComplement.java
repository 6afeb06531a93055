/*
 * Checks PrimerDimerComplement against fixed primers. A self-complementary repeat must form a
 * hairpin and pair with its longer copy, while two unrelated 25-base primers must show neither and
 * must be compatible both as a pair and against themselves. The thresholds are pinned to 7, 10 and
 * 85 so that results do not depend on stored configuration, and the primers are rebuilt for each
 * test.
 */
package cz.gardalin.bio.chem.complement;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

import org.biojava.bio.BioException;
import org.junit.Assert;
import org.junit.Test;

public class TestPrimerDimerComplement
{
	private static final int RPPOS = 200;
	private static final int LPPOS = 53;
	private static final String primerString="ACGTACGTACGTACGTACGT";
	private Primer testPrimer1 = null;
	private Primer testPrimer2 = null;
	private Primer testPrimer3 = null;
	private Primer testPrimer4 = null;
	private final PrimerPair testPPair;
	private PrimerDimerComplement dimerTools;

	public TestPrimerDimerComplement()
	{
		try
		{
			testPrimer1 = new Primer(primerString);
			testPrimer2 = new Primer(primerString+"TTTT");
			testPrimer3 = new Primer("CCAACTCTCATCTGTATTATCTATG");
			testPrimer4 = new Primer("GTTATCCCTGAGTAGTAGAAGAATG");
		} catch (BioException e)
		{
			e.printStackTrace();
		}
		testPPair=new PrimerPair(testPrimer1,testPrimer1,LPPOS, RPPOS);

		// Passing false skips registration, but applyConfig still runs and may load stored values,
		// which the setters below then overwrite.
		final DimerData dimerData=new DimerDataComplement(false);
		((DimerDataComplement)dimerData).setN_base(7);
		((DimerDataComplement)dimerData).setM_base(10);
		((DimerDataComplement)dimerData).setPr_sim(85);
		dimerTools=new PrimerDimerComplement(dimerData);
	}

	@Test
	public void testHybridization() throws BioException
	{
		// ACGT repeated equals its own reverse complement, so comparing the primer with itself
		// yields stretches.
		Assert.assertTrue("T1", dimerTools.formsHairpin(testPrimer1));
		Assert.assertTrue("T2", dimerTools.hybridize(testPrimer1, testPrimer2));
		// Both sides are testPrimer1, so the pair fails on hairpins alone.
		Assert.assertFalse("T3",dimerTools.isCompatible(testPPair));
		Assert.assertFalse("T4",dimerTools.formsHairpin(testPrimer3));
		Assert.assertFalse("T5",dimerTools.hybridize(testPrimer3, testPrimer4));
		final PrimerPair testXPair=new PrimerPair(testPrimer3,testPrimer4,LPPOS, RPPOS);
		Assert.assertTrue("T6",dimerTools.isCompatible(testXPair));
		Assert.assertTrue("T7", dimerTools.isCompatible(testXPair, testXPair));
		// Two stretches of eight pair here; the bases inside a recorded stretch are not counted
		// again as a shorter third one.
		Assert.assertEquals("T8", 2, dimerTools.dimerLook(new Primer("GGCTATATATATGGTAAAGA"),
				new Primer("TTTTTTACCATATATATATG")));
	}

}
