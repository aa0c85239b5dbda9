/*
 * Pairs an InterleavedS32 with an InterleavedS64 and an int offset, and forwards each row index to
 * an ImplConvertImage_MT callee. The constructor argument order sets mode, which picks p1 or n0.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;

import java.util.function.IntConsumer;

public final class InterleavedS32ToS64Task implements IntConsumer {
   public final InterleavedS32 interleavedInt;
   public final InterleavedS64 interleavedLong;
   public final int offset;
   public final int mode;

   /**
    * The int-first order sets mode 0, so accept calls p1. This is the reverse of the range
    * variant.
    */
   public InterleavedS32ToS64Task(InterleavedS32 interleavedInt, InterleavedS64 interleavedLong, int offset) {
      this.mode = 0;
      this.interleavedInt = interleavedInt;
      this.interleavedLong = interleavedLong;
      this.offset = offset;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         // The offset is passed third and the row index last in both branches.
         ImplConvertImage_MT.p1(this.interleavedInt, this.interleavedLong, this.offset, y);
         break;
      default:
         InterleavedS64 interleavedLong = this.interleavedLong;
         ImplConvertImage_MT.n0(this.interleavedInt, interleavedLong, this.offset, y);
      }

   }

   /**
    * The long-first order sets mode 1, so accept calls n0.
    */
   public InterleavedS32ToS64Task(InterleavedS64 interleavedLong, InterleavedS32 interleavedInt, int offset) {
      this.mode = 1;
      this.interleavedLong = interleavedLong;
      this.interleavedInt = interleavedInt;
      this.offset = offset;
   }
}
