/*
 * Decides whether two primers may form a dimer. It slides one primer along the reverse of the
 * other and scores each overlap by complementary bases. Overlaps that reach the configured score
 * are then judged by dinucleotide sums of ΔG, ΔH and ΔS. isCompatible drives the flow: alignment
 * builds the overlaps, and computeThermal turns each into a salt-corrected Tm and a ΔG at the
 * configured temperature. The first overlap over the Tm threshold or under the ΔG threshold
 * rejects the pair and is reported as HTML in the log. alignment stores the primers in fields that
 * computeThermal reads, so alignment must run first.
 */
package cz.gardalin.bio.chem.thermal;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.DimerTools;
import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

import java.util.ArrayList;
import java.util.HashMap;

import org.biojava.bio.seq.DNATools;
import org.biojava.bio.symbol.IllegalAlphabetException;
import org.biojava.bio.symbol.IllegalSymbolException;
import org.biojava.bio.symbol.Symbol;
import org.biojava.bio.symbol.SymbolList;

public class PrimerDimerThermal implements DimerTools {
	private final DimerDataThermal dimerParams;
	/**
	 * Keys are lowercase two-letter steps plus single-letter end terms. "n" maps to 0 and no step
	 * contains "n", so mismatch placeholders add nothing; "tableID" is never matched, because
	 * lookups use only one- or two-character keys.
	 */
	private HashMap<String,Float> tG;
	private HashMap<String,Float> tH;
	private HashMap<String,Float> tS;

	private Primer primer1;
	private Primer primer2;
	
	private StringBuffer log;

	public PrimerDimerThermal(DimerData dimerParams) {
		// Only a DimerDataThermal is accepted; any other DimerData throws ClassCastException here.
		this.dimerParams = (DimerDataThermal)dimerParams;

		tG = createTableG();
		tH = createTableH();
		tS = createTableS();
	}

	private HashMap<String,Float> createTableG() {
		tG = new HashMap<String,Float>(16);
 
		tG.put("tableID",1f);
		tG.put("aa",-1.0f);
		tG.put("at",-0.88f);
		tG.put("ac",-1.44f);
		tG.put("ag",-1.28f);
		tG.put("ta",-0.58f);
		tG.put("tt",-1.0f);
		tG.put("tc",-1.3f);
		tG.put("tg",-1.45f);
		tG.put("ca",-1.44f);
		tG.put("ct",-1.28f);
		tG.put("cc",-1.84f);
		tG.put("cg",-2.17f);
		tG.put("ga",-1.3f);
		tG.put("gt",-1.44f);
		tG.put("gc",-2.24f);
		tG.put("gg",-1.42f);
		tG.put("g",0.98f);
		tG.put("c",0.98f);
		tG.put("a",1.03f);
		tG.put("t",1.03f);
		tG.put("n",0f);
		return tG;
	}

	private HashMap<String,Float> createTableH() {
		tH = new HashMap<String,Float>(16);

		tH.put("tableID",2f);
		tH.put("aa",-7.9f);
		tH.put("at",-7.2f);
		tH.put("ac",-8.4f);
		tH.put("ag",-7.8f);
		tH.put("ta",-7.2f);
		tH.put("tt",-7.9f);
		tH.put("tc",-8.2f);
		tH.put("tg",-8.5f);
		tH.put("ca",-8.5f);
		tH.put("ct",-7.8f);
		tH.put("cc",-8.0f);
		tH.put("cg",-10.6f);
		tH.put("ga",-8.2f);
		tH.put("gt",-8.4f);
		tH.put("gc",-9.8f);
		tH.put("gg",-8.42f);
		tH.put("g",0.1f);
		tH.put("c",0.1f);
		tH.put("a",2.3f);
		tH.put("t",2.3f);
		tH.put("n",0f);

		return tH;
	}

	private HashMap<String,Float> createTableS() {
		tS = new HashMap<String,Float>(16);

		tS.put("tableID",3f);
		tS.put("aa",-22.2f);
		tS.put("at",-20.4f);
		tS.put("ac",-22.4f);
		tS.put("ag",-21.0f);
		tS.put("ta",-21.3f);
		tS.put("tt",-22.2f);
		tS.put("tc",-22.2f);
		tS.put("tg",-22.7f);
		tS.put("ca",-22.7f);
		tS.put("ct",-21.0f);
		tS.put("cc",-19.9f);
		tS.put("cg",-27.2f);
		tS.put("ga",-22.2f);
		tS.put("gt",-22.4f);
		tS.put("gc",-24.4f);
		tS.put("gg",-19.9f);
		tS.put("g",-2.8f);
		tS.put("c",-2.8f);
		tS.put("a",4.1f);
		tS.put("t",4.1f);
		tS.put("n",0f);

		return tS;
	}

	public ArrayList<AlignmentResult> alignment(Primer primer1, Primer primer2) {
		this.primer1 = primer1;
		this.primer2 = primer2;

		ArrayList<AlignmentResult> results = new ArrayList<AlignmentResult>();

		try {
			SymbolList sList1 = DNATools.createDNA(primer1.seqString());

			// Complementing the reverse complement leaves primer2 reversed, so each overlap pairs
			// primer1 read forward with primer2 read backward, the antiparallel orientation of a
			// dimer.
			SymbolList sList2 = DNATools.reverseComplement(primer2);
			sList2 = DNATools.complement(sList2);
			sList2 = DNATools.createDNA(sList2.seqString());

			int slideCount = primer1.length() + primer2.length();

			// i runs from 1 to len1+len2-1. For two 17-mers, i=1 gives k1=16, k2=0 and one base
			// (primer1's last against primer2's last), i=17 the full 17-base overlap, and i=33
			// gives k1=0, k2=16 and one base again.
			for (int i = 1; i < slideCount; i++) {
				int k1 = Math.max(sList1.length() - i, 0);
				int k2 = Math.max(i - sList1.length(), 0);

				int len = Math.min(sList1.length() - k1, sList2.length() - k2);

				int matches = 0;
				int mismatches = 0;

				String mString = "";

				for (int j = 0; j < len; j++) {
					if (isComplement(sList1.symbolAt(j + k1 + 1), sList2.symbolAt(j + k2 + 1))) {
						matches++;
						mString += sList1.subStr(j + k1 + 1, j + k1 + 1);
					} else {
						mismatches++;
						// Matches add primer1's base and mismatches add "N", so the string keeps
						// the overlap's length and the thermal sums skip every step that touches a
						// mismatch.
						mString += "N";
					}
				}

				int score = matches - mismatches;

				// A lone "N" is a one-base mismatch overlap, dropped even when a negative score
				// threshold would admit it.
				if (!mString.equals("N") && score >= dimerParams.getScore()) {
					results.add(new AlignmentResult(mString, matches, mismatches, i));
				}
			}
		} catch (IllegalSymbolException e1) {
			// A null result makes isCompatible treat the pair as compatible.
			e1.printStackTrace();
			return null;
		} catch (IllegalAlphabetException e) {
			e.printStackTrace();
			return null;
		}

		return results;
	}

	private ThermalResult computeThermal(AlignmentResult aResult) {
		double tempK, tempC, salt, g, s, h, gCorr, sCorr, hCorr, gt, numPhos, tmCorr, tmNoCorr;

		String mString = aResult.matchString;
		int matches = aResult.matches;
		int mismatches = aResult.mismatches;
		int score = matches - mismatches;

		salt = dimerParams.getSalt();

		tempC = dimerParams.getTemp();
		tempK = tempC + 273.15;

		g = deltaG(mString);
		s = deltaS(mString);
		h = deltaH(mString);

		numPhos = (primer1.length() + primer2.length()) / 2d - 1;
		
		double logSalt = Math.log(salt);

		// Salt terms scale with ln(salt) and the phosphate count, which is 16 for two 17-mers. At
		// 0.085, ln is about -2.465, so gCorr = g + 4.50 and sCorr = s - 14.51.
		gCorr = g - 0.114 * numPhos * logSalt;
		sCorr = s + 0.368 * numPhos * logSalt;
		// Enthalpy is recovered from the corrected ΔG and ΔS at 310.15 K; ΔS is per mole per
		// kelvin in cal and ΔG in kcal, hence the 0.001.
		hCorr = gCorr + 310.15 * sCorr * 0.001;

		// Shifts ΔG from 310.15 K to the configured temperature through ΔS and adds 0.438 per
		// mismatch. At 45 °C the factor is -8, so gt = gCorr - 0.008·sCorr + 0.438·mismatches.
		gt = gCorr + (310.15 - tempK) * sCorr * 0.001d + 0.438 * mismatches;

		tmCorr = meltingTemperature(hCorr, sCorr, false);
		tmNoCorr = meltingTemperature(h, s, false);

		// The corrected Tm and the ΔG at the set temperature, as the columns of FullTestThermal's
		// rows.
		System.out.print(tmCorr + ";" + gt);

		// The ΔG returned is gt, at the configured temperature and with the mismatch penalty.
		return new ThermalResult(tmCorr, gt);
	}

	private boolean isComplement(Symbol s1, Symbol s2) {
		boolean result = false;
		try {
			// An exception while complementing a symbol counts as no match.
			result = DNATools.complement(s1).equals(s2);
		} catch (IllegalSymbolException e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}
	
	private float computeParam(String s, HashMap<String,Float> table) {
		float param = 0.0f;
		float init = 0.0f;
		
		// Sums every adjacent step, then adds both end terms. For example, "gan" in the G table
		// gives ga -1.3, nothing for "an", plus g 0.98 and n 0, for a total of -0.32.
		for (int i = 0; i < s.length() - 1; i++) {
			Float nn = table.get(s.substring(i, i + 2));
			if (nn != null) { param += nn; }
		}
		
		try {
    		// The first and the last base each add their single-letter end term. Callers ensure
    		// the string has at least two characters.
    		Float nn = table.get(String.valueOf(s.charAt(0)));
    		if (nn != null) { init += nn; }
    		nn = table.get(String.valueOf(s.charAt(s.length() - 1)));
    		if (nn != null) { init += nn; }
		}
		catch (NullPointerException e) {
			Logger.throwError("Error: Used table must contain init parameters.", this);
			Logger.throwError("       " + s.charAt(0) + " - " + s.charAt(s.length()-1), this);
		}
		
		return(init + param);
	}
	
	private float deltaG(String s) {
		// Strings under two characters give 0; lowercasing matches the tables' keys, including for
		// the uppercase "N" placeholders.
		if (s.length() < 2) { return 0; }

		s = s.toLowerCase();

		return computeParam(s,tG);
	}

	private float deltaH(String s) {
		if (s.length() < 2) { return 0; }

		s = s.toLowerCase();

		return computeParam(s,tH);
	}

	private float deltaS(String s) {
		if (s.length() < 2) { return 0; }

		s = s.toLowerCase();

		return computeParam(s,tS);
	}

	// return in degrees C
	private double meltingTemperature(double h, double s, boolean isComplementary) {
		double r = 1.987;
		double t = 0.0;
		double ct = dimerParams.getConcentration();

		if (isComplementary) {
			ct = ct * 4;
		}

		// Tm = 1000·ΔH / (ΔS + R·ln(ct/4)) in kelvin, then converted to °C. ct is given in µM,
		// hence the 0.000001, so 1 µM gives R·ln(2.5e-7) ≈ -30.2.
		t = (h * 1000) / (s + r * Math.log((ct * 0.000001) / 4)) - 273.15;

		return t;
	}

	public boolean isCompatible(PrimerPair pair) {
		return isCompatible(pair.left, pair.right);
	}

	public boolean isCompatible(PrimerPair pair1, PrimerPair pair2) {
		// All four cross combinations must pass, and the && chain stops at the first failure;
		// neither pair is checked within itself.
		return isCompatible(pair1.left, pair2.left) && isCompatible(pair1.left, pair2.right) &&
				isCompatible(pair1.right, pair2.left) && isCompatible(pair1.right, pair2.right);
	}

	public boolean isCompatible(Primer left, Primer right) {
		ArrayList<AlignmentResult> aResults = alignment(left, right);

		if (aResults == null) { return true; }

		log = new StringBuffer();
		
		for (int i = 0; i < aResults.size(); i++) {
			ThermalResult tResult = computeThermal(aResults.get(i));

			// cond1 ignores a non-positive Tm. A pair fails when Tm is above the Tm threshold or
			// ΔG is below the ΔG threshold.
			boolean cond1 = tResult.tm > 0    && tResult.tm > dimerParams.getTm();
			boolean cond2 = tResult.deltaG < dimerParams.getDeltaG();

			if (cond1 || cond2) {
				log.append("<div style=\"margin-left:10px\">Problematic primers: "+left.seqString()+" VS "+right.seqString()+"<br>");
				// Math.ceil(x*100)/100 rounds up to two decimals: 35.141 shows as 35.15 and -1.836
				// as -1.83.
				log.append(cond1 ?
						"T<sub>m</sub> = " + Math.ceil(tResult.tm*100)/100 + " &#176;C [over threshold]<br>" :
						"");
				log.append(cond2 ?
						"&#916;G&#176; = " + Math.ceil(tResult.deltaG*100)/100 + " kcal/mol [under threshold]<br>" :
						"");
				log.append( (cond1 || cond2) ?
						"score = " + (aResults.get(i).matches - aResults.get(i).mismatches)+"<br>" :
						"");
				log.append("</div>");
			}
			
			// Returns at the first failing overlap, so the log holds one report and later overlaps
			// are never evaluated.
			if (cond1 || cond2) { return false; }
		}

		return true;
	}
	
	public StringBuffer getLog() { return log; }

	class ThermalResult {
		public double tm;
		public double deltaG;

		public ThermalResult(double tm, double deltaG) {
			this.deltaG = deltaG;
			this.tm = tm;
		}
	}

	class AlignmentResult {
		public int pos;
		public int matches;
		public int mismatches;
		public String matchString;

		public AlignmentResult(String matchString, int matches, int mismatches, int pos) {
			this.matchString = matchString;
			this.matches = matches;
			this.mismatches = mismatches;
			this.pos = pos;
		}
	}

}
