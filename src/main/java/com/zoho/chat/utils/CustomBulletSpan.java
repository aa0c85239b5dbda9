package com.zoho.chat.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Leading margin span that draws a filled, coloured round bullet, centred vertically on the line
 * and followed by a gap.
 */
public class CustomBulletSpan implements LeadingMarginSpan {
    private final int mGapWidth;
    private final boolean mWantColor;
    private final int mColor;
    private final int mBulletRadius;
    private static Path sBulletPath;

    public CustomBulletSpan(final int gapWidth, final int bulletRadius, final int color) {
        mGapWidth = gapWidth;
        mWantColor = true;
        mColor = color;
        mBulletRadius = bulletRadius;
    }

    @Override
    public void drawLeadingMargin(final Canvas canvas, final Paint paint, final int x, final int dir,
                                  final int top, final int baseline, final int bottom,
                                  final CharSequence text, final int start, final int end,
                                  final boolean first, final Layout layout) {
        // The margin is drawn for every line of the paragraph. Drawing only on the line where this
        // span starts gives a wrapped item a single bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            // The Paint is shared with text drawing, so its style and colour are saved here and
            // restored afterwards.
            final Paint.Style style = paint.getStyle();
            int oldcolor = 0;

            if (mWantColor)
            {
                oldcolor = paint.getColor();
                paint.setColor(mColor);
            }

            paint.setStyle(Paint.Style.FILL);

            if (canvas.isHardwareAccelerated()) {
                // The path is static and shared by every instance, so it is rebuilt for this radius.
                if (sBulletPath == null) {
                    sBulletPath = new Path();
                }
                sBulletPath.reset();
                // Path radius is slightly larger than the bullet radius.
                sBulletPath.addCircle(0.0f, 0.0f, 1.2f + mBulletRadius, Path.Direction.CW);

                canvas.save();
                // The centre sits one radius in from x, on the side given by dir for text direction.
                // Vertically it is halfway between top and bottom: top 10 and bottom 40 give 25.
                canvas.translate(x + dir * mBulletRadius, (top + bottom) / 2.0f);
                canvas.drawPath(sBulletPath, paint);
                canvas.restore();
            } else {
                canvas.drawCircle(x + dir * mBulletRadius, (top + bottom) / 2.0f, mBulletRadius, paint);
            }

            if (mWantColor)
            {
                paint.setColor(oldcolor);
            }

            paint.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(final boolean first) {
        // Bullet diameter plus gap: radius 6 and gap 10 give a 22 px margin.
        return 2 * mBulletRadius + mGapWidth;
    }


}
