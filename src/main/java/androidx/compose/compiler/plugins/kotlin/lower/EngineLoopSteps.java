package androidx.compose.compiler.plugins.kotlin.lower;

import java.util.List;

/**
 * Shared steps of the app's engine loops.
 */
public final class EngineLoopSteps {

    private EngineLoopSteps() {
    }

    /**
     * Adds the value to the list and returns the index moved on by step.
     */
    public static int addAndAdvance(Object value, List list, int index, int step) {
        list.add(value);
        return index + step;
    }

    /**
     * (a - b) * c + d, e.g. the top of a row within a run of equal-height rows: rows above it in
     * the run times the height, plus the height of the rows before the run.
     */
    public static int differenceTimesPlus(int a, int b, int c, int d) {
        return (a - b) * c + d;
    }
}
