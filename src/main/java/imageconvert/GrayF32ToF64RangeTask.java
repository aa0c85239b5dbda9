/*
 * Binds one GrayF32 and one GrayF64 to an ImplConvertImage_MT callee, so that a block of rows from
 * y0 to y1 can be processed through IntRangeConsumer. The constructor used decides the callee.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;

public final class GrayF32ToF64RangeTask implements IntRangeConsumer {
   public final GrayF32 floatGray;
   public final GrayF64 doubleGray;
   public final int mode;

   /**
    * With the float image listed first, mode is 0, so accept calls T.
    */
   public GrayF32ToF64RangeTask(GrayF32 floatGray, GrayF64 doubleGray) {
      this.mode = 0;
      this.floatGray = floatGray;
      this.doubleGray = doubleGray;
   }

   @Override
   public final void accept(int y0, int y1) {
      int mode = this.mode;
      GrayF64 doubleGray = this.doubleGray;
      GrayF32 floatGray = this.floatGray;
      switch(mode) {
      case 0:
         // Both branches pass the float image first, whichever constructor was used.
         ImplConvertImage_MT.T(floatGray, doubleGray, y0, y1);
         break;
      default:
         ImplConvertImage_MT.B1(floatGray, doubleGray, y0, y1);
      }

   }

   /**
    * With the double image listed first, mode is 1, so accept calls B1.
    */
   public GrayF32ToF64RangeTask(GrayF64 doubleGray, GrayF32 floatGray) {
      this.mode = 1;
      this.doubleGray = doubleGray;
      this.floatGray = floatGray;
   }
}
