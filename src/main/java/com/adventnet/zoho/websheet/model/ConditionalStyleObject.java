/*
 * Pairs a ConditionalStyle with the SpecialRange it applies to and carries settings for that
 * application: computed intervals, a theme kind, text colour and hide-text flags, an invalid flag
 * and a range-level reset flag. equals and hashCode use only the range and the style. Two objects
 * that differ only in flags, theme or intervals therefore count as equal and are kept once in a
 * hash set.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConditionalStyleObject implements Cloneable {

    private boolean isInvalid;

    private SpecialRange specialRange;

    /**
     * Starts as an empty CopyOnWriteArrayList, so it can be iterated while it is modified without
     * ConcurrentModificationException; setIntervals can replace it with any list or null.
     */
    private List<Double> intervals;

    private ConditionalStyle conditionalStyle;

    private CONDITIONALSTYLE_THEME themeType;

    private boolean isChangeTextColor;

    private boolean isHideText;

    private boolean isResetRangeLevel;

    public ConditionalStyleObject() {
        this.intervals = new CopyOnWriteArrayList<>();
        this.isResetRangeLevel = false;
    }

    @Override
    public boolean equals(Object thatObject) {
        // Uses the same two fields as hashCode, keeping the two methods consistent.
        if (thatObject == null) {
            return false;
        }
        if (getClass() != thatObject.getClass()) {
            return false;
        }
        ConditionalStyleObject that = (ConditionalStyleObject) thatObject;

        if (!Objects.equals(this.specialRange, that.specialRange)) {
            return false;
        }

        if (!Objects.equals(this.conditionalStyle, that.conditionalStyle)) {
            return false;
        }
        return true;
    }

    public ConditionalStyle getConditionalStyle() {
        return conditionalStyle;
    }

    public List<Double> getIntervals() {
        return this.intervals;
    }

    public SpecialRange getSpecialRange() {
        return this.specialRange;
    }

    public CONDITIONALSTYLE_THEME getThemeType() {
        return this.themeType;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 29 * hash + Objects.hashCode(this.specialRange);
        hash = 29 * hash + Objects.hashCode(this.conditionalStyle);
        return hash;
    }

    public boolean isChangeTextColor() {
        return isChangeTextColor;
    }

    public boolean isHideText() {
        return isHideText;
    }

    public boolean isInvalid() {
        return this.isInvalid;
    }

    public boolean isResetRangeLevel() {
        return isResetRangeLevel;
    }

    public void setConditionalStyle(ConditionalStyle conditionalStyle) {
        this.conditionalStyle = conditionalStyle;
    }

    public void setIntervals(List<Double> intervals) {
        this.intervals = intervals;
    }

    public void setIsChangeTextColor(boolean isChangeTextColor) {
        this.isChangeTextColor = isChangeTextColor;
    }

    public void setIsHideText(boolean value) {
        this.isHideText = value;
    }

    public void setIsInvalid(boolean value) {
        this.isInvalid = value;
    }

    public void setIsResetRangeLevel(boolean isResetRangeLevel) {
        // Ignored once the style is a MapStyle, so this flag only takes effect if set before a
        // MapStyle is assigned or for other style kinds.
        if (this.conditionalStyle instanceof MapStyle) {
            // no need for map style
            return;
        }
        this.isResetRangeLevel = isResetRangeLevel;
    }

    public void setSpecialRange(SpecialRange specialRange) {
        this.specialRange = specialRange;
    }

    public void setThemeType(CONDITIONALSTYLE_THEME themeType) {
        this.themeType = themeType;
    }

    @Override
    public String toString() {
        // isResetRangeLevel is left out of this text.
        return "ConditionalStyleObject{" + "isInvalid=" + isInvalid + ", specialRange=" + specialRange + ", intervals=" + intervals + ", conditionalStyle=" + conditionalStyle + ", themeType=" + themeType + ", isChangeTextColor=" + isChangeTextColor + ", isHideText=" + isHideText + '}';
    }

    @Override
    public ConditionalStyleObject clone() {
        // Shallow copy: the clone shares the intervals list, range and style, so edits to the list
        // show in both; null is returned after logging if cloning fails.
        ConditionalStyleObject copy = null;
        try {
            copy = (ConditionalStyleObject) super.clone();
        } catch (CloneNotSupportedException ex) {
            CellUtil.LOGGER.severe("ConditionalStyleObject can't clone");
        }
        return copy;
    }

    /**
     * Kind of visual theme this object applies.
     */
    public static enum CONDITIONALSTYLE_THEME {

        NO_THEME, COLORSCALE, ICONSET, DATABAR
    }

}
