/*
 * Draws the bitmap given to setImageBitmap as a circle sized to the smaller canvas side, on top of
 * a white disc with a drop shadow that shows as a thin ring around it. init prepares both paints
 * once; onDraw rescales the bitmap and rebuilds the shader on every draw.
 */
package com.zoho.vtouch.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class RoundedShadowImageView extends VImageView {

	private int borderWidth = 4;
	private Paint bitmapPaint = null;
	private Paint borderPaint = null;
	private Bitmap image = null;

	public RoundedShadowImageView(Context context) {
		super(context);
		this.init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void init() {
		borderPaint = new Paint();
		borderPaint.setColor(Color.WHITE);
		borderPaint.setAntiAlias(true);
		// setShadowLayer on a shape needs software rendering, so the view is given a software
		// layer.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
		borderPaint.setShadowLayer(4.0f, 0.0f, 2.0f, Color.BLACK);
		borderPaint.setColorFilter(null);
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
	}

	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onDraw(final Canvas canvas) {
		if (this.image == null) {
			return;
		}
		// Example: a 100 by 120 canvas gives imageSize 100; circleRadius is (100 - 8) / 2 = 46 in
		// integer math, so both circles are centred at (50, 50), the border disc has radius 46 and
		// the image disc 42, leaving a 4-pixel white ring.
		int imageSize = canvas.getWidth();
		if (canvas.getHeight() < imageSize) {
			imageSize = canvas.getHeight();
		}
		int tmpBorderWidth = this.borderWidth;
		final float circleRadius = (imageSize - (this.borderWidth * 2)) / 2;
		canvas.drawCircle(circleRadius + tmpBorderWidth, circleRadius + tmpBorderWidth, ((imageSize - (tmpBorderWidth * 2)) / 2) + tmpBorderWidth - 4.0f, this.borderPaint);
		final Shader shader = new BitmapShader(Bitmap.createScaledBitmap(this.image, imageSize, imageSize, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		this.bitmapPaint.setShader(shader);
		canvas.drawCircle(circleRadius + this.borderWidth, circleRadius + this.borderWidth, ((imageSize - (this.borderWidth * 2)) / 2) - 4.0f, this.bitmapPaint);
	}

	@Override
	public void setImageBitmap(final Bitmap bm) {
		this.image = bm;
		super.setImageBitmap(bm);
	}

	public RoundedShadowImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public RoundedShadowImageView(Context context, AttributeSet attrs,
								  int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

}
