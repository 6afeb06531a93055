package cz.gardalin.bio.solver;

import cz.gardalin.bio.bb.BBSolver;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.packed.PackedMultiList;

import java.util.Arrays;

/**
 * A class encapsulating the Branch & Bound method search for a valid multiplex.
 * See {@link BBSolver}
 */
public class MultiSolver extends BBSolver {
	/** The reference to the input packed multiplex list */
	private final PackedMultiList inputPMList;

	/** The size of the input packed multiplex list */
	private final int inputSize;

	/** The only candidate table maintained during the search */
	private boolean[] solutionTable;

	/** The index of the next candidate */
	private int candidate = 0;

	/** The current number of dummy STR's in the working solution */
	private int dummiesInSolution = 0;

	/** The number of non-dummy STR's in the multi list */
	private int numSTR;

	/** The current maximum number of dummy STR's */
	private int maxDummies;

	/**
	 * Initialize the {@link MultiSolver} to search for PCR tables in a given
	 * amount
	 *
	 * @param goalSize
	 *          The minimum solution size defining a valid solution
	 * @param inputPMList
	 *          The packed multi list containing the potential solutions
	 * @param numAllSTR
	 *          The total number of all STR's in current problem (no. of
	 *          inputPMList elements, real and dummy)
	 * @param numDummies
	 *          - number of dummies in the multiplex list
	 */
	public MultiSolver(int goalSize, PackedMultiList inputPMList, int numAllSTR,
										 int numDummies) {
		// The solver's goal size is the number of multiplexes a full solution must hold.
		super(goalSize);
		this.inputPMList = inputPMList;
		inputSize = inputPMList.size();

		// Create the solution table and fill it with false's (each index
		// corresponds to a test,thus, num tests =length of the table)
		solutionTable = new boolean[numAllSTR];
		Arrays.fill(solutionTable, false);
		maxDummies = numDummies;
		// Dummies sit at the end of the STR list, so any index at or above numSTR is a dummy.
		// Dummy slots are never flagged in solutionTable. They are only counted against
		// maxDummies.
		numSTR = numAllSTR - numDummies;
	}

	/**
	 * Get the currently best solution - the list of maximum MultiPlex's that fit
	 * into a test tube. Note: Clones the original STR list, thus do not use for
	 * generating many solutions.
	 *
	 * @return The MultiList of the current best solution found
	 */
	@Override
	public MultiList getSolution() {
		MultiList result = new MultiList();

		for (int i = 0; i < getSolSize(); i++)
			result.add(inputPMList.get(bestSolution[i]).unpack());

		return result;
	}

  /**
   * Scan through the packed MultiPlex's and return the first compatible MultiPlex.
   * Make sure, that the working solution table
   * (solutionTable) corresponds to the working solution (the complete solution up
   * to size-1).
   * Note: if the candidate MultiPlex has no STR's, it is considered compatible.
	 *
   * @return true, only if the next compatible element was found
   * @see BBSolver#findNextElement()
   */
	@Override
	protected boolean findNextElement() {
		// Within one branch candidate only moves forward. Members of a working solution therefore
		// have increasing indices, and each set of multiplexes is visited once, not once per
		// ordering.
		while ((candidate < inputSize) && (!isCompatible(candidate))) {
      candidate++;
		}
		return candidate < inputSize;
	}

	/**
   * Check whether the STR defined by the given index is compatible with the
   * current working solution.
	 *
   * @param candidate
   *          the index of the STR to test
	 * @return true <=> the given STR fits to the solution
	 */
	private boolean isCompatible(int candidate) {
		int newDummies = 0;

		for (int index : inputPMList.get(candidate).toIndices()) {
			// A real STR already used by a multiplex in the working solution makes the candidate
			// incompatible. Dummy indices never fail here because forward leaves them false.
			if (solutionTable[index])
				return false;
			if (index >= numSTR)
				newDummies++;
    }

		// Several multiplexes may each carry dummies as long as the total stays within maxDummies.
		return dummiesInSolution + newDummies <= maxDummies;
	}

	/**
   * Extend the current working solution by the candidate STR defined the
   * {@link PackedMultiList}'s element inputPMList[]. Add the STR to the
   * current solution and update the solution table. (Remember the first
   * STR is flagged with the solutionTable[0].)
	 *
	 * @return the index of the added candidate STR
	 * @see BBSolver#forward()
	 */
	@Override
	protected int forward() {
		for (int index : inputPMList.get(candidate).toIndices()) {
			if (index < numSTR)
				solutionTable[index] = true;
			else
				dummiesInSolution++;
		}
		// This returns the index just added and moves candidate past it, so the next member must
		// come later in inputPMList.
		return candidate++;
	}

	/**
   * Undo the changes field variables (dummiesInSolution, solutionTable,
   * candidate) that have been done in forward.
	 *
	 * @see BBSolver#backtrack()
	 */
	@Override
	protected void backtrack(){
		// solution[size - 1] is taken as the element being removed. The numSTR branch must mirror
		// forward exactly, or dummiesInSolution drifts.
		candidate = solution[size - 1];
		for (int index : inputPMList.get(candidate).toIndices()) {
			if (index < numSTR)
				solutionTable[index] = false;
			else
				dummiesInSolution--;
		}
		// Resume the scan just after the removed element so that choice is not tried again in this
		// branch.
		candidate++;
	}

}
