package cz.gardalin.bio.chem.thermal;

import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

import org.biojava.bio.BioException;
import org.junit.Assert;
import org.junit.Test;

/**
 * Asserts the thermal check's answer for a pair it accepts and a pair it rejects.
 */
public class TestPrimerDimerThermal {

	private final static int LPPOS = 53;
	private final static int RPPOS = 200;

	private Primer testPrimer1 = null;
	private Primer testPrimer2 = null;
	private Primer testPrimer3 = null;
	private Primer testPrimer4 = null;

	private final PrimerPair testPPair;

	private PrimerDimerThermal dimerTools;

	public TestPrimerDimerThermal() {

		try {
			testPrimer1 = new Primer("CGAGTC");
			// Reversed, this reads GCTCAG, which pairs with every base of CGAGTC at full overlap:
			// six matches.
			testPrimer2 = new Primer("GACTCG");
			testPrimer3 = new Primer("ATTGATTGCATAGGATC");
			testPrimer4 = new Primer("GATCCTATGCAGTCAGT");

		} catch (BioException e) {
			e.printStackTrace();
		}
		testPPair = new PrimerPair(testPrimer1, testPrimer1, LPPOS, RPPOS);

		DimerDataThermal dimerData = new DimerDataThermal(false);

		dimerData.setSalt(0.085);
		dimerData.setConcentration(1d);
		// A score of -20 lets every overlap through, and ΔG -100 only flags very strong binding,
		// so Tm above 10 decides.
		dimerData.setScore(-20);
		dimerData.setTemp(45);
		dimerData.setTm(10);
		dimerData.setDeltaG(-100);

		dimerTools = new PrimerDimerThermal(dimerData);
	}

	@Test
	public void testHybridization() {
		// Six paired bases melt at about 3 degrees, under the threshold.
		Assert.assertTrue("T1", dimerTools.isCompatible(testPrimer1, testPrimer2));
		// The 17-mers pair over a longer stretch and melt near 36 degrees.
		Assert.assertFalse("T2", dimerTools.isCompatible(testPrimer3, testPrimer4));
	}

	@Test
	public void testDeltaGAtSetTemperature() {
		DimerDataThermal dimerData = new DimerDataThermal(false);
		dimerData.setSalt(0.085);
		dimerData.setConcentration(1d);
		dimerData.setScore(7);
		dimerData.setTemp(60);
		dimerData.setTm(100);
		dimerData.setDeltaG(-2.3);
		// At 60 degrees, with both end terms and the two mismatches, the 17-mers' deltaG is about
		// -1.8 kcal/mol, above the threshold.
		Assert.assertTrue("T1", new PrimerDimerThermal(dimerData).isCompatible(testPrimer3, testPrimer4));
	}

	public static void main(String[] args) {
		TestPrimerDimerThermal t = new TestPrimerDimerThermal();
		t.testHybridization();
	}

}
