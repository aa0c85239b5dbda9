/*
 * Stores the fixed arguments of an ImplConvertNV21_MT call so that a caller can run it one row at
 * a time through the IntConsumer interface. Only the row index changes between calls, and every
 * field is final, so one instance can serve every row.
 */
package colorconvert;

import boofcv.core.encoding.impl.ImplConvertNV21_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class Nv21PlanarTask implements IntConsumer {
   public final int width;
   public final int height;
   public final int depth;
   public final Planar planar;
   public final byte[] data;
   public final ImageGray gray1;
   public final ImageGray gray2;
   public final ImageGray gray3;
   /**
    * Selects the callee. A value of 0 calls a with GrayU8 bands, and any other value calls c with
    * GrayF32 bands. The value is used as given and is never checked.
    */
   public final int mode;

   public Nv21PlanarTask(int width, int height, int depth, Planar planar, byte[] data, ImageGray gray1, ImageGray gray2, ImageGray gray3, int mode) {
      this.mode = mode;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.planar = planar;
      this.data = data;
      this.gray1 = gray1;
      this.gray2 = gray2;
      this.gray3 = gray3;
   }

   @Override
   public final void accept(int row) {
      switch(this.mode) {
      case 0:
         // The casts happen only here. Band images of the wrong type therefore throw
         // ClassCastException on the first row, not in the constructor.
         ImplConvertNV21_MT.a(this.width, this.height, this.depth, this.planar, this.data, (GrayU8)this.gray1, (GrayU8)this.gray2, (GrayU8)this.gray3, row);
         break;
      default:
         ImplConvertNV21_MT.c(this.width, this.height, this.depth, this.planar, this.data, (GrayF32)this.gray1, (GrayF32)this.gray2, (GrayF32)this.gray3, row);
      }

   }
}
