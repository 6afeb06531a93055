/*
 * Appends packed multiplexes of a fixed length into byte blocks and reads them back by position.
 * Each block is multiSize rows by 10000 columns, and row i holds byte i of every stored multiplex.
 * get() copies one column into a single shared PackedMultiplex, so each call overwrites what the
 * previous one returned.
 */
package cz.gardalin.bio.msat.multi.packed;

import cz.gardalin.bio.msat.multi.Multiplex;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Efficiently packs a list of Multiplex instances to compact data structure
 *
 */
public class PackedMultiList {

	/**
	 * Pack multiplexes in blocks of this size
	 */
	private static final int blockSize = 10000;
	private final int multiSize;
	private int size = 0;
	private ArrayList<byte[][]> data;
	private PackedMultiplex workMX;
	private byte[][] workBlock = null;

	public PackedMultiList(int multiSize, Multiplex referenceList) {
		this.multiSize = multiSize;
		this.data = new ArrayList<byte[][]>();
		this.workMX = new PackedMultiplex(multiSize, referenceList);
	}

	public void add(PackedMultiplex packedMX) {
		// A new block starts when size fills the existing blocks. For example, size 10000 with one
		// block adds a second block, and that entry lands at column 0.
		if (this.size >= this.data.size() * PackedMultiList.blockSize) { // start new block of stored multiplexes
			this.workBlock = new byte[this.multiSize][PackedMultiList.blockSize];
			this.data.add(this.workBlock);
		}
		int j = this.size % PackedMultiList.blockSize;
		for (int i = 0; i < this.multiSize; i++) {
			// The added multiplex needs at least multiSize bytes.
			this.workBlock[i][j] = packedMX.data[i];
		}
		this.size++;
	}

	public void addAll(Collection<PackedMultiplex> packedMXList) {
		for (PackedMultiplex packedSTR : packedMXList) {
			this.add(packedSTR);
		}
	}

	public PackedMultiplex get(int index) {
		// Block is index / 10000 and column is index % 10000, so index 99999 reads block 9, column
		// 9999.
		byte[][] workBlock = this.data.get(index / PackedMultiList.blockSize);
		int j = index % PackedMultiList.blockSize;
		for (int i = 0; i < this.multiSize; i++) {
			this.workMX.data[i] = workBlock[i][j];
		}
		return this.workMX;
	}

	public int size() {
		return this.size;
	}
}
