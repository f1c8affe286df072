package lib.data.global;

/**
 * What a run collects from the reads: in CB, Indel collects nothing, only the barcodes are counted.
 */
public enum Mode {
	CB
}
