package cisco.infra.dma.repo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.maven.model.Parent;
import org.apache.maven.project.MavenProject;

/**
 * A place for base names and their associated rules.<p> 
 * 
 * The top level prefixes here restrict groupIds. These top
 * level prefixes are considered "fixed categories".<p>
 * 
 * The file path convention is:<p>
 * <p>
 * fixed category /subject area/project space
 * <p>
 * 
 * The project space is the artifactId.<p>
 */
public class Namespaces implements IRepoSpaceNames{
	
	private static StringBuffer description;

	/**
	 * Exact match only. getFixedCategory also accepts a groupId that starts with an entry and a dot.
	 */
	public static boolean isFixedCategoryValid(String name) {
		if (name == null || name.equals("")) {
			return false;
		}
		for(int i = 0 ; i < names.length ; i ++) {
			if (name.equals(names[i])) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * The rules are no dash, no uppercase, no space, and only ASCII letters and digits once dots
	 * are removed. "foo.bar2" passes, "Foo" fails, and "." fails because nothing is left.
	 */
	public static boolean isProjectSpaceValid(String artifactId) {
		if (artifactId == null || artifactId.equals("")) {
			return false;
		}
		if (artifactId.contains("-")) {
			return false;
		}
		if (!artifactId.equals(artifactId.toLowerCase())) {
			return false;
		}
		
		if(artifactId.contains(" ")) {
			return false;		
		}
		
		if (!artifactId.replace(".", "").matches("\\p{Alnum}+")) {
				return false;
		}
		return true;		
	}
	
	/**
	 * Get the fixed category for the passed in groupId
	 * @param category
	 * @throws BadDmaName 
	 */
	public static String getFixedCategory(String category) throws BadDmaName {
		if (category == null || category.equals("")) {
			throw new BadDmaName();
		}
		for(int i = 0 ; i < names.length ; i ++) {
			if (category.equals(names[i]) || category.startsWith(names[i] + ".")) {
				return names[i];
			}
		}
		throw new BadDmaName();
	}
	
	public static String getSubjectArea(String groupId) throws BadDmaName {
		String fixed = getFixedCategory(groupId);
		if (fixed == null || "".equals(fixed)) {
			return null;
		}
		// Both "." are regex wildcards. The trailing one consumes the single character after the
		// prefix, the separating dot. So "X.a.b" gives "a.b", with inner dots kept.
		Pattern p = Pattern.compile("^" + fixed + ".");
		Matcher m = p.matcher(groupId);
		String subjectArea = m.replaceFirst("");
		
		// If the groupId equals the category, the pattern needs one more character and does not
		// match. The unchanged groupId then equals fixed and is mapped to "".
		if (subjectArea.equals(fixed)) {
			subjectArea = "";
		}
		
		return subjectArea;
	}
	
	/**
	 * Return the internal form of the project space name for this artifact
	 **/
	public static String getProjectSpace(String artifactId) {
		
		return artifactId;
	}
	
	/**
	 * Return the path in the DMA artifact repository for the [pom|jar|war|..]
	 * 
	 * @param project
	 * @throws BadDmaName
	 */
	public static String getDmaRepoPathForPom(MavenProject project) throws BadDmaName {
		String fixed = getFixedCategory(project.getGroupId());
		String subjectArea = getSubjectArea(project.getGroupId());
		String projectSpace = getProjectSpace(project.getArtifactId());
		// For groupId "X.tools" and artifactId "foo" this gives "X/tools/foo". An empty subject
		// area gives "X//foo".
		return fixed + "/" + subjectArea + "/" + projectSpace;
	}
	
	/**
	 * Returns the root of the project space in the repo
	 * @param project
	 * @throws BadDmaName
	 */
	public static String getSvnProjectSpaceRootPath(MavenProject project) throws BadDmaName {
		String fixed = getFixedCategory(project.getGroupId());
		String subjectArea = getSubjectArea(project.getGroupId());
		return fixed + "/" + subjectArea;
	}
	
	/**
	 * Return the source control URL for the given parent.
	 */
	public static String getDmaRepoUrlForProject(Parent parent) throws BadDmaName {
		String fixed = getFixedCategory(parent.getGroupId());
		String subjectArea = getSubjectArea(parent.getGroupId());
		String projectSpace = getProjectSpace(parent.getArtifactId());
		// The host is fixed here and ignores underTest.
		return SVN_URL_PROD + "/" + fixed + "/" + subjectArea + "/" + projectSpace;
	}
	
	public static String getDescriptionOfNamingConvention() { 
		// Built on the first call and reused afterwards.
		if (description == null) {
			description = new StringBuffer();
			loadDescription();
		}
		return description.toString();
	}

	private static void loadDescription() {
		
		description.append("Valid Names for GroupIds and Fixed Categories:\n");
		for(int i = 0 ; i < names.length ; i ++) {
			
			description.append("\t" + names[i] + "\n");
		}
		description.append("\n Valid Names for Projects:\n");
		description.append("\t Format symbol[.symbol]* \n");
		description.append("\t Where symbol is alphanumeric text excluding numbers \n");
		description.append("\t Examples: \n");
		description.append("\n");
		description.append("\t dft.request.webapp \n");
		description.append("\t foo \n");
		description.append("\t foo.bar.baz \n");
		
	}
	
	
	
}
