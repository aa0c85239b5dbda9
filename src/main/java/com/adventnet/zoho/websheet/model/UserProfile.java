/*
 * Holds one user's identity, overall permission and access type, along with two collections. The
 * first is a map of open tabs keyed by tab key, each a TabInfo with an optional raw session id and
 * a tab type. The second is an optional list of per-sheet permissions. The constructor copies
 * identity from a UserProfileEntity obtained through getEntity and starts with an empty tab map.
 * The sheet list stays null until the first addSheetProfile call. Tabs are added, looked up,
 * re-keyed and removed by key or by session id, and session ids are gathered by scanning every
 * tab.
 */
package com.adventnet.zoho.websheet.model;

import android.annotation.TargetApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

public class UserProfile
{
	// For a userName, there could be multiple active tabs, with each
	// tab having a unique tabKey. At any time, the client will have a
	// map of all the active tabs, with each of those being identified
	// by its respective tabKey.
	private Map<String, TabInfo> tabInfoMap = null;

	private String zUserId;
	private String userName;
	private String fullName;
	private String emailId;
	private String accId;
	private PermissionType permissionType;
	/**
	 * Null until the first addSheetProfile call; while null, readers return null or NONE and
	 * isSheetBasedShare reports false.
	 */
	private List<SheetProfile> sheetProfileList = null;
	/**
	 * Non-static, so each instance belongs to an enclosing UserProfile; its fields are
	 * package-visible and read directly by the lookups below.
	 */
	public class SheetProfile
	{
		Long sheetId;
		String sheetName;
		PermissionType permissionType;

		public SheetProfile( Long sheetId, String sheetName, PermissionType permissionType )
		{
			this.sheetId = sheetId;
			this.sheetName = sheetName;
			this.permissionType = permissionType;
		}
	}

	// AccessType used for identifying the access type of a particular user.
	public enum AccessType
	{
		AUTH,
		PUBLIC_ORG,
		PUBLIC_EXTERNAL,
		REMOTE,
		AUTH_REMOTE
	};

	private AccessType accessType;
	private int remoteMode;

	/**
	 * Short codes, one per AccessType constant in the same order; nothing in this class converts
	 * between a code and the enum.
	 */
	public static final String ACCESS_TYPE_AUTH = "a";
	public static final String ACCESS_TYPE_PUBLIC_ORG = "o";
	public static final String ACCESS_TYPE_PUBLIC_EXTERNAL = "e";
	public static final String ACCESS_TYPE_REMOTE = "r";
	public static final String ACCESS_TYPE_AUTH_REMOTE = "ar";

	/**
	 * Constants run from no access to the widest grant; NONE is also the fallback when a sheet
	 * lookup finds no match.
	 */
	public enum PermissionType
	{
		NONE,
		READ,
		READ_COMMENT,
		READ_WRITE ,
		READ_WRITE_SAVE,
		READ_WRITE_SAVE_SHARE,
		READ_WRITE_SAVE_SHARE_DELETE
	}

	public static class UserProfileEntity
	{
		public String zUID;
		public String userStateId;
		public String handBackId;
		public String userName;
		public String emailId;
		public String fullName;
		public String accId;
		public PermissionType permissionType;
		public AccessType accessType;
		public int remoteMode;
	}

	public static final Logger LOGGER = Logger.getLogger(UserProfile.class.getName());

	/**
	 * Dereferences the entity for every field, so a null entity throws NullPointerException.
	 */
	public UserProfile( UserProfileEntity entity )
	{
		this.zUserId = entity.zUID;
		this.userName = entity.userName;
		this.fullName = entity.fullName;
		this.emailId = entity.emailId;
		this.accId = entity.accId;
		this.permissionType = entity.permissionType;
		this.accessType = entity.accessType;
		this.tabInfoMap = new HashMap<String, TabInfo>();
		this.remoteMode = entity.remoteMode;
	}

	public static UserProfileEntity getEntity(){
		return new UserProfileEntity();
	}


	/**
	 * Static helpers used as stream filters and actions; the public wrappers at the end forward to
	 * them unchanged.
	 */
	private static boolean privateHasWmsRawSessionId( TabInfo entity ){
		return entity.getWmsRSID() != null;
	}
	private static void privateAppendWmsRawSessionId( List<String> list, TabInfo entity ){
		list.add( entity.getWmsRSID() );
	}
	private static boolean privateHasWmsRawSessionIdOfType( TabInfo.TabType tabType, TabInfo entity ) {
		return entity.getWmsRSID() != null && tabType.equals( entity.getTabType() );
	}
	private static void privateCollectWmsRawSessionId( List<String> list, TabInfo entity ){
		list.add(  entity.getWmsRSID() );
	}
	private static boolean privateMatchesWmsRawSessionId( String sessionId, TabInfo entity ){
		return sessionId.equals( entity.getWmsRSID() );
	}

	/**
	 * Keeps the first TabInfo for a key: a repeat call with the same key leaves the existing entry
	 * and its session id untouched and returns false.
	 */
	public boolean addNewTabInfo(String tabKey, String wmsRawSessionId, TabInfo.TabType tabType )
	{
		// Try to add if the tabKey does not exists.
		// Otherwise, return false.
		if ( ! tabInfoMap.containsKey(tabKey)) {			
			tabInfoMap.put( tabKey, new TabInfo( wmsRawSessionId, tabType ) );
			return true;
		}
		return false;
	}

	public void addSheetProfile(Long sheetId, String sheetName, PermissionType permission)
	{
		if( sheetProfileList == null )
		{
			sheetProfileList = new ArrayList<>();
		}
		sheetProfileList.add(new SheetProfile(sheetId, sheetName, permission));
	}

	@TargetApi(24) public void cleanUndoRedoManager( String tabName )
	{
	}

	public void closeAllTabs( String name ) {
		closeAllTabs();
	}

	public void closeAllTabs()
	{
		this.tabInfoMap.clear();
	}

	/**
	 * Checking containsKey first makes the result report whether the key existed, even if it
	 * mapped to null.
	 */
	public boolean closeTab( String tabKey, String name )
	{
		if ( tabInfoMap.containsKey( tabKey ) ) {
			tabInfoMap.remove( tabKey );
			return true;
		}
		return false;
	}

	/**
	 * Removes only the first tab, in HashMap iteration order, whose session id equals the
	 * argument; tabs with a null id are skipped, and removing through the iterator avoids
	 * ConcurrentModificationException.
	 */
	public void closeTabUsingRSID( String wmsRawSessionId, String name )
	{
		Iterator<Map.Entry<String, TabInfo>> iterator = tabInfoMap.entrySet().iterator();
		while ( iterator.hasNext() ) {
			TabInfo entity = iterator.next().getValue();
			String entityId = entity.getWmsRSID();
			if ( entityId != null && entityId.equals( wmsRawSessionId ) ) {
				iterator.remove();
				break;
			}
		}
	}

	/**
	 * Identity equality; hashCode depends only on zUserId, so identical objects always hash alike.
	 */
	@Override public boolean equals( Object obj )
	{
		return this == obj;
	}

	public String getAccId()
	{
		return this.accId;
	}

	public AccessType getAccessType()
	{
		return this.accessType;
	}

	/**
	 * Collects sheet ids in the order profiles were added; returns null rather than an empty list
	 * when no profile was ever added.
	 */
	public List<Long> getAssociatedSheetNamesList()
	{
		if ( sheetProfileList != null ) {
			ArrayList<Long> sheetIdsList = new ArrayList<Long>();
			for( SheetProfile sheetProfile : sheetProfileList )
			{
				sheetIdsList.add( sheetProfile.sheetId );
			}
			return sheetIdsList;
		}
		return null;
	}

	public String getEmailId()
	{
		return emailId;
	}

	public String getFullName()
	{
		return this.fullName;
	}

	public PermissionType getPermissionType()
	{

		return this.permissionType;
	}

	public int getRemoteMode()
	{
		return remoteMode;
	}

	/**
	 * The first profile whose name matches wins. Example: adding (1,"A",READ) and then
	 * (2,"A",READ_WRITE) makes "A" give READ.
	 */
	public PermissionType getSheetAccessType( String sheetName )
	{
		if ( sheetProfileList != null ) {
			for ( SheetProfile sheetprofile : sheetProfileList ) {
				if( sheetprofile.sheetName.equals( sheetName ) ) {
					return sheetprofile.permissionType;
				}
			}
		}
		return PermissionType.NONE;
	}

	public PermissionType getSheetAccessType( Long sheetId )
	{
		if ( sheetProfileList != null ) {
			for ( SheetProfile sheetprofile : sheetProfileList ) {
				// Objects.equals compares Long values rather than references, and lets a null
				// argument match a stored null id.
				if( Objects.equals( sheetprofile.sheetId, sheetId ) ) {
					return sheetprofile.permissionType;
				}
			}
		}
		return PermissionType.NONE;
	}

	public String[] getSheetNames()
	{
		if ( sheetProfileList != null ) {
			return getSheetNamesList().toArray( new String[0] );
		}
		return null;
	}

	public List<String> getSheetNamesList()
	{
		if ( sheetProfileList != null ) {
			ArrayList<String> sheetNameList = new ArrayList<String>();
			for( SheetProfile sheetProfile : sheetProfileList )
			{
				sheetNameList.add( sheetProfile.sheetName );
			}
			return sheetNameList;
		}
		return null;
	}

	public TabInfo getTabInfo( String tabKey, TabInfo.TabType tabType ) throws Exception
	{
		return getTabInfo( tabKey, null, tabType );
	}

	/**
	 * The key must already be present, so an unknown key throws instead of creating a tab.
	 */
	public TabInfo getTabInfo( String tabKey, String wmsRawSessionId, TabInfo.TabType tabType ) throws Exception
	{
		if( ! isTabKeyAvailable( tabKey) ){
			throw new Exception( "Invalid TabKey  : " + tabKey );
		}

		TabInfo entity = tabInfoMap.get( tabKey );

		// Reached only when the key is present but maps to null; a new TabInfo then takes that
		// slot.
		if( entity == null ){
			entity = new TabInfo( wmsRawSessionId, tabType );			
			tabInfoMap.put( tabKey, entity );
		}

		return entity;
	}

	/**
	 * Hands out the live map, raw-typed, so changes made through it show up in every lookup here.
	 */
	public Map getTabInfoMap()
	{
		return this.tabInfoMap;
	}

	public String getUserName()
	{
		return userName;
	}

	@TargetApi(24) public String[] getWmsRawSessionIds()
	{
		ArrayList<String> sessionIds = new ArrayList<String>();
		// Tabs with a null session id are skipped; duplicate ids are kept, and order follows
		// HashMap iteration.
		tabInfoMap.values().stream().filter(tab -> privateHasWmsRawSessionId(tab)).forEach(tab -> privateAppendWmsRawSessionId(sessionIds, tab));		
		return sessionIds.toArray(new String[0]);
	}

	@TargetApi(24) public String[] getWmsRawSessionIds( TabInfo.TabType tabType )
	{
		ArrayList<String> rawSessionIds = new ArrayList<String>();
		// Same as the overload above, but a tab must also match the requested type.
		tabInfoMap.values().stream().filter(tab -> privateHasWmsRawSessionIdOfType(tabType, tab)).forEach(tab -> privateCollectWmsRawSessionId(rawSessionIds, tab));
		return rawSessionIds.toArray( new String[0] );
	}

	public String getZUserId()
	{
		return zUserId;
	}

	@Override public int hashCode()
	{
		// Example: a null zUserId gives 679; otherwise the result is 679 plus the string hash,
		// wrapping on int overflow.
		return 679 + ( this.zUserId != null ? this.zUserId.hashCode() : 0 );
	}

	public boolean isSharedToEmailId()
	{
		// True whenever no account id was supplied in the entity.
		return accId == null;
	}

	public boolean isSheetBasedShare()
	{
		return sheetProfileList != null;
	}

	public boolean isTabInfoMapEmpty()
	{
		return tabInfoMap.isEmpty();
	}

	public boolean isTabKeyAvailable( String tabKey )
	{
		return tabInfoMap.containsKey( tabKey );
	}

	@TargetApi(24) public boolean isWmsRawSessionIdAvailable( String wmsRawSessionId )
	{
		// A null argument returns false without scanning; otherwise the scan stops at the first
		// tab whose id matches.
		return wmsRawSessionId != null && tabInfoMap.values().stream().anyMatch(tab -> privateMatchesWmsRawSessionId(wmsRawSessionId, tab));
	}

	public boolean replaceWmsRawSessionId( String tabKey, String oldWmsRawSessionId, String newWmsRawSessionId )
	{
		if ( tabInfoMap.containsKey( tabKey ) ) {
			// When the tab key is the old session id itself, the entry moves under the new id so
			// key and id stay equal; otherwise only the stored id changes. Example: key "s1", old
			// "s1", new "s2" leaves the tab under key "s2".
			if ( tabKey.equals( oldWmsRawSessionId ) ) {
				TabInfo entity= tabInfoMap.remove( tabKey );
				entity.setWmsRSID( newWmsRawSessionId );
				tabInfoMap.put( newWmsRawSessionId, entity );
			} else {
				tabInfoMap.get( tabKey ).setWmsRSID(newWmsRawSessionId);
			}			
			return true;
		}
		return false;
	}

	public void setPermissionType( PermissionType permissionType )
	{
		this.permissionType = permissionType;
	}

	public void setRemoteMode( int remoteMode )
	{
		this.remoteMode = remoteMode;
	}

	@Override public String toString()
	{
		// Includes every non-null tab session id, so the text changes as tabs open and close.
		return "UserProfile:: user:" + userName + 
				" ::zuid:" + zUserId + 
				" ::accountid:" + accId + 
				" ::permissionType:" + permissionType + 
				" ::wmsRawSeesionIds:" + 
				Arrays.toString(getWmsRawSessionIds());
	}

	/**
	 * Public forwards to the private helpers above, with identical behaviour.
	 */
	public static boolean hasWmsRawSessionId( TabInfo entity ){
		return privateHasWmsRawSessionId( entity );
	}
	public static void appendWmsRawSessionId( List<String> list, TabInfo entity ){
		privateAppendWmsRawSessionId( list, entity );
	}
	public static void collectWmsRawSessionId( List<String> list, TabInfo entity ){
		privateCollectWmsRawSessionId( list, entity );
	}
	public static boolean matchesWmsRawSessionId( String sessionId, TabInfo entity ){
		return privateMatchesWmsRawSessionId( sessionId, entity );
	}
}
