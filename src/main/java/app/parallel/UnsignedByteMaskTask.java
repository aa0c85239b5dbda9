/*
 * Holds two GrayU8 images, a GrayU16 image and an int value, and runs one of two ImplPixelMath_MT
 * routines per index as an IntConsumer. Which constructor was used fixes the routine.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

import java.util.function.IntConsumer;

public final class UnsignedByteMaskTask implements IntConsumer {

    public final GrayU8 inputImage;
    public final GrayU16 labelImage;
    public final GrayU8 outputImage;
    public final int value;
    public final int mode;

    /**
     * Chosen by overload resolution when the second argument is a GrayU8. That argument becomes
     * outputImage, the GrayU16 becomes labelImage, and mode 0 routes to e0.
     */
    public UnsignedByteMaskTask(GrayU8 inputImage, GrayU8 outputImage, GrayU16 labelImage, int value) {
        mode = 0;
        this.inputImage = inputImage;
        this.labelImage = labelImage;
        this.outputImage = outputImage;
        this.value = value;
    }

    /**
     * Chosen when the GrayU16 comes second. Mode 1 routes to J0.
     */
    public UnsignedByteMaskTask(GrayU8 input, GrayU16 labels, GrayU8 output, int label) {
        this.mode = 1;
        this.inputImage = input;
        this.labelImage = labels;
        this.outputImage = output;
        this.value = label;
    }

    @Override
    public void accept(int index) {
        switch (mode) {
            case 0:
                ImplPixelMath_MT.e0(this.inputImage, this.labelImage, this.outputImage, this.value, index);
                break;
            default:
                ImplPixelMath_MT.J0(this.inputImage, this.labelImage, this.outputImage, this.value, index);
        }
    }
}
