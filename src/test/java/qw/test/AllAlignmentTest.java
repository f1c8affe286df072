/*
 * JUnit tests for the scoring helpers. They cover the natural log helper, grouping barcode
 * alignments by read id and picking the best one, and how ties are handled when many alignments
 * share a score.
 */
package qw.test;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.Alignment;
import qw.AllAlignment;
import qw.Predict;
import qw.utils.Ut;

public class AllAlignmentTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testRandomK() {

		// 16 * ln(0.25) = 16 * -1.386294 = -22.18071.
		Assert.assertEquals(-22.18071 , Ut.log(0.25)*16, 0.00001);
	}
	
	@Test
	public void testSort(){
		Map<String, AllAlignment> aligned = new HashMap<>();
		String id = "6ff07e48-2c1e-4250-ae6b-135eece4289f";
		double d = Ut.log(100);

		// The first two entries use the same barcode under one id. The threshold d is ln(100),
		// about 4.605.
		Predict.addAligned(aligned, id, "AAAGTCCGTGCGACAA", .5, d);
		Predict.addAligned(aligned, id, "AAAGTCCGTGCGACAA", -17.57554, d);
		Predict.addAligned(aligned, id, "CCCTCTCGTATTTCTC", +5.10518, d);
		
		// The best alignment for the id must be the barcode added with the highest score,
		// +5.10518.
		Assert.assertEquals("CCCTCTCGTATTTCTC",  aligned.get(id).getBest(d).getBarcode());
	}
	
	@Test
	public void testTies(){
		// Alignments with equal scores compare as equal, whatever their barcodes.
		Assert.assertEquals(0, new Alignment("r", "A", 1).compareTo(new Alignment("r", "C", 1)));
		// many equal scores: sorting must not break the comparator's contract
		AllAlignment all = new AllAlignment("r", "A", 0);
		Random random = new Random(0);
		// Scores are drawn from 0, 1 and 2 with a fixed seed, so every run adds the same 2000
		// barcodes.
		for(int i = 0; i < 2000; i++) all.add("B" + i, random.nextInt(3));
		// With this many tied scores, no best alignment is expected at threshold ln(100).
		Assert.assertNull(all.getBest(Ut.log(100)));
	}

	@Test public void testLog(){
		Assert.assertEquals(10.0, Math.exp(Ut.log(10)), 0.0000000001);
	}

}
