/*
 * Pairs an InterleavedF32 with an InterleavedF64 and an int offset, and forwards each row index to
 * an ImplConvertImage_MT callee. The constructor argument order sets mode, and mode picks between
 * c2 and v2.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;

import java.util.function.IntConsumer;

public final class InterleavedF32ToF64Task implements IntConsumer {
   public final InterleavedF32 interleavedFloat;
   public final InterleavedF64 interleavedDouble;
   public final int offset;
   public final int mode;

   /**
    * The float-first order sets mode 1, so the default branch calls c2. Note that this is the
    * reverse of the range variant.
    */
   public InterleavedF32ToF64Task(InterleavedF32 interleavedFloat, InterleavedF64 interleavedDouble, int offset) {
      this.mode = 1;
      this.interleavedFloat = interleavedFloat;
      this.interleavedDouble = interleavedDouble;
      this.offset = offset;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         InterleavedF64 interleavedDouble = this.interleavedDouble;
         // The offset is passed third and the row index last in both branches, whichever mode is
         // active.
         ImplConvertImage_MT.v2(this.interleavedFloat, interleavedDouble, this.offset, y);
         break;
      default:
         ImplConvertImage_MT.c2(this.interleavedFloat, this.interleavedDouble, this.offset, y);
      }

   }

   /**
    * The double-first order sets mode 0, so accept calls v2.
    */
   public InterleavedF32ToF64Task(InterleavedF64 interleavedDouble, InterleavedF32 interleavedFloat, int offset) {
      this.mode = 0;
      this.interleavedDouble = interleavedDouble;
      this.interleavedFloat = interleavedFloat;
      this.offset = offset;
   }
}
