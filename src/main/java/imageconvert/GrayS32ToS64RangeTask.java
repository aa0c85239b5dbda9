/*
 * Binds a GrayS32 and a GrayS64 so that a block of rows from y0 to y1 can go to one
 * ImplConvertImage_MT callee through IntRangeConsumer. The constructor chosen fixes the mode.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;

public final class GrayS32ToS64RangeTask implements IntRangeConsumer {
   public final GrayS64 longGray;
   public final GrayS32 intGray;
   public final int mode;

   /**
    * The int-first order sets mode 1, so accept calls a2.
    */
   public GrayS32ToS64RangeTask(GrayS32 intGray, GrayS64 longGray) {
      this.mode = 1;
      this.intGray = intGray;
      this.longGray = longGray;
   }

   @Override
   public final void accept(int y0, int y1) {
      int mode = this.mode;
      GrayS32 intGray = this.intGray;
      GrayS64 longGray = this.longGray;
      switch(mode) {
      case 0:
         // Both calls pass the int image first, whichever constructor set the mode.
         ImplConvertImage_MT.V0(intGray, longGray, y0, y1);
         break;
      default:
         ImplConvertImage_MT.a2(intGray, longGray, y0, y1);
      }

   }

   /**
    * The long-first order sets mode 0, so accept calls V0.
    */
   public GrayS32ToS64RangeTask(GrayS64 longGray, GrayS32 intGray) {
      this.mode = 0;
      this.longGray = longGray;
      this.intGray = intGray;
   }
}
