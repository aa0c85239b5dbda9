/*
 * Stores the fixed arguments of an ImplConvertYV12_MT call: a Planar image, a byte array with an
 * offset, and three band images. Each row index passed to accept is forwarded to one of two
 * callees. The constructor records mode as passed, so the caller must pair it with band images of
 * the matching type.
 */
package colorconvert;

import boofcv.core.encoding.impl.ImplConvertYV12_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageGray;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

public final class Yv12PlanarTask implements IntConsumer {
   public final int width;
   public final int height;
   public final int depth;
   public final Planar planar;
   public final byte[] data;
   public final int offset;
   public final ImageGray gray1;
   public final ImageGray gray2;
   public final ImageGray gray3;
   /**
    * A value of 0 means the bands are cast to GrayU8 and passed to a. Any other value casts them
    * to GrayF32 and passes them to b.
    */
   public final int mode;

   public Yv12PlanarTask(int width, int height, int depth, Planar planar, byte[] data, int offset, ImageGray gray1, ImageGray gray2, ImageGray gray3, int mode) {
      this.mode = mode;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.planar = planar;
      this.data = data;
      this.offset = offset;
      this.gray1 = gray1;
      this.gray2 = gray2;
      this.gray3 = gray3;
   }

   @Override
   public final void accept(int row) {
      switch(this.mode) {
      case 0:
         // The same offset and data go to both branches; only the band type and the callee differ.
         ImplConvertYV12_MT.a(this.width, this.height, this.depth, this.planar, this.data, this.offset, (GrayU8)this.gray1, (GrayU8)this.gray2, (GrayU8)this.gray3, row);
         break;
      default:
         ImplConvertYV12_MT.b(this.width, this.height, this.depth, this.planar, this.data, this.offset, (GrayF32)this.gray1, (GrayF32)this.gray2, (GrayF32)this.gray3, row);
      }

   }
}
