/*
 * Tests a cell for emptiness in two ways, either by asking the cell itself or by comparing its
 * value with Value.EMPTY_VALUE; each test is offered both as a Predicate constant and as a static
 * method.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;

import java.util.function.Predicate;

/**
 * a simple class holding the predicates that evaluate cells and match
 * them to an emptiness criterion
 */
public class EmptyCellPredicates {
	
	public static final Predicate<Cell> EMPTY_CELL_PREDICATE0 = (Cell t) -> {
		return testIsEmpty(t);
	};
	public static final Predicate<Cell> EMPTY_CELL_PREDICATE1 = (Cell t) -> {
		return testHasEmptyValue(t);
	};
	
	public static boolean isCellEmpty(Cell c) {
		return testIsEmpty(c);
	}
	
	public static boolean hasEmptyValue(Cell c) {
		return testHasEmptyValue(c);
	}

	private static boolean testIsEmpty(Cell cell) {
        return cell.isEmpty();
    }

    private static boolean testHasEmptyValue(Cell cell) {
        // Calling equals on the constant never dereferences the cell's value, but a null cell
        // still throws here.
        return Value.EMPTY_VALUE.equals(cell.getValue());
    }
    
}
