/*
 * Image view for a media preview with pinch and double-tap zoom, clamped panning, and a vertical
 * drag at base zoom that fades the parent background and either springs back or reports a hide.
 * Every transform edits one shared Matrix under MATRIX scale type: alignCenter fits and centers
 * the bitmap and records the base geometry, scaleImage multiplies the zoom and clamps the
 * translation, and the touch listener feeds both gesture detectors before doing its own drag and
 * release handling. Outcomes go both to an optional Listener and as local broadcasts with action
 * "mediapreview" and an "opr" extra. setImageBitmap supplies the bitmap size that alignCenter fits
 * against.
 */
package com.zoho.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;

public class ZoomableImageView extends AppCompatImageView {
	/**
	 * Current image transform; gestures edit it in place and it is pushed to the view with
	 * setImageMatrix.
	 */
	public Matrix matrix = new Matrix();
	/**
	 * Static, so it holds the centered transform from the latest alignCenter call on any instance.
	 */
	public static Matrix normalMatrix;
	/**
	 * Holds NONE, DRAG or ZOOM; ACTION_MOVE pans only in DRAG.
	 */
	int mode = 0;
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	static final int CLICK = 3;
	/**
	 * Set once the first measure has centered the image; resetIsCenter clears it.
	 */
	boolean iscenter = false;
	private final GestureDetector detector;
	PointF last = new PointF();
	PointF start = new PointF();
	/**
	 * Bounds for saveScale relative to the fitted size; setMaxZoom changes the upper one.
	 */
	float minScale = 1f;
	float maxScale = 2f;
	int animFrame = 0;
	/**
	 * Fit factor from bitmap pixels to view pixels, used to report the displayed size on hide.
	 */
	float scale = 0f;
	/**
	 * Scratch buffer for the nine matrix entries, read for the current translation.
	 */
	float[] matrixValues;

	/**
	 * Half the empty margin on each axis after fitting, i.e. the centering offsets.
	 */
	float redundantXSpace,redundantYSpace;
	/**
	 * Zoom relative to the fitted image, 1 meaning fitted; scaleImage keeps it within
	 * minScale..maxScale.
	 */
	float saveScale = 1f;
	/**
	 * right and bottom are how far the translation may go negative at the current zoom;
	 * origWidth/origHeight are the fitted image size in view pixels; bmWidth/bmHeight are bitmap
	 * pixels.
	 */
	float right, bottom, origWidth, origHeight, bmWidth, bmHeight;
	private ScaleGestureDetector mScaleDetector;
	private final Handler handler = new Handler();

	float height, width;

	/**
	 * Time of the last ACTION_DOWN, used to compute release speed.
	 */
	private long mtime;
	
	
	
	private boolean isallowdragimage = true;
	/**
	 * True while the image fits the view and drags move it vertically only; while false, zoomImage
	 * sends paging updates on every move.
	 */
	private boolean translateonly = true;
	/**
	 * left and top keep the centering offsets; imgy records the view's top at touch down.
	 */
	float left,top,imgy;
	private Listener listener;
	

	/**
	 * Static accessors through which the anonymous touch listener and inner classes read or write
	 * the fields.
	 */
	public static android.os.Handler getHandler(ZoomableImageView zoomImageView) {
		return zoomImageView.handler;
	}
	
	public static GestureDetector getDetector(ZoomableImageView zoomImageView) {
		return zoomImageView.detector;
	}
	
	public static ScaleGestureDetector getScaleDetector(ZoomableImageView zoomImageView) {
		return zoomImageView.mScaleDetector;
	}

	public static boolean isAllowDragImage(ZoomableImageView zoomImageView) {
		return zoomImageView.isallowdragimage;
	}
	
	public static boolean isTranslateOnly(ZoomableImageView zoomImageView) {
		return zoomImageView.translateonly;
	}
	
	public static long getMtime(ZoomableImageView zoomImageView) {
		return zoomImageView.mtime;
	}
	
	public static Listener getListener(ZoomableImageView zoomImageView) {
		return zoomImageView.listener;
	}
	
	public static void setMtime(ZoomableImageView zoomImageView, long mtime) {
		zoomImageView.mtime = mtime;
	}
	
	public static void disableTranslateOnly(ZoomableImageView zoomImageView) {
		zoomImageView.translateonly = false;
	}
	
	/**
	 * zoomImage does the per-move drag step, not a zoom.
	 */
	public static void dragImage(ZoomableImageView zoomImageView, float matrixX, float matrixY, PointF point) {
		zoomImageView.zoomImage(matrixX, matrixY, point);
	}
	
	/**
	 * Turns off the fade-and-dismiss branch in zoomImage and the release handling in the touch
	 * listener.
	 */
	public void disableDragging(){
		isallowdragimage=false;
	}
	
	/**
	 * Both constructors set up the scale detector and touch listener first, then a tap detector
	 * whose ImageListener also receives double taps.
	 */
	public ZoomableImageView(Context context) {
		super(context);
		sharedConstructing(context);
		ImageListener listener = new ImageListener(context);
		detector = new GestureDetector(context, listener);
		detector.setOnDoubleTapListener(listener);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedConstructing(context);
		ImageListener listener = new ImageListener(context);
		detector = new GestureDetector(context, listener);
		detector.setOnDoubleTapListener(listener);
	}

	/**
	 * Records the measured size and centers only on the first pass, so later layouts keep the
	 * user's zoom.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);


		if (!iscenter) {
			alignCenter();
			iscenter = true;
		}
	}


	/**
	 * Applies one drag step from last to pointf, clamping the translation so a zoomed image leaves
	 * no gap at an edge it overflows.
	 */
	private void zoomImage(float matrixX, float matrixY, PointF pointf) {
		float deltaX = pointf.x - last.x;
		float deltaY = pointf.y - last.y;
		float scaleWidth = Math.round(origWidth * saveScale);
		float scaleHeight = Math.round(origHeight * saveScale);
		// With translateonly false, reports paging enabled at base zoom and disabled when zoomed,
		// through both the Listener and a broadcast.
		if (saveScale == 1) {
			if (!translateonly) {
				if (listener!=null)
					listener.onPagingEnabled();

				Intent intent = new Intent("mediapreview");
				Bundle extras = new Bundle();
				extras.putString("opr", "onPagingEnable");
				intent.putExtras(extras);
				LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
			}
		} else if (saveScale != 1) {
			if (!translateonly) {
				if (listener!=null)
					listener.onPagingDisabled();

				Intent intent = new Intent("mediapreview");
				Bundle extras = new Bundle();
				extras.putString("opr", "onPagingDisable");
				intent.putExtras(extras);
				LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);
			}
		}
		// Image fits both axes and dragging is allowed: horizontal movement is dropped and the
		// parent background fades with vertical distance from start.
		if (scaleWidth <= width && scaleHeight <= height && isallowdragimage) {
			translateonly = true;
			deltaX = 0;
			int OPAQUE = 255, TRANSPARENT = 0;
			float alphaScale = (OPAQUE - TRANSPARENT);
			// background fades with the vertical distance dragged from the start point
			float alpha = 1 - ((pointf.y - start.y) / 1000);
			// Makes the fade symmetric: dragging 300 px down or up both give alpha 0.7, and no
			// movement gives 1.
			if (!(alpha < 1)) {
				alpha = 1 - ((start.y - pointf.y) / 1000);
			}

			if (getDrawable() != null) {
				getDrawable().setAlpha(OPAQUE);
			}
			setImageAlpha(OPAQUE);
			// Works out to alpha*255 rounded up, then clamped to 0..255; 0.7 gives 179.
			int valueAlpha = OPAQUE - (int) (OPAQUE - (alpha * alphaScale));
			if (valueAlpha > OPAQUE) {
				valueAlpha = OPAQUE;
			}
			if (valueAlpha < TRANSPARENT) {
				valueAlpha = TRANSPARENT;
			}
			// Two hex digits of alpha are joined with characters 3..8 of the color resource
			// string, which must be in #AARRGGBB form.
			String alphaHex = Integer.toHexString(valueAlpha);
			if (alphaHex.length() == 1) {
				alphaHex = "0" + alphaHex;
			}
			((ViewGroup) this.getParent()).setBackgroundColor(Color.parseColor("#" + alphaHex + (getResources().getString(R.color.chat_zoomableimage_normal).substring(3, 9))));
		} else if (scaleWidth < width) {
			// Image narrower than the view: horizontal movement is dropped and vertical
			// translation is kept between -bottom and 0.
			deltaX = 0;
			if (matrixY + deltaY > 0)
				deltaY = -matrixY;
			else if (matrixY + deltaY < -bottom)
				deltaY = -(matrixY + bottom);
			((ViewGroup) this.getParent()).setBackgroundColor(getResources().getColor(R.color.chat_zoomableimage_normal));
			translateonly = false;
		} else if (scaleHeight < height) {
			deltaY = 0;
			if (matrixX + deltaX > 0)
				deltaX = -matrixX;
			else if (matrixX + deltaX < -right)
				deltaX = -(matrixX + right);
			((ViewGroup) this.getParent()).setBackgroundColor(getResources().getColor(R.color.chat_zoomableimage_normal));
			translateonly = false;
		} else {
			// Larger than the view on both axes, so both translations are clamped.
			if (matrixX + deltaX > 0)
				deltaX = -matrixX;
			else if (matrixX + deltaX < -right)
				deltaX = -(matrixX + right);
			if (matrixY + deltaY > 0)
				deltaY = -matrixY;
			else if (matrixY + deltaY < -bottom)
				deltaY = -(matrixY + bottom);
			((ViewGroup) this.getParent()).setBackgroundColor(getResources().getColor(R.color.chat_zoomableimage_normal));
			translateonly = false;
		}
		matrix.postTranslate(deltaX, deltaY);
		// last advances each step so deltas are per event, while start stays at the touch-down
		// point.
		last.set(pointf.x, pointf.y);
	}

	/**
	 * Fits the whole bitmap in the view, centers it, resets zoom to 1 and recomputes the pan
	 * limits. For a 1000x2000 view and a 500x500 bitmap, scale is min(2, 4) = 2, the image is
	 * 1000x1000, redundantYSpace 500 and redundantXSpace 0; at saveScale 2, right becomes 1000 and
	 * bottom 0, a 1000 px horizontal pan range and none vertically.
	 */
	public void alignCenter() {
		float scale = Math.min((float) this.width / (float) bmWidth, (float) this.height / (float) bmHeight);
		this.scale = scale;
		matrix.setScale(scale, scale);

		setImageMatrix(matrix);
		saveScale = 1f;


		// Center the image
		redundantYSpace = (float) this.height - ((float) scale * bmHeight);
		redundantXSpace = (float) this.width - ((float) scale * bmWidth);
		redundantYSpace /= (float) 2;
		redundantXSpace /= (float) 2;
		left = redundantXSpace;
		top = redundantYSpace;
		matrix.postTranslate(redundantXSpace, redundantYSpace);

		origWidth = this.width - 2 * redundantXSpace;
		origHeight = this.height - 2 * redundantYSpace;
		right = (this.width * saveScale) - this.width - (2 * redundantXSpace * saveScale);
		bottom = (this.height * saveScale) - this.height - (2 * redundantYSpace * saveScale);
		this.setImageMatrix(matrix);

		// A separate Matrix receives a copy of the values, so later edits to matrix leave it
		// unchanged.
		normalMatrix = new Matrix();
		normalMatrix.set(matrix);

	}
	
	/**
	 * Re-centers with the bitmap size stored by the last setImageBitmap.
	 */
	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		alignCenter();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// On null, the stored bitmap size is kept and no extra centering runs here.
		if (bm != null) {
			bmWidth = bm.getWidth();
			bmHeight = bm.getHeight();
			alignCenter();
		}
	}

	/**
	 * Returns to the fitted layout with the parent's base background; clearing iscenter makes the
	 * next onMeasure center again.
	 */
	public void resetIsCenter() {
		iscenter = false;
		alignCenter();
		((ViewGroup) this.getParent()).setBackgroundColor(getResources().getColor(R.color.chat_zoomableimage_bg));
		invalidate();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Reports a pinch start and sets mode to ZOOM, so moves stop panning until the next touch
	 * down.
	 */
	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			if (listener!=null)
				listener.onScale();

			Intent intent = new Intent("mediapreview");
			Bundle extras = new Bundle();
			extras.putString("opr", "onScale");
			intent.putExtras(extras);
			LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

			mode = ZOOM;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// Each event's factor is clamped to 0.95..1.05, at most 5% per event; a raw 1.2
			// becomes 1.05.
			float scaleFactor = (float) Math.min(Math.max(0.95f, detector.getScaleFactor()), 1.05);
			scaleImage(scaleFactor, getScaleDetector(ZoomableImageView.this).getFocusX(), getScaleDetector(ZoomableImageView.this).getFocusY());
			return true;
		}
	}

	/**
	 * Multiplies saveScale by scale, clamps it to minScale..maxScale and adjusts the step to
	 * match, then applies it and on zoom-out pulls the translation back inside the pan limits.
	 */
	public void scaleImage(float scale, final float focusX, final float focusY) {

		float origScale = saveScale;
		saveScale *= scale;
		// At saveScale 1.9 with maxScale 2, a step of 1.1 would give 2.09, so saveScale becomes 2
		// and the step 2/1.9, about 1.053.
		if (saveScale > maxScale) {
			saveScale = maxScale;
			scale = maxScale / origScale;
		} else if (saveScale < minScale) {
			saveScale = minScale;
			scale = minScale / origScale;
		}

		// Pan limits for the new zoom, same formulas as in alignCenter.
		right = (width * saveScale) - width - (2 * redundantXSpace * saveScale);
		bottom = (height * saveScale) - height - (2 * redundantYSpace * saveScale);

		float tmpWidth = width;
		float tmpHeight = height;
		// While the scaled image still fits on at least one axis, scaling is about the view center
		// instead of the gesture focus.
		if (origWidth * saveScale <= tmpWidth || origHeight * saveScale <= tmpHeight) {
			matrix.postScale(scale, scale, tmpWidth / 2, tmpHeight / 2);
			if (scale < 1) {
				// Read after postScale so the translation reflects the new scale.
				matrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				if (scale < 1) {
					// Only one axis is corrected: vertical if the image is narrower than the view,
					// otherwise horizontal.
					if (Math.round(origWidth * saveScale) < width) {
						if (y < -bottom)
							matrix.postTranslate(0, -(y + bottom));
						else if (y > 0)
							matrix.postTranslate(0, -y);
					} else {
						if (x < -right)
							matrix.postTranslate(-(x + right), 0);
						else if (x > 0)
							matrix.postTranslate(-x, 0);
					}
				}
			}
		} else {
			// Overflowing both axes: scale about the focus, then on zoom-out clamp both
			// translations.
			matrix.postScale(scale, scale, focusX, focusY);
			matrix.getValues(matrixValues);
			float x = matrixValues[Matrix.MTRANS_X];
			float y = matrixValues[Matrix.MTRANS_Y];
			if (scale < 1) {
				if (x < -right)
					matrix.postTranslate(-(x + right), 0);
				else if (x > 0)
					matrix.postTranslate(-x, 0);
				if (y < -bottom)
					matrix.postTranslate(0, -(y + bottom));
				else if (y > 0)
					matrix.postTranslate(0, -y);
			}
		}
	}

	/**
	 * Single tap is reported, double tap alternates between zoomed and fitted; the other gestures
	 * are not consumed.
	 */
	public class ImageListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

		Context context;
		/**
		 * 0 means the next double tap zooms in, 1 that it resets.
		 */
		private int tapCount = 0;

		public ImageListener(Context context) {
			this.context = context;
		}

		/**
		 * Fires only once the detector has ruled out a double tap.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (listener!=null)
				listener.onSingleTouch();

			Intent intent = new Intent("mediapreview");
			Bundle extras = new Bundle();
			extras.putString("opr", "onSingleTouch");
			intent.putExtras(extras);
			LocalBroadcastManager.getInstance(MyApplication.getAppContext()).sendBroadcast(intent);

			return true;
		}

		@Override
		public boolean onDoubleTap(final MotionEvent e) {
			if (tapCount != 1) {
				getScaleDetector(ZoomableImageView.this).onTouchEvent(e);
				// Doubles relative to the current zoom, capped at maxScale; from 1 that reaches 2
				// with the default limit.
				scaleImage(2f, e.getX(), e.getY());
				tapCount = tapCount + 1;
			} else {
				// alignCenter restores the fit; scaleImage(1) then keeps zoom at 1 and recomputes
				// the pan limits.
				alignCenter();
				scaleImage(1f, e.getX(), e.getY());
				tapCount = 0;
			}
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			// zoomImage sets translateonly again from the image size on the next drag.
			disableTranslateOnly(ZoomableImageView.this);
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	/**
	 * Sets MATRIX scaling and a touch listener that feeds both detectors before its own drag and
	 * release handling; it returns false, so the view's own onTouchEvent also receives each event.
	 */
	public void sharedConstructing(Context context) {
		super.setClickable(true);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		matrix.setTranslate(1f, 1f);
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);

		setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The scale detector runs first, so onScaleBegin can set ZOOM before ACTION_MOVE
				// checks mode.
				getScaleDetector(ZoomableImageView.this).onTouchEvent(event);
				getDetector(ZoomableImageView.this).onTouchEvent(event);
				// Translation before this event's changes, passed to zoomImage for clamping.
				matrix.getValues(matrixValues);
				float x = matrixValues[Matrix.MTRANS_X];
				float y = matrixValues[Matrix.MTRANS_Y];
				PointF curr = new PointF(event.getX(), event.getY());

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// start stays fixed for the whole gesture, while last follows each move.
						setMtime(ZoomableImageView.this, System.currentTimeMillis());
						last.set(event.getX(), event.getY());
						start.set(last);
						mode = DRAG;
						imgy = ZoomableImageView.this.getTop();
						break;

					case MotionEvent.ACTION_UP:
						// Release handling applies only unzoomed, with dragging allowed and the
						// last drag having left the image fitting the view.
						if (isTranslateOnly(ZoomableImageView.this) && isAllowDragImage(ZoomableImageView.this) && saveScale == 1) {

							float dy = Math.abs(event.getY() - start.y);
							long timeTaken = (System.currentTimeMillis() - getMtime(ZoomableImageView.this));

							// Speed in px per ms, truncated: 300 px in 400 ms gives 0 and springs
							// back; 300 px in 200 ms gives 1 and reports onZoomImageHide.
							int value = (int) (dy / timeTaken);
							if (value < 1) {
								// slow release: animate the image back to its start position
								float diff = start.y - curr.y;
								animFrame = 0;
								// Moves back in 20 steps of diff/20 every 15 ms, about 300 ms,
								// then restores the parent's base background.
								float gap = diff / 20;

								Runnable moveImage = new Runnable() {
									@Override
									public void run() {
										matrix.postTranslate(0, gap);
										setImageMatrix(matrix);
										animFrame++;
										if (animFrame < 20) {
											getHandler(ZoomableImageView.this).postDelayed(this, 15);
										} else {
											((ViewGroup) ZoomableImageView.this.getParent()).setBackgroundColor(getResources().getColor(R.color.chat_zoomableimage_bg));
										}

									}
								};
								getHandler(ZoomableImageView.this).postDelayed(moveImage, 15);

							} else {

								if (getListener(ZoomableImageView.this)!=null) {
									listener.onZoomImageHide(ZoomableImageView.this.matrix,bmWidth * scale,bmHeight * scale);
								}
							}
						}
						// Under 3 px of movement on both axes counts as a click, whatever the
						// release branch above did.
						int xDiff = (int) Math.abs(curr.x - start.x);
						int yDiff = (int) Math.abs(curr.y - start.y);
						mode = NONE;
						if (xDiff < 3 && yDiff < 3) {
							performClick();
						}
						break;

					// Lifting one pinch finger clears the mode, so the remaining finger does not
					// pan until a new touch down.
					case MotionEvent.ACTION_POINTER_UP:
						mode = NONE;
						break;

					case MotionEvent.ACTION_MOVE:
						if (mode == DRAG) {
							dragImage(ZoomableImageView.this, x, y, curr);
						}
						break;
				}

				// Pushed after every event, whichever detector or branch changed the matrix.
				setImageMatrix(matrix);

				// redraw
				invalidate();
				return false;
			}

		});

	}


	/**
	 * Callbacks mirroring the mediapreview broadcasts; onZoomImageHide gets the current matrix and
	 * the image size at the fit scale.
	 */
	public interface Listener{
		void onSingleTouch();
		void onScale();
		void onZoomImageHide(Matrix matrix, float scaledWidth, float scaledHeight);
		void onPagingEnabled();
		void onPagingDisabled();
	}

	/**
	 * Takes effect on the next scaleImage; a current zoom above it is not reduced until then.
	 */
	public void setMaxZoom(float x) {
		maxScale = x;
	}





}
