/*
 * Groups everything configured for one pivot level: its members keyed by name, its subtotals, and
 * its display, sort, layout and filter settings. Three flags record which kinds of filtering are
 * active. The flags are not recomputed; addPivotMember and setPivotFilterInfo raise them as data
 * arrives, and the explicit setters can overwrite them. clone builds a deep copy of the members,
 * the subtotals and the four settings objects, so editing a cloned level does not reach the
 * original's children.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotLevel implements Cloneable{
    private boolean showEmpty=false;
    /**
     * Insertion order is kept, so members come back in the order they were added; keys are member
     * names.
     */
    private Map<String, PivotMember> pivotMembers=new LinkedHashMap();
    private List<PivotSubtotal> pivotSubtotals=new ArrayList();
    private PivotDisplayInfo pivotDisplayInfo=new PivotDisplayInfo();
    private PivotSortInfo pivotSortInfo=new PivotSortInfo();
    private PivotLayoutInfo pivotLayoutInfo=new PivotLayoutInfo();
    private PivotFilterInfo pivotFilterInfo=new PivotFilterInfo();
    private boolean isFilterApplied=false;
    private boolean isSpecialFilterApplied=false;
    private boolean isValueFilterApplied=false;
    
    public static Logger logger=Logger.getLogger(PivotLevel.class.getName());
    
    /**
     * A member whose name is already present replaces the earlier entry. The filter flag is only
     * ever set here, never cleared, so replacing a hidden member with a visible one still leaves
     * isFilterApplied true.
     */
    public void addPivotMember(PivotMember pivotMember)
    {
    	pivotMembers.put(pivotMember.getName(), pivotMember);
    	if(!pivotMember.getDisplay()) isFilterApplied=true;
    }
    public void addPivotSubtotals(PivotSubtotal pivotSubtotal)
    {
    	pivotSubtotals.add(pivotSubtotal);
    }
    public String[] getAttributes()
    {
    	return new String[]{"table:showEmpty"};
    }
    public boolean getIsFilterApplied(){
    	return isFilterApplied;
    }
    public boolean getIsSpecialFilterApplied(){
    	return isSpecialFilterApplied;
    }
    public boolean getIsValueFilterApplied(){
    	return isValueFilterApplied;
    }
    public PivotDisplayInfo getPivotDisplayInfo()
    {
    	return pivotDisplayInfo;
    }
    public PivotFilterInfo getPivotFilterInfo()
    {
    	return pivotFilterInfo;
    }
    public PivotLayoutInfo getPivotLayoutInfo()
    {
    	return pivotLayoutInfo;
    }
    /**
     * The live map is returned; members put into it directly skip the isFilterApplied check that
     * addPivotMember makes.
     */
    public Map<String, PivotMember> getPivotMembers() {
        return pivotMembers;
    }
    public PivotSortInfo getPivotSortInfo()
    {
    	return pivotSortInfo;
    }
    public List<PivotSubtotal> getPivotSubtotals()
    {
    	return pivotSubtotals;
    }
    public String[] getValues()
    {
    	return new String[]{String.valueOf(showEmpty)};
    }
    public boolean isShowEmpty()
    {
    	return showEmpty;
    }
    public void setIsFilterApplied(boolean filterApplied){
    	isFilterApplied = filterApplied;
    }
    public void setIsSpecialFilterApplied(boolean specialFilterApplied){
    	isSpecialFilterApplied = specialFilterApplied;
    }
    public void setIsValueFilterApplied(boolean valueFilterApplied){
    	isValueFilterApplied = valueFilterApplied;
    }
    public void setPivotDisplayInfo(PivotDisplayInfo pivotDisplayInfo)
    {
    	this.pivotDisplayInfo=pivotDisplayInfo;
    }
    /**
     * Reads getFilterType before storing, so the filter info should already have its type set;
     * code 2 is the value filter. Every call, whatever the type, marks a special filter as
     * applied.
     */
    public void setPivotFilterInfo(PivotFilterInfo pivotFilterInfo)
    {
    	isSpecialFilterApplied=true;
    	isValueFilterApplied=(pivotFilterInfo.getFilterType() == 2);
    	this.pivotFilterInfo=pivotFilterInfo;
    }
    public void setPivotLayoutInfo(PivotLayoutInfo pivotLayoutInfo)
    {
    	this.pivotLayoutInfo=pivotLayoutInfo;
    }
    public void setPivotSortInfo(PivotSortInfo pivotSortInfo)
    {
    	this.pivotSortInfo=pivotSortInfo;
    }
    /**
     * @param showEmpty the showEmpty to set
     */
    public void setShowEmpty(boolean showEmpty)
    {
        this.showEmpty = showEmpty;
    }
    @Override
    public PivotLevel clone(){
    	try
    	{
    		// super.clone copies the flags and showEmpty; the steps below replace each shared
    		// reference with a copy of its own.
    		PivotLevel level=(PivotLevel)super.clone();
	    	if(this.pivotMembers!=null)
	    	{
	    		level.pivotMembers=new LinkedHashMap();
				for(String key : this.pivotMembers.keySet()){
		    		level.pivotMembers.put(key, this.pivotMembers.get(key).clone());
		    	}
	        }
	    	if(this.pivotSubtotals!=null)
	    	{
	    		level.pivotSubtotals=new ArrayList();
	    		for(PivotSubtotal subtotal:this.pivotSubtotals){
	    			level.pivotSubtotals.add(subtotal.clone());
	    		}
	    	}
	    	if(this.pivotDisplayInfo!=null) level.pivotDisplayInfo=this.pivotDisplayInfo.clone();
	    	if(this.pivotFilterInfo!=null) level.pivotFilterInfo=this.pivotFilterInfo.clone();
	    	if(this.pivotSortInfo!=null) level.pivotSortInfo=this.pivotSortInfo.clone();
	    	if(this.pivotLayoutInfo!=null) level.pivotLayoutInfo=this.pivotLayoutInfo.clone();
	    	return level;
    	}
    	catch(Exception e)
    	{
    		logger.log(Level.WARNING, "Error in cloning document{0}",e);
    	}
    	return null;
    }
}
