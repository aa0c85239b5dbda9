/*
 * Contract for a response part that writes its own output through the ResponseGenerator passed to
 * execute, and labels itself with toString.
 */
package com.adventnet.zoho.websheet.model.response.command;

import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public interface Command {
	void execute(ResponseGenerator generator);

	public String toString();
}
