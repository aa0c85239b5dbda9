/*
 * Carries the metadata of one stored file as a mutable bean: extension, type, resource id, unique
 * key, modification and deletion times, and two flags. The setters store values without any
 * checks.
 */
package com.adventnet.zoho.websheet.store.dfs;

public class SheetFileInfo {
    private String fileExtn;
    private String fileType;
    /**
     * Both time fields start at -1 rather than null, so each getter returns -1 until its setter
     * runs; passing null to a setter afterwards makes the getter return null.
     */
    private Long lastModifiedTime =-1l;
    private Long resourceId;
    private String uniqueKey;
    private Long delTime = -1l;
    /**
     * drWrite starts true and isEncrypted starts false until their setters change them.
     */
    private boolean drWrite = true;
    private boolean isEncrypted = false;

    public Long getDelTime() {
        return delTime;
    }

    public String getFileExtn() {
        return fileExtn;
    }

    public String getFileType() {
        return fileType;
    }

    public Long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public Long getResourceId() {
        return resourceId;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }
    
    public boolean getdrWrite() {
        return drWrite;
    }
    
    public boolean isEncrypted () {    
        return isEncrypted;
    }

    public void setDelTime(Long delTime) {
        this.delTime = delTime;
    }
    
    public void setEncrypted(boolean isEncrypted) {        
        this.isEncrypted = isEncrypted;
    }

    public void setFileExtn(String fileExtn) {
        this.fileExtn = fileExtn;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setLastModifiedTime(Long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setResourceId(Long resourceId) {
        this.resourceId = resourceId;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
    
    public void setdrWrite(boolean drWrite) {
        this.drWrite = drWrite;
    }

    
}
