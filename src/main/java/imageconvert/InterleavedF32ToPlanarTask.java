/*
 * Holds an InterleavedF32, a Planar, a GrayF32, a start value and numBands, and forwards each
 * integer given to accept as the last argument of an ImplConvertImage_MT call. The two
 * constructors take the same values; only their order differs. That order sets mode, which picks o
 * or D1.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class InterleavedF32ToPlanarTask implements IntConsumer {
   public final InterleavedF32 interleaved;
   public final int start;
   public final Planar planar;
   public final GrayF32 gray;
   public final int numBands;
   public final int mode;

   /**
    * Listing the interleaved image first sets mode 1, so accept calls o.
    */
   public InterleavedF32ToPlanarTask(InterleavedF32 interleaved, int start, Planar planar, GrayF32 gray, int numBands) {
      this.mode = 1;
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
         Planar planar = this.planar;
         // Both branches pass the arguments in the same order, with the accept argument last. Only
         // the callee changes.
         ImplConvertImage_MT.D1(this.interleaved, this.start, planar, this.gray, this.numBands, bands);
         break;
      default:
         ImplConvertImage_MT.o(this.interleaved, this.start, this.planar, this.gray, this.numBands, bands);
      }

   }

   /**
    * Listing the Planar first sets mode 0, so accept calls D1.
    */
   public InterleavedF32ToPlanarTask(Planar planar, InterleavedF32 interleaved, int start, GrayF32 gray, int numBands) {
      this.mode = 0;
      this.planar = planar;
      this.interleaved = interleaved;
      this.start = start;
      this.gray = gray;
      this.numBands = numBands;
   }
}
