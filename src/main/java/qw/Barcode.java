/*
 * Holds barcode counts plus a whitelist and turns them into frequencies with pseudo counts. Counts
 * arrive either one barcode at a time through add, which also whitelists it, or as a whole map
 * handed over once by trans. print writes the counts as tab-separated lines. getFreq builds the
 * frequency table on its first call and never rebuilds it, so later adds do not change it.
 */
package qw;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import qw.utils.Ut;

/**
 * A block containing all the barcode information
 * */
public class Barcode implements IBlock
{
	/*<Barcode, count>*/
	private Map<String, Long> barcodes;
	/*<Barcode, freq>*/
	private Map<String, Double> freq;
	private Map<String, Long> whitelist;
	private boolean bTrans;
	public Barcode()
	{//init
		barcodes=new HashMap<>();
		whitelist=new HashMap<>();
		bTrans=false;
	}
	@Override
	public void print(PrintWriter pw)
	{
		if(barcodes.size()==0)	return;
		pw.println("#Barcodes");
		print(pw,	barcodes);
	}
	public static final boolean print(PrintWriter pw, Map<String, Long> map)
	{
		boolean	b=false;
		for(Map.Entry<String, Long> kv	:	map.entrySet())
		{
			pw.print(kv.getKey());
			pw.print('\t');
			pw.println(kv.getValue());
			b=true;
		}
		return	b;
	}
	public static final boolean print(PrintWriter pw, Set<String> map)
	{
		boolean	b=false;
		for(String k	:	map)
		{
			pw.println(k+'\t'+1);
			b=true;
		}
		return	b;
	}
	public void add(String s, long n)
	{
		barcodes.put(s,	n);
		whitelist.put(s,	1L);
	}
	public void addWhitelist(String s)
	{
		whitelist.put(s,	1L);
	}
	public void trans(Map<String,	Long> src)
	{//tranfer ownership
		if(bTrans)	return;
		barcodes=src;
		bTrans=true;
	}
	/**
	 * Add pseudo counts
	 * **/
	private void calcFreq()
	{//include whitelist
		// Example: counts {A:3} with whitelist {A,B} give total 3+2=5, so A maps to (1+3)/5=0.8
		// and B to 1/5=0.2; the second loop overwrites the whitelist value for counted barcodes.
		long	total=Ut.sum(barcodes.values())+ whitelist.size();
		freq=new HashMap<>();
		for(String k	:	whitelist.keySet())
			freq.put(k,	1./total);
		for(Map.Entry<	String,	Long	> kv:	barcodes.entrySet())
			freq.put(kv.getKey(),	(1.+kv.getValue())/total);
	}
	public double getFreq(String bar)
	{
		if(freq==null)	calcFreq();
		// An unknown barcode has no entry, so unboxing the null result throws.
		return	freq.get(bar);
	}
	public int size()
	{
		return	barcodes.size();
	}
}
