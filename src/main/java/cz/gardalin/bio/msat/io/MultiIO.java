/*
 * Renders lists of multiplexes either as HTML for a print stream or console, or as an XML result
 * fragment. print(MultiList) picks a colour for each multiplex by its index in CHANNEL_COLORS and
 * calls print(Multiplex, Color). That method counts amplicons that have alleles in the shared
 * nonEmpty field, which print(MultiList) resets before the loop and reports after it. toXML writes
 * each amplicon's primer positions, primer lengths and allele repeat counts.
 */
package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.conf.ConfigManager;
import cz.gardalin.bio.gui.console.HTMLConsole;
import cz.gardalin.bio.msat.STRamplicon;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.Multiplex;

import java.awt.Color;
import java.io.PrintStream;

public class MultiIO {

	public static final MultiIO out = new MultiIO(System.out);
	/**
	 * Multiplexes past the last entry reuse black through the Math.min clamp in print(MultiList);
	 * for example, index 11 gets entry 9.
	 */
	public static final Color[] CHANNEL_COLORS = { Color.BLUE, Color.GREEN.darker(), Color.ORANGE,
												   Color.RED, Color.CYAN, Color.BLACK, Color.BLACK,
												   Color.BLACK, Color.BLACK, Color.BLACK };
	private PrintStream output;
	private HTMLConsole console = null;
	
	public MultiIO(PrintStream output) {
		this.output = output;
	}
	
	public MultiIO(HTMLConsole console) {
		this.output = console.out;
		this.console = console;
	}
	
	/**
	 * The count carries across calls to print(Multiplex, Color) and is reset only by
	 * print(MultiList), so direct calls add up.
	 */
	private int nonEmpty = 0;
	public void print(Multiplex multiplex, Color color) {
		StringBuilder multiText = new StringBuilder();
		multiText.append("<pre><span color=rgb("+color.getRed()+","+color.getGreen()+","+color.getBlue()+")>");
		for(STRamplicon ampl : multiplex) {
			multiText.append(ampl.shortName());
			if(ampl.repList.length > 0) {
				multiText.append("  ALLELES =");
				for(float reps : ampl.repList)
					multiText.append(" "+ampl.amplLength(reps));
				nonEmpty++;
			}
			multiText.append("<br>");
		}
		output.println(multiText+"</span></pre>");
	}
	
	public void print(MultiList mList) {
		nonEmpty = 0;
		int i = 0;
		for(Multiplex multiplex : mList)
			print(multiplex, CHANNEL_COLORS[Math.min(i++, CHANNEL_COLORS.length-1)]);
		output.println("Total number of microsatellites in multiplex: "+nonEmpty);
	}

	/**
	 * Writes the element layout that ResultHandler reads back: the shortname, leftpos, rightpos,
	 * leftlen and rightlen attributes and space-separated alleles text.
	 */
	public String toXML(MultiList mList) {
		StringBuilder multiText = new StringBuilder();
		multiText.append("\t<result>\n");
		for(Multiplex multiplex : mList) {
			multiText.append("\t\t<multiplex>\n");
			for(STRamplicon ampl : multiplex) {
				// The name is escaped, so an ampersand, a less-than sign or a quote in it stays text.
				multiText.append("\t\t\t<amplicon shortname=\""+ConfigManager.escape(ampl.shortName())+"\" ");
				multiText.append("leftpos=\""+ampl.getPrimerPair().leftPos+"\" ");
				multiText.append("rightpos=\""+ampl.getPrimerPair().rightPos+"\" ");
				multiText.append("leftlen=\""+ampl.getPrimerPair().left.length()+"\" ");
				multiText.append("rightlen=\""+ampl.getPrimerPair().right.length()+"\">\n");
				multiText.append("\t\t\t\t<alleles>");
			
				boolean first = true;
				for(float reps : ampl.repList) {
					if(first) first = false; // skip first separator
					else multiText.append(" ");
					// Float-to-string conversion turns 12 into "12.0", which ResultHandler parses
					// back with Float.parseFloat. An empty repList gives empty alleles text, which
					// is read back as an empty list.
					multiText.append(reps);
				}
				multiText.append("</alleles>\n");
				multiText.append("\t\t\t</amplicon>\n");
			}
			multiText.append("\t\t</multiplex>\n");
		}
		multiText.append("\t</result>\n");
		return multiText.toString();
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
