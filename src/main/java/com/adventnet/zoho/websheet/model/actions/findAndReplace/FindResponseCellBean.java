/*
 * Holds one matched cell with flags telling whether the match was in its formula, its content or
 * its annotation. All three flags start false and are set one by one.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;

public class FindResponseCellBean {
    /**
     * Null until setCell is called, because the implicit constructor leaves it unset.
     */
    private ReadOnlyCell cell;
    private boolean isFoundInFormula = false;
    private boolean isFoundInContent = false;
    private boolean isFoundInAnnotation = false;
    
    /**
     * Copies only the three flags into a new bean. The cell is not carried over, so the copy's
     * getCell returns null until setCell is called on it.
     */
    public FindResponseCellBean cloneBooleans() {
        FindResponseCellBean dest = new FindResponseCellBean();
        dest.isFoundInFormula = this.isFoundInFormula;
        dest.isFoundInContent = this.isFoundInContent;
        dest.isFoundInAnnotation = this.isFoundInAnnotation;
        return dest;
    }
    
    public ReadOnlyCell getCell() {
        return cell;
    }
   
    public boolean isFoundInAnnotation() {
        return isFoundInAnnotation;
    }
    public boolean isFoundInContent() {
        return isFoundInContent;
    }
    public boolean isFoundInFormula() {
        return isFoundInFormula;
    }
    public void setCell(ReadOnlyCell cell) {
        this.cell = cell;
    }
    public void setFoundInAnnotation(boolean isFoundInAnnotation) {
        this.isFoundInAnnotation = isFoundInAnnotation;
    }
    public void setFoundInContent(boolean isFoundInContent) {
        this.isFoundInContent = isFoundInContent;
    }
    public void setFoundInFormula(boolean isFoundInFormula) {
        this.isFoundInFormula = isFoundInFormula;
    }
}
