/*
 * Reports a part of an XLSX workbook that could not be carried over during import, along with the
 * detail needed to describe it: the affected feature, an ordered list of type/value identities
 * naming the item, a cause type with optional free-text cause, an optional XML parser position and
 * a feature-lost flag. Code that detects a problem creates the exception, fills it through
 * addIdentity and the setters, then throws it. toStringForClient turns those fields into one
 * summary line. log writes that summary together with a shortened stack trace of this exception
 * and each of its causes, at a depth chosen by the log level.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XLSXException extends Exception {

    public XLSXException() {
    }

    public XLSXException(String message) {
        super(message);
    }

    /*
     * All the enums of Feature passed to this class should have its toString()
     * override
     */
    public enum FEATURE {
        //Ctrl
        CTRL_PROP("Ctrl-Prop"),
        //DataValidation
        DATAVALIDATION("DataValidation"),
        //Conditional Formatting
        CONDITIONAL_FORMATTING("Conditional-Formatting"),
        //FreezePane
        FREEZE_PANE("Freeze-Pane"),
        //Merge-Cell
        MERGE_CELLS("Merge-Cells"),
        //Drawing
        DRAWING("Drawing"),
        //Workbook
        WORKBOOK("Workbook"),
        //Pivot Feature
        PIVOT_CACHE_DEFINITION("Pivot-Cache-Definition"),
        PIVOT_TABLE("Pivot-Table"),
        CELL("Cell"),
        CHART("Chart"),
        IMAGE("Image"),
        //Filter Feature
        FILTER("Filter"),
        //Conditional Formatting
        DATA_BAR("Data-Bar"),
        ICON_SET("Icon-Set"),
        COMMENT("Comment"),
        PATTERN("Pattern"),
        TABLE("TABLE"),
        STYLES("Styles"),
        SHARED_STRINGS("SharedStrings"),
        THEMES("Themes"),
        COLUMN("Column"),
        HYPERLINK("HyperLink"),
        ROW("Rows"),
        CHART_LABEL_POSITION("Lable-Position"),
        CHART_AXIS_POSITION("Chart-Axis-Position"),
        CONTROLS("Controls"),
        HEADERFOTTER("Header-Footer"),
        OLEOBJECTS("Ole-Objects"),
        SHEETPROTECTION("Sheet-Protection"),
        WORKBOOKROTECTION("Workbook-Protection"),
        CELL_FORMULA("Cell-Formula"),
        NAMED_EXPRESSION("Named-Expression"),
        SHEET("Sheet");

        /**
         * Label returned by toString; toStringForClient prints it right after "Lost Property:", so
         * changing a label changes the text clients see.
         */
        private final String feature;

        private FEATURE(String feature) {
            this.feature = feature;
        }

        @Override
        public String toString() {
            return feature;
        }
    }

    /**
     * Cause labels printed by toStringForClient after the feature and identities; only the first
     * non-null one given to setCauseType is kept.
     */
    public enum CAUSETYPE {
        ROW_LIMIT_EXCEEDED("Row-Limit-Exceeded"),
        COLUMN_LIMIT_EXCEEDED("Column-Limit-Exceeded"),
        CELLS_LIMIT_EXCEEDED("Cells-limit-Exceeded"),
        PROTECTION("Protection Found In Sheet"),
        UNKNOWN("Unknown"),
        REPOSITORY_NULL("Repository not intialized"),
        ARGUMENT_NULL("Argument null"),
        INVALID_RANGE("Invalid Range"),
        EXTERNAL_SOURCE("Source External"), // Source Range from external file or not from sheet present in excel
        NO_PIVOT_FIELD("All Pivot Fields are Empty"),
        FILE_CORRUPTED("File Corrupted/Misssing File"),
        NOTSUPPORTED("Not-Supported"),
        XMLPULLPARSER_EXCEPTION("XML-PULLPARSER-EXCEPTION");

        private final String type;

        private CAUSETYPE(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * One named detail of the failing item, such as a sheet name or a reference; an exception can
     * hold several, and they are printed in the order they were added.
     */
    public static class Identity {
        //Static Identity Types

        public static enum TYPE {
            NAME("Name"),
            STYLE_NAME("Style-Name"),
            VALUE("Value"),
            TYPE("Type"),
            FORMULA_ONE("Formula-One"),
            FORMULA_TWO("Formula-Two"),
            REF("Reference"),
            HYPERLINK_DISPLAY("HyperLink-Display"),
            HYPERLINK_LOCATION("HyperLink-Location"),
            CHART_LABEL_POSITION("Chart-Label-Position"),
            CHART_AXIS_POSITION("Chart-Axis-Position"),
            AXIS_LABEL_POSITION("Axis-Label-Position"),
            CHART_CLASS("Chart-Class"),
            CHART_LEGEND_POSITOIN("Chart-Legend-Position"),
            CHART_SOLIDTYPE("Chart-Solid-Type"),
            TRENDLINE_TYPE("TrendLine-Type"),
            AXIS_DIMENSION("Axis-Dimension"),
            ERROR_CATEGORY("Error-Category"),
            MARKER_STYLE("Marker-Style"),
            CHART_DISPLAY_BLANK_TYPE("Chart-Display-Blank-Type"),
            CONDITIONAL_CELLIS_OPERATOR("Conditional-CellIs-Operator"),
            CONDITIONAL_TIMEPERIOD_OPERATOR("Conditional-TimePeriod-Operator"),
            DATAVALIDATION_TYPE("DataValidation-Type"),
            PIVOTFIELD_FUNCTION("Pivot-Field-Function"),
            VERTICAL_ALIGNMENT("Vertical-Alignment"),
            HORIZONTAL_ALIGNMENT("Horizontal-Alignment"),
            PIOVT_FIELD_ORIENTATION("Pivot-Field-Orientation"),
            COLORSCALE_ENTRY_TYPE("ColorScale-Entry-Type"),
            BORDER_STYLE("Border-Style"),
            UNDERLINE_TYPE("UnderLine-Type"),
            TEXT_POSITION("Text-Position"),
            SOURCE_REF("Source-Reference"),
            TARGET_REF("Target-Reference"),
            SHEET_NAME("Sheet-Name"),
            TITEL("Title"),
            PATTERN("Pattern"),
            XMLFile("Xml-File"),
            REPO_FILE("Repository-File"),
            ANCHOR_TYPE("Anchor-Type"),
            CFRULE_TYPE("Conditional-Formatting-Rule-Type"),
            LOCALE_CODE("Locale-Code"),
            CURRETN_PATH("Current-Directory"),
            TARGET_PATH("Target-Path"),
            COLUMN("Column"),
            ROW("Row"),
            UNKNOWN("Unknown");

            /**
             * Label shown before the colon in Identity.toString, e.g. SHEET_NAME with value "Data"
             * renders "Sheet-Name:Data".
             */
            private final String type;

            @Override
            public String toString() {
                return type;
            }

            private TYPE(String type) {
                this.type = type;
            }

            private TYPE() {
                this.type = null;
            }
        }
        private TYPE type;
        private String value;

        /**
         * Neither argument is checked, and the list in the exception holds this same object, so
         * setters called after addIdentity still change what gets printed.
         */
        public Identity(TYPE type, String value) {
            this.type = type;
            this.value = value;
        }

        public TYPE getType() {
            return type;
        }

        public String getValue() {
            return value;
        }

        public void setType(TYPE type) {
            this.type = type;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Both parts must be present, otherwise the result is an empty string, which
            // toStringForClient skips instead of printing.
            if (getType() != null && getValue() != null) {
                builder.append(getType());
                builder.append(":");
                if (getValue() == null) {
                    builder.append("NULL");
                } else {
                    builder.append(getValue());
                }
            }
            return builder.toString();
        }
    }
    /**
     * Kept in insertion order with no duplicate filtering, so an identity added twice is printed
     * twice.
     */
    private final List<Identity> ids = new ArrayList<>(); //All identities
    private CAUSETYPE causeType;
    private String cause;
    private FEATURE feature;
    /**
     * When non-null it is appended on its own line after the summary built by toStringForClient.
     */
    private String xmlPositionDescription = null; // As specified in XMLPULLPARSER , Find if the exception raised due to pullparser error
    /**
     * Only stored and returned here; nothing in this class sets it on its own.
     */
    private boolean isFeatureLost = false;

    /**
     * Builds a compact trace: the canonical class name, the message if any, then at most depth
     * frames, each on a tab-indented line. With depth 3 and a 20-frame stack only the top 3 frames
     * appear; with a 2-frame stack both appear.
     */
    private String getLoggableStackTrace(Exception e, int depth) {
        StringBuilder builder = new StringBuilder();
        builder.append(e.getClass().getCanonicalName());
        if (e.getMessage() != null) {
            builder.append(" : ");
            builder.append(e.getMessage());
        }
        builder.append("\n");
        StackTraceElement stack[] = e.getStackTrace();
        for (int i = 0; i < depth && i < stack.length; i++) {
            StackTraceElement element = stack[i];
            builder.append("\t");
            builder.append(element.toString());
            builder.append("\n");
        }
        return builder.toString();
    }

    //Add Identity of the exception Caused
    public void addIdentity(Identity id) {
        ids.add(id);
    }

    public CAUSETYPE getCauseType() {
        return causeType;
    }

    public boolean isIsFeatureLost() {
        return isFeatureLost;
    }

    /**
     * Chooses how many frames to print per exception: 5 for SEVERE and 3 for any other level such
     * as WARNING, while FINE and INFO write nothing at all.
     */
    public void log(Logger logger, Level level) {
        int stackDepth = 3;
        if (Level.FINE == level || Level.INFO == level) {
            stackDepth = 1;
        } else if (Level.SEVERE == level) {
            stackDepth = 5;
        }
        if (Level.FINE == level || Level.INFO == level) {
            // log nothing
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append(getLoggableStackTrace(this, stackDepth));
            // Walks the whole cause chain, prefixing each entry with "Caused By: "; a cause that
            // is not an Exception, such as an Error, is printed only by its toString without
            // frames.
            for (Throwable cause = this.getCause(); cause != null; cause = cause.getCause()) {
                builder.append("Caused By: ");
                builder.append(cause instanceof Exception ? getLoggableStackTrace((Exception) cause, stackDepth) : cause.toString() + "\n");
                builder.append("\n");
            }
            // The {0} and {1} placeholders are filled by the logging framework's message
            // formatting with the client summary and the assembled traces.
            logger.log(level, "[XLSX-EXCEPTION]{0} \n\t{1}", new Object[]{toStringForClient(), builder.toString()});
        }
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setCauseType(CAUSETYPE causeType) {
        // Once a non-null cause type is stored, later calls are ignored, so whichever code sets it
        // first decides the reported cause; passing null leaves it open.
        if (this.causeType == null) { // Setting causeType for first time
            this.causeType = causeType;
        }
    }

    public void setFeature(FEATURE feature) {
        this.feature = feature;
    }

    public void setIsFeatureLost(boolean isFeatureLost) {
        this.isFeatureLost = isFeatureLost;
    }

    public void setXmlPositionDescription(String xmlPositionDescription) {
        this.xmlPositionDescription = xmlPositionDescription;
    }

    /**
     * For feature SHEET, identities Sheet-Name:Data and Row:5, cause type ROW_LIMIT_EXCEEDED and
     * cause "too many rows", the result is "Lost Property:Sheet(Sheet-Name:Data, Row:5),
     * Row-Limit-Exceeded(too many rows)".
     */
    public String toStringForClient() {

        StringBuilder builder = new StringBuilder();
        builder.append("Lost Property:");
        if (feature != null) {
            builder.append(feature);
        }
        int count = ids.size();

        if (count != 0) {
            builder.append("(");
            // start marks the position just after "(", so a separator is written only between
            // non-empty identity strings; if every identity is empty the output shows "()".
            int start = builder.length();
            for (int i = 0; i < count; i++) {
                String idString = ids.get(i).toString();
                if (idString.length() != 0) {
                    if (builder.length() != start) {
                        builder.append(", ");
                    }
                    builder.append(idString);
                }
            }
            builder.append(")");
        }
        // The free-text cause is printed only when a cause type is set; setCause alone does not
        // change the output.
        if (getCauseType() != null) {
            builder.append(", ");
            builder.append(getCauseType());
            if (cause != null) {
                builder.append("(");
                builder.append(cause);
                builder.append(")");
            }
        }
        if (xmlPositionDescription != null) {
            builder.append("\n");
            builder.append("[XML-POSITION-DESCRIPTION]:");
            builder.append(xmlPositionDescription);
        }
        return builder.toString();
    }
}
