package lib.cli;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import lib.util.AbstractMethod;

/**
 * Stand-in for JACUSA2 (stubs/): reads "METHOD -r RESULT [-P LIBRARY_TYPE] [-h] BAM".
 * The library type is taken and not used: the stand-in computes no calls.
 * With -h, a missing -r or file, or an unknown option it prints the usage and exits.
 */
public class CLI {

	private final String name;
	private final List<AbstractMethod.AbstractFactory> factories;
	private final String epilog;
	private AbstractMethod method;

	public CLI(String name, List<AbstractMethod.AbstractFactory> factories, String epilog) {
		this.name = name;
		this.factories = factories;
		this.epilog = epilog;
	}

	public void processArgs(String[] args) {
		AbstractMethod.AbstractFactory factory = null;
		for(AbstractMethod.AbstractFactory f : factories)
			if(args.length > 0 && f.getName().equals(args[0])) factory = f;
		if(factory == null) {
			System.err.println("Unknown method, use one of: " + factories.stream().map(AbstractMethod.AbstractFactory::getName).toList());
			System.exit(1);
		}
		Options options = new Options();
		options.addOption("r", true, "result file (required)");
		options.addOption("P", true, "library type: UNSTRANDED");
		options.addOption("h", false, "print this help");
		boolean help = false;
		try {
			CommandLine cmd = new DefaultParser().parse(options, Arrays.copyOfRange(args, 1, args.length));
			help = cmd.hasOption('h');
			if(!help && cmd.hasOption('r') && cmd.getArgs().length == 1) {
				method = factory.createMethod();
				method.setInput(cmd.getArgs()[0]);
				return;
			}
		} catch (ParseException e) {
			System.err.println(e.getMessage());
		}
		new HelpFormatter().printHelp(name + " " + factory.getName() + " [OPTIONS] BAM", null, options, epilog);
		System.exit(help ? 0 : 1);
	}

	public AbstractMethod getMethodFactory() {
		return method;
	}
}
