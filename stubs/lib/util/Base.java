package lib.util;

/**
 * Stand-in for JACUSA2 (stubs/): the four bases.
 */
public enum Base {
	A, C, G, T;

	public static Base[] validValues() {
		return values();
	}

	public char getChar() {
		return name().charAt(0);
	}
}
