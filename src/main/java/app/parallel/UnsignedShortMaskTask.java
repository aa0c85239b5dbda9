/*
 * Stores GrayU16 input and output images, a GrayS32 image and an int value, and forwards them with
 * each index to one of three ImplPixelMath_MT routines as an IntConsumer.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;

import java.util.function.IntConsumer;

public final class UnsignedShortMaskTask implements IntConsumer {

    public final GrayU16 outputImage;
    public final GrayU16 inputImage;
    public final GrayS32 labelImage;
    public final int value;
    public final int mode;

    /**
     * With no explicit mode this sets 2, which has no case of its own and so reaches y0.
     */
    public UnsignedShortMaskTask(GrayU16 inputImage, GrayS32 labelImage, GrayU16 outputImage, int value) {
        this.mode = 2;
        this.inputImage = inputImage;
        this.outputImage = outputImage;
        this.labelImage = labelImage;
        this.value = value;
    }

    /**
     * Any mode other than 0 and 1 behaves like the four-argument constructor and calls y0.
     */
    public UnsignedShortMaskTask(GrayU16 inputImage, GrayS32 labelImage, GrayU16 outputImage, int value, int mode) {
        this.mode = mode;
        this.inputImage = inputImage;
        this.outputImage = outputImage;
        this.labelImage = labelImage;
        this.value = value;
    }

    @Override
    public void accept(int index) {
        // Every branch passes the images in input, label, output order, whatever the order in
        // which the fields are declared.
        switch (mode) {
            case 0:
                ImplPixelMath_MT.o0(this.inputImage, this.labelImage, this.outputImage, this.value, index);
                break;
            case 1:
                ImplPixelMath_MT.o2(this.inputImage, this.labelImage, this.outputImage, this.value, index);
                break;
            default:
                ImplPixelMath_MT.y0(this.inputImage, this.labelImage, this.outputImage, this.value, index);
        }
    }
}
