/*
 * Builds sync responses for a workbook and hands them toward clients. sendMessageToAll runs three
 * command executors from a ResponseAnalyzer (document, constraint and user-specific) on matching
 * generators, merges the three JSON parts and wraps the result under key "223". dispatchMessage
 * works per recipient instead. It groups the container's user profiles by Constraints through
 * getConstraintsMap, then asks a ResponseObjectFixer for one group's response. It may stamp an
 * action id into that response and passes it to a ContainerListener when the request's utid or
 * rsid matches. getConstraintsMap and its helpers all fill one LinkedHashMap from Constraints to
 * lists of {zuid, id, rsid, permission} arrays.
 */
package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ContainerListener;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.data.Constraints;
import com.adventnet.zoho.websheet.model.response.data.DummyConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.response.generators.heritor.ConstraintResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.DocumentResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.UserSpecificResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.ConstraintResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.UserSpecificResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class MessagePropagator {

    private static final Logger LOGGER = Logger.getLogger(MessagePropagator.class.getName());

    /**
     * Each generator is filled by its executor before generateResponse reads it, and all three
     * share the workbook fetched with a null argument. Any exception from a step propagates to the
     * caller.
     */
    public static void sendMessageToAll( WorkbookContainer workbookContainer, ResponseAnalyzer analyzer, Constraints constraint, UserInfo userInfo) throws Exception {
        CommandExecutor commandExecutor = analyzer.getCommandExecutor();
        String resourceId = workbookContainer.getResourceKey();
        Workbook workbook = workbookContainer.getWorkbook(null);
        DocumentResponseGenerator responseGen = new DocumentResponseGeneratorImpl( workbook );
        commandExecutor.execute(responseGen);
        JSONObject generatedGridResponse = (JSONObject) responseGen.generateResponse();

        ConstraintResponseGenerator responseGen2 = new ConstraintResponseGeneratorImpl( workbookContainer, workbook, constraint );
        CommandExecutor commandExecutor2 = analyzer.getConstraintCommandExecutor();

        commandExecutor2.execute(responseGen2);
        JSONObject consResponse = (JSONObject) responseGen2.generateResponse();
        CommandExecutor userSpecificCmd = analyzer.getUserSpecificCommandExecutor();

        UserSpecificResponseGenerator userGen = new UserSpecificResponseGeneratorImpl(workbook, userInfo);
        userSpecificCmd.execute(userGen);
        JSONObject userResponse = (JSONObject) userGen.generateResponse();
        // The grid, constraint and user parts are merged for the container's resource key. The
        // merged object is nested under key "223" and sent with the container's collab id.
        JSONObject finalResponse = ResponseUtils.mergeResponseData( generatedGridResponse,consResponse , userResponse, resourceId);

        JSONObject syncResponse = new JSONObject();
        syncResponse.put( Integer.toString( 223 ),finalResponse);
        sendMessage(syncResponse, workbookContainer.getCollabId());
    }

    private static void sendMessage(JSONObject syncResponse, String collabId) throws Exception {}

    public static void sendErrorMessage(WorkbookContainer workbookContainer, JSONObject request, JSONObject response) {}

    private static void sendErrorMsg(WorkbookContainer container, ResponseAnalyzer responseAnalyzer, JSONObject jSONObject) throws Exception {}

    private static void generateAndSendErrorMessage(WorkbookContainer workbookContainer, JSONObject request, JSONObject response) throws Exception {}

    /**
     * The third argument is parsed as the JSON sync request, and its rsid and utid identify the
     * requesting client. Groups are visited in the insertion order from getConstraintsMap. The
     * method returns the first response it builds, so only one group and only the first array in
     * it are processed. An exception inside a group is logged and the loop moves on. Null comes
     * back when the map is empty or every group failed or had an empty list.
     */
    public static String dispatchMessage(WorkbookContainer workbookContainer, ResponseObjectFixer fixer, String resourceID, ContainerListener listener) throws Exception {
        JSONObject syncRequest = new JSONObject(resourceID);
        String collabId = workbookContainer.getCollabId();
        Map<Constraints, List<Object[]>> map = getConstraintsMap( workbookContainer );
        String rsid = syncRequest.optString("rsid", null);
        String uniqueId = syncRequest.optString("utid", null);
        String zuid = syncRequest.optString("zuid", null);
        String responseResourceKey = workbookContainer.getResourceKey();
        JSONObject response = null;
        int count = 0;
        for( Constraints keyConstraint : map.keySet() ) {
            try{
                List<Object[]> impactedUsers = map.get( keyConstraint );
                Iterator<Object[]> iterator = impactedUsers.iterator();
                if( iterator.hasNext() ){
                    // The array read here is the first in its list, which getConstraintsMap always
                    // creates as {zuid, "01", "01", permission}.
                    Object[] impactedUser = iterator.next();
                    String userId = (String) impactedUser[0];
                    String intUniqueId = (String) impactedUser[1];
                    String intrsid = impactedUser[2] == null ? null : (String) impactedUser[2];
                    UserProfile.PermissionType permissionType = (UserProfile.PermissionType) impactedUser[3];
                    UserInfo userInfo = new UserInfo(userId,null, permissionType, intUniqueId);
                    response = (JSONObject) fixer.getResponse(workbookContainer,keyConstraint, userInfo, responseResourceKey);
                    // When the request's action code "a" is 181, its "aid" is written into the
                    // response. A missing "aid" makes getInt throw, which the outer catch logs.
                    if( syncRequest.has("a") && syncRequest.getInt( "a" ) == 181) {
                        response = appendActionIdToResponse( syncRequest.getInt("aid"), responseResourceKey, response );
                    }
                    // Only the requesting client is notified: its utid equals the array's id, or a
                    // non-null request rsid equals the array's rsid. If notifying fails, the
                    // listener gets null and the error is logged, but the response is still
                    // returned below.
                    if( (intUniqueId.equals(uniqueId)) || (rsid != null && rsid.equals( intrsid )) ) {
                        try {
                            JSONObject syncResponse = new JSONObject();
                            syncResponse.put( Integer.toString( 230 ),response);
                            if( listener != null ) {
                                listener.notifyMessage( syncResponse );
                            }
                        }catch( Exception e ) {
                            
                            if( listener != null ) {
                                listener.notifyMessage( null );
                            }
                            
                            LOGGER.log( Level.WARNING,"[NEW CLIENT] ERROR RESOURCE_ID: "+responseResourceKey+ " :: utid : "+intUniqueId+" Error in sending SYNC_RESPONSE.", e );
                        }
                    }
                    count++;
                    if( count == 10 ) {
                        count = 0;
                    }
                    return response.toString();
                }
            } catch( Exception e){
                LOGGER.log( Level.WARNING, "ERROR RESOURCE_ID: "+workbookContainer.getResourceKey()+"Exception in ActionExecutorFixer , while sending response to client", e );
            }
        }
        return null;
    }

    /**
     * Walks response["23"][resourceID]["3"] and sets "95" to the action id. Every level must
     * exist, or a NullPointerException or ClassCastException follows. Each level is changed in
     * place and put back into its parent, and the same response object is returned.
     */
    private static JSONObject appendActionIdToResponse(int actionId, String responseResourceID, JSONObject response) {

        JSONObject actionsJson = (JSONObject) response.get(Integer.toString(23));
        JSONObject actionData = (JSONObject) actionsJson.get(responseResourceID);
        JSONObject syncData = (JSONObject) actionData.get(Integer.toString(3));
        syncData.put(Integer.toString(95), actionId);
        actionData.put(Integer.toString(3), syncData);
        actionsJson.put(responseResourceID, actionData);
        response.put(Integer.toString(23), actionsJson);
        return response;
    }

    /**
     * Gives each non-null profile one list seeded with {zuid, "01", "01", permission}. A profile
     * without tabs is filed under a new DummyConstraintsImpl(255), joined with any list already
     * stored. A profile with tabs adds one array per CACHED tab and files its list under each
     * tab's constraints. A fresh dummy key finds an earlier list only if such instances are equal
     * by equals and hashCode.
     */
    @TargetApi( 24 )
    public static Map<Constraints, List<Object[]>> getConstraintsMap( WorkbookContainer workbookContainer ) {
        Map<Constraints, List<Object[]>> map = new LinkedHashMap<>();
        for ( UserProfile profile: workbookContainer.getUserProfileList().toArray( new UserProfile[0] ) ) {
            if ( profile != null ) {
                String zuid = profile.getZUserId();
                UserProfile.PermissionType permissionType = profile.getPermissionType();
                Map<String, TabInfo> tabInfoMap = profile.getTabInfoMap();
                List<Object[]> userInfoList = new ArrayList<>();
                userInfoList.add( new Object[]{ zuid, "01", "01", permissionType } );
                if ( tabInfoMap.size() == 0 || tabInfoMap.isEmpty() ) {
                    Constraints constraints = new DummyConstraintsImpl(255);
                    List<Object[]> tempList = map.get( constraints );
                    if ( tempList != null ) {
                        userInfoList.addAll( tempList );
                    }
                    map.put( constraints, userInfoList );
                    continue;
                }
                // The lambda changes userInfoList and map, so the stream has to stay sequential
                // for the list and map updates to be consistent.
                tabInfoMap.entrySet().stream().filter( MessagePropagator::isCachedTab )
                        .forEach( stringTabInfoEntry -> collectConstraints( userInfoList, zuid, permissionType, map, stringTabInfoEntry ) );
            }
        }
        return map;
    }


    /**
     * Used as the stream filter in getConstraintsMap. A null TabInfo or tab type throws
     * NullPointerException from checkCachedTab.
     */
    public static boolean isCachedTab( Map.Entry<String,TabInfo> entry ) {
        return checkCachedTab( entry );
    }

    private static boolean checkCachedTab( Map.Entry<String, TabInfo> entry ) {
        TabInfo tabInfo = entry.getValue();
        TabInfo.TabType tabType = tabInfo.getTabType();
        return tabType.equals( TabInfo.TabType.CACHED );
    }

    /**
     * Appends this tab's {zuid, tab key, rsid, permission} array to the profile's shared list,
     * then files that same list under the tab's constraints. Tabs of one profile therefore point
     * at one list. A null constraint becomes DummyConstraintsImpl(255) and picks up any list
     * stored under an equal key. An exception from getConstraints is logged at INFO, and the array
     * added before the try stays in the list.
     */
    private static void addConstraintEntry(List<Object[]> userInfoList, String zuid, UserProfile.PermissionType permissionType, Map<Constraints, List<Object[]>> map, Map.Entry<String, TabInfo> stringTabInfoEntry) {
        String responseResourceId = stringTabInfoEntry.getKey();
        TabInfo tabInfo = stringTabInfoEntry.getValue();
        userInfoList.add(new Object[]{zuid, responseResourceId, tabInfo.getWmsRSID(), permissionType});
        try {
            Constraints constraint = tabInfo.getConstraints();
            
            if(constraint == null){
                constraint = new DummyConstraintsImpl(255);
                List<Object[]> tempList = map.get(constraint);
                if (tempList != null) {
                    userInfoList.addAll(tempList);
                } 
                map.put(constraint, userInfoList);
            } 
            
            map.put(constraint, userInfoList);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "Exception in ActionExecutorFixer , while getting constraint Map", ex);
        }
    }
    
    public static void collectConstraints(List<Object[]> userInfoList, String zuid, UserProfile.PermissionType permissionType, Map<Constraints, List<Object[]>> map, Map.Entry<String, TabInfo> stringTabInfoEntry){
        addConstraintEntry(userInfoList, zuid, permissionType, map, stringTabInfoEntry);
    }
}
