/*
 * Checks that IndelC turns stored counts into frequencies: 2 out of 88 + 2 + 10 = 100 gives 0.02.
 */
package qw.test;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.IndelC;

public class IndelCTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void testFreq() {
		IndelC obj = new IndelC(16);
		obj.set(0, 88L);
		obj.set(1, 2L);
		obj.set(2, 10L);
		Assert.assertEquals(0.02, obj.get(1), 1e-100);
	}

}
