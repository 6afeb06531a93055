/*
 * Holds the three dimer-search thresholds and the chemistry-test switch, and owns a
 * PrimerDimerComplement that reads them back through the getters on every dimerLook call, so a
 * setter change applies to the next test. applyConfig loads the values from the dimer/defaults
 * section of ConfigManager, and getConfig writes each field back under the key it was read from,
 * so a saved list reloads unchanged. With an invalid configuration, loading keeps the current
 * values and saving returns null.
 */
package cz.gardalin.bio.chem.complement;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.DimerTools;
import cz.gardalin.bio.conf.ConfigItem;
import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.conf.Configurable;
import cz.gardalin.bio.gui.Logger;

import java.util.ArrayList;

public class DimerDataComplement implements DimerData, Configurable
{

	/**
	 * bases at end should not be paired
	 */
	private int n_base = 7;

	/**
	 * minimal number of bases to be paired
	 */
	private int m_base = 10;

	/**
	 * % of similarity
	 */
	private int pr_sim = 85;

	/**
	 * true = test chemical compatibility
	 */
	boolean testChemComp = false;

	/**
	 * Dimer-tester
	 */
	DimerTools dimerTools;

	/**
	 * Keeps the field defaults 7, 10, 85 and false and does not touch the configuration.
	 */
	public DimerDataComplement()
	{
		dimerTools = new PrimerDimerComplement(this);
	}

	public DimerDataComplement(boolean saveConfig)
	{
		// applyConfig runs whether or not the object is registered.
		if (saveConfig)
			ConfigManager.getInstance().registerConfigurable(this);
		applyConfig();
		dimerTools = new PrimerDimerComplement(this);
	}

	public DimerTools getDimerTools()
	{
		return dimerTools;
	}

	public int getM_base()
	{
		return m_base;
	}

	public void setM_base(final int m_base)
	{
		this.m_base = m_base;
	}

	public int getN_base()
	{
		return n_base;
	}

	/**
	 * dimerLook uses max(n_base, 5) minus one, so the default 7 gives 6.
	 */
	public void setN_base(final int n_base)
	{
		this.n_base = n_base;
	}

	public int getPr_sim()
	{
		return pr_sim;
	}

	/**
	 * dimerLook compares this with 100 * matched / stretch length, so a stretch of 8 with one
	 * skipped base scores 87.5 and passes 85.
	 */
	public void setPr_sim(final int pr_sim)
	{
		this.pr_sim = pr_sim;
	}

	public boolean getTestChemComp()
	{
		return testChemComp;
	}

	public void setTestChemComp(final boolean testChemComp)
	{
		this.testChemComp = testChemComp;
	}

	@Override
	public void applyConfig()
	{
		if (!ConfigManager.getInstance().isValidConfig())
			return;

		n_base = ConfigManager.getInstance().getIntValue("dimer", "defaults", "internalComplementBases");
		m_base = ConfigManager.getInstance().getIntValue("dimer", "defaults", "basesAtEnd");
		pr_sim = ConfigManager.getInstance().getIntValue("dimer", "defaults", "similarityRate");
		testChemComp = ConfigManager.getInstance().getBoolValue("dimer", "defaults", "testChemComp");
	}

	@Override
	public ArrayList<ConfigItem> getConfig()
	{
		if (!ConfigManager.getInstance().isValidConfig())
			return null;

		Logger.throwNotice("saving config", this);
		final ArrayList<ConfigItem> cfgList = new ArrayList<ConfigItem>(4);
		cfgList.add(new ConfigItem("dimer", "defaults", "internalComplementBases", Integer.toString(n_base)));
		cfgList.add(new ConfigItem("dimer", "defaults", "basesAtEnd", Integer.toString(m_base)));
		cfgList.add(new ConfigItem("dimer", "defaults", "similarityRate", Integer.toString(pr_sim)));
		cfgList.add(new ConfigItem("dimer", "defaults", "testChemComp", testChemComp ? "true" : "false"));
		return cfgList;
	}

}
