package jacusa;

/**
 * Stand-in for JACUSA2 (stubs/): the version of a tool; nothing reads it here.
 */
public class VersionInfo {

	public VersionInfo(String name, String version, String[] notes) {
	}
}
