package cz.gardalin.bio.chem;

import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

/**
 * Compatibility tests for primers and primer pairs. true means the tested primers are accepted
 * together. The pair-to-pair form compares the primers of one pair with the primers of the other.
 */
public interface DimerTools {

	/**
	 * Test compatibility of two primer pairs using dimer tools used for this object
	 * @param p1 first primer pair
	 * @param p2 second primer pair
	 * @return true on success, false on failure
	 */
	public abstract boolean isCompatible(PrimerPair p1, PrimerPair p2);

	/**
	 * Are primers compatible? Compatibility is judged by lack of hairpins and
	 * dimers
	 * @param p1 first primer
	 * @param p2 second primer
	 * @return true on success, false on failure
	 */
	public abstract boolean isCompatible(Primer p1, Primer p2);

	/**
	 * Are primers compatible? Compatibility is judged by lack of hairpins and
	 * dimers
	 * @param p primer pair
	 * @return true on success, false on failure
	 */
	public abstract boolean isCompatible(PrimerPair p);

	/**
	 * Get dimer tester log
	 * @return StringBuffer containing dimen tester log
	 */
	public abstract StringBuffer getLog();
}
