/*
 * Keeps a chart's styling state and converts it to and from JSON. The state covers chart and plot
 * background colors, per-element style strings in basicStyles, per-axis grid colors, series and
 * point color overrides, and a color theme. constructChartPrettify fills this state from a
 * chart-options JSON and stores each style object as text. It hands the colorOptions section to
 * setColorObject, which merges older color layouts into seriesColors and pointColors arrays.
 * getColorObject and getAppliedCustomization rebuild outgoing JSON from the same fields, and the
 * static constuctChartPrettity pushes such a style JSON onto a Chart. Theme colors come from two
 * palettes that each constructor builds.
 */
package com.zoho.sheet.chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ChartPrettify implements Cloneable {
    
    /**
     * Used only by clone, which logs a failed copy at WARNING level before returning null.
     */
    public static final Logger LOGGER = Logger.getLogger(ChartPrettify.class.getName());

    /**
     * Plot-area background color returned by getPlotBackgroundColor. The no-argument constructor
     * starts it at "#FFFFFF"; the JSON constructor leaves it null unless the input carries
     * chart.plotBackgroundColor.
     */
    private String pBC = null;
    /**
     * Chart background color, returned by getBackgroundColor and written into
     * getChartStyleTemplates. It starts at "#FFFFFF" only in the no-argument constructor;
     * otherwise constructChartPrettify sets it from chart.backgroundColor.
     */
    private String cBC = null;
    private String canvasFontFamily = null;
    private String canvasFontColor = null;
    private Map<String, String> basicStyles = null;
    private Map<String, String> minorGridStyles;
    /**
     * Grid line color per y-axis, keyed by the axis index as a string ("0", "1", ...).
     * setGridStyle writes it and getGridStyle reads it.
     */
    private Map<String, String> majorGridStyles;

    /**
     * Outgoing color container with the keys seriesColors, pointColors and colorTheme.
     * getColorObject overwrites all three keys from the fields below on every call, so values put
     * directly under them do not last past the next call.
     */
    private JSONObject colorObject = null;
    /**
     * Point-level overrides as an array of {sIndex, points:[{color, pIndex}]}, normally one entry
     * per series. sIndex may be a number or a string depending on which path added it, and every
     * lookup compares string forms.
     */
    private JSONArray pointColorObject = null;
    /**
     * Series-level overrides as an array of {sIndex, color}. setColorObject deletes every entry of
     * a series before appending its new one, and getColorObject drops later repeats of an sIndex.
     */
    private JSONArray seriesColorObject = null;

    /**
     * Active theme as {name, isReversed, basecolor}. basecolor is the palette value for built-in
     * names and caller-supplied for custom names; getColorTheme strips it from built-in themes
     * before output.
     */
    private JSONObject chartColorTheme = null;
    /**
     * Theme name that decides built-in versus custom handling. getDefaultThemeObject,
     * setColorObject, updateColorPallate and reset set it; a JSON-built instance keeps it null
     * until a theme is applied.
     */
    private String activeThemeName = null;

    /**
     * Name returned by getDefultColorSchemeName, so every default theme object and style template
     * starts with this theme.
     */
    private final String newClient_DEFAULT_THEME_NAME = "SHEET-OFFICE-COLORFUL-THEME6";
    private final String oldClient_DEFAULT_THEME_NAME = "SHEET-OFFICE-COLORFUL-THEME1";
    /**
     * Built-in theme names. Both constructors add the six COLORFUL and 36 MONOCHORMATIC names,
     * which are also the keys of the two palettes. Membership decides whether a theme's colors
     * come from a palette or from its own basecolor.
     */
    private final ArrayList<String> defaultSupportedThemeName = new ArrayList();
    /**
     * Maps each COLORFUL theme name to a list of six hex colors, so basecolor for these themes is
     * an array.
     */
    private final Map colorfulPallate;
    /**
     * Maps each MONOCHORMATIC theme name to one hex color string, so basecolor for these themes is
     * a single value.
     */
    private final Map monochromaticPallate;

    /**
     * Dirty flag, read by isDirty. setBackgroundColor, setPlotBackgroundColor, setBasicStyles,
     * setGridStyle, setColorObject(JSONObject) and updateSeriesColor set it true. It is cleared
     * only when a caller passes false to setModified.
     */
    private boolean isModified = false;

    /**
     * Returns the shared theme object after deleting basecolor when the active name is built-in.
     * Output then carries only name and isReversed, and the colors are looked up again by name.
     * The removal changes chartColorTheme itself; a custom theme keeps its basecolor.
     */
    private JSONObject getColorTheme() {
        if (chartColorTheme != null && chartColorTheme.has("basecolor") && defaultSupportedThemeName.contains(getActiveThemeName())) {
            chartColorTheme.remove("basecolor");
        }
        return chartColorTheme;
    }

    /**
     * Builds {name, isReversed:false, basecolor} for the default name, with basecolor taken from
     * the palette chosen by getThemeObjectByThemeName (the six-color list, since the default is a
     * COLORFUL name). It also sets activeThemeName, so any caller that uses it to reset the theme
     * resets the active name too.
     */
    private JSONObject getDefaultThemeObject() {
        JSONObject colorThemeJSON = new JSONObject();
        String name = getDefultColorSchemeName();
        colorThemeJSON.put("name", name);
        colorThemeJSON.put("isReversed", false);
        colorThemeJSON.put("basecolor", getThemeObjectByThemeName(name).get(name));
        setActiveThemeName(name);
        return colorThemeJSON;
    }

    /**
     * Returns newClient_DEFAULT_THEME_NAME regardless of any other state.
     */
    private String getDefultColorSchemeName() {
        return newClient_DEFAULT_THEME_NAME;
    }

    /**
     * Chooses a palette by substring. Names containing "COLORFUL" map to colorfulPallate, names
     * containing "MONOCHORMATIC" (spelt as in the keys) map to monochromaticPallate, and any other
     * name gives null. For example, "SHEET-OFFICE-MONOCHORMATIC-THEME3" selects
     * monochromaticPallate, and callers then fetch the colors with get(name).
     */
    private Map getThemeObjectByThemeName(String name) {
        if (name.contains("COLORFUL")) {
            return colorfulPallate;
        } else if (name.contains("MONOCHORMATIC")) {
            return monochromaticPallate;
        }
        return null;
    }

    /**
     * Merges an incoming color object into seriesColorObject and pointColorObject, visiting keys
     * in the object's iteration order. pointColors goes through reStructurePointColor,
     * seriesColors replaces the series array outright, colorTheme is left for setColorObject, and
     * any other key is treated as an older per-series entry. Because seriesColors replaces the
     * array, numeric keys visited before it are dropped and those after it are merged into it.
     */
    private void reConstructColorObject(JSONObject colorObject) {
        Iterator iterator = colorObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next().toString();
            if (key.equals("pointColors")) {
                reStructurePointColor(colorObject.get(key));
            } else if (key.equals("seriesColors")) {
                seriesColorObject = colorObject.getJSONArray(key);
            } else if (key.equals("colorTheme")) {
                continue;
            } else {
                reStructureBackWardCompatibility(key, colorObject.get(key));
            }
        }
        // this.colorObject is null in a JSON-built instance and after updateColorPallate, so it is
        // created here before both arrays are stored.
        if (this.colorObject == null) {
            this.colorObject = new JSONObject();
        }
        this.colorObject.put("seriesColors", seriesColorObject);
        this.colorObject.put("pointColors", pointColorObject);
    }

    /**
     * Turns an older entry such as "3": "#aabbcc" into {sIndex:3, color:"#aabbcc"} in
     * seriesColorObject. An entry with the same sIndex (compared as strings, so 3 matches "3") is
     * replaced at its position; otherwise the new one is appended. Keys that are not integers
     * raise NumberFormatException, which is caught and ignored, so such keys add nothing.
     */
    private void reStructureBackWardCompatibility(String key, Object color) {
        try {
            int sIndex = Integer.parseInt(key);
            JSONObject seriesColor = new JSONObject();
            seriesColor.put("sIndex", sIndex);
            seriesColor.put("color", color);
            if (this.seriesColorObject == null) {
                this.seriesColorObject = new JSONArray();
            }
            int matchedAvailableSeries = removeIfAvailable(this.seriesColorObject, seriesColor);
            if (matchedAvailableSeries != -1) {
                this.seriesColorObject.put(matchedAvailableSeries, seriesColor);
            } else {
                this.seriesColorObject.put(seriesColor);
            }
        } catch (NumberFormatException ex) {

        }
    }

    /**
     * Accepts two layouts. A map from series index to points array, such as {"1":[...]}, becomes
     * {points:[...], sIndex:"1"}, is appended to any existing pointColorObject, and keeps sIndex
     * as a string. Any other value is cast to JSONArray and replaces pointColorObject entirely; a
     * value that is not a JSONArray fails the cast with ClassCastException.
     */
    private void reStructurePointColor(Object pointColors) {
        if (pointColors instanceof JSONObject) {
            JSONObject pointColorsJSON = (JSONObject) pointColors;
            Iterator iterator = pointColorsJSON.keys();
            while (iterator.hasNext()) {
                String sIndex = iterator.next().toString();
                JSONObject pointColor = new JSONObject();
                pointColor.put("points", pointColorsJSON.getJSONArray(sIndex));
                pointColor.put("sIndex", sIndex);
                if (pointColorObject == null) {
                    pointColorObject = new JSONArray();
                }
                pointColorObject.put(pointColor);
            }
        } else {
            pointColorObject = (JSONArray) pointColors;
        }
    }

    /**
     * Searches without removing anything. It returns the position of the first element that
     * checkIfBothJSONEquals reports as matching objToFind, or -1 when none does or the array is
     * empty. Every element is read with getJSONObject, so the array must contain only objects.
     */
    private int removeIfAvailable(JSONArray oldArr, JSONObject objToFind) {
        int lengthOfArr = oldArr.length();
        for (int index = 0; index < lengthOfArr; index++) {
            JSONObject obj = oldArr.getJSONObject(index);
            if (checkIfBothJSONEquals(obj, objToFind)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Returns a new array holding every entry whose sIndex, read as a string, differs from index.
     * Entries with no sIndex are kept and the input array is left untouched. For example,
     * [{sIndex:0},{sIndex:2}] with "2" gives [{sIndex:0}]. A null input is returned as null.
     */
    public JSONArray deleteSpecificIndex(JSONArray oldSeriesJSON, String index) {
        JSONArray newExceptRemoveIndex = oldSeriesJSON;
        if (oldSeriesJSON != null) {
            int lengthOfSeriesJSON = oldSeriesJSON.length();
            newExceptRemoveIndex = new JSONArray();
            for (int index1 = 0; index1 < lengthOfSeriesJSON; index1++) {
                JSONObject obj = oldSeriesJSON.getJSONObject(index1);
                if (!obj.has("sIndex") || !obj.getString("sIndex").equals(index)) {
                    newExceptRemoveIndex.put(obj);
                }
            }
        }
        return newExceptRemoveIndex;
    }

    /**
     * Matches on sIndex when both objects have it, then on pIndex when both have it, comparing
     * string forms so 2 equals "2". When the pIndex comparison is made, its result replaces the
     * sIndex result: {sIndex:1,pIndex:4} against {sIndex:2,pIndex:4} gives true. When neither key
     * is shared the result is false.
     */
    private boolean checkIfBothJSONEquals(JSONObject obj, JSONObject objToFind) {
        boolean isExists = false;
        if (objToFind.has("sIndex") && obj.has("sIndex")) {
            isExists = objToFind.getString("sIndex").equals(obj.getString("sIndex"));
        }
        if (objToFind.has("pIndex") && obj.has("pIndex")) {
            isExists = objToFind.getString("pIndex").equals(obj.getString("pIndex"));
        }
        return isExists;
    }

    /**
     * Replaces pointColorObject with a copy that leaves out the entries for sIndex, comparing as
     * strings so number and string forms both match. It runs before a series-level color is
     * stored, so earlier point colors of that series are dropped. It does nothing when no point
     * colors exist.
     */
    private void removePointColorPropertiesForSpecifiedSeries(int sIndex) {
        if (pointColorObject != null) {
            int length = pointColorObject.length();
            JSONArray copyOfPointColorArray = new JSONArray();
            for (int pc = 0; pc < length; pc++) {
                JSONObject pointColor = pointColorObject.getJSONObject(pc);
                if (pointColor.has("sIndex") && pointColor.getString("sIndex").equals(String.valueOf(sIndex))) {
                } else {
                    copyOfPointColorArray.put(pointColor);
                }
            }
            pointColorObject = copyOfPointColorArray;
        }
    }

    private void setActiveThemeName(String activeThemeName) {
        this.activeThemeName = activeThemeName;
    }

    /**
     * At series level, it drops the series' point colors and stores cValue as the series color;
     * pIndex is ignored. At point level, it finds the pointColorObject entry for sIndex and,
     * inside its points, the entry for pIndex, then replaces in place or appends. On an empty
     * array, (pIndex 3, sIndex 1, "#f00") appends {sIndex:1, points:[{color:"#f00", pIndex:3}]}. A
     * second call for pIndex 3 replaces position 0 of those points.
     */
    private void setColorObject(int pIndex, int sIndex, String cValue, boolean KeepPropertyAtSeriesLevel) {
        if (KeepPropertyAtSeriesLevel) {
            removePointColorPropertiesForSpecifiedSeries(sIndex);
            this.setColorObject(sIndex, cValue, false);
        } else {
            if (pointColorObject == null) {
                pointColorObject = new JSONArray();
            }
            JSONObject colorObj = new JSONObject();
            colorObj.put("color", cValue);
            colorObj.put("pIndex", pIndex);

            JSONObject seriesKeyObj = new JSONObject();
            seriesKeyObj.put("sIndex", sIndex);
            // The probe holds only sIndex, so checkIfBothJSONEquals matches the series entry
            // whatever its points contain.
            int existingObj = removeIfAvailable(pointColorObject, seriesKeyObj); // return index if available else return -1

            JSONObject pointColorObject1 = null;
            if (existingObj >= 0) {
                pointColorObject1 = pointColorObject.getJSONObject(existingObj);
            } else {
                pointColorObject1 = new JSONObject();
            }

            if (pointColorObject1.has("sIndex")) {
                // colorObj carries pIndex but no sIndex, so this lookup matches a point by pIndex
                // alone.
                int matchedIndex = removeIfAvailable(pointColorObject1.getJSONArray("points"), colorObj); // return index if available else return -1
                JSONArray pointsArrayObj = null;
                if (pointColorObject1.has("points")) {
                    pointsArrayObj = pointColorObject1.getJSONArray("points");
                } else {
                    pointsArrayObj = new JSONArray();
                }

                if (matchedIndex != -1) {
                    pointsArrayObj.put(matchedIndex, colorObj);
                } else {
                    pointsArrayObj.put(colorObj);
                }
                pointColorObject1.put("points", pointsArrayObj);
            } else {
                pointColorObject1.put("sIndex", sIndex);
                pointColorObject1.put("points", new JSONArray().put(colorObj));
            }
            // Writing back at the found position keeps each series entry where it was instead of
            // moving it to the end.
            if (existingObj >= 0) {
                pointColorObject.put(existingObj, pointColorObject1);
            } else {
                pointColorObject.put(pointColorObject1);
            }
        }
    }

    public String getActiveThemeName() {
        return activeThemeName;
    }

    /**
     * Builds a style JSON for chartPre rather than this instance; chartObject supplies only the
     * number of y-axes and plot lines. The top-level keys are chart, xAxis, yAxis (one entry per
     * axis), chartTitle, chartSubTitle, chartLegend and colorObject, the same keys
     * constuctChartPrettity reads under its styleObj wrapper. Style values are the stored text
     * from basicStyles. The title, subtitle, legend and x-axis sections stay empty objects when
     * nothing is stored for them.
     */
    public JSONObject getAppliedCustomization(Chart chartObject, ChartPrettify chartPre) {
        JSONObject styleObj = new JSONObject();
        styleObj.put("chart", new JSONObject());
        styleObj.put("xAxis", new JSONObject());
        styleObj.put("yAxis", new JSONArray());
        styleObj.put("chartTitle", new JSONObject());
        styleObj.put("chartSubTitle", new JSONObject());
        styleObj.put("chartLegend", new JSONObject());
        styleObj.put("colorObject", new JSONObject());
        styleObj.getJSONObject("chart").put("backgroundColor", chartPre.getBackgroundColor());
        styleObj.getJSONObject("chart").put("plotBackgroundColor", chartPre.getPlotBackgroundColor());
        styleObj.getJSONObject("chart").put("style", chartPre.getStylesFor("chart", null, false));
        if (chartPre.isStylesAvailableFor("xAxis", null, false)) {
            styleObj.getJSONObject("xAxis").put("style", chartPre.getStylesFor("xAxis", null, false));
        }
        if (chartPre.isStylesAvailableFor("xAxisLabels", null, false)) {
            styleObj.getJSONObject("xAxis").put("labelStyle", chartPre.getStylesFor("xAxisLabels", null, false));
        }
        // Y-axis keys use the single-index form with no separator: axis 1 reads "yAxis1" and
        // "yAxisLabels1", and its grid color comes from majorGridStyles under "1". The entry gets
        // index only when a title style or grid color exists. An entry is added for every axis, so
        // array positions follow axis numbers.
        for (int index = 0; index < chartObject.getTotalMultipleAxis(); index++) {
            JSONObject obj = new JSONObject();
            if (chartPre.isStylesAvailableFor("yAxis", String.valueOf(index), true)) {
                obj.put("index", String.valueOf(index));
                obj.put("style", chartPre.getStylesFor("yAxis", String.valueOf(index), true));
            }
            if (chartPre.isStylesAvailableFor("yAxisLabels", String.valueOf(index), true)) {
                obj.put("labelStyle", chartPre.getStylesFor("yAxisLabels", String.valueOf(index), true));
            }
            String majorGrid = chartPre.getGridStyle(String.valueOf(index));
            if (majorGrid != null) {
                obj.put("index", String.valueOf(index));
                obj.put("gridLineColor", majorGrid);
            }
            int totalPlotLines = chartObject.getTotalPlotLines(index);
            if (totalPlotLines != -1) {
                JSONArray plotline = new JSONArray();
                for (int lineIndex = 0; lineIndex < totalPlotLines; lineIndex++) {
                    JSONObject obj2 = new JSONObject();
                    if (chartPre.isStylesAvailableFor("plotLine", String.valueOf(index), String.valueOf(lineIndex), true)) {
                        obj2.put("index", String.valueOf(lineIndex));
                        obj2.put("plotLine", chartPre.getStylesFor("plotLine", String.valueOf(index), String.valueOf(lineIndex), true));
                    }
                    if (chartPre.isStylesAvailableFor("plotLineStyle", String.valueOf(index), String.valueOf(lineIndex), true)) {
                        obj2.put("index", String.valueOf(lineIndex));
                        obj2.put("plotLineStyle", chartPre.getStylesFor("plotLineStyle", String.valueOf(index), String.valueOf(lineIndex), true));
                    }
                    if (chartPre.isStylesAvailableFor("plotLineTitle", String.valueOf(index), String.valueOf(lineIndex), true)) {
                        obj2.put("index", String.valueOf(lineIndex));
                        obj2.put("plotLineTitle", chartPre.getStylesFor("plotLineTitle", String.valueOf(index), String.valueOf(lineIndex), true));
                    }
                    plotline.put(obj2);
                }
                obj.put("plotLines", plotline);
            }
            styleObj.getJSONArray("yAxis").put(obj);
        }
        if (chartPre.isStylesAvailableFor("chartTitle", null, false)) {
            styleObj.getJSONObject("chartTitle").put("style", chartPre.getStylesFor("chartTitle", null, false));
        }
        if (chartPre.isStylesAvailableFor("chartSubTitle", null, false)) {
            styleObj.getJSONObject("chartSubTitle").put("style", chartPre.getStylesFor("chartSubTitle", null, false));
        }
        if (chartPre.isStylesAvailableFor("chartLegend", null, false)) {
            // The legend style string becomes the chartLegend value itself, not a style field
            // under it.
            styleObj.put("chartLegend", chartPre.getStylesFor("chartLegend", null, false));
        }
        // getColorObject refreshes the color arrays and theme. getColorTheme removes basecolor for
        // built-in themes, so it is put back here from the active theme's palette or custom base
        // color.
        JSONObject chartColorObject = chartPre.getColorObject();
        chartColorObject.getJSONObject("colorTheme").put("basecolor", chartPre.getThemeColorsByName(chartPre.getActiveThemeName()));
        styleObj.put("colorObject", chartColorObject);
        return styleObj;
    }

    public String getBackgroundColor() {
        return this.cBC;
    }

    public String getCanvasFontFamily() {
        return canvasFontFamily;
    }

    /**
     * Returns a fixed template that uses only the current background color and font family from
     * this instance. The axis styles, the grid color for axis 0 and the default theme are
     * constants, and basicStyles is not read. isReversed is written as the string "false" here,
     * whereas getDefaultThemeObject writes a boolean.
     */
    public JSONObject getChartStyleTemplates() {
        JSONObject styleJsonObject = new JSONObject();
        JSONObject chartObj = new JSONObject();
        chartObj.put("backgroundColor", this.cBC);
        JSONObject chartStyle = new JSONObject();
        chartStyle.put("fontFamily", this.canvasFontFamily);
        chartObj.put("style", chartStyle);

        styleJsonObject.put("chart", chartObj);

        JSONArray yAxis = new JSONArray();
        JSONObject seriesObject = new JSONObject();
        seriesObject.put("index", 0);
        seriesObject.put("gridLineColor", "#dddddd");
        yAxis.put(seriesObject);
        styleJsonObject.put("yAxis", yAxis);

        JSONObject xAxis = new JSONObject();
        JSONObject styleObject = new JSONObject();
        styleObject.put("color", "#3d3d3d");
        styleObject.put("fontSize", "12px");
        styleObject.put("textOverflow", "ellipsis");
        styleObject.put("whiteSpace", "nowrap");
        styleObject.put("overflow", "hidden");
        xAxis.put("style", styleObject);

        styleObject = new JSONObject();
        styleObject.put("color", "#4d4d4d");
        styleObject.put("fontSize", "12px");
        xAxis.put("labelStyle", styleObject);

        styleJsonObject.put("xAxis", xAxis);

        JSONObject colorTheme = new JSONObject();
        colorTheme.put("name", getDefultColorSchemeName());
        colorTheme.put("isReversed", "false");
        // Reads colorfulPallate directly, which works because the default name is a COLORFUL key.
        colorTheme.put("basecolor", colorfulPallate.get(getDefultColorSchemeName()));
        JSONObject colorObject = new JSONObject();
        colorObject.put("colorTheme", colorTheme);
        styleJsonObject.put("colorObject", colorObject);
        return styleJsonObject;
    }

    /**
     * Rebuilds colorObject from the current fields on every call and returns the stored object
     * itself. Series colors are deduplicated first, which replaces seriesColorObject, and the
     * theme passes through getColorTheme, which may strip basecolor. This getter therefore changes
     * state; clone calls it to take a current copy.
     */
    public JSONObject getColorObject() {
        if (colorObject == null) {
            colorObject = new JSONObject();
        }
        colorObject.put("pointColors", pointColorObject);
        removeRepeatedIndexInseriesObject();
        colorObject.put("seriesColors", seriesColorObject);

        colorObject.put("colorTheme", getColorTheme());

        return colorObject;
    }

    /**
     * Returns null for an axis index with no stored grid color. Keys are axis numbers as strings,
     * such as "0".
     */
    public String getGridStyle(String index) {
        return majorGridStyles.get(index);
    }

    public String getPlotBackgroundColor() {
        return this.pBC;
    }

    /**
     * Two-index lookup. With the flag set, the key is styleName, indexValue1, "_" and indexValue2,
     * so ("plotLine","1","0",true) reads "plotLine1_0"; without the flag both indexes are ignored.
     * Returns null when nothing is stored.
     */
    public String getStylesFor(String styleName, String indexValue1, String indexValue2, boolean isIndexValueAvailable) {
        String key = styleName;
        if (isIndexValueAvailable) {
            key = styleName + indexValue1 + "_" + indexValue2;
        }
        return basicStyles.get(key);
    }

    /**
     * Built-in names resolve through the palettes: a COLORFUL name gives its six-color list and a
     * MONOCHORMATIC name its single color, e.g. "SHEET-OFFICE-MONOCHORMATIC-THEME2" gives
     * "#c24f4a". Any other name counts as custom and is answered with the string basecolor of
     * chartColorTheme, whatever name was passed. chartColorTheme must therefore be set and hold
     * basecolor on that path.
     */
    public Object getThemeColorsByName(String getThemeColorsByName) {
        if (defaultSupportedThemeName.contains(getThemeColorsByName)) {
            Map colorArr = getThemeObjectByThemeName(getThemeColorsByName);
            if (colorArr != null) {
                return colorArr.get(getThemeColorsByName);
            }
            return null;
        }
        return chartColorTheme.getString("basecolor");
    }

    /**
     * Reports whether a marking setter has run since the flag was last cleared through
     * setModified(false).
     */
    public boolean isDirty() {
        return isModified;
    }

    /**
     * Two-index form of the key check, built like the two-index getStylesFor. It is true whenever
     * the key is present, even if the stored value is null.
     */
    public boolean isStylesAvailableFor(String styleName, String indexValue1, String indexValue2, boolean isIndexValueAvailable) {
        String key = styleName;
        if (isIndexValueAvailable) {
            key = styleName + indexValue1 + "_" + indexValue2;
        }
        return basicStyles.containsKey(key);
    }

    /**
     * Keeps the first entry for each sIndex (compared as strings) and drops later ones:
     * [{sIndex:1,color:a},{sIndex:"1",color:b}] becomes [{sIndex:1,color:a}]. Entries without
     * sIndex never match, so all of them are kept. A null or empty seriesColorObject is replaced
     * by an empty array.
     */
    public void removeRepeatedIndexInseriesObject() {
        JSONArray seriesArray = new JSONArray();
        if (seriesColorObject != null && seriesColorObject.length() > 0) {
            for (int index = 0; index < seriesColorObject.length(); index++) {
                JSONObject seriesObj = seriesColorObject.getJSONObject(index);
                int existingObject = removeIfAvailable(seriesArray, seriesObj);
                if (existingObject == -1) {
                    seriesArray.put(seriesObj);
                }
            }
        }
        seriesColorObject = seriesArray;
    }

    /**
     * Writes default styles onto the given Chart: "#FFFFFF" chart and plot backgrounds, Arial,
     * fixed title, subtitle, x-axis, label and legend styles, and slant "auto". When the chart's
     * customChartType contains "bullet", the theme name becomes
     * "SHEET-OFFICE-MONOCHORMATIC-THEME1" in both chartColorTheme and the active name, and that
     * path needs chartColorTheme to be non-null.
     */
    public void reset(Chart cO) {
        cO.setChartBackgroundColor(new JSONObject().put("cbc", "#FFFFFF"));
        cO.setChartPlotBackgroundColor(new JSONObject().put("pbc", "#FFFFFF"));
        cO.setChartLevelStyle(new JSONObject().put("style", new JSONObject().put("fontFamily", "Arial")));
        cO.updateChartTitleStyle(new JSONObject().put("style", new JSONObject().put("fontWeight", "bold").put("fontSize", "16px").put("color", "#000000")));
        cO.updateChartSubtitleStyle(new JSONObject().put("style", new JSONObject().put("fontWeight", "normal").put("fontSize", "12px").put("color", "#2d2d2d")));
        cO.updateXAXISTitleStyle(new JSONObject().put("style", new JSONObject().put("fontWeight", "normal").put("fontSize", "12px").put("color", "#3d3d3d")));
        cO.updateXAxisLabelsStyle(new JSONObject().put("style", new JSONObject().put("fontWeight", "normal").put("fontSize", "12px").put("color", "#4d4d4d")));
        cO.updateChartLegendStyle(new JSONObject().put("style", new JSONObject().put("fontWeight", "normal").put("fontSize", "12px")));
        cO.updateSlant(new JSONObject().put("slant", "auto"));

        JSONObject fallbackChartObj = cO.getChartOptions();
        JSONObject chartObj = fallbackChartObj.has("chart") ? fallbackChartObj.getJSONObject("chart") : null;
        if (chartObj != null) {
            String customChartType = chartObj.has("customChartType") ? chartObj.getString("customChartType") : null;
            if (customChartType != null && customChartType.contains("bullet")) {
                chartColorTheme.put("name", "SHEET-OFFICE-MONOCHORMATIC-THEME1");
                setActiveThemeName("SHEET-OFFICE-MONOCHORMATIC-THEME1");
            }
        }

        // One yAxisJSON is reused and grows between calls. The title call sees index and style,
        // the label call also sees color, and the grid call additionally sees glColor, so
        // reordering these calls changes what each one receives.
        for (int index = 0; index < cO.getTotalMultipleAxis(); index++) {
            JSONObject yAxisJSON = new JSONObject();
            yAxisJSON.put("index", index);
            yAxisJSON.put("style", new JSONObject().put("fontWeight", "normal").put("fontSize", "12px").put("color", "#3d3d3d"));
            cO.updateYAXISTitleStyle(yAxisJSON);
            yAxisJSON.put("color", "#4d4d4d");
            cO.updateYAXISLabelStyle(yAxisJSON);
            yAxisJSON.put("glColor", "rgb(222,222,222)");
            cO.setChartGridColor(yAxisJSON);
        }
    }

    /**
     * Stores the chart background color and marks the instance dirty; constructChartPrettify calls
     * it while the JSON constructor runs.
     */
    public final void setBackgroundColor(String rBC) {
        cBC = rBC;
        setModified(true);
    }

    /**
     * Overwrites any value under the composed key and marks the instance dirty. With the flag set,
     * a null index still becomes part of the key: ("plotLine", v, null, "0", true) writes
     * "plotLinenull_0".
     */
    public final void setBasicStyles(String styleName, String reactify, String indexValue1, String indexValue2, boolean isIndexValueAvailable) {
        String key = styleName;
        if (isIndexValueAvailable) {
            key = styleName + indexValue1 + "_" + indexValue2;
        }
        basicStyles.put(key, reactify);
        setModified(true);
    }

    public void setCanvasFontFamily(String canvasFontFamily) {
        this.canvasFontFamily = canvasFontFamily;
    }

    /**
     * Removes every series-color entry for sIndex, then appends {color:cValue, sIndex} unless
     * removeExistingValue is true, so an updated series moves to the end of the array. When no
     * array exists, one is created holding the new entry, whatever the flag. This method does not
     * mark the instance dirty; updateSeriesColor does.
     */
    public void setColorObject(int sIndex, String cValue, boolean removeExistingValue) {
        if (seriesColorObject != null) {
            if (removeExistingValue) {
                seriesColorObject = deleteSpecificIndex(seriesColorObject, String.valueOf(sIndex));
            } else {
                seriesColorObject = deleteSpecificIndex(seriesColorObject, String.valueOf(sIndex));
                JSONObject newObj1 = new JSONObject();
                newObj1.put("color", cValue);
                newObj1.put("sIndex", sIndex);
                seriesColorObject.put(newObj1);
            }
        } else {
            seriesColorObject = new JSONArray();
            JSONObject newObj1 = new JSONObject();
            newObj1.put("color", cValue);
            newObj1.put("sIndex", sIndex);
            seriesColorObject.put(newObj1);
        }
    }

    /**
     * Merges options into the series and point arrays, copies its colorTheme into colorObject if
     * present, then takes chartColorTheme from colorObject. A theme stored by an earlier call is
     * reused when options has none, and with no theme at all the default theme object is built. A
     * theme without a name gets the default name as active. For example,
     * {"0":"#111","colorTheme":{"name":"X"}} yields seriesColors [{sIndex:0,color:"#111"}] and the
     * custom active name "X".
     */
    public void setColorObject(JSONObject options) {
        reConstructColorObject(options);
        if (options.has("colorTheme")) {
            if (colorObject == null) {
                colorObject = new JSONObject();
            }
            colorObject.put("colorTheme", options.getJSONObject("colorTheme"));
        }

        // colorObject is non-null here because reConstructColorObject creates it when needed.
        if (colorObject.has("colorTheme")) {
            chartColorTheme = colorObject.getJSONObject("colorTheme");
            String name = chartColorTheme.has("name") ? chartColorTheme.getString("name") : getDefultColorSchemeName();
            setActiveThemeName(name);
        } else {
            chartColorTheme = getDefaultThemeObject();
        }
        setModified(true);
    }

    /**
     * Stores the grid color for an axis index string and marks the instance dirty.
     */
    public final void setGridStyle(String index, String getMajorColor) {
        majorGridStyles.put(index, getMajorColor);
        setModified(true);
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    /**
     * Stores the plot-area background color and marks the instance dirty.
     */
    public final void setPlotBackgroundColor(String rBC1) {
        pBC = rBC1;
        setModified(true);
    }

    /**
     * Expects styleObj to contain colorOptions.colorTheme. Sets its basecolor to the active
     * theme's colors and returns the same, changed object.
     */
    public JSONObject updateColorObjectWithColorTheme(JSONObject styleObj) {
        styleObj.getJSONObject("colorOptions").getJSONObject("colorTheme").put("basecolor", getThemeColorsByName(getActiveThemeName()));
        return styleObj;
    }

    /**
     * Reads isReversed (false if absent) and pallateName (the default name if absent), rebuilds
     * chartColorTheme from the default theme, and clears colorObject and the point colors; series
     * colors are kept. A built-in name keeps the default palette list as basecolor, but
     * getColorTheme and getThemeColorsByName work from the name, so that list is never reported. A
     * custom name takes basecolor from the input, or null. The dirty flag is not set.
     */
    public void updateColorPallate(JSONObject colorTheme) {
        boolean reverseColor = false;
        if (colorTheme.has("isReversed")) {
            reverseColor = colorTheme.getBoolean("isReversed");
        }

        String colorSchemeName = getDefultColorSchemeName();
        if (colorTheme.has("pallateName")) {
            colorSchemeName = colorTheme.getString("pallateName");
        }

        chartColorTheme = getDefaultThemeObject();
        colorObject = null;
        pointColorObject = null;
        if (defaultSupportedThemeName.contains(colorSchemeName)) {
            chartColorTheme.put("name", colorSchemeName);
            chartColorTheme.put("isReversed", reverseColor);
            setActiveThemeName(colorSchemeName);
        } else { //for custom theme use baseColor as input
            chartColorTheme.put("name", colorSchemeName);
            chartColorTheme.put("isReversed", reverseColor);
            String baseColor = colorTheme.has("basecolor") ? colorTheme.getString("basecolor") : null;
            chartColorTheme.put("basecolor", baseColor);
            setActiveThemeName(colorSchemeName);
        }
    }

    /**
     * Reads pIndex, sIndex, cValue and isSeriesLevel, all of which must be present, forwards them
     * to the point-or-series setColorObject, then marks the instance dirty. pIndex is read even
     * when the color applies to the whole series.
     */
    public void updateSeriesColor(JSONObject options) {
        setColorObject(options.getInt("pIndex"), options.getInt("sIndex"), options.getString("cValue"), options.getBoolean("isSeriesLevel"));
        setModified(true);
    }

    /**
     * Object.clone copies every field reference, and the three style maps are then rebuilt so map
     * edits on the copy do not reach the original. pointColorObject, seriesColorObject,
     * chartColorTheme, the palettes and the name list stay shared by both instances. colorObject
     * is rebuilt from getColorObject, which also refreshes and deduplicates the original's color
     * state. On any exception the error is logged and null is returned, so callers must handle
     * null.
     */
    @Override
    public ChartPrettify clone() {
        ChartPrettify newChartPretty = null;
        try {
            //shallow clone
            newChartPretty = (ChartPrettify) super.clone();
            
            //deep clone
            if(basicStyles!=null) {
                Set<String> keySet = basicStyles.keySet();
                newChartPretty.basicStyles = new HashMap<>();
                for(String key: keySet) {
                    newChartPretty.basicStyles.put(key, basicStyles.get(key));
                }
            }
            
            if(majorGridStyles!=null) {
                Set<String> keySet = majorGridStyles.keySet();
                newChartPretty.majorGridStyles = new HashMap<>();
                for(String key: keySet) {
                    newChartPretty.majorGridStyles.put(key, majorGridStyles.get(key));
                }
            }
            
            if(minorGridStyles!=null) {
                Set<String> keySet = minorGridStyles.keySet();
                newChartPretty.minorGridStyles = new HashMap<>();
                for(String key: keySet) {
                    newChartPretty.minorGridStyles.put(key, minorGridStyles.get(key));
                }
            }
            
            if(colorObject!=null) {
                newChartPretty.colorObject = new JSONObject(this.getColorObject()); //colorObject might not have the proper colors if it's not getter copied. 
            }
            
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Error while cloning chartprettify", e);
            e.printStackTrace();
            return null;
        }
        return newChartPretty;
    }

    /**
     * Builds the palettes and the built-in name list, then sets the defaults: "#FFFFFF"
     * backgrounds, Arial and the default theme, which also sets activeThemeName. On a new instance
     * the style maps and colorObject are still null at the checks below, so new maps and an empty
     * JSONObject are created.
     */
    public ChartPrettify() {
        this.colorfulPallate = new HashMap();
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME1", new ArrayList<String>(Arrays.asList("#4d80bf", "#c24f4a", "#9bbc53", "#8162a5", "#47acc8", "#f9963b")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME2", new ArrayList<String>(Arrays.asList("#a0ce3a", "#49bfc9", "#f99a00", "#ef4e31", "#bf3870", "#fecd44")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME3", new ArrayList<String>(Arrays.asList("#d79a4c", "#db6e51", "#7ebea3", "#e6d561", "#6ea2b7", "#76566e")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME4", new ArrayList<String>(Arrays.asList("#764852", "#cbc4bc", "#cf6c59", "#e4bb61", "#81a077", "#e19351")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME5", new ArrayList<String>(Arrays.asList("#d35a3f", "#54b5be", "#e69636", "#78b87b", "#f0c74d", "#a9515b")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME6", new ArrayList<String>(Arrays.asList("#3498DB", "#2ECC71", "#F1C40F", "#E67E22", "#EE4675", "#9B59B6")));
        this.monochromaticPallate = new HashMap();
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME1", "#4d80bf");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME2", "#c24f4a");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME3", "#9bbc53");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME4", "#8162a5");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME5", "#47acc8");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME6", "#f9963b");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME7", "#a0ce3a");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME8", "#49bfc9");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME9", "#f99a00");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME10", "#ef4e31");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME11", "#bf3870");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME12", "#fecd44");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME13", "#d79a49");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME14", "#db6e51");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME15", "#7ebea3");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME16", "#e6d561");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME17", "#6ea2b7");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME18", "#76566e");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME19", "#764852");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME20", "#cbc4bc");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME21", "#cf6c59");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME22", "#e4bb61");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME23", "#81a077");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME24", "#e19351");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME25", "#d35a3f");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME26", "#54b5be");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME27", "#e69636");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME28", "#78b87b");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME29", "#f0c74d");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME30", "#a9515b");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME31", "#3498DB");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME32", "#2ECC71");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME33", "#F1C40F");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME34", "#E67E22");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME35", "#EE4675");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME36", "#9B59B6");

        // These names must match the palette keys exactly, because getThemeColorsByName checks
        // membership here before looking a name up.
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME1");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME2");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME3");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME4");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME5");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME6");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME1");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME2");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME3");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME4");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME5");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME6");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME7");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME8");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME9");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME10");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME11");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME12");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME13");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME14");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME15");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME16");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME17");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME18");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME19");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME20");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME21");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME22");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME23");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME24");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME25");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME26");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME27");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME28");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME29");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME30");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME31");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME32");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME33");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME34");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME35");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME36");

        // default initialization
        this.pBC = "#FFFFFF";
        this.cBC = "#FFFFFF";
        this.canvasFontFamily = "Arial";
        this.canvasFontColor = "#000000";
        if (basicStyles != null) {
            basicStyles.clear();
        } else {
            basicStyles = new HashMap<String, String>();
        }
        // colorObject is null at this point, so this assigns an empty JSONObject.
        colorObject = (colorObject != null) ? null : new JSONObject();
        chartColorTheme = getDefaultThemeObject();
        if (majorGridStyles != null) {
            majorGridStyles.clear();
            minorGridStyles.clear();
        } else {
            majorGridStyles = new HashMap<String, String>();
            minorGridStyles = new HashMap<String, String>();
        }
    }

    /**
     * Builds the same palettes and name list as the no-argument constructor, then empty style
     * maps, then parses a non-null json through constructChartPrettify. Background colors, font
     * family, theme and colorObject start null; the colors and theme are filled only if json
     * carries them. Any value json does supply marks the new instance dirty.
     */
    public ChartPrettify(JSONObject json) {
        this.colorfulPallate = new HashMap();
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME1", new ArrayList<String>(Arrays.asList("#4d80bf", "#c24f4a", "#9bbc53", "#8162a5", "#47acc8", "#f9963b")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME2", new ArrayList<String>(Arrays.asList("#a0ce3a", "#49bfc9", "#f99a00", "#ef4e31", "#bf3870", "#fecd44")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME3", new ArrayList<String>(Arrays.asList("#d79a4c", "#db6e51", "#7ebea3", "#e6d561", "#6ea2b7", "#76566e")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME4", new ArrayList<String>(Arrays.asList("#764852", "#cbc4bc", "#cf6c59", "#e4bb61", "#81a077", "#e19351")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME5", new ArrayList<String>(Arrays.asList("#d35a3f", "#54b5be", "#e69636", "#78b87b", "#f0c74d", "#a9515b")));
        this.colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME6", new ArrayList<String>(Arrays.asList("#3498DB", "#2ECC71", "#F1C40F", "#E67E22", "#EE4675", "#9B59B6")));
        this.monochromaticPallate = new HashMap();
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME1", "#4d80bf");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME2", "#c24f4a");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME3", "#9bbc53");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME4", "#8162a5");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME5", "#47acc8");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME6", "#f9963b");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME7", "#a0ce3a");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME8", "#49bfc9");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME9", "#f99a00");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME10", "#ef4e31");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME11", "#bf3870");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME12", "#fecd44");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME13", "#d79a49");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME14", "#db6e51");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME15", "#7ebea3");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME16", "#e6d561");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME17", "#6ea2b7");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME18", "#76566e");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME19", "#764852");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME20", "#cbc4bc");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME21", "#cf6c59");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME22", "#e4bb61");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME23", "#81a077");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME24", "#e19351");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME25", "#d35a3f");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME26", "#54b5be");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME27", "#e69636");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME28", "#78b87b");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME29", "#f0c74d");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME30", "#a9515b");

        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME31", "#3498DB");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME32", "#2ECC71");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME33", "#F1C40F");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME34", "#E67E22");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME35", "#EE4675");
        this.monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME36", "#9B59B6");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME1");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME2");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME3");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME4");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME5");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME6");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME1");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME2");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME3");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME4");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME5");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME6");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME7");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME8");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME9");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME10");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME11");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME12");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME13");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME14");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME15");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME16");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME17");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME18");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME19");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME20");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME21");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME22");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME23");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME24");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME25");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME26");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME27");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME28");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME29");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME30");

        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME31");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME32");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME33");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME34");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME35");
        this.defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME36");

        // default initialization
        basicStyles = new HashMap<String, String>();
        // The maps must exist before constructChartPrettify runs, because its setBasicStyles and
        // setGridStyle calls write into them.
        majorGridStyles = new HashMap<String, String>();
        minorGridStyles = new HashMap<String, String>();
        if (json != null) {
            constructChartPrettify(json);
        }
    }

    /**
     * Applies a style JSON to a Chart. The sections sit under a styleObj key, and without that key
     * nothing happens. Chart, title, subtitle and axis style values are read as strings, and
     * colorObject is passed to the chart's setColorObject. Absent sections are skipped, but fields
     * read with getString or getJSONObject inside a present section must exist.
     */
    public static void constuctChartPrettity(Chart cO, JSONObject styleObj) {
        if (styleObj.has("styleObj")) {
            styleObj = styleObj.getJSONObject("styleObj");
            if (styleObj.has("chart")) {
                if (styleObj.getJSONObject("chart").has("backgroundColor")) {
                    cO.setChartBackgroundColor(new JSONObject().put("cbc", styleObj.getJSONObject("chart").getString("backgroundColor")));
                }
                if (styleObj.getJSONObject("chart").has("plotBackgroundColor")) {
                    cO.setChartPlotBackgroundColor(new JSONObject().put("pbc", styleObj.getJSONObject("chart").getString("plotBackgroundColor")));
                }
                if (styleObj.getJSONObject("chart").has("style")) {
                    cO.setChartLevelStyle(new JSONObject().put("style", styleObj.getJSONObject("chart").getString("style")));
                }
            }
            if (styleObj.has("xAxis")) {
                if (styleObj.getJSONObject("xAxis").has("title")) {
                    cO.updateXAXISTitle(null, new JSONObject().put("title", styleObj.getJSONObject("xAxis").getString("title")));
                }
                if (styleObj.getJSONObject("xAxis").has("style")) {
                    cO.updateXAXISTitleStyle(new JSONObject().put("style", styleObj.getJSONObject("xAxis").getString("style")));
                }
                if (styleObj.getJSONObject("xAxis").has("labelStyle")) {
                    cO.updateXAxisLabelsStyle(new JSONObject().put("style", styleObj.getJSONObject("xAxis").getString("labelStyle")));
                }
                if (styleObj.getJSONObject("xAxis").has("plotLines")) {
                    JSONArray plotLines = styleObj.getJSONObject("xAxis").getJSONArray("plotLines");
                    for (int index = 0; index < plotLines.length(); index++) {
                        // X-axis plot lines always target axis 0. Each entry must carry index,
                        // xplotLine, xplotLineStyle and xplotLineTitle, and is applied in three
                        // calls: color with dash style, title style, then title text (null when
                        // xplotLineTitleText is absent).
                        JSONObject params = new JSONObject().put("index", 0);
                        params.put("plIndex", plotLines.getJSONObject(index).getString("index"));
                        params.put("cbc", plotLines.getJSONObject(index).getString("xplotLine"));
                        params.put("dashStyle", plotLines.getJSONObject(index).getString("xplotLineStyle"));
                        params.put("isYAxis", false);
                        cO.updateplotLineLabelStyle(params);
                        params = new JSONObject();
                        params.put("index", 0);
                        params.put("plIndex", plotLines.getJSONObject(index).getString("index"));
                        params.put("style", plotLines.getJSONObject(index).getJSONObject("xplotLineTitle"));
                        params.put("isYAxis", false);
                        cO.updateplotLineTitleStyle(params);
                        params = new JSONObject();
                        params.put("index", 0);
                        params.put("plIndex", plotLines.getJSONObject(index).getString("index"));
                        params.put("title", plotLines.getJSONObject(index).has("xplotLineTitleText") ? plotLines.getJSONObject(index).getString("xplotLineTitleText") : null);
                        params.put("isYAxis", false);
                        cO.updateplotLineTitle(params);
                    }
                }
            }
            if (styleObj.has("yAxis")) {
                JSONArray yAxis = styleObj.getJSONArray("yAxis");
                for (int index = 0; index < yAxis.length(); index++) {
                    if (yAxis.getJSONObject(index).has("style")) {
                        JSONObject params = new JSONObject();
                        params.put("index", yAxis.getJSONObject(index).getString("index"));
                        params.put("style", yAxis.getJSONObject(index).getJSONObject("style"));
                        cO.updateYAXISTitleStyle(params);
                    }
                    if (yAxis.getJSONObject(index).has("gridLineColor")) {
                        JSONObject params = new JSONObject();
                        params.put("index", yAxis.getJSONObject(index).getString("index"));
                        params.put("glColor", yAxis.getJSONObject(index).getString("gridLineColor"));
                        cO.setChartGridColor(params);
                    }
                    if (yAxis.getJSONObject(index).has("labelStyle")) {
                        JSONObject params = new JSONObject();
                        params.put("index", yAxis.getJSONObject(index).getString("index"));
                        params.put("style", yAxis.getJSONObject(index).getString("labelStyle"));
                        cO.updateYAXISLabelStyle(params);
                    }
                    if (yAxis.getJSONObject(index).has("plotLines")) {
                        JSONArray plotlines = yAxis.getJSONObject(index).getJSONArray("plotLines");
                        for (int plotLineIndex = 0; plotLineIndex < plotlines.length(); plotLineIndex++) {
                            JSONObject params = new JSONObject();
                            // The axis index falls back to 0 when the y-axis entry has none.
                            params.put("index", yAxis.getJSONObject(index).has("index") ? yAxis.getJSONObject(index).getString("index") : 0);
                            // Empty plot-line objects, such as the placeholders
                            // getAppliedCustomization writes for lines with nothing stored, are
                            // skipped for all three updates.
                            if (!plotlines.getJSONObject(plotLineIndex).isEmpty()) {
                                params.put("plIndex", plotlines.getJSONObject(plotLineIndex).getString("index"));
                                params.put("cbc", plotlines.getJSONObject(plotLineIndex).getString("plotLine"));
                                params.put("dashStyle", plotlines.getJSONObject(plotLineIndex).has("plotLineStyle") ? plotlines.getJSONObject(plotLineIndex).getString("plotLineStyle") : null);
                                params.put("isYAxis", true);
                                cO.updateplotLineLabelStyle(params);
                            }
                            params = new JSONObject();
                            params.put("index", yAxis.getJSONObject(index).has("index") ? yAxis.getJSONObject(index).getString("index") : 0);
                            if (!plotlines.getJSONObject(plotLineIndex).isEmpty()) {
                                params.put("plIndex", plotlines.getJSONObject(plotLineIndex).getString("index"));
                                params.put("style", plotlines.getJSONObject(plotLineIndex).has("plotLineTitle") ? plotlines.getJSONObject(plotLineIndex).getJSONObject("plotLineTitle") : null);
                                params.put("isYAxis", true);
                                cO.updateplotLineTitleStyle(params);
                            }
                            params = new JSONObject();
                            params.put("index", yAxis.getJSONObject(index).has("index") ? yAxis.getJSONObject(index).getString("index") : 0);
                            if (!plotlines.getJSONObject(plotLineIndex).isEmpty()) {
                                params.put("plIndex", plotlines.getJSONObject(plotLineIndex).getString("index"));
                                params.put("isYAxis", true);
                                params.put("title", plotlines.getJSONObject(plotLineIndex).has("plotLineTitleText") ? plotlines.getJSONObject(plotLineIndex).getString("plotLineTitleText") : null);
                                cO.updateplotLineTitle(params);
                            }
                        }
                    }

                }
            }
            if (styleObj.has("chartTitle")) {
                if (styleObj.getJSONObject("chartTitle").has("style")) {
                    cO.updateChartTitleStyle(new JSONObject().put("style", styleObj.getJSONObject("chartTitle").getString("style")));
                }
            }
            if (styleObj.has("chartSubTitle")) {
                if (styleObj.getJSONObject("chartSubTitle").has("style")) {
                    cO.updateChartSubtitleStyle(new JSONObject().put("style", styleObj.getJSONObject("chartSubTitle").getString("style")));
                }
            }
            // The whole chartLegend object is passed as the style, without a nested style key.
            if (styleObj.has("chartLegend")) {
                cO.updateChartLegendStyle(new JSONObject().put("style", styleObj.getJSONObject("chartLegend")));
            }
            if (styleObj.has("colorObject")) {
                cO.setColorObject(styleObj.getJSONObject("colorObject"));
            }
        }
    }

    /**
     * Reads a chart-options JSON into this object, returning at once for null, empty or JSON-null
     * input. Style objects are stored as text under renamed keys: title.style becomes
     * "chartTitle", subtitle.style "chartSubTitle", xAxis.title.style "xAxis", xAxis.labels.style
     * "xAxisLabels" and legend.itemStyle "chartLegend". Each y-axis adds indexed keys, and
     * colorOptions is handled last through setColorObject.
     */
    public final void constructChartPrettify(JSONObject styleObj) {
        if (styleObj == null || styleObj.isEmpty() || styleObj.isNullObject()) return;
        if (styleObj.has("chart")) {
            if (styleObj.getJSONObject("chart").has("backgroundColor")) {
                setBackgroundColor(styleObj.getJSONObject("chart").getString("backgroundColor"));
            }
            if (styleObj.getJSONObject("chart").has("plotBackgroundColor")) {
                setPlotBackgroundColor(styleObj.getJSONObject("chart").getString("plotBackgroundColor"));
            }
            if (styleObj.getJSONObject("chart").has("style")) {
                setBasicStyles("chart", styleObj.getJSONObject("chart").getJSONObject("style").toString(), null, false);
            }
        }

        if (styleObj.has("title")) {
            if (styleObj.getJSONObject("title").has("style")) {
                setBasicStyles("chartTitle", styleObj.getJSONObject("title").getJSONObject("style").toString(), null, false);
            }
        }

        if (styleObj.has("subtitle")) {
            if (styleObj.getJSONObject("subtitle").has("style")) {
                setBasicStyles("chartSubTitle", styleObj.getJSONObject("subtitle").getJSONObject("style").toString(), null, false);
            }
        }

        if (styleObj.has("xAxis")) {
            if (styleObj.getJSONObject("xAxis").has("title")) {
                if (styleObj.getJSONObject("xAxis").getJSONObject("title").has("style")) {
                    setBasicStyles("xAxis", styleObj.getJSONObject("xAxis").getJSONObject("title").getJSONObject("style").toString(), null, false);
                }
            }
            if (styleObj.getJSONObject("xAxis").has("labels")) {
                if (styleObj.getJSONObject("xAxis").getJSONObject("labels").has("style")) {
                    // X-axis plot lines are read only inside the labels.style branch, so they are
                    // stored only when the axis also has label styles. Their keys always use axis
                    // "0", so the second line writes "xplotLine0_1". Color is required; dash style
                    // and label style are optional.
                    if (styleObj.getJSONObject("xAxis").has("plotLines")) {
                        JSONArray pArr = styleObj.getJSONObject("xAxis").getJSONArray("plotLines");
                        for (int index = 0; index < pArr.length(); index++) {
                            setBasicStyles("xplotLine", pArr.getJSONObject(index).getString("color"), "0", String.valueOf(index), true);
                            if (pArr.getJSONObject(index).has("dashStyle")) {
                                setBasicStyles("xplotLineStyle", pArr.getJSONObject(index).getString("dashStyle"), "0", String.valueOf(index), true);
                            }
                            // The label style text, or null when the line has no label or its
                            // label has no style; null means nothing is stored.
                            String pTitle = pArr.getJSONObject(index).has("label") ? ((pArr.getJSONObject(index).getJSONObject("label").has("style")) ? pArr.getJSONObject(index).getJSONObject("label").getJSONObject("style").toString() : null) : null;
                            if (pTitle != null) {
                                setBasicStyles("xplotLineTitle", pTitle, "0", String.valueOf(index), true);
                            }
                        }
                    }
                    setBasicStyles("xAxisLabels", styleObj.getJSONObject("xAxis").getJSONObject("labels").getJSONObject("style").toString(), null, false);
                }
            }
        }

        if (styleObj.has("yAxis")) {
            if (styleObj.getJSONArray("yAxis").length() >= 1) {
                for (int index = 0; index < styleObj.getJSONArray("yAxis").length(); index++) {
                    // Adds isAxisDirty false to the caller's title object when it is absent, which
                    // changes the input JSON itself.
                    if (styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("title").has("isAxisDirty")) {
                        //do nothing
                    } else {
                        styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("title").put("isAxisDirty", false);
                    }
                    setBasicStyles("yAxis", styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("title").getJSONObject("style").toString(), String.valueOf(index), true);
                    if (styleObj.getJSONArray("yAxis").getJSONObject(index).has("gridLineColor")) {
                        setGridStyle(String.valueOf(index), styleObj.getJSONArray("yAxis").getJSONObject(index).getString("gridLineColor"));
                    }
                    if (styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("labels").has("style")) {
                        if (styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("labels").has("isAxisDirty")) {
                            //do nothing
                        } else {
                            // Same marking for the labels object, made only when labels has a
                            // style.
                            styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("labels").put("isAxisDirty", false);
                        }
                        setBasicStyles("yAxisLabels", styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONObject("labels").getJSONObject("style").toString(), String.valueOf(index), true);

                    }
                    if (styleObj.getJSONArray("yAxis").getJSONObject(index).has("plotLines")) {
                        JSONArray pArr = styleObj.getJSONArray("yAxis").getJSONObject(index).getJSONArray("plotLines");
                        for (int pLIndex = 0; pLIndex < pArr.length(); pLIndex++) {
                            // Plot-line color is required; dash style and label style are stored
                            // only when present.
                            setBasicStyles("plotLine", pArr.getJSONObject(pLIndex).getString("color"), String.valueOf(index), String.valueOf(pLIndex), true);
                            if (pArr.getJSONObject(pLIndex).has("dashStyle")) {
                                setBasicStyles("plotLineStyle", pArr.getJSONObject(pLIndex).getString("dashStyle"), String.valueOf(index), String.valueOf(pLIndex), true);
                            }
                            String pTitle = pArr.getJSONObject(pLIndex).has("label") ? ((pArr.getJSONObject(pLIndex).getJSONObject("label").has("style")) ? pArr.getJSONObject(pLIndex).getJSONObject("label").getJSONObject("style").toString() : null) : null;
                            if (pTitle != null) {
                                setBasicStyles("plotLineTitle", pTitle, String.valueOf(index), String.valueOf(pLIndex), true);
                            }
                        }
                    }
                }
            }
        }
        if (styleObj.has("legend")) {
            if (styleObj.getJSONObject("legend").has("itemStyle")) {
                setBasicStyles("chartLegend", styleObj.getJSONObject("legend").getJSONObject("itemStyle").toString(), null, false);
            }
        }
        // Colors come last, and setColorObject also sets the active theme from
        // colorOptions.colorTheme or falls back to the default theme.
        if (styleObj.has("colorOptions")) {
            setColorObject(styleObj.getJSONObject("colorOptions"));
        }

    }

    /**
     * Single-index lookup. With the flag set, the key is styleName followed directly by
     * indexValue, so ("yAxisLabels","1",true) reads "yAxisLabels1"; without the flag indexValue is
     * ignored. Returns null when nothing is stored.
     */
    public String getStylesFor(String styleName, String indexValue, boolean isIndexValueAvailable) {
        String key = styleName;
        if (isIndexValueAvailable) {
            key = styleName + indexValue;
        }
        return basicStyles.get(key);
    }

    /**
     * Single-index key check using the same key as the matching getStylesFor. It is true for a
     * present key even when its value is null.
     */
    public boolean isStylesAvailableFor(String styleName, String indexValue, boolean isIndexValueAvailable) {
        String key = styleName;
        if (isIndexValueAvailable) {
            key = styleName + indexValue;
        }
        return basicStyles.containsKey(key);
    }

    /**
     * Single-index store that overwrites the value under styleName plus indexValue, or under
     * styleName alone when the flag is false, then marks the instance dirty. ("yAxis", v, "2",
     * true) writes "yAxis2".
     */
    public final void setBasicStyles(String styleName, String reactify, String indexValue, boolean isIndexValueAvailable) {
        String key = styleName;
        if (isIndexValueAvailable) {
            key = styleName + indexValue;
        }
        basicStyles.put(key, reactify);
        setModified(true);
    }

}
