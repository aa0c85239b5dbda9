/*
 * Binds an InterleavedF32 and an InterleavedF64 so that a block of rows from y0 to y1 can be sent
 * through IntRangeConsumer to one of two ImplConvertImage_MT callees. Both constructors store the
 * same two images. The order of their arguments alone sets mode, and mode alone picks the callee.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;

public final class InterleavedF32ToF64RangeTask implements IntRangeConsumer {
   public final InterleavedF32 interleavedFloat;
   public final InterleavedF64 interleavedDouble;
   public final int mode;

   /**
    * The float-first order sets mode 0, so accept calls u0.
    */
   public InterleavedF32ToF64RangeTask(InterleavedF32 interleavedFloat, InterleavedF64 interleavedDouble) {
      this.mode = 0;
      this.interleavedFloat = interleavedFloat;
      this.interleavedDouble = interleavedDouble;
   }

   @Override
   public final void accept(int y0, int y1) {
      int mode = this.mode;
      InterleavedF64 interleavedDouble = this.interleavedDouble;
      InterleavedF32 interleavedFloat = this.interleavedFloat;
      switch(mode) {
      case 0:
         // Both calls receive the float image first and the same y0 and y1, so only the callee
         // differs between modes.
         ImplConvertImage_MT.u0(interleavedFloat, interleavedDouble, y0, y1);
         break;
      default:
         ImplConvertImage_MT.t0(interleavedFloat, interleavedDouble, y0, y1);
      }

   }

   /**
    * The double-first order sets mode 1, so accept calls t0.
    */
   public InterleavedF32ToF64RangeTask(InterleavedF64 interleavedDouble, InterleavedF32 interleavedFloat) {
      this.mode = 1;
      this.interleavedDouble = interleavedDouble;
      this.interleavedFloat = interleavedFloat;
   }
}
