package lib.data.global;

import htsjdk.samtools.Cigar;
import htsjdk.samtools.CigarElement;
import htsjdk.samtools.CigarOperator;
import htsjdk.samtools.SAMRecord;

import java.util.HashMap;
import java.util.Map;

import qw.IModel;

/**
 * Global counts of all mapped reads: reads per cell barcode (CB tag), and the number of
 * windows of IModel.MAXINDELEN alignment columns by how many of their columns are insertions or deletions.
 */
public class Cigartag {

	private static final Cigartag INSTANCE = new Cigartag();

	/*<Barcode, reads>*/
	private final Map<String, Long> cb = new HashMap<>();
	private final long[] ins = new long[IModel.MAXINDELEN + 1];
	private final long[] del = new long[IModel.MAXINDELEN + 1];

	public static Cigartag getInstance() {
		return INSTANCE;
	}

	/**
	 * Counts one mapped read; 10x writes CB as SEQUENCE-1, counted under the bare sequence.
	 */
	public void process(SAMRecord record) {
		String tag = record.getStringAttribute("CB");
		if(tag != null) cb.merge(tag.split("-")[0], 1L, Long::sum);
		add(ins, getIndelArr(record.getCigar(), true, IModel.MAXINDELEN));
		add(del, getIndelArr(record.getCigar(), false, IModel.MAXINDELEN));
	}

	public Map<String, Long> getCB() {
		return cb;
	}

	public long[] getIns() {
		return ins;
	}

	public long[] getDel() {
		return del;
	}

	/* H and P take no alignment column */
	private static boolean isColumn(CigarOperator op) {
		return op.consumesReadBases() || op.consumesReferenceBases();
	}

	/**
	 * Number of alignment columns
	 */
	public static int getRealLength(Cigar cigar) {
		int n = 0;
		for(CigarElement e : cigar.getCigarElements())
			if(isColumn(e.getOperator())) n += e.getLength();
		return n;
	}

	/**
	 * Cuts the alignment columns into whole windows of len columns and counts the windows
	 * by how many of their columns are insertions (ins) or deletions: result[k] windows hold k.
	 */
	public static long[] getIndelArr(Cigar cigar, boolean ins, int len) {
		long[] result = new long[len + 1];
		CigarOperator indel = ins ? CigarOperator.I : CigarOperator.D;
		int col = 0, k = 0;
		for(CigarElement e : cigar.getCigarElements()) {
			if(!isColumn(e.getOperator())) continue;
			for(int i = 0; i < e.getLength(); i++) {
				if(e.getOperator() == indel) k++;
				if(++col == len) {
					result[k]++;
					col = k = 0;
				}
			}
		}
		return result;
	}

	public static void add(long[] to, long[] from) {
		for(int i = 0; i < to.length; i++) to[i] += from[i];
	}
}
