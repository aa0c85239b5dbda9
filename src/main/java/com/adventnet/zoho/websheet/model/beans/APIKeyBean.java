/*
 * Declares storage operations for API key profiles, API keys, per-user secret keys and user
 * registration. Every method may throw Exception, and timestamps are passed as strings.
 */
package com.adventnet.zoho.websheet.model.beans;

public interface APIKeyBean {

    /**
     * Returns a Long id, the same type that deleteAPIKeyProfile and addAPIKey take.
     */
    Long addAPIKeyProfile(String description, String createdAt, Integer type, String createdBy, String expiredAt) throws Exception;

    void deleteAPIKeyProfile(Long id) throws Exception;

    void addAPIKey(Long profileId, String apiKey, boolean active) throws Exception;

    void addSecretKey(String userId, String secretKey) throws Exception;

    boolean isAPIKeyValid(String apiKey) throws Exception;

    boolean checkSecretKey(String userId, String secretKey) throws Exception;

    String registerUser(String name, String emailId, Integer apiLimit, String password, String createdAt) throws Exception;

}
