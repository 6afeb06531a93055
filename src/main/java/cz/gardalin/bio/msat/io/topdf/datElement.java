package cz.gardalin.bio.msat.io.topdf;

/** Class stores one labelled box of a row on a Pdf file
 * 
 *
 */
public class datElement {
	private String name;
	private int channel;
	private float posX;

	/** Constructor */
	public datElement(String name) {
		this.name = name;
	}

	/** Getters and setters */
	public String getName() {
		return name;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public float getPosX() {
		return posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}
}
