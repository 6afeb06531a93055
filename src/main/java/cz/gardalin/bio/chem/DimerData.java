package cz.gardalin.bio.chem;

/**
 * Supplies a dimer tester and the flag telling whether chemistry compatibility is tested at all.
 */
public interface DimerData {
	/**
	 * Get dimer tools used to study chemistry compatibility
	 */
	public DimerTools getDimerTools();
	
	/**
	 * Are we doing primer chemistry compatibility testing?
	 */
	public boolean getTestChemComp();

	/**
	 * Switch primer chemistry compatibility testing on or off
	 */
	public void setTestChemComp(boolean testChemComp);
}
