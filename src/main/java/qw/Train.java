package qw;

import jacusa.VersionInfo;
import jacusa.method.call.CallMethod;

import java.io.IOException;
import java.util.Arrays;

import lib.cli.CLI;
import lib.data.ParallelData;
import lib.data.global.Indel;
import lib.util.AbstractTool;

import qw.jacusa.WorkerDispatcher2;
import qw.utils.Ut;

public class Train extends Model2 implements IData {
	 
	public Train(){
		super();
		this.ins = new IndelP();
		this.del = new IndelP();
	}

	public void train(String[] args) {
		AbstractTool tool = 
				new AbstractTool("java -cp bk.jar:JACUSA_2.jar qw.Train", 
						new VersionInfo("nanopore", "", new String[] {}), new String[]{},
				Arrays.asList(
						// factories of methods
						new CallMethod.Factory(1))) {

					protected String getEpilog() {
						return null;
					}
		};
		
		CLI cli = tool.getCLI();
		// initiate from cmd line         
		args = parseCmd(args);         	
		// parseCmd runs first so that a missing -r becomes a help request.
		cli.processArgs(args);
    
		// initiate and connect all 
		CallMethod cm = (CallMethod) cli.getMethodFactory();

		try {
			// This object is the model that receives every position's data.
			new WorkerDispatcher2(cm, this).run(); // this => model	
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
  
	private String[] parseCmd(String[] args) {
		// The value after -r is the output file; -r as the last argument throws.
		int i = Arrays.asList(args).indexOf("-r"); // output file 
		if(i >= 0) {
			outfile = args[i + 1]; 
			return args; 
		}else {
			return new String[]{"call-1", "-h"};
		}
 	}

	public static void main(String[] args) {
 		 Train tr = new Train();
 		 // The call-1 method with an unstranded library is always used; user arguments follow.
 		 tr.train(Ut.addAll(new String[] {"call-1", "-P", "UNSTRANDED"}, args));  
	}
 

	/* ******************************************************************************************
	 * 
	 * IData
	 * 
	 * *****************************************************************************************/
    
	
	/**
	 * step 1: get bam files
	 * step 2: collect substitution data
	 * step 3: link it to INDEL chain
	 * step 4: link all INDELs' cigar data to a chain to stochastically train INDEL data
	 * 
	 */
	
 
	public void process(ParallelData parallelData) {
	    		
		// Only condition 0, replicate 0 feeds substitution counts.
		addSub(parallelData.getDataContainer(0, 0).getPileupCount().getBCC());
 	    
	}

	/**
	 * update INDEL chain from lib.data.global.Indel
	 */
	public void link(Indel indel) { 
		ins.trans(indel.getIns());
		del.trans(indel.getDel());
	}

	public String getOutput() { 
		return this.outfile;
	}

	 

}
