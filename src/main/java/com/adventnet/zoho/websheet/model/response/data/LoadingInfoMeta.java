/*
 * Distinct powers of two, so they combine into one long mask with bitwise OR and are tested with
 * AND; for example 1 | 8 = 9.
 */
package com.adventnet.zoho.websheet.model.response.data;

public interface LoadingInfoMeta
{
    public static final long CSRF_INFO = 1;
    public static final long DOC_CONTEXT_INFO = 2;
    public static final long BUILD_VERSION = 4;
    public static final long USER_INFO = 8;
    public static final long REBRAND_INFO = 16;
}
