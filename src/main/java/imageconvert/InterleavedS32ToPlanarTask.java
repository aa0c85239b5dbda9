/*
 * Holds an InterleavedS32, a Planar, a GrayS32, a start value and numBands, and forwards each
 * integer given to accept as the last argument of an ImplConvertImage_MT call. The order of the
 * constructor arguments sets mode, which picks b0 or l1.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class InterleavedS32ToPlanarTask implements IntConsumer {
   public final InterleavedS32 interleaved;
   public final int start;
   public final Planar planar;
   public final GrayS32 gray;
   public final int numBands;
   public final int mode;

   /**
    * Listing the interleaved image first sets mode 1, so accept calls b0.
    */
   public InterleavedS32ToPlanarTask(InterleavedS32 interleaved, int start, Planar planar, GrayS32 gray, int numBands) {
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
         // Both branches share one argument order, with the accept value last, so switching mode
         // changes only the callee.
         ImplConvertImage_MT.l1(this.interleaved, this.start, planar, this.gray, this.numBands, bands);
         break;
      default:
         ImplConvertImage_MT.b0(this.interleaved, this.start, this.planar, this.gray, this.numBands, bands);
      }

   }

   /**
    * Listing the Planar first sets mode 0, so accept calls l1.
    */
   public InterleavedS32ToPlanarTask(Planar planar, InterleavedS32 interleaved, int start, GrayS32 gray, int numBands) {
      this.mode = 0;
      this.planar = planar;
      this.interleaved = interleaved;
      this.start = start;
      this.gray = gray;
      this.numBands = numBands;
   }
}
