/*
 * Describes an image change on a sheet by sheet name and operation type, optionally with an int
 * image id and a long dummyId. The three constructors add these fields cumulatively, and any field
 * not passed keeps the Java default of 0.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.util.CommandConstants;

public class ImageBean {
    
    String sheetName;
    CommandConstants.OperationType operationType;
    int imageId;
    long dummyId;
    
    /**
     * Both imageId and dummyId stay 0 here, so a getter returning 0 cannot be told apart from an
     * id that really is 0.
     */
    public ImageBean(String sheetName, CommandConstants.OperationType operationType) {
        this.sheetName = sheetName;
        this.operationType = operationType;
    }

    public long getDummyId() {
        return this.dummyId;
    }
    
    public int getImageId() {
        return this.imageId;
    }

    public CommandConstants.OperationType getOperationType() {
        return this.operationType;
    }

    public String getSheetName() {
        return this.sheetName;
    }
    
    /**
     * dummyId stays 0 with this constructor.
     */
    public ImageBean(String sheetName, CommandConstants.OperationType operationType, int imageId) {
        this.sheetName = sheetName;
        this.operationType = operationType;
        this.imageId = imageId;
    }
    
    public ImageBean(String sheetName, CommandConstants.OperationType operationType, int imageId, long dummyId) {
        this.sheetName = sheetName;
        this.operationType = operationType;
        this.imageId = imageId;
        this.dummyId =  dummyId;
    }
}
