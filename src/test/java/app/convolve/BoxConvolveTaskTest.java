package app.convolve;

import static org.junit.Assert.assertEquals;

import boofcv.struct.image.GrayF32;
import org.junit.Test;

public class BoxConvolveTaskTest {

    @Test
    public void floatRowIsSumOfThreeNeighbours() {
        GrayF32 input = new GrayF32(5, 2);
        GrayF32 output = new GrayF32(5, 2);
        float[] row = {1, 2, 3, 4, 5};
        for (int x = 0; x < 5; x++) {
            input.set(x, 0, 100);
            input.set(x, 1, row[x]);
        }

        // mode 1 is F32 to F32; width 1 is the radius and height 3 the kernel width
        new BoxConvolveTask(input, output, 1, 3, 1).accept(1);

        // 1+2+3, 2+3+4, 3+4+5; the border columns and the other row stay untouched
        float[] expected = {0, 6, 9, 12, 0};
        for (int x = 0; x < 5; x++) {
            assertEquals("x=" + x, expected[x], output.get(x, 1), 1e-6f);
            assertEquals(0f, output.get(x, 0), 0f);
        }
    }
}
