package com.adventnet.zoho.websheet.model.response.commandExtractor;

import com.adventnet.zoho.websheet.model.response.command.Command;

/**
 * Reads an action's response JSON and yields the commands that put its parts into a response.
 */
public interface CommandExtractor extends Iterable<Command> {
}
