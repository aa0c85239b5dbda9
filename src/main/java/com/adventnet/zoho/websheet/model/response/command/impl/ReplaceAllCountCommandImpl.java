/*
 * Wraps the result of a find-and-replace run and hands it to a ReplaceAllCountGenerator when
 * executed. toString gives a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.generators.ReplaceAllCountGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ReplaceAllCountCommandImpl implements Command {
	private int matchAt;
	private int noOfMatches;
	/**
	 * The only state execute uses; it is set by the constructor and passed on without checks, so a
	 * null bean reaches the generator.
	 */
	private FindReplaceResponseBean findReplaceResponseBean;
	
	public ReplaceAllCountCommandImpl(FindReplaceResponseBean findReplaceResponseBean) {
		this.findReplaceResponseBean = findReplaceResponseBean;
	}	
	
	/**
	 * Requires a ReplaceAllCountGenerator; any other generator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ReplaceAllCountGenerator)generator).generateReplaceAllCount(findReplaceResponseBean);
	}
	
	public String toString(){
		return "ReplaceAllCountCommand";
	}
}
