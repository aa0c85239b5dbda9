/*
 * Wraps the unrolled S16 to I16 dividing convolutions as an IntRangeConsumer. The kernel, image,
 * buffers, output, size, work arrays and mode are fixed at construction. Each accept(start, end)
 * passes them all, with the range bounds unchanged, to one of five
 * ConvolveImageUnrolled_SB_MT_S16_I16_Div methods chosen by mode. Every branch shares one argument
 * list, so switching modes changes only the method called.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ConvolveImageUnrolled_SB_MT_S16_I16_Div;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.convolve.Kernel2D_S32;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;

// Runs one of the unrolled S16 -> I16 dividing convolutions over a row range, picked by mode.
public final class UnrolledS16I16DivTask implements IntRangeConsumer {
  public final Kernel2D_S32 kernel;
  public final GrayS16 image;
  public final int offsetX;
  public final int offsetY;
  public final short[] buffer;
  public final GrayI16 output;
  public final short[] scratch;
  public final int width;
  public final int height;
  public final IWorkArrays workArrays;
  /**
   * 0 to 3 pick j, b, n and e. Every other value, such as 4, 10 or -1, picks i.
   */
  public final int mode;

  /**
   * Mode is taken as given and never checked. An out-of-range value does not fail here; it
   * silently selects the default branch.
   */
  public UnrolledS16I16DivTask(IWorkArrays workArrays, Kernel2D_S32 kernel, GrayS16 image, int offsetX, int offsetY, short[] buffer, GrayI16 output, short[] scratch, int width, int height, int mode) {
    this.mode = mode;
    this.workArrays = workArrays;
    this.kernel = kernel;
    this.image = image;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.buffer = buffer;
    this.output = output;
    this.scratch = scratch;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void accept(int sequenceStart, int sequenceEnd) {
    // All five targets take the same argument types, so no casts are needed and no mode can fail
    // with ClassCastException.
    switch (mode) {
      case 0 -> ConvolveImageUnrolled_SB_MT_S16_I16_Div.j(workArrays, kernel, image, offsetX, offsetY, buffer, output, scratch, width, height, sequenceStart, sequenceEnd);
      case 1 -> ConvolveImageUnrolled_SB_MT_S16_I16_Div.b(workArrays, kernel, image, offsetX, offsetY, buffer, output, scratch, width, height, sequenceStart, sequenceEnd);
      case 2 -> ConvolveImageUnrolled_SB_MT_S16_I16_Div.n(workArrays, kernel, image, offsetX, offsetY, buffer, output, scratch, width, height, sequenceStart, sequenceEnd);
      case 3 -> ConvolveImageUnrolled_SB_MT_S16_I16_Div.e(workArrays, kernel, image, offsetX, offsetY, buffer, output, scratch, width, height, sequenceStart, sequenceEnd);
      default -> ConvolveImageUnrolled_SB_MT_S16_I16_Div.i(workArrays, kernel, image, offsetX, offsetY, buffer, output, scratch, width, height, sequenceStart, sequenceEnd);
    }
  }
}
