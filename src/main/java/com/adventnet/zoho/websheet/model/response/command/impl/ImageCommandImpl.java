/*
 * Holds a list of image beans and hands it to an ImageInfoGenerator when executed, and toString
 * gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.generators.ImageInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

public class ImageCommandImpl implements Command{

	/**
	 * The empty starting list is replaced by the constructor argument, so the field may end up
	 * null.
	 */
	private List<ImageBean> imageBeans=new ArrayList<ImageBean>();
	private String operationType="";
	public ImageCommandImpl(List<ImageBean> imageBeans) {
		this.imageBeans = imageBeans;
	}

	/**
	 * Requires an ImageInfoGenerator; any other ResponseGenerator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ImageInfoGenerator)generator).generateImageInfo(imageBeans);
	}

	@Override
	public String toString() {
		return "ImageCommand";
	}
}
