package cz.gardalin.bio.solver;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.gui.ProgressListener;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.STRamplicon;
import cz.gardalin.bio.msat.multi.CompMatrix;
import cz.gardalin.bio.msat.multi.CompVector;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.Multiplex;
import cz.gardalin.bio.msat.multi.packed.PackedMultiList;
import cz.gardalin.bio.msat.multi.packed.PackedMultiplex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** Class that provides search for a preferred multiplex list */
public class SearchEngine implements ProgressListener {
  /** The complete input dataset */
  private DimerData dimerData;

  /** The specific solving data input */
  private SolverData solverData;

  /**
   * The list of all STR's in the MsatList that the search should consist of
   */
  private Multiplex workSTRList = null;

  /**
   * The list of compatible MultiPlexes (i.e. solution candidates) - create by
   * combining the compatible test (STR's).
   */
  private PackedMultiList workPMXList = null;

  /**
   * The mapping of the workSTRList to the MsatList - that is an int[]
   * containing for each MsatList's element its index in workSTRList. The
   * positions of not-mapped MsatList's elements are filled with -1.
   */
  private int[] mapToSTR;

  /**
   * The number of different STR's available for solution of the problem. This
   * represents the number of elements workSTRList that are not dummies
   * (padding) for full amount of tubes.
   */
  private int solutionSTRsize = 0;

  /**
   * The number of dummy STR's to pad the solution to get full (ceiling)
   * number of wells.
   */
  private int numDummies = 0;

  /** The search solver based on {@link cz.gardalin.bio.bb.BBSolver} */
  private MultiSolver solver;

  /** The array of search progress listeners */
  private ArrayList<ProgressListener> listeners;

  /** Creates new SearchEngine object */
  public SearchEngine(DimerData dimerData,
                      SolverData solverData){
    this.dimerData = dimerData;
    // solverData must be set before createSTRList, which reads the input list and length limits
    // from it. solutionSTRsize is then capped at the number of STRs actually found.
    this.solverData = solverData;
    // Create STR list of available STR's in the input MsatList
    workSTRList = createSTRList();
    // It can never be greater than to the number PCR's needed
    solutionSTRsize = Math.min(solverData.getSolutionSize(), workSTRList.size());
    // listeners is assigned only after createSTRList has run. This is why progressed() returns
    // early on null.
    listeners = new ArrayList<>();
    initialize();
  }

  /**
   * Initializes the solving data. The search engine can be then started by
   * calling {@link #searchNext()}
   */
  public void initialize() {
    // Repeated calls keep the existing solver and its search state.
    if (solver != null)
      // Solver is already initialized - no need to do it again
      return;
    solver = createNewSolver();
  }

  public void addSearchProgressListener(ProgressListener listener) {
    listeners.add(listener);
  }

  public void removeSearchProgressListener (ProgressListener listener) {
    listeners.remove(listener);
  }

  /**
   * Wrapper to create instance of a {@link MultiSolver}
   *
   * @return - the new solver instance created
   */
  private MultiSolver createNewSolver() {
    // remove dummies and add new ones according to the new solution size
    for (int i = 0; i < numDummies; i++)
      workSTRList.remove(workSTRList.size() - 1); // rm dummies from STR list
    // Dummies from the previous call are always the last numDummies entries, because they are
    // appended at the end below. They must be removed before the new count is computed.
    final int msatPerChannel = getMsatPerChannel();
    // This pads the STR count to fill every channel with msatPerChannel STRs. For example, 9 STRs
    // in 2 channels give msatPerChannel = 5 and numDummies = 5 × 2 - 9 = 1, and 6 STRs in 4
    // channels give 2 × 4 - 6 = 2.
    numDummies = (msatPerChannel == 0) ? 0 :
        msatPerChannel * solverData.getNoOfChannels() - solutionSTRsize;
    workSTRList.addAll(Collections.nCopies(numDummies, STRamplicon.DUMMY_STR));
    // This must follow the dummy update, because createCompPMXList reads numDummies,
    // solutionSTRsize and the padded workSTRList.
    workPMXList = createCompPMXList(); // create multi list
    return new MultiSolver(solverData.getNoOfChannels(), // initialize solver
        workPMXList, workSTRList.size(), numDummies);
  }

  public void searchNext() {
    if (solver == null)
      Logger.throwError("Solver must be initialized first. Call initialize().",
          this);
    // If the solver cannot fill every channel, drop one STR from the target and rebuild. That
    // changes the multiplex size and the dummy count. With solutionSTRsize at 0, no search is run.
    while (solutionSTRsize > 0) {
      solver.searchNext();
      if (solver.getSolSize() == solverData.getNoOfChannels())
        break; // full channel solution found
      System.out.println("Solution size is: " + solver.getSolSize());
      solutionSTRsize--; // decrease solution size
      solver = createNewSolver();
    }
  }

  /**
   * Determine, whether the solver found an optimal solution. See {@link cz.gardalin.bio.bb.BBSolver}
   * @return - true, only if an optimal solution was found
   */
  public boolean found() {
    return solver.found();
  }

  /**
   * Get the MultiList representing the solution
   * @return - MultiList of optimal solution or empty MultiList if no solution
   * is optimal
   */
  public MultiList getSolution() {
    return solver.getSolution();
  }

  /**
   * Create the list of all STR's from input MsatList limited by the criteria of
   * the min and max amplicon length.
   * <p>
   * Save results to the mapToSTR attribute - that is an int[] containing for each
   * input STR its index in the resulting STR list. For all unnecessary STR's,
   * the value in mapToSTR is set to -1.</p>
   *
   * @return a {@link Multiplex} of all STR's that need to be solved for
   */
  private Multiplex createSTRList() {
    Multiplex strList = new Multiplex(); // return list of STR positions
    int minAmplLength = solverData.getMinAmplLength();
    int maxAmplLength = solverData.getMaxAmplLength();
    // mapToSTR is aligned with the input MsatList. msatIdx advances for every msat, so those with
    // unknown repeats keep -1.
    mapToSTR = new int[solverData.getInputList().size()];
    Arrays.fill(mapToSTR, -1);
    int msatIdx = 0, cnt;

    // Scan through all possible STR's in the input MsatList and check those
    // whose resulting amplicon length falls within the input limitations
    // specified.
    for (Msatellite msat : solverData.getInputList()) {
      if (msat.repeatsKnown) {
        cnt = 0;
        for (Iterator<STRamplicon> iter = msat.strIterator(); iter.hasNext(); ) {
          STRamplicon str = iter.next();
          // When several STRs of one msat fit the limits, mapToSTR keeps the index of the last
          // one.
          if ((str.minAmplLength() >= minAmplLength)
              && (str.maxAmplLength() <= maxAmplLength)) {
            // STR amplicon length within the limits
            mapToSTR[msatIdx] = strList.size();
            strList.add(str);
          }
          progressed((int) Math.floor((float) ++cnt / msat.length()));
        }
      }
      msatIdx++;
    }
    System.out.println(strList.size() + " STR's created from the microsatellite list");
    return strList;
  }

  /**
   * Return the complete list of STRs for this search engine
   *
   * @return {@link Multiplex}
   */
  public Multiplex getSTRList() {
    return workSTRList;
  }

  /**
   * Create list of all MultiPlex's of size maxSetSize from all the elements of
   * the input List inputSTR. At this stage, only the following criteria are
   * tested:
   * <p>
   * - Their length-compatibilty (assuming the operator addition in the
   * {@link CompVector} means arithmetical adding).</p>
   * <p>
   * - Their chemical compatibility according to the compatibility table -
   * chemCompMatrix. Use a similar method as when creating the length-compatible
   * STR list.</p>
   * <p>
   * Note. A BitSet is used to represent the compatibility vector for each
   * STR. {@link CompMatrix} acts as a matrix composed of the compatibility
   * vectors.</p>
   *
   * @return PackedMultiList of the MultiPlex's
   */
  private PackedMultiList createCompPMXList() {
    final int multiSize = getMsatPerChannel();
    // Fetch MultiPlex's of size 1 (i.e. all STR's)
    Multiplex inputSTRList = getSTRList();
    // Indices must fit an unsigned byte, so at most 256 STRs (indices 0–255) are allowed, dummies
    // included.
    if (inputSTRList.size() > 256) // not uint8 valued indices
        throw new IndexOutOfBoundsException(
            "The input list of STR's is longer than 256!");
    // Initialize compatibility matrix
    CompMatrix compMatrix = inputSTRList.lengthCompMatrix();
    // Filter-out and show also chemically incompatible STR's
    inputSTRList.addSearchProgressListener(this);
    if (dimerData.getTestChemComp()) {
      // Chemical compatibility is ANDed in only when enabled. Otherwise length compatibility alone
      // decides.
      compMatrix.and(inputSTRList.chemCompMatrix(dimerData.getDimerTools()));
    }
    Logger.throwInfo("<br>" + compMatrix.asHTMLTable(
        "Overall compatibility matrix"), 3);
    // The engine listens only while the matrices are built, so their progress reaches this
    // engine's listeners.
    inputSTRList.removeSearchProgressListener(this);

    // Get (a list of) the corresponding bit vectors
    List<CompVector> newCompList = compMatrix.asList();
    // Create array of single elements of the packed lists describing each
    // a single STR - this is needed to speed the packing up
    PackedMultiplex[] packedInputList = PackedMultiplex.packToArray(inputSTRList);
    // Initialize the new list with trivial list of all single elements
    PackedMultiList newMXList = new PackedMultiList(1, inputSTRList);
    // Level 1 has one single-STR multiplex per STR in list order, so entry j lines up with row j
    // of newCompList.
    newMXList.addAll(Arrays.asList(packedInputList));

    // Multiplexes are built level by level up to multiSize. newCompList[j] holds the STRs
    // compatible with every member of newMXList[j], so the two lists must stay index-aligned.
    for (int workSize = 2; workSize <= multiSize; workSize++) {
      // Prepare new structures for extension
      PackedMultiplex newMX = new PackedMultiplex(workSize, inputSTRList);
      PackedMultiList oldMXList = newMXList;
      newMXList = new PackedMultiList(workSize, inputSTRList);
      List<CompVector> oldCompList = newCompList;
      newCompList = new ArrayList<>(oldCompList.size());
      // extend every good l-MulitPlex by one STR position (bit) in sorted order
      for (int j = 0; j < oldMXList.size(); j++) {
        CompVector oldCompVector = oldCompList.get(j);
        PackedMultiplex oldMX = oldMXList.get(j);
        // Starting after the last member keeps members in increasing index order, so each set is
        // generated once.
        for (int k = oldCompVector.nextSetBit(oldMX.getLastIndex() + 1);
             k >= 0;
             k = oldCompVector.nextSetBit(k + 1)) {
          newMX.store(oldMX, packedInputList[k]);
          newMXList.add(newMX); // new MultiPlex is always compatible
          // The last level needs no vectors because nothing extends it.
          if (workSize < multiSize) {
            // an extension for the new MultiPlex will come in next iteration
            // => extend also the oldCompVector by the new STR's comp. vector
            CompVector newCompVector = (CompVector) oldCompVector.clone();
            // Intersecting with row k leaves only STRs compatible with all members, including k.
            newCompVector.and(compMatrix.get(k));
            newCompList.add(newCompVector);
          }
          // All dummies are the same DUMMY_STR, so any later dummy here would give the same
          // multiplex. The loop stops after the first one.
          if (k >= packedInputList.length - numDummies)
            // moved over all real STR's
            break;
        }
      }
    }
    System.out.println(newMXList.size() + " candidate multiplexes created");
    return newMXList;
  }

  /**
   * Return the compatible MultiPlex's grouped into the list
   *
   * @return - the {@link PackedMultiList} of compatible MultiPlex's created
   */
  PackedMultiList getCompPMXList() {
    return workPMXList;
  }

  /**
   * How many factors (msat. per well/tube) must every MultiPlex put together to
   * fill a particular channel?
   *
   * @return the number of msatellites per a channel (MultiPlex)
   */
  private int getMsatPerChannel() {
    int noOfChannels = solverData.getNoOfChannels();
    // This is ceiling division: 9 STRs over 2 channels give (9 + 1) / 2 = 5. Zero channels yield 0
    // instead of dividing by zero.
    return (noOfChannels == 0) ? 0 :
        (solutionSTRsize + noOfChannels - 1) / noOfChannels;
  }

  /**
   * Just pass the progress info from generation classes
   * @param percent   Our current progress in percents
   */
  public void progressed(int percent) {
    if(listeners == null)
      return;

    for (int i = 0; i < listeners.size(); i++)
      listeners.get(i).progressed(percent);
  }
}
