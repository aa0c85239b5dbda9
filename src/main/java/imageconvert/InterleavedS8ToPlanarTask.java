/*
 * Holds an InterleavedS8, a Planar, a GrayS8, a start value and numBands, and forwards each
 * integer given to accept as the last argument of an ImplConvertImage_MT call. The constructor
 * argument order sets mode, which picks S1 or f1.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class InterleavedS8ToPlanarTask implements IntConsumer {
   public final InterleavedS8 interleaved;
   public final int start;
   public final Planar planar;
   public final GrayS8 gray;
   public final int numBands;
   public final int mode;

   /**
    * Listing the interleaved image first sets mode 1, so accept calls S1.
    */
   public InterleavedS8ToPlanarTask(InterleavedS8 interleaved, int start, Planar planar, GrayS8 gray, int numBands) {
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
         // The unqualified names read the same final fields, so both branches pass identical
         // arguments with the accept value last.
         ImplConvertImage_MT.f1(interleaved, start, planar, gray, numBands, bands);
         break;
      default:
         ImplConvertImage_MT.S1(interleaved, start, this.planar, gray, numBands, bands);
      }

   }

   /**
    * Listing the Planar first sets mode 0, so accept calls f1.
    */
   public InterleavedS8ToPlanarTask(Planar planar, InterleavedS8 interleaved, int start, GrayS8 gray, int numBands) {
      this.mode = 0;
      this.planar = planar;
      this.interleaved = interleaved;
      this.start = start;
      this.gray = gray;
      this.numBands = numBands;
   }
}
