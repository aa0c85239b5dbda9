/*
 * Holds the identifying strings for one document access: container, user, tab, book and access
 * identities, plus a tab type and, optionally, a WorkbookContainer. Each field is set only by a
 * constructor, and no setter is shown, so an instance keeps its values once built. Only the
 * seven-argument constructor sets the container, so isStateLessAccess and getStateLessContainer
 * tell the two kinds of instance apart.
 */
package com.zoho.sheet.authorization;

import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.WorkbookContainer;

public class DocIdentity {

    private String containerIdentity;
    private String tabIdentity;
    private String bookIdentity;
    private String accessIdentity;
    private String userIdentity;
    private TabInfo.TabType tabType;
    private WorkbookContainer container;
    
    /**
     * Leaves every field null and can't be called from outside, so instances come only from the
     * public constructors.
     */
    private DocIdentity() {
        
    }

    public String getAccessIdentity() {
        return this.accessIdentity;
    }

    public String getContainerIdentity() {
        return containerIdentity;
    }

    public WorkbookContainer getStateLessContainer(){
        return this.container;
    }
    
    public String getTabIdentity() {
        return tabIdentity;
    }
    
    public TabInfo.TabType getTabType(){
        return this.tabType;
    }
    
    public String getUserIdentity() {
        return userIdentity;
    }

    public String getWorkBookIdentity() {
        return bookIdentity;
    }
    
    /**
     * True only when the seven-argument constructor got a non-null container; the six-argument
     * constructor leaves it null, so this returns false.
     */
    public boolean isStateLessAccess(){
        return this.container != null;
    }

    @Override
    public String toString() {
        return "  containerIdentity  ::  " + containerIdentity + "  userIdentity :: " + userIdentity + " tabIdentity  ::  "
                + tabIdentity + " bookIdentity::  " + bookIdentity + "  accessIdentity ::   " + accessIdentity+"  isStateLessAccess :: "+(container!=null)+" tabType :: "+this.tabType;

    }

    /**
     * Parameter order is container, user, tab, book, access, which differs from the field
     * declaration order, so callers must match it by position.
     */
    public DocIdentity(String containerIdentity, String userIdentity, String tabIdentity, String bookIdentity, String accessIdentity, TabInfo.TabType tabType) {
        this.containerIdentity = containerIdentity;
        this.userIdentity = userIdentity;
        this.tabIdentity = tabIdentity;
        this.bookIdentity = bookIdentity;
        this.accessIdentity = accessIdentity;
        this.tabType = tabType;
    }

    /**
     * Same order as the six-argument constructor, with the container inserted just before the tab
     * type.
     */
    public DocIdentity(String containerIdentity, String userIdentity, String tabIdentity, String bookIdentity, String accessIdentity, WorkbookContainer container, TabInfo.TabType tabType) {
        this.containerIdentity = containerIdentity;
        this.userIdentity = userIdentity;
        this.tabIdentity = tabIdentity;
        this.bookIdentity = bookIdentity;
        this.accessIdentity = accessIdentity;
        this.container = container;
        this.tabType = tabType;
    }
    
}
