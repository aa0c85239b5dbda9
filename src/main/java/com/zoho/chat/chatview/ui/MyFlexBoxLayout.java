/*
 * Sizes and places a text view and a second view (the slave) inside a RelativeLayout so the slave
 * sits at the bottom-right corner, sharing the text's last line when there is room and dropping
 * below it otherwise. Both children are found by resource ids read from XML attributes once the
 * layout is attached; onMeasure then derives the container's own size from the text's direction,
 * line count and last-line width, and onLayout places both children by hand. onLayout reads the
 * slave size that onMeasure stores, so measuring must precede layout. When level-3 logging is on,
 * each pass also writes its numbers to PNSLogUtil.
 */
package com.zoho.chat.chatview.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.chat.R;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.PNSLogUtil;

import java.text.Bidi;

public class MyFlexBoxLayout extends RelativeLayout {

    private TextView viewPartMain;

    private View viewPartSlave;

    private int viewPartSlaveWidth;
    private int viewPartSlaveHeight;

    /**
     * -1 means not set yet; 1 selects the content-wrapping branch in onMeasure and 0 the
     * capped-width fallback.
     */
    private int viewPartParentWrap = -1;

    /**
     * Caps the width in the fallback and overflow branches after 24dp is taken off; the default
     * 266dp leaves 242dp.
     */
    private int maxWidth = ViewUtil.dpToPx(266);

    /**
     * When false, onMeasure keeps the size RelativeLayout computed.
     */
    private boolean allowCustomMeasure = true;

    private CliqUser cliqUser = CommonUtil.getCurrentUser();

    /**
     * Read once as a field initializer, so a later change to the sync configuration does not reach
     * an existing layout.
     */
    boolean isLevel3LogEnabled = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().isLevel3LogsEnabled();

    private TypedArray attributes;

    private int viewPartMainId = -1;
    private int viewPartSlaveId = -1;
    private int viewPartParentWrapAttr = -1;

    public MyFlexBoxLayout(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        // Index 0 is read as the main view id, 2 as the slave id and 1 as the wrap flag; these
        // must match the order of the MyFlexBoxLayout styleable.
        attributes = context.obtainStyledAttributes(attributeSet, R.styleable.MyFlexBoxLayout, 0, 0);
        viewPartMainId = attributes.getResourceId(0, -1);
        viewPartSlaveId = attributes.getResourceId(2, -1);
        viewPartParentWrapAttr = attributes.getBoolean(1, false) ? 1 : 0;
        // The TypedArray is recycled and the field cleared straight after reading, so nothing may
        // use attributes later.
        attributes.recycle();
        attributes = null;
    }

    /**
     * Without attributes both ids stay -1 (View.NO_ID), so findViewById finds no children and
     * measuring and layout keep RelativeLayout's behaviour.
     */
    public MyFlexBoxLayout(Context context){
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // Looked up here, not in the constructor, because children inflated from XML are added
            // only after the constructor returns.
            viewPartMain = findViewById(viewPartMainId);
            viewPartSlave = findViewById(viewPartSlaveId);

            // The XML value applies only if setViewPartParentWrap has not already set the flag.
            if(viewPartParentWrap == -1){
                viewPartParentWrap = viewPartParentWrapAttr;
            }

        } catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without both children the positions RelativeLayout chose are kept.
        if(viewPartMain != null && viewPartSlave != null) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            int paddingBottom = getPaddingBottom() ;
            int paddingRight = getPaddingRight() ;

            // Pins the text to the top-left corner inside the padding at its current width and
            // height.
            viewPartMain.layout(paddingLeft, paddingTop, viewPartMain.getWidth()+paddingLeft, viewPartMain.getHeight() + paddingTop);
            // Coordinates are relative to this view, hence right - left and bottom - top. Example:
            // a 300x100 layout with 8px padding and a 60x20 slave puts the slave at (232,
            // 72)-(292, 92).
            viewPartSlave.layout(
                    (right - left) - viewPartSlaveWidth - paddingRight,
                    (bottom - top - paddingBottom) - viewPartSlaveHeight,
                    (right - left) - paddingRight,
                    (bottom - top - paddingBottom)
            );

            if(isLevel3LogEnabled) {
                String msg = "MyFlexBoxLayout | onLayout | paddingLeft: " + paddingLeft + ", paddingTop: " + paddingTop + ", paddingRight: " + paddingRight + ", paddingBottom: " + paddingBottom;
                msg = msg + "\n" + "viewPartSlaveWidth: " + viewPartSlaveWidth + ", viewPartSlaveHeight: " + viewPartSlaveHeight + ", viewPartMainWidth:" + viewPartMain.getWidth() + ", viewPartMainHeight: " + viewPartMain.getHeight();
                msg = msg + "\n l|t|r|b:" + left + "|" + top + "|" + right + "|" + bottom;
                PNSLogUtil.INSTANCE.insertConnectLog(CommonUtil.getCurrentUser(), msg, true);
            }
        }

    }


    @Override
    public void onMeasure(int width, int height) {
        // Runs first so both children have measured sizes and the TextView has a text layout whose
        // line widths can be read.
        super.onMeasure(width, height);

        int widthSize = MeasureSpec.getSize(width);
        int heightSize = MeasureSpec.getSize(height);

        // Custom sizing is skipped when a child is missing, the width spec size is 0, or it was
        // turned off; the RelativeLayout result then stands.
        if(viewPartMain != null && viewPartSlave != null && widthSize > 0 && allowCustomMeasure){

            String msg = null;
            int availableWidth = widthSize - getPaddingLeft() - getPaddingRight();

            if(isLevel3LogEnabled) {
                msg = "MyFlexBoxLayout | onMeasure | width: " + widthSize + ", paddingLeft: " + getPaddingLeft() + ", paddingRight: " + getPaddingRight();
            }

            // Child sizes include their margins, so every later comparison is in margin-inclusive
            // pixels.
            RelativeLayout.LayoutParams viewPartMainParams = (LayoutParams) viewPartMain.getLayoutParams();
            int viewPartMainWidth = viewPartMain.getMeasuredWidth() + viewPartMainParams.leftMargin + viewPartMainParams.rightMargin;
            int viewPartMainHeight = viewPartMain.getMeasuredHeight() + viewPartMainParams.topMargin + viewPartMainParams.bottomMargin;
            if(isLevel3LogEnabled) {
                msg = msg + "\n" + "MyFlexBoxLayout | onMeasure | viewPartMainWidth: " + viewPartMainWidth + ", viewPartMainHeight: " + viewPartMainHeight;
            }

            // Left-to-right is the default base direction; any right-to-left character makes
            // isLeftToRight false and selects the first branch below.
            Bidi bidi = new Bidi(viewPartMain.getText().toString(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);

            RelativeLayout.LayoutParams viewPartSlaveParam = (LayoutParams) viewPartSlave.getLayoutParams();
            viewPartSlaveWidth = viewPartSlave.getMeasuredWidth()+viewPartSlaveParam.leftMargin+viewPartSlaveParam.rightMargin;
            int viewSlaveMaxWidth = maxWidth - ViewUtil.dpToPx(24);
            viewPartSlaveHeight = viewPartSlave.getMeasuredHeight()+viewPartSlaveParam.topMargin+viewPartSlaveParam.bottomMargin;

            int viewPartMainLineCount = viewPartMain.getLineCount();
            // getLayout() is called only when there is at least one line; with no lines the
            // last-line width counts as 0.
            float viewPartLastLineWidth = viewPartMainLineCount > 0 ? viewPartMain.getLayout().getLineWidth(viewPartMainLineCount-1) : 0;
            if(isLevel3LogEnabled) {
                msg = msg + "\n" + "MyFlexBoxLayout | onMeasure | viewPartSlaveWidth: "
                        + viewPartSlaveWidth + ", viewPartSlaveHeight: " + viewPartSlaveHeight + "viewPartMainLineCount: " + viewPartMainLineCount + "viewPartLastLineWidth: " + viewPartLastLineWidth;
            }

            int widthCalc = 0;
            int heightCalc = 0;


            // Both totals start from padding, and each branch adds content sizes to them.
            widthCalc = getPaddingLeft() + getPaddingRight();
            heightCalc = getPaddingTop() + getPaddingBottom();


            // Right-to-left text always stacks the slave under the text and uses the text's width.
            if(!bidi.isLeftToRight()) { // RTL text
                if(isLevel3LogEnabled) {
                    msg = msg + "\n" + "MyFlexBoxLayout | onMeasure | bidi isNotLeftToRight";
                }
                widthCalc+=viewPartMainWidth;
                heightCalc = heightCalc + viewPartMainHeight + viewPartSlaveHeight;
            } else if(viewPartMainLineCount > 1 && !(viewPartLastLineWidth+viewPartSlaveWidth>=viewPartMain.getMeasuredWidth())) {
                if(isLevel3LogEnabled) {
                    msg = msg + "\n" + "MyFlexBoxLayout | onMeasure | 2nd if condition";
                }
                widthCalc+=viewPartMainWidth;
                heightCalc+=viewPartMainHeight;
            } else if(viewPartMainLineCount > 1 && viewPartLastLineWidth + viewPartSlaveWidth >= availableWidth){
                if(isLevel3LogEnabled) {
                    msg = msg + "\n" + "MyFlexBoxLayout | 3nd if condition";
                }
                widthCalc+=viewPartMainWidth;
                heightCalc+=viewPartMainHeight+viewPartSlaveHeight;
            } else if(viewPartMainLineCount == 1 && viewPartMainWidth >= availableWidth){
                if(isLevel3LogEnabled) {
                    msg = msg + "\n" + "MyFlexBoxLayout | 4th if condition";
                }
                widthCalc+= Math.max(viewPartMainWidth, viewPartSlaveWidth);
                heightCalc = heightCalc + viewPartMainHeight + viewPartSlaveHeight;
            } else if(viewPartParentWrap == 1){
                // A single line that fits alone but not beside the slave is stacked. Example:
                // available 250px, text 200px, slave 60px gives 260 > 250, so the slave's height
                // is added.
                if(viewPartMainLineCount == 1 && viewPartSlaveWidth+viewPartMainWidth > availableWidth){
                    if(isLevel3LogEnabled) {
                        msg = msg + "\n" + "MyFlexBoxLayout | 5th if condition | viewPartParentWrap 1 | 1st if condition";
                    }
                    widthCalc+= Math.max(viewPartMainWidth, viewPartSlaveWidth);
                    heightCalc = heightCalc + viewPartMainHeight + viewPartSlaveHeight;
                } else if(viewPartSlaveWidth+viewPartMainWidth > availableWidth){
                    if(isLevel3LogEnabled) {
                        msg = msg + "\n" + "MyFlexBoxLayout | viewPartParentWrap 1 | 1st if in else condition";
                    }
                    widthCalc+=viewSlaveMaxWidth;
                    heightCalc = heightCalc + viewPartMainHeight;
                } else {
                    if(isLevel3LogEnabled) {
                        msg = msg + "\n" + "MyFlexBoxLayout | viewPartParentWrap 1 | 2nd if in else condition";
                    }
                    // Everything fits side by side, so widths add and the height is the text's.
                    widthCalc+=viewPartMainWidth+viewPartSlaveWidth;
                    heightCalc = heightCalc + viewPartMainHeight;
                }
            } else  {
                if(isLevel3LogEnabled) {
                    msg = msg + "\n" + "MyFlexBoxLayout | 6th if condition | matchParentWidth:" + viewSlaveMaxWidth + ", availableWidth:" + availableWidth;
                }

                // Takes the smaller of the available width and maxWidth minus 24dp.
                int matchParentWidth = viewSlaveMaxWidth > availableWidth ? availableWidth : viewSlaveMaxWidth;

                // Padding is subtracted because widthCalc already holds it, so the final width
                // equals matchParentWidth. Example: padding 8+8, available 300px, cap 242px gives
                // 16 + 242 - 16 = 242.
                widthCalc += matchParentWidth - getPaddingLeft() - getPaddingRight();

                // Height grows by the slave's only when a single line cannot hold text and slave
                // side by side.
                if(viewPartMainLineCount == 1 && viewPartMainWidth + viewPartSlaveWidth > availableWidth){
                    if(isLevel3LogEnabled) {
                        msg = msg + "\n" + "MyFlexBoxLayout | 6th if condition | heightCalc 1st if condition";
                    }
                    heightCalc = heightCalc + viewPartMainHeight + viewPartSlaveHeight;
                } else {
                    if(isLevel3LogEnabled) {
                        msg = msg + "\n" + "MyFlexBoxLayout | 6th if condition | heightCalc 2nd if condition";
                    }
                    heightCalc+=viewPartMainHeight;
                }
            }

            if(isLevel3LogEnabled) {
                msg = msg + "\n" + "MyFlexBoxLayout | onMeasure widthSize:" + widthCalc + ", heightSize: " + heightCalc;

                PNSLogUtil.INSTANCE.insertConnectLog(cliqUser, msg, true);
            }

            // Records the computed size, then runs RelativeLayout's measure again with EXACTLY
            // specs so the children are re-measured against it; that second call sets the measured
            // size again to the same values.
            setMeasuredDimension(widthCalc, heightCalc);
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(widthCalc, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightCalc, MeasureSpec.EXACTLY)
                    );
            return;
        }
    }

    /**
     * Takes effect at the next measure pass; no relayout is requested here.
     */
    public void setAllowCustomMeasure(boolean value){
        this.allowCustomMeasure = value;
    }

    /**
     * Requests a new measure and layout so the new cap applies to the branches that use it.
     */
    public void setMaxWidth(int maxWidth){
        this.maxWidth = maxWidth;
        requestLayout();
        invalidate();
    }

    /**
     * Overrides the XML attribute, since onAttachedToWindow copies the attribute only while the
     * flag is still -1.
     */
    public void setViewPartParentWrap(boolean viewPartParentWrapValue){
        this.viewPartParentWrap = viewPartParentWrapValue ? 1 : 0;
        requestLayout();
        invalidate();
    }

}
