/*
 * Prints semicolon-separated rows that set the thermal check's computed Tm and ΔG beside expected
 * values while one parameter is swept. Each test fixes the other parameters and builds a new
 * PrimerDimerThermal per step. It then prints the swept value and lets isCompatible print Tm;gt
 * for each overlap it evaluates. Each row closes with expected columns taken from a parallel
 * array. The constructor builds two 17-mers and runs test1; main only constructs the class.
 */
package cz.gardalin.bio.chem.thermal;

import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

import org.biojava.bio.BioException;

public class FullTestThermal {
	private final static int LPPOS = 53;
	private final static int RPPOS = 200;

	private Primer testPrimer1 = null;
	private Primer testPrimer2 = null;
	private Primer testPrimer3 = null;
	private Primer testPrimer4 = null;

	private final PrimerPair testPPair;

	private PrimerDimerThermal dimerTools;

	/**
	 * Each sweep array is read in step with its expected array by index: salts (18) with t3_tm and
	 * the t4 arrays, temps (25) with t1_dG, contrs (34) with t2_tm. A length change must therefore
	 * be made to both arrays.
	 */
	double[] salts = new double[] { 0.085, 0.1, 0.3, 0.5, 0.9, 1d, 2d,
			3d, 5d, 10d, 20d, 30d, 50d, 100d, 200d, 300d, 500d, 1000d };

	double[] temps = new double[] { 20d, 21d, 22d, 23d, 24d, 25d, 26d, 27d,
			28d, 29d, 30d, 31d, 32d, 33d, 34d, 35d, 36d, 37d, 38d, 39d,
			40d, 41d, 42d, 43d, 44d };

	double[] contrs = new double[] { 0.01, 0.05, 0.09, 0.13, 0.17, 0.21,
			0.25, 0.29, 0.33, 0.37, 0.41, 0.45, 0.49, 0.53, 0.57, 0.61,
			0.65, 0.69, 0.73, 0.77, 0.81, 0.85, 0.89, 0.93, 0.97, 1d, 2d,
			3d, 5d, 10d, 20d, 30d, 50d, 100d };

	// Template1, (-) - junk
	double[] t1_dG = new double[] { -13.05, -12.77, -12.5, -12.22, -11.94,
			-11.67, -11.39, -11.12, -10.84, -10.56, -10.29, -10.01, -9.73,
			-9.46, -9.18, -8.91, -8.63, -8.35, -8.08, -7.8, -7.53, -7.25,
			-6.97, -6.7, -6.42 };

	// Template2, (-) - dG,dH, tm

	double[] t2_tm = new double[] { 26.28, 29.32, 30.44, 31.15, 31.67,
			32.08, 32.42, 32.71, 32.96, 33.18, 33.38, 33.56, 33.73, 33.89,
			34.03, 34.17, 34.29, 34.41, 34.52, 34.62, 34.72, 34.82, 34.91,
			35d, 35.08, 35.14, 36.52, 37.33, 38.36, 39.77, 41.19, 42.02,
			43.09, 44.54 };

	// Template3, (-) - dH, tm
	double[] t3_tm = new double[] { 35.14, 36.04, 42.24, 45.21, 48.7,
			49.33, 53.56, 56.09, 59.33, 63.82, 68.44, 71.21, 74.75, 79.68,
			84.75, 87.78, 91.67, 97.1 };

	// Template4, (-) - dG 37

	double[] t4_37_dG = new double[] { -8.77, -9.09, -11.22, -12.21,
			-13.35, -13.56, -14.9, -15.69, -16.68, -18.02, -19.37, -20.16,
			-21.15, -22.49, -23.84, -24.62, -25.61, -26.96 };

	// Template5, (-) - dG 20

	double[] t4_20_dG = new double[] { -13.05, -13.35, -15.36, -16.3,
			-17.38, -17.57, -18.84, -19.59, -20.52, -21.79, -23.06,
			-23.81, -24.74, -26.02, -27.29, -28.03, -28.97, -30.24 };

	double[] t4_10_dG = new double[] { -15.81, -16.1, -18.05, -18.95,
			-19.99, -20.18, -21.41, -22.12, -23.03, -24.26, -25.49,
			-26.2, -27.11, -28.34, -29.56, -30.28, -31.19, -32.41 };

	/**
	 * Sweeps temperature from 20 to 44 °C at 1 µM and 0.085 salt. With a ΔG threshold of 1, the
	 * first overlap scoring at least 7 whose gt is below 1 ends the row's computed values.
	 */
	private void test1() {
		// Passing false skips registration, but applyConfig may still load configured defaults;
		// the setters below override them.
		DimerDataThermal dimerData = new DimerDataThermal(false);

		dimerData.setConcentration(1d);
		dimerData.setScore(7);
		dimerData.setSalt(0.085);
		dimerData.setTm(10);
		dimerData.setDeltaG(1);

		for (int i = 0; i < temps.length; i++) {
			dimerData.setTemp(temps[i]);

			// A fresh instance per step; the thresholds and temperature are read from dimerData at
			// each call anyway.
			dimerTools = new PrimerDimerThermal(dimerData);

			System.out.print(temps[i] + ";");

			dimerTools.isCompatible(testPrimer1, testPrimer2);

			// Row layout: temp;Tm;gt;0;expected ΔG, with 0 filling the expected-Tm column.
			System.out.println(";" + 0 + ";" + t1_dG[i]);
		}
	}

	private void test2() {
		DimerDataThermal dimerData = new DimerDataThermal(false);

		dimerData.setScore(7);
		dimerData.setSalt(0.085);
		dimerData.setTemp(37d);
		dimerData.setTm(10);
		dimerData.setDeltaG(1);

		for (int i = 0; i < contrs.length; i++) {
			dimerData.setConcentration(contrs[i]);
			dimerTools = new PrimerDimerThermal(dimerData);
			System.out.print(contrs[i] + ";");
			dimerTools.isCompatible(testPrimer1, testPrimer2);
			// Here the expected Tm precedes a 0 in the ΔG column.
			System.out.println(";" + t2_tm[i] + ";" + 0);
		}
	}

	private void test3() {
		DimerDataThermal dimerData = new DimerDataThermal(false);

		dimerData.setScore(7);
		dimerData.setConcentration(1d);
		dimerData.setTemp(37d);
		dimerData.setTm(10);
		dimerData.setDeltaG(1);

		for (int i = 0; i < salts.length; i++) {
			dimerData.setSalt(salts[i]);
			dimerTools = new PrimerDimerThermal(dimerData);
			System.out.print(salts[i] + ";");
			dimerTools.isCompatible(testPrimer1, testPrimer2);
			System.out.println(";" + t3_tm[i] + ";" + 0);
		}
	}

	/**
	 * The temp argument sets the temperature, while every row closes with t4_10_dG; columns are
	 * tab-separated.
	 */
	private void test4(double temp) {

		DimerDataThermal dimerData = new DimerDataThermal(false);

		dimerData.setScore(7);
		dimerData.setConcentration(1d);
		dimerData.setTemp(temp);
		dimerData.setTm(10);
		dimerData.setDeltaG(1);

		for (int i = 0; i < salts.length; i++) {
			dimerData.setSalt(salts[i]);
			dimerTools = new PrimerDimerThermal(dimerData);
			System.out.print(salts[i] + "\t");
			dimerTools.isCompatible(testPrimer1, testPrimer2);
			System.out.println("\t" + 0 + "\t" + t4_10_dG[i]);
		}
	}

	public FullTestThermal() {

		try {
			testPrimer1 = new Primer("ATTGATTGCATAGGATC");
			testPrimer2 = new Primer("GATCCTATGCAGTCAGT");

		} catch (BioException e) {
			e.printStackTrace();
		}
		testPPair = new PrimerPair(testPrimer1, testPrimer1, LPPOS, RPPOS);

		test1();
	}

	public static void main(String[] args) {
		new FullTestThermal();
	}

}
