package cz.gardalin.bio.chem.thermal;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.DimerTools;
import cz.gardalin.bio.conf.ConfigItem;
import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.conf.Configurable;

import java.util.ArrayList;

/**
 * Parameters for the thermal dimer check. They are stored through ConfigManager under
 * "dimerThermal"/"defaults", and PrimerDimerThermal reads them through the getters each time it
 * uses them.
 */
public class DimerDataThermal implements DimerData,Configurable{

	/**
	 * Using this dimer tool.
	 */
	public final DimerTools dimerTools;
	/**
	 * Minimal alignment score (matches minus mismatches) of two primers.
	 * Only alignments reaching this score are evaluated thermally.
	 */
	private int score = 7;
	
	/**
	 * Salt concentration in PCR mixture.
	 */
	private double salt = 0.085;
	
	/**
	 * Primer concentration in PCR mixture in uM.
	 */
	private double concentration = 1;
	
	/**
	 * Temperature of PCR mixture in degrees Celsius.
	 */
	private double temp = 37d;
	
	/**
	 * Constant for Tm. Lower value = better pairs.
	 */
	private double tm = 10;
	
	/**
	 * Constant for DeltaG. Higher value = better pairs.
	 */
	private double deltaG = 20;
	
	/**
	 * Keeps the field defaults and never reads the configuration.
	 */
	public DimerDataThermal() {
		dimerTools = new PrimerDimerThermal(this);
	}
	
	/**
	 * Constructor dimer data from config file.
	 */
	public DimerDataThermal(boolean saveConfig) {
		// Registering before applyConfig lets the manager write these values back later. Pass
		// false for throwaway instances such as the test harnesses.
		if (saveConfig) {
			ConfigManager.getInstance().registerConfigurable(this);
		}
		// Overwrites the field defaults only when the configuration is valid.
		applyConfig();
		dimerTools = new PrimerDimerThermal(this);
	}
	
	public DimerTools getDimerTools() {
		return dimerTools;
	}

	/**
	 * @return the score
	 */
	public int getScore() {
		return score;
	}

	/**
	 * @param score the score to set
	 */
	public void setScore(int score) {
		this.score = score;
	}

	/**
	 * @return the salt
	 */
	public double getSalt() {
		return salt;
	}

	/**
	 * @param salt the salt to set
	 */
	public void setSalt(double salt) {
		this.salt = salt;
	}

	/**
	 * @return the concentration
	 */
	public double getConcentration() {
		return concentration;
	}

	/**
	 * @param concentration the concentration to set
	 */
	public void setConcentration(double concentration) {
		this.concentration = concentration;
	}

	/**
	 * @return the temp
	 */
	public double getTemp() {
		return temp;
	}

	/**
	 * @param temp the temp to set
	 */
	public void setTemp(double temp) {
		this.temp = temp;
	}

	/**
	 * @return the tm
	 */
	public double getTm() {
		return tm;
	}

	/**
	 * @param tm the tm to set
	 */
	public void setTm(double tm) {
		this.tm = tm;
	}
	
	/**
	 * @return the deltaG
	 */
	public double getDeltaG() {
		return deltaG;
	}

	/**
	 * @param deltaG the deltaG to set
	 */
	public void setDeltaG(double deltaG) {
		this.deltaG = deltaG;
	}
	
	@Override
	public void applyConfig() {
		// With no valid configuration the field initialisers stay in effect.
		if (!ConfigManager.getInstance().isValidConfig()) {
			return;
		}
		// These keys must match those written in getConfig. Note that temp is stored under
		// "temperature".
		score = ConfigManager.getInstance().getIntValue("dimerThermal","defaults","score");
		salt = ConfigManager.getInstance().getDoubleValue("dimerThermal","defaults","salt");
		concentration = ConfigManager.getInstance().getDoubleValue("dimerThermal","defaults","concentration");
		temp = ConfigManager.getInstance().getDoubleValue("dimerThermal","defaults","temperature");
		tm = ConfigManager.getInstance().getDoubleValue("dimerThermal","defaults","tm");
		deltaG = ConfigManager.getInstance().getDoubleValue("dimerThermal","defaults","deltaG");
	}

	@Override
	public ArrayList<ConfigItem> getConfig() {
		// Returns null, not an empty list, so callers must check for it.
		if (!ConfigManager.getInstance().isValidConfig()) { return null; }
		ArrayList<ConfigItem> cfgList = new ArrayList<ConfigItem>(6);
		cfgList.add(new ConfigItem("dimerThermal","defaults","score",Integer.toString(score)));
		cfgList.add(new ConfigItem("dimerThermal","defaults","salt",Double.toString(salt)));
		cfgList.add(new ConfigItem("dimerThermal","defaults","concentration",Double.toString(concentration)));
		cfgList.add(new ConfigItem("dimerThermal","defaults","temperature",Double.toString(temp)));
		cfgList.add(new ConfigItem("dimerThermal","defaults","tm",Double.toString(tm)));
		cfgList.add(new ConfigItem("dimerThermal","defaults","deltaG",Double.toString(deltaG)));
		return cfgList;
	}

	/**
	 * Always true, and the setter below ignores its argument.
	 */
	@Override
	public boolean getTestChemComp() {
		return true;
	}
	
	@Override
	public void setTestChemComp(boolean chem) {
		// do nothing
	}

}
