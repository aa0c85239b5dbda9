/*
 * Holds an InterleavedF64, a Planar, a GrayF64, a start value and numBands, and forwards each
 * integer given to accept as the last argument of an ImplConvertImage_MT call. The constructor
 * argument order sets mode, which picks i or c1.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class InterleavedF64ToPlanarTask implements IntConsumer {
   public final InterleavedF64 interleaved;
   public final int start;
   public final Planar planar;
   public final GrayF64 gray;
   public final int numBands;
   public final int mode;

   /**
    * Listing the interleaved image first sets mode 0. This is the reverse of the F32 variant, so
    * accept calls i here.
    */
   public InterleavedF64ToPlanarTask(InterleavedF64 interleaved, int start, Planar planar, GrayF64 gray, int numBands) {
      this.mode = 0;
      this.interleaved = interleaved;
      this.start = start;
      this.planar = planar;
      this.gray = gray;
      this.numBands = numBands;
   }

   @Override
   public final void accept(int bands) {
      switch(this.mode) {
      case 0:
         // Both calls take the same arguments in the same order; the accept value always comes
         // last.
         ImplConvertImage_MT.i(this.interleaved, this.start, this.planar, this.gray, this.numBands, bands);
         break;
      default:
         Planar planar = this.planar;
         ImplConvertImage_MT.c1(this.interleaved, this.start, planar, this.gray, this.numBands, bands);
      }

   }

   /**
    * Listing the Planar first sets mode 1, so accept calls c1.
    */
   public InterleavedF64ToPlanarTask(Planar planar, InterleavedF64 interleaved, int start, GrayF64 gray, int numBands) {
      this.mode = 1;
      this.planar = planar;
      this.interleaved = interleaved;
      this.start = start;
      this.gray = gray;
      this.numBands = numBands;
   }
}
