/*
 * Pairs an InterleavedS32 with a GrayS32 and forwards each row index to one of two
 * ConvertInterleavedToSingle_MT callees. The caller chooses the callee through mode.
 */
package imageconvert;

import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.InterleavedS32;

import java.util.function.IntConsumer;

public final class InterleavedS32ToSingleTask implements IntConsumer {
   public final InterleavedS32 interleaved;
   public final GrayS32 gray;
   public final int mode;

   /**
    * The mode is stored unchecked. A value of 0 selects o, and any other value selects n.
    */
   public InterleavedS32ToSingleTask(InterleavedS32 interleaved, GrayS32 gray, int mode) {
      this.mode = mode;
      this.interleaved = interleaved;
      this.gray = gray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         ConvertInterleavedToSingle_MT.o(this.interleaved, this.gray, y);
         break;
      default:
         ConvertInterleavedToSingle_MT.n(this.interleaved, this.gray, y);
      }

   }
}
