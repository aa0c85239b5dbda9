/*
 * Pairs an InterleavedS16 with a GrayS16 and forwards each row index to one of two
 * ConvertInterleavedToSingle_MT callees. The caller supplies the choice of callee directly as
 * mode.
 */
package imageconvert;

import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.InterleavedS16;

import java.util.function.IntConsumer;

public final class InterleavedS16ToSingleTask implements IntConsumer {
   public final InterleavedS16 interleaved;
   public final GrayS16 gray;
   public final int mode;

   /**
    * The mode is stored unchecked. A value of 0 selects m, and any other value selects r.
    */
   public InterleavedS16ToSingleTask(InterleavedS16 interleaved, GrayS16 gray, int mode) {
      this.mode = mode;
      this.interleaved = interleaved;
      this.gray = gray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         ConvertInterleavedToSingle_MT.m(this.interleaved, this.gray, y);
         break;
      default:
         ConvertInterleavedToSingle_MT.r(this.interleaved, this.gray, y);
      }

   }
}
