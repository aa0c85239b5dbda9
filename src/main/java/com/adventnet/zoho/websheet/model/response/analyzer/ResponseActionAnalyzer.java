package com.adventnet.zoho.websheet.model.response.analyzer;

import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;

/** Interface for analyzers returning commands based on the action type of the
 * request.
 *
 *
 */
public interface ResponseActionAnalyzer extends ResponseAnalyzer {

    /** Returns the command executor with the response for the current request
     *
     * @return the command executor
     */
    @Override
    CommandExecutor getCommandExecutor();

    /** Returns the command executor with the constrained response for the current request
     *
     * @return the command executor
     */
    @Override
    CommandExecutor getConstraintCommandExecutor();

    /** Returns the command executor with the user specific response for the current request
     *
     * @return the command executor
     */
    @Override
    CommandExecutor getUserSpecificCommandExecutor();

    /** Returns true if the analyzed response is a single response.
     *
     * @return true if the response is a single response else false
     */
    @Deprecated
    boolean isSingleResponse();

    /** Returns true if the commands in the command executor can differ for different users
     *
     * @return true if the presence of the command is based on permissions else false
     */
    boolean isUserSpecifiResponse();
}
