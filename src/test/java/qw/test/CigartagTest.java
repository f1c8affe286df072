/*
 * Tests the htsjdk CIGAR helpers in Cigartag: the length a CIGAR counts, a four-slot indel count
 * array built with a flag and a threshold, and element-wise addition of such arrays.
 */
package qw.test;

import htsjdk.samtools.Cigar;
import htsjdk.samtools.CigarElement;
import htsjdk.samtools.CigarOperator;

import java.util.ArrayList;
import java.util.List;

import lib.data.global.Cigartag;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class CigartagTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testRealLength() {
		List<CigarElement> ce = new ArrayList<CigarElement>();
		ce.add(new CigarElement(1, CigarOperator.H));
		ce.add(new CigarElement(5, CigarOperator.I));
		ce.add(new CigarElement(3, CigarOperator.M));

		// H1 I5 M3 gives 8 = 5 + 3, so the hard clip is not counted and the insertion and match
		// lengths are.
		Assert.assertEquals(8L, Cigartag.getRealLength(new Cigar(ce)));
	}

	@Test
	public void testCigarCounts() {
		List<CigarElement> ce = new ArrayList<CigarElement>();
		ce.add(new CigarElement(1, CigarOperator.H));
		ce.add(new CigarElement(5, CigarOperator.I));
		ce.add(new CigarElement(3, CigarOperator.M));
		ce.add(new CigarElement(3, CigarOperator.D));
		ce.add(new CigarElement(3, CigarOperator.P));
		// With the flag false and threshold 3, the expected counts are 2,1,0,0. With the flag true
		// they become 1,0,1,1.
		Assert.assertEquals(toStr4(new long[] { 2, 1, 0, 0 }), toStr4(Cigartag
				.getIndelArr(new Cigar(ce), false, 3)));
		Assert.assertEquals(toStr4(new long[] { 1, 0, 1, 1 }), toStr4(Cigartag
				.getIndelArr(new Cigar(ce), true, 3)));

	}
	
	/**
	 * Only the first four entries are joined, dash-separated, so arrays can be compared as
	 * strings.
	 */
	private String toStr4(long[] x){
		return x[0]+"-"+x[1]+"-"+x[2]+"-"+x[3];
	}
	
	@Test
	public void testCigarArr(){
		long[] x = {1,3,5,7};
		// add changes x in place: 1+2, 3+2, 5+2, 7+2.
		Cigartag.add(x, new long[]{2,2,2,2});
		Assert.assertEquals(toStr4(new long[] { 3, 5, 7, 9 }), toStr4(x));
	}

}
