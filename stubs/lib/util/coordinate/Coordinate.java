package lib.util.coordinate;

/**
 * Stand-in for JACUSA2 (stubs/): a position on a contig (1-based).
 */
public class Coordinate {

	public final String contig;
	public final int position;

	public Coordinate(String contig, int position) {
		this.contig = contig;
		this.position = position;
	}
}
