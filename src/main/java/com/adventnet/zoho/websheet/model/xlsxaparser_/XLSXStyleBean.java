/*
 * Keeps the number formats read from a styles part, both in insertion order and by numFmtId for
 * lookup.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.style.Pattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXStyleBean
{
    

    /**
     * Both collections stay null until the first add, so getNumFmts returns null when no format
     * was added.
     */
    private List<XLSXNumFmtBean> numFmts;
    
    private Map<String, XLSXNumFmtBean> numFmtOfId;
    
    
    public XLSXStyleBean()
    {
        
    }
    
    
    public void addNumFmtOfId(String numFmtId, Pattern xlsxPattern)
    {
        if(null == this.numFmtOfId)
        {
            this.numFmts = new ArrayList<>();
            this.numFmtOfId = new HashMap<String, XLSXNumFmtBean>();
        }

        XLSXNumFmtBean xlsxNumFmtBean = new XLSXNumFmtBean(numFmtId, xlsxPattern);
        // A repeated id replaces the earlier map entry, but the list keeps both beans.
        this.numFmtOfId.put(numFmtId, xlsxNumFmtBean);
        this.numFmts.add(xlsxNumFmtBean);
    }

    public List<XLSXNumFmtBean> getNumFmts(){
        return numFmts;
    }

    public Pattern getPattern(String numFmtId){
        // Returns null for an unknown id or when nothing has been added yet.
        if(this.numFmtOfId != null && this.numFmtOfId.containsKey(numFmtId)){
            return this.numFmtOfId.get(numFmtId).getPattern();
        }
        return null;
    }

    @Override
    public String toString()
    {
        return ";numFmtOfId :"+this.numFmtOfId;
    }
}
