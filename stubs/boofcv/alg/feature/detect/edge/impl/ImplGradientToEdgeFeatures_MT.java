/*
 * Stand-in for BoofCV 0.36 ImplGradientToEdgeFeatures_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.feature.detect.edge.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplGradientToEdgeFeatures_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void intensityE(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.intensityE(a0, a1, a2);
	}

	public static void intensityAbs(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.intensityAbs(a0, a1, a2);
	}

	public static void direction(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.direction(a0, a1, a2);
	}

	public static void direction2(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.direction2(a0, a1, a2);
	}

	public static void intensityE(GrayS16 a0, GrayS16 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.intensityE(a0, a1, a2);
	}

	public static void intensityAbs(GrayS16 a0, GrayS16 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.intensityAbs(a0, a1, a2);
	}

	public static void direction(GrayS16 a0, GrayS16 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.direction(a0, a1, a2);
	}

	public static void direction2(GrayS16 a0, GrayS16 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.direction2(a0, a1, a2);
	}

	public static void intensityE(GrayS32 a0, GrayS32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.intensityE(a0, a1, a2);
	}

	public static void intensityAbs(GrayS32 a0, GrayS32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.intensityAbs(a0, a1, a2);
	}

	public static void direction(GrayS32 a0, GrayS32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.direction(a0, a1, a2);
	}

	public static void direction2(GrayS32 a0, GrayS32 a1, GrayF32 a2) {
		ImplGradientToEdgeFeatures.direction2(a0, a1, a2);
	}

	// intensityE row kernel (assigned)
	public static void a(GrayS32 derivX, GrayS32 derivY, GrayF32 intensity, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexI = intensity.startIndex + y*intensity.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexI++ ) {
			int dx = derivX.data[indexX];
			int dy = derivY.data[indexY];

			intensity.data[indexI] = (float)Math.sqrt(dx*dx + dy*dy);
		}
	}

	// intensityE row kernel (assigned)
	public static void b(GrayS16 derivX, GrayS16 derivY, GrayF32 intensity, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexI = intensity.startIndex + y*intensity.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexI++ ) {
			int dx = derivX.data[indexX];
			int dy = derivY.data[indexY];

			intensity.data[indexI] = (float)Math.sqrt(dx*dx + dy*dy);
		}
	}

	// intensityE row kernel (assigned)
	public static void c(GrayF32 derivX, GrayF32 derivY, GrayF32 intensity, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexI = intensity.startIndex + y*intensity.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexI++ ) {
			float dx = derivX.data[indexX];
			float dy = derivY.data[indexY];

			intensity.data[indexI] = (float)Math.sqrt(dx*dx + dy*dy);
		}
	}

	// intensityAbs row kernel (assigned)
	public static void d(GrayS16 derivX, GrayS16 derivY, GrayF32 intensity, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexI = intensity.startIndex + y*intensity.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexI++ ) {

			intensity.data[indexI] = Math.abs(derivX.data[indexX]) +  Math.abs(derivY.data[indexY]);
		}
	}

	// intensityAbs row kernel (assigned)
	public static void e(GrayS32 derivX, GrayS32 derivY, GrayF32 intensity, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexI = intensity.startIndex + y*intensity.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexI++ ) {

			intensity.data[indexI] = Math.abs(derivX.data[indexX]) +  Math.abs(derivY.data[indexY]);
		}
	}

	// direction row kernel (assigned)
	public static void f(GrayS16 derivX, GrayS16 derivY, GrayF32 angle, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexA = angle.startIndex + y*angle.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexA++ ) {
			int dx = derivX.data[indexX];
			int dy = derivY.data[indexY];

			// compute the angle while avoiding divided by zero errors
			angle.data[indexA] = dx == 0 ? (float)(Math.PI/2.0) : (float)Math.atan((double)dy/(double)dx);
		}
	}

	// intensityAbs row kernel (assigned)
	public static void g(GrayF32 derivX, GrayF32 derivY, GrayF32 intensity, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexI = intensity.startIndex + y*intensity.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexI++ ) {

			intensity.data[indexI] = Math.abs(derivX.data[indexX]) +  Math.abs(derivY.data[indexY]);
		}
	}

	// direction row kernel (assigned)
	public static void h(GrayS32 derivX, GrayS32 derivY, GrayF32 angle, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexA = angle.startIndex + y*angle.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexA++ ) {
			int dx = derivX.data[indexX];
			int dy = derivY.data[indexY];

			// compute the angle while avoiding divided by zero errors
			angle.data[indexA] = dx == 0 ? (float)(Math.PI/2.0) : (float)Math.atan((double)dy/(double)dx);
		}
	}

	// direction row kernel (assigned)
	public static void i(GrayF32 derivX, GrayF32 derivY, GrayF32 angle, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexA = angle.startIndex + y*angle.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexA++ ) {
			float dx = derivX.data[indexX];
			float dy = derivY.data[indexY];

			// compute the angle while avoiding divided by zero errors
			angle.data[indexA] = Math.abs(dx) < 1e-10f ? (float)(Math.PI/2.0) : (float)Math.atan(dy/dx);
		}
	}

	// direction2 row kernel (assigned)
	public static void j(GrayS32 derivX, GrayS32 derivY, GrayF32 angle, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexA = angle.startIndex + y*angle.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexA++ ) {
			int dx = derivX.data[indexX];
			int dy = derivY.data[indexY];

			// compute the angle while avoiding divided by zero errors
			angle.data[indexA] = (float)Math.atan2(dy,dx);
		}
	}

	// direction2 row kernel (assigned)
	public static void k(GrayS16 derivX, GrayS16 derivY, GrayF32 angle, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexA = angle.startIndex + y*angle.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexA++ ) {
			int dx = derivX.data[indexX];
			int dy = derivY.data[indexY];

			// compute the angle while avoiding divided by zero errors
			angle.data[indexA] = (float)Math.atan2(dy,dx);
		}
	}

	// direction2 row kernel (assigned)
	public static void l(GrayF32 derivX, GrayF32 derivY, GrayF32 angle, int w, int y) {
		int indexX = derivX.startIndex + y*derivX.stride;
		int indexY = derivY.startIndex + y*derivY.stride;
		int indexA = angle.startIndex + y*angle.stride;

		int end = indexX + w;
		for( ; indexX < end; indexX++ , indexY++ , indexA++ ) {
			float dx = derivX.data[indexX];
			float dy = derivY.data[indexY];

			// compute the angle while avoiding divided by zero errors
			angle.data[indexA] = (float)Math.atan2(dy,dx);
		}
	}
}
