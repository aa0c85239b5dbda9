package com.zoho.sheet.android.data.workbook.range.type.conditionalFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditional styles and colour scales applied to one range, in the order they were sent.
 */
public class AppliedCondStyleName {

    private final List<ConditionalStyleHolder> stylelist = new ArrayList<>();

    public void addConditionalStyle(String mappedStyleName) {
        stylelist.add(ConditionalStyleHolder.conditionalStyle(mappedStyleName));
    }

    public void addColorScale(String textColor, String bgColor, boolean textHidden) {
        stylelist.add(ConditionalStyleHolder.colorScale(textColor, bgColor, textHidden));
    }

    public List<ConditionalStyleHolder> getStylelist() {
        return stylelist;
    }
}
