package qw;

import java.io.PrintWriter;

import lib.data.global.Cigartag;

/**
 * Interface for substitution model training using JACUSA_2 architecture
 * First column of Base substitution,Ins,Del block: reference; Insertion/Deletion: fixed length 8 bases.
 * */
public	interface IModel
{
	public	final	int	INDELEN=8;
	public	final	int	MAXINDELEN=16;
	public	final	char[]	NUC={'A','C','G','T'};
	enum BLOCK
	{
		BASESUB,	INS,	DEL,	INSIZE,	DELSIZE,	BARCODE;
	}
	void print(PrintWriter pw);
	String getOutput();
	public void link(Cigartag ctag);
}
