/*
 * Holds the text-level formatting properties of a style as plain strings, each tied to an
 * attribute name such as fo:color or style:font-name. getAttributes and getValues return parallel
 * arrays, matched index by index. equals, hashCode and toString all walk getValues, so that array
 * decides which properties count. Setters store values as given, except that setFontName and
 * setFontSize also fill the Asian font size, depending on the font name and three engine flags.
 * merge copies the non-null fields of another instance by reflection, and clone makes a shallow
 * copy.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents textStyle object
 */
public class TextStyle extends Style implements Cloneable {

    /**
     * Static but not final, so it is among the declared fields that merge walks. Because it is
     * non-null, merge assigns it back to the same logger.
     */
    public static Logger logger = Logger.getLogger(TextStyle.class.getName());

    /**
     * Every property is an unparsed string, and null means unset. toString prints only non-null
     * entries, and merge copies only non-null ones. Declaration order matters to merge, which
     * pairs the fields of two objects by their position in the reflection array.
     */
    String fontVariant, textTransform, color, useWindowFontColor, textOutline, textLineThroughType, textLineThroughStyle, textLineThroughWidth,
            textLineThroughColor, textLineThroughText, textLineThroughTextStyle, textPosition, fontName, fontNameAsian, fontNameComplex, fontFamily,
            fontFamilyAsian, fontFamilyComplex, fontFamilyGeneric, fontFamilyGenericAsian, fontFamilyGenericComplex, fontStyleName, fontStyleNameAsian,
            fontStyleNameComplex, fontPitchName, fontPitchNameAsian, fontPitchNameComplex, fontCharSet, fontCharSetAsian, fontCharSetComplex, fontSize,
            fontSizeAsian, fontSizeComplex, fontSizeRel, fontSizeRelAsian, fontSizeRelComplex, scriptType, letterSpacing, language, languageAsian,
            languageComplex, country, countryAsian, countryComplex, fontStyle, fontStyleAsian, fontStyleComplex, fontRelief, textShadow, textUnderlineType,
            textUnderlineStyle, textUnderlineWidth, textUnderlineColor, textUnderlineMode, fontWeight, fontWeightAsian, fontWeightComplex,
            textLineThroughMode, letterKerning, textBlinking, backgroundColor, textCombine, textCombineStartChar, textCombineEndChar, textEmphasize,
            textScale, textRotationAngle, textRotationScale, hyphenate,
            hyphenationRemainCharCount, hyphenationPushCharCount;

    /**
     * Declared apart from the main block, yet condition and display still appear in both parallel
     * arrays. They come last there, with display before condition.
     */
    String condition;
    String display;

    /**
     * Built with the no-arg constructor, so every property declared here is null. It is static
     * final, and merge skips it by name, because writing a static final field through reflection
     * throws IllegalAccessException.
     */
    public static final TextStyle EMPTY_TEXTSTYLE = new TextStyle();

    @Override
    public boolean equals(Object obj) {
        // Same reference is equal without building either value array.
        if (this == obj) {
            return true;
        }
        // The instanceof test already rejects null. A subclass instance can pass this test.
        if (obj == null || !(obj instanceof TextStyle)) {
            return false;
        }
        // The parent Style's own comparison must agree first. Only then are the text properties
        // compared.
        if (!super.equals(obj)) {
            return false;
        }
        TextStyle textStyle = (TextStyle) obj;
        // Arrays.equals compares position by position and treats two nulls as equal. So a property
        // missing from getValues is ignored by equality.
        return Arrays.equals(this.getValues(), textStyle.getValues());
    }

    /**
     * This method returns all the tagnames, which are supported by this version
     * of file format.
     *
     * @return tag names
     */
    public String[] getAttributes() {
        // Order is a contract. Index i here names the value at index i of getValues, and toString
        // labels values by that index. Inserting a name here without the matching getter at the
        // same position there shifts every later label by one.
        return new String[]{
                "fo:font-variant",
                "fo:text-transform",
                "fo:color",
                "style:use-window-font-color",

                "style:text-outline",
                "style:text-line-through-type",
                "style:text-line-through-style",
                "style:text-line-through-width",
                "style:text-line-through-color",
                "style:text-line-through-text",
                "style:text-line-through-text-style",
                "style:text-position",

                "style:font-name",
                "style:font-name-asian",
                "style:font-name-complex",
                "fo:font-family",
                "style:font-family-asian",
                "style:font-family-complex",
                "style:font-family-generic",
                "style:font-family-generic-asian",
                "style:font-family-generic-complex",
                "style:font-style-name",
                "style:font-style-name-asian",
                "style:font-style-name-complex",
                "style:font-pitch-name",
                "style:font-pitch-name-asian",
                "style:font-pitch-name-complex",
                "style:font-charset",
                "style:font-charset-asian",
                "style:font-charset-complex",

                "fo:font-size",
                "style:font-size-asian",
                "style:font-size-complex",
                "style:font-size-rel",
                "style:font-size-rel-asian",
                "style:font-size-rel-complex",
                "style:script-type",
                "fo:letter-spacing",
                "fo:language",
                "style:language-asian",
                "style:language-complex",
                "fo:country",
                "style:country-asian",
                "style:country-complex",

                "fo:font-style",
                "style:font-style-asian",
                "style:font-style-complex",
                "style:font-relief",
                "fo:text-shadow",
                "style:text-underline-type",
                "style:text-underline-style",
                "style:text-underline-width",
                "style:text-underline-color",
                "style:text-underline-mode",
                "fo:font-weight",
                "style:font-weight-asian",
                "style:font-weight-complex",
                "style:text-line-through-mode",
                "style:letter-kerning",
                "style:text-blinking",

                "fo:background-color",
                "style:text-combine",
                "style:text-combine-start-char",
                "style:text-combine-end-char",
                "style:text-emphasize",
                "style:text-scale",
                "style:text-rotation-angle",
                "style:text-rotation-scale",
                "fo:hyphenate",
                "fo:hyphenation-remain-char-count",
                "fo:hyphenation-push-char-count",
                "text:display",
                "text:condition"
        };
    }

    /**
     * Getters return the stored string untouched. The result is null when the property was never
     * set or was set to null.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Read directly from the field. getValues calls this getter, so color takes part in equals,
     * hashCode and toString.
     */
    public String getColor() {
        return color;
    }

    public String getCondition() {
        return condition;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryAsian() {
        return countryAsian;
    }

    public String getCountryComplex() {
        return countryComplex;
    }

    public String getDisplay() {
        return display;
    }

    public String getFontCharSet() {
        return fontCharSet;
    }

    public String getFontCharSetAsian() {
        return fontCharSetAsian;
    }

    public String getFontCharSetComplex() {
        return fontCharSetComplex;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public String getFontFamilyAsian() {
        return fontFamilyAsian;
    }

    public String getFontFamilyComplex() {
        return fontFamilyComplex;
    }

    public String getFontFamilyGeneric() {
        return fontFamilyGeneric;
    }

    public String getFontFamilyGenericAsian() {
        return fontFamilyGenericAsian;
    }

    public String getFontFamilyGenericComplex() {
        return fontFamilyGenericComplex;
    }

    public String getFontName() {
        return fontName;
    }

    public String getFontNameAsian() {
        return fontNameAsian;
    }

    public String getFontNameComplex() {
        return fontNameComplex;
    }

    public String getFontPitchName() {
        return fontPitchName;
    }

    public String getFontPitchNameAsian() {
        return fontPitchNameAsian;
    }

    public String getFontPitchNameComplex() {
        return fontPitchNameComplex;
    }

    public String getFontRelief() {
        return fontRelief;
    }

    /**
     * Returns only the plain size. The Asian size lives in its own field, which setFontName and
     * setFontSize may fill as a side effect.
     */
    public String getFontSize() {
        return fontSize;
    }

    public String getFontSizeAsian() {
        return fontSizeAsian;
    }

    public String getFontSizeComplex() {
        return fontSizeComplex;
    }

    public String getFontSizeRel() {
        return fontSizeRel;
    }

    public String getFontSizeRelAsian() {
        return fontSizeRelAsian;
    }

    public String getFontSizeRelComplex() {
        return fontSizeRelComplex;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getFontStyleAsian() {
        return fontStyleAsian;
    }

    public String getFontStyleComplex() {
        return fontStyleComplex;
    }

    public String getFontStyleName() {
        return fontStyleName;
    }

    public String getFontStyleNameAsian() {
        return fontStyleNameAsian;
    }

    public String getFontStyleNameComplex() {
        return fontStyleNameComplex;
    }

    public String getFontVariant() {
        return fontVariant;
    }

    public String getFontWeight() {
        return fontWeight;
    }

    public String getFontWeightAsian() {
        return fontWeightAsian;
    }

    public String getFontWeightComplex() {
        return fontWeightComplex;
    }

    public String getHyphenate() {
        return hyphenate;
    }

    public String getHyphenationPushCharCount() {
        return hyphenationPushCharCount;
    }

    public String getHyphenationRemainCharCount() {
        return hyphenationRemainCharCount;
    }

    public String getLanguage() {
        return language;
    }

    public String getLanguageAsian() {
        return languageAsian;
    }

    public String getLanguageComplex() {
        return languageComplex;
    }

    public String getLetterKerning() {
        return letterKerning;
    }

    public String getLetterSpacing() {
        return letterSpacing;
    }

    public String getScriptType() {
        return scriptType;
    }

    public String getTextBlinking() {
        return textBlinking;
    }

    public String getTextCombine() {
        return textCombine;
    }

    public String getTextCombineEndChar() {
        return textCombineEndChar;
    }

    public String getTextCombineStartChar() {
        return textCombineStartChar;
    }

    public String getTextEmphasize() {
        return textEmphasize;
    }

    public String getTextLineThroughColor() {
        return textLineThroughColor;
    }

    public String getTextLineThroughMode() {
        return textLineThroughMode;
    }

    public String getTextLineThroughStyle() {
        return textLineThroughStyle;
    }

    public String getTextLineThroughText() {
        return textLineThroughText;
    }

    public String getTextLineThroughTextStyle() {
        return textLineThroughTextStyle;
    }

    public String getTextLineThroughType() {
        return textLineThroughType;
    }

    public String getTextLineThroughWidth() {
        return textLineThroughWidth;
    }

    public String getTextOutline() {
        return textOutline;
    }

    public String getTextPosition() {
        return textPosition;
    }

    public String getTextRotationAngle() {
        return textRotationAngle;
    }

    public String getTextRotationScale() {
        return textRotationScale;
    }

    public String getTextScale() {
        return textScale;
    }

    public String getTextShadow() {
        return textShadow;
    }

    public String getTextTransform() {
        return textTransform;
    }

    public String getTextUnderlineColor() {
        return textUnderlineColor;
    }

    public String getTextUnderlineMode() {
        return textUnderlineMode;
    }

    public String getTextUnderlineStyle() {
        return textUnderlineStyle;
    }

    public String getTextUnderlineType() {
        return textUnderlineType;
    }

    public String getTextUnderlineWidth() {
        return textUnderlineWidth;
    }

    public String getUseWindowFontColor() {
        return useWindowFontColor;
    }

    /**
     * This method returns the values of all the attributes, in the same order
     * as {@link #getAttributes()}.
     *
     * @return attribute values
     */
    public String[] getValues() {
        // Built fresh on each call through the getters, so callers may change the array freely.
        // Equality and hashing are defined by this list; a field not listed here has no effect on
        // equals or hashCode.
        return new String[]{
                this.getFontVariant(),
                this.getTextTransform(),
                this.getColor(),
                this.getUseWindowFontColor(),

                this.getTextOutline(),
                this.getTextLineThroughType(),
                this.getTextLineThroughStyle(),
                this.getTextLineThroughWidth(),
                this.getTextLineThroughColor(),
                this.getTextLineThroughText(),
                this.getTextLineThroughTextStyle(),
                this.getTextPosition(),

                this.getFontName(),
                this.getFontNameAsian(),
                this.getFontNameComplex(),
                this.getFontFamily(),
                this.getFontFamilyAsian(),
                this.getFontFamilyComplex(),
                this.getFontFamilyGeneric(),
                this.getFontFamilyGenericAsian(),
                this.getFontFamilyGenericComplex(),
                this.getFontStyleName(),
                this.getFontStyleNameAsian(),
                this.getFontStyleNameComplex(),
                this.getFontPitchName(),
                this.getFontPitchNameAsian(),
                this.getFontPitchNameComplex(),
                this.getFontCharSet(),
                this.getFontCharSetAsian(),
                this.getFontCharSetComplex(),

                this.getFontSize(),
                this.getFontSizeAsian(),
                this.getFontSizeComplex(),
                this.getFontSizeRel(),
                this.getFontSizeRelAsian(),
                this.getFontSizeRelComplex(),
                this.getScriptType(),
                this.getLetterSpacing(),
                this.getLanguage(),
                this.getLanguageAsian(),
                this.getLanguageComplex(),
                this.getCountry(),
                this.getCountryAsian(),
                this.getCountryComplex(),

                this.getFontStyle(),
                this.getFontStyleAsian(),
                this.getFontStyleComplex(),
                this.getFontRelief(),
                this.getTextShadow(),
                this.getTextUnderlineType(),
                this.getTextUnderlineStyle(),
                this.getTextUnderlineWidth(),
                this.getTextUnderlineColor(),
                this.getTextUnderlineMode(),
                this.getFontWeight(),
                this.getFontWeightAsian(),
                this.getFontWeightComplex(),
                this.getTextLineThroughMode(),
                this.getLetterKerning(),
                this.getTextBlinking(),

                this.getBackgroundColor(),
                this.getTextCombine(),
                this.getTextCombineStartChar(),
                this.getTextCombineEndChar(),
                this.getTextEmphasize(),
                this.getTextScale(),
                this.getTextRotationAngle(),
                this.getTextRotationScale(),
                this.getHyphenate(),
                this.getHyphenationRemainCharCount(),
                this.getHyphenationPushCharCount(),
                this.getDisplay(),
                this.getCondition()
        };
    }


    /**
     * hashCode reads only this class's values, not the parent Style's. Objects that are equal
     * still hash alike, because equals also requires every value here to match.
     */
    @Override
    public int hashCode() {
        // The fold starts from 5 and multiplies by 97 at each step. Int overflow simply wraps,
        // which is harmless for a hash.
        int hash = 5;
        String[] values = getValues();
        for (String attr : values) {
            // A null adds 0. For example, a first value "a" (hash 97) takes the hash from 5 to
            // 97*5+97 = 582, and a following null takes it to 97*582 = 56454.
            hash = 97 * hash + (attr != null ? attr.hashCode() : 0);
        }
        return hash;
    }

    /**
     * Overlays styleToMerge onto this object. A non-null value there replaces the value here,
     * while a null there leaves the value here unchanged. Only fields declared in the runtime
     * class are visited, so properties inherited from Style are not merged.
     */
    public void merge(TextStyle styleToMerge) {
        Field[] fields = this.getClass().getDeclaredFields();
        // Field i of the argument is written into field i of this object. This relies on both
        // objects having the same runtime class, so that the two arrays list the same fields in
        // the same order.
        Field[] styletoMergeFields = styleToMerge.getClass().getDeclaredFields();
        for (int i = 0; i < styletoMergeFields.length; i++) {
            try {
                // Reading a static field through an instance returns the class-wide value. That is
                // why logger and EMPTY_TEXTSTYLE show up as non-null here.
                Object obj = styletoMergeFields[i].get(styleToMerge);
                // Fields named styleName or EMPTY_TEXTSTYLE are never copied, and neither is any
                // null value.
                if (!styletoMergeFields[i].getName().equals("styleName") && !styletoMergeFields[i].getName().equals("EMPTY_TEXTSTYLE")
                        && obj != null) {
                    fields[i].set(this, obj);
                }
            } catch (IllegalAccessException ex) {
                // A failed access is logged at WARNING and the loop goes on. One bad field does
                // not stop the rest from being merged.
                logger.log(Level.WARNING, null, ex);
            }
        }
    }

    /**
     * Setters store the value as given, with no validation or trimming. Passing null unsets the
     * property, and only setFontName and setFontSize touch other fields.
     */
    public void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    public void setColor(String value) {
        this.color = value;
    }

    /**
     * Stored as text:condition, the last entry of both parallel arrays.
     */
    public void setCondition(String value) {
        this.condition = value;
    }

    /**
     * @param value sets the country value
     */
    public void setCountry(String value) {
        this.country = value;
    }

    /**
     * @param value sets the country-asian value value
     */
    public void setCountryAsian(String value) {
        this.countryAsian = value;
    }

    /**
     * @param value sets the country_complex value
     */
    public void setCountryComplex(String value) {
        this.countryComplex = value;
    }

    /**
     * Stored as text:display, the second-to-last entry of both parallel arrays.
     */
    public void setDisplay(String value) {
        this.display = value;
    }

    /**
     * @param value sets the font_charset value
     */
    public void setFontCharSet(String value) {
        this.fontCharSet = value;
    }

    /**
     * @param value sets the font_charset_asian value
     */
    public void setFontCharSetAsian(String value) {
        this.fontCharSetAsian = value;
    }

    /**
     * @param value sets the font_charset_complex value
     */
    public void setFontCharSetComplex(String value) {
        this.fontCharSetComplex = value;
    }

    /**
     * @param value sets the font_family value
     */
    public void setFontFamily(String value) {
        this.fontFamily = value;
    }

    /**
     * @param value sets the font_family_asian value
     */
    public void setFontFamilyAsian(String value) {
        this.fontFamilyAsian = value;
    }

    /**
     * @param value sets the font_family_complex value
     */
    public void setFontFamilyComplex(String value) {
        this.fontFamilyComplex = value;
    }

    /**
     * @param value sets the font-family-generic value
     */
    public void setFontFamilyGeneric(String value) {
        this.fontFamilyGeneric = value;
    }

    /**
     * @param value sets the font-family-generic-asian value
     */
    public void setFontFamilyGenericAsian(String value) {
        this.fontFamilyGenericAsian = value;
    }

    /**
     * @param value sets the font-family-generic-complex value
     */
    public void setFontFamilyGenericComplex(String value) {
        this.fontFamilyGenericComplex = value;
    }

    /**
     * @param value sets the font_name value
     */
    public void setFontName(String value) {
        // The plain name is always stored. The Asian handling below runs only when EngineUtils1
        // classifies the name as an Asian font.
        this.fontName = value;
        if (EngineUtils1.isAsianFont(value)) {
            // The same name is mirrored into the Asian slot.
            setFontNameAsian(value);
            // The current plain size wins if one is set. For example, with fontSize "10pt", an
            // Asian font name leaves fontSizeAsian at "10pt".
            if (fontSize != null) {
                setFontSizeAsian(fontSize);
            } else if (EngineConstants.ISMKI || EngineConstants.ISBAIHUI || EngineConstants.ISNTT) {
                // A later setFontSize overwrites this default while the font name stays Asian.
                setFontSizeAsian("11pt");
            }
        }
    }

    /**
     * @param value sets the font_name_asian value
     */
    public void setFontNameAsian(String value) {
        this.fontNameAsian = value;
    }

    /**
     * @param value sets the font_name_complex value
     */
    public void setFontNameComplex(String value) {
        this.fontNameComplex = value;
    }

    /**
     * @param value sets the font_pitch_name value
     */
    public void setFontPitchName(String value) {
        this.fontPitchName = value;
    }

    /**
     * @param value sets the font_pitch_name_asian value
     */
    public void setFontPitchNameAsian(String value) {
        this.fontPitchNameAsian = value;
    }

    /**
     * @param value sets the font_pitch_name_complex value
     */
    public void setFontPitchNameComplex(String value) {
        this.fontPitchNameComplex = value;
    }

    /**
     * @param value sets the font_relief value
     */
    public void setFontRelief(String value) {
        this.fontRelief = value;
    }

    /**
     * @param value sets the font_size value
     */
    public void setFontSize(String value) {
        // Mirrors the size into fontSizeAsian when the current font name is Asian, or when no font
        // name is set and one of the three flags is on. Combined with setFontName, the mirrored
        // size comes out the same in either call order. Size-then-name is picked up in
        // setFontName, and name-then-size is caught here.
        this.fontSize = value;
        if (EngineUtils1.isAsianFont(fontName)
                || (fontName == null && (EngineConstants.ISMKI || EngineConstants.ISBAIHUI || EngineConstants.ISNTT))) {
            setFontSizeAsian(value);
        }
    }

    /**
     * @param value sets the font_size_asian value
     */
    public void setFontSizeAsian(String value) {
        // Direct assignment with no mirroring. It is the target of both font-name and font-size
        // propagation, so a value set here can later be overwritten by them.
        this.fontSizeAsian = value;
    }

    /**
     * @param value sets the font_size_complex value
     */
    public void setFontSizeComplex(String value) {
        this.fontSizeComplex = value;
    }

    /**
     * @param value sets the font_size_rel value
     */
    public void setFontSizeRel(String value) {
        this.fontSizeRel = value;
    }

    /**
     * @param value sets the font_size_rel_asian value
     */
    public void setFontSizeRelAsian(String value) {
        this.fontSizeRelAsian = value;
    }

    /**
     * @param value sets the font_size_rel_complex value
     */
    public void setFontSizeRelComplex(String value) {
        this.fontSizeRelComplex = value;
    }

    /**
     * @param value sets the font_style value
     */
    public void setFontStyle(String value) {
        this.fontStyle = value;
    }

    /**
     * @param value sets the font_style_asian value
     */
    public void setFontStyleAsian(String value) {
        this.fontStyleAsian = value;
    }

    /**
     * @param value sets the font_style_complex value
     */
    public void setFontStyleComplex(String value) {
        this.fontStyleComplex = value;
    }

    /**
     * @param value sets the font_style_name value
     */
    public void setFontStyleName(String value) {
        this.fontStyleName = value;
    }

    /**
     * @param value sets the font_style_name_asian value
     */
    public void setFontStyleNameAsian(String value) {
        this.fontStyleNameAsian = value;
    }

    /**
     * @param value sets the font_style_name_complex value
     */
    public void setFontStyleNameComplex(String value) {
        this.fontStyleNameComplex = value;
    }

    /**
     * @param value sets the font_variant value
     */
    public void setFontVariant(String value) {
        this.fontVariant = value;
    }

    /**
     * @param value sets the font_weight value
     */
    public void setFontWeight(String value) {
        this.fontWeight = value;
    }

    /**
     * @param value sets the font_weight_asian value
     */
    public void setFontWeightAsian(String value) {
        this.fontWeightAsian = value;
    }

    /**
     * @param value sets the font_weight_complex value
     */
    public void setFontWeightComplex(String value) {
        this.fontWeightComplex = value;
    }

    /**
     * @param value sets hyphenate value
     */
    public void setHyphenate(String value) {
        this.hyphenate = value;
    }

    /**
     * @param value sets hyphenation-push-char-count value
     */
    public void setHyphenationPushCharCount(String value) {
        this.hyphenationPushCharCount = value;
    }

    /**
     * @param value sets hyphenation-remain-char-count value
     */
    public void setHyphenationRemainCharCount(String value) {
        this.hyphenationRemainCharCount = value;
    }

    /**
     * @param value sets the language value
     */
    public void setLanguage(String value) {
        this.language = value;
    }

    /**
     * @param value sets the language_asian value
     */
    public void setLanguageAsian(String value) {
        this.languageAsian = value;
    }

    /**
     * @param value sets the language_complex value
     */
    public void setLanguageComplex(String value) {
        this.languageComplex = value;
    }

    /**
     * @param value sets the letter kerning value
     */
    public void setLetterKerning(String value) {
        this.letterKerning = value;
    }

    /**
     * @param value sets the letter spacing value
     */
    public void setLetterSpacing(String value) {
        this.letterSpacing = value;
    }

    /**
     * @param value sets the script type value
     */
    public void setScriptType(String value) {
        this.scriptType = value;
    }

    /**
     * Plain setters from here on. Each value is stored for getValues to report under its matching
     * attribute name.
     */
    public void setTextBlinking(String value) {
        this.textBlinking = value;
    }

    public void setTextCombine(String value) {
        this.textCombine = value;
    }

    public void setTextCombineEndChar(String value) {
        this.textCombineEndChar = value;
    }

    public void setTextCombineStartChar(String value) {
        this.textCombineStartChar = value;
    }

    public void setTextEmphasize(String value) {
        this.textEmphasize = value;
    }

    /**
     * @param value sets the text_line_through_color value
     */
    public void setTextLineThroughColor(String value) {
        this.textLineThroughColor = value;
    }

    /**
     * @param value sets the text_line_through_mode value
     */
    public void setTextLineThroughMode(String value) {
        this.textLineThroughMode = value;
    }

    /**
     * @param value sets the text_line_through_style value
     */
    public void setTextLineThroughStyle(String value) {
        this.textLineThroughStyle = value;
    }

    /**
     * @param value sets the text_line_through_text value
     */
    public void setTextLineThroughText(String value) {
        this.textLineThroughText = value;
    }

    /**
     * @param value sets the text_line_through_text style value
     */
    public void setTextLineThroughTextStyle(String value) {
        this.textLineThroughTextStyle = value;
    }

    /**
     * @param value sets the text_line_through_type value
     */
    public void setTextLineThroughType(String value) {
        this.textLineThroughType = value;
    }

    /**
     * @param value sets the text_line_through_width value
     */
    public void setTextLineThroughWidth(String value) {
        this.textLineThroughWidth = value;
    }

    /**
     * @param value sets the text_outline value
     */
    public void setTextOutline(String value) {
        this.textOutline = value;
    }

    /**
     * @param value sets the text_position value
     */
    public void setTextPosition(String value) {
        this.textPosition = value;
    }

    /**
     * Stored as text, like every other property; nothing here checks that an angle is numeric.
     */
    public void setTextRotationAngle(String value) {
        this.textRotationAngle = value;
    }

    public void setTextRotationScale(String value) {
        this.textRotationScale = value;
    }

    public void setTextScale(String value) {
        this.textScale = value;
    }

    /**
     * @param value sets the text shadow value
     */
    public void setTextShadow(String value) {
        this.textShadow = value;
    }

    /**
     * @param value sets the text transform value
     */
    public void setTextTransform(String value) {
        this.textTransform = value;
    }

    /**
     * @param value sets the text underline color
     */
    public void setTextUnderlineColor(String value) {
        this.textUnderlineColor = value;
    }

    /**
     * @param value sets the text underline mode
     */
    public void setTextUnderlineMode(String value) {
        // Stored as given. The value appears in getValues under style:text-underline-mode.
        this.textUnderlineMode = value;
    }

    /**
     * @param value sets the text underline style
     */
    public void setTextUnderlineStyle(String value) {
        this.textUnderlineStyle = value;
    }

    /**
     * @param value sets the text underline type
     */
    public void setTextUnderlineType(String value) {
        this.textUnderlineType = value;
    }

    /**
     * @param value sets the text underline width
     */
    public void setTextUnderlineWidth(String value) {
        this.textUnderlineWidth = value;
    }

    /**
     * @param value sets the use-window-font-color value
     */
    public void setUseWindowFontColor(String value) {
        // Last plain setter. Like the rest, its value becomes part of equals and hashCode through
        // getValues.
        this.useWindowFontColor = value;
    }

    @Override
    public String toString() {
        // Builds a "name : value , " entry for each non-null property, for example "fo:font-size :
        // 10pt , ". A trailing separator remains after the last entry, and an all-null style
        // yields an empty string.
        StringBuffer sb = new StringBuffer();
        // The parent Style's attributes and values come first, paired by index in the same way as
        // this class's arrays.
        String[] values = getStyleValues();
        String[] attrs = getStyleAttributes();
        for (int i = 0; i < values.length; i++) {
            String attr = values[i];
            if (attr != null) {
                sb.append(attrs[i]).append(" : ").append(attr).append(" , ");
            }
        }
        // The same variables are reused for this class's own parallel arrays, so the text
        // properties follow the parent's.
        values = this.getValues();
        attrs = this.getAttributes();
        for (int i = 0; i < values.length; i++) {
            String attr = values[i];
            if (attr != null) {
                sb.append(attrs[i]).append(" : ").append(attr).append(" , ");
            }
        }
        return sb.toString();
    }

    @Override
    public TextStyle clone() {

        // super.clone copies field by field, so both objects share the same String instances.
        // Since Strings are immutable, setting a property on one never changes the other.
        TextStyle clonedTextStyle = null;
        try {
            clonedTextStyle = ((TextStyle) super.clone());
        } catch (CloneNotSupportedException ex) {
            // On CloneNotSupportedException the error is logged and the method returns null, so
            // callers get null instead of an exception.
            logger.log(Level.WARNING, null, ex);
        }
        return clonedTextStyle;
    }
}
