package lib.util;

/**
 * Stand-in for JACUSA2 (stubs/): a method of the tool and the BAM or SAM file it reads.
 */
public abstract class AbstractMethod {

	private String input;

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	/**
	 * Makes the method named on the command line
	 */
	public abstract static class AbstractFactory {

		private final String name;

		protected AbstractFactory(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		public abstract AbstractMethod createMethod();
	}
}
