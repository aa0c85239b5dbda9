/*
 * Declares a component that collects Command objects through add and remove and runs them against
 * a ResponseGenerator in execute.
 */
package com.adventnet.zoho.websheet.model.response.commandexecutor;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public interface CommandExecutor {
	
	public void add(Command command);
	public void remove(Command command);
	public void execute(ResponseGenerator responseGen);
}
