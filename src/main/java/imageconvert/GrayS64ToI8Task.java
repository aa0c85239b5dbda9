/*
 * Holds a GrayS64 and one integer gray image, stored as GrayI, and forwards each row index to an
 * ImplConvertImage_MT callee. Each constructor fixes mode to match the image type it accepts.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class GrayS64ToI8Task implements IntConsumer {
   public final GrayS64 longGray;
   public final GrayI gray;
   public final int mode;

   /**
    * A GrayI8 argument sets mode 1. The GrayI8 cast in the default branch therefore always
    * matches.
    */
   public GrayS64ToI8Task(GrayS64 longGray, GrayI8 gray) {
      this.mode = 1;
      this.longGray = longGray;
      this.gray = gray;
   }

   @Override
   public final void accept(int y) {
      switch(this.mode) {
      case 0:
         // Mode 0 is set only by the GrayU16 constructor, so this cast cannot fail.
         ImplConvertImage_MT.A1((GrayU16)this.gray, this.longGray, y);
         break;
      default:
         ImplConvertImage_MT.Y1(this.longGray, (GrayI8)this.gray, y);
      }

   }

   public GrayS64ToI8Task(GrayU16 gray, GrayS64 longGray) {
      this.mode = 0;
      this.gray = gray;
      this.longGray = longGray;
   }
}
