package qw.test;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Each program started from its main as a user starts it, on the data in src/test/resources.
 */
public class JobsTest {

	private static final String SAM = "src/test/resources/reads.sam";
	private static final String MODEL = "src/test/resources/model.txt";
	private static final String LOG = "src/test/resources/align.log";
	private static final Path TRAINED = Paths.get("src/test/resources/train-model.txt");

	/* runs the program in a JVM of its own (it may exit) and returns what it printed */
	private static String run(String program, String... args) throws Exception {
		// The child runs with the same java and class path as the test's own JVM.
		List<String> cmd = new ArrayList<>(Arrays.asList(
				Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), program));
		cmd.addAll(Arrays.asList(args));
		// Error output is merged, so usage and error messages show up in what run returns.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// Everything is read before waiting, so a full pipe cannot stall the child.
		String out = new String(p.getInputStream().readAllBytes());
		p.waitFor();
		return out;
	}

	private static Path temp() throws Exception {
		File f = File.createTempFile("job", ".txt");
		f.deleteOnExit();
		return f.toPath();
	}

	@Test
	public void testTrain() throws Exception {
		Path out = temp();
		run("qw.Train", "-r", out.toString(), SAM);
		// counted by hand: substitutions of the pileups (r2 G for A at 5), windows of 16 columns, r3's TT, r4's ^AC;
		// r6, stored without its sequence (*), adds only its windows
		Assert.assertEquals(Files.readAllLines(TRAINED), Files.readAllLines(out));
	}

	@Test
	public void testCB() throws Exception {
		Path out = temp();
		// CB writes into a trained model, so it gets a copy and the shared file stays unchanged.
		Files.copy(TRAINED, out, StandardCopyOption.REPLACE_EXISTING);
		run("qw.CB", "-r", out.toString(), SAM);
		List<String> lines = Files.readAllLines(out);
		List<String> model = Files.readAllLines(TRAINED);
		// The model lines must come through unchanged, followed by #Barcodes and one line per
		// barcode with its read count. Those lines are compared as a set, since their order is not
		// fixed.
		Assert.assertEquals(model, lines.subList(0, model.size()));
		Assert.assertEquals("#Barcodes", lines.get(model.size()));
		// the unmapped r5 is not counted
		Assert.assertEquals(new HashSet<>(Arrays.asList("AAAACCCCGGGGTTTT\t3", "ACGTACGTACGTACGT\t1")),
				new HashSet<>(lines.subList(model.size() + 1, lines.size())));
	}

	@Test
	public void testPredict() throws Exception {
		Path out = temp();
		run("qw.Predict", "-m", MODEL, "-i", LOG, "-o", out.toString());
		// read3: AAAACCCCGGGGTTTT and TTTTGGGGCCCCAAAA differ by less than the Bayes factor 100
		// read4 (TT missing in the read) is not reverse-complemented though the Adapter block ends in an _rc name
		List<String> assigned = Arrays.asList("read1\tAAAACCCCGGGGTTTT\t2.638E9", "read2\tACGTACGTACGTACGT\t4.493E7",
				"read4\tAAAACCCCGGGGTTTT\t1.602E7");
		Assert.assertEquals(new HashSet<>(assigned), new HashSet<>(Files.readAllLines(out)));

		// posterior odds: TTTTGGGGCCCCAAAA is only in the Adapter block, AAAACCCCGGGGTTTT has 3 reads
		run("qw.Predict", "-m", MODEL, "-i", LOG, "-o", out.toString(), "-p");
		// With -p the output has the same three lines plus read3.
		List<String> posterior = new ArrayList<>(assigned);
		posterior.add("read3\tAAAACCCCGGGGTTTT\t3.957E7");
		Assert.assertEquals(new HashSet<>(posterior), new HashSet<>(Files.readAllLines(out)));
	}

	@Test
	public void testMistakes() throws Exception {
		Assert.assertTrue(run("qw.Train", SAM).startsWith("usage: java -cp bk.jar:JACUSA_2.jar qw.Train call-1"));
		Assert.assertTrue(run("qw.CB", SAM).startsWith("usage: java -cp bk.jar:JACUSA_2.jar qw.CB call-1"));

		Path out = temp();
		// The file is deleted so the check after the missing-model run can show that a failing run
		// leaves no output file.
		Files.delete(out);
		Assert.assertEquals("Bayes factor should be greater than 1\n",
				run("qw.Predict", "-m", MODEL, "-i", LOG, "-o", out.toString(), "-b", "0.5"));
		// A value that is not a number gives both messages, in this order.
		Assert.assertEquals("Bayes factor should be a number\nBayes factor should be greater than 1\n",
				run("qw.Predict", "-m", MODEL, "-i", LOG, "-o", out.toString(), "-b", "x"));
		Assert.assertTrue(run("qw.Predict", "-m", "missing.txt", "-i", LOG, "-o", out.toString())
				.contains("java.io.FileNotFoundException: missing.txt"));
		Assert.assertFalse(Files.exists(out));
		// Without -m, only the usage is printed.
		Assert.assertTrue(run("qw.Predict", "-i", LOG, "-o", out.toString()).startsWith("usage: Help"));
	}
}
