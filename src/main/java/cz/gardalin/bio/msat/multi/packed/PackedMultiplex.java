/*
 * Encodes a multiplex as one byte per STR, each byte being the STR's position in a reference
 * Multiplex shifted by Byte.MIN_VALUE, so positions 0 to 255 fit a signed byte. packToArray makes
 * one single-byte packing per STR. store concatenates two packings, and unpack maps the bytes back
 * to amplicons.
 */
package cz.gardalin.bio.msat.multi.packed;

import cz.gardalin.bio.msat.multi.Multiplex;

/**
 * More compact code of a Multiplex which stores only indices of its STRs 
 * within a reference Multiplex list
 *
 */
public class PackedMultiplex {

	/**
	 * Zero-capacity instance with no reference list.
	 */
	protected static PackedMultiplex empty = new PackedMultiplex(0, null);
	
	protected byte[] data;
	private int[] indices;
	private Multiplex referenceList;

	public PackedMultiplex(int capacity, Multiplex referenceList) {
		this.data = new byte[capacity];
		this.indices = new int[capacity];
		this.referenceList = referenceList;
	}

	public static PackedMultiplex[] packToArray(Multiplex inputList) {
		PackedMultiplex[] result = new PackedMultiplex[inputList.size()];
		for (int i = 0; i < inputList.size(); i++) {
			result[i] = new PackedMultiplex(1, inputList);
			// Position 0 is stored as -128 and position 255 as 127.
			result[i].data[0] = (byte)(i + Byte.MIN_VALUE);
		}
		return result;
	}

	public Multiplex unpack() {
		Multiplex result = new Multiplex();
		for (byte element : this.data) {
			// Subtracting Byte.MIN_VALUE restores the position: -128 gives 0.
			result.add(this.referenceList.get(element - Byte.MIN_VALUE));
		}
		return result;
	}
	
	public void store(PackedMultiplex first, PackedMultiplex second) {
		// This packing's capacity must be at least the sum of both lengths. The reference list is
		// taken from the first packing.
		System.arraycopy(first.data, 0, this.data, 0, first.data.length);
		System.arraycopy(second.data, 0, this.data, first.data.length, second.data.length);
		this.referenceList = first.referenceList;
	}
	
	public int getLastIndex() {
		return this.data[this.data.length - 1] - Byte.MIN_VALUE;
	}
	
	/**
	 * Refills and returns the same array on every call.
	 */
	public int[] toIndices() {
		for (int i = 0; i < this.data.length; i++) {
			this.indices[i] = this.data[i] - Byte.MIN_VALUE;
		}
		return this.indices;
	}

}
