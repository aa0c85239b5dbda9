/*
 * Pairs a GrayF32 with a GrayS32 and forwards each row index passed to accept to one of two
 * ImplConvertImage_MT callees. The constructor used chooses the callee.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class GrayF32ToS32Task implements IntConsumer {
   public final GrayF32 floatGray;
   public final GrayS32 intGray;
   public final int mode;

   /**
    * The float-first order sets mode 0, so accept calls k2.
    */
   public GrayF32ToS32Task(GrayF32 floatGray, GrayS32 intGray) {
      this.mode = 0;
      this.floatGray = floatGray;
      this.intGray = intGray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         // Each branch passes the float image first, so the argument order never depends on mode.
         ImplConvertImage_MT.k2(this.floatGray, this.intGray, y);
         break;
      default:
         GrayS32 intGray = this.intGray;
         ImplConvertImage_MT.x(this.floatGray, intGray, y);
      }

   }

   /**
    * The int-first order sets mode 1, so accept calls x.
    */
   public GrayF32ToS32Task(GrayS32 intGray, GrayF32 floatGray) {
      this.mode = 1;
      this.intGray = intGray;
      this.floatGray = floatGray;
   }
}
