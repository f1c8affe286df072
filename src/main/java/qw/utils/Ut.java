/*
 * Static helpers for summing, array joining and DNA reverse complements; each reverseComplement
 * overload reaches the char-array version, which maps bases through complement.
 */
package qw.utils;

import java.util.Collection;
import java.util.stream.Stream;

public class Ut {
	
	public static long sum(long[] a){
		long s = 0L;
		for (long v : a){
			s += v;
		}
		return s;
	}
	
	public static double log(double d){
		return Math.log(d);
	}

	public static long sum(Collection<Long> a){
		long s = 0L;
		for (long v : a){
			s += v;
		}
		return s;
	}


	public static String[] addAll(String[] s1, String[] s2){
		// Keeps s1's elements before s2's, e.g. {"a"} and {"b"} give {"a","b"}.
		return Stream.of(s1, s2).flatMap(Stream::of)
			.toArray(String[]::new);

	}
	
	/**
	 * Case-insensitive; '-' is kept and N or any other character becomes 'N', so output is always
	 * uppercase.
	 */
	public static char complement(char c)	{

		switch  (c)
		{
			case 'A' :case 'a' :
				return 'T';      
			case 'C' : case 'c' :
				return 'G';
			case 'G' : case 'g' :
				return 'C';
			case 'T' : case 't' :
				return 'A';
			case 'N' : case 'n' :
				return 'N';
			case '-':
				return '-';
			default: 
				return 'N';
			}
	}
	
	public static String[] reverseComplement(String q, String s){
		return new String[] {reverseComplement(q), reverseComplement(s)};
	}
	
	public static String reverseComplement(String s){
		return new String(reverseComplement(s.toCharArray()));
	}

	public static char[] reverseComplement(char[] c){
		char[] r = new char[c.length];
				
		for (int i=0; i<c.length; i++){
			// The mirrored index reverses the order while complementing, so "ACG" becomes "CGT".
			r[c.length-1-i] = complement(c[i]);
		}
		
		return r;
	}

}
