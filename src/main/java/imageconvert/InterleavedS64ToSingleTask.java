/*
 * Pairs an InterleavedS64 with a GrayS64 and forwards each row index to one of two
 * ConvertInterleavedToSingle_MT callees. The caller chooses the callee through mode.
 */
package imageconvert;

import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.InterleavedS64;

import java.util.function.IntConsumer;

public final class InterleavedS64ToSingleTask implements IntConsumer {
   public final InterleavedS64 interleaved;
   public final GrayS64 gray;
   public final int mode;

   /**
    * The mode is stored unchecked. A value of 0 selects a, and any other value selects x.
    */
   public InterleavedS64ToSingleTask(InterleavedS64 interleaved, GrayS64 gray, int mode) {
      this.mode = mode;
      this.interleaved = interleaved;
      this.gray = gray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         ConvertInterleavedToSingle_MT.a(this.interleaved, this.gray, y);
         break;
      default:
         ConvertInterleavedToSingle_MT.x(this.interleaved, this.gray, y);
      }

   }
}
