package lib.data.count;

import lib.data.count.basecall.BaseCallCount;

/**
 * Stand-in for JACUSA2 (stubs/): the pileup counts of a position.
 */
public class PileupCount {

	private final BaseCallCount bcc;

	public PileupCount(BaseCallCount bcc) {
		this.bcc = bcc;
	}

	public BaseCallCount getBCC() {
		return bcc;
	}
}
