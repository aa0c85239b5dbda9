/*
 * Base type for drawing nodes, giving each a lazily created list of child drawing objects and a
 * Sheet reference.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.ArrayList;
import java.util.List;

public class XLSXDrawing {

    List<XLSXDrawingObject> xLSXDrawingObjects;

    Sheet sheet;

    public XLSXDrawingObject getDrawingFromParser(XLSXDrawing anchor, XLSXDrawing parent) {
        if (xLSXDrawingObjects == null) {
            xLSXDrawingObjects = new ArrayList<>();
        }
        XLSXDrawingObject drawingObject = new XLSXDrawingObject(anchor, parent);
        xLSXDrawingObjects.add(drawingObject);
        return drawingObject;
    }

    /**
     * Returns null rather than an empty list until getDrawingFromParser has run once; the list
     * itself is returned, so callers see later additions.
     */
    public List<XLSXDrawingObject> getDrawings() {
        return xLSXDrawingObjects;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

}
