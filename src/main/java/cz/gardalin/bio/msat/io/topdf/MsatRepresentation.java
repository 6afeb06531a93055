package cz.gardalin.bio.msat.io.topdf;

/** Class stores characteristics of a microsatellite
 * 
 *
 */
public class MsatRepresentation {
	
	private String nameMsat;
	private float[] valR;
	private int[] posX;
	
	/** Constructor */
	public MsatRepresentation(String n,float[] val,int[] pos){
		nameMsat = n;
		valR = val;
		posX = pos;
	}
	
	/** Getters and setters */
	public String getNameMsat() {
		return nameMsat;
	}
	public void setNameMsat(String nameMsat) {
		this.nameMsat = nameMsat;
	}
	public int[] getPosX() {
		return posX;
	}
	public void setPosX(int[] posX) {
		this.posX = posX;
	}
	public float[] getValR() {
		return valR;
	}
	public void setValR(float[] valR) {
		this.valR = valR;
	}
	
	/** returns microsatellite repeat number with index i */
	public float getValR(int i) {
		return valR[i];
	}
	
	/** returns microsatellite amplicon length with index i*/
	public int getPosX(int i) {
		return posX[i];
	}
	
	/** calculate total repeat number in a microsatellite object */
	public int totalRepetitions(){ 
		// Counts entries, not the sum of repeat numbers.
		return posX.length;
	
	}
	
	/** returns true if it has the same length that pos */
	public boolean isValidLength(int pos){
		boolean isLength=false;
		for(int i=0;i<posX.length;i++){
			if(pos==posX[i])
				isLength=true;
		}
		return 	isLength;
	}
	
	/** returns data about an microsatellite with an amplicon length of pos and placed in a channel ch */
	public pagePdf dataAmplicon(int pos,int ch){
		pagePdf page=null;
		int j=0;
		for(int i=0;i<posX.length;i++){
			if(pos==posX[i]){
				page = new pagePdf(this.getPosX(i),ch,nameMsat,valR[i]);
				j++;
			}
		}
		return page;
	}
}
