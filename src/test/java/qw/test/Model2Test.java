/*
 * Tests model helpers by reading a model file from the test resources. It also counts the keys
 * IndelP.allPerms builds, in a method without @Test that JUnit never runs.
 */
package qw.test;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.IndelP;
import qw.Model2;

public class Model2Test {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	public void testAllPerms(){
		Map<String, Integer> test = IndelP.allPerms(4);
		try {
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("/home/user/tmp/x")));
			for (String s: test.keySet()){
				pw.println(s);
			}
			pw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// 340 = 4 + 16 + 64 + 256.
		Assert.assertEquals(340L, test.size());
		
	}

	@Test
	public void testIndel() {

		
	}
	
	@Test
	public void testReadModel(){
		Model2 model = Model2.readModel("src/test/resources/model.txt");
		
		// 0.25^16 = 2^-32 = 2.328306e-10, so the model file must give a barcode length of 16.
		Assert.assertEquals(2.328306e-10, Math.pow(0.25, model.getBarlen()), 1e-15);
		
	}

}
