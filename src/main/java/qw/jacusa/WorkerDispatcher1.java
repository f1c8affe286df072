/*
 * Dispatcher whose output step links the model to the shared Cigartag instance, then appends the
 * model's printed form to the model's output file.
 */
package qw.jacusa;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import lib.data.global.Cigartag;
import lib.util.AbstractMethod;
import lib.worker.WorkerDispatcher;

import qw.IModel;

public class WorkerDispatcher1 extends WorkerDispatcher{

	private IModel model;
	
	public WorkerDispatcher1(AbstractMethod method, IModel train){
		super(method);
		this.model = train;
	}
	
	protected void writeOutput() throws IOException {
		model.link(Cigartag.getInstance());
		try { 
			
			// The true flag opens the file in append mode, so each call adds to existing content.
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(model.getOutput(), true)));
			model.print(pw);
			pw.close();
		} catch (IOException e){
			e.printStackTrace();
		}
			
		
	}


}
