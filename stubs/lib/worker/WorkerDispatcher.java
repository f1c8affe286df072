package lib.worker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jacusa.method.call.CallMethod;
import jacusa.worker.CallWorker;

import lib.util.AbstractMethod;

/**
 * Stand-in for JACUSA2 (stubs/): runs one worker to its end, then writes the output.
 */
public abstract class WorkerDispatcher {

	protected final AbstractMethod methodFactory;
	protected final List<AbstractWorker> workerContainer = new ArrayList<>();

	public WorkerDispatcher(AbstractMethod method) {
		this.methodFactory = method;
	}

	public void run() throws IOException {
		AbstractWorker worker = createWorker();
		workerContainer.add(worker);
		worker.run();
		writeOutput();
	}

	protected synchronized AbstractWorker createWorker() {
		return new CallWorker((CallMethod) methodFactory, workerContainer.size());
	}

	protected abstract void writeOutput() throws IOException;
}
