/*
 * Holds the settings of a pivot top/bottom member filter: whether it is on, the data field name
 * and index, how many members to keep and from which end. getAttributes and getValues return
 * parallel arrays in the same order, pairing each table: attribute name with its string value for
 * output. The mode can be read back from either a client label or the written attribute form.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * PivotDisplayInfo represents display element of pivot filter
 */
public class PivotDisplayInfo implements Cloneable
{
    public static Logger logger = Logger.getLogger(PivotDisplayInfo.class.getName());
    private boolean enabled = false;
    private String dataField = "";
    private int memberCount = 0;
    private DisplayMemberMode displayMemberMode = DisplayMemberMode.FROM_TOP;
    /**
     * -1 marks that no data field index is set, and getValues then gives null for that attribute.
     */
    private int dataFieldIndex =-1;
    
    public enum DisplayMemberMode
    {
        FROM_TOP,
        FROM_BOTTOM;
    }
    
    public String[] getAttributes()
    {
        return new String[]{"table:enabled", "table:data-field", "table:member-count", "table:display-member-mode","table:data-field-index"};
    }

    public String getDataField()
    {
        return dataField;
    }
    
    public int getDataFieldIndex()
    {
        return dataFieldIndex;
    }

    public DisplayMemberMode getDisplayMemberMode()
    {
        return displayMemberMode;
    }

    public int getMemberCount()
    {
        return memberCount;
    }

    public String[] getValues()
    {
        // The mode is written lower-case with '_' turned into '-', so FROM_BOTTOM becomes
        // "from-bottom", the same form setDisplayMemberModeFromParser reads back.
        return new String[]{String.valueOf(enabled), dataField, String.valueOf(memberCount), displayMemberMode == null ? null : displayMemberMode.toString().toLowerCase().replace( '_', '-' ), dataFieldIndex != -1 ? getDataFieldIndex() + "" : null};
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setDataField(String dataField)
    {
        this.dataField = dataField;
    }
    
    public void setDataFieldIndex(int index)
    {
        this.dataFieldIndex = index;
    }

    public void setDisplayMemberMode(DisplayMemberMode displayMemberMode)
    {
        this.displayMemberMode = displayMemberMode;
    }
    
    /**
     * Only "top values", in any case, selects FROM_TOP; any other non-null string selects
     * FROM_BOTTOM, and null leaves the current mode unchanged.
     */
    public void setDisplayMemberModeFromClient(String modeStr)
    {
        if( modeStr != null)
        {
            if("top values".equalsIgnoreCase(modeStr))
                displayMemberMode = DisplayMemberMode.FROM_TOP;
            else
                displayMemberMode = DisplayMemberMode.FROM_BOTTOM;
        }
        
    }
    
    /**
     * Only "from-top", in any case, selects FROM_TOP; any other non-null string selects
     * FROM_BOTTOM, and null keeps the current mode.
     */
    public void setDisplayMemberModeFromParser(String modeStr)
    {
        if( modeStr != null)
        {
            if("from-top".equalsIgnoreCase(modeStr))
            {
                displayMemberMode = DisplayMemberMode.FROM_TOP;
            }
            else
            {
                displayMemberMode = DisplayMemberMode.FROM_BOTTOM;
            }
        }
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setMemberCount(int memberCount)
    {
        this.memberCount = memberCount;
    }
    
    /**
     * Copies through Object.clone, so each field value is carried over as it is; if cloning fails,
     * the error is logged and null is returned, so callers get null rather than an exception.
     */
    @Override
    public PivotDisplayInfo clone()
    {
        PivotDisplayInfo displayInfo = null;
        try
        {
            displayInfo = (PivotDisplayInfo) super.clone();
        }
        catch(Exception e)
        {
            logger.log( Level.WARNING, "Error in cloning {0}", e );
            displayInfo = null;
        }
        return displayInfo;
    }
}
