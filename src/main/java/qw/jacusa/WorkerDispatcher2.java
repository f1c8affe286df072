/*
 * Dispatcher that builds CallWorker2 workers sharing one Train model; its output step links that
 * model to the Indel and Cigartag instances before writing it to the model's output file.
 */
package qw.jacusa;

import jacusa.method.call.CallMethod;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import lib.data.global.Cigartag;
import lib.data.global.Indel;
import lib.util.AbstractMethod;
import lib.worker.AbstractWorker;
import lib.worker.WorkerDispatcher;

import qw.Train;

public class WorkerDispatcher2 extends WorkerDispatcher{

	private Train model;
	
	public WorkerDispatcher2(AbstractMethod method, Train train){
		super(method);
		this.model = train;
	}
	
	protected void writeOutput() throws IOException {
 		model.link(Indel.getInstance());
		model.link(Cigartag.getInstance());
			
		try { 
			// With no append flag, each call overwrites the file.
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(model.getOutput())));
			model.print(pw);
			pw.close();
		} catch (IOException e){
			e.printStackTrace();
		}
			
		
	}

	protected synchronized AbstractWorker createWorker() {
		// The new worker's index is the container's current size; methodFactory must be a
		// CallMethod or the cast throws.
		return new CallWorker2((CallMethod) methodFactory, workerContainer.size(), model);
	}

}
