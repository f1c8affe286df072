/*
 * Checks the frequencies IndelP returns for sequence keys after counts are added.
 */
package qw.test;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.IndelP;

public class IndelPTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void test() {
		
		IndelP obj = new IndelP(8, 16);
		obj.addOne("AT", 3);
		obj.addOne("AA", 1);
		obj.addOne("AAC", 36);
		Assert.assertEquals(0.1, obj.get("AA"), 1e-100);
		Assert.assertEquals(0.37, obj.get("AAC"), 1e-100);
		// 1.5259e-05 is about 0.25^8 = 1/65536, the value expected for an eight-base key that was
		// never added.
		Assert.assertEquals(1.5259e-05, obj.get("AACAAACA"), 0.00001);
		
	}

}
