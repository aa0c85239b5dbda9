/*
 * Stores the fixed arguments of an ImplConvertYV12_MT call, a byte array and an offset among them.
 * Each row index passed to accept is forwarded with them, unchanged.
 */
package colorconvert;

import boofcv.core.encoding.impl.ImplConvertYV12_MT;
import boofcv.struct.image.ImageInterleaved;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedU8;

import java.util.function.IntConsumer;

public final class Yv12InterleavedTask implements IntConsumer {
   public final int width;
   public final int height;
   public final int depth;
   public final ImageInterleaved interleaved;
   public final byte[] data;
   public final int offset;
   /**
    * A value of 0 calls c with the image cast to InterleavedF32. Any other value, such as 1 or -1,
    * calls d with the image cast to InterleavedU8.
    */
   public final int mode;

   public Yv12InterleavedTask(int width, int height, int depth, ImageInterleaved interleaved, byte[] data, int offset, int mode) {
      this.mode = mode;
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.interleaved = interleaved;
      this.data = data;
      this.offset = offset;
   }

   @Override
   public final void accept(int row) {
      switch(this.mode) {
      case 0:
         // If the image does not match the chosen mode, the cast throws ClassCastException here,
         // per row, and not at construction.
         ImplConvertYV12_MT.c(this.width, this.height, this.depth, (InterleavedF32)this.interleaved, this.data, this.offset, row);
         break;
      default:
         ImplConvertYV12_MT.d(this.width, this.height, this.depth, (InterleavedU8)this.interleaved, this.data, this.offset, row);
      }

   }
}
