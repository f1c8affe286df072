package jacusa.method.call;

import lib.util.AbstractMethod;

/**
 * Stand-in for JACUSA2 (stubs/): the call method; its worker hands the reads and pileups on.
 */
public class CallMethod extends AbstractMethod {

	public static class Factory extends AbstractMethod.AbstractFactory {

		public Factory(int conditions) {
			super("call-" + conditions);
		}

		@Override
		public AbstractMethod createMethod() {
			return new CallMethod();
		}
	}
}
