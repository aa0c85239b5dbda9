/*
 * Wraps a mean-convolution call as an IntRangeConsumer. The images, offsets, size, stride, work
 * arrays and mode are stored once. Each accept(start, end) hands all of them, plus the two range
 * bounds unchanged, to one ImplConvolveMean_MT method.
 */
package app.convolve;

import boofcv.alg.filter.convolve.noborder.ImplConvolveMean_MT;
import boofcv.concurrency.IWorkArrays;
import boofcv.concurrency.IntRangeConsumer;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

// Runs a mean convolution over a row range; mode selects the image types the images are cast to.
public final class MeanConvolveTask implements IntRangeConsumer {
  public final GrayI input;
  public final int offsetX;
  public final GrayI output;
  public final int offsetY;
  public final int offsetX2;
  public final int width;
  public final int height;
  public final int stride;
  /**
   * Passed through on every call, so every range run by one task instance receives this same
   * IWorkArrays object.
   */
  public final IWorkArrays workArrays;
  public final int mode;

  public MeanConvolveTask(IWorkArrays workArrays, GrayI input, int offsetX, GrayI output, int offsetY, int offsetX2, int width, int height, int stride, int mode) {
    this.mode = mode;
    this.workArrays = workArrays;
    this.input = input;
    this.offsetX = offsetX;
    this.output = output;
    this.offsetY = offsetY;
    this.offsetX2 = offsetX2;
    this.width = width;
    this.height = height;
    this.stride = stride;
  }

  @Override
  public final void accept(int sequenceStart, int sequenceEnd) {
    // These locals only copy final fields. Reading the fields directly in the switch would behave
    // the same.
    int mode = this.mode;
    GrayI output = this.output;
    GrayI input = this.input;
    // Mode 0 expects U16 input with I16 output, and mode 1 expects U8 with I8. Any other value,
    // such as 2 or 9, expects S16 with I16. A type mismatch surfaces as ClassCastException when
    // the range runs.
    switch (mode) {
      case 0 -> ImplConvolveMean_MT.d(workArrays, (GrayU16) input, offsetX, (GrayI16) output, offsetY, offsetX2, width, height, stride, sequenceStart, sequenceEnd);
      case 1 -> ImplConvolveMean_MT.h(workArrays, (GrayU8) input, offsetX, (GrayI8) output, offsetY, offsetX2, width, height, stride, sequenceStart, sequenceEnd);
      default -> ImplConvolveMean_MT.f(workArrays, (GrayS16) input, offsetX, (GrayI16) output, offsetY, offsetX2, width, height, stride, sequenceStart, sequenceEnd);
    }
  }
}
