/*
 * Static registry of open documents keyed by resource id, holding the loaded Workbook, its task
 * id, any publish task id and an action count. It also groups resource ids into lists under a
 * client id. clean() replaces every map but keeps the document format, while clearAll drops only
 * the workbooks. remove asks UserDataContainer for the current raw client id to choose which list
 * to prune.
 */
package com.zoho.sheet.android.reader.data;

import androidx.browser.trusted.TextObjectJoin;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.utils.ZSLogger;

import helpers.MiscHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ZSheetContainer {
    private static HashMap<String, Workbook> container = new HashMap<>();
    private static HashMap<String, Integer> actionCount = new HashMap<>();
    //<rid, task id>
    private static HashMap<String, Integer> documentTaskMap = new HashMap<>();
    private static HashMap<String, Integer> publishDocTaskMap = new HashMap<>();
    /**
     * Adding does not check for duplicates, so a list may hold the same resource id more than
     * once.
     */
    private static Map<String, List<String>> tabIdContainer = new HashMap<>();
    /**
     * Survives clean() and changes only through setDocumentFormat.
     */
    private static String docFormat = "xlsx";

    /**
     * Resets the workbook, task, tab and action count containers.
     */
    public static void clean(){
        tabIdContainer = new HashMap<>();
        documentTaskMap = new HashMap<>();
        container = new HashMap<>();
        actionCount = new HashMap<>();
        publishDocTaskMap = new HashMap<>();
    }

    public static void addPublishDocTask(String rid, Integer publishDocTaskId) {
        publishDocTaskMap.put(rid, publishDocTaskId);
    }

    /**
     * Adding "r1" twice gives ["r1", "r1"]; one removeResourceFromTabContainer call then leaves
     * ["r1"].
     */
    public static void addResourceToTabContainer(String clientId, String resourceId) {
        List<String> resourceIdList;
        if (tabIdContainer.containsKey(clientId)) {
            resourceIdList = tabIdContainer.get(clientId);
        } else {
            resourceIdList = new ArrayList<>();
        }
        resourceIdList.add(resourceId);
        tabIdContainer.put(clientId, resourceIdList);
    }

    public static void addTask(String rid, Integer taskId) {
        ZSLogger.LOGD("ZSheetContainer", "addTask " + rid + " task " + taskId);
        documentTaskMap.put(rid, taskId);
    }

    public static void addWorkbook(String rid, Workbook workbook) {
        container.put(rid, workbook);
    }

    public static void clearActionCount(String rid) {
        if (actionCount.containsKey(rid)) {
            actionCount.remove(rid);
        }
    }
    public static void clearAll(){
        container = new HashMap<>();
    }

    public static boolean containsTaskId(Integer task) {
        return documentTaskMap.containsValue(task);
    }

    public static boolean containsWorkbook(String rid) {
        return container.containsKey(rid);
    }

    /**
     * Returns 0 when no count is recorded, the same as after clearActionCount.
     */
    public static int getActionCount(String rid) {
        if (actionCount.containsKey(rid)) {
            return actionCount.get(rid);
        }
        return 0;
    }

    public static int getActiveTasksSize() {
        return documentTaskMap.size();
    }

    public static String getDocumentFormat() {
        return docFormat;
    }

    public static Integer getPublishDocTaskId(String rid) {
        return publishDocTaskMap.get(rid);
    }

    public static Iterator<String> getResourceIdList() {
        return container.keySet().iterator();
    }

    /**
     * Returns the stored list itself, or null when the id has none, so edits made by the caller
     * change the container.
     */
    public static List<String> getResourceIdsForPexId(String pexId) {
        List<String> resourceIdList = null;
        if (tabIdContainer.containsKey(pexId)) {
            resourceIdList = tabIdContainer.get(pexId);
        }
        return resourceIdList;
    }

    /**
     * Compares int values, so distinct but equal Integer objects still match. If several resources
     * share a task id, the first in HashMap order wins.
     */
    public static String getRidForTaskId(Integer task) {
        if (documentTaskMap.containsValue(task)) {
            for (Map.Entry<String, Integer> entry : documentTaskMap.entrySet()) {
                if (entry.getValue().intValue() == task.intValue()) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    public static Integer getTaskId(String rid) {
        return documentTaskMap.get(rid);
    }

    /**
     * Throws instead of returning null, so callers check containsWorkbook first or handle
     * Workbook.NullException.
     */
    public static Workbook getWorkbook(String rid) throws Workbook.NullException {
        if (container.containsKey(rid)) {
            return container.get(rid);
        } else {
            throw new Workbook.NullException(TextObjectJoin.concat("No workbook exists for resource ID ", rid));
        }
    }

    /**
     * Removes the id only from the list of the current user's raw client id; other client lists,
     * tasks and action counts keep their entries.
     */
    public static void remove(String rid) {
        if (container.containsKey(rid)) {
            container.remove(rid);
        }
        List<String> resourceIdList = tabIdContainer.get(UserDataContainer.getInstance().getRawClientId());
        if (resourceIdList != null && resourceIdList.contains(rid)) {
            resourceIdList.remove(rid);
        }
    }

    public static void removeAllTasks() {
        documentTaskMap.clear();
    }

    public static void removePublishDocTask(String rid) {
        publishDocTaskMap.remove(rid);
    }

    /**
     * A missing client id gets an empty list stored under it, and only the first match of rid is
     * removed.
     */
    public static void removeResourceFromTabContainer(String clientId, String rid) {
        List<String> resourceIdList;
        if (tabIdContainer.containsKey(clientId)) {
            resourceIdList = tabIdContainer.get(clientId);
        } else {
            resourceIdList = new ArrayList<>();
        }
        resourceIdList.remove(rid);
        tabIdContainer.put(clientId, resourceIdList);
    }

    public static void removeTask(String rid) {
        MiscHelpers.logDebugZs("removeTask ", rid, "ZSheetContainer");
        documentTaskMap.remove(rid);
    }

    public static void removeWorkbook(String rid) {
        container.remove(rid);
    }

    public static void setActionCount(String rid, int count) {
        actionCount.put(rid, count);
    }

    public static void setDocumentFormat(String format) {
        docFormat = format;
    }

    /**
     * Does nothing when no workbook is loaded for rid.
     */
    public static void setIsOffline(String rid, boolean isOffline) {
        if (container.containsKey(rid)) {
            container.get(rid).setOffline(isOffline);
        }
    }
}
