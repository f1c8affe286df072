/*
 * Holds one read's best barcode match: an id, a candidate barcode and a log-scale score.
 * Alignments sort from highest to lowest score, and getPosterior adds the log of the barcode's
 * frequency to the score.
 */
package qw;

import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import qw.utils.Ut;

public class Alignment implements Comparable<Alignment>
{
	private String id;
	private String barcode;
	private double score;
	public Alignment(String id)
	{//init
		this.id	=	id;
	}
	public Alignment(String id, String bar, double s)
	{
		this(id);
		set(bar, s);
	}
	public void set(String bar, double score)
	{
		this.barcode=bar;
		this.score=score;
	}
	public double getScore()
	{
		return	this.score;
	}
	public double getPosterior(Barcode bar)
	{
		return	score+Ut.log(bar.getFreq(this.barcode));
	}
	@Override
	public int compareTo(Alignment o)
	{//Descending order
		// The arguments are swapped so that higher scores sort first, e.g. 2.0 sorts before 1.0.
		return	Double.compare(o.score,	score);
	}
	public String getBarcode()
	{
		return	barcode;
	}
	private String scinotation(double d)
	{
	    NumberFormat f	=	new DecimalFormat();
	    f.setMaximumFractionDigits(3);
	    NumberFormat formatter = new DecimalFormat("0.###E0");  
	    // Values below 1000 print plainly with at most three decimals, e.g. 12.34567 becomes
	    // "12.346"; larger values use scientific form, e.g. 25000 becomes "2.5E4".
	    return	d	<	1e3?	f.format(d):	formatter.format(d);
	}
	public void print(PrintWriter pw)
	{
		pw.print(id);
		pw.print('\t');
		pw.print(barcode);
		pw.print('\t');
		// Writes id, barcode and value on one tab-separated line. The value is exp of the score
		// minus 16 times Ut.log(0.25).
		pw.println(scinotation(Math.exp(score-			Ut.log(0.25)*	16)));
	}
}
