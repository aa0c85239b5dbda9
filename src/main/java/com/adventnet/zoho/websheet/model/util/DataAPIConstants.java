/*
 * Defines shared string constants: request method names, short keys for access tokens, results,
 * messages and errors, and the status words "success" and "failure", so that callers build and
 * read the same maps.
 */
package com.adventnet.zoho.websheet.model.util;

public class DataAPIConstants {

    public static final String GET = "get";

    public static final String POST = "post";

    public static final String ACCESS_TOKEN = "at";

    public static final String ACCESS_TOKEN_VALIDITY = "at_val";

    public static final String EXPECTED = "expc";

    public static final String FALIURE = "failure";

    public static final String SUCCESS = "success";

    public static final String CODE = "code";

    /**
     * This is a full HTTP header name, unlike the abbreviated keys around it.
     */
    public static final String HEADER_ALLOW = "Allow";

    public static final String RESPONSE_BODY = "rb";

    public static final String ERROR_CODE = "error_code";

    public static final String TIME_TO_LIVE = "ttl";

    public static final String MESSAGE = "msg";

    public static final String METHOD = "mtd";

    public static final String ERROR = "err";

    public static final String RESPONSE_STATUS = "rs";

    public static final String ARGUMENT = "arg";

    public static final String ERROR_MESSAGE = "error_message";

}
