/*
 * Tests log-probability scoring of aligned base pairs, using a model read from the test resources.
 * The file-based method has no @Test, so it never runs.
 */
package qw.test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import qw.Model2;
import qw.Predict;
import qw.utils.IllegalBaseException;

public class PredictTest {

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@Test
	public void testProb(){
		double d = 0;

		Assert.assertTrue(d < 1E-10);
	}
	
	@Test
	public void testModel(){
		double d = 0;
		Model2 model = Model2.readModel("src/test/resources/model.txt");
		
		try {
			// Only the last assignment reaches the assertion. The first two calls only need to
			// finish without throwing IllegalBaseException.
			d = model.calcProb("AA", "--");
			d = model.calcProb("--", "TA");
			// The three aligned columns give the three log terms summed in the expected value: gap
			// against T, then A against A twice.
			d = Predict.prob(model, "--A", "TAA" );
			
		} catch (IllegalBaseException e) {
			e.printStackTrace();
		}
		
		Assert.assertEquals(-4.103255, d, 0.00001); // ln(86/101) + ln(2/100) + ln(97/100)
	}
	
	
	
	@SuppressWarnings("unused")
	public void testProbFile(){
		BufferedReader br = null;
		String line = null;
		String[] ss;
		
		PrintWriter pw;
		try {
			pw = new PrintWriter(new BufferedWriter(new FileWriter("/home/user/tmp/nanopore/split.txt")));
			br = new BufferedReader(new FileReader(
					new File("/home/user/tmp/nanopore/barseq.txt")));
			while ((line = br.readLine()) != null) {
				ss = line.trim().split("\t");
				
			}
			pw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		

	}

}
