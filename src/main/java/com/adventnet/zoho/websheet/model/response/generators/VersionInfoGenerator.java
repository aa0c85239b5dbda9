package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;

/**
 * Create versionInfo Response
 * 
 *
 */
public interface VersionInfoGenerator extends ResponseGenerator{
	
	/**
	 * Generate version info response
	 * 
	 * @param versionInfoBean
	 */
	public void generateVersionInfo(VersionInfoBean versionInfoBean);
	
	/**
	 * Returns the version info response as an Object. Callers must cast it and handle the checked
	 * Exception.
	 */
	public Object generateResponse() throws Exception;

}
