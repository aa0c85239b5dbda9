/*
 * Implements the spreadsheet CONVERT function: evaluate reads a number and two unit names from the
 * call's three arguments, and the static convert does the work. Temperature units go through
 * ConvertTemperature, which maps names to unit codes and converts with formulas, chaining through
 * Celsius or Kelvin. When neither name is a temperature, an IllegalArgumentException sends the
 * search on to the ratio tables. Each table holds units of one kind, scaled against a unit of
 * factor 1, and a one-letter metric prefix such as k or m may stand before a name. Unknown or
 * mismatched units raise #N/A.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * CONVERT function: converts a number from one unit of measure to another.
 */
public class Convert extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI {

    /**
     * The call takes a value, a from-unit and a to-unit; evaluate checks the actual child count
     * itself and gives #NAME? for any other count.
     */
    public Convert() {
        numberOfParameters = 3;
    }

    /**
     * Resolves two temperature unit names when constructed and converts between them; the static
     * convert creates instances and reads the resolved codes back.
     */
    public static class ConvertTemperature {

        /**
         * Prefix multipliers for the source and target names; each stays 1 when its name matches a
         * unit exactly.
         */
        private double fromMul = 1, toMul = 1;
        private static final int CELCIUS = 1;
        private static final int FAHRENHEIT = 2;
        private static final int KELVIN = 3;
        private static final int RANK = 4;
        private static final int REAU = 5;
        /**
         * Maps each accepted spelling to one of the five unit codes; it is shared by all instances
         * and filled once when the class loads.
         */
        private static Hashtable<String, Integer> temperature = new Hashtable<>();
        /**
         * Resolved codes, null until the constructor finds a match; the constructor returns
         * normally only when both are set.
         */
        private Integer fromUnit, toUnit;
        static {
            // C, F and K are accepted as a symbol and as a short name, while Rankine and Reaumur
            // are accepted only by name; lookups match case exactly.
            temperature.put("C", CELCIUS);
            temperature.put("cel", CELCIUS);
            temperature.put("F", FAHRENHEIT);
            temperature.put("fah", FAHRENHEIT);
            temperature.put("K", KELVIN);
            temperature.put("kel", KELVIN);
            temperature.put("Rank", RANK);
            temperature.put("Reau", REAU);
        }

        /**
         * Uses direct formulas for Celsius-Fahrenheit, Celsius-Kelvin, Celsius-Reaumur and
         * Kelvin-Rankine, and reaches every other pair by recursing through Celsius or Kelvin.
         * Example: 50 F to K goes from F to C as (50 - 32) / 1.8 = 10, then from C to K as 10 +
         * 273.15 = 283.15.
         */
        private double internalConvert(double convert, int fromUnit, int toUnit) {

            switch (fromUnit) {
                case CELCIUS:
                    switch (toUnit) {
                        case FAHRENHEIT:
                            return (convert * 1.8) + 32;
                        case KELVIN:
                            return convert + 273.15;
                        // There is no direct Celsius-to-Rankine formula, so 100 C becomes 373.15
                        // K, then 373.15 * 1.8 = 671.67.
                        case RANK:
                            convert = internalConvert(convert, CELCIUS, KELVIN);
                            return internalConvert(convert, KELVIN, RANK);
                        case REAU:
                            return convert * 0.8;
                    }
                    break;

                case FAHRENHEIT:
                    switch (toUnit) {
                        case CELCIUS:
                            return (convert - 32) / 1.8;
                        case KELVIN:
                            convert = internalConvert(convert, FAHRENHEIT, CELCIUS);
                            return internalConvert(convert, CELCIUS, KELVIN);
                        case RANK:
                            convert = internalConvert(convert, FAHRENHEIT, KELVIN);
                            return internalConvert(convert, KELVIN, RANK);
                        case REAU:
                            convert = internalConvert(convert, FAHRENHEIT, CELCIUS);
                            return internalConvert(convert, CELCIUS, REAU);
                    }
                    break;

                case KELVIN:
                    switch (toUnit) {
                        case CELCIUS:
                            return convert - 273.15;
                        case FAHRENHEIT:
                            convert = internalConvert(convert, KELVIN, CELCIUS);
                            return internalConvert(convert, CELCIUS, FAHRENHEIT);
                        case RANK:
                            return convert * 1.8;
                        case REAU: //K -> C -> Re
                            convert = internalConvert(convert, KELVIN, CELCIUS);
                            return internalConvert(convert, CELCIUS, REAU);
                    }
                    break;

                case RANK:
                    switch (toUnit) {
                        case CELCIUS:
                            convert = internalConvert(convert, RANK, KELVIN);
                            return internalConvert(convert, KELVIN, CELCIUS);

                        case FAHRENHEIT:
                            convert = internalConvert(convert, RANK, KELVIN);
                            return internalConvert(convert, KELVIN, FAHRENHEIT);

                        case KELVIN:
                            return convert / 1.8;

                        case REAU:
                            // RANK to CELCIUS itself goes through Kelvin, so this conversion takes
                            // three steps.
                            convert = internalConvert(convert, RANK, CELCIUS);
                            return internalConvert(convert, CELCIUS, REAU);
                    }
                    break;

                case REAU:
                    switch (toUnit) {
                        case CELCIUS:
                            return convert / 0.8;
                        case FAHRENHEIT:
                            convert = internalConvert(convert, REAU, CELCIUS);
                            return internalConvert(convert, CELCIUS, FAHRENHEIT);
                        case KELVIN:
                            convert = internalConvert(convert, REAU, CELCIUS);
                            return internalConvert(convert, CELCIUS, KELVIN);
                        case RANK:
                            convert = internalConvert(convert, REAU, CELCIUS);
                            return internalConvert(convert, CELCIUS, RANK);
                    }
                    break;

            }
            // Reached when both codes are the same, because no inner case matches, so the value
            // comes back unchanged; C to C returns its input.
            return convert;
        }

        /**
         * Scales the input by the source prefix, converts it, then divides by the target prefix.
         * Example: 1 "kK" to "C" has fromMul 1000, giving 1000 - 273.15 = 726.85.
         */
        public double convert(double fromVal, int fromUnit, int toUnit) {

            fromVal = fromVal * fromMul;
            fromVal = internalConvert(fromVal, fromUnit, toUnit);
            return fromVal / toMul;
        }

        /**
         * Each name is tried whole, then with its first character dropped and treated as a prefix;
         * getPrefixValue gives #N/A if that character is not a known prefix. Empty names are
         * rejected first, which also keeps substring(1) from running on an empty string.
         */
        private ConvertTemperature(String from, String to) throws EvaluationException {

            // An empty unit name is #N/A.
            if (from.isEmpty() || to.isEmpty()) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }

            if ((fromUnit = temperature.get(from)) == null) {
                if ((fromUnit = temperature.get(from.substring(1))) != null) {
                    fromMul = getPrefixValue(from);
                }
            }

            if ((toUnit = temperature.get(to)) == null) {
                if ((toUnit = temperature.get(to.substring(1))) != null) {
                    toMul = getPrefixValue(to);
                }
            }

            // IllegalArgumentException is the signal convert catches in order to try the other
            // tables, so it must stay distinct from EvaluationException, which propagates to the
            // caller.
            if (fromUnit == null && toUnit == null) {
                throw new IllegalArgumentException("NONE OF THE UNITS ARE OF TEMPERATURE....");
            } else if (fromUnit != null && toUnit != null) {
                return;
            }
            //only one of the units is a temperature unit
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
    }

    /**
     * Returns val expressed in the target unit, or throws #N/A when the names are empty or unknown
     * or belong to different kinds. Temperature is tried first; only the "no temperature" signal
     * falls through to the table search, while the #N/A for a half-temperature pair propagates.
     */
    public static double convert(double val, String from, String to) throws EvaluationException {

        try {

            ConvertTemperature tempObj = new ConvertTemperature(from, to);
            return tempObj.convert(val, tempObj.fromUnit, tempObj.toUnit);

        } catch (IllegalArgumentException e) {

            //neither unit is a temperature unit, so look them up in the other categories

        }
       
        // Factors found in the matching table, plus prefix multipliers, which stay 1 for exact
        // names.
        Number fromUnit = null, toUnit = null;
        double fromMul = 1, toMul = 1;

        // Tables are searched in the order added in the static block; the first table that knows
        // either name decides the outcome, and later tables are not consulted.
        Iterator<Hashtable> loopIterator = tables.iterator();

        outside:
        while (loopIterator.hasNext()) {

            Hashtable tempTable = loopIterator.next();

            // Exact names are tried before prefixed ones, so "mi" resolves as miles rather than
            // milli plus "i", and "m" resolves as metres.
            fromUnit = (Number) tempTable.get(from);
            toUnit = (Number) tempTable.get(to);


            // Neither name is here exactly. If neither matches with its prefix dropped either, the
            // loop moves on to the next table; if only one does, the pair is mixed and gives #N/A.
            if (fromUnit == null && toUnit == null) {
                fromUnit = (Number) tempTable.get(from.substring(1));
                toUnit = (Number) tempTable.get(to.substring(1));

                if (fromUnit != null || toUnit != null) {

                    if (fromUnit == null || toUnit == null) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                    } else {
                        fromMul = getPrefixValue(from);
                        toMul = getPrefixValue(to);

                        break outside;
                    }
                }

            } else if (fromUnit == null || toUnit == null) {
                // One name matched exactly, so the other must be a unit of this table with a
                // prefix. Example: 1 "km" to "m" finds "m" exactly, then finds "km" as "m" with
                // prefix k, so fromMul = 1000.
                if (toUnit == null) {
                    toUnit = (Number) tempTable.get(to.substring(1));

                    if (toUnit == null) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                    } else {
                        toMul = getPrefixValue(to);

                        break outside;
                    }
                } else if (fromUnit == null) {
                    fromUnit = (Number) tempTable.get(from.substring(1));

                    if (fromUnit == null) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                    } else {
                        fromMul = getPrefixValue(from);

                        break outside;
                    }
                }
            } else {

                // Both names matched exactly, so both multipliers stay 1.
                break outside;
            }
        }

        // This also catches a loop that ran out of tables without recognising either name, leaving
        // both factors null.
        if (toUnit == null || fromUnit == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }

        // Each factor is the number of that unit making one factor-1 unit, so to/from rescales;
        // for example, 1 mi to m is 1 / 0.000621371192237, about 1609.34. The prefix ratio is
        // applied afterwards, so 1 km to m is 1 * 1 * (1000 / 1) = 1000.
        double val1 = toUnit.doubleValue() / fromUnit.doubleValue() * val;

        return val1 * (fromMul / toMul);
    }
    /**
     * Unit tables in search order. The static block below fills and registers them, and it relies
     * on these initialisers running first, which they do because they come earlier in the file.
     */
    private static List<Hashtable> tables = new ArrayList<>();
    /**
     * Maps metric prefix letters to multipliers; it is read only by getPrefixValue and is assigned
     * at the end of the static block.
     */
    private static Hashtable<String, Double> prefix;
    private static Hashtable<String, Double> distance = new Hashtable<>(),
            weight, time, pressure, force, energy,
            power, magnet, liqMeasure, area, speed;

    /**
     * Looks up the multiplier for a name's first character; callers use it only after the rest of
     * the name has matched a unit. An unknown letter gives #N/A, so "xm" fails even though "m" is
     * a distance unit.
     */
    private static double getPrefixValue(String string) throws EvaluationException {
        Double prefixVal = prefix.get(String.valueOf(string.charAt(0)));

        if (prefixVal == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        return prefixVal;
    }

     static {
        // Distance factors count how many of each unit make one metre, the factor-1 entry; for
        // example, one metre is 3.28083989501312 feet.
        CellValueSteps.putUnitFactor(1, distance, "m");
        CellValueSteps.putUnitFactor(0.000621371192237, distance, "mi");
        CellValueSteps.putUnitFactor(0.000539956803456, distance, "Nmi");
        CellValueSteps.putUnitFactor(39.3700787401575, distance, "in");
        CellValueSteps.putUnitFactor(3.28083989501312, distance, "ft");
        CellValueSteps.putUnitFactor(1.09361329833771, distance, "yd");
        CellValueSteps.putUnitFactor(10000000000d, distance, "ang");
        CellValueSteps.putUnitFactor(2834.64566929134, distance, "Pica");
        CellValueSteps.putUnitFactor(0.8748906, distance, "ell");
        CellValueSteps.putUnitFactor(3.240779e-17, distance, "parsec");
        CellValueSteps.putUnitFactor(1.057e-16, distance, "lightyear");
        distance.put("survey_mi", new Double(0.000621369949494949));

        weight = new Hashtable();
        CellValueSteps.putUnitFactor(1, weight, "g");
        CellValueSteps.putUnitFactor(0.0000685220500053478, weight, "sg");
        CellValueSteps.putUnitFactor(0.00220462291469134, weight, "lbm");
        CellValueSteps.putUnitFactor(6.02e+23, weight, "u");
        CellValueSteps.putUnitFactor(0.0352739718003627, weight, "ozm");
        CellValueSteps.putUnitFactor(0.000157473, weight, "stone");
        CellValueSteps.putUnitFactor(0.000001102311, weight, "ton");
        CellValueSteps.putUnitFactor(15.43236, weight, "grain");
        CellValueSteps.putUnitFactor(0.7054792, weight, "pweight");
        CellValueSteps.putUnitFactor(0.00001968413, weight, "hweight");
        CellValueSteps.putUnitFactor(0.00002204623, weight, "shweight");
        weight.put("brton", new Double(9.842065e-07));

        time = new Hashtable();
        // The factor-1 unit here is the year, so one year is 365.25 days or 8766 hours.
        CellValueSteps.putUnitFactor(1, time, "yr");
        CellValueSteps.putUnitFactor(365.25, time, "day");
        CellValueSteps.putUnitFactor(8766.0, time, "hr");
        CellValueSteps.putUnitFactor(525960, time, "mn");
        time.put("sec", new Double(31557600));

        pressure = new Hashtable();
        CellValueSteps.putUnitFactor(1, pressure, "Pa");
        CellValueSteps.putUnitFactor(1, pressure, "p");
        CellValueSteps.putUnitFactor(9.86923299998193e-06, pressure, "atm");
        CellValueSteps.putUnitFactor(9.86923299998193e-06, pressure, "at");
        CellValueSteps.putUnitFactor(0.00750061707998627, pressure, "mmHg");
        CellValueSteps.putUnitFactor(0.007500638, pressure, "Torr");
        pressure.put("psi", new Double(0.0001450377));

        force = new Hashtable();
        CellValueSteps.putUnitFactor(1, force, "N");
        CellValueSteps.putUnitFactor(100000, force, "dyn");
        CellValueSteps.putUnitFactor(100000, force, "dy");
        CellValueSteps.putUnitFactor(0.224808923655339, force, "lbf");
        force.put("pond", new Double(101.9716));

        energy = new Hashtable();
        CellValueSteps.putUnitFactor(1, energy, "J");
        CellValueSteps.putUnitFactor(1e+7, energy, "e");
        CellValueSteps.putUnitFactor(0.239006249473467, energy, "c");
        CellValueSteps.putUnitFactor(0.238846190642017, energy, "cal");
        CellValueSteps.putUnitFactor(6.24e+18, energy, "ev");
        CellValueSteps.putUnitFactor(6.24e+18, energy, "eV");
        CellValueSteps.putUnitFactor(3.7250611111111e-07, energy, "HPh");
        CellValueSteps.putUnitFactor(3.7250611111111e-07, energy, "hh");
        CellValueSteps.putUnitFactor(0.000277777777777778, energy, "Wh");
        CellValueSteps.putUnitFactor(0.000277777777777778, energy, "wh");
        CellValueSteps.putUnitFactor(23.7304222192651, energy, "flb");
        CellValueSteps.putUnitFactor(0.000947815067349015, energy, "BTU");
        energy.put("btu", new Double(0.000947815067349015));

        power = new Hashtable();
        // Power uses horsepower as its factor-1 unit, so one horsepower is 745.699921403228 watts.
        CellValueSteps.putUnitFactor(1, power, "HP");
        CellValueSteps.putUnitFactor(1, power, "h");
        CellValueSteps.putUnitFactor(745.699921403228, power, "W");
        CellValueSteps.putUnitFactor(745.699921403228, power, "w");
        power.put("PS", new Double(1.0138700185381));

        magnet = new Hashtable();
        CellValueSteps.putUnitFactor(1, magnet, "T");
        magnet.put("ga", new Double(10000));

        liqMeasure = new Hashtable();
        // Volume factors are counted per teaspoon, so one teaspoon is 0.0208333333333333 cup,
        // which makes 48 teaspoons to the cup.
        CellValueSteps.putUnitFactor(1, liqMeasure, "tsp");
        CellValueSteps.putUnitFactor(0.333333333333333, liqMeasure, "tbs");
        CellValueSteps.putUnitFactor(0.166666666666667, liqMeasure, "oz");
        CellValueSteps.putUnitFactor(0.0208333333333333, liqMeasure, "cup");
        CellValueSteps.putUnitFactor(0.0104166666666667, liqMeasure, "pt");
        CellValueSteps.putUnitFactor(0.0104166666666667, liqMeasure, "us_pt");
        CellValueSteps.putUnitFactor(0.00867558516821958, liqMeasure, "uk_pt");
        CellValueSteps.putUnitFactor(0.00520833333333333, liqMeasure, "qt");
        CellValueSteps.putUnitFactor(0.00130208333333333, liqMeasure, "gal");
        CellValueSteps.putUnitFactor(0.0049299940840071, liqMeasure, "l");
        CellValueSteps.putUnitFactor(0.0049299940840071, liqMeasure, "L");
        CellValueSteps.putUnitFactor(0.0049299940840071, liqMeasure, "lt");
        CellValueSteps.putUnitFactor(0.0000049299940840071, liqMeasure, "m3");
        CellValueSteps.putUnitFactor(1.18276848047194e-15, liqMeasure, "mi3");
        CellValueSteps.putUnitFactor(7.76110307068682e-16, liqMeasure, "Nmi3");
        CellValueSteps.putUnitFactor(0.300846697370993, liqMeasure, "in3");
        CellValueSteps.putUnitFactor(0.000174101098015621, liqMeasure, "ft3");
        CellValueSteps.putUnitFactor(0.00000644818881539338, liqMeasure, "yd3");
        CellValueSteps.putUnitFactor(4.9299940840071e+24, liqMeasure, "ang3");
        CellValueSteps.putUnitFactor(112290.428100329, liqMeasure, "Pica3");
        CellValueSteps.putUnitFactor(0.0000310087310195228, liqMeasure, "barrel");
        CellValueSteps.putUnitFactor(0.000139901350818379, liqMeasure, "bushel");
        CellValueSteps.putUnitFactor(0.00000174101114178663, liqMeasure, "regton");
        CellValueSteps.putUnitFactor(0.0115999860800167, liqMeasure, "Schooner");
        CellValueSteps.putUnitFactor(0.0172982248561653, liqMeasure, "Middy");
        liqMeasure.put("Glass", new Double(0.0246499704200355));

        area = new Hashtable();
        CellValueSteps.putUnitFactor(1, area, "m2");
        CellValueSteps.putUnitFactor(3.86102158542446e-07, area, "mi2");
        CellValueSteps.putUnitFactor(2.91553349598123e-07, area, "Nmi2");
        CellValueSteps.putUnitFactor(1550.0031000062, area, "in2");
        CellValueSteps.putUnitFactor(10.7639104167097, area, "ft2");
        CellValueSteps.putUnitFactor(1.19599004630108, area, "yd2");
        CellValueSteps.putUnitFactor(1e+20, area, "ang2");
        CellValueSteps.putUnitFactor(8035216.07043214, area, "Pica2");
        CellValueSteps.putUnitFactor(0.0004, area, "Morgen");
        CellValueSteps.putUnitFactor(0.01, area, "ar");
        CellValueSteps.putUnitFactor(0.0002471053815, area, "acre");
        area.put("ha", new Double(0.0001));

        speed = new Hashtable();
        CellValueSteps.putUnitFactor(1, speed, "m/s");
        CellValueSteps.putUnitFactor(3600, speed, "m/h");
        CellValueSteps.putUnitFactor(2.2369362920544, speed, "mph");
        CellValueSteps.putUnitFactor(1.9438444924406, speed, "kn");
        speed.put("admkn", new Double(1.9438444924406));

        // The order of adding is the search order, so a name present in two tables resolves in the
        // earlier one.
        tables.add(distance);
        tables.add(weight);
        tables.add(time);
        tables.add(pressure);
        tables.add(force);
        tables.add(energy);
        tables.add(power);
        tables.add(magnet);
        tables.add(liqMeasure);
        tables.add(area);
        tables.add(speed);

        // Keys are single letters because getPrefixValue looks up only the first character of a
        // name.
        prefix = new Hashtable();
        CellValueSteps.putUnitFactor(1e+18, prefix, "E");
        CellValueSteps.putUnitFactor(1e+15, prefix, "P");
        CellValueSteps.putUnitFactor(1e+12, prefix, "T");
        CellValueSteps.putUnitFactor(1e+09, prefix, "G");
        CellValueSteps.putUnitFactor(1e+06, prefix, "M");
        CellValueSteps.putUnitFactor(1000, prefix, "k");
        CellValueSteps.putUnitFactor(100, prefix, "h");
        CellValueSteps.putUnitFactor(10, prefix, "e");
        CellValueSteps.putUnitFactor(0.1, prefix, "d");
        CellValueSteps.putUnitFactor(0.01, prefix, "c");
        CellValueSteps.putUnitFactor(0.001, prefix, "m");
        CellValueSteps.putUnitFactor(0.000001, prefix, "u");
        CellValueSteps.putUnitFactor(0.000000001, prefix, "n");
        CellValueSteps.putUnitFactor(0.000000000001, prefix, "p");
        CellValueSteps.putUnitFactor(0.000000000000001, prefix, "f");
        CellValueSteps.putUnitFactor(0.000000000000000001, prefix, "a");
    }

    @Override
    public void run(Stack stack, Locale locale) throws EvaluationException {
    }

    /**
     * Evaluates the three arguments in order. The first becomes the number, with a blank read as 0
     * and text parsed as cell input. The second and third must be text unit names; anything else,
     * or a blank, gives #N/A. An error value in any argument is rethrown with its own message, and
     * the converted number is returned as a FLOAT Value.
     */
    @Override
    public Object evaluate(Node node, Object userObj, Evaluator evaluator) throws EvaluationException {
        int len = node.jjtGetNumChildren();

        if (len != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        String from = null, to = null;
        double convert = 0;

        for (int i = 0; i < len; i++) {

            Node child = node.jjtGetChild(i);
            Cell cell1 = (Cell) userObj;
            Object obj = ((ZSEvaluator) evaluator).evaluate(child, cell1, true, false);

            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }

            // Only the value argument may be blank, so CONVERT(,"m","ft") converts 0.
            if (obj == null || obj instanceof ASTEmptyNode) {

                if (i == 0) {
                    obj = 0;
                } else {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                }
            } else {
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }
            }

            if (obj instanceof String) {

                // A text value is run through CellValueSteps.parseInput. A missing, error or text result is #VALUE!.
                if (i == 0) {
                    // Text such as "12" in the value position is parsed the way the cell parses
                    // typed input; a result that is missing, an error or still text gives #VALUE!.
                    Object cellObj = CellValueSteps.parseInput(cell1, (String) obj);
                    if (cellObj == null || cellObj instanceof Throwable || cellObj instanceof String) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    obj = cellObj;
                }
            } else if (i == 1 || i == 2) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }

            if (i == 0) {
                // Unit names are kept with their exact case, because every table lookup is
                // case-sensitive.
                convert = FunctionUtil.objectToNumber(obj).doubleValue();
            } else if (i == 1) {
                from = obj.toString();
            } else {
                to = obj.toString();
            }
        }

        double result = convert(convert, from, to);

        return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(result));
    }

}
