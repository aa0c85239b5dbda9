/*
 * Holds four boolean flags, one each for document, sharing, locale and locked information, with a
 * getter and setter per flag; the constructor gives all four the same starting value.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class DocumentMetaBean {
    private boolean docInfo;
    private boolean shareInfo;
    private boolean localeInfo;
    private boolean lockedInfo;
    
    /**
     * Passing true turns every flag on and false turns every flag off; later setter calls change
     * one flag without touching the other three.
     */
    public DocumentMetaBean (boolean setFlags) {
      this.docInfo = setFlags;
      this.shareInfo = setFlags;
      this.localeInfo   = setFlags;
      this.lockedInfo   = setFlags;
    }
    
    public boolean getDocInfo (){
      return this.docInfo;
    }
    
    public boolean getLocaleInfo () {
      return this.localeInfo;
    }
    
    public boolean getLockedInfo () {
      return this.lockedInfo;
    }
    
    public boolean getShareInfo () {
      return this.shareInfo;
    }
    
    public void setDocInfo (boolean docInfo) {
      this.docInfo = docInfo;
    }
    
    public void setLocaleInfo (boolean localeInfo) {
      this.localeInfo = localeInfo;
    }
    
    public void setLockedInfo (boolean lockedInfo) {
      this.lockedInfo = lockedInfo;
    }
    
    public void setShareInfo (boolean shareInfo) {
      this.shareInfo = shareInfo;
    }

}
