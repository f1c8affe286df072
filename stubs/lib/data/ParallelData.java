package lib.data;

import lib.data.count.PileupCount;
import lib.data.count.basecall.BaseCallCount;

/**
 * Stand-in for JACUSA2 (stubs/): the data of a position; call-1 has one condition with one replicate, (0, 0).
 */
public class ParallelData {

	private final DataContainer container;

	private ParallelData(DataContainer container) {
		this.container = container;
	}

	public DataContainer getDataContainer(int condition, int replicate) {
		return container;
	}

	/**
	 * Collects the read bases of a position
	 */
	public static class Builder {

		private final BaseCallCount bcc = new BaseCallCount();

		public void add(byte base) {
			bcc.add(base);
		}

		public ParallelData build() {
			return new ParallelData(new DataContainer(new PileupCount(bcc)));
		}
	}
}
