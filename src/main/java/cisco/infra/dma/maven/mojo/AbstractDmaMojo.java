/*
 * Base for the mojos, holding the injected project, the underTest and debug flags, and code that
 * opens authenticated Subversion connections. repoUrl picks the development URL when underTest is
 * true and the main URL otherwise. connectToProjectRoot appends the category/subject-area path
 * that Namespaces derives from the groupId, while connectToFixedCategorySpace appends the raw
 * groupId. Both connect methods register the DAV factory, create the repository and attach an
 * authentication manager built from fixed credentials. project must be set before either connect
 * method or the path getters are called.
 */
package cisco.infra.dma.maven.mojo;

import cisco.infra.dma.repo.BadDmaName;
import cisco.infra.dma.repo.Namespaces;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.project.MavenProject;
import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.internal.io.dav.DAVRepositoryFactory;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

public abstract class AbstractDmaMojo extends AbstractMojo {
	
	final static String DMA_COMMIT_NOTIFICATIONS = "dma:commit-notifications";
	/**
	 * DEV_REPO is chosen by repoUrl when underTest is true and REPO otherwise, and callers add "/"
	 * after either one.
	 */
	final static String DEV_REPO = "http://svn-dev.example/svn/repo/";
	final static String REPO = "http://svn.example/svn/main.repo";
	
	/**
     * @parameter default-value="${project}"
     */
	public MavenProject project;
	
	/**
     * Used for diverting users to test repo
     * 
     * @parameter default-value="false"
     */
	protected boolean underTest = false;
	
	
	/**
     * Debug value
     * 
     * @parameter expression="${dma.debug}" default-value="false"
     */
	protected boolean debug = false;
	
	public static void removeTestRepoSpace() {
		System.out.println("Okay");
	}
	
	/**
	 * Clears the SOCKS proxy settings.
	 */
	protected void turnOffProxyHosts() {
		// Both keys remain defined, holding empty strings.
		System.setProperty("socksProxyHost", "");
		System.setProperty("socksProxyPort", "");
	}
	
	/**
	 * Connect to the base subversion repo root for the current project
	 * @throws SVNException 
	 * @throws BadDmaName 
	 */
	protected SVNRepository connectToProjectRoot() throws SVNException, BadDmaName {
		
		getLog().info("Connecting to the repo...");
		getLog().info("UnderTest Value :" + this.underTest);
		
		// Registers SVNKit's http/https protocol support, which SVNRepositoryFactory.create needs
		// before it can handle these URLs.
		DAVRepositoryFactory.setup();
		// A bad groupId throws BadDmaName here, before any repository is created. For a listed
		// category plus ".tools.web", the path is category + "/tools.web", so with underTest false
		// the URL is REPO + "/" + category + "/tools.web".
		SVNURL url = SVNURL.parseURIEncoded(repoUrl() + "/" + getSvnProjectSpaceRootPath());
		SVNRepository repo = SVNRepositoryFactory.create(url);
		getLog().info("Using URL " + url.toDecodedString());
		String userName="svnuser";
		String userPassword="<PASSWORD>";
		// Every project connects with the same user name and password given above.
		ISVNAuthenticationManager authManager =	SVNWCUtil.
			createDefaultAuthenticationManager(userName,userPassword);
		repo.setAuthenticationManager(authManager);
		return repo;
	}
	
	/**
	 * Connect to the base subversion repo for the current project
	 * @throws SVNException
	 */
	protected SVNRepository connectToFixedCategorySpace() throws SVNException {
		
		getLog().info("Connecting to the repo...");
		getLog().info("UnderTest Value :" + this.underTest);
		
		DAVRepositoryFactory.setup();
		// The groupId is used as is, with no validation. Its dots stay inside one path segment, so
		// "a.b.c" becomes the single segment "a.b.c".
		SVNURL url = SVNURL.parseURIEncoded(repoUrl() + "/" + project.getGroupId());
		SVNRepository repo = SVNRepositoryFactory.create(url);
		getLog().info("Using URL " + url.toDecodedString());
		String userName="svnuser";
		String userPassword="<PASSWORD>";
		ISVNAuthenticationManager authManager =	SVNWCUtil.
			createDefaultAuthenticationManager(userName,userPassword);
		repo.setAuthenticationManager(authManager);
		return repo;
	}

	public boolean isUnderTest() {
		return underTest;
	}

	public void setUnderTest(boolean underTest) {
		this.underTest = underTest;
	}

	/**
	 * Reads only underTest, so setUnderTest or field injection must happen before the URL is
	 * built.
	 */
	protected String repoUrl() throws SVNException {
		String result = "";
		if (underTest) {
			result = DEV_REPO;
		}
		else{
			result = REPO;
		}
		
		return result;	
	}

	public MavenProject getProject() {
		return project;
	}

	public void setProject(MavenProject project) {
		this.project = project;
	}
	
	/**
	 * Yields fixed category + "/" + subject area, and throws BadDmaName when the groupId starts
	 * with no listed category.
	 */
	private String getSvnProjectSpaceRootPath() throws BadDmaName {
		return Namespaces.getSvnProjectSpaceRootPath(project);
	}
	
	/**
	 * Same two segments as the root path plus the artifactId as a third, e.g. category +
	 * "/tools.web/" + artifactId.
	 */
	public String getSvnProjectSpacePath() throws BadDmaName {
		return Namespaces.getDmaRepoPathForPom(project);
	}

}
