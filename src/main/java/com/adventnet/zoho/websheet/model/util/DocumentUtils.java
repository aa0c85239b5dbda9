/*
 * Static helpers for the spreadsheet engine. Some translate between short access codes and
 * UserProfile.AccessType and build controller and context paths from them, and others read engine
 * properties for RTL, data-center and org checks. Others copy sheet macro modules, and read or
 * remove discussion ranges kept per sheet under prefixed ids. The rest restore scroll and
 * active-cell state from a tab's JSON, pick unique sheet names across workbooks, normalise strings
 * and write form rows through the container's write-info map. No state is kept between calls.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.FocusObject;
import com.adventnet.zoho.websheet.model.MacroLibrary;
import com.adventnet.zoho.websheet.model.MacroModule;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.WorkbookSettings;
import com.zoho.sheet.chart.ChartUtils;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class DocumentUtils {
    public static final Logger LOGGER = Logger.getLogger(DocumentUtils.class.getName());

    /**
     * Only the ENABLE_RTL value true, in any letter case, enables RTL; any other value, including
     * null, gives false.
     */
    public static boolean checkIfRTLEnabled()
    {
        String rtlEnabled = EnginePropertyUtil.getSheetPropertyValue("ENABLE_RTL");

        if("true".equalsIgnoreCase(rtlEnabled)){
            return true;
        }
        return false;

    }

    /**
     * Returns true once more than one hour (3,600,000 ms) has passed since the last thumbnail
     * creation: created at 0 and checked at 3,600,001 gives true, at exactly 3,600,000 gives
     * false.
     */
    public static boolean checkThumbnailHoldOnTime(WorkbookContainer container) {
        boolean hold = false;
        long holdOnTime = 3600000; //1 Hour

        long currTime = System.currentTimeMillis();
        long thumbnailCreatedTime = container.getThumbnailCreatedTime();
        LOGGER.log(Level.INFO, "[THUMBNAIL CREATION] Checking holdontime LastCreated : {0}, CurrentTime : {1}", new Object[]{thumbnailCreatedTime, currTime});
        if (currTime - thumbnailCreatedTime > holdOnTime) {
            hold = true;
        }
        return hold;
    }

    /**
     * Builds corporate/<orgid>/<docId>/<type> when an org id is given, else public/<docId>/<type>;
     * doc id and type are UTF-8 URL-encoded, the org id is inserted as is. On failure the empty
     * string is returned, because publicUrl is assigned only after the whole concatenation
     * succeeds.
     */
    public static String constructPublicURL(String zohoDocId, String resourceType, String orgid) {
        String publicUrl = "";
        try {
            if (orgid != null) {
                publicUrl = "corporate/" + orgid + "/" + URLEncoder.encode(zohoDocId, "UTF-8") + "/" + URLEncoder.encode(resourceType, "UTF-8");
            } else {
                publicUrl = "public/" + URLEncoder.encode(zohoDocId, "UTF-8") + "/" + URLEncoder.encode(resourceType, "UTF-8");
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, null, e);
        }
        return publicUrl;
    }

    /**
     * Gives the destination sheet a module named after its ref name, carrying the source sheet
     * module's script or, if there is none, a REM placeholder line. Nothing happens when the
     * source has no default library; the destination's default library is reused or created with
     * the source library's name. Both sheet names must resolve, since getRefName is called on
     * each.
     */
    public static void copySheetMacros(Workbook ownerWorkbook, String srcSheetAssocName, Workbook destWorkbook, String destSheetAssocName) {
        MacroLibrary ownerMacroLibrary = ownerWorkbook.getDefaultMacroLibrary();
        if(ownerMacroLibrary == null){
            return ;
        }
        MacroLibrary destMacroLibrary = null;
        if (destWorkbook.getDefaultMacroLibrary() != null) {
            destMacroLibrary = destWorkbook.getDefaultMacroLibrary();
        } else {
            destMacroLibrary = new MacroLibrary(ownerMacroLibrary.getLibraryName());
            destWorkbook.addMacroLibrary(destMacroLibrary);
        }
        Sheet ownerSheet = ownerWorkbook.getSheet(srcSheetAssocName);
        Sheet destSheet = destWorkbook.getSheet(destSheetAssocName);
        MacroModule ownerMacroModule = ownerMacroLibrary.getMacroModule(ownerSheet.getRefName());
        MacroModule destMacroModule=new MacroModule(destSheet.getRefName());
        String scriptCode;
        if(ownerMacroModule!=null){
           scriptCode=ownerMacroModule.getScriptCode();
        }else{
            scriptCode=null;
        }
        scriptCode=(scriptCode==null)?"REM Sheet Module"+ System.getProperty("line.separator"):scriptCode;
        destMacroModule.setScriptCode(scriptCode);
        destMacroLibrary.addMacroModule(destMacroModule);
        destWorkbook.setIsMacrosChanged(true);
    }

    /**
     * Casting before multiplying keeps the product in 64 bits: 30 days is 2,592,000,000 ms, above
     * the int maximum of 2,147,483,647.
     */
    public static long days2ms(int number) {
        return (long) number * 24 * 60 * 60 * 1000;
    }

    /**
     * Only logs the request; false comes back only if building or writing that log message throws.
     */
    public static boolean deleteFromAPIStore(Object userZUID, Long resourceId) {
        boolean returnValue = true;
        try {
            LOGGER.info(userZUID + " :: Deleting the file " + resourceId);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Problem while deleting the file..." + resourceId, e);
            returnValue = false;
        }
        return returnValue;
    }
    public static Sheet duplicateSheet_Workbook(WorkbookContainer containerObj, String sheetId, String sheetName, int position, boolean isFromText) throws Exception
    {
        Workbook workbook = containerObj.getWorkbook(null);
        Sheet sheet = workbook.copySheet(sheetId, sheetName, position, isFromText);
        Long docId = Long.valueOf(containerObj.getDocId());
        String user = containerObj.getDocOwner();

        return sheet;
    }
    
    /**
     * Codes a and api map to AUTH, and e, o, r and ar to the other types; matching is
     * case-sensitive, and any other code or null yields null. The two path builders below write
     * the reverse mapping, with AUTH always written back as a.
     */
    public static UserProfile.AccessType getAccessIdentity(String accessType) {
        UserProfile.AccessType Atype = null;
        if (("a".equals(accessType))
         || ("api".equals(accessType))) {
            Atype = UserProfile.AccessType.AUTH;
        } else if ("e".equals(accessType)) {
            Atype = UserProfile.AccessType.PUBLIC_EXTERNAL;
        } else if ("o".equals(accessType)) {
            Atype = UserProfile.AccessType.PUBLIC_ORG;
        } else if ("r".equals(accessType)) {
            Atype = UserProfile.AccessType.REMOTE;
        } else if ("ar".equals(accessType)) {
            Atype = UserProfile.AccessType.AUTH_REMOTE;
        }
        return Atype;
    }
    
    /**
     * Text equal to the public-user or public-space marker, ignoring case, is returned as text;
     * other text is parsed to a Long, so "12345" becomes 12345L. If toString or parsing throws, as
     * with null or "abc", the error is logged and the argument is returned unchanged.
     */
    public static Object getAuthorZuidAsLong(Object userZUID) throws Exception {
       
       	try {
       		String authorZUID = userZUID.toString();
       		if((!authorZUID.equalsIgnoreCase(Constants.PUBLIC_USER)) && (!authorZUID.equalsIgnoreCase(Constants.PUBLIC_SPACE))) {
       			long longUserZUID = Long.parseLong(authorZUID);
       			return longUserZUID;
       		}
       		return authorZUID;
       	}
       	catch(Exception e) {
       		LOGGER.info("EAR ZUID Exception DocumentUtils:"+e);
       	}
           return userZUID; 
    }

    /**
     * Returns the sheet name with the start row (sr) and column (sc) of the first sheet whose
     * discussion map has the prefixed id, compared ignoring case; null if none has it.
     */
    public static JSONObject getCommentCellRef(Workbook workbook, String commentId) {
        Map<String, Range> rangesJson;
        for (Sheet sheet : workbook.getSheets()) {
            rangesJson = sheet.getDiscussionRangeMap();

            Iterator<String> iterator = rangesJson.keySet().iterator();
            while (iterator.hasNext()) {
                String discussionId = iterator.next();
                if (discussionId.equalsIgnoreCase("zs_inbuilt_comment_" + commentId)) {
                    JSONObject json = new JSONObject();
                    json.put("sheetName", sheet.getName());
                    json.put("sr", rangesJson.get(discussionId).getStartRowIndex());
                    json.put("sc", rangesJson.get(discussionId).getStartColIndex());
                    return json;
                }
            }
        }
        return null;
    }

    /**
     * The first two characters of CONVERSION_SERVER_GROUP_NAME choose the name: US gives USA, EU
     * Europe, CN China, anything else an empty string. The property must be present and at least
     * two characters long, or substring throws.
     */
    public static String getDataCenterName()
    {
        String conversionServerGroupName = EnginePropertyUtil.getSheetPropertyValue("CONVERSION_SERVER_GROUP_NAME");
        String prefix=conversionServerGroupName.substring(0, 2);
        String dataCenterName="";
        switch(prefix){
            case "US":dataCenterName="USA";
                break;
            case "EU":dataCenterName="Europe";
                break;
            case "CN":dataCenterName="China";
                break;
                
        }

        return dataCenterName;
    }

    /**
     * Produces {sheetName: {id: {sr, sc, er, ec}}}, with an empty object for sheets without
     * discussions. String.replace drops every occurrence of the comment prefix, and ids that
     * become equal afterwards share one key, the last one iterated winning.
     */
    public static JSONObject getDiscussionRangesList(Workbook workbook) {
        JSONObject responseJson = new JSONObject();
        Map<String, Range> rangesJson;
        String discussionId;
        for (Sheet sheet : workbook.getSheets()) {
            JSONObject sheetDiscussions = new JSONObject();
            JSONObject discussionJson;
            rangesJson = sheet.getDiscussionRangeMap();

            Iterator<String> iterator = rangesJson.keySet().iterator();
            while (iterator.hasNext()) {
                discussionId = iterator.next();
                discussionJson = new JSONObject();
                discussionJson.put("sr",rangesJson.get(discussionId).getStartRowIndex());
                discussionJson.put("sc",rangesJson.get(discussionId).getStartColIndex());
                discussionJson.put("er",rangesJson.get(discussionId).getEndRowIndex());
                discussionJson.put("ec",rangesJson.get(discussionId).getEndColIndex());
                if (discussionId.contains("zs_inbuilt_comment_")) {
                    discussionId = discussionId.replace("zs_inbuilt_comment_", "");
                }
                sheetDiscussions.put(discussionId, discussionJson);

            }
            responseJson.put(sheet.getName(), sheetDiscussions);
        }
        return responseJson;
    }

    /**
     * The proxyURL and skipL7Check=true parts are appended only when given, and neither is
     * URL-encoded: AUTH, doc abc, no proxy and false give
     * /docController?viewIdentity=a&docIdentity=abc. A null accessIdentity makes the switch throw.
     */
    public static String getDocControllerPath(UserProfile.AccessType accessIdentity,String docIdentity,String proxyURL , boolean skipL7Check) {

        String viewType = null;
        switch (accessIdentity) {
            case AUTH:
                viewType = "a";
                break;
            case PUBLIC_EXTERNAL:
                viewType = "e";
                break;
            case PUBLIC_ORG:
                viewType = "o";
                break;
            case REMOTE:
                viewType = "r";
            	break;
            case AUTH_REMOTE:
                viewType = "ar";
                break;
            default:
                break;
        }

        StringBuffer sb = new StringBuffer("/docController?viewIdentity=");
        sb.append(viewType);
        sb.append("&docIdentity=");
        sb.append(docIdentity);

        if(proxyURL != null)
            sb.append("&proxyURL="+proxyURL);

        if(skipL7Check)
        	sb.append("&skipL7Check="+skipL7Check);
        return sb.toString();
    }

    /**
     * Public external and public org access use the published prefix, all others h, so PUBLIC_ORG
     * gives published/o/ and AUTH gives h/a/.
     */
    public static String getDocumentContextPath(UserProfile.AccessType accessIdentity,Object user) {

        String viewType = null;
        String contextPath="h";
        switch (accessIdentity) {
            case AUTH:
                viewType = "a";
                break;
            case PUBLIC_EXTERNAL:
            	contextPath="published";
                viewType = "e";
                break;
            case PUBLIC_ORG:
            	contextPath="published";
                viewType = "o";
                break;
            case REMOTE:
                viewType = "r";
                break;
            case AUTH_REMOTE:
            	viewType = "ar";
                break;
            default:
                break;
        }
        StringBuffer sb = new StringBuffer(contextPath);
        sb.append("/").append(viewType).append("/");
        return sb.toString();
    }

    /**
     * Starts from the destination's current sheet names and adds each chosen name, so every later
     * check also sees names picked earlier in this call. Ids with no sheet in the source are
     * skipped, and results are keyed by source sheet name.
     */
    public static JSONObject getNewSheetNamesJson(Workbook srcWorkbook, Workbook destWorkbook, List<String> sheetIds) {
        List<String> oldSheets = new ArrayList<>(Arrays.asList(destWorkbook.getSheetNames(true)));
        JSONObject sheetNamesJson = new JSONObject();

        String currSheetName;
        String newSheetName;

        for (String sheetId : sheetIds) {
            Sheet srcSheet = srcWorkbook.getSheetByAssociatedName(sheetId);
            if (srcSheet != null) {
                currSheetName = srcSheet.getName();
                newSheetName = ActionUtil.checkAndChangeSheetName(oldSheets, currSheetName);
                sheetNamesJson.put(currSheetName, newSheetName);
                oldSheets.add(newSheetName);
            }
        }
        return sheetNamesJson;
    }

    /**
     * Returns null for every document id.
     */
    @SuppressWarnings("rawtypes")
    public static Map getRemoteBookDocumentIdAndStatusTime(Long docId) throws Exception{
        return null;
    }

    /**
     * Ignores both arguments and returns WorkbookContainer.getEntity().
     */
    public static WorkbookContainer.ContainerEntity getRemoteWorkbookContainerEntity(String userOrDocId, String zsid) throws Exception {
        return WorkbookContainer.getEntity();
    }

    /**
     * Returns null for every key and type.
     */
    public static JSONObject getTableData(String key, String type) throws Exception{
        return null;
    }

    /**
     * Returns -1 for every user; isDocumentOwnerOrgAllowed compares that value against its
     * configured list.
     */
    public static Long getZOID(String user) {
        return -1L;
    }

    /**
     * Only a tabType of exactly cached denies access; a null object or one without tabType is
     * allowed.
     */
    public static Boolean hasListenerProcessAccess(JSONObject jsonObject) {
        if (jsonObject != null && jsonObject.has("tabType")) {
            String tabType = jsonObject.getString("tabType");
            if (tabType.equals("cached")) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * A leading $ marks an anonymous user; the argument must not be null.
     */
    public static boolean isAnonUser(String user) {
        return user.startsWith("$"); //No I18N
    }


    /**
     * With the corp-id property absent every owner passes; otherwise the owner's org id as decimal
     * text must equal one comma-separated entry. Entries are not trimmed, so in "1, 2" the entry "
     * 2" does not match 2, and since getZOID gives -1 only a list holding -1 matches.
     */
    public static boolean isDocumentOwnerOrgAllowed(WorkbookContainer container) {
        long zoid = getZOID(container.getDocOwner());
        String definedCorpIds = EnginePropertyUtil.getSheetPropertyValue("ZohoCorpId");

        EngineUtils1.LOGGER.log(Level.INFO, "### User zoid: {0} :: definedCorpIds: {1}", new Object[]{zoid, definedCorpIds});
        if (definedCorpIds != null) {
            List<String> corpIdsList = Arrays.asList(definedCorpIds.split(","));
            return corpIdsList.contains(Long.toString(zoid));
        } else {
            return true;
        }
    }

    /**
     * The Constants flag returns true at once; otherwise the id must equal one comma-separated
     * org-id property entry. Each entry goes through Long.parseLong, so one with spaces or letters
     * throws NumberFormatException, which is not caught here.
     */
    public static boolean isFBOrgUser(long fbUserId) {
        if (Constants.ISFACEBOOK) {
            return true;
        }
        String fbDemoOrgIDs = EnginePropertyUtil.getSheetPropertyValue("FacebookDemoOrgID");
        if (fbDemoOrgIDs != null) {
            String[] orgIds = fbDemoOrgIDs.split(",");
            for (String currOrgId : orgIds) {
                if (fbUserId == Long.parseLong(currOrgId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the bare codes ar, iw and ur match, ignoring case; a tag with a region such as ar-SA
     * gives false.
     */
    public static boolean isRTLLanguage(String lang)
    {
        if("ar".equalsIgnoreCase(lang) || "iw".equalsIgnoreCase(lang) || "ur".equalsIgnoreCase(lang)) {
            return true;
        }
        else {
            return false;
        }
    }


    /**
     * Accepts exactly 37 ASCII letters or digits, so 36 or 38 characters or any punctuation fail;
     * docId must not be null.
     */
    public static boolean isValidResourceId(String docId) {
        boolean returnValue = false;
        if (docId.matches("^[a-zA-Z0-9]{37}$")) { //alphanumeric, 37 characters
            returnValue = true;
        }
        return returnValue;
    }

    /**
     * Checks every sheet's discussion map for the prefixed id, so a match is sought in all sheets.
     */
    public static void removeDiscussion(Workbook workbook, String discussionId) {
        Map<String, Range> rangesJson;

        for (Sheet sheet : workbook.getSheets()) {
            rangesJson = sheet.getDiscussionRangeMap();

            Iterator<String> iterator = rangesJson.keySet().iterator();
            while (iterator.hasNext()) {
                String discussion = iterator.next();
                if (discussion.equalsIgnoreCase("zs_inbuilt_comment_" + discussionId)) {
                    sheet.getDiscussionRangeMap().remove("zs_inbuilt_comment_" + discussionId);
                    // Leaving right after the removal keeps the iterator from being advanced over
                    // a map that changed after it was created.
                    break;
                }
            }
        }
    }

    /**
     * Chart data ranges are cleared while the sheet is still in the workbook; then the sheet is
     * removed and its entry deleted from the document sheets table. Returns the cell list that
     * removeSheet gives back.
     */
    public static List<Cell> removeSheetFromWorkbook(WorkbookContainer containerObj, String sheetAssociatedName) throws Exception
    {
        Workbook workbook = containerObj.getWorkbook(null);
        Long docId = Long.valueOf(containerObj.getDocId());
        String user = containerObj.getDocOwner();
        ChartUtils.removeDataRange(containerObj, sheetAssociatedName);
        List<Cell> formulaCells = workbook.removeSheet(sheetAssociatedName);
        containerObj.deleteFromDocumentSheetsTable(sheetAssociatedName);
        return formulaCells;
    }

    /**
     * Replaces {i} with replacements[i] in index order, so "{0} of {1}" with ["3","5"] gives "3 of
     * 5", and a replacement containing {1} is replaced again later. replaceAll treats $ and \ in a
     * replacement as group references and escapes. A null template or array returns the template
     * unchanged.
     */
    public static String replaceParams(String template, String replacements[])
    {
        if (replacements != null && template != null) {
            for (int i = 0; i < replacements.length; i++) {
                template = template.replaceAll("\\{" + i + "\\}", replacements[i]);
            }
        }

        return template;
    }

    
    /**
     * Optionally lower-cases, trims, literally replaces each listed string (default punctuation
     * and space) with replace_char (default -), then optionally collapses runs. With defaults,
     * lower-casing and collapsing, "  Hello  World!! " becomes "hello--world--" after replacing
     * and "hello-world-" after collapsing. changing_str must not be null, and replace_char must be
     * non-empty when collapsing.
     */
    public static String replace_hyphen_char(String changing_str,String[] sp_char,String replace_char,boolean is_lower_case,boolean is_duplicate_remove)throws Exception{
        String[] spl_special_char;
        char s1;
        String r1;
        int i1=0,sub=0,dub=0;
        if(sp_char==null)
            spl_special_char=new String[]{".","^","$","&","(",")","<",">","`","'","|",",","@","_","?","%","-","~","+","[","]","{","}",":","\\","/","=","#","\"",";","!"," ","*"};
        else
            spl_special_char=sp_char;
        if(replace_char==null)
            replace_char="-";
        if(is_lower_case==true){r1=changing_str.toLowerCase();}else{r1=changing_str;}
        
        String trim_char=r1.trim();
        for(int i=0;i<spl_special_char.length;i++){
            trim_char=trim_char.replace(spl_special_char[i], replace_char);
        }
        i1=trim_char.indexOf(replace_char);sub=trim_char.length();
        if(is_duplicate_remove==true){
           s1=replace_char.charAt(0);
           String changed_str="";
           // An occurrence of s1 is kept only when the next character differs or it is the last
           // character, so only the final character of each run survives; other characters are
           // always copied.
           for(dub=0;dub<trim_char.length();dub++){
            if(trim_char.charAt(dub)==s1){
                if(dub<=trim_char.length()-2){
                     if(trim_char.charAt(dub+1)!=s1){
                        if(dub!=i1){
                            changed_str=changed_str+trim_char.charAt(dub);
                        }
                        else{
                            if(sub-1==i1){}
                            else{changed_str=changed_str+trim_char.charAt(dub);}
                        }

                    }   
                }
                else{
                   
                        changed_str=changed_str+trim_char.charAt(dub);}
                }
                else{
                    changed_str=changed_str+trim_char.charAt(dub);}
               
            }
        trim_char=changed_str;
        }
        return trim_char;
    }
   

    public static void setTableData(String key, JSONObject msg) throws Exception{
    }

    /**
     * Missing position fields default to 0 throughout.
     */
    public static void updateWorkbook(WorkbookContainer containerObj, JSONObject tabAttrib, TabInfo.TabType tabType) throws Exception
    {
        Workbook destWorkbook = containerObj.getWorkbook(null);
        JSONObject foJSON = null;
        if(tabAttrib.has("fo")) {
            foJSON = tabAttrib.getJSONObject("fo");
        }
        // Non-cached tabs need sn to resolve through getSheet. fo is read as sheet0 to sheet(n-1),
        // n being its key count, so with keys sheet0, sheet1 and sheet5 the sheet5 entry is never
        // read.
        if(tabType != TabInfo.TabType.CACHED) {
            String sheetId = tabAttrib.getString("sn");
            containerObj.setCurrCursorPosSheetCodeName((destWorkbook.getSheet(sheetId)).getAssociatedName());
            if(foJSON != null) {
                for (int x = 0; x < foJSON.length(); x++) {
                    if(foJSON.has("sheet"+x)) {
                        JSONObject currentSheetJSON = foJSON.getJSONObject("sheet"+x);
                        String sid = currentSheetJSON.getString("sheetName");

                        int top = currentSheetJSON.has("positionTop") ? currentSheetJSON.getInt("positionTop") : 0 ;
                        int left = currentSheetJSON.has("positionLeft") ? currentSheetJSON.getInt("positionLeft") : 0 ;
                        int activeRow = currentSheetJSON.has("activeRowIndex") ? currentSheetJSON.getInt("activeRowIndex") : 0 ;
                        int activeCol = currentSheetJSON.has("activeColIndex") ? currentSheetJSON.getInt("activeColIndex") : 0 ;

                        destWorkbook.getWorkbookSettings().setScrollPosition(sid, top, left);
                        destWorkbook.getWorkbookSettings().setActiveCellIndex(sid, activeRow, activeCol);
                        // Focus comes only from the entry whose sheetName equals sn; if none
                        // matches, focus is left as it was.
                        if(sid.equals(sheetId)) {
                            containerObj.setFocusObject( new FocusObject(activeRow, activeCol, left, top) );
                        }
                    }
                }
            }
        } else {
            // For cached tabs each fo key is an associated sheet name and sid names the active
            // one; settings are written only for keys that resolve to a sheet.
            if(foJSON != null) {
                String activeSheetId = tabAttrib.getString("sid");
                Iterator foIte = foJSON.keys();
                String foKey;
                JSONObject fojsonInfo;
                int top = 0, left = 0, activeRow = 0, activeCol = 0, freezedRow = 0, freezedCol = 0;
                int mainSheetTop = 0, mainSheetLeft = 0, mainSheetActiveRow = 0, mainSheetActiveCol = 0;
                while(foIte.hasNext()) {
                    foKey = (String) foIte.next();
                    fojsonInfo = foJSON.getJSONObject(foKey);
                    top = fojsonInfo.has("positionTop") ? fojsonInfo.getInt("positionTop") : 0;
                    left = fojsonInfo.has("positionLeft") ? fojsonInfo.getInt("positionLeft") : 0;
                    activeRow = fojsonInfo.has("activeRowIndex") ? fojsonInfo.getInt("activeRowIndex") : 0;
                    activeCol = fojsonInfo.has("activeColIndex") ? fojsonInfo.getInt("activeColIndex") : 0;
                    freezedRow = fojsonInfo.has("FreezedRow") ? fojsonInfo.getInt("FreezedRow") : 0;
                    freezedCol = fojsonInfo.has("FreezedCol") ? fojsonInfo.getInt("FreezedCol") : 0;


                    Sheet sheetObj = destWorkbook.getSheetByAssociatedName(foKey);
                    if(sheetObj != null) {
                        String sid = sheetObj.getName();
                        WorkbookSettings ws = destWorkbook.getWorkbookSettings();
                        ws.setScrollPosition(sid, top, left);
                        ws.setActiveCellIndex(sid, activeRow, activeCol);

                    }
                    
                    if(foKey.equals(activeSheetId))
                    {
                        mainSheetTop = fojsonInfo.has("positionTop") ? fojsonInfo.getInt("positionTop") : 0;
                        mainSheetLeft = fojsonInfo.has("positionLeft") ? fojsonInfo.getInt("positionLeft") : 0;
                        mainSheetActiveRow = fojsonInfo.has("activeRowIndex") ? fojsonInfo.getInt("activeRowIndex") : 0;
                        mainSheetActiveCol = fojsonInfo.has("activeColIndex") ? fojsonInfo.getInt("activeColIndex") : 0;
                    }
                    
                }
                // Cursor and focus change only when the active sheet exists; without an fo entry
                // for it, focus is set to row 0, column 0 with zero scroll.
                if(destWorkbook.getSheetByAssociatedName(activeSheetId) != null){
                    containerObj.setCurrCursorPosSheetCodeName(activeSheetId );
                    containerObj.setFocusObject( new FocusObject(mainSheetActiveRow, mainSheetActiveCol, mainSheetLeft, mainSheetTop) );
                }
            }
        }
    }

    /**
     * Any exception while building the message or looking up the user's profile is logged with doc
     * id and user and not rethrown.
     */
    public static void wakeUpCollaborators(WorkbookContainer containerObj, String user){
        try{
            JSONObject json=new JSONObject();
            json.put("a", 454);
            json.put("DU",true);
            containerObj.getUserProfile(user);
        }catch(Exception e){
            LOGGER.log(Level.WARNING, "ERROR DOCID: " + containerObj.getDocId() + " :: USERID: " + user + " :: Error in wakeUpCollaborators() method. ", e );
        }
    }

    /**
     * Writes each row's string form on its own line to the OS stream of the write-info map. On
     * failure the map is marked fileWritten=false and the error is rethrown wrapped; finishWrite
     * runs whenever the map was obtained.
     */
    private static void writeFormData(WorkbookContainer containerObj, List formData, Long docId) throws Exception{
        PrintWriter printWriter = null;
        Map writeInfo = null;
        try {
            writeInfo = containerObj.getWriteInfo(docId, ZSStore.FileName.WEBFORMDATA, ZSStore.FileExtn.JSON, null);
            printWriter = new PrintWriter((OutputStream) writeInfo.get("OS"));
            for(Object row : formData){
                printWriter.println(row);
            }
        } catch (Exception e) {
            if (writeInfo != null) {
                writeInfo.put("fileWritten", false);
            }
            LOGGER.log(Level.WARNING, "[FORMS]Engine: Error while writing the form data to file.", e);
            throw new Exception("Problem while writing form data document", e);
        } finally {
            // Closing first flushes the writer's buffered text into the stream before finishWrite
            // gets the map.
            if (printWriter != null) {
                printWriter.close();
            }
            if (writeInfo != null) {
                containerObj.finishWrite(writeInfo);
            }
        }
    }

}
