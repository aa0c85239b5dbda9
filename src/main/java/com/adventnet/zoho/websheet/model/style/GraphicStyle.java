/*
 * Holds a graphic object's drawing properties as raw strings: stroke and line markers, area fill,
 * opacity, text animation, text-area fitting and alignment, image color adjustment and shadow.
 * getAttributes and getValues return two fresh 60-entry arrays whose positions line up one to one,
 * and toString joins the non-null pairs. Getters and setters do no parsing or checking, so
 * whatever string goes in is what callers read back and what toString prints. The field
 * declarations run alphabetically, but both arrays follow the grouping above.
 */
package com.adventnet.zoho.websheet.model.style;

/**
 * Extends Style, yet getValues and toString here cover only this class's 60 properties.
 */
public class GraphicStyle extends Style implements Cloneable {

    /**
     * Every property field is a String and starts null; null means the attribute is absent, and
     * toString skips it.
     */
    private String animation;
    private String animationDelay;
    private String animationDirection;
    private String animationRepeat;
    private String animationStartInside;
    private String animationSteps;
    private String animationStopInside;
    private String autoGrowHeight;
    private String autoGrowWidth;
    private String blue;
    private String colorInversion;
    private String colorMode;
    private String contrast;
    private String fill;
    private String fillColor;
    private String fillGradientName;
    private String fillHatchName;
    private String fillHatchSolid;
    private String fillImageHeight;
    private String fillImageName;
    private String fillImageRefPoint;
    private String fillImageRefPointX;
    private String fillImageRefPointY;
    private String fillImageWidth;
    private String fillRule;
    /**
     * Backs "draw:fit-to-contour", index 42 in both arrays; the field and its accessors spell it
     * Countour.
     */
    private String fitToCountour;
    private String fitToSize;
    private String gamma;
    private String gradientStepCount;
    private String green;
    private String imageOpacity;
    private String luminance;
    private String markerEnd;
    private String markerEndCenter;
    private String markerEndWidth;
    private String markerStart;
    private String markerStartCenter;
    private String markerStartWidth;
    private String opacity;
    private String opacityName;
    private String red;
    private String repeat;
    private String secondaryFillColor;
    private String shadow;
    private String shadowColor;
    private String shadowOffsetX;
    private String shadowOffsetY;
    private String shadowOpacity;
    private String stroke;
    private String strokeColor;
    private String strokeDash;
    private String strokeDashNames;
    private String strokeLinejoin;
    private String strokeOpacity;
    private String strokeWidth;
    private String symbolColor;
    /**
     * Backs "draw:textarea-horizontal-align" at index 44, while textareaVerticalAlign below backs
     * index 43. The two names capitalize "area" differently, which matters when calling their
     * accessors.
     */
    private String textAreaHorizontalAlign;
    private String textareaVerticalAlign;
    private String tileRepeatOffset;
    private String wrapOption;

    /**
     * The seven animation properties occupy indices 32 to 38 in this order: animation, direction,
     * start-inside, stop-inside, repeat, delay, steps. This is not the alphabetical field order.
     */
    public String getAnimation() {
        return this.animation;
    }

    public String getAnimationDelay() {
        return this.animationDelay;
    }

    public String getAnimationDirection() {
        return this.animationDirection;
    }

    public String getAnimationRepeat() {
        return this.animationRepeat;
    }

    public String getAnimationStartInside() {
        return this.animationStartInside;
    }

    public String getAnimationSteps() {
        return this.animationSteps;
    }

    public String getAnimationStopInside() {
        return this.animationStopInside;
    }

    /**
     * Builds a new 60-entry array on each call, so a caller may change it without affecting
     * others. Position i names the attribute whose value sits at position i of getValues; for
     * example, index 0 is "draw:stroke" and index 13 is "draw:fill". A new property needs its name
     * here and its field at the same position in getValues, or every later pair in toString
     * shifts.
     */
    public String[] getAttributes() {
        return new String[]{"draw:stroke", "draw:stroke-dash", "draw:stroke-dash-names", "svg:stroke-width", "svg:stroke-color", "draw:marker-start", "draw:marker-end", "draw:marker-start-width", "draw:marker-end-width", "draw:marker-start-center", "draw:marker-end-center", "svg:stroke-opacity", "draw:stroke-linejoin", "draw:fill", "draw:fill-color", "draw:secondary-fill-color", "draw:fill-gradient-name", "draw:gradient-step-count", "draw:fill-hatch-name", "draw:fill-hatch-solid", "draw:fill-image-name", "style:repeat", "draw:fill-image-width", "draw:fill-image-height", "draw:fill-image-ref-point-x", "draw:fill-image-ref-point-y", "draw:fill-image-ref-point", "draw:tile-repeat-offset", "draw:opacity", "draw:opacity-name", "svg:fill-rule", "draw:symbol-color", "text:animation", "text:animation-direction", "text:animation-start-inside", "text:animation-stop-inside", "text:animation-repeat", "text:animation-delay", "text:animation-steps", "draw:auto-grow-width", "draw:auto-grow-height", "draw:fit-to-size", "draw:fit-to-contour", "draw:textarea-vertical-align", "draw:textarea-horizontal-align", "fo:wrap-option", "draw:color-mode", "draw:color-inversion", "draw:luminance", "draw:contrast", "draw:gamma", "draw:red", "draw:green", "draw:blue", "draw:image-opacity", "draw:shadow", "draw:shadow-offset-x", "draw:shadow-offset-y", "draw:shadow-color", "draw:shadow-opacity"};
    }

    /**
     * The auto-grow pair sits at index 39 for width and 40 for height, width first, although the
     * height accessors are declared first.
     */
    public String getAutoGrowHeight() {
        return this.autoGrowHeight;
    }

    public String getAutoGrowWidth() {
        return this.autoGrowWidth;
    }

    /**
     * red, green and blue are indices 51 to 53. They follow color mode, inversion, luminance,
     * contrast and gamma at 46 to 50.
     */
    public String getBlue() {
        return this.blue;
    }

    public String getColorInversion() {
        return this.colorInversion;
    }

    public String getColorMode() {
        return this.colorMode;
    }

    public String getContrast() {
        return this.contrast;
    }

    /**
     * fill is index 13, the first entry of the area-fill group, which runs through symbolColor at
     * index 31.
     */
    public String getFill() {
        return this.fill;
    }

    public String getFillColor() {
        return this.fillColor;
    }

    public String getFillGradientName() {
        return this.fillGradientName;
    }

    public String getFillHatchName() {
        return this.fillHatchName;
    }

    public String getFillHatchSolid() {
        return this.fillHatchSolid;
    }

    public String getFillImageHeight() {
        return this.fillImageHeight;
    }

    public String getFillImageName() {
        return this.fillImageName;
    }

    /**
     * The combined reference point is index 26, placed after its X and Y parts at 24 and 25.
     */
    public String getFillImageRefPoint() {
        return this.fillImageRefPoint;
    }

    public String getFillImageRefPointX() {
        return this.fillImageRefPointX;
    }

    public String getFillImageRefPointY() {
        return this.fillImageRefPointY;
    }

    public String getFillImageWidth() {
        return this.fillImageWidth;
    }

    public String getFillRule() {
        return this.fillRule;
    }

    public String getFitToCountour() {
        return this.fitToCountour;
    }

    public String getFitToSize() {
        return this.fitToSize;
    }

    public String getGamma() {
        return this.gamma;
    }

    public String getGradientStepCount() {
        return this.gradientStepCount;
    }

    public String getGreen() {
        return this.green;
    }

    public String getImageOpacity() {
        return this.imageOpacity;
    }

    public String getLuminance() {
        return this.luminance;
    }

    /**
     * Markers take indices 5 to 10, with start and end alternating: start, end, start width, end
     * width, start center, end center.
     */
    public String getMarkerEnd() {
        return this.markerEnd;
    }

    public String getMarkerEndCenter() {
        return this.markerEndCenter;
    }

    public String getMarkerEndWidth() {
        return this.markerEndWidth;
    }

    public String getMarkerStart() {
        return this.markerStart;
    }

    public String getMarkerStartCenter() {
        return this.markerStartCenter;
    }

    public String getMarkerStartWidth() {
        return this.markerStartWidth;
    }

    public String getOpacity() {
        return this.opacity;
    }

    public String getOpacityName() {
        return this.opacityName;
    }

    public String getRed() {
        return this.red;
    }

    public String getRepeat() {
        return this.repeat;
    }

    public String getSecondaryFillColor() {
        return this.secondaryFillColor;
    }

    /**
     * The shadow group closes both arrays: the switch at 55, the offsets at 56 and 57, the color
     * at 58 and the opacity at 59.
     */
    public String getShadow() {
        return this.shadow;
    }

    public String getShadowColor() {
        return this.shadowColor;
    }

    public String getShadowOffsetX() {
        return this.shadowOffsetX;
    }

    public String getShadowOffsetY() {
        return this.shadowOffsetY;
    }

    public String getShadowOpacity() {
        return this.shadowOpacity;
    }

    /**
     * getValues reads slot 0 through this getter, so overriding it changes what toString prints
     * for "draw:stroke".
     */
    public String getStroke() {
        return this.stroke;
    }

    public String getStrokeColor() {
        return this.strokeColor;
    }

    public String getStrokeDash() {
        return this.strokeDash;
    }

    public String getStrokeDashNames() {
        return this.strokeDashNames;
    }

    public String getStrokeLinejoin() {
        return this.strokeLinejoin;
    }

    public String getStrokeOpacity() {
        return this.strokeOpacity;
    }

    public String getStrokeWidth() {
        return this.strokeWidth;
    }

    public String getSymbolColor() {
        return this.symbolColor;
    }

    public String getTextAreaHorizontalAlign() {
        return this.textAreaHorizontalAlign;
    }

    public String getTextareaVerticalAlign() {
        return this.textareaVerticalAlign;
    }

    public String getTileRepeatOffset() {
        return this.tileRepeatOffset;
    }

    /**
     * Produces a new array in the exact order of getAttributes, with null for each unset property.
     * Only slot 0 goes through a getter; the other 59 read fields directly, so a subclass
     * overriding any other getter changes neither this array nor toString. With only fill "solid"
     * and fillColor "#ff0000" set, slots 13 and 14 hold those strings and the remaining 58 are
     * null.
     */
    public String[] getValues() {
        return new String[]{getStroke(), strokeDash, strokeDashNames, strokeWidth, strokeColor, markerStart, markerEnd, markerStartWidth, markerEndWidth, markerStartCenter, markerEndCenter, strokeOpacity, strokeLinejoin, fill, fillColor, secondaryFillColor, fillGradientName, gradientStepCount, fillHatchName, fillHatchSolid, fillImageName, repeat, fillImageWidth, fillImageHeight, fillImageRefPointX, fillImageRefPointY, fillImageRefPoint, tileRepeatOffset, opacity, opacityName, fillRule, symbolColor, animation, animationDirection, animationStartInside, animationStopInside, animationRepeat, animationDelay, animationSteps, autoGrowWidth, autoGrowHeight, fitToSize, fitToCountour, textareaVerticalAlign, textAreaHorizontalAlign, wrapOption, colorMode, colorInversion, luminance, contrast, gamma, red, green, blue, imageOpacity, shadow, shadowOffsetX, shadowOffsetY, shadowColor, shadowOpacity};
    }

    public String getWrapOption() {
        return this.wrapOption;
    }

    /**
     * Each setter stores its argument as given, with no validation or normalization. Passing null
     * leaves a null in the getValues slot and drops the attribute from toString output.
     */
    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public void setAnimationDelay(String animationDelay) {
        this.animationDelay = animationDelay;
    }

    public void setAnimationDirection(String animationDirection) {
        this.animationDirection = animationDirection;
    }

    public void setAnimationRepeat(String animationRepeat) {
        this.animationRepeat = animationRepeat;
    }

    public void setAnimationStartInside(String animationStartInside) {
        this.animationStartInside = animationStartInside;
    }

    public void setAnimationSteps(String animationSteps) {
        this.animationSteps = animationSteps;
    }

    public void setAnimationStopInside(String animationStopInside) {
        this.animationStopInside = animationStopInside;
    }

    public void setAutoGrowHeight(String autoGrowHeight) {
        this.autoGrowHeight = autoGrowHeight;
    }

    public void setAutoGrowWidth(String autoGrowWidth) {
        this.autoGrowWidth = autoGrowWidth;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setColorInversion(String colorInversion) {
        this.colorInversion = colorInversion;
    }

    public void setColorMode(String colorMode) {
        this.colorMode = colorMode;
    }

    public void setContrast(String contrast) {
        this.contrast = contrast;
    }

    public void setFill(String fill) {
        this.fill = fill;
    }

    public void setFillColor(String fillColor) {
        this.fillColor = fillColor;
    }

    public void setFillGradientName(String fillGradientName) {
        this.fillGradientName = fillGradientName;
    }

    public void setFillHatchName(String fillHatchName) {
        this.fillHatchName = fillHatchName;
    }

    public void setFillHatchSolid(String fillHatchSolid) {
        this.fillHatchSolid = fillHatchSolid;
    }

    /**
     * Image height is index 23, one after the width at 22, the reverse of the alphabetical field
     * order.
     */
    public void setFillImageHeight(String fillImageHeight) {
        this.fillImageHeight = fillImageHeight;
    }

    public void setFillImageName(String fillImageName) {
        this.fillImageName = fillImageName;
    }

    public void setFillImageRefPoint(String fillImageRefPoint) {
        this.fillImageRefPoint = fillImageRefPoint;
    }

    public void setFillImageRefPointX(String fillImageRefPointX) {
        this.fillImageRefPointX = fillImageRefPointX;
    }

    public void setFillImageRefPointY(String fillImageRefPointY) {
        this.fillImageRefPointY = fillImageRefPointY;
    }

    public void setFillImageWidth(String fillImageWidth) {
        this.fillImageWidth = fillImageWidth;
    }

    public void setFillRule(String fillRule) {
        this.fillRule = fillRule;
    }

    public void setFitToCountour(String fitToCountour) {
        this.fitToCountour = fitToCountour;
    }

    public void setFitToSize(String fitToSize) {
        this.fitToSize = fitToSize;
    }

    public void setGamma(String gamma) {
        this.gamma = gamma;
    }

    public void setGradientStepCount(String gradientStepCount) {
        this.gradientStepCount = gradientStepCount;
    }

    public void setGreen(String green) {
        this.green = green;
    }

    public void setImageOpacity(String imageOpacity) {
        this.imageOpacity = imageOpacity;
    }

    public void setLuminance(String luminance) {
        this.luminance = luminance;
    }

    public void setMarkerEnd(String markerEnd) {
        this.markerEnd = markerEnd;
    }

    public void setMarkerEndCenter(String markerEndCenter) {
        this.markerEndCenter = markerEndCenter;
    }

    public void setMarkerEndWidth(String markerEndWidth) {
        this.markerEndWidth = markerEndWidth;
    }

    public void setMarkerStart(String markerStart) {
        this.markerStart = markerStart;
    }

    public void setMarkerStartCenter(String markerStartCenter) {
        this.markerStartCenter = markerStartCenter;
    }

    public void setMarkerStartWidth(String markerStartWidth) {
        this.markerStartWidth = markerStartWidth;
    }

    public void setOpacity(String opacity) {
        this.opacity = opacity;
    }

    public void setOpacityName(String opacityName) {
        this.opacityName = opacityName;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    /**
     * The value lands in slot 15, right after fillColor, and getSecondaryFillColor returns it
     * unchanged.
     */
    public void setSecondaryFillColor(String secondryFillColor) {
        this.secondaryFillColor = secondryFillColor;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public void setShadowColor(String shadowColor) {
        this.shadowColor = shadowColor;
    }

    public void setShadowOffsetX(String shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
    }

    public void setShadowOffsetY(String shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public void setShadowOpacity(String shadowOpacity) {
        this.shadowOpacity = shadowOpacity;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public void setStrokeColor(String strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeDash(String strokeDash) {
        this.strokeDash = strokeDash;
    }

    public void setStrokeDashNames(String strokeDashNames) {
        this.strokeDashNames = strokeDashNames;
    }

    public void setStrokeLinejoin(String strokeLinejoin) {
        this.strokeLinejoin = strokeLinejoin;
    }

    /**
     * Stroke opacity is index 11, separate from the general opacity at index 28 in the fill group.
     */
    public void setStrokeOpacity(String strokeOpacity) {
        this.strokeOpacity = strokeOpacity;
    }

    public void setStrokeWidth(String strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setSymbolColor(String symbolColor) {
        this.symbolColor = symbolColor;
    }

    public void setTextAreaHorizontalAlign(String textAreaHorizontalAlign) {
        this.textAreaHorizontalAlign = textAreaHorizontalAlign;
    }

    public void setTextareaVerticalAlign(String textareaVerticalAlign) {
        this.textareaVerticalAlign = textareaVerticalAlign;
    }

    public void setTileRepeatOffset(String tileRepeatOffset) {
        this.tileRepeatOffset = tileRepeatOffset;
    }

    /**
     * wrapOption backs the only "fo:" attribute in the list, at index 45.
     */
    public void setWrapOption(String wrapOption) {
        this.wrapOption = wrapOption;
    }

    /**
     * Walks the two arrays together and writes each non-null pair as "name : value , ". The result
     * ends with " , " when anything is set and is empty when nothing is. With stroke "solid" and
     * strokeWidth "0.1cm" set, it gives "draw:stroke : solid , svg:stroke-width : 0.1cm , ".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        String[] values = getValues();
        String[] attributes = getAttributes();
        // The loop bound comes from values, so attributes must be at least as long; both hold 60
        // entries.
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value == null) {
                continue;
            }
            buffer.append(attributes[i] + " : " + value + " , ");
        }
        return buffer.toString();
    }

    /**
     * Delegates to the superclass clone, so field copying follows Style's implementation. Any
     * exception is printed and null is returned, so callers must handle a null copy.
     */
    @Override
    public GraphicStyle clone() {
        GraphicStyle clone = null;
        try {
            clone = (GraphicStyle) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clone;
    }
}
