/*
 * Holds one applied conditional format result, made only through three static factories. Each
 * factory sets exactly one of the three kind flags and fills just that kind's fields. Readers test
 * isConditionalStyle, isColorScaleStyle or isIconSetStyle first and then use the matching getters,
 * since every other field keeps its Java default of null or false.
 */
package com.zoho.sheet.android.data.workbook.range.type.conditionalFormat;

/**
 * One conditional format result applied to a cell: a conditional style (the workbook cell style
 * it maps to), a colour scale (text and background colour, optionally hiding the text) or an icon
 * set (icon name, whether it keeps its default size, whether it hides the cell content).
 */
public class ConditionalStyleHolder {

    /**
     * Final and set once by the private constructor; across the three factories exactly one of
     * these flags is true.
     */
    private final boolean conditionalStyle;
    private final boolean colorScaleStyle;
    private final boolean iconSetStyle;

    private String mappedstylename;

    private String textColor;
    private String bgColor;
    private boolean textHidden;

    private String iconStyle;
    private boolean defaultIconSize;
    private boolean hideCellContent;

    /**
     * Private so a holder cannot be made with no kind, or with two kinds set at once.
     */
    private ConditionalStyleHolder(boolean conditionalStyle, boolean colorScaleStyle, boolean iconSetStyle) {
        this.conditionalStyle = conditionalStyle;
        this.colorScaleStyle = colorScaleStyle;
        this.iconSetStyle = iconSetStyle;
    }

    public static ConditionalStyleHolder conditionalStyle(String mappedStyleName) {
        ConditionalStyleHolder holder = new ConditionalStyleHolder(true, false, false);
        holder.mappedstylename = mappedStyleName;
        return holder;
    }

    /**
     * For example, colorScale(text, bg, true) gives isColorScaleStyle and isTextHidden true, while
     * getMappedstylename and getIconStyle return null.
     */
    public static ConditionalStyleHolder colorScale(String textColor, String bgColor, boolean textHidden) {
        ConditionalStyleHolder holder = new ConditionalStyleHolder(false, true, false);
        holder.textColor = textColor;
        holder.bgColor = bgColor;
        holder.textHidden = textHidden;
        return holder;
    }

    public static ConditionalStyleHolder iconSet(String iconStyle, boolean defaultIconSize, boolean hideCellContent) {
        ConditionalStyleHolder holder = new ConditionalStyleHolder(false, false, true);
        holder.iconStyle = iconStyle;
        holder.defaultIconSize = defaultIconSize;
        holder.hideCellContent = hideCellContent;
        return holder;
    }

    public boolean isConditionalStyle() {
        return conditionalStyle;
    }

    public boolean isColorScaleStyle() {
        return colorScaleStyle;
    }

    public boolean isIconSetStyle() {
        return iconSetStyle;
    }

    /**
     * Null for colour scale and icon set holders, whose factories never set it.
     */
    public String getMappedstylename() {
        return mappedstylename;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public boolean isTextHidden() {
        return textHidden;
    }

    public String getIconStyle() {
        return iconStyle;
    }

    public boolean isDefaultIconSize() {
        return defaultIconSize;
    }

    public boolean isHideCellContent() {
        return hideCellContent;
    }
}
