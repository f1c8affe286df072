/*
 * Tallies nucleotide substitutions in a 4x4 matrix, with the consensus base as the row and the
 * observed base as the column. Counts come either from pileup counts through add or from
 * "XY<tab>count" lines through set. Frequencies are row-normalised the first time getBasesubFreq
 * is called and cached, so counts changed after that call are not reflected.
 */
package qw;

import java.io.PrintWriter;

import lib.data.count.basecall.BaseCallCount;
import lib.util.Base;

import qw.utils.IllegalBaseException;
import qw.utils.Ut;

/**
 * BlockCount: global nucleotide substitution counts
 * */
public class BsubC implements IBlock
{
	private long[][] counts;
	private double[][] freq;
	public BsubC(char nucs[])
	{
		// Rows and columns are indexed by ord, which yields 0 to 3, so four nucleotides are
		// expected.
		counts	=	new	long[nucs.length][nucs.length];
	}
	public void add(BaseCallCount c)
	{
		Base	major	=	consensus(c);
		// No base has a positive count, so the position adds nothing.
		if(major	==	null)
			return;
		// All observed bases are added to the consensus row, including the consensus base itself,
		// which fills the diagonal.
		for(Base	base:	Base.validValues())
			counts[ord(major)][ord(base)]	+=	c.getBaseCall(base);
	}
	public static	Base	consensus(BaseCallCount c)
	{
		int highest	=	0;
		Base	major	=	null;
		for(Base	base:	Base.validValues())
			if(highest <	c.getBaseCall(base))
			{
				highest	=	c.getBaseCall(base);
				major	=	base;
			}
		return	major;
	}
	/* ACGT index check */
	public static	boolean	isNucIndex(int	i)
	{
		if(i >=0 &&	i<=3)
			return true;
		return false;
	}
	public static int ord(Base b)
	{
		return ord(b.getChar());
	}
	public static int ord(char nuc)
	{
		switch(nuc)
		{
		case 'A':
		case 'a':	return 0;
		case 'C':
		case 'c':	return 1;
		case 'G':
		case 'g':	return 2;
		case 'T':
		case 't':	return 3;
		// For any other character ord returns -1; getBasesubFreq rejects it through isNucIndex,
		// while set would index the array with -1.
		default:	return -1;
		}
	}
	public static	char	nuc(int i)
	{
		switch(i)
		{
		case 0:
			return 'A';
		case 1:
			return 'C';
		case 2:
			return 'G';
		case 3:
			return 'T';
		default:
			return	'N';
		}
	}
	public void set(String ds, long cnt)
	{
		set(ds.charAt(0),ds.charAt(1),cnt);
	}
	public void set(char q, char s, long cnt)
	{
		counts[ord(q)][ord(s)]	=	cnt;
	}
	public static	double[][]	standardize(long[][] mat)
	{
		double[][] m	=	new	double[mat.length][mat[0].length];
		for(int	i=0;	i< m.length;	i++)
		{
			// Each row is divided by its own total, e.g. counts 90,4,4,2 become
			// 0.9,0.04,0.04,0.02. A row whose total is zero yields NaN.
			double s =	Ut.sum(mat[i]);
			for(int	j=0;	j<m[i].length;	j++)
				m[i][j]	=	mat[i][j] /	s;
		}
		return	m;
	}
	public static final void print(PrintWriter	pw,	long[][]	map)
	{
		for(int i=0;	i< map.length;	i++)
			for(int	j=0;	j< map[i].length;	j++)
				pw.println(""+nuc(i)+nuc(j)+	'\t'+ map[i][j]);
	}
	@Override
	public void print(PrintWriter pw)
	{
		pw.println("#Base substitutions");
		print(pw,	counts);
	}
	
	public double	getBasesubFreq(String ds)	throws	IllegalBaseException
	{
		if(ds.length()	<	2)	throw	new	IllegalBaseException("Base substitution must contain two nucleotides");
		return	getBasesubFreq(ds.charAt(0),	ds.charAt(1));
	}
	public double	getBasesubFreq(String q,	String	s)	throws	IllegalBaseException
	{
		// The order is reversed: the first character of s becomes the row and the first character
		// of q the column.
		return	getBasesubFreq(s.charAt(0),	q.charAt(0));
	}
	/**S<-Q*/
	public double	getBasesubFreq(char	q,	char s) throws IllegalBaseException
	{
		if(freq	==	null)
		{
			freq	=	standardize(counts);
		}
		int	a	=	ord(q);
		int	b	=	ord(s);
		if(!(	isNucIndex(a)	&&	isNucIndex(b)	))	throw	new	IllegalBaseException("Nucleotide in base substitutions can only contain A,C,G,T");
		return	freq[a][b];
	}
}
