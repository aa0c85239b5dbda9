/*
 * Fills a rounded rectangle, inset from its bounds by fixed padding, with a bitmap that a
 * BitmapShader repeats or stretches in the given tile mode. The constructor turns the source
 * drawable into a bitmap once and installs it as the paint's shader. draw then paints through that
 * paint, and alpha and colour filter changes are applied to the same paint.
 */
package com.zoho.vtouch.calendar.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TileDrawable extends Drawable {

  private final Paint paint = new Paint();
  private final int paddingVertical, paddingHorizontal;
  private final float radius;

  /**
   * Zero padding, so the rounded rectangle covers the whole bounds.
   */
  public TileDrawable(Drawable bg, Shader.TileMode mode, float radius) {
    this(bg, mode, radius, 0, 0);
  }

  public TileDrawable(Drawable bg, Shader.TileMode mode, float radius, int pX, int pY){
    this.radius = radius;
    this.paddingHorizontal = pX;
    this.paddingVertical = pY;
    paint.setShader(new BitmapShader(getBitmap(bg), mode, mode));
  }

  /**
   * A BitmapDrawable's own bitmap is reused. Any other drawable is drawn at its intrinsic size
   * into a new ARGB_8888 bitmap, so it needs a positive intrinsic width and height, since
   * Bitmap.createBitmap rejects sizes of zero or less.
   */
  private Bitmap getBitmap(Drawable bg){
    if (bg instanceof BitmapDrawable){
      return ((BitmapDrawable) bg).getBitmap();
    } else {
      Bitmap bmp = Bitmap.createBitmap(bg.getIntrinsicWidth(), bg.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp);
      // This changes the bounds of the passed drawable as a side effect.
      bg.setBounds(0, 0, bg.getIntrinsicWidth(), bg.getIntrinsicHeight());
      bg.draw(canvas);
      return bmp;
    }
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // Uses only the bounds' width and height from origin 0. Bounds of 100x40 with pX 8 and pY 4
    // give a rectangle from 8,4 to 92,36, and the shader tiles from the canvas origin, not from
    // the rectangle.
    RectF rectF = new RectF(
        paddingHorizontal, paddingVertical, /*top left*/
        getBounds().width() - paddingHorizontal, /*bottom right*/
        getBounds().height() - paddingVertical
    );
    canvas.drawRoundRect(rectF, radius, radius, paint);
  }

  @Override
  public int getOpacity() {
    // Rounded corners and padding leave pixels unpainted, so the result is never reported as
    // opaque.
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(@Nullable ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

}
