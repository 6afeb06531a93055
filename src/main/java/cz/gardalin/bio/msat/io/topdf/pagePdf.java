/*
 * Holds one allele to print: its amplicon length picks the PDF row, the channel sets the box
 * offset 20+110*channel and the text colour, and the name and repeat number form the label.
 */
package cz.gardalin.bio.msat.io.topdf;

/** Class with data about a microsatellite
 * 
 *
 */
public class pagePdf {

private int lenght;
private int channel;
private String name;
private float valR;

	
/** Constructor*/
public pagePdf(int l,int ch,String name, float r) {
	lenght=l;
	channel = ch;
	this.name=new String(name);
	valR=r;
}

/** Getters and setters */
public int getChannel() {
	return channel;
}
public void setChannel(int channel) {
	this.channel = channel;
}
public int getLenght() {
	return lenght;
}
public void setLenght(int lenght) {
	this.lenght = lenght;
}
public String getName() {
	return name;
}
public void setName(String name) {
	this.name = name;
}
public float getValR() {
	return valR;
}
public void setValR(float valR) {
	this.valR = valR;
}

}
