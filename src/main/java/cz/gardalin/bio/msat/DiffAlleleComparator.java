/*
 * Orders amplicons ascending by diffMark, comparing by integer subtraction.
 */
package cz.gardalin.bio.msat;

import java.util.Comparator;

public class DiffAlleleComparator implements Comparator<STRamplicon> {

	public int compare(STRamplicon str1, STRamplicon str2) {
		return str1.diffMark() - str2.diffMark();
	}

}
