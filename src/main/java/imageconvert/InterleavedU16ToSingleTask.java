/*
 * Pairs an InterleavedU16 with a GrayU16 and forwards each row index to one of two
 * ConvertInterleavedToSingle_MT callees. The caller chooses the callee through mode.
 */
package imageconvert;

import boofcv.core.image.impl.ConvertInterleavedToSingle_MT;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.InterleavedU16;

import java.util.function.IntConsumer;

public final class InterleavedU16ToSingleTask implements IntConsumer {
   public final InterleavedU16 interleaved;
   public final GrayU16 gray;
   public final int mode;

   /**
    * The mode is stored unchecked. A value of 0 selects h, and any other value selects w.
    */
   public InterleavedU16ToSingleTask(InterleavedU16 interleaved, GrayU16 gray, int mode) {
      this.mode = mode;
      this.interleaved = interleaved;
      this.gray = gray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         ConvertInterleavedToSingle_MT.h(this.interleaved, this.gray, y);
         break;
      default:
         ConvertInterleavedToSingle_MT.w(this.interleaved, this.gray, y);
      }

   }
}
