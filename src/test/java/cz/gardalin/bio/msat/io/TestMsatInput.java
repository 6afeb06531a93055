/*
 * Checks MsatInput.readMsatList against MPCRtest.fa, which is resolved from the working directory.
 * The test expects exactly two records: the first has no primer pair and the second has one. It
 * compares each record's sequence length, repeat length, template repeats and primer-search
 * bounds, and for the second record the primer sequences and positions.
 */
package cz.gardalin.bio.msat.io;

import cz.gardalin.bio.msat.MsatList;
import cz.gardalin.bio.msat.Msatellite;
import cz.gardalin.bio.msat.PrimerPair;

import java.util.Iterator;

import org.junit.Assert;
import org.junit.Test;

public class TestMsatInput {

		@Test
		public void testReadMsatList() {
			// A missing file yields an empty list rather than an exception, so the test then fails
			// at T1.
			MsatList msatList = MsatInput.readMsatList("MPCRtest.fa");
			Iterator<Msatellite> iterMsat = msatList.iterator();
			Msatellite msat;
			PrimerPair pPair;
			
			Assert.assertTrue("T1", iterMsat.hasNext());
			
			msat = iterMsat.next();
			Assert.assertEquals("T2", Integer.valueOf(540), Integer.valueOf(msat.length()));
			Assert.assertEquals("T3", Integer.valueOf(3), Integer.valueOf(msat.repLength));
			Assert.assertEquals("T4", Float.valueOf(12), Float.valueOf(msat.templRepeats));
			Assert.assertEquals("T5", Integer.valueOf(207), Integer.valueOf(msat.leftPrimerMax));
			// 242 follows from parseMsat as offset 207 plus the STR length minus one.
			Assert.assertEquals("T6", Integer.valueOf(242), Integer.valueOf(msat.rightPrimerMin));
			Assert.assertEquals("T7", Float.valueOf(10), Float.valueOf(msat.minRepeat));
			Assert.assertEquals("T8", Float.valueOf(18), Float.valueOf(msat.maxRepeat));
			Assert.assertFalse("T9", msat.hasDecimals);
			// An empty iterator means the header's primer fields were missing, empty or contained
			// "primer".
			Assert.assertFalse("T10", msat.ppIterator().hasNext());
			
			Assert.assertTrue("T11", iterMsat.hasNext());
			msat = iterMsat.next();
			Assert.assertEquals("T12", Integer.valueOf(375), Integer.valueOf(msat.length()));
			Assert.assertEquals("T13", Integer.valueOf(4), Integer.valueOf(msat.repLength));
			Assert.assertEquals("T14", Float.valueOf(12), Float.valueOf(msat.templRepeats));
			Assert.assertEquals("T15", Integer.valueOf(52), Integer.valueOf(msat.leftPrimerMax));

			Iterator<PrimerPair> iterPP = msat.ppIterator();
			Assert.assertTrue("T16", iterPP.hasNext());
			pPair = iterPP.next();
			Assert.assertEquals("T17", "ccaactctcatctgtattatctatg", pPair.left.seqString());
			Assert.assertEquals("T18", "gttatccctgagtagtagaagaatg", pPair.right.seqString());
			Assert.assertEquals("T19", Integer.valueOf(1), Integer.valueOf(pPair.leftPos));
			Assert.assertEquals("T20", Integer.valueOf(282), Integer.valueOf(pPair.rightPos));
			// Confirms that exactly one pair is attached to the second record.
			Assert.assertFalse("T21", iterPP.hasNext());
			
			Assert.assertFalse("T22", iterMsat.hasNext());
		}

	}
