/*
 * Writes microsatellite records as simple HTML lines to a print stream, which is either standard
 * output or the stream of an HTML console. Each line is a label followed by a value in a blue
 * span, and every row goes through printRow. print(MsatList) calls print(Msatellite) for each
 * record. clear() wipes the console when one was given and otherwise prints a separator line.
 */
package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.gui.console.HTMLConsole;
import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.PrimerPair;

import java.io.PrintStream;
import java.util.Iterator;

public class MsatIO {

	/**
	 * Shared instance on standard output; it has no console, so clear() only prints the separator.
	 */
	public static final MsatIO out = new MsatIO(System.out);
	private PrintStream output;
	private HTMLConsole console = null;
	
	public MsatIO(PrintStream output) {
		this.output = output;
	}
	
	public MsatIO(HTMLConsole console) {
		this.output = console.out;
		this.console = console;
	}
	
	public void print(Msatellite msat) {
		printRow("Name:", msat.shortName());
		printRow("Repetition length:", ""+msat.repLength);
		StringBuilder sRepList = new StringBuilder();
		// For example, allele 12.0 prints as "12 " and 12.5 prints as "12.5 ".
		for(float rep : msat.repList)
			sRepList.append(rep == Math.rint(rep) ? (int)rep+" " : rep+" "); // write integer numbers as integer
		printRow("Allele list:", sRepList+"");
		Iterator<PrimerPair> iter = msat.ppIterator();
		while(iter.hasNext()) {
			PrimerPair pPair = iter.next();
			printRow("Left primer:", pPair.left.seqString());
			printRow("Right primer:", pPair.right.seqString());
		}
		output.println("<br>");
	}
	
	private void printRow(String col1, String col2) {
		output.println(col1+" <span color=blue>"+col2+"</span>");
	}
	
	public void print(MsatList mList) {
		for(Msatellite multiplex : mList)
			print(multiplex);
	}

	public void print(Object obj) {
		output.print(obj);
	}
	
	public void println(Object obj) {
		output.println(obj);
	}
	
	public void clear() {
		if(console != null)
			console.clear();
		else output.println("====================");
	}
	
}
