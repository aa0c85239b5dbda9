/*
 * Checkbox that, when checked, paints a filled circle in the ripple checkbox color, then an inner
 * circle in the current user's app color, then a tick drawable centered on top. onDraw does not
 * call the superclass, so the standard checkbox graphic is never drawn and an unchecked box shows
 * nothing. onCheckedChanged only requests a redraw.
 */
package com.zoho.chat.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.cliq.chatclient.utils.CommonUtil;

public class CustomCheckView extends AppCompatCheckBox implements CompoundButton.OnCheckedChangeListener {

    private Drawable dr;
    private Paint paint1 = new Paint();

    private static float dpToPx(float dp) {

        // Uses the system display density, so at density 3 one dp gives 3 pixels.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private float gap = dpToPx(1);

    public CustomCheckView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        this.dr = getResources().getDrawable(R.drawable.ic_tick);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (isChecked()) {
            // Outer ring, inner filled circle in the app color, then the tick centered on top
            paint1.setStyle(Paint.Style.FILL);
            paint1.setAntiAlias(true);
            paint1.setColor(getResources().getColor(R.color.chat_drawable_ripplecheckbox));
            canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                    getWidth() / 2, paint1);
            paint1.setColor(Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())));
            paint1.setStyle(Paint.Style.FILL);
            // The radius shrinks by two gaps, leaving a 2dp ring: a 60px wide view at density 3
            // gets outer radius 30 and inner radius 24.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2,
                    getWidth() / 2 - 2 * gap, paint1);
            // Bounds use the drawable's intrinsic size around the center; a 24px square tick in a
            // 60px square view spans 18 to 42 on each axis.
            dr.setBounds(new Rect(getWidth() / 2 - dr.getIntrinsicWidth() / 2, getHeight() / 2 - dr.getIntrinsicHeight() / 2, getWidth() / 2 + dr.getIntrinsicWidth() / 2, getHeight() / 2 + dr.getIntrinsicHeight() / 2));
            dr.draw(canvas);
        }

    }

    public CustomCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomCheckView(Context context,
                           AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
}
