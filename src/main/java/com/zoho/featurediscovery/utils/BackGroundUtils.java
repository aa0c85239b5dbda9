/*
 * Adds a half-transparent rounded-corner view to a RelativeLayout at a given offset, and sets a
 * view's drawing-cache background colour with an alpha applied; both methods adjust alpha through
 * ConversionUtils.opacityColor.
 */
package com.zoho.featurediscovery.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

public class BackGroundUtils {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void addCurvedBackGround( Context context
            ,RelativeLayout addBackgroundOnThis,int leftMargin,int topMargin,int height,int weight,String backGroundColor,int radius) { //to add curved back ground on given relative layout
        View viewType = new View(context);
        // The first size argument, the width, is height plus 2dp, and the second is weight plus
        // 2dp. Together with the 1dp margin pull-back below, the view starts 1dp before the
        // requested left and top.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ConversionUtils.DpToPx(2) +height,ConversionUtils.DpToPx(2)+weight);
        GradientDrawable shape =  new GradientDrawable();
        shape.setCornerRadius(radius);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // parsed colour is drawn at half opacity.
        shape.setColor(ConversionUtils.opacityColor(Color.parseColor(backGroundColor),0.5f));
        layoutParams.leftMargin = leftMargin-ConversionUtils.DpToPx(1);
        layoutParams.topMargin = topMargin-ConversionUtils.DpToPx(1);
        viewType.setLayoutParams(layoutParams);
        // setElevation needs API 21, which is why the method carries the RequiresApi annotation.
        viewType.setElevation(3f);
        viewType.setBackground(shape);
        addBackgroundOnThis.addView(viewType);
    }

    public static void setBackGroundColor(View v, int color, float alpha){
        v.setDrawingCacheBackgroundColor(ConversionUtils.opacityColor(color,alpha));
    }

}
