/*
 * Defines shared chart values in one companion object: theme identifier strings, chart-type
 * strings, integer codes for chart properties and statuses, and eight color palettes. The integer
 * codes are plain Int constants, so one code can stand where another is expected and callers tell
 * them apart only by value. The small codes (1 to 51) do not overlap the property codes (101 to
 * 199, plus 222).
 */
package com.zoho.sheet.android.data.workbook.constants

interface ChartConstants {

    companion object{
        /**
         * The six theme names differ only in their final digit, 1 to 6.
         */
        const val THEME_1 = "SHEET-OFFICE-COLORFUL-THEME1"
        const val THEME_2 = "SHEET-OFFICE-COLORFUL-THEME2"
        const val THEME_3 = "SHEET-OFFICE-COLORFUL-THEME3"
        const val THEME_4 = "SHEET-OFFICE-COLORFUL-THEME4"
        const val THEME_5 = "SHEET-OFFICE-COLORFUL-THEME5"
        const val THEME_6 = "SHEET-OFFICE-COLORFUL-THEME6"


        const val PIE = "PIE"
        /**
         * Six hex digits with no leading '#', unlike the palette entries below, so it cannot be
         * compared with them without adjusting the prefix.
         */
        const val CHART_THRESHOLD_COLOR = "FF0000"

        const val ONLOAD = 1
        const val STATUS_ALL = 2

        const val TITLE_STATUS = 11
        const val SUBTITLE_STATUS = 21
        const val DATALABEL_STATUS = 41
        const val LEGEND_STATUS = 31

        /**
         * Property codes in 101 to 199 are each unique but are not declared in numeric order,
         * since COLOR_PALLATE 133, SERIES_OPACITY 113, DATA_LABEL 102 and CHART_TYPE 107 appear
         * further down, so scan the whole list before choosing a new value.
         */
        const val LEGEND = 101
        const val MAJOR_GRIDLINE = 103
        const val MINOR_GRIDLINE = 104
        const val ANIMATION = 105
        const val TOOLTIP = 106
        const val CHART_BACKGROUND_COLOR = 108
        const val CHART_PLOTBACKGROUND_COLOR = 109
        const val CHART_OPACITY = 110
        const val CHART_PLOT_OPACITY = 111
        const val SERIES_COLOR = 112

        const val XAXIS_TITLE = 115
        const val YAXIS_TITLE = 116
        const val XAXIS_TITLE_STYLE = 117
        const val YAXIS_TITLE_STYLE = 118
        const val CHART_TITLE_STYLE = 119
        const val CHART_SUBTITLE_STYLE = 120
        const val SERIES_LINE_STYLE = 121
        const val CHART_TITLE = 122
        const val CHART_SUBTITLE = 123
        const val GRID_COLOR = 124
        const val CHART_LEGEND_STYLE = 125
        const val CHART_YAXIS_LABEL_STYLE = 126
        const val CHART_XAXIS_LABEL_STYLE = 127
        const val CHART_RESET = 128
        const val CHART_SLANT = 129
        const val MIN = 130
        const val MAX = 131
        const val INTERVAL = 132
        const val PLOTLINE_TITLE = 134
        const val PLOTLINE_LABEL_STYLE = 135
        const val PLOTLINE_TITLE_STYLE = 136

        const val TRENDLINE_TYPE = 137
        const val TRENDLINE_ORDER = 138
        const val STAGGER_LINES = 139
        const val ADD_PLOTLINE = 140
        const val REVERSE = 141
        const val LOGARITHMIC_SCALE = 142
        const val BASE_VALUE = 143
        const val ENABLE_LABELS = 144
        const val AUTO_EXPAND = 145
        const val OPPOSITE = 146
        const val MARKER = 147
        const val TRENDLINE_PERIOD = 148
        const val UPDATE_SCALE_FACTOR = 149
        const val UPDATE_NUMBER_FORMAT = 150
        const val UPDATE_BINNING_INTERVAL = 151
        const val AGGREGATION = 152
        const val FILTER = 153
        const val INVERTED = 155
        const val SPLINE = 156
        const val ANIMATION_SPEED = 157
        const val BAR_COUNT = 158
        /**
         * 133 sits between INTERVAL 132 and PLOTLINE_TITLE 134 in value even though it is declared
         * here.
         */
        const val COLOR_PALLATE = 133
        const val SORTING_ORDER = 160


        const val INTERPOLATION = 161
        const val BLANK_USAGE = 162
        const val CAPTION_FONTSIZE = 163
        const val CAPTION_FONTWEIGHT = 164
        const val CAPTION_FONTSTYLE = 165
        const val CAPTION_FONTCOLOR = 166
        const val CUMULATIVE = 167
        const val ENABLE_CAPTION = 168
        const val COUNTER_INTERVAL = 169
        const val DATA_LABELS_POSITION = 170
        const val MARKER_SYMBOL = 171
        const val MARKER_SIZE = 172
        const val SORTING_ENABLED = 173
        const val SERIES_BORDER = 174
        const val SORTING_KEY = 175
        const val SORT_ORDER = 176

        /**
         * START_ANGLE 178, END_ANGLE 179 and SLICE_START_ANGLE 182 are distinct codes, so a
         * handler that matches one does not catch the others.
         */
        const val START_ANGLE = 178
        const val END_ANGLE = 179
        const val LINE_TYPE = 183
        const val MARKER_COLOR = 184
        const val MARKER_BORDER_COLOR = 185
        const val MARKER_ENABLE = 186
        const val AUTO_GRIDLINE = 181

        const val SLICE_START_ANGLE = 182

        const val SERIES_OPACITY = 113

        const val DATA_LABEL = 102


        const val SELECTED_INDEX = 51
        const val CHART_DEFAULT = 114

        /**
         * The string values do not always match the names, as COLUMN is "COL" and LINE below is
         * "XYLINE", so compare against the constant rather than the name text.
         */
        const val COLUMN = "COL"
        const val BAR = "BAR"


        const val CHART_TYPE = 107
        const val DATA_LABEL_TOTALS = 193
        const val DATA_LABEL_TOTALS_STYLE = 194
        const val PLOTLINE_REMOVE = 192

        const val CHART_TITLE_POSITION = 197
        const val CHART_SUBTITLE_POSITION = 198
        const val CHART_BORDER = 199
        const val ANIMATION_CHART = "ANIMATION_CHART"

        const val COMBOCHART = "COMBOCHART"
        const val LINE = "XYLINE"
        const val SCATTER = "SCATTER"
        const val HISTOGRAM = "HISTOGRAM"
        const val DOUGHNUT = "DOUGHNUT"
        /**
         * 222 lies outside the 101 to 199 property range.
         */
        const val ISDATANEEDED = 222
        /**
         * Each palette holds six "#rrggbb" strings. Palettes 1 to 6 use lowercase hex digits and 7
         * and 8 use uppercase, so compare colors case-insensitively. These are shared arrays, so
         * writing one element changes it for every reader.
         */
        val SHEET_COLOR_THEME_1 =  arrayOf("#4d80bf", "#c24f4a", "#9bbc53", "#8162a5", "#47acc8", "#f9963b")
        val SHEET_COLOR_THEME_2 =  arrayOf("#a0ce3a", "#49bfc9", "#f99a00", "#ef4e31", "#bf3870", "#fecd44")
        val SHEET_COLOR_THEME_3 =  arrayOf("#d79a49", "#db6e51", "#7ebea3", "#e6d561", "#6ea2b7", "#76566e")

        val SHEET_COLOR_THEME_4 =  arrayOf("#764852", "#cbc4bc", "#cf6c59", "#e4bb61",  "#81a077", "#e19351")
        val SHEET_COLOR_THEME_5 =  arrayOf("#22a8c4", "#86cb21", "#e7c21f","#e77e26", "#e64773", "#8d5fa7")
        val SHEET_COLOR_THEME_6 =  arrayOf("#d35a3f", "#54b5be", "#e69636", "#78b87b", "#f0c74d", "#a9515b")
        val SHEET_COLOR_THEME_7 = arrayOf("#3F8CE8", "#63CA60", "#F3C041", "#ED8F32", "#E64285", "#C35ADD")
        val SHEET_COLOR_THEME_8 = arrayOf("#3498DB", "#2ECC71", "#F1C40F", "#E67E22", "#EE4675","#9B59B6")
    }

}
