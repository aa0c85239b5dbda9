/*
 * Mutable holder for the settings of one number-format element, named by the tag passed to the
 * constructor. getAttributes and getValues return parallel arrays of fifteen entries, and
 * getValues gives null for each setting still at its default, so toString lists only the
 * attributes that were set. clone copies the embedded texts one by one into a new list.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.ext.SpecialFormat;

import java.util.ArrayList;
import java.util.List;

public class NumberElement implements Cloneable {

    /**
     * The value 1 means no scaling, and getValues leaves the factor out at that value.
     */
    private double displayFactor = 1;
    /**
     * A value of -1, here and in decimalPlaces, marks an unset setting; getValues leaves out any
     * negative value.
     */
    private int minIntDigits = -1;
    private int decimalPlaces = -1;
    private String content;
    private String elementName;
    private boolean isTextual = false;
    /**
     * "short" is the default, and getValues leaves it out.
     */
    private String style = "short";
    private List<Integer> spaceIndexs = null;

    /**
     * Created by the first addEmbeddedText call, so it stays null until then.
     */
    private List<EmbeddedText> embeddedTexts;
    /**
     * Only assigned from a primitive boolean, so unboxing in isGroupingUsed never meets null.
     */
    private Boolean isGroupingUsed = Boolean.FALSE;
    private String decimalReplacement;
    /**
     * Zero means unset for these: getValues writes the exponent, numerator and denominator digits
     * only when positive, and denomValue only when non-zero.
     */
    private int minExpDigits;
    private int minDenomDigits, minNumDigits, denomValue;
    private String calender;
    private String possesiveForm;
    private String country;
    private String language;
    /**
     * The repeat fields, spaceIndexs and content are not part of getAttributes or getValues.
     */
    private int repeatIndex = -1;
    private SpecialFormat.RepeatLocation repeatLocation = null;
    private String repeatCharString = null;

    public NumberElement(String elName) {
        this.elementName = elName;
    }

    public void addEmbeddedText(EmbeddedText et) {
        if (embeddedTexts == null) {
            embeddedTexts = new ArrayList();
        }
        embeddedTexts.add(et);
    }

    /**
     * The order must match getValues entry for entry, because toString pairs the two arrays by
     * index.
     */
    public String[] getAttributes() {
        return new String[]{"number:decimal-places", "number:min-integer-digits", "number:grouping", "number:display-factor", "number:decimal-replacement", "number:min-exponent-digits", "number:min-numerator-digits", "number:min-denominator-digits", "number:denominator-value", "number:textual", "number:possessive-form", "number:style", "number:calendar", "number:language", "number:country"};
    }

    public String getCalender() {
        return calender;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public String getDecimalReplacement() {
        return decimalReplacement;
    }

    public int getDenomValue() {
        return denomValue;
    }

    public double getDisplayFactor() {
        return displayFactor;
    }

    public List<EmbeddedText> getEmbeddedTextsList() {
        return embeddedTexts;
    }

    public String getLanguage() {
        return language;
    }

    public int getMinDenomDigits() {
        return minDenomDigits;
    }

    public int getMinExpDigits() {
        return minExpDigits;
    }

    public int getMinIntDigits() {
        return minIntDigits;
    }

    public int getMinNumDigits() {
        return minNumDigits;
    }

    public String getPossesiveForm() {
        return possesiveForm;
    }

    public String getRepeatChar() {
        return repeatCharString;
    }

    public int getRepeatIndex() {
        return repeatIndex;
    }

    public SpecialFormat.RepeatLocation getRepeatLocation() {
        return repeatLocation;
    }

    public List<Integer> getSpaceIndexs() {
        return spaceIndexs;
    }

    public String getStyle() {
        return style;
    }

    public String getTagName() {
        return elementName;
    }

    // Order of Attribute-Value
    public String[] getValues() {
        // Example: with only decimalPlaces set to 2 and grouping on, entries 0 and 2 are "2" and
        // "true", and the other thirteen are null.
        return new String[]{getDecimalPlaces() < 0 ? null : String.valueOf(getDecimalPlaces()),
                    getMinIntDigits() >= 0 ? String.valueOf(getMinIntDigits()) : null,
                    !isGroupingUsed() ? null : String.valueOf(isGroupingUsed()),
                    (getDisplayFactor() == 1) ? null : String.valueOf(getDisplayFactor()),
                    getDecimalReplacement(),
                    getMinExpDigits() <= 0 ? null : String.valueOf(getMinExpDigits()),
                    getMinNumDigits() > 0 ? String.valueOf(getMinNumDigits()) : null,
                    getMinDenomDigits() > 0 ? String.valueOf(getMinDenomDigits()) : null,
                    getDenomValue() == 0 ? null : String.valueOf(getDenomValue()),
                    !isTextual() ? null : String.valueOf(isTextual()),
                    getPossesiveForm(),
                    getStyle().equals("short") ? null : getStyle(),
                    getCalender(),
                    getLanguage(),
                    getCountry()
        };
    }

    public boolean isGroupingUsed() {
        return isGroupingUsed;
    }

    public boolean isTextual() {
        return isTextual;
    }

    public void setCalender(String calender) {
        this.calender = calender;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public void setDecimalReplacement(String decimalReplacement) {
        this.decimalReplacement = decimalReplacement;
    }

    public void setDenomValue(int denomValue) {
        this.denomValue = denomValue;
    }

    public void setDisplayFactor(double displayFactor) {
        this.displayFactor = displayFactor;
    }

    public void setGroupingUsed(boolean isGProup) {
        this.isGroupingUsed = isGProup;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMinDenomDigits(int minDenomDigits) {
        this.minDenomDigits = minDenomDigits;
    }

    public void setMinExpDigits(int minExpDigits) {
        this.minExpDigits = minExpDigits;
    }

    public void setMinIntDigits(int minIntdigits) {
        this.minIntDigits = minIntdigits;
    }

    public void setMinNumDigits(int minNumDigits) {
        this.minNumDigits = minNumDigits;
    }

    public void setPossesiveForm(String possesiveForm) {
        this.possesiveForm = possesiveForm;
    }

    public void setRepeatChar(String repeatCharString) {
        this.repeatCharString = repeatCharString;
    }

    public void setRepeatIndex(int repeatIndex) {
        this.repeatIndex = repeatIndex;
    }

    public void setRepeatLocation(SpecialFormat.RepeatLocation repeatLocation) {
        this.repeatLocation = repeatLocation;
    }

    public void setSpaceIndexs(List<Integer> spaceIndexs) {
        this.spaceIndexs = spaceIndexs;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Only a case-insensitive "true" gives true; null or any other text gives false.
     */
    public void setTextual(String isTextual) {
        this.isTextual = Boolean.parseBoolean(isTextual);
    }

    /**
     * Each set attribute becomes "name : value , ", so decimal places 2 with grouping on yields
     * "number:decimal-places : 2 , number:grouping : true , ".
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        String[] values = this.getValues();
        String[] attrs = this.getAttributes();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                buff.append(attrs[i]).append(" : ").append(values[i]).append(" , ");
            }
        }
        return buff.toString();
    }

    /**
     * Embedded texts go into a new list, each through its own clone. spaceIndexs is not copied, so
     * both objects hold the same list. If cloning throws, the stack trace is printed and null is
     * returned.
     */
    @Override
    public NumberElement clone() {
        try {
            NumberElement clone = (NumberElement) super.clone();
            if (this.embeddedTexts != null) {
                clone.embeddedTexts = new ArrayList<EmbeddedText>();
                for (EmbeddedText et : embeddedTexts) {
                    clone.embeddedTexts.add(et.clone());
                }
            }
            return clone;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
