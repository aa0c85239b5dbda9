package boofcv.generate;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.pivot.Border;
import com.adventnet.zoho.websheet.model.pivot.ElementStyle;
import com.adventnet.zoho.websheet.model.pivot.PivotTemplate;
import com.singularsys.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.sf.json.JSONObject;

/**
 * Small shared helpers of the app: each one is a short sequence that many call sites repeat.
 */
public final class CellValueSteps {

    private CellValueSteps() {
    }

    /**
     * Parses text the way the cell would take it as input, with the cell's function locale, and
     * returns the parsed value: a number, a date, a boolean or the text itself.
     */
    public static Object parseInput(Cell cell, String text) {
        return Value.getInstance(text, cell.getFunctionLocale()).getValue();
    }

    /**
     * Registers a conversion factor for a unit in a unit table.
     */
    public static void putUnitFactor(double factor, Hashtable<String, Double> table, String unit) {
        table.put(unit, factor);
    }

    /**
     * Enters the formula in the cell, as a user would type it, and returns the type of the
     * cell's result.
     */
    public static Cell.Type enterFormula(Workbook workbook, String formula, Cell cell) {
        cell.setValue(Value.getInstance(formula, workbook.getFunctionLocale()));
        return cell.getType();
    }

    /**
     * Puts a number of the given type in argumentCell, then enters the formula in cell and
     * returns the type of its result.
     */
    public static Cell.Type setNumberAndEnterFormula(int number, Cell.Type type, Cell argumentCell, Workbook workbook, String formula, Cell cell) {
        argumentCell.setValue(Value.getInstance(type, number));
        return enterFormula(workbook, formula, cell);
    }

    /**
     * Puts a text of the given type in argumentCell, then enters the formula in cell and returns
     * the type of its result.
     */
    public static Cell.Type setTextAndEnterFormula(Cell.Type type, String text, Cell argumentCell, Workbook workbook, String formula, Cell cell) {
        argumentCell.setValue(Value.getInstance(type, text));
        return enterFormula(workbook, formula, cell);
    }

    /**
     * Puts a number of the given type in cell and returns the sheet's cell at address.
     */
    public static Cell setNumberAndGetCell(int number, Cell.Type type, Cell cell, Sheet sheet, String address) {
        cell.setValue(Value.getInstance(type, number));
        return sheet.getCell(address);
    }

    /**
     * Puts a text of the given type in cell and returns the sheet's cell at address.
     */
    public static Cell setTextAndGetCell(Cell.Type type, String text, Cell cell, Sheet sheet, String address) {
        cell.setValue(Value.getInstance(type, text));
        return sheet.getCell(address);
    }

    /**
     * Adds the element's style to the template and returns a new, empty border list for the next
     * element.
     */
    public static ArrayList<Border> addStyleAndNewBorders(PivotTemplate template, PivotTemplate.Element element, ElementStyle style) {
        template.addStyle(element, style);
        return new ArrayList<Border>();
    }

    /**
     * Adds value to list and tells whether json holds the given numeric key.
     */
    public static boolean addAndHasKey(ArrayList<String> list, String value, int key, JSONObject json) {
        list.add(value);
        return json.has(String.valueOf(key));
    }

    /**
     * The object as a date: a Value is unwrapped, a number is a date serial, a boolean is 1 or 0.
     */
    public static Date toDate(Object object) throws EvaluationException {
        return FunctionUtil.objectToDate(object);
    }

    /**
     * The current time in milliseconds.
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A new list holding the one value.
     */
    public static ArrayList<String> listOf(String value) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(value);
        return list;
    }

    /**
     * A JSON object of two key/value pairs.
     */
    public static JSONObject jsonOf(String key1, int value1, String key2, int value2) {
        JSONObject json = new JSONObject();
        json.put(key1, value1);
        json.put(key2, value2);
        return json;
    }

    /**
     * A JSON object of one key/value pair.
     */
    public static JSONObject jsonOf(String key, int value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return json;
    }

    /**
     * The sum of the two integers.
     */
    public static Integer sum(Integer value, int amount) {
        return value + amount;
    }

    /**
     * The mapped value, or null when value is null.
     */
    public static <T, R> R mapOrNull(T value, Function<T, R> mapper) {
        return Optional.ofNullable(value).map(mapper).orElse(null);
    }

    /**
     * Appends the text from index start on to the builder and returns the builder's text, e.g.
     * ("#1A2B3C", 1, "FF") gives "FF1A2B3C".
     */
    public static String appendFrom(String text, int start, StringBuilder builder) {
        return builder.append(text.substring(start)).toString();
    }

    /**
     * A map of one key/value pair.
     */
    public static HashMap<String, String> mapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        return map;
    }

    /**
     * The text without its first head and last tail characters, e.g. ("{=A1}", 1, 1) gives "=A1".
     */
    public static String trimEnds(String text, int head, int tail) {
        return text.substring(head, text.length() - tail);
    }

    public static boolean test(Predicate<Long> predicate, long value) {
        return predicate.test(value);
    }

    public static void accept(Consumer<Map<Integer, Set<Integer>>> consumer, Map<Integer, Set<Integer>> map) {
        consumer.accept(map);
    }
}
