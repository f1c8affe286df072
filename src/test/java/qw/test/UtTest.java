/*
 * Tests reverse complementing, both through getSeq with a name ending in _rc and through
 * Ut.reverseComplement on a pair of aligned strings.
 */
package qw.test;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.Predict;
import qw.utils.Ut;

public class UtTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testReverseComplement(){
		// The _rc suffix makes getSeq return the reverse complement of the second argument.
		Assert.assertEquals("CGACAGCAGCTCCCTT", new Predict().getSeq("CGACAGCAGCTCCCTT_rc", "AAGGGAGCTGCTGTCG"));
		// Each string of the pair is reversed and complemented, and each gap keeps its mirrored
		// position.
		Assert.assertEquals("ACTTTAA-TCAGATCTG", Ut.reverseComplement("CAGATCTGA-TTAAAGT", "CAGATCACAGTTAAAG-")[0]);
		Assert.assertEquals("-CTTTAACTGTGATCTG", Ut.reverseComplement("CAGATCTGA-TTAAAGT", "CAGATCACAGTTAAAG-")[1]);
	}

}
