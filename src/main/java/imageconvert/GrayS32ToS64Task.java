/*
 * Pairs a GrayS32 with a GrayS64 and forwards each row index passed to accept to an
 * ImplConvertImage_MT callee. The constructor argument order decides which callee.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

public final class GrayS32ToS64Task implements IntConsumer {
   public final GrayS32 intGray;
   public final GrayS64 longGray;
   public final int mode;

   /**
    * The int-first order sets mode 0, so accept calls x2. This is the opposite of the range
    * variant.
    */
   public GrayS32ToS64Task(GrayS32 intGray, GrayS64 longGray) {
      this.mode = 0;
      this.intGray = intGray;
      this.longGray = longGray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         ImplConvertImage_MT.x2(this.intGray, this.longGray, y);
         break;
      default:
         GrayS64 longGray = this.longGray;
         // The local copy reads the same final field as the other branch.
         ImplConvertImage_MT.a1(this.intGray, longGray, y);
      }

   }

   /**
    * The long-first order sets mode 1, so accept calls a1.
    */
   public GrayS32ToS64Task(GrayS64 longGray, GrayS32 intGray) {
      this.mode = 1;
      this.longGray = longGray;
      this.intGray = intGray;
   }
}
