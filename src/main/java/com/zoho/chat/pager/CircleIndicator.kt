/*
 * Draws one dot per page of the attached ViewPager and fills the dot of the selected page with the
 * selected color. setViewPager makes this view the pager's page-change listener, unhooking any
 * earlier pager first, and sets the starting dot; after that onPageSelected keeps it current.
 * Measuring and drawing both call pageCount, which reads the pager's adapter each time. Positions
 * from a CircularPagerAdapter are folded back into its real page range by pageOf.
 */
package com.zoho.chat.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Row of dots under a pager, one per real page, the current one filled in white. With a
 * CircularPagerAdapter the page is taken modulo its real count.
 */
class CircleIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null
    private var selectedColor = Color.WHITE
    private var unselectedColor = Color.parseColor("#88ffffff")
    private var current = 0
    /**
     * Radius and gap are given in dp and turned into pixels with the screen density. At density 2,
     * for example, a dot is 16 px wide and neighbouring dots are 16 px apart edge to edge.
     */
    private val radius = 4f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density

    fun setIndicatorUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }

    fun setIndicatorSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setViewPager(pager: ViewPager) {
        // Detaching from the old pager keeps its page changes from moving this indicator after a
        // switch.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        // The starting dot comes from the pager's current item, because onPageSelected fires only
        // on later changes.
        current = pageOf(pager.currentItem)
        // A new pager may have a different page count, and so a different measured width.
        requestLayout()
        invalidate()
    }

    private fun pageCount(): Int {
        val adapter = viewPager?.adapter ?: return 0
        // The wrapped adapter's count is used, not Int.MAX_VALUE, which would overflow the
        // measured width.
        return if (adapter is CircularPagerAdapter) adapter.realCount else adapter.count
    }

    private fun pageOf(position: Int): Int {
        val count = pageCount()
        // With 3 real pages, circular position 7 gives dot 1. The zero check avoids a modulo by
        // zero when no adapter is set.
        return if (count == 0) 0 else position % count
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // The width is count dot diameters plus count-1 gaps plus padding. For 3 pages at density
        // 1 that is 24 + 16 = 40 px. coerceAtLeast keeps zero pages from giving a negative gap.
        val width = (count * 2 * radius + (count - 1).coerceAtLeast(0) * gap).toInt() + paddingLeft + paddingRight
        val height = (2 * radius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) {
            return
        }
        val total = count * 2 * radius + (count - 1) * gap
        // The row is centered, then shifted to the first dot's center. With a view 100 px wide and
        // a 40 px row, the first center is at 30 + 4 = 34.
        var x = (width - total) / 2f + radius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == current) selectedColor else unselectedColor
            canvas.drawCircle(x, y, radius, paint)
            x += 2 * radius + gap
        }
    }

    /**
     * Scroll progress is ignored, so the filled dot jumps on selection.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = pageOf(position)
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
