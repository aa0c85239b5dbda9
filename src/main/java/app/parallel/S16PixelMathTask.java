/*
 * Binds two GrayS16 images, a GrayS32 image, an int value and a mode. On each IntConsumer.accept
 * call it passes them, with the index, to one of two ImplPixelMath_MT routines.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;

import java.util.function.IntConsumer;

public final class S16PixelMathTask implements IntConsumer {

    public final GrayS16 inputImage;
    public final GrayS16 secondImage;
    public final GrayS32 labelImage;
    public final int value;
    public final int mode;

    /**
     * The parameters input1, input2 and output are stored as inputImage, secondImage and
     * labelImage, in that order.
     */
    public S16PixelMathTask(GrayS16 input1, GrayS16 input2, GrayS32 output, int value, int mode) {
        this.mode = mode;
        this.inputImage = input1;
        this.secondImage = input2;
        this.labelImage = output;
        this.value = value;
    }

    @Override
    public void accept(int index) {
        // Mode 0 runs L; any other mode runs f2. The break stops L's branch from falling through
        // into f2.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.L(this.inputImage, this.secondImage, this.labelImage, this.value, index);
                break;
            default:
                ImplPixelMath_MT.f2(this.inputImage, this.secondImage, this.labelImage, this.value, index);
        }
    }
}
