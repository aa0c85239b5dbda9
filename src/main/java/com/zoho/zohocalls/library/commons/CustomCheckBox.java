/*
 * Draws a circular check box: a filled circle in a theme colour with a tick bitmap when checked,
 * and a grey outline when not. The theme colour is read on each draw from whichever call service
 * is active. Sizes are given in dp and turned into pixels with the system display density.
 */
package com.zoho.zohocalls.library.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.zoho.cliq.avlibrary.ZAVCallv2Util;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.zohocalls.library.R;
import com.zoho.zohocalls.library.ZohoCalls;
import com.zoho.zohocalls.library.groupcall.ui.GroupCallService;

public class CustomCheckBox extends AppCompatCheckBox implements CompoundButton.OnCheckedChangeListener {
    /**
     * paint draws the tick bitmap and the unchecked outline, and paint1 fills the checked circle.
     */
    private Paint paint = new Paint();
    private Paint paint1 = new Paint();


    public CustomCheckBox(Context context) {
        super(context);
        initView();
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Uses the system density, not the view's own resources. Example: at density 2.0, 11dp becomes
     * 22px.
     */
    private static float dpToPx(float dp) {
        float px = dp * Resources.getSystem().getDisplayMetrics().density;
        return px;
    }


    private Bitmap bmp;

    /**
     * Loads the tick once per instance and scales it to 11 by 8 dp, so onDraw does no decoding.
     */
    public void initView() {
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_done);
        bmp = Bitmap.createScaledBitmap(bmp, (int) dpToPx(11f), (int) dpToPx(8f), false);
    }

    /**
     * Only asks for a redraw, because onDraw reads the checked state itself.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint1.setAntiAlias(true);
        paint.setAntiAlias(true);

        if (isChecked()) {
            paint.setStyle(Paint.Style.FILL);
            paint1.setStyle(Paint.Style.FILL);
            // The one-to-one call service comes first, and the group call shared instance is
            // checked only when it is not running. If neither applies, paint1 keeps its last
            // colour, which is Paint's default black on the first draw.
            if(CallServiceV2.isRunning()) {
                paint1.setColor(Color.parseColor(ZAVCallv2Util.getHandler().getThemeColor(CallServiceV2.getActiveUserId())));
            }else if(GroupCallService.getSharedInstance()!=null){
                paint1.setColor(ZohoCalls.getInstance(GroupCallService.getSharedInstance().getCurrentUserId()).getGroupCallClient().getObserver().getThemeColor());
            }

            // The centre is shifted 0.6dp right and down from the middle, and the radius is half
            // the width less 1.2dp. Example: with width 100px at density 2, the centre x is 51.2
            // and the radius is 47.6.
            canvas.drawCircle((getWidth() + dpToPx(1.2f)) / 2, (getHeight() + dpToPx(1.2f)) / 2, (getWidth() - dpToPx(2.4f)) / 2, paint1);
            // Subtracting half the bitmap's size centres the tick on the same point as the circle.
            canvas.drawBitmap(bmp, (getWidth() + dpToPx(1.2f)) / 2 - bmp.getWidth() / 2, (getHeight() + dpToPx(1.2f)) / 2 - bmp.getHeight() / 2, paint);
        } else {
            // paint is shared with the checked branch, so its style and colour are reset here on
            // every unchecked draw.
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(getResources().getColor(R.color.chat_customcheckbox));
            paint.setStrokeWidth(dpToPx(1));
            canvas.drawCircle((getWidth() + dpToPx(1.2f)) / 2, (getHeight() + dpToPx(1.2f)) / 2, (getWidth() - dpToPx(2.4f)) / 2, paint);

        }


    }
}
