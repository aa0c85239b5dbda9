package com.adventnet.zoho.websheet.model.response.creator;

/**
 * Builds the final response from what the generators collected in their holder.
 */
public interface ResponseCreator {

    Object getCreatedResponse();
}
