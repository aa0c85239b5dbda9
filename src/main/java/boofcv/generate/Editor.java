package boofcv.generate;

import com.adventnet.zoho.websheet.model.Cell;

/**
 * Converts typed text to a value the way a cell editor does.
 */
public final class Editor {

    private Editor() {
    }

    /**
     * The value the text stands for in the cell's function locale.
     */
    public static Object toValue(Cell cell, String text) {
        return CellValueSteps.parseInput(cell, text);
    }
}
