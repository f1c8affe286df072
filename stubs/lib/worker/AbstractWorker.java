package lib.worker;

import java.io.IOException;

/**
 * Stand-in for JACUSA2 (stubs/): a worker goes through the input once.
 */
public abstract class AbstractWorker {

	public abstract void run() throws IOException;
}
