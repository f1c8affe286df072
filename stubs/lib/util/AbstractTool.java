package lib.util;

import java.util.List;

import jacusa.VersionInfo;

import lib.cli.CLI;

/**
 * Stand-in for JACUSA2 (stubs/): a command-line tool with its methods.
 */
public abstract class AbstractTool {

	private final String name;
	private final List<AbstractMethod.AbstractFactory> factories;

	public AbstractTool(String name, VersionInfo versionInfo, String[] args, List<AbstractMethod.AbstractFactory> factories) {
		this.name = name;
		this.factories = factories;
	}

	public CLI getCLI() {
		return new CLI(name, factories, getEpilog());
	}

	/**
	 * Text shown below the usage
	 */
	protected abstract String getEpilog();
}
