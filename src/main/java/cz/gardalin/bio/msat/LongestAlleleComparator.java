/*
 * Orders amplicons ascending by maxAmplLength, the product length at maxRepeat.
 */
package cz.gardalin.bio.msat;

import java.util.Comparator;

public class LongestAlleleComparator implements Comparator<STRamplicon> {

	public int compare(STRamplicon str1, STRamplicon str2) {
		return str1.maxAmplLength() - str2.maxAmplLength();
	}

}
