/*
 * Checks how ConnectMojo turns SIMPLE_POM into a project space path and repository URLs, and that
 * execute clears proxy settings before it rejects a group id outside the fixed categories.
 */
package cisco.infra.dma.maven.mojo;

import cisco.infra.dft.plugin.utils.AbstractDmaMojoTestCase;
import cisco.infra.dma.repo.BadDmaName;

public class ConnectMojoTest extends AbstractDmaMojoTestCase {

	public void testConnectionsUnderTest() throws Exception {
		AbstractDmaMojo mojo = getMojo(SIMPLE_POM, ConnectMojo.class);
		assertEquals("cisco.infra/tools/foo", mojo.getSvnProjectSpacePath());
		// The project root drops the artifact id, while the fixed category space joins category
		// and subgroup with a dot instead of a slash.
		assertEquals("http://svn-dev.example/svn/repo/cisco.infra/tools",
				mojo.connectToProjectRoot().getLocation().toString());
		assertEquals("http://svn-dev.example/svn/repo/cisco.infra.tools",
				mojo.connectToFixedCategorySpace().getLocation().toString());
	}

	public void testMainRepo() throws Exception {
		AbstractDmaMojo mojo = getMojo(ConnectMojo.class);
		// When the mojo is built from the class alone and the project is set afterwards, it
		// resolves against the main.repo URL.
		mojo.setProject(createMavenProject(SIMPLE_POM));
		assertEquals("http://svn.example/svn/main.repo/cisco.infra/tools",
				mojo.connectToProjectRoot().getLocation().toString());
	}

	public void testExecuteRejectsBadGroupIdBeforeConnecting() throws Exception {
		AbstractDmaMojo mojo = getMojo(ConnectMojo.class);
		mojo.setProject(createMavenProject(SIMPLE_POM));
		mojo.getProject().setGroupId("org.other");
		// The proxy is set so that the empty value asserted below shows execute cleared it before
		// the naming check threw.
		System.setProperty("socksProxyHost", "proxy.example");
		try {
			mojo.execute();
			fail("execute must throw BadDmaName");
		} catch (BadDmaName expected) {
		}
		assertEquals("", System.getProperty("socksProxyHost"));
	}
}
