package jacusa.worker;

import htsjdk.samtools.SAMRecord;
import htsjdk.samtools.SamReader;
import htsjdk.samtools.SamReaderFactory;
import htsjdk.samtools.util.SamLocusIterator;

import java.io.File;
import java.io.IOException;

import jacusa.method.call.CallMethod;

import lib.data.ParallelData;
import lib.data.global.Cigartag;
import lib.data.global.Indel;
import lib.util.coordinate.Coordinate;
import lib.worker.AbstractWorker;

/**
 * Stand-in for JACUSA2 (stubs/): reads the coordinate-sorted BAM or SAM file with htsjdk.
 * Each mapped read goes once to Cigartag and Indel; each covered position's base calls
 * go to createParallelData (a read stored without its sequence has none). It computes no calls.
 */
public class CallWorker extends AbstractWorker {

	private final CallMethod method;

	public CallWorker(CallMethod method, int n) {
		this.method = method;
	}

	@Override
	public void run() throws IOException {
		File file = new File(method.getInput());
		try(SamReader reader = SamReaderFactory.makeDefault().open(file)) {
			for(SAMRecord record : reader) {
				if(record.getReadUnmappedFlag() || record.isSecondaryOrSupplementary()) continue;
				Cigartag.getInstance().process(record);
				Indel.getInstance().process(record);
			}
		}
		try(SamReader reader = SamReaderFactory.makeDefault().open(file)) {
			SamLocusIterator loci = new SamLocusIterator(reader);
			loci.setEmitUncoveredLoci(false);
			for(SamLocusIterator.LocusInfo locus : loci) {
				ParallelData.Builder builder = new ParallelData.Builder();
				for(SamLocusIterator.RecordAndOffset read : locus.getRecordAndOffsets())
					if(read.getRecord().getReadLength() > 0) builder.add(read.getReadBase());
				createParallelData(builder, new Coordinate(locus.getSequenceName(), locus.getPosition()));
			}
			loci.close();
		}
	}

	protected ParallelData createParallelData(ParallelData.Builder parallelDataBuilder, Coordinate coordinate) {
		return parallelDataBuilder.build();
	}
}
