/*
 * Scores barcode alignments from an alignment log and writes one chosen barcode alignment per
 * read. parseCmd loads an error model, then readLogFile scans the log. It adds adapter sequences
 * to the model's whitelist and scores each query/read alignment with prob, which splits the
 * alignment with explode and sums the model's value for each block. Scores not above the threshold
 * bk are dropped. writeOutput then picks one alignment per read, using the model's barcode set
 * when -p is given and the model has barcodes, and bk otherwise.
 */
package qw;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import qw.utils.IllegalBaseException;
import qw.utils.Ut;

public class Predict {

	/**
	 * Suffix that marks a name as reverse complement; getSeq and readLogFile only count it after
	 * the first character.
	 */
	public static final String RC = "_rc";
	
	private Model2 model; 
	/**
	 * Log of the Bayes factor threshold: log(100) unless -b overrides it. It is used both to drop
	 * weak alignments and by getBest.
	 */
	private double bk;
	
	/**
	 * Read id mapped to all its kept barcode alignments; readLogFile fills it and writeOutput
	 * consumes it.
	 */
	private Map<String, AllAlignment> aligned = new HashMap<String, AllAlignment>();
	/**
	 * rc holds the strand of the most recent query id and is read by prob(String,String), so a
	 * query id line must come before its alignment.
	 */
	private boolean post, rc; 	
	 
	public Predict(){
		super();
		bk = Ut.log(100);
		post = rc = false; 
	}
	
	private double parseBayesfactor(String s) {
		double bf = 0;
		boolean ok = true;
		if(s.indexOf('-') >= 0) {
			System.err.println("Bayes factor cannot be negative");
		}
		try {
			bf = Double.parseDouble(s);
		}catch(NumberFormatException e) {
			System.err.println("Bayes factor should be a number");
			ok = false;
		}
		// A parse failure also lands here, since bf stays 0. The value is returned in log space so
		// it can be compared with log-scale scores.
		if(bf < 1) { 
			System.err.println("Bayes factor should be greater than 1");
			ok = false;
		}
		if(!ok) System.exit(0);
		return Ut.log(bf); 
	}
	
	
	private void parseCmd(String[] args) {
		Options options = new Options();
		options.addOption("h", "help", false, "Help");
		options.addOption(Option.builder("m").longOpt("model").hasArg().required().desc("Error probability model").build());
		options.addOption(Option.builder("i").longOpt("input").hasArg().required().desc("Barcode alignment").build());
		options.addOption(Option.builder("o").longOpt("output").hasArg().required().desc("Barcode assignment").build());
		options.addOption(Option.builder("p").longOpt("posterior").desc("Use posterior odds if available").build());
		options.addOption(Option.builder("b").longOpt("bayesfactor").hasArg().desc("Bayes factor threshold\ndefault: 100").build());
				
		CommandLineParser parser = new DefaultParser();
		boolean h = false;
		
		try {
			CommandLine cmd = parser.parse(options, args);
			
			// Help comes from a parse failure or from -h. With -h the remaining steps still run
			// before the finally block prints usage and exits.
			h = cmd.hasOption("h") || cmd.hasOption("help");
			if(cmd.hasOption('b')) {
				bk = parseBayesfactor(cmd.getOptionValue('b'));
			}
			post = cmd.hasOption("p");
			// The order matters: readLogFile adds whitelist sequences to the model and scores with
			// it, and writeOutput reads the map that readLogFile fills.
			model = Model2.readModel(cmd.getOptionValue('m'));
			readLogFile(cmd.getOptionValue('i') );
			writeOutput(cmd.getOptionValue('o'));
		} catch (ParseException e) {
			h = true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(h) {
				HelpFormatter fmt = new HelpFormatter();
				fmt.printHelp("Help", options);
				System.exit(0);
			}
			
		}
	 
		
		
		
	}
	
	public static void main(String [] args) {
		Predict pred = new Predict();
		pred.parseCmd(args);
		
		
	}
  


	 
 
	private void addAligned(String id, String bar, double d) {
		addAligned(aligned, id, bar, d, bk);
	}

	public static void addAligned(Map<String, AllAlignment> aligned,  String id, String bar, double d, double bk) {
		// Keeps a hit only when d exceeds bk + 16·log(0.25). With the default bk = log(100), the
		// score must beat log(100) + 16·log(0.25). Repeated ids accumulate in one AllAlignment.
		if(d - 16 * Ut.log(0.25) <= bk) return; // skip if log(likelihood)< bk + prior
		if(aligned.containsKey(id)) aligned.get(id).add(bar, d);
		else aligned.put(id, new AllAlignment(id, bar, d));		
	}
	
	public void writeOutput(String file) throws Exception {
		PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
		// Without barcodes in the model there is nothing to use in posterior mode, so it falls
		// back to the bk rule.
		if(model.getBarcode().size() == 0) {post = false;}
 
		for(AllAlignment al : aligned.values()) {
			Alignment a = post? al.getBest(model.getBarcode()) : al.getBest(bk); 
			// null means no alignment for that read passed getBest, and the read is left out.
			if(a != null) a.print(pw);
		}
		pw.close();
		
	}
	
	public String getSeq(String l, String seq) {
		// l = ...._rc
 	   rc = l.indexOf(Predict.RC) > 0;
	   return rc? Ut.reverseComplement(seq) : seq;				  
	}
	
	 
	public boolean readLogFile(String logFile) {
		BufferedReader br = null;
		
		try {
			br = new BufferedReader(new FileReader(new File(logFile)));
			String qid = null, sid=null, q = null, s = null;
			boolean inLog = false, inAdapter = false;   
			while(br.ready()) {
				String line = br.readLine();
				// Once the header is seen, inLog stays on for the rest of the file.
				if(line.startsWith("Alignment ALL logging:")) inLog = true;
				
				// The adapter block is the lines between "Adapter:" and the next empty line. These
				// checks run in this order so the header itself is not added. Each entry's first
				// token is its name and its last token its sequence.
				if(line.isEmpty()) inAdapter = false;
				if(inAdapter) model.addWhitelistSeq(getSeq(line.substring(0, line.indexOf(' ')), line.substring(line.lastIndexOf(' ') + 1)));
				if(line.startsWith("Adapter:")) inAdapter = true;
				
 				if (!inLog) continue;
			
				// Column 19 strips the label. Read ids must contain _end, which is cut off.
				if(line.startsWith("  query id")) { qid = line.substring(19); rc = qid.indexOf(Predict.RC) > 0; }  
				if(line.startsWith("  read id")) sid = line.substring(19, line.indexOf("_end")); 
				if(line.startsWith("  Alignment:")) {   // 1st alignment start
					// Block layout: skip two lines, take the query from column 8, skip one line,
					// take the read from column 8.
					br.readLine(); br.readLine();
					q = br.readLine().substring(8); 
					br.readLine(); 
					s = br.readLine().substring(8);
					addAligned(sid, qid, prob(q, s));					
				}
			}
			if (br != null) br.close();
 		}catch(FileNotFoundException fe) {
			fe.printStackTrace();
 			return false;
 		}catch(IOException io) {
 			io.printStackTrace();
			return false;
 		}catch(IllegalBaseException ibe) {
 			ibe.printStackTrace();
 		}
		return true;
	}
	
	/*
	 * Splits an alignment into gap runs and single aligned columns, returning the run lengths.
	 */
	public static List<Integer> explode(String q, String s){
		// Example: q="AC--G", s="ACTTG" gives [1,1,2,1]. Each aligned column gives 1 and the
		// two-column gap in q gives 2.
		List<Integer> result = new ArrayList<Integer>();
		int n = 0;
		char c1 = 0, c2 = 0, c;
		for(int i = 0; i < s.length(); i++){
			c = q.charAt(i); 
			if(c == '-'){
				// c1/c2 hold the previous column. A run is flushed only when the gap switches from
				// s to q, so consecutive gaps in the same string merge.
				if(c1 != '-' && c2 == '-'){
					result.add(n); n = 0;
				}
				n ++;
			}
			else{
				c = s.charAt(i); 
				if(c == '-'){
					// Mirror case: a run in s starts fresh when the previous column was a gap in
					// q.
					if(c1 == '-' && c2 != '-'){
						result.add(n); n = 0;
					}
					n++;
				}
				else{
					if(n > 0) result.add(n); 
					result.add(1);
					n = 0;
				}					
			}
			c1 = q.charAt(i); 
			c2 = s.charAt(i); 
		}
		if(n > 0) result.add(n);
		return result;
	}
  
	private double prob(String q, String s) throws IllegalBaseException{
		// Reverse complements both strings when the last query id ended in _rc.
		return rc? prob(model, Ut.reverseComplement(q, s)) : prob(model, q, s);
	}
	public static double prob(Model2 model, String[] qs) throws IllegalBaseException{
		return prob(model, qs[0], qs[1]);
	}
	public static double prob(Model2 model, String q, String s) throws IllegalBaseException{
		double result = 0;
		List<Integer> ops = explode(q, s);
		String q0, s0;
		// i is the column offset, advanced by each run length so the blocks cover the alignment in
		// order. A gap run is scored as one unit and the block values are summed.
		for(int j = 0, i = 0; j < ops.size(); j++){
			int l = ops.get(j);
			if(l > 1){
				q0 = q.substring(i, i + l);
				s0 = s.substring(i, i + l);
			}
			else{
				q0 = Character.toString(q.charAt(i));
				s0 = Character.toString(s.charAt(i));
			}
			result += model.calcProb(q0, s0);				
			i += l; 	 
		}
	 
		return result;
	}
 

	

}
