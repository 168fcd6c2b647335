package cisco.infra.dma.maven.mojo;

import org.apache.maven.plugin.MojoExecutionException;
import org.tmatesoft.svn.core.SVNException;

/**
 * Resolves the project space of the current project and connects to its root in the repository.
 * A BadDmaName fails the build with the naming convention before any connection is made.
 * 
 * @goal connect
 */
public class ConnectMojo extends AbstractDmaMojo {

	public void execute() throws MojoExecutionException {
		turnOffProxyHosts();
		getLog().info("Project space " + getSvnProjectSpacePath());
		try {
			connectToProjectRoot().testConnection();
		}
		catch (SVNException e) {
			throw new MojoExecutionException("Could not connect to the repo", e);
		}
	}

}
