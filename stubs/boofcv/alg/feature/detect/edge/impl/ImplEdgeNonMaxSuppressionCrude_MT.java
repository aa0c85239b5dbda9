/*
 * Stand-in for BoofCV 0.36 ImplEdgeNonMaxSuppressionCrude_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.feature.detect.edge.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.core.image.border.FactoryImageBorderAlgs;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplEdgeNonMaxSuppressionCrude_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void inner4(GrayF32 a0, GrayF32 a1, GrayF32 a2, GrayF32 a3) {
		ImplEdgeNonMaxSuppressionCrude.inner4(a0, a1, a2, a3);
	}

	public static void inner4(GrayF32 a0, GrayS16 a1, GrayS16 a2, GrayF32 a3) {
		ImplEdgeNonMaxSuppressionCrude.inner4(a0, a1, a2, a3);
	}

	public static void inner4(GrayF32 a0, GrayS32 a1, GrayS32 a2, GrayF32 a3) {
		ImplEdgeNonMaxSuppressionCrude.inner4(a0, a1, a2, a3);
	}

	public static void border4(GrayF32 a0, GrayF32 a1, GrayF32 a2, GrayF32 a3) {
		ImplEdgeNonMaxSuppressionCrude.border4(a0, a1, a2, a3);
	}

	public static void border4(GrayF32 a0, GrayI a1, GrayI a2, GrayF32 a3) {
		ImplEdgeNonMaxSuppressionCrude.border4(a0, a1, a2, a3);
	}

	// border4 row kernel (assigned)
	public static void a(GrayI derivX, GrayI derivY, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dx,dy;

		if( derivX.get(x,0) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(x,0) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(x-dx,-dy);
		float middle = intensity.get(x,0);
		float right = intensity.get(x+dx,dy);

		if( left > middle || right > middle ) {
			output.set(x,0,0);
		} else {
			output.set(x,0,middle);
		}
	}

	// inner4 row kernel (exact)
	public static void b(GrayF32 intensity, GrayS32 derivX, GrayS32 derivY, GrayF32 output, int w, int y) {
		int indexI = intensity.startIndex + y*intensity.stride+1;
		int indexX = derivX.startIndex + y*derivX.stride+1;
		int indexY = derivY.startIndex + y*derivY.stride+1;
		int indexO = output.startIndex + y*output.stride+1;

		int end = indexI + w - 2;
		for( ; indexI < end; indexI++ , indexX++, indexY++, indexO++ ) {
			int dx,dy;

			if( derivX.data[indexX] > 0 ) dx = 1; else dx = -1;
			if( derivY.data[indexY] > 0 ) dy = 1; else dy = -1;

			float middle = intensity.data[indexI];

			// suppress the value if either of its neighboring values are more than or equal to it
			if( intensity.data[indexI-dx-dy*intensity.stride] > middle || intensity.data[indexI+dx+dy*intensity.stride] > middle ) {
				output.data[indexO] = 0;
			} else {
				output.data[indexO] = middle;
			}
		}
	}

	// border4 row kernel (assigned)
	public static void c(GrayI derivX, GrayI derivY, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dx,dy;

		if( derivX.get(0,y) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(0,y) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(-dx,y-dy);
		float middle = intensity.get(0,y);
		float right = intensity.get(dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(0,y,0);
		} else {
			output.set(0,y,middle);
		}
	}

	// border4 row kernel (assigned)
	public static void d(GrayF32 derivX, int h, GrayF32 derivY, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dx,dy;

		if( derivX.get(x,h) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(x,h) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(x-dx,h-dy);
		float middle = intensity.get(x,h);
		float right = intensity.get(x+dx,h+dy);

		if( left > middle || right > middle ) {
			output.set(x,h,0);
		} else {
			output.set(x,h,middle);
		}
	}

	// inner4 row kernel (exact)
	public static void e(GrayF32 intensity, GrayS16 derivX, GrayS16 derivY, GrayF32 output, int w, int y) {
		int indexI = intensity.startIndex + y*intensity.stride+1;
		int indexX = derivX.startIndex + y*derivX.stride+1;
		int indexY = derivY.startIndex + y*derivY.stride+1;
		int indexO = output.startIndex + y*output.stride+1;

		int end = indexI + w - 2;
		for( ; indexI < end; indexI++ , indexX++, indexY++, indexO++ ) {
			int dx,dy;

			if( derivX.data[indexX] > 0 ) dx = 1; else dx = -1;
			if( derivY.data[indexY] > 0 ) dy = 1; else dy = -1;

			float middle = intensity.data[indexI];

			// suppress the value if either of its neighboring values are more than or equal to it
			if( intensity.data[indexI-dx-dy*intensity.stride] > middle || intensity.data[indexI+dx+dy*intensity.stride] > middle ) {
				output.data[indexO] = 0;
			} else {
				output.data[indexO] = middle;
			}
		}
	}

	// border4 row kernel (assigned)
	public static void f(GrayF32 derivX, int ww, GrayF32 derivY, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dx,dy;

		if( derivX.get(ww,y) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(ww,y) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(ww-dx,y-dy);
		float middle = intensity.get(ww,y);
		float right = intensity.get(ww+dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(ww,y,0);
		} else {
			output.set(ww,y,middle);
		}
	}

	// inner4 row kernel (exact)
	public static void g(GrayF32 intensity, GrayF32 derivX, GrayF32 derivY, GrayF32 output, int w, int y) {
		int indexI = intensity.startIndex + y*intensity.stride+1;
		int indexX = derivX.startIndex + y*derivX.stride+1;
		int indexY = derivY.startIndex + y*derivY.stride+1;
		int indexO = output.startIndex + y*output.stride+1;

		int end = indexI + w - 2;
		for( ; indexI < end; indexI++ , indexX++, indexY++, indexO++ ) {
			int dx,dy;

			if( derivX.data[indexX] > 0 ) dx = 1; else dx = -1;
			if( derivY.data[indexY] > 0 ) dy = 1; else dy = -1;

			float middle = intensity.data[indexI];

			// suppress the value if either of its neighboring values are more than or equal to it
			if( intensity.data[indexI-dx-dy*intensity.stride] > middle || intensity.data[indexI+dx+dy*intensity.stride] > middle ) {
				output.data[indexO] = 0;
			} else {
				output.data[indexO] = middle;
			}
		}
	}

	// border4 row kernel (assigned)
	public static void h(GrayF32 derivX, GrayF32 derivY, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dx,dy;

		if( derivX.get(x,0) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(x,0) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(x-dx,-dy);
		float middle = intensity.get(x,0);
		float right = intensity.get(x+dx,dy);

		if( left > middle || right > middle ) {
			output.set(x,0,0);
		} else {
			output.set(x,0,middle);
		}
	}

	// border4 row kernel (assigned)
	public static void i(GrayF32 derivX, GrayF32 derivY, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dx,dy;

		if( derivX.get(0,y) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(0,y) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(-dx,y-dy);
		float middle = intensity.get(0,y);
		float right = intensity.get(dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(0,y,0);
		} else {
			output.set(0,y,middle);
		}
	}

	// border4 row kernel (assigned)
	public static void j(GrayI derivX, int h, GrayI derivY, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dx,dy;

		if( derivX.get(x,h) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(x,h) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(x-dx,h-dy);
		float middle = intensity.get(x,h);
		float right = intensity.get(x+dx,h+dy);

		if( left > middle || right > middle ) {
			output.set(x,h,0);
		} else {
			output.set(x,h,middle);
		}
	}

	// border4 row kernel (assigned)
	public static void k(GrayI derivX, int ww, GrayI derivY, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dx,dy;

		if( derivX.get(ww,y) > 0 ) dx = 1; else dx = -1;
		if( derivY.get(ww,y) > 0 ) dy = 1; else dy = -1;

		float left = intensity.get(ww-dx,y-dy);
		float middle = intensity.get(ww,y);
		float right = intensity.get(ww+dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(ww,y,0);
		} else {
			output.set(ww,y,middle);
		}
	}
}
