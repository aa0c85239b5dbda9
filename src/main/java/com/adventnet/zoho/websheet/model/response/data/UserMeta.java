/*
 * Defines a single user metadata flag, USER_META_INFO, with value 1.
 */
package com.adventnet.zoho.websheet.model.response.data;

public interface UserMeta
{
	public static final long USER_META_INFO = 1l;
}
