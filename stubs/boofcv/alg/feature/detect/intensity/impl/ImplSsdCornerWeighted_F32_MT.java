/*
 * Stand-in for BoofCV 0.36 ImplSsdCornerWeighted_F32_MT: same behaviour as the published class, with its
 * first per-row pass (products of the gradients) exposed as b(...), which the project's row tasks call
 * (the published library keeps it private).
 */
package boofcv.alg.feature.detect.intensity.impl;

import boofcv.alg.InputSanityCheck;
import boofcv.alg.feature.detect.intensity.GradientCornerIntensity;
import boofcv.alg.filter.convolve.ConvolveImageNormalized;
import boofcv.concurrency.BoofConcurrency;
import boofcv.factory.filter.kernel.FactoryKernelGaussian;
import boofcv.struct.convolve.Kernel1D_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;

public class ImplSsdCornerWeighted_F32_MT extends ImplSsdCornerBase<GrayF32,GrayF32>
{
	CornerIntensity_F32 intensity;

	Kernel1D_F32 kernel;
	GrayF32 temp = new GrayF32(1,1);

	public ImplSsdCornerWeighted_F32_MT(int radius, CornerIntensity_F32 intensity) {
		super(radius,GrayF32.class,GrayF32.class);
		this.intensity = intensity;
		kernel = FactoryKernelGaussian.gaussian(Kernel1D_F32.class, -1, radius);
	}

	@Override
	public void process(GrayF32 derivX, GrayF32 derivY, GrayF32 intensity ) {
		InputSanityCheck.checkSameShape(derivX, derivY);
		intensity.reshape(derivX.width,derivX.height);

		int w = derivX.width;
		int h = derivX.height;

		horizXX.reshape(w,h);
		horizXY.reshape(w,h);
		horizYY.reshape(w,h);
		temp.reshape(w,h);
		intensity.reshape(w,h);

		BoofConcurrency.loopFor(0,h,y-> b(this,derivX,derivY,w,y));

		// apply the the Gaussian weights
		blur(horizXX,temp);
		blur(horizXY,temp);
		blur(horizYY,temp);

		BoofConcurrency.loopFor(0,h,y->{
			int index = horizXX.stride*y;
			for( int x = 0; x < w; x++ , index++ ) {
				float totalXX = horizXX.data[index];
				float totalXY = horizXY.data[index];
				float totalYY = horizYY.data[index];

				intensity.data[index] = this.intensity.compute(totalXX,totalXY,totalYY);
			}
		});
	}

	/** Row y of the gradient products dx*dx, dx*dy and dy*dy, written into the owner's horizXX/XY/YY. */
	public static void b(ImplSsdCornerWeighted_F32_MT owner, GrayF32 derivX, GrayF32 derivY, int w, int y) {
		int indexX = derivX.startIndex + derivX.stride*y;
		int indexY = derivY.startIndex + derivY.stride*y;

		int index = owner.horizXX.stride*y;
		for( int x = 0; x < w; x++ , index++ ) {
			float dx = derivX.data[indexX++];
			float dy = derivY.data[indexY++];

			owner.horizXX.data[index] = dx*dx;
			owner.horizXY.data[index] = dx*dy;
			owner.horizYY.data[index] = dy*dy;
		}
	}

	private void blur(GrayF32 image , GrayF32 temp ) {
		ConvolveImageNormalized.horizontal(kernel, image, temp);
		ConvolveImageNormalized.vertical(kernel,temp,image);
	}

	@Override
	public int getIgnoreBorder() {
		return 0;
	}
}
