package com.adventnet.zoho.websheet.model.response.analyzer;

import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;

/**
 * Turns a response into commands, split into three executors: the document-wide part, the part
 * that depends on each user's constraints (e.g. the view port) and the part for one user only.
 */
public interface ResponseAnalyzer {

    CommandExecutor getCommandExecutor();

    CommandExecutor getConstraintCommandExecutor();

    CommandExecutor getUserSpecificCommandExecutor();
}
