package cz.gardalin.bio.solver;

import cz.gardalin.bio.conf.ConfigItem;
import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.conf.Configurable;
import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.msat.MsatList;

import java.util.ArrayList;

/**
 * The class containing all necessary data for the seach engine. Such data are:
 * <li> input dataset, especially:
 * <i>
 * <ul> - input list holding msat. parameters,</ul>
 * <ul> - parameters </ul>
 * </i>
 */
public class SolverData implements Configurable{
  /** The input dataset for design */
  private MsatList inputList = null;

  /** The ID of the selected algorithm */
  private int algorithmID = 0;

  /** The minimum length of accepted amplicons */
  private int minAmplLength = 80;

  /** The maximum length of accepted amplicons */
  private int maxAmplLength = 350;

  /** Number of different channels/fluorofors for STRs */
  private int noOfChannels = 4;

  /** Number of multiplex PCR's to be found in the solution */
  private int solutionSize = 16;

  /** An int[][] containing the black-listed multiplex row numbers */
  int[][] blackMultiList = new int[0][];

  /** Creates new SolverData */
  public SolverData() {}

  /**
   * Unlike the no-arg constructor, this one overwrites every field default from the configuration,
   * whether or not saveConfig is set. saveConfig only controls registration with ConfigManager.
   */
  public SolverData(boolean saveConfig) {
    if (saveConfig)
      ConfigManager.getInstance().registerConfigurable(this);
    applyConfig();
  }

  /**
   * Return an int[][] containing the black-listed multiplex row numbers. Note
   * that the numbers' order corresponds to the working MultiList.
   */
  public int[][] getBlackMultiList() {
    // This returns the stored array itself, so changes by the caller affect this object.
    return blackMultiList;
  }

  /** Set the black-listed multiplex row numbers */
  public void setBlackMultiList(int[][] blackMultiList) {
    this.blackMultiList = blackMultiList;
  }

  public MsatList getInputList() {
    return inputList;
  }

  public void setInputList(MsatList inputList) {
    this.inputList = inputList;
  }

  public int getMaxAmplLength() {
    return maxAmplLength;
  }

  public void setMaxAmplLength(int maxAmplLength) {
    this.maxAmplLength = maxAmplLength;
  }

  public int getAlgorithmID() {
    return algorithmID;
  }

  public void setAlgorithmID(int algorithmID) {
    this.algorithmID = algorithmID;
  }

  public int getMinAmplLength() {
    return minAmplLength;
  }

  public void setMinAmplLength(int minAmplLength) {
    this.minAmplLength = minAmplLength;
  }

  public int getNoOfChannels() {
    return noOfChannels;
  }

  public void setNoOfChannels(int noOfChannels) {
    this.noOfChannels = noOfChannels;
  }

  public int getSolutionSize() {
    return solutionSize;
  }

  public void setSolutionSize(int solutionSize) {
    this.solutionSize = solutionSize;
  }

  /**
   * @see cz.gardalin.bio.conf.Configurable#applyConfig()
   */
  public void applyConfig() {
    // Section and key names must match those written in getConfig so saved values read back into
    // the same fields.
    setAlgorithmID(ConfigManager.getInstance().
        getIntValue("solver", "defaults", "algorithmID"));
    setMinAmplLength(ConfigManager.getInstance().
        getIntValue("solver", "defaults", "minAmplLength"));
    setMaxAmplLength(ConfigManager.getInstance().
        getIntValue("solver", "defaults", "maxAmplLength"));
    setSolutionSize(ConfigManager.getInstance().
        getIntValue("solver", "defaults", "solutionSize"));
    setNoOfChannels(ConfigManager.getInstance().
        getIntValue("solver", "defaults", "noOfChannels"));
  }

  /**
   * @see cz.gardalin.bio.conf.Configurable#getConfig()
   */
  public ArrayList<ConfigItem> getConfig() {
    // Only the five numeric settings are saved. inputList and blackMultiList are neither saved nor
    // loaded.
    Logger.throwNotice("saving config", this);
    // List containing all the configuration values
    ArrayList<ConfigItem> cfgList = new ArrayList<>(5);
    cfgList.add(new ConfigItem("solver", "defaults", "algorithmID",
        Integer.toString(algorithmID)));
    cfgList.add(new ConfigItem("solver", "defaults", "minAmplLength",
        Integer.toString(minAmplLength)));
    cfgList.add(new ConfigItem("solver", "defaults", "maxAmplLength",
        Integer.toString(maxAmplLength)));
    cfgList.add(new ConfigItem("solver", "defaults", "solutionSize",
        Integer.toString(solutionSize)));
    cfgList.add(new ConfigItem("solver", "defaults", "noOfChannels",
        Integer.toString(noOfChannels)));
    return cfgList;
  }

}
