package com.adventnet.zoho.websheet.model.response.commandexecutor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps commands in the order they are added and runs them all, in that order, on a generator.
 */
public class CommandExecutorImpl implements CommandExecutor {

    private final List<Command> commands = new ArrayList<Command>();

    @Override
    public void add(Command command) {
        commands.add(command);
    }

    @Override
    public void remove(Command command) {
        commands.remove(command);
    }

    @Override
    public void execute(ResponseGenerator responseGen) {
        for (Command command : commands) {
            command.execute(responseGen);
        }
    }
}
