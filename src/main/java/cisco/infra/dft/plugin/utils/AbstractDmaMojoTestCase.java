/*
 * Base for mojo unit tests. It creates an AbstractDmaMojo subclass by reflection and, given a pom,
 * parses it into a MavenProject and injects that with underTest set to true, so the mojo chooses
 * the development repository URL. setUp points user.dir into target/test/tmp and tearDown writes
 * the saved value back, so the two must run as a pair.
 */
package cisco.infra.dft.plugin.utils;

import cisco.infra.dma.maven.mojo.AbstractDmaMojo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;

import org.apache.maven.model.Model;
import org.apache.maven.model.io.xpp3.MavenXpp3Reader;
import org.apache.maven.plugin.testing.AbstractMojoTestCase;
import org.apache.maven.project.MavenProject;
import org.codehaus.plexus.util.IOUtil;

public abstract class AbstractDmaMojoTestCase extends AbstractMojoTestCase {

	/**
	 * Resolved once against getBasedir() when the class loads.
	 */
	public static final File SIMPLE_POM = new File(getBasedir(), "test/resources/unit/pom.xml");
	
	/**
	 * Holds user.dir as read in setUp, so tearDown can restore it.
	 */
	private String userDir;
	
	@Override
	public void setUp() throws Exception {
		super.setUp();
		userDir = System.getProperty("user.dir");
		// This changes a JVM-wide property. Until tearDown restores it, code that reads user.dir sees
		// the old value with /target/test/tmp appended.
		System.setProperty("user.dir", userDir + "/target/test/tmp");
	}



	@Override
	public void tearDown() throws Exception {
		super.tearDown();
		System.setProperty("user.dir", userDir);
	}



	public AbstractDmaMojo getMojo(File pomFile, final Class clazz) {
		AbstractDmaMojo mojoUnderTest = null;
		try {
			// Needs a public no-argument constructor. Any failure ends the test through fail,
			// which throws, so a null mojo never reaches the code below.
			mojoUnderTest = (AbstractDmaMojo) clazz.newInstance();
		}
		catch (Exception e) {
			e.printStackTrace();
			fail("Could not instantiate " + clazz.getName());
			
		}
		// With no pom the mojo gets no project and keeps underTest at its default of false.
		if (pomFile == null) {
			return mojoUnderTest;
		}
		MavenProject project = createMavenProject(pomFile);
		assertNotNull(project);
		try {
			// Fields are written by name through reflection, so renaming project or underTest in
			// AbstractDmaMojo breaks these calls.
			this.setVariableValueToObject(mojoUnderTest, "project", project);
			this.setVariableValueToObject(mojoUnderTest, "underTest", Boolean.TRUE);
		} 
		catch (IllegalAccessException e) {
			fail("Could not initialize the Mojo");
		}
		return mojoUnderTest;
	}



	/**
	 * Reads and parses the pom with MavenXpp3Reader. A missing or malformed file fails the test,
	 * and the reader is closed in finally either way.
	 */
	public MavenProject createMavenProject(File pomFile) {
		FileReader reader = null;
		try {
			reader = new FileReader(pomFile);		
		} catch (FileNotFoundException e) {
			fail("Could not read test pom :" + pomFile.getAbsolutePath());
		}
		MavenXpp3Reader modelReader = new MavenXpp3Reader();
		Model model = null;
		try {
			model = modelReader.read(reader);
		} catch (Exception e) {
			fail("Could not parse pom : "  + pomFile.getAbsolutePath());		
		} finally {
			IOUtil.close(reader);
		}
		return new MavenProject(model);
	}
	
	protected AbstractDmaMojo getMojo(Class clazz) {
		return getMojo(null, clazz);
	}

}
