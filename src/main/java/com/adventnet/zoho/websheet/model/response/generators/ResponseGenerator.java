package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Base of the response generators: commands feed a generator their data, then generateResponse
 * builds the response from all of it.
 */
public interface ResponseGenerator {

    public Object generateResponse() throws Exception;
}
