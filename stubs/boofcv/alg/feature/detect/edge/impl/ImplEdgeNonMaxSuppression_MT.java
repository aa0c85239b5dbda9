/*
 * Stand-in for BoofCV 0.36 ImplEdgeNonMaxSuppression_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.feature.detect.edge.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.core.image.border.FactoryImageBorderAlgs;
import boofcv.struct.border.ImageBorder_F32;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplEdgeNonMaxSuppression_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void inner4(GrayF32 a0, GrayS8 a1, GrayF32 a2) {
		ImplEdgeNonMaxSuppression.inner4(a0, a1, a2);
	}

	public static void border4(GrayF32 a0, GrayS8 a1, GrayF32 a2) {
		ImplEdgeNonMaxSuppression.border4(a0, a1, a2);
	}

	public static void inner8(GrayF32 a0, GrayS8 a1, GrayF32 a2) {
		ImplEdgeNonMaxSuppression.inner8(a0, a1, a2);
	}

	public static void border8(GrayF32 a0, GrayS8 a1, GrayF32 a2) {
		ImplEdgeNonMaxSuppression.border8(a0, a1, a2);
	}

	// naive4 row kernel (assigned)
	public static void a(int w, GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int y) {
		for( int x = 0; x < w; x++ ) {
			int dir = direction.get(x,y);
			int dx,dy;

			if( dir == 0 ) {
				dx = 1; dy = 0;
			} else if( dir == 1 ) {
				dx = 1; dy = 1;
			} else if( dir == 2 ) {
				dx = 0; dy = 1;
			} else {
				dx = 1; dy = -1;
			}

			float left = intensity.get(x-dx,y-dy);
			float middle = intensity.get(x,y);
			float right = intensity.get(x+dx,y+dy);

			// suppress the value if either of its neighboring values are more than or equal to it
			if( left > middle || right > middle ) {
				output.set(x,y,0);
			} else {
				output.set(x,y,middle);
			}
		}
	}

	// naive8 row kernel (assigned)
	public static void b(int w, GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int y) {
		for( int x = 0; x < w; x++ ) {
			int dir = direction.get(x,y);
			int dx,dy;

			if( dir == 0 || dir == 4) {
				dx = 1; dy = 0;
			} else if( dir == 1 || dir == -3) {
				dx = 1; dy = 1;
			} else if( dir == 2 || dir == -2) {
				dx = 0; dy = 1;
			} else {
				dx = 1; dy = -1;
			}

			float left = intensity.get(x-dx,y-dy);
			float middle = intensity.get(x,y);
			float right = intensity.get(x+dx,y+dy);

			// suppress the value if either of its neighboring values are more than or equal to it
			if( left > middle || right > middle ) {
				output.set(x,y,0);
			} else {
				output.set(x,y,middle);
			}
		}
	}

	// border4 row kernel (permuted)
	public static void c(int h, GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dir = direction.get(x,h);
		int dx,dy;

		if( dir == 0 ) {
			dx = 1; dy = 0;
		} else if( dir == 1 ) {
			dx = 1; dy = 1;
		} else if( dir == 2 ) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(x-dx,h-dy);
		float middle = intensity.get(x,h);
		float right = intensity.get(x+dx,h+dy);

		if( left > middle || right > middle ) {
			output.set(x,h,0);
		} else {
			output.set(x,h,middle);
		}
	}

	// border4 row kernel (permuted)
	public static void d(int _w, GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dir = direction.get(_w,y);
		int dx,dy;

		if( dir == 0 ) {
			dx = 1; dy = 0;
		} else if( dir == 1 ) {
			dx = 1; dy = 1;
		} else if( dir == 2 ) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(_w-dx,y-dy);
		float middle = intensity.get(_w,y);
		float right = intensity.get(_w+dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(_w,y,0);
		} else {
			output.set(_w,y,middle);
		}
	}

	// border4 row kernel (assigned)
	public static void e(GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dir = direction.get(x,0);
		int dx,dy;

		if( dir == 0 ) {
			dx = 1; dy = 0;
		} else if( dir == 1 ) {
			dx = 1; dy = 1;
		} else if( dir == 2 ) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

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
	public static void f(GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dir = direction.get(0,y);
		int dx,dy;

		if( dir == 0 ) {
			dx = 1; dy = 0;
		} else if( dir == 1 ) {
			dx = 1; dy = 1;
		} else if( dir == 2 ) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(-dx,y-dy);
		float middle = intensity.get(0,y);
		float right = intensity.get(dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(0,y,0);
		} else {
			output.set(0,y,middle);
		}
	}

	// inner4 row kernel (assigned)
	public static void g(GrayF32 intensity, GrayS8 direction, GrayF32 output, int w, int y) {
		int indexI = intensity.startIndex + y*intensity.stride+1;
		int indexD = direction.startIndex + y*direction.stride+1;
		int indexO = output.startIndex + y*output.stride+1;

		int end = indexI + w - 2;
		for( ; indexI < end; indexI++ , indexD++, indexO++ ) {
			int dir = direction.data[indexD];
			int dx,dy;

			if( dir == 0 ) {
				dx = 1; dy = 0;
			} else if( dir == 1 ) {
				dx = 1; dy = 1;
			} else if( dir == 2 ) {
				dx = 0; dy = 1;
			} else {
				dx = 1; dy = -1;
			}

			float middle = intensity.data[indexI];

			// suppress the value if either of its neighboring values are more than or equal to it
			if( intensity.data[indexI-dx-dy*intensity.stride] > middle || intensity.data[indexI+dx+dy*intensity.stride] > middle ) {
				output.data[indexO] = 0;
			} else {
				output.data[indexO] = middle;
			}
		}
	}

	// border8 row kernel (permuted)
	public static void h(int h, GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dir = direction.get(x,h);
		int dx,dy;

		if( dir == 0 || dir == 4) {
			dx = 1; dy = 0;
		} else if( dir == 1 || dir == -3) {
			dx = 1; dy = 1;
		} else if( dir == 2 || dir == -2) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(x-dx,h-dy);
		float middle = intensity.get(x,h);
		float right = intensity.get(x+dx,h+dy);

		if( left > middle || right > middle ) {
			output.set(x,h,0);
		} else {
			output.set(x,h,middle);
		}
	}

	// border8 row kernel (assigned)
	public static void i(GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int x) {
		int dir = direction.get(x,0);
		int dx,dy;

		if( dir == 0 || dir == 4) {
			dx = 1; dy = 0;
		} else if( dir == 1 || dir == -3) {
			dx = 1; dy = 1;
		} else if( dir == 2 || dir == -2) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(x-dx,-dy);
		float middle = intensity.get(x,0);
		float right = intensity.get(x+dx,dy);

		if( left > middle || right > middle ) {
			output.set(x,0,0);
		} else {
			output.set(x,0,middle);
		}
	}

	// inner8 row kernel (assigned)
	public static void j(GrayF32 intensity, GrayS8 direction, GrayF32 output, int w, int y) {
		int indexI = intensity.startIndex + y*intensity.stride+1;
		int indexD = direction.startIndex + y*direction.stride+1;
		int indexO = output.startIndex + y*output.stride+1;

		int end = indexI + w - 2;
		for( ; indexI < end; indexI++ , indexD++, indexO++ ) {
			int dir = direction.data[indexD];
			int dx,dy;

			if( dir == 0 || dir == 4) {
				dx = 1; dy = 0;
			} else if( dir == 1 || dir == -3) {
				dx = 1; dy = 1;
			} else if( dir == 2 || dir == -2) {
				dx = 0; dy = 1;
			} else {
				dx = 1; dy = -1;
			}

			float middle = intensity.data[indexI];

			// suppress the value if either of its neighboring values are more than or equal to it
			if( intensity.data[indexI-dx-dy*intensity.stride] > middle || intensity.data[indexI+dx+dy*intensity.stride] > middle ) {
				output.data[indexO] = 0;
			} else {
				output.data[indexO] = middle;
			}
		}
	}

	// border8 row kernel (permuted)
	public static void k(int _w, GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dir = direction.get(_w,y);
		int dx,dy;

		if( dir == 0 || dir == 4) {
			dx = 1; dy = 0;
		} else if( dir == 1 || dir == -3) {
			dx = 1; dy = 1;
		} else if( dir == 2 || dir == -2) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(_w-dx,y-dy);
		float middle = intensity.get(_w,y);
		float right = intensity.get(_w+dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(_w,y,0);
		} else {
			output.set(_w,y,middle);
		}
	}

	// border8 row kernel (assigned)
	public static void l(GrayS8 direction, ImageBorder_F32 intensity, GrayF32 output, int y) {
		int dir = direction.get(0,y);
		int dx,dy;

		if( dir == 0 || dir == 4) {
			dx = 1; dy = 0;
		} else if( dir == 1 || dir == -3) {
			dx = 1; dy = 1;
		} else if( dir == 2 || dir == -2) {
			dx = 0; dy = 1;
		} else {
			dx = 1; dy = -1;
		}

		float left = intensity.get(-dx,y-dy);
		float middle = intensity.get(0,y);
		float right = intensity.get(dx,y+dy);

		if( left > middle || right > middle ) {
			output.set(0,y,0);
		} else {
			output.set(0,y,middle);
		}
	}
}
