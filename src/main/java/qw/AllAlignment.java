/*
 * Collects scored Alignment candidates under one id and picks a winner: getBest sorts the list
 * once into its natural order, then returns the first entry only if it beats the second, either by
 * posterior against a Barcode or by a score margin above d, and otherwise returns null.
 */
package qw;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllAlignment
{
	private boolean sorted;
	private String id;
	private List<Alignment> align;
	private AllAlignment(String id)
	{
		align=new ArrayList<>();
		this.id=id;
		sorted=false;
	}
	public AllAlignment(String id, String bar, double s)
	{
		this(id);
		add(bar, s);
	}
	public void add(String bar, double s)
	{
		align.add(new Alignment(id, bar, s));
	}
	@Override
	public String toString()
	{
		return	id;
	}
	public Alignment getBest(Barcode bar)
	{
		if(!sorted)
		{
			Collections.sort(align);
			sorted=true;
		}
		// The public constructor always adds one entry, so a lone candidate is returned without
		// comparison.
		if(align.size()>1)
			return	align.get(0).getPosterior(bar)	>	align.get(1).getPosterior(bar)?	align.get(0):	null;
		else
			return	align.get(0);
	}
	public Alignment getBest(double d)
	{
		if(!sorted)
		{
			Collections.sort(align);
			sorted=true;
		}
		if(align.size()>1)
			return	align.get(0).getScore()-	align.get(1).getScore()	>	d?	align.get(0):	null;
		else
			return	align.get(0);
	}
}
