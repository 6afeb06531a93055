/*
 * Holds the data for one printed line of the PDF chart. ElectroPdfWrite creates one row for each
 * amplicon length between the global minimum and maximum, and keys it by that length. It then
 * appends one datElement for each allele of that length. The row's page, line number and Y
 * position decide where its label and boxes go, and each element keeps its own X position.
 */
package cz.gardalin.bio.msat.io.topdf;

import java.util.ArrayList;

/** Class stores data to make only one line on a Pdf file
 * 
 *
 */
public class DateRow {
	/**
	 * Label is the amplicon length printed at the left margin; numLine runs from 1 to 75 on a page
	 * before the writer moves on to the next page.
	 */
	private int Label,numLine,numPage,numChannel;
	private float positionX,positionY;
	private ArrayList<datElement> elementosRow;
	
	/** Constructor */
	public DateRow(int Label, float positionX,float positionY, int numLine, int numPage, int numChannel){
		this.Label=Label;
		this.positionY = positionY;
		this.numLine=numLine;
		this.numPage=numPage;
		this.numChannel=numChannel;
		this.positionX = positionX;
		elementosRow= new ArrayList<datElement>();
	}
	
	/** Getters and setters */
	public int getLabel() {
		return Label;
	}
	public void setLabel(int label) {
		Label = label;
	}
	public int getNumLine() {
		return numLine;
	}
	public void setNumLine(int numLine) {
		this.numLine = numLine;
	}
	public int getNumPage() {
		return numPage;
	}
	public void setNumPage(int numPage) {
		this.numPage = numPage;
	}
	public int getNumChannel() {
		return numChannel;
	}
	public void setNumChannel(int numChannel) {
		this.numChannel = numChannel;
	}

	public float getPositionX() {
		return positionX;
	}
	public void setPositionX(float positionX) {
		this.positionX = positionX;
	}
	public float getPositionY() {
		return positionY;
	}
	public void setPositionY(float positionY) {
		this.positionY = positionY;
	}

	public datElement getElementosRow(int id) {
		return elementosRow.get(id);
	}
	/**
	 * Appends rather than replaces, so alleles of equal length from several channels share one
	 * row.
	 */
	public void setElementosRow(datElement dato) {
		elementosRow.add(dato);
	}

	public ArrayList<datElement> getElementosRow() {
		return elementosRow;
	}

	public void setElementosRow(ArrayList<datElement> elementosRow) {
		this.elementosRow = elementosRow;
	}

}
