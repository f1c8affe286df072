package lib.data.count.basecall;

import lib.util.Base;

/**
 * Stand-in for JACUSA2 (stubs/): how many reads show each base at a position.
 */
public class BaseCallCount {

	private final int[] counts = new int[Base.validValues().length];

	/**
	 * Counts a read base; N and other symbols are not counted
	 */
	public void add(byte base) {
		int i = "ACGT".indexOf(Character.toUpperCase((char) base));
		if(i >= 0) counts[i]++;
	}

	public int getBaseCall(Base base) {
		return counts[base.ordinal()];
	}
}
