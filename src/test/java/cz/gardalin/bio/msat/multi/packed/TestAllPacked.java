/*
 * Tests the packed classes using the STR list of the solver's test design. Each STR is packed to
 * one byte, and the first four are combined pairwise into a four-STR packing. The tests check that
 * unpacking restores the same amplicons in the same order. They also check that a PackedMultiList
 * holding 100000 copies returns the right STRs at both ends.
 */
package cz.gardalin.bio.msat.multi.packed;

import cz.gardalin.bio.msat.multi.Multiplex;
import cz.gardalin.bio.solver.TestAllSolver;

import java.util.Collections;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestAllPacked {

	private Multiplex testSTRList;
	private PackedMultiplex[] testMXarray;
	private PackedMultiplex workPMX1;
	private PackedMultiplex workPMX2;
	private PackedMultiplex workPMX3;

	@Before
	public void setUp() {
		// Solver is used just as a means to create testing microsat list
		TestAllSolver testSolver = new TestAllSolver();
		testSolver.setUp();
		this.testSTRList = testSolver.getTestDesign().getSTRList();
		this.testMXarray = PackedMultiplex.packToArray(this.testSTRList);
		// set up work multiplexes
		this.workPMX1 = new PackedMultiplex(2, this.testSTRList);
		this.workPMX2 = new PackedMultiplex(2, this.testSTRList);
		this.workPMX3 = new PackedMultiplex(4, this.testSTRList);
		this.workPMX1.store(this.testMXarray[0], this.testMXarray[1]);
		this.workPMX2.store(this.testMXarray[2], this.testMXarray[3]);
		// The combined packing holds positions 0, 1, 2 and 3 in that order.
		this.workPMX3.store(this.workPMX1, this.workPMX2);
	}

	@Test
	public void testPackUnpack() {
		// test whether pack and unpack actually produce the same STR list
		Multiplex workMX = new Multiplex();
		// Placeholder slot, replaced on each pass so the expected list always has exactly one
		// element.
		workMX.add(null);
		for (int i = 0; i < this.testMXarray.length; i++) {
			workMX.set(0, this.testSTRList.get(i));
			Assert.assertEquals("T" + String.valueOf(i), workMX, this.testMXarray[i].unpack());
		}
	}

	@Test
	public void testPackedMultiplex() {
		// at least four microsatellites in list for test
		Assert.assertTrue("T1", this.testSTRList.size() >= 4);
		// The last byte belongs to the fourth STR, position 3.
		Assert.assertEquals("T2", Integer.valueOf(3), Integer.valueOf(this.workPMX3.getLastIndex()));
		Assert.assertEquals("T3", this.testSTRList.subList(0, 4), this.workPMX3.unpack());
	}

	@Test
	public void testPackedMultiList() {
		PackedMultiList testPMList = new PackedMultiList(4, this.testSTRList);
		Assert.assertEquals("T1", Integer.valueOf(0), Integer.valueOf(testPMList.size()));
		// construct a high number of identical multiplexes
		testPMList.addAll(Collections.nCopies(100000, this.workPMX3));
		Assert.assertEquals("T2", Integer.valueOf(testPMList.size()), Integer.valueOf(100000));
		// Each result is unpacked right away because get() reuses one object.
		Assert.assertEquals("T3", this.testSTRList.subList(0, 4), testPMList.get(0).unpack());
		Assert.assertEquals("T4", this.testSTRList.subList(0, 4), testPMList.get(99999).unpack());
	}
}
