package cz.gardalin.bio.chem.thermal;

import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

import org.biojava.bio.BioException;
import org.junit.Test;

/**
 * Prints the result and asserts nothing.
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
		System.out.println(dimerTools.isCompatible(testPrimer1, testPrimer2));
	}

	public static void main(String[] args) {
		TestPrimerDimerThermal t = new TestPrimerDimerThermal();
		t.testHybridization();
	}

}
