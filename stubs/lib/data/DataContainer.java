package lib.data;

import lib.data.count.PileupCount;

/**
 * Stand-in for JACUSA2 (stubs/): the data of one replicate at a position.
 */
public class DataContainer {

	private final PileupCount pileupCount;

	public DataContainer(PileupCount pileupCount) {
		this.pileupCount = pileupCount;
	}

	public PileupCount getPileupCount() {
		return pileupCount;
	}
}
