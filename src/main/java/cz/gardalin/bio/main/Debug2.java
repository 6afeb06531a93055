/*
 * An empty entry point that does nothing when run.
 */
package cz.gardalin.bio.main;

public class Debug2 {
	
	public static void main(String[] args) {
	}

}
