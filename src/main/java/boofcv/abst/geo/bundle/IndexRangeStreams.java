package boofcv.abst.geo.bundle;

import java.util.stream.IntStream;

/**
 * Shared helper of the app: the indices of a sequence of the given length.
 */
public final class IndexRangeStreams {

    private IndexRangeStreams() {
    }

    /**
     * The indices 0 to size - 1, e.g. 3 gives 0, 1, 2.
     */
    public static IntStream indices(int size) {
        return IntStream.range(0, size);
    }
}
