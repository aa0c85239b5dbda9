// Stand-in for the TextDrawable library (com.amulyakhare.textdrawable): not served by any Maven
// registry; written from its callers in this tree (builder -> config -> buildRound).
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

/** A round shape filled with a colour, with a text drawn in its centre. */
public class TextDrawable extends ShapeDrawable {

    private final Paint textPaint;
    private final String text;
    private final int width;
    private final int height;
    private final int fontSize;

    private TextDrawable(Builder builder) {
        super(new OvalShape());
        getPaint().setColor(builder.color);
        text = builder.text;
        width = builder.width;
        height = builder.height;
        fontSize = builder.fontSize;
        textPaint = new Paint();
        textPaint.setColor(builder.textColor);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(builder.isBold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        textPaint.setTextSize(fontSize < 0 ? Math.min(w, h) / 2f : fontSize);
        canvas.drawText(text, w / 2f, h / 2f - ((textPaint.descent() + textPaint.ascent()) / 2f), textPaint);
        canvas.restoreToCount(count);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    public interface IConfigBuilder {
        IConfigBuilder width(int width);
        IConfigBuilder height(int height);
        IConfigBuilder textColor(int color);
        IConfigBuilder fontSize(int size);
        IConfigBuilder bold();
        IShapeBuilder endConfig();
    }

    public interface IShapeBuilder {
        IConfigBuilder beginConfig();
        TextDrawable buildRound(String text, int color);
        /** Picks the round shape; build then makes the drawable. */
        IBuilder round();
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {
        private String text = "";
        private int color;
        private int textColor = 0xFFFFFFFF;
        private int width = -1;
        private int height = -1;
        private int fontSize = -1;
        private boolean isBold;

        private Builder() {
        }

        @Override public IConfigBuilder width(int width) { this.width = width; return this; }
        @Override public IConfigBuilder height(int height) { this.height = height; return this; }
        @Override public IConfigBuilder textColor(int color) { this.textColor = color; return this; }
        @Override public IConfigBuilder fontSize(int size) { this.fontSize = size; return this; }
        @Override public IConfigBuilder bold() { this.isBold = true; return this; }
        @Override public IShapeBuilder endConfig() { return this; }
        @Override public IConfigBuilder beginConfig() { return this; }
        @Override public IBuilder round() { return this; }
        @Override public TextDrawable build(String text, int color) { return buildRound(text, color); }

        @Override
        public TextDrawable buildRound(String text, int color) {
            this.text = text;
            this.color = color;
            return new TextDrawable(this);
        }
    }
}
