/*
 * MojoExecutionException raised for names outside the naming rules. errorMessage joins the
 * naming-convention text from Namespaces with a bug-report address. The no-argument constructor
 * uses it as the message, and toString appends it after the source and message.
 */
package cisco.infra.dma.repo;

import org.apache.maven.plugin.MojoExecutionException;

public class BadDmaName extends MojoExecutionException {
	private static final String BUG_URL = "http://tracker.example/jira/secure/IssueNavigator.jspa?reset=true&&pid=11710&resolution=-1&component=15778&sorter/field=priority&sorter/order=DESC";

	private static final long serialVersionUID = -5048199845517942445L;

	/**
	 * @param source
	 * @param shortMessage
	 * @param longMessage
	 */
	public BadDmaName(Object source, String shortMessage, String longMessage) {
		super(source, shortMessage, longMessage);
	}

	public BadDmaName() {
		super(errorMessage());
	}

	/**
	 * @param message
	 */
	public BadDmaName(String message) {
		super(message);
	}
	
	public static String errorMessage() {
		return Namespaces.getDescriptionOfNamingConvention() + "\n\n Bugs can be submitted to : \n" + BUG_URL + "\n ";
	}
	
	public String toString() {
		return source + " : " + this.getMessage() + 
			" : " + errorMessage();
		
	}
	
	

}
