// Stand-in for the vector child finder library (a VectorDrawable whose named paths can be recoloured):
// not served by any Maven registry; written from its callers in this tree.
package com.zoho.chat.vectorparser;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.graphics.PathParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the vector drawable resource, puts a drawable of its paths into the image view, and finds
 * paths by their android:name so that their fill or stroke colour can be changed; the view shows
 * the change once it is invalidated.
 */
public class VectorChildFinder {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final VectorPathDrawable drawable;

    public VectorChildFinder(Context context, int vectorRes, ImageView imageView) {
        drawable = VectorPathDrawable.inflate(context.getResources(), vectorRes);
        imageView.setImageDrawable(drawable);
    }

    /** The path with this android:name, or null when the vector has none. */
    public VFullPath findPathByName(String name) {
        for (VFullPath path : drawable.paths) {
            if (name != null && name.equals(path.name)) {
                return path;
            }
        }
        return null;
    }

    /** One path of the vector: its geometry in viewport units, with its fill and stroke. */
    public static class VFullPath {
        final String name;
        final Path path;
        int fillColor;
        int strokeColor;
        float strokeWidth;
        private Drawable owner;

        VFullPath(String name, Path path, int fillColor, int strokeColor, float strokeWidth) {
            this.name = name;
            this.path = path;
            this.fillColor = fillColor;
            this.strokeColor = strokeColor;
            this.strokeWidth = strokeWidth;
        }

        public void setFillColor(int color) {
            fillColor = color;
            if (owner != null) owner.invalidateSelf();
        }

        public void setStrokeColor(int color) {
            strokeColor = color;
            if (owner != null) owner.invalidateSelf();
        }

        public int getFillColor() {
            return fillColor;
        }

        public int getStrokeColor() {
            return strokeColor;
        }
    }

    /** Draws the parsed paths scaled from the viewport to the bounds. */
    static class VectorPathDrawable extends Drawable {
        final List<VFullPath> paths = new ArrayList<>();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float viewportWidth = 24f;
        private float viewportHeight = 24f;
        private int intrinsicWidth = -1;
        private int intrinsicHeight = -1;
        private int alpha = 255;

        /**
         * Only the vector's viewport and size, the group transforms, and each path's pathData,
         * name, fillColor, strokeColor and strokeWidth are read. Android's VectorDrawable also
         * applies other attributes, such as fillAlpha, strokeAlpha, fillType, stroke caps and
         * joins, trimming, clip-path and tint. All of these are ignored here, so a vector that
         * uses them draws differently.
         */
        static VectorPathDrawable inflate(Resources res, int vectorRes) {
            VectorPathDrawable d = new VectorPathDrawable();
            List<Matrix> groups = new ArrayList<>();
            Matrix current = new Matrix();
            try (XmlResourceParser parser = res.getXml(vectorRes)) {
                int event = parser.getEventType();
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG) {
                        String tag = parser.getName();
                        if ("vector".equals(tag)) {
                            d.viewportWidth = parser.getAttributeFloatValue(ANDROID_NS, "viewportWidth", 24f);
                            d.viewportHeight = parser.getAttributeFloatValue(ANDROID_NS, "viewportHeight", 24f);
                            d.intrinsicWidth = dimension(res, parser.getAttributeValue(ANDROID_NS, "width"));
                            d.intrinsicHeight = dimension(res, parser.getAttributeValue(ANDROID_NS, "height"));
                        } else if ("group".equals(tag)) {
                            groups.add(new Matrix(current));
                            float px = parser.getAttributeFloatValue(ANDROID_NS, "pivotX", 0f);
                            float py = parser.getAttributeFloatValue(ANDROID_NS, "pivotY", 0f);
                            Matrix m = new Matrix();
                            m.postTranslate(-px, -py);
                            m.postScale(parser.getAttributeFloatValue(ANDROID_NS, "scaleX", 1f),
                                    parser.getAttributeFloatValue(ANDROID_NS, "scaleY", 1f));
                            m.postRotate(parser.getAttributeFloatValue(ANDROID_NS, "rotation", 0f));
                            m.postTranslate(parser.getAttributeFloatValue(ANDROID_NS, "translateX", 0f) + px,
                                    parser.getAttributeFloatValue(ANDROID_NS, "translateY", 0f) + py);
                            m.postConcat(current);
                            current = m;
                        } else if ("path".equals(tag)) {
                            String data = parser.getAttributeValue(ANDROID_NS, "pathData");
                            Path path = data != null ? PathParser.createPathFromPathData(data) : new Path();
                            path.transform(current);
                            VFullPath p = new VFullPath(parser.getAttributeValue(ANDROID_NS, "name"), path,
                                    color(res, parser.getAttributeValue(ANDROID_NS, "fillColor")),
                                    color(res, parser.getAttributeValue(ANDROID_NS, "strokeColor")),
                                    parser.getAttributeFloatValue(ANDROID_NS, "strokeWidth", 0f));
                            p.owner = d;
                            d.paths.add(p);
                        }
                    } else if (event == XmlPullParser.END_TAG && "group".equals(parser.getName()) && !groups.isEmpty()) {
                        current = groups.remove(groups.size() - 1);
                    }
                    event = parser.next();
                }
            } catch (Exception e) {
                throw new IllegalArgumentException("Not a vector drawable: " + vectorRes, e);
            }
            return d;
        }

        /** A colour literal or a colour resource reference; anything else draws nothing. */
        private static int color(Resources res, String value) {
            // A theme attribute reference comes through the parser starting with "?" rather than
            // "@". It therefore fails both branches and draws as transparent here, where Android's
            // VectorDrawable resolves it against the theme.
            if (value == null) return Color.TRANSPARENT;
            if (value.startsWith("@")) {
                try {
                    return res.getColor(Integer.parseInt(value.substring(1)), null);
                } catch (RuntimeException e) {
                    return Color.TRANSPARENT;
                }
            }
            try {
                return Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return Color.TRANSPARENT;
            }
        }

        /** "24dp" style sizes (as compiled: "24.0dip") in pixels; -1 when absent. */
        private static int dimension(Resources res, String value) {
            if (value == null) return -1;
            String number = value.replaceAll("[^0-9.]", "");
            if (number.isEmpty()) return -1;
            float v = Float.parseFloat(number);
            // Any unit other than px, such as sp, pt, in or mm, is converted here as if it were
            // dp. Android's VectorDrawable converts each of these by its own unit, so such sizes
            // differ.
            int unit = value.endsWith("px") ? TypedValue.COMPLEX_UNIT_PX : TypedValue.COMPLEX_UNIT_DIP;
            return Math.round(TypedValue.applyDimension(unit, v, res.getDisplayMetrics()));
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            if (b.isEmpty()) return;
            int save = canvas.save();
            canvas.translate(b.left, b.top);
            canvas.scale(b.width() / viewportWidth, b.height() / viewportHeight);
            for (VFullPath p : paths) {
                if (Color.alpha(p.fillColor) != 0) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(p.fillColor);
                    paint.setAlpha(Color.alpha(p.fillColor) * alpha / 255);
                    canvas.drawPath(p.path, paint);
                }
                if (Color.alpha(p.strokeColor) != 0 && p.strokeWidth > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(p.strokeWidth);
                    paint.setColor(p.strokeColor);
                    paint.setAlpha(Color.alpha(p.strokeColor) * alpha / 255);
                    canvas.drawPath(p.path, paint);
                }
            }
            canvas.restoreToCount(save);
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
