package qw;

import java.io.PrintWriter;

import qw.utils.Ut;

/**
 * A block containing all the global indel counts, different from IndelP which include all the length/context counts
 * */
public class IndelC implements IBlock
{
	/*counts of 0 to n indel bases*/
	private long[]	counts;
	/*freq of 0 to n indel bases*/
	private double[]	freq;
	private boolean	bTrans;
	public IndelC(int n)
	{
		counts=new long[n+1];
		bTrans=false;
	}
	public void set(int r, long ct)
	{
		counts[r]	=	ct;
	}
	public double get(int r)
	{
		if(freq	==	null)	postCount();
		return	freq[r];
	}
	public final void postCount()
	{
		freq=new double[counts.length];
		long sum	=	Ut.sum(counts);
		for(int	i=0;	i<counts.length;	i++)
			freq[i]=	1.0*counts[i]/sum;
	}
	public void trans(long[]	src)
	{
		if(bTrans)	return;
		counts=src;
		bTrans=true;
	}
	@Override
	public void print(PrintWriter pw)
	{
		for(int i=0;	i< counts.length;	i++)
		{
			pw.print(i);
			pw.print('\t');
			pw.println(counts[i]);
		}
	}
}
