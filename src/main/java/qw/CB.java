/*
 * Runs a JACUSA call-1 pass in CB indel mode and writes the collected barcode counts. main
 * prepends call-1 and unstranded options to the user's arguments. parseCmd swaps the user's -r
 * result path for a temp file and remembers the real path. A WorkerDispatcher1 built with this
 * model then drives the run. link takes over the Cigartag's barcode map, print writes it, and
 * getOutput supplies the remembered path.
 */
package qw;

import jacusa.VersionInfo;
import jacusa.method.call.CallMethod;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;

import lib.cli.CLI;
import lib.data.global.Cigartag;
import lib.data.global.Indel;
import lib.data.global.Mode;
import lib.util.AbstractMethod;
import lib.util.AbstractTool;

import qw.jacusa.WorkerDispatcher1;
import qw.utils.Ut;

public class	CB	implements IModel
{
	private Barcode bar;
	private String outfile;
	public CB()
	{
		bar=new Barcode();
	}
	@SuppressWarnings("rawtypes")
	public void train(String[] args)
	{
		AbstractTool	tool	=	new	AbstractTool	("java -cp bk.jar:JACUSA_2.jar qw.CB",	new	VersionInfo("nanopore",	"",	new	String[0]),	new	String[0],	Arrays.asList(new	AbstractMethod.AbstractFactory[]	{	new	CallMethod.Factory(	1	)	}	)	)
		{
			@Override	protected	String	getEpilog()	{	return	null;	}
		};
		try
		{	CLI	cli	=	tool.getCLI();	Indel.setMode(	Mode.CB	);
			args=parseCmd(args);
			cli.processArgs(	args	);
			@SuppressWarnings("unchecked")
			CallMethod	cm	=	(CallMethod)cli.getMethodFactory();
			new	WorkerDispatcher1(	cm,	this	).run();
		}
		catch	(IOException	e)	{	e.printStackTrace();	}
	}
	/**keep the -r value as output path and replace it with a temp file; without -r show help*/
	private String[] parseCmd(String[] args) throws IOException
	{
		int i	=	Arrays.asList(args).indexOf("-r");
		if(i	>=	0)
		{
			outfile=args[i+1];
			File tmp	=	File.createTempFile("tmp", ".tmp");
			args[i+1]	=	tmp.getAbsolutePath();
			// The tool's own results go to this throwaway file, which is removed when the JVM
			// exits.
			tmp.deleteOnExit();
			return	args;
		}
		else return	new	String[]{"call-1","-h"};
	}

	public static void	main(String[] args)
	{
		new	CB().train(Ut.addAll(new	String[]{"call-1","-P","UNSTRANDED"},	args));
	}
	@Override	public void link(Cigartag ctag){	bar.trans(ctag.getCB());	}
	@Override	public void print(PrintWriter pw)	{	bar.print(pw);	}
	@Override	public String	getOutput()	{	return	outfile;	}
}
