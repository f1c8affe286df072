package qw;

import java.io.PrintWriter;

/**
 * A lighter interface visa data object of JACUSA so that we only need counts.
 * **/
public	interface IBlock
{
	void print(PrintWriter pw);
}
