/*
 * Holds one user's identifiers, group list and permission type as a plain data object.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.UserProfile;

import java.util.List;

public class UserInfo
{
	private String zuid;

	private List userGroups;

	private UserProfile.PermissionType permissionType;

	private String utid;

	/**
	 * Leaves every field null. utid has no setter, so only the four-argument constructor sets it.
	 */
	public UserInfo()
	{

	}

	public UserProfile.PermissionType getPermissionType()
	{
		return permissionType;
	}

	public List getUserGroups()
	{
		return userGroups;
	}

	public String getUtid() {
		return utid;
	}

	public String getZuid()
	{
		return zuid;
	}

	public void setPermissionType(UserProfile.PermissionType permissionType)
	{
		this.permissionType = permissionType;
	}

	public void setUserGroups(List userGroups)
	{
		this.userGroups = userGroups;
	}

	public void setZuid(String zuid)
	{
		this.zuid = zuid;
	}

	public UserInfo(String zuid, List userGroups, UserProfile.PermissionType permissionType,String utid)
	{
		this.userGroups = userGroups;
		this.zuid = zuid;
		this.permissionType = permissionType;
		this.utid = utid;
	}
}
