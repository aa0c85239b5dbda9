/*
 * Maps a named icon set and its 2 to 5 entries to a cell's icon, and writes the set out as calcext
 * XML. getResult turns the cell value into a number and checks it against the thresholds held by
 * the ConditionalStyleObject, testing from the last entry down. getAttributes and getValues build
 * matching attribute-name and value arrays for the opening tag that getStyleXML writes, then each
 * entry adds its own child element. The two static helpers turn a set name into a CSS class name,
 * or into the name written to XML when the set is of an unsupported kind.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.writer.XMLWriter;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.Comparative;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class IconSet implements ConditionalStyle {

    public static final Logger LOGGER = Logger.getLogger(IconSet.class.getName());
    /**
     * Cached answers for hasPercentileEntry and hasFormulaEntry; null means the entries have not
     * been scanned yet.
     */
    private Boolean hasPercentileEntry = null;
    private Boolean hasFormulaEntry = null;
    private boolean defaultIconSize = false;
    private boolean reverseIconOder = false;
    private final String name;
    private final List<ConditionalFormatEntry> iconSetEntries;

    public IconSet(String name, List<ConditionalFormatEntry> iconSetEntries, boolean defaultIconSize, boolean reverseIconOder) {
        // A null list fails this check before size() is reached, so every instance has between 2
        // and 5 entries, and the size-based lookups below depend on that.
        if (iconSetEntries == null || iconSetEntries.size() < 2 || iconSetEntries.size() > 5) {
            throw new IllegalArgumentException("A icon set should have 2 to 5 IconSetEntries : " + iconSetEntries);
        }
        this.name = name;
        // The caller's list is kept as given, and the getter wraps it read-only.
        this.iconSetEntries = iconSetEntries;
        this.defaultIconSize = defaultIconSize;
        this.reverseIconOder = reverseIconOder;
    }

    /**
     * Builds a key from the name and the int argument placed side by side, then maps many keys
     * onto one shared class. For example "3Arrows" with 1 gives "3Arrows1", which returns
     * "iS-5Arrows2". A key with no case, such as "5Quarters0", falls to the default and becomes
     * "iS-5Quarters0".
     */
    public static String getIconClassName(String name, int size) {
        String key = name + size;
        switch (key) {
            case "2Love0":
            case "3HeartRating2":
                return "iS-3Heart0";
            case "3Arrows0":
            case "4Arrows0":
            case "4Rating0":
            case "5Arrows0":
                return "iS-5Arrows0";
            case "3Arrows1":
            case "5Arrows2":
                return "iS-5Arrows2";
            case "3Arrows2":
            case "4Arrows3":
            case "4Rating3":
            case "5Arrows4":
                return "iS-5Arrows4";
            case "3Signs2":
            case "3TrafficLights2":
            case "4TrafficLights3":
            case "5TrafficLights4":
            case "3TrafficLights12":
                return "iS-5TrafficLights4";
            case "4Arrows2":
            case "4Rating2":
            case "5Arrows3":
                return "iS-5Arrows3";
            case "4Arrows1":
            case "4Rating1":
            case "5Arrows1":
                return "iS-5Arrows1";
            case "4TrafficLights2":
            case "5TrafficLights3":
            case "3TrafficLights11":
            case "3TrafficLights1":
                return "iS-5TrafficLights3";
            case "3TrafficLights0":
            case "4TrafficLights1":
            case "5TrafficLights2":
            case "3TrafficLights10":
                return "iS-5TrafficLights2";
            case "4TrafficLights0":
            case "5TrafficLights0":
            case "5BOXES0":
            case "5Ratings0":
                return "iS-5TrafficLights0";
            case "5Quarters1":
            case "5Ratings1":
            case "5BOXES1":
                return "iS-5Quarters1";
            case "5Quarters2":
            case "5Ratings2":
            case "5BOXES2":
                return "iS-5Quarters2";
            case "5Quarters3":
            case "5Ratings3":
            case "5BOXES3":
                return "iS-5Quarters3";
            case "5Quarters4":
            case "5Ratings4":
            case "5BOXES4":
                return "iS-5Quarters4";
            case "5TrafficLights1":
                return "iS-5TrafficLights1";
            case "4ArrowsGray0":
            case "5ArrowsGray0":
            case "3ArrowsGray0":
                return "iS-5ArrowsGray0";
            case "5ArrowsGray2":
            case "3ArrowsGray1":
                return "iS-5ArrowsGray2";
            case "5ArrowsGray1":
            case "4ArrowsGray1":
                return "iS-5ArrowsGray1";
            case "5ArrowsGray3":
            case "4ArrowsGray2":
                return "iS-5ArrowsGray3";
            case "5ArrowsGray4":
            case "4ArrowsGray3":
            case "3ArrowsGray2":
                return "iS-5ArrowsGray4";
            case "3Symbols22":
            case "3Symbols12":
                return "iS-3Symbols2";
            case "3Symbols10":
            case "3Symbols20":
                return "iS-3Symbols0";
            case "3Symbols11":
            case "3Symbols21":
                return "iS-3Symbols1";
            default:
                return "iS-" + key;
        }
    }

    /**
     * Listed names are turned into a set name to write in their place, and any other name is
     * returned unchanged. For "custom", the size picks the result (2 or 3 gives "3Arrows", 4 gives
     * "4Arrows", 5 gives "5Arrows"). Any other size leaves the inner switch, reaches the break and
     * returns "custom" itself.
     */
    public static String replaceUnSupportedIconSetName(String name, int size) {
        switch (name) {
            case "3HeartRating":
            case "2Love":
            case "3Stars":
            case "3Triangles":
            case "3Indicators":
            case "2Likes":
                return "3Arrows";
            case "custom":
                switch (size) {
                    case 2:
                    case 3:
                        return "3Arrows";
                    case 4:
                        return "4Arrows";
                    case 5:
                        return "5Arrows";
                }
                break;
            case "4Rating":
                return "4Arrows";
            case "5Rating":
            case "5TrafficLights":
            case "5Weather":
            case "5Smileys":
                return "5Arrows";
            case "3Smileys":
                return "3Smilies";
            case "3TrafficLights":
                return "3TrafficLights1";
        }
        return name;
    }

    @Override
    public ConditionalStyle absoluteClone(Workbook resultantWorkbook) {
        // Each entry is cloned, so changing the copy's entries does not touch this set's list.
        List<ConditionalFormatEntry> formatEntiries = new ArrayList<ConditionalFormatEntry>();
        for (ConditionalFormatEntry entiry : this.getConditionalStyleEntries()) {
            formatEntiries.add(entiry.clone());
        }
        return new IconSet(this.name, formatEntiries, this.isDefaultIconSize(), this.isReverseIconOder());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // Equality compares only the entry lists; the name and both flags are ignored, and
        // hashCode below matches this.
        IconSet other = (IconSet) obj;
        if (this.iconSetEntries == null) {
            if (other.iconSetEntries != null)
                return false;
        } else if (!this.iconSetEntries.equals(other.iconSetEntries))
            return false;
        return true;
    }

    public String[] getAttributes() {
        List<String> atts = new ArrayList<String>();
        atts.add("calcext:icon-set-type");
        // The original name is written as an extra attribute only when the written type differs
        // from it. For example "2Love" is written as type "3Arrows" with name "2Love", so readers
        // can get the original back.
        if (!this.getName().equals(this.getNameForXML())) {
            atts.add("calcext:icon-set-name");
        }
        atts.add("calcext:icon-default-size");
        atts.add("calcext:icon-reverse-order");
        // These names must stay in the same order as the values from getValues, because the XML
        // writer pairs them by position.
        return atts.toArray(new String[atts.size()]);
    }

    @Override
    public List<ConditionalFormatEntry> getConditionalStyleEntries() {
        return Collections.unmodifiableList(this.iconSetEntries);
    }

    public String getName() {
        return this.name;
    }

    public String getNameForXML() {
        return replaceUnSupportedIconSetName(this.name, this.iconSetEntries.size());
    }

    @Override
    public Object getResult(Cell cell, ConditionalStyleObject csObject) {
        try {
            double value = FunctionUtil.objectToNumber(cell.getValue().getValue()).doubleValue();
            List<Double> intervals = csObject.getIntervals();
            int i = this.getConditionalStyleEntries().size();
            int lastOpIndex = this.reverseIconOder ? i - 1 : 0;
            while (--i > 0) {
                Comparative comparative = new Comparative(((ConditionalFormatEntry.IconSetObj) this.getConditionalStyleEntries().get(Math.abs(i)).getCSEObj()).getIconCriteriaComparative());
                if (comparative.compare(value, intervals.get(i - 1))) {
                    return (ConditionalFormatEntry.IconSetObj) this.getConditionalStyleEntries().get(Math.abs(i - lastOpIndex)).getCSEObj();
                }
            }
            return (ConditionalFormatEntry.IconSetObj) this.getConditionalStyleEntries().get(Math.abs(i - lastOpIndex)).getCSEObj();
        } catch (EvaluationException e) {
            // A value that cannot be evaluated gives null, which means no icon for this cell.
            return null;
        }
    }

    @Override
    public String getStyleXML(Workbook workbook, boolean styleDefaults, boolean searchMode) {
        StringBuilder result = new StringBuilder();
        result.append(XMLWriter.createStartTagOpen("calcext:icon-set", getAttributes(), getValues(), false));
        int entryNumber = 0;
        for (ConditionalFormatEntry iconSetEntiry : this.getConditionalStyleEntries()) {
            // Only the first entry is flagged, so it can write a different attribute set from the
            // others.
            boolean firstEntry = entryNumber++ == 0;
            // The search-mode flag is passed on inverted, as the third argument of getISValues.
            result.append(XMLWriter.createStartTagClose("calcext:formatting-entry", iconSetEntiry.getISAttributes(firstEntry), iconSetEntiry.getISValues(workbook, firstEntry, !searchMode), true));
        }
        return result.append("</calcext:icon-set>").toString();
    }

    /**
     * Values line up by position with getAttributes: the written type, the original name only when
     * it differs, then the default-size flag and the reverse-order flag as "true" or "false".
     */
    public String[] getValues() {
        List<String> values = new ArrayList<String>();
        values.add(this.getNameForXML());
        if (!this.getName().equals(this.getNameForXML())) {
            values.add(this.getName());
        }
        values.add(Boolean.toString(this.isDefaultIconSize()));
        values.add(Boolean.toString(this.isReverseIconOder()));
        return values.toArray(new String[values.size()]);
    }

    @Override
    public boolean hasFormulaEntry() {
        // The scan runs once on the first call. The true argument asks the shared helper about
        // formula entries, and the false argument below asks about percentile entries.
        if (this.hasFormulaEntry == null) {
            this.hasFormulaEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(this.iconSetEntries, true);
        }
        return this.hasFormulaEntry;
    }

    @Override
    public boolean hasPercentileEntry() {
        if (this.hasPercentileEntry == null) {
            this.hasPercentileEntry = ConditionalFormatEntry.hasPercentileOrFormulaEntry(this.iconSetEntries, false);
        }
        return this.hasPercentileEntry;
    }

    @Override
    public int hashCode() {
        final int prime = 97 * 5;
        int result = 1;
        result = prime * result + ((this.iconSetEntries == null) ? 0 : this.iconSetEntries.hashCode());
        return result;
    }

    @Override
    public boolean isConditionalStyleExists(ConditionalStyleResponse.ConditionalStyleCellStyles cellStyles) {
        return cellStyles.isIconExists();
    }

    public boolean isDefaultIconSize() {
        return this.defaultIconSize;
    }

    public boolean isReverseIconOder() {
        return this.reverseIconOder;
    }

    @Override
    public void setConditionalStyleResult(ConditionalStyleResponse.ConditionalStyleCellStyles cellStyles, Object result) {
        // The result is expected to be the IconSetObj returned by getResult, and the default-size
        // flag is passed along with it.
        cellStyles.setIcon((ConditionalFormatEntry.IconSetObj) result, this.defaultIconSize);
    }

    @Override
    public boolean updateConditionalStyle(Sheet sheet, ReadOnlyCell cell, ConditionalStyleObject csObject, long startIndex, int range, Map<ConditionalStyleResponse.CellObject, ConditionalStyleResponse.ConditionalStyleCellStyles> cellStyleMap, boolean isHorizontal) {
        return ConditionalFormatEntry.updateConditionalStyleResult(sheet, cell, csObject, startIndex, range, cellStyleMap, isHorizontal);
    }

}
