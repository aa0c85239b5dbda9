/*
 * Pairs a GrayF32 with a GrayF64 and forwards one row index at a time to an ImplConvertImage_MT
 * callee. The constructor used fixes which callee runs.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

public final class GrayF32ToF64Task implements IntConsumer {
   public final GrayF32 floatGray;
   public final GrayF64 doubleGray;
   public final int mode;

   /**
    * Here the float-first order gives mode 1, so the default branch calls S. This is the reverse
    * of the range variant.
    */
   public GrayF32ToF64Task(GrayF32 floatGray, GrayF64 doubleGray) {
      this.mode = 1;
      this.floatGray = floatGray;
      this.doubleGray = doubleGray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         GrayF64 doubleGray = this.doubleGray;
         // The local copy reads the same final field, so both branches get the same images.
         ImplConvertImage_MT.l2(this.floatGray, doubleGray, y);
         break;
      default:
         ImplConvertImage_MT.S(this.floatGray, this.doubleGray, y);
      }

   }

   /**
    * The double-first order gives mode 0, so accept calls l2.
    */
   public GrayF32ToF64Task(GrayF64 doubleGray, GrayF32 floatGray) {
      this.mode = 0;
      this.doubleGray = doubleGray;
      this.floatGray = floatGray;
   }
}
