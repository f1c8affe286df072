package lib.data.global;

import htsjdk.samtools.CigarElement;
import htsjdk.samtools.CigarOperator;
import htsjdk.samtools.SAMRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Global indel sequences of all mapped reads: the inserted read bases of each I and
 * the deleted reference bases of each D (from the MD tag), each with how often it was seen.
 * A read stored without its sequence (*) gives no inserted bases.
 */
public class Indel {

	private static final Indel INSTANCE = new Indel();
	/* the deleted reference bases in an MD tag: ^ and the bases */
	private static final Pattern MD_DELETION = Pattern.compile("\\^([A-Za-z]+)");

	private static Mode mode;

	private final Map<String, Integer> ins = new HashMap<>();
	private final Map<String, Integer> del = new HashMap<>();

	public static Indel getInstance() {
		return INSTANCE;
	}

	public static void setMode(Mode m) {
		mode = m;
	}

	/**
	 * Counts the indels of one mapped read
	 */
	public void process(SAMRecord record) {
		// In CB mode nothing is counted, so both maps stay as they are.
		if(mode == Mode.CB) return;
		String bases = record.getReadString();
		int pos = 0;
		for(CigarElement e : record.getCigar().getCigarElements()) {
			// A read stored as * has no bases to cut, so its insertions are skipped.
			if(e.getOperator() == CigarOperator.I && !SAMRecord.NULL_SEQUENCE_STRING.equals(bases))
				ins.merge(bases.substring(pos, pos + e.getLength()), 1, Integer::sum);
			if(e.getOperator().consumesReadBases()) pos += e.getLength();
		}
		String md = record.getStringAttribute("MD");
		// Without an MD tag no deletion is counted, but the read's insertions already were.
		if(md == null) return;
		Matcher m = MD_DELETION.matcher(md);
		while(m.find()) del.merge(m.group(1), 1, Integer::sum);
	}

	public Map<String, Integer> getIns() {
		return ins;
	}

	public Map<String, Integer> getDel() {
		return del;
	}
}
