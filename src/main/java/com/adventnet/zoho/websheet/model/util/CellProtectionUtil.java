/*
 * Assembles lock information for protected cells and sheets as JSON. getProtectedRangesInfoJson
 * walks either one named sheet or every sheet, fetches each sheet's share details and appends that
 * sheet's range info to one shared array. The update*LockPermission methods take a map of access
 * groups keyed by short codes. They pull each group's JSONArray and hand it, with the range's
 * Protection, to updateUserLockInfo, which writes into the caller's response object.
 * removeProtection clears range and sheet locks from every sheet of a workbook.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CellProtectionUtil {

	public static Logger logger = Logger.getLogger(EngineUtils1.class.getName());
	
	private static Set getHashSetFromJsonArray(JSONArray jsonArray) {
		HashSet set = new HashSet<>();
		for(int i=0;i<jsonArray.length();i++) {
			set.add(jsonArray.getString(i));
		}
		return set;
	}

	public static JSONObject getOwnerLockPermission(String ownZuid, String zuid, Protection pr,
			boolean isOwner, Sheet sheet) {
		return new JSONObject();
	}

	/**
	 * Passes the five read-write and co-owner groups in a fixed order. rwU and coU go with
	 * allowUser false, while rwG, coG and rwO go with true. A key absent from the map yields null,
	 * which is passed on as the array.
	 */
	public static void getPRReadWriteUsersLockPermission(HashMap userSheetAccess, Protection pr, JSONObject response) {
		updateUserLockInfo((JSONArray) userSheetAccess.get("rwU"),pr, "rwU", response, false);
		updateUserLockInfo((JSONArray) userSheetAccess.get("coU"),pr, "coU", response, false);
		updateUserLockInfo((JSONArray) userSheetAccess.get("rwG"),pr, "rwG", response, true);
		updateUserLockInfo((JSONArray) userSheetAccess.get("coG"),pr, "coG", response, true);
		updateUserLockInfo((JSONArray) userSheetAccess.get("rwO"),pr, "rwO", response, true);
	}

	public static JSONArray getProtectedRangesInfoJson(WorkbookContainer workbookContainer, String selectedSheetName,  boolean isLns)
		throws Exception
	{
		JSONArray rangesArray = new JSONArray();
		// With isLns set, shared users are validated before any sheet is read.
		if(isLns)
			CellProtectionUtil.validateSharedUsers(workbookContainer);
		// An empty name selects every sheet. selectedSheetName must not be null, since isEmpty is
		// called on it directly.
		if(!selectedSheetName.isEmpty()) {
			// A non-empty name is matched against each sheet's associated name, not looked up by
			// index.
			Sheet sheet1 = workbookContainer.getWorkbook(null).getSheetByAssociatedName(selectedSheetName);
			HashMap sheetSharedTo = CellProtectionUtil.getSheetSharedDetails(workbookContainer,sheet1,false);
			getSheetProtectedRangesInfoJson(rangesArray, sheetSharedTo , sheet1, workbookContainer.getDocOwnerFullName() , workbookContainer.getDocOwnerZUID() , workbookContainer.getResourceId());
		}
		else
		{
			// Sheets are visited by index, so their ranges land in the array in sheet order.
			for (int i=0;i<workbookContainer.getWorkbook(null).getSheetCount();i++)
			{
				Sheet sheet = workbookContainer.getWorkbook(null).getSheet(i);
				HashMap sheetSharedTo = CellProtectionUtil.getSheetSharedDetails(workbookContainer,sheet,false);
				getSheetProtectedRangesInfoJson(rangesArray,sheetSharedTo, sheet, workbookContainer.getDocOwnerFullName() , workbookContainer.getDocOwnerZUID() , workbookContainer.getResourceId());
			}
		}

		return rangesArray;
	}
	
	private static  void getSheetProtectedRangesInfoJson(JSONArray rangesArray, HashMap sheetSharedTo, Sheet sheet, String docOwner, String docOwnerZUID , String resourceId) throws Exception {
		
	}

	public static HashMap getSheetSharedDetails(WorkbookContainer con,Sheet sheet,boolean isLns) {
		return new HashMap();
	}

	public static void removeProtection(Workbook workbook) {
		for(Sheet sheet : workbook.getSheets()) {
			// The range spans row indices 0 to 65535 and column indices 0 to 255. Locked ranges
			// within those bounds are removed before the sheet-level lock is lifted.
			Range range = new Range(sheet, 0, 0, 65535, 255);
			sheet.removeLockedRanges(range);
			sheet.unlock();
		}
	}

	public static void updateLinkShareUsersLockPermission(HashMap userSheetAccess, Protection pr, JSONObject response,  boolean isOwner, Sheet sheet) {
		// Nothing is written to the response when the map has no link-share entry.
		if(userSheetAccess.containsKey("liShP")) {
			JSONObject liShP =  new JSONObject( (JSONObject) userSheetAccess.get("liShP"));
			if(pr != null) {
				// lock is false only when isPublicAuthorized returns Boolean true; null and false
				// both give true. The null check is needed because unboxing a null Boolean would
				// throw.
				liShP.put("lock", ((pr.isPublicAuthorized() != null) && pr.isPublicAuthorized()) ? false : true);
			}
			boolean isSheetLocked = false;
			// sheet must be non-null here, since getProtection is called whenever the link-share
			// entry exists, even for owners.
			Protection sheetpr = sheet.getProtection();
			// isSL is added only for non-owners on a sheet that has protection. For owners or
			// unprotected sheets the key is left out rather than set to false.
			if(!isOwner && sheetpr != null) {
				isSheetLocked =  (sheetpr.isPublicAuthorized() != null) && sheetpr.isPublicAuthorized() ? false : true;
				liShP.put("isSL",isSheetLocked);
			}			
			response.put("liShP", liShP);
		}		
	}
	

	public static void updatePRReadCommentUsersLockPermission(HashMap userSheetAccess, Protection pr, JSONObject response) {
		// Read-comment groups: rcU and rcG go with allowUser true, and rcO goes with false.
		updateUserLockInfo((JSONArray) userSheetAccess.get("rcU"),pr, "rcU", response, true);
		updateUserLockInfo((JSONArray) userSheetAccess.get("rcG"),pr, "rcG", response, true);
		updateUserLockInfo((JSONArray) userSheetAccess.get("rcO"),pr, "rcO", response, false);
	}

	public static void updatePRReadOnlyUsersLockPermission(HashMap userSheetAccess, Protection pr, JSONObject response) {
		// Every read-only group is passed with allowUser false.
		updateUserLockInfo((JSONArray) userSheetAccess.get("roU"),pr, "roU", response, false);
		updateUserLockInfo((JSONArray) userSheetAccess.get("roG"),pr, "roG", response, false);
		updateUserLockInfo((JSONArray) userSheetAccess.get("roO"),pr, "roO", response, false);
	}

	private static void updateSheetPermissionDetails(String role, JSONObject userInfo, WorkbookContainer workbookContainer,
			Sheet sheet, JSONObject userJson, JSONArray viewers, JSONArray collaborators, JSONArray coOwners,
			JSONArray commentors, boolean isSheetLocked) {
		if("VIEWER".equals(role)) {
			viewers.put(userJson);
		} else if("COLLABORATOR".equals(role)) {
			collaborators.put(userJson);
		} else if("COOWNER".equals(role)) {
			coOwners.put(userJson);
		} else if("COMMENTOR".equals(role)) {
			commentors.put(userJson);
		} else if("ROLE_EMPTY".equals(role)) {
			// no document-level role: take the permission given for this sheet
			JSONArray sheetInfo = userInfo.getJSONObject("additional_info").getJSONArray("SHEET_INFO");
			for(int i=0;i<sheetInfo.length();i++) {
				JSONObject sheetPermission = sheetInfo.getJSONObject(i);
				String sheetName = workbookContainer.getSheetNameFromId(sheetPermission.getLong("SHEET_ID"));
				if(sheet.getName().equals(sheetName)) {
					String permission = sheetPermission.getString("PERMISSION");
					if("VIEWER".equals(permission)) {
						viewers.put(userJson);
					} else if("COLLABORATOR".equals(permission)) {
						collaborators.put(userJson);
					}
				}
			}
		}
		if(isSheetLocked) {
			userJson.put("isSL", true);
		}
	}
	
	private static void updateUserLockInfo(JSONArray usersArray, Protection pr,String userType, JSONObject response, boolean allowUser) {
		
	}

	public static void validateSharedUsers(WorkbookContainer workbookContainer) {
		//Do Nothing....
	}
}
