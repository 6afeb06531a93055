package cz.gardalin.bio.solver;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.complement.DimerDataComplement;
import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.STRamplicon;
import cz.gardalin.bio.msat.TestAllMsat;
import cz.gardalin.bio.msat.io.MsatInput;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.Multiplex;
import cz.gardalin.bio.msat.multi.packed.PackedMultiList;

import java.io.File;
import java.util.Collections;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.Sequence;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/** Test class for {@link SearchEngine} */
public class TestAllSolver {
  /* The relative positions in the test sequence */
  
  /** The left L coordinate for every (sub)test Msatellite */
  private static final int LMAX = 52;
  
  /** The right R coordinate for every (sub)test Msatellite */
  private static final int RMIN = 201;
  
  /** The position of the primer inside MS for all (sub)test Msatellites */
  private static final int LPPOS = 49;
  
  /** The position of the primer inside MS for all (sub)test Msatellites */
  private static final int RPPOS = 201;
  
  /**
   * The single repeat number for all TestMsatellites in the test MsatList -
   * each STR in the list has 20 repeats, however, the repeatList may differ.
   */
  private final static int NREP = 20;
  
  /** The global repList for all Msatellites in the list */
  private static final float[] repList1 = new float[] {21f, 20.3f, 20f, 18f,
                                                       19f, 25f, 22.2f, 20.1f};
  private static final float[] repList2 = new float[] {21f, 26f, 22f, 20f,
                                                       18f, 19f, 24f, 23f};

  /** The input to the testDesign */
  private SolverData solverData = new SolverData();
  /**
   * setUp switches chemical compatibility off, so only length compatibility filters multiplexes.
   */
  private DimerData dimerData = new DimerDataComplement();
  
  /** Test Design */
  private SearchEngine testEngine;
  
  /** Test STR list which is created internally by SearchEgine */
  private Multiplex testSTRList;

  @Before
  public void setUp() {
    // Create MS list with msats 0-7
    MsatList testMsatList = new MsatList(); 
    Sequence testSeq = new TestAllMsat().getTestSeq();
    try {
      for (int i = 0; i < 4; i++) {
        // Msats 0–3 each get one primer pair, shifted one position left per msat (LPPOS - i).
        testMsatList.add(new Msatellite(
                            testSeq, LMAX, RMIN, 4, NREP, repList2));
        testMsatList.get(i).addPPPos(LPPOS - i, 20, 201, 20);
      }
      for (int i = 4; i < 8; i++) {
        // The extra primer pairs all go to msat 3, continuing the shift from LPPOS - 4 to LPPOS -
        // 7.
        testMsatList.get(3).addPPPos(LPPOS - i, 20, 201, 20);
      }
      // 4-th is Msatellite with incomplete repeat, i.e. with an extra dimer 
      // overlap (also 2x)
      testMsatList.add(new Msatellite(
          testSeq, LMAX, RMIN, 4, NREP, repList1));
      testMsatList.get(4).addPPPos(LPPOS, 20, 201, 20);
      // non-even left primer
      testMsatList.get(4).addPPPos(1, 20, testSeq.length(), 20);
    } catch (BioException e) {
      // A BioException is only printed, and the tests then run on whatever msats were added.
      e.printStackTrace();
    }
    // extend the MS list with three duplicates of ms0
    testMsatList.addAll(
        Collections.nCopies(3,
                            new Msatellite(testSeq, LMAX, RMIN, 4, NREP,
                                           repList2)));
    // Configure the testSolverData
    solverData.setInputList(testMsatList); // feed the MsatList to the solver
    // The three appended entries are one shared Msatellite instance, since nCopies repeats the
    // same reference. With the 80–200 limits the input is expected to give 9 STRs.
    solverData.setMinAmplLength(80); // set length constraints
    solverData.setMaxAmplLength(200); // set length constraints
    // 8 STRs in 2 channels give 4 STRs per multiplex and no dummies, since min(8, 9) = 8 and 2 × 4
    // - 8 = 0.
    solverData.setSolutionSize(8);
    solverData.setNoOfChannels(2);
    ((DimerDataComplement) dimerData).setTestChemComp(false);
    // Create the search engine from these testDesign data
    this.testEngine = new SearchEngine(dimerData, solverData);
    // Fetch the internal testSTRList
    this.testSTRList = testEngine.getSTRList();
  }
  
  public SearchEngine getTestDesign() {
    return testEngine;
  }

  /** Tests if alternative MS lists are correclty processed - especially
   * if zero-length and 9-length lists are correclty added.
   * Further, it tests the correctness of the chosen amplicons length range
   * (testSolverData: minA = 80, maxA=200).*/
  @Test
  public void testGetStrList() {
    solverData.setInputList(new MsatList());
    // An empty input list must give an empty STR list.
    solverData.setSolutionSize(0);
    Assert.assertEquals("T1", 0, new SearchEngine(
        dimerData, solverData).getSTRList().size());
    // The first eight STRs are expected at amplicon lengths 153 to 160, one longer each. The ninth
    // is not checked.
    Assert.assertEquals("T2", 9, testSTRList.size());
    // access and test some amplicons in the testSTR
    for (int i = 0; i < 8; i++)
      Assert.assertEquals("T" + String.valueOf(i + 3), i + 1 + 152, // amplicon L
                          testSTRList.get(i).amplLength());
  }

  /** Tests the correctness of the compatible PMX list as it is generated
   * by a testEngine for the input MsatList defined in setUp() */
  @Test
  public void testCompPMXList() {
    // get the lists from the testEngine
    PackedMultiList testPMXList = testEngine.getCompPMXList();
    Assert.assertEquals("T1", 16, testPMXList.size());
    // Entry 0 holds STRs 0–3 and entry 8 holds STRs 1–4, following the increasing-index generation
    // order.
    Assert.assertEquals("T2", testSTRList.subList(0, 4),
                        testPMXList.get(0).unpack());
    Assert.assertEquals("T3", testSTRList.subList(1, 5),
                        testPMXList.get(8).unpack());
  }

  /** Tests the correctness of the solution generated by the testEngine.
   * Especially tests: 
   * (1) the best solution
   * (2) further solutions found by repeated search
   * (3) that every STR belongs to exactly one tube of the solution */
  @Test
  public void testMultiSolver() {
    // Test the first solution found
    testEngine.searchNext();
    Assert.assertTrue("T1", testEngine.found());
    MultiList testPCRTable = testEngine.getSolution();
    Assert.assertEquals("T2", 2, testPCRTable.size());
    // Test the second solution
    testEngine.searchNext();
    Assert.assertTrue("T3", testEngine.found());
    testPCRTable = testEngine.getSolution();
    Assert.assertEquals("T4", 2, testPCRTable.size());
    // Move over further solutions
    for (int i = 0; i < 7; i++) {
      testEngine.searchNext();
      Assert.assertTrue("T" + String.valueOf(i + 5), testEngine.found());
    }
    Assert.assertEquals("T12", 2, testEngine.getSolution().size());
    // Search once more - a solution is still expected
    testEngine.searchNext();
    Assert.assertTrue("T13", testEngine.found());
    // Test that each STR is contained in exactly one of the two tubes
    Multiplex workMX0 = testPCRTable.get(0);
    Multiplex workMX1 = testPCRTable.get(1);
    // testPCRTable is still the solution read at T4, not one from the later searches. The XOR
    // requires each of the 8 STRs to be in exactly one of the two tubes.
    for (int i = 0; i < 8; i++) {
      Assert.assertTrue("T" + String.valueOf(i + 14), // check Tn
                       workMX0.contains(testSTRList.get(i)) ^ // exor is true
                       workMX1.contains(testSTRList.get(i)));
    }
  }

  /** Tests that dummies fill every channel, so no real STR is dropped when the
   * STRs do not divide evenly among the channels. */
  @Test
  public void testDummiesFillAllChannels() {
    File input = new File(System.getProperty("basedir", "."), "Human_multiplex_2006_11.fa");
    solverData.setInputList(MsatInput.readMsatList(input.getPath()));
    // Six STRs fit these lengths; four channels of two need two dummies.
    solverData.setMinAmplLength(90);
    solverData.setMaxAmplLength(170);
    solverData.setSolutionSize(6);
    solverData.setNoOfChannels(4);
    SearchEngine engine = new SearchEngine(dimerData, solverData);
    engine.searchNext();
    Assert.assertTrue("T1", engine.found());
    int real = 0;
    for (Multiplex multiplex : engine.getSolution())
      for (STRamplicon amplicon : multiplex)
        if (amplicon != STRamplicon.DUMMY_STR)
          real++;
    Assert.assertEquals("T2", 6, real);
  }
}
