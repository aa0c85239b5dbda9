/*
 * Collects what XLSXDrawingParser finds in one drawing part: an index from relationship id to
 * every drawing object that references it, and the list of sp and cxnSp shapes in document order.
 * Both collections are created in the constructor and handed out directly by the getters, so
 * callers share and can change them.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class XLSXDrawingRepo implements XLSXRepository {

    private final List<XLSXDrawing> shapes;
    /**
     * A list per rId because several objects may reference the same image or chart.
     */
    private Map<String, List<XLSXDrawing>> drawingOfRId;

    public XLSXDrawingRepo() {
        drawingOfRId = new HashMap<>();
        shapes = new ArrayList<>();
    }

    public void addDrawingOfRId(String rId, XLSXDrawing drawingObject) {
        List<XLSXDrawing> drawingList;
        // The first use of an rId creates and stores its list; later uses append to it, keeping
        // insertion order.
        if (drawingOfRId.containsKey(rId)) {
            drawingList = drawingOfRId.get(rId);
        } else {
            drawingList = new ArrayList<>();
            drawingOfRId.put(rId, drawingList);
        }
        drawingList.add(drawingObject);

    }

    public void addShapes(XLSXDrawing shape) {
        shapes.add(shape);
    }

    public Map<String, List<XLSXDrawing>> getDrawingOfRId() {
        return drawingOfRId;
    }

    public List<XLSXDrawing> getShapes() {
        return shapes;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        if (drawingOfRId != null) {
            Iterator<List<XLSXDrawing>> listIterator = drawingOfRId.values().iterator();

            while (listIterator.hasNext()) {
                List<XLSXDrawing> list = listIterator.next();
                Iterator<XLSXDrawing> drawingIterator = list.iterator();

                while (drawingIterator.hasNext()) {
                    XLSXDrawing drawingObject = drawingIterator.next();
                    builder.append(";\n drawingObject :").append(((XLSXDrawingObject) drawingObject));
                }
            }
        } else {
            builder.append("null");
        }

        return builder.toString();
    }
}
