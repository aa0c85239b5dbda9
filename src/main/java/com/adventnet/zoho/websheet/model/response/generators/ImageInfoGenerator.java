/*
 * Response generator contract fed a list of ImageBean entries.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ImageBean;

import java.util.List;

/**
 * To Populate List<ImageBean> details
 *
 *
 */
public interface ImageInfoGenerator extends ResponseGenerator{

	public void generateImageInfo(List<ImageBean> imageInfo);
	
	/**
	 * The result is an untyped Object, and the method may throw Exception.
	 */
	public Object generateResponse() throws Exception;

}
