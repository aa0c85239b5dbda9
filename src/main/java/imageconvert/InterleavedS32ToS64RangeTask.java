/*
 * Binds an InterleavedS32 and an InterleavedS64 so that a block of rows from y0 to y1 goes through
 * IntRangeConsumer to one of two ImplConvertImage_MT callees. The constructor argument order alone
 * sets mode.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;

public final class InterleavedS32ToS64RangeTask implements IntRangeConsumer {
   public final InterleavedS32 interleavedInt;
   public final InterleavedS64 interleavedLong;
   public final int mode;

   /**
    * The int-first order sets mode 1, so accept calls O0.
    */
   public InterleavedS32ToS64RangeTask(InterleavedS32 interleavedInt, InterleavedS64 interleavedLong) {
      this.mode = 1;
      this.interleavedInt = interleavedInt;
      this.interleavedLong = interleavedLong;
   }

   @Override
   public final void accept(int y0, int y1) {
      int mode = this.mode;
      InterleavedS32 interleavedInt = this.interleavedInt;
      InterleavedS64 interleavedLong = this.interleavedLong;
      switch(mode) {
      case 0:
         // Both calls take the int image first and the same y0 and y1, whichever mode is active.
         ImplConvertImage_MT.X(interleavedInt, interleavedLong, y0, y1);
         break;
      default:
         ImplConvertImage_MT.O0(interleavedInt, interleavedLong, y0, y1);
      }

   }

   /**
    * The long-first order sets mode 0, so accept calls X.
    */
   public InterleavedS32ToS64RangeTask(InterleavedS64 interleavedLong, InterleavedS32 interleavedInt) {
      this.mode = 0;
      this.interleavedLong = interleavedLong;
      this.interleavedInt = interleavedInt;
   }
}
