/*
 * Pairs an InterleavedS8 with a GrayS8 and forwards each row index to one of two
 * ConvertInterleavedToSingle_MT callees. The caller chooses the callee through mode.
 */
package imageconvert;

import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.InterleavedS8;

import java.util.function.IntConsumer;

public final class InterleavedS8ToSingleTask implements IntConsumer {
   public final InterleavedS8 interleaved;
   public final GrayS8 gray;
   public final int mode;

   /**
    * The mode is stored unchecked. A value of 0 selects l, and any other value selects t.
    */
   public InterleavedS8ToSingleTask(InterleavedS8 interleaved, GrayS8 gray, int mode) {
      this.mode = mode;
      this.interleaved = interleaved;
      this.gray = gray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         ConvertInterleavedToSingle_MT.l(this.interleaved, this.gray, y);
         break;
      default:
         ConvertInterleavedToSingle_MT.t(this.interleaved, this.gray, y);
      }

   }
}
