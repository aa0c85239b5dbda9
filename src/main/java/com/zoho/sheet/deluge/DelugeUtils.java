package com.zoho.sheet.deluge;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.List;

/**
 * Look-ups for workbook-defined script functions (formula names with the DFID_ prefix). Their
 * definitions and their runtime live on the server; a workbook held on the device carries no
 * definitions, so no DFID_ name resolves here: name and argument look-ups answer null, which the
 * formula code reports as #NAME!, and evaluation is refused, which it reports as #EVAL!.
 */
public final class DelugeUtils {

    private DelugeUtils() {
    }

    /**
     * The user-facing name of the script function behind functionId in this workbook, or null
     * when the workbook defines no such function.
     */
    public static String getDelugeFunctionNameForFormulaEvaluation(Workbook workbook, String functionId) {
        return null;
    }

    /**
     * For each declared argument of the function, whether it takes a range of values (true) or a
     * single value (false); null when the workbook defines no such function.
     */
    public static List<Boolean> multipleValuePropertiesOfArguments(String functionId, Workbook workbook) {
        return null;
    }

    /**
     * Runs the script function for the cell. There is no script runtime on the device, so this
     * always throws.
     */
    public static Object evaluateDREFunction(Cell cell, String functionId, List<Object> arguments) throws Exception {
        throw new UnsupportedOperationException("Script function " + functionId + " can only be evaluated by the server");
    }
}
