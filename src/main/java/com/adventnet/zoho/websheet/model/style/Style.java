/*
 * Holds the six attributes shared by every style (name, display name, family, master page, parent
 * style, data style) and a static helper that turns a cell Value into text. getStyleAttributes and
 * getStyleValues return parallel arrays in the same order, so index i of one names index i of the
 * other. equals and hashCode both walk getStyleValues from index 1, so the style name at index 0
 * is left out of identity.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.EngineTimeStamp;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.util.Date;
import java.util.Locale;

public class Style extends EngineTimeStamp {

    private String styleName;
    private String displayName;
    private String styleFamily;
    private String masterPageName;
    private String parenStyleName;
    private String dataStyleName;

    /**
     * Returns "0" for an UNDEFINED value, otherwise the locale-formatted text; a null v throws
     * NullPointerException at getType. A STRING value abc comes back as "abc" wrapped in double
     * quotes.
     */
    public static String getValueString(final Value v,final Locale locale) {
        Value temp = v;
        String str = "0";
        final Cell.Type type = temp.getType();
        if (type != Cell.Type.UNDEFINED) {
            // A Date is swapped for a FLOAT Value holding DateUtil's numeric form, so it prints as
            // a number and is never quoted.
            if(temp.getValue() instanceof Date) {
                temp = Value.getInstance(Cell.Type.FLOAT, DateUtil.convertDateToNumber((Date)temp.getValue()));
            }
            str = temp.getValueString(locale);
            if (temp.getType() == Cell.Type.STRING) {
                str = "\"" + str + "\"";
            }
        }
        return str;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || !(obj instanceof Style)) {
            return false;
        }
        final Style style = (Style) obj;
        // Starting at 1 skips styleName, so two styles that differ only in name are equal; each
        // pass rebuilds both arrays.
        for (int i = 1; i < this.getStyleValues().length; i++) {
            final String j = this.getStyleValues()[i];
            final String k = style.getStyleValues()[i];
            if (!(j == null ? k == null : j.equals(k))) {
                return false;
            }
        }
        return true;
    }

    public String getDataStyleName() {
        return dataStyleName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getMasterPageName() {
        return this.masterPageName;
    }

    public String getParenStyleName() {
        return this.parenStyleName;
    }

    /**
     * Order must match getStyleValues index for index, since TableStyle.toString pairs them by
     * position.
     */
    public String[] getStyleAttributes() {
        return new String[] { "style:name", "style:display-name", "style:family", "style:master-page-name", "style:parent-style-name", "style:data-style-name" };
    }

    public String getStyleFamily() {
        return this.styleFamily;
    }

    public String getStyleName() {
        return this.styleName;
    }

    public String[] getStyleValues() {
        return new String[] { this.getStyleName(), this.getDisplayName(), this.getStyleFamily(), this.getMasterPageName(), this.getParenStyleName(), this.getDataStyleName() };
    }

    /**
     * Uses the same fields as equals, from index 1, so equal styles hash alike; nulls add 0. With
     * all fields null the five steps give 7 × 13^5 = 2599051.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        for (int i = 1; i < this.getStyleValues().length; i++) {
            final String value = this.getStyleValues()[i];
            hash = hash * 13 + ((value != null) ? value.hashCode() : 0);
        }
        return hash;
    }

    public void setDataStyleName(final String dataStyleName) {
        this.dataStyleName = dataStyleName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    public void setMasterPageName(final String masterPageName) {
        this.masterPageName = masterPageName;
    }

    public void setParenStyleName(final String parenStyleName) {
        this.parenStyleName = parenStyleName;
    }

    public void setStyleFamily(final String styleFamily) {
        this.styleFamily = styleFamily;
    }

    public void setStyleName(final String styleName) {
        this.styleName = styleName;
    }
}
