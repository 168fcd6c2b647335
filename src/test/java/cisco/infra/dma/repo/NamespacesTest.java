/*
 * Exercises Namespaces rules: validating project space and fixed category names, mapping group and
 * artifact ids to repo paths and URLs, and the text that BadDmaName builds from
 * IRepoSpaceNames.names.
 */
package cisco.infra.dma.repo;

import junit.framework.TestCase;

import org.apache.maven.model.Model;
import org.apache.maven.model.Parent;
import org.apache.maven.project.MavenProject;

public class NamespacesTest extends TestCase {

	/**
	 * Only the group id and artifact id are set, which is enough for the path rules.
	 */
	private static MavenProject project(String groupId, String artifactId) {
		Model model = new Model();
		model.setGroupId(groupId);
		model.setArtifactId(artifactId);
		return new MavenProject(model);
	}

	public void testProjectSpaceRules() {
		// Lowercase letters, digits and dots pass, while a hyphen, an uppercase letter, a space,
		// an underscore, a lone dot and the empty string fail.
		assertTrue(Namespaces.isProjectSpaceValid("foo.bar2"));
		assertFalse(Namespaces.isProjectSpaceValid("foo-bar"));
		assertFalse(Namespaces.isProjectSpaceValid("Foo"));
		assertFalse(Namespaces.isProjectSpaceValid("foo bar"));
		assertFalse(Namespaces.isProjectSpaceValid("foo_bar"));
		assertFalse(Namespaces.isProjectSpaceValid("."));
		assertFalse(Namespaces.isProjectSpaceValid(""));
	}

	public void testFixedCategoryIsExactMatch() {
		assertTrue(Namespaces.isFixedCategoryValid("cisco.lab"));
		assertFalse(Namespaces.isFixedCategoryValid("cisco.lab.tools"));
		// Null yields false rather than an exception.
		assertFalse(Namespaces.isFixedCategoryValid(null));
	}

	public void testRepoPaths() throws BadDmaName {
		MavenProject tools = project("cisco.infra.tools.web", "foo");
		// The category cisco.infra becomes the first segment, then the rest of the group id
		// (tools.web), then the artifact id; the root path omits the artifact id.
		assertEquals("cisco.infra/tools.web/foo", Namespaces.getDmaRepoPathForPom(tools));
		assertEquals("cisco.infra/tools.web", Namespaces.getSvnProjectSpaceRootPath(tools));
		// A group id equal to its category leaves an empty middle segment, hence the double slash.
		assertEquals("cisco.hr//foo", Namespaces.getDmaRepoPathForPom(project("cisco.hr", "foo")));
		// cisco.infrastructure shares the text cisco.infra but is still rejected.
		for (String groupId : new String[] {"org.other", "cisco.infrastructure"}) {
			try {
				Namespaces.getDmaRepoPathForPom(project(groupId, "foo"));
				fail(groupId + " is outside the fixed categories and must throw");
			} catch (BadDmaName expected) {
			}
		}
	}

	public void testParentUrl() throws BadDmaName {
		Parent parent = new Parent();
		parent.setGroupId("cisco.ca.build");
		parent.setArtifactId("base");
		assertEquals("http://releng.example/svn/main.repo/cisco.ca/build/base",
				Namespaces.getDmaRepoUrlForProject(parent));
	}

	public void testBadNameReport() {
		BadDmaName bad = new BadDmaName();
		// The default message lists each name on its own tab-indented line.
		for (String name : IRepoSpaceNames.names) {
			assertTrue(bad.getMessage().contains("\t" + name + "\n"));
		}
		assertTrue(bad.getMessage().contains("Bugs can be submitted"));
		// With three arguments, toString gives the file, then the short text, then the list of
		// valid names.
		String text = new BadDmaName("pom.xml", "short", "long").toString();
		assertTrue(text.startsWith("pom.xml : short : Valid Names"));
	}
}
