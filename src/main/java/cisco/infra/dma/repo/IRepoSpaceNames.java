package cisco.infra.dma.repo;

/**
 * Rules
 * - group id must start with one of the contained strings below
 */
public interface IRepoSpaceNames {
	public static final String SVN_URL_PROD  = "http://releng.example/svn/main.repo" ;
	public static final String SVN_URL_TEST  = "http://releng-test.example/svn/main.repo";
	
	public static final String CISCO_INFRA = "cisco.infra";
	public static final String CISCO_CA = "cisco.ca";
	public static final String CISCO_LAB = "cisco.lab";
	public static final String CISCO_HR = "cisco.hr";
		
	
	
	/**
	 * getFixedCategory returns the first entry that is a prefix of the groupId. Order therefore
	 * matters if one entry ever becomes a prefix of another.
	 */
	public static final String[] names = {
			CISCO_INFRA,
			CISCO_CA,
			CISCO_LAB,
			CISCO_HR,
	};

}
