/*
 * Wraps one ErrorBean and passes it to an ErrorResponseGenerator when executed, and toString gives
 * a fixed label.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ErrorBean;
import com.adventnet.zoho.websheet.model.response.generators.ErrorResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ErrorCommandImpl implements Command{
	/**
	 * Set only by the constructor; a null bean reaches the generator as null.
	 */
	ErrorBean errorBean;

	public ErrorCommandImpl(ErrorBean errorBean) {
		this.errorBean = errorBean;
	}

	/**
	 * Requires an ErrorResponseGenerator; any other generator fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ErrorResponseGenerator)generator).generateErrorResponse(errorBean);
	}

	public String toString(){
		return "ErrorCommand";
	}

}
