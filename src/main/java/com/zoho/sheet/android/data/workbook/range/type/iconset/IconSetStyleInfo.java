package com.zoho.sheet.android.data.workbook.range.type.iconset;

import com.zoho.sheet.android.data.workbook.range.type.conditionalFormat.ConditionalStyleHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon set styles applied to one range, in the order they were sent.
 */
public class IconSetStyleInfo {

    private final List<ConditionalStyleHolder> iconSetStyleList = new ArrayList<>();

    public void addIconSetStyle(String iconStyle, boolean defaultIconSize, boolean hideCellContent) {
        iconSetStyleList.add(ConditionalStyleHolder.iconSet(iconStyle, defaultIconSize, hideCellContent));
    }

    public List<ConditionalStyleHolder> getIconSetStyleList() {
        return iconSetStyleList;
    }
}
