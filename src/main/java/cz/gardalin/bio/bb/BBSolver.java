package cz.gardalin.bio.bb;

import cz.gardalin.bio.gui.Logger;

/**
 * BBSolver
 * Generic solver using backward-forward algorithm
 */
public abstract class BBSolver {
	protected int[] solution;
	protected int[] bestSolution;
	protected int size=0;
	private int bestSize=0;
	protected final int goalSize;
	
	/**
	 * Protected constructor to ensure this class is instantiated
	 * only as part of derived class
	 * @param goalSize Number of elements in solution
	 */
	protected BBSolver(int goalSize) {
		this.goalSize=goalSize;
		solution=new int[goalSize];
		bestSolution=new int[goalSize];
	}
	
	/**
	 * Search for next solution
	 */
	public void searchNext() {
		if (size==goalSize) {
			backtrack();
			size--;
		}
		// bestSize is reset on every call, so found() and getSolSize() describe only the latest
		// search.
		bestSize=0;
		// Extends the solution while findNextElement() succeeds. It records the result when it is
		// longer than the best so far, and otherwise retracts one element. The search ends when
		// the solution is full or size drops below zero, meaning the search is exhausted.
		while(size < goalSize && size >= 0) {
			while(size < goalSize && findNextElement()) {
				solution[size++]=forward();
			}
			if(size > bestSize) {
				bestSize=size;
				System.arraycopy(solution, 0, bestSolution, 0, size);
			} else {
				if (size > 0) {
					backtrack();
				}
				size--;
			}
		}
		Logger.throwNotice((found() ? (bestSize == goalSize ? "S" : "Partial s") : "No s") + "olution found", this);
	}
	
	/**
	 * Test if solution was found
	 */
	public boolean found() {
		if (bestSize > 0) {
			return true;
		} else
			return false;
	}
	
	/**
	 * Get solution 
	 * @return best solution
	 */
	public abstract Object getSolution();
	
	/**
	 * Get solution size
	 * @return Size of best solution
	 */
	public int getSolSize() {
		return bestSize;
	}
	
	/**
	 * Get next element
	 * @return false if no element found
	 */
	protected abstract boolean findNextElement();
	
	/**
	 * Go forward
	 * @return element stored as next element of the solution
	 */	
	protected abstract int forward();
	
	/**
	 * Solve conflict
	 */
	protected void backtrack() {}
	
}
