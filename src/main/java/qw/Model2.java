/*
 * Combines the substitution matrix, the insertion and deletion size counts, the context-dependent
 * indel tables and the barcode counts into one model. readModel parses a text file in which '#'
 * header lines switch the current block and every other line is "key<tab>count". print writes the
 * blocks under headers that getBlockCode maps back to those blocks. calcProb scores one aligned
 * query/subject segment as a log-probability.
 */
package qw;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import lib.data.count.basecall.BaseCallCount;
import lib.data.global.Cigartag;

import qw.utils.BlockException;
import qw.utils.FieldException;
import qw.utils.IllegalBaseException;
import qw.utils.Ut;

public class Model2 implements IModel
{
	protected BsubC bc;
	protected IndelC insc;
	protected	IndelC	delc;
	protected IndelP ins;
	protected IndelP del;
	protected	String	outfile;
	private Barcode	bar;
	protected	int	barlen;
	/**
	 * ins and del stay null here; createDefaultModel fills them, and print or indel scoring needs
	 * them.
	 */
	public Model2()
	{
		bc=new BsubC(NUC);
		// Has MAXINDELEN+1 slots, one for each size from 0 to 16.
		insc	=	new	IndelC(MAXINDELEN);
		//0-bp deletion exists	for	the null symbol
		delc	=	new	IndelC(MAXINDELEN);
		bar=new	Barcode();
	}
	public	static	Model2	createDefaultModel()
	{
		Model2	model	=	new	Model2();
		model.ins	=	new	IndelP(INDELEN,	MAXINDELEN);
		model.del	=	new	IndelP(INDELEN,	MAXINDELEN);
		return	model;
	}
	@Override
	public	void	print(PrintWriter	pw)
	{
		bc.print(pw);
		pw.println("#Insertion freq");
		insc.print(pw);
		pw.println("#Deletion freq");
		delc.print(pw);
		pw.println("#Insertions");
		ins.print(pw);
		pw.println("#Deletions");
		del.print(pw);
		bar.print(pw);
	}
	public	void	print()
	{
		PrintWriter	pw=new	PrintWriter(System.out);
		print(pw);
		pw.flush();
		pw.close();
	}
	public static	final	Model2	readModel(final	String	path)
	{
		Model2	model=createDefaultModel();
		BufferedReader	br=null;
		try
		{
			br=new	BufferedReader(new	FileReader(new	File(path)));
			String line	=	null;
			// Lines that come before any header are read as substitutions.
			BLOCK	blk	=	BLOCK.BASESUB;
			while((line=br.readLine())	!=	null)
			{
				if(line.length()	<=	0) continue;
				if(line.charAt(0)	==	'#')
				{
					blk	=	getBlockCode(line);
					continue;
				}
				// After trimming, a line must split on tabs into exactly two columns, with a
				// numeric count in the second.
				String[] cols	=	line.trim().split("\t");
				if(	cols.length	!=	2)
					throw	new	FieldException("Malformed file format: "+line);
				long cnt	=	Long.parseLong(cols[1]);
				if(	blk	==	BLOCK.INSIZE	)
				{
					int n	=	Integer.parseInt(cols[0]);
					model.insc.set(n,	cnt);
					// barlen ends up as the last size index read in the size block.
					model.barlen	=	n;
				}
				else if(	blk	==	BLOCK.DELSIZE	)
				{
					int r	=	Integer.parseInt(cols[0]);
					model.delc.set(r,	cnt);
					model.barlen	=	r;
				}
				else if(blk ==	BLOCK.INS)
				{
					model.ins.addOne(cols);
				}
				else if(	blk	==	BLOCK.DEL	)
					model.del.addOne(cols);
				else if(blk ==	BLOCK.BASESUB)
				{
					// The key must be exactly two nucleotides, e.g. "AG".
					if(	cols[0].length()	!=	2	)
						throw	new	FieldException("Malformed file format: "+line);
					model.bc.set(cols[0],	cnt);
				}
				else if(	blk	==	BLOCK.BARCODE	)
				{
					model.bar.add(cols[0],	cnt);
				}
			}
		}
		catch(FileNotFoundException e)
		{	throw	new	IllegalArgumentException(e);	}	catch(IOException	e)	{	throw	new	IllegalArgumentException(e);	}
		catch(NumberFormatException	e)	{	throw	new	IllegalArgumentException(e);	}
		catch(FieldException	e)	{	throw	new	IllegalArgumentException(e);	}catch(BlockException e)	{	throw	new	IllegalArgumentException(e);	}finally	{	try	{	if(br	!=	null)	br.close();	}	catch(IOException	e)	{	e.printStackTrace();	}	}
		// Every read or parse failure above is rethrown as IllegalArgumentException wrapping its
		// cause.
		return	model;
	}
	private static	BLOCK	getBlockCode(String s)	throws	BlockException
	{
		String	l=s.toLowerCase();
		// Position 0 holds '#', so a match starts after it. "#Insertion freq" maps to INSIZE and
		// "#Insertions" to INS, because only the first contains "freq".
		if(	l.indexOf("insertion")	>0	)
			return	l.indexOf("freq")	>0	?	BLOCK.INSIZE:	BLOCK.INS;
		else	if(	l.indexOf("deletion")	>0	)
			return	l.indexOf("freq")	>0	?	BLOCK.DELSIZE:	BLOCK.DEL;
		else	if(l.indexOf("barcode")	>0	)
			return	BLOCK.BARCODE;
		else	if(	l.indexOf("subst")	>0	)
			return	BLOCK.BASESUB;
		else
			throw	new	BlockException("Unrecognized block identifier");
	}
	public	void	addSub(BaseCallCount	bcc)	{	bc.add(bcc);	}
	@Override	public	String	getOutput()	{	return	outfile;	}
	public	double	calcProb(String	q,	String	s)	throws	IllegalBaseException
	{
		int n	=	q.length();
		// A '-' in the query marks a deletion and a '-' in the subject an insertion. For example,
		// q="--" and s="AC" give log del.get("AC") plus log delc.get(2).
		if(q.indexOf('-')	>=0	)	return	Ut.log(del.get(s)	)	+	Ut.log(delc.get(n	));
		else	if(s.indexOf('-')	>=0	)	return	Ut.log(ins.get(q)	)	+	Ut.log(insc.get(n	));
		else	return	Ut.log(bc.getBasesubFreq(q,	s));
	}
	public void addWhitelistSeq(String token)	{	bar.addWhitelist(	token	);	}
	public int getBarlen()	{	return	barlen;	}
	public Barcode getBarcode()	{	return	bar;	}
	@Override	public void link(Cigartag ctag)
	{
		// IndelC.trans only takes effect on its first call, so a second link leaves the size
		// counts unchanged.
		insc.trans(ctag.getIns());
		delc.trans(ctag.getDel());
	}
}
