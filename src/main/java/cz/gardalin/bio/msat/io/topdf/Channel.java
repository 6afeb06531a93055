package cz.gardalin.bio.msat.io.topdf;

import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.msat.STRamplicon;
import cz.gardalin.bio.msat.multi.Multiplex;

/** Class recieves Multiprimer and stores characteristics of all it´s microsatellite
 * 
 *
 */
public class Channel {
	/**
	 * Name is only set through setName; the constructor leaves it null.
	 */
	private String name;
	private MsatRepresentation[] msatelements;
	private Multiplex amplicons;
	/**
	 * Starting values mean a channel with no repeats keeps min=2000 and max=0, and min never rises
	 * above 2000.
	 */
	private int min=2000,max=0;
	
	/** Constructor */
	public Channel(int numMsatellites, Multiplex listSTRamplicon) {
		int ms=0;
		// Sized by the caller; it must be at least the number of amplicons iterated, or the store
		// below overflows.
		msatelements = new MsatRepresentation[numMsatellites];
		this.amplicons = listSTRamplicon;					//list of STR amplicons for this multiprimer
		for (STRamplicon z : amplicons){
			Logger.throwNotice("--------->"+z.shortName(), this);
			float[] r = new float[z.repList.length]; //buffer
			int[] pos = new int[z.repList.length];   //buffer
			for (int j=0;j<z.repList.length;j++){	//for all repetition list
				r[j]=z.repList[j];
				// r and pos are parallel: index j pairs a repeat number with its amplicon length.
				pos[j]=z.amplLength(z.repList[j]);
				if(pos[j]<min) min=pos[j];
				if(pos[j]>max) max=pos[j];
			}
			msatelements[ms]=new MsatRepresentation(z.shortName(),r,pos); //store buffers
			ms++;
		}
	}

	/** Getters and setters	 */
	public MsatRepresentation[] getMsatelements() {
		return msatelements;
	}
	public void setMsatelements(int pos) {
	
	}
	public String getName() {
		return name;
	}
	public void setName(String string) {
		name= string;
	}
	
	public int getMin() {
		return min;
	}
	
	public int getMax() {
		return max;
	}
	
	/**
	 * Counts (repeat, length) pairs, not the repeat values themselves; the result sizes the page
	 * array.
	 */
	public int totalRepetitionsChannel(){ //calculate total repeat number in a Multi object
		int value=0;
		for(int i=0;i<msatelements.length;i++){
			value=value+msatelements[i].getPosX().length;
		}
		return value;
	}
	
	/** returns true if a microsatellite in an object has the same length that pos */
	public boolean isValidPosition(int pos){ 
		boolean isValidPosition=false;
		for(int i=0;i<msatelements.length;i++){
			if(msatelements[i].isValidLength(pos))
				isValidPosition=true;
		}
		return isValidPosition;
	}
	

	/** returns data about an microsatellite with
	 *  an amplicon length of pos and placed
	 *  in a channel ch */
	public pagePdf dataAmplicon(int pos,int ch){
		pagePdf page=null;
		for(int i=0;i<msatelements.length;i++){
			if(msatelements[i].isValidLength(pos))
				page =msatelements[i].dataAmplicon(pos, ch);
		}
		return page;		
	}

}
