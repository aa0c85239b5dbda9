/*
 * Wraps the unrolled U8 to I8 dividing convolutions as an IntRangeConsumer. Construction fixes the
 * kernel, the input and output images, the offsets, the two byte arrays, the size, the work arrays
 * and the mode. Each accept(start, end) forwards them, with both range bounds unchanged, to one of
 * five ConvolveImageUnrolled_SB_MT_U8_I8_Div methods.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_U8_I8_Div;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayU8;

// Runs one of the unrolled U8 -> I8 dividing convolutions over a row range, picked by mode.
public final class UnrolledU8I8DivTask implements IntRangeConsumer {
  public final Kernel2D_S32 kernel;
  public final GrayU8 input;
  public final int offsetX;
  public final int offsetY;
  /**
   * Kept by reference, so every range run by this task uses the same array. The same holds for
   * scratch.
   */
  public final byte[] inputBytes;
  public final GrayI8 output;
  public final byte[] scratch;
  public final int width;
  public final int height;
  public final IWorkArrays workArrays;
  /**
   * 0 to 3 select f, g, e and h. Any other value, for example 4 or -2, selects l.
   */
  public final int mode;

  public UnrolledU8I8DivTask(IWorkArrays workArrays, Kernel2D_S32 kernel, GrayU8 input, int offsetX, int offsetY, byte[] inputBytes, GrayI8 output, byte[] scratch, int width, int height, int mode) {
    this.mode = mode;
    this.workArrays = workArrays;
    this.kernel = kernel;
    this.input = input;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.inputBytes = inputBytes;
    this.output = output;
    this.scratch = scratch;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void accept(int sequenceStart, int sequenceEnd) {
    // All branches pass identical arguments without casts, so a wrong mode picks a different
    // method rather than failing.
    switch (mode) {
      case 0 -> ConvolveImageUnrolled_SB_MT_U8_I8_Div.f(workArrays, kernel, input, offsetX, offsetY, inputBytes, output, scratch, width, height, sequenceStart, sequenceEnd);
      case 1 -> ConvolveImageUnrolled_SB_MT_U8_I8_Div.g(workArrays, kernel, input, offsetX, offsetY, inputBytes, output, scratch, width, height, sequenceStart, sequenceEnd);
      case 2 -> ConvolveImageUnrolled_SB_MT_U8_I8_Div.e(workArrays, kernel, input, offsetX, offsetY, inputBytes, output, scratch, width, height, sequenceStart, sequenceEnd);
      case 3 -> ConvolveImageUnrolled_SB_MT_U8_I8_Div.h(workArrays, kernel, input, offsetX, offsetY, inputBytes, output, scratch, width, height, sequenceStart, sequenceEnd);
      default -> ConvolveImageUnrolled_SB_MT_U8_I8_Div.l(workArrays, kernel, input, offsetX, offsetY, inputBytes, output, scratch, width, height, sequenceStart, sequenceEnd);
    }
  }
}
