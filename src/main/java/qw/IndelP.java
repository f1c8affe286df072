/*
 * Counts indel base strings, keyed by the bases themselves, and turns them into frequencies within
 * each length. allPerms seeds every nucleotide string up to a length with count 1. trans copies an
 * external count map once. postCount, run lazily by get, totals the counts per string length in
 * sum and divides each count by its length's total.
 */
package qw;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A block containing all the indel P2 model information
 * */
public class IndelP implements IBlock
{
	/*<k,v>: Len-bases, counts*/
	private Map<String, Integer> counts;
	private Map<String, Double> freq;
	/*sum of counts from 1-n bases*/
	private long[] sum;
	private boolean bTrans;
	public IndelP()
	{
		bTrans	=	false;
		counts=new HashMap<>();
	}
	public IndelP(int indelen, int maxIndelen)
	{
		counts=allPerms(indelen);
		sum	=	new	long[maxIndelen+1];
	}
	/**
	 * Create a map that contains every nucleotide string of length 1 to n, each with count 1
	 * */
	public static	Map<String, Integer>	allPerms(int n)
	{
		Map<String, Integer> map=new HashMap<>();
		Set<String>	nucs=new	HashSet<>();
		Set<String>	old=new	HashSet<>();
		for(char c:	IModel.NUC)
			old.add(Character.toString(c));
		// Each round extends every string from the previous round by one base; old starts as the
		// single bases, so round 1 stores them as the length-1 keys.
		for(int	i=1;	i<=n;	i++)
		{
			for(String s :	old)
				perm(nucs,	s,	i);
			old.clear();
			for(String s :	nucs)
			{
				old.add(s);
				map.put(s,	1);
			}
			nucs.clear();
		}
		return	map;
	}
	private static	void	perm(Set<String> set, String s, int len)
	{
		if(s.length()	!=	len)
			for(int	j=0;	j<IModel.NUC.length;	j++)
				perm(set,	s+IModel.NUC[j],	len);
		else
			set.add(s);
	}
	public void	trans(Map<String,Integer>	src)
	{
		if(	bTrans	)	return;
		for(Map.Entry<String,	Integer>	entry	:src.entrySet())
		{
			addRaw(counts,	entry.getKey(),entry.getValue());
		}
		bTrans=true;
	}
	public double	get(String k)
	{
		if(freq==	null)		postCount();
		return freq.get(k);
	}
	public int	getCount(String k)
	{
		return	counts.get(k);
	}
	public void addOne(String k, int v)
	{
		addOne(counts,	k,	v);
	}
	public void addOne(final String[] cols)
	{
		addOne(counts,	cols[0],	cols[1]);
	}
	private static void addOne(Map<String,	Integer> map, String k, String v)
	{
		addOne(map,	k,	Integer.parseInt(v));
	}
	private static void	addOne(Map<String, Integer>	map, String	k,	int v)
	{
		// The value replaces any existing count: it is the given count plus one pseudo count, not
		// an increment.
		map.put(k,	v+1);
	}
	private static	void	addRaw(Map<String, Integer>	map, String	k,	int	v)
	{
		// Keys longer than MAXINDELEN are dropped, and the rest replace the seeded count without
		// adding a pseudo count.
		if(k.length()	<=	IModel.MAXINDELEN)
			map.put(k,	v);
	}
	public static final	void	print(PrintWriter	pw,	Map<	String,	Integer>	map)
	{
		for(Map.Entry<	String,	Integer>	kv:map.entrySet())
		{
			pw.print(kv.getKey());
			pw.print('\t');
			pw.println(kv.getValue());
		}
	}
	/**
	 * Print the (k,v) in counts<br>
	 * */
	public void print()
	{
		PrintWriter pw=new	PrintWriter(System.out);
		print(pw,counts);
		pw.flush();
		pw.close();
	}
	@Override
	public void print(PrintWriter	pw)
	{
		print(pw,counts);
	}
	
	
	public double getIndelFreq(String raw)	throws Exception
	{
		if(raw.length()	>	sum.length)	throw	new	Exception("Exceeding max indel length");
		return 0;
	}
	
	public void postCount()
	{
		// Count for normalization 
		for(Map.Entry<	String,	Integer>	kv:	counts.entrySet())
		{
			int	n=kv.getKey().length();
			int	c=kv.getValue();
			// Keys whose length is at or beyond sum.length are skipped in both loops, so they get
			// no frequency and get throws when unboxing.
			if(	n	<	sum.length	)	sum[n]+=	c;
		}
		freq=new	HashMap<	String,	Double>();
		for(Map.Entry<	String,	Integer>	kv:	counts.entrySet())
		{
			String	k=kv.getKey();
			int	c=kv.getValue();
			// Example: length-1 counts A:2 and C:3 give sum[1]=5, so A maps to 0.4.
			if(	k.length()	<	sum.length)	freq.put(k,	1.*	c/	sum[k.length()	]);
		}
	}
}
