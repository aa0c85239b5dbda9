/*
 * Draws line, column and win/loss sparklines inside a grid cell's rectangle on a Canvas, passing
 * each primitive to DrawGridComponent. drawSparkline chooses the chart from the property's type
 * string, shrinks the cell by minimumPadding and sends the inner bounds to a path builder or a bar
 * drawer. Geometry comes from three bounds use cases, fed through reusable mutable input objects.
 * The path, the paints and the marker list are instance state kept across calls, so the line chart
 * resets and clears them after drawing. getSparklineItemPaint picks each point's highlight colour
 * by a fixed priority.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.ColumnChartBoundsUseCase
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.LineChartBoundsUseCase
import com.zoho.grid.android.zgridview.grid.drawcomponent.usecase.WinLossBoundsUseCase
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.property.SparklineProperty
import com.zoho.grid.android.zgridview.utils.setFillPaint
import com.zoho.grid.android.zgridview.utils.setStrokePaint

/**
 * One instance can draw many cells in turn, because every per-call value is written into its
 * fields again before use.
 */
class DrawSparkline(
    val context: Context
) {

  private lateinit var canvas: Canvas
  /**
   * Inset applied on each side of the cell before plotting; the clip-style bounds passed to
   * DrawGridComponent use half of it.
   */
  private val minimumPadding = context.resources.getDimension(R.dimen.sparkline_minimum_padding)

  /**
   * Shared between calls: getLineChartPath only appends to it, so drawSparkline must reset it
   * after drawing or the next cell would inherit the old segments.
   */
  private val path by lazy {
    Path()
  }

  private val sparklinePaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val radius = context.resources.getDimension(R.dimen.sparkline_circle_radius)

  // Flat list of (x, y, paint) triples for the point markers of the line chart
  private val circleProperties by lazy {
    // getLineChartPath adds entries only in groups of three, which keeps the cast-by-offset loop
    // in drawSparkline aligned.
    ArrayList<Any>()
  }

  /**
   * One paint per point role, so a point's highlight colour doesn't overwrite another role's
   * colour; setFillPaint mutates them on every lookup.
   */
  private val lowPointPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val highPointPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val markerPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val firstPointPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val lastPointPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val negativePointPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val axisPaint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG)
  }

  private val lineChartBoundsUseCase = LineChartBoundsUseCase()

  /**
   * Reused for each call; all five fields are overwritten in getLineChartPath before the use case
   * reads them.
   */
  private val lineChartBoundsInput = object : LineChartBoundsUseCase.LineChartBoundsInput() {
    override var datasize: Int = 0
    override var height: Float = 0f
    override var max: Float = 0f
    override var min: Float = 0f
    override var width: Float = 0f
  }

  private val winLossBoundsUseCase = WinLossBoundsUseCase()

  private val winLossBoundsInput = object : WinLossBoundsUseCase.WinLossBoundsInput() {
    override var bottomPoint: Float = 0f
    override var datasize: Int = 0
    override var leftPoint: Float = 0f
    override var padding: Float = 0f
    override var rightPoint: Float = 0f
    override var topPoint: Float = 0f
  }

  private val columnChartBoundsUseCase = ColumnChartBoundsUseCase()

  private val columnChartBoundsInput = object : ColumnChartBoundsUseCase.ColumnChartBoundsInput() {
    override var bottomPoint: Float = 0f
    override var datasize: Int = 0
    override var leftPoint: Float = 0f
    override var max: Float = 0f
    override var min: Float = 0f
    override var padding: Float = 0f
    override var rightPoint: Float = 0f
    override var topPoint: Float = 0f
  }

  /**
   * A null property or a type other than "line", "column" or "winloss" draws nothing.
   */
  fun drawSparkline(
      drawGridComponent: DrawGridComponent,
      canvas: Canvas,
      startX: Float,
      startY: Float,
      endX: Float,
      endY: Float,
      sparklineProperty: SparklineProperty?
  ) {
    this.canvas = canvas
    sparklineProperty?.let {
      when (it.getSparklineType()) {
        "line" -> {
          // The line chart's axis lies along the bottom of the inset area.
          if (it.showHorizontalAxis()) {
            setStrokePaint(
                axisPaint, 1f,
                ContextCompat.getColor(context, R.color.long_header_divider), false
            )
            drawGridComponent.drawLine(
                canvas, startX + minimumPadding, endY - minimumPadding, endX - minimumPadding,
                endY - minimumPadding, axisPaint
            )
          }
          getLineChartPath(
              it,
              startX + minimumPadding, startY + minimumPadding, endX - minimumPadding,
              endY - minimumPadding, path
          )
          // A given colour string goes through Color.parseColor, which throws on an unparseable
          // value; with no colour the paint keeps whatever colour it already holds.
          setStrokePaint(
              sparklinePaint,
              context.resources.getDimension(R.dimen.line_chart_stroke_width),
              it.getSparklineColor()?.let(Color::parseColor) ?: sparklinePaint.color, false
          )
          // The bounds given here are inset by only half the padding, so they are wider than the
          // plotted area.
          drawGridComponent.drawLineChart(
              canvas, path, sparklinePaint, startX + minimumPadding / 2,
              endX - minimumPadding / 2, startY + minimumPadding / 2, endY - minimumPadding / 2
          )
          // Must follow drawing; the path is built again from scratch for the next cell.
          path.reset()
          // Markers are drawn after the line so they sit on top of it; each triple is x, y, paint,
          // and the list is cleared so the next cell doesn't repeat them.
          circleProperties.let {
            var i = 0
            while (i < it.size) {
              val centerX = it[i] as Float
              val centerY = it[i + 1] as Float
              val radius = radius
              val paint = it[i + 2] as Paint
              drawGridComponent.drawCircle(
                  canvas, centerX, centerY, radius, paint, startX,
                  startY,
                  endX, endY
              )
              i += 3
            }
            it.clear()
          }
        }
        "column" -> {
          // With no colour, sparklinePaint keeps its earlier settings.
          when (sparklineProperty.getSparklineColor()) {
            null -> {
            }

            else -> setFillPaint(sparklinePaint, sparklineProperty.getSparklineColor(), false)
          }
          drawColumnChart(
              canvas, drawGridComponent, it, startX + minimumPadding,
              startY + minimumPadding, endX - minimumPadding, endY - minimumPadding
          )
        }
        "winloss" -> {
          if (it.showHorizontalAxis()) {
            // Midpoint of the full cell, not the inset one: startY 10 and endY 50 give 30.
            val neutralLinePosition = (endY - startY) / 2 + startY
            setStrokePaint(
                axisPaint, 1f,
                ContextCompat.getColor(context, R.color.long_header_divider), false
            )
            drawGridComponent.drawLine(
                canvas, startX + minimumPadding, neutralLinePosition, endX - minimumPadding,
                neutralLinePosition, axisPaint
            )
          }
          when (sparklineProperty.getSparklineColor()) {
            null -> {
            }

            else -> setFillPaint(sparklinePaint, sparklineProperty.getSparklineColor(), false)
          }
          drawWinLossChart(
              canvas, drawGridComponent, it, startX + minimumPadding,
              startY + minimumPadding, endX - minimumPadding, endY - minimumPadding
          )
        }
      }
    }
  }

  /**
   * The data triple holds the values list first, then the max and min as Numbers.
   */
  private fun drawWinLossChart(
      canvas: Canvas,
      drawGridComponent: DrawGridComponent,
      property: SparklineProperty,
      startX: Float,
      startY: Float,
      endX: Float,
      endY: Float
  ) {

    val dataPoints = property.getData().first as java.util.ArrayList<Any>
    val max = (property.getData().second as Number).toFloat()
    val min = (property.getData().third as Number).toFloat()
    // Bars advance from the left edge by bar width plus gap; with width 8 and gap 2 they start at
    // startX, +10, +20.
    var cumulativePosition = startX
    val winLossPadding = context.resources.getDimension(R.dimen.winloss_mini_padding)

    winLossBoundsInput.leftPoint = startX
    winLossBoundsInput.rightPoint = endX
    winLossBoundsInput.bottomPoint = endY
    winLossBoundsInput.topPoint = startY
    winLossBoundsInput.padding = winLossPadding
    winLossBoundsInput.datasize = dataPoints.size

    // The first value is used as the bar width and the second as both the offset to the neutral
    // line and the bar height.
    val winLossBoundsOutput = winLossBoundsUseCase.getWinLossBounds(winLossBoundsInput)
    val heightOfItem = winLossBoundsOutput.first
    val neutralLinePosition = winLossBoundsOutput.second

    dataPoints.forEachIndexed { index, it ->
      if (index != 0) {
        cumulativePosition += heightOfItem + winLossPadding
      }
      when (it) {
        // Non-Float entries and zeros draw nothing, but they still take a slot because the
        // position advanced above.
        !is Float -> {
        }

        0f -> {
        }

        else -> {
          when (property.getSparklineColor()) {
            null -> {
            }

            else -> setFillPaint(sparklinePaint, property.getSparklineColor(), false)
          }
          val paint =
              getSparklineItemPaint(
                  property, it.toFloat(), max, min, index,
                  dataPoints.size
              )
          val fillPaint = paint ?: sparklinePaint
          // Positive values fill from the top down to the neutral line; others fill from the
          // neutral line down, so every bar has the same height whatever its magnitude.
          val cellTopPoint = if (it.toFloat() > 0) startY else startY + neutralLinePosition
          drawGridComponent.drawRectangle(
              canvas, cumulativePosition, cellTopPoint, cumulativePosition + heightOfItem,
              cellTopPoint + neutralLinePosition, fillPaint,
              startX - minimumPadding / 2, startY - minimumPadding / 2,
              endX + minimumPadding / 2, endY + minimumPadding / 2
          )
        }
      }
    }
  }

  /**
   * Uses the same winloss_mini_padding dimension as the gap between columns.
   */
  private fun drawColumnChart(
      canvas: Canvas,
      drawGridComponent: DrawGridComponent,
      property: SparklineProperty,
      startX: Float,
      startY: Float,
      endX: Float,
      endY: Float
  ) {

    val dataPoints = property.getData().first as java.util.ArrayList<Any>
    val max = (property.getData().second as Number).toFloat()
    val min = (property.getData().third as Number).toFloat()
    var cumulativePosition = startX
    val winLossPadding = context.resources.getDimension(R.dimen.winloss_mini_padding)

    columnChartBoundsInput.leftPoint = startX
    columnChartBoundsInput.rightPoint = endX
    columnChartBoundsInput.bottomPoint = endY
    columnChartBoundsInput.topPoint = startY
    columnChartBoundsInput.padding = winLossPadding
    columnChartBoundsInput.datasize = dataPoints.size
    columnChartBoundsInput.max = max
    columnChartBoundsInput.min = min

    // The output gives the first column's x, the column width, the height per unit value, an
    // offset subtracted from each height, and the baseline topY.
    val columnChartBoundsOutput = columnChartBoundsUseCase.getColumnChartBounds(columnChartBoundsInput)

    val currentX = columnChartBoundsOutput.x
    val rectangleWidth = columnChartBoundsOutput.xWidth
    val singleValueY = columnChartBoundsOutput.yHeight
    val positiveMinDiff = columnChartBoundsOutput.positiveMinDiff
    val topY = columnChartBoundsOutput.topY

    dataPoints.forEachIndexed { index, it ->
      cumulativePosition = if (index != 0) {
        rectangleWidth + winLossPadding + cumulativePosition
      } else {
        currentX
      }

      when (it) {
        !is Float -> {
        }

        0f -> {
        }

        else -> {
          when (property.getSparklineColor()) {
            null -> {
            }

            else -> setFillPaint(sparklinePaint, property.getSparklineColor(), false)
          }
          val paint =
              getSparklineItemPaint(property, it.toFloat(), max, min, index, dataPoints.size)
          val fillPaint = paint ?: sparklinePaint
          // Value 10 with 2 per unit and offset 4 gives height 16, drawn from topY - 16 down to
          // topY; a negative result places the top edge below topY.
          val rectangleHeight = (singleValueY * it) - positiveMinDiff
          // The bottom expression reduces to topY, so every column ends on the baseline.
          drawGridComponent.drawRectangle(
              canvas, cumulativePosition, topY - rectangleHeight, cumulativePosition + rectangleWidth,
              topY - rectangleHeight + rectangleHeight, fillPaint, startX - minimumPadding / 2,
              startY - minimumPadding / 2, endX + minimumPadding / 2, endY + minimumPadding / 2
          )
        }
      }
    }
    // Drawn after the columns, so the axis lies over their bases.
    if (property.showHorizontalAxis()) {
      setStrokePaint(
          axisPaint, 1f,
          ContextCompat.getColor(context, R.color.long_header_divider), false
      )
      drawGridComponent.drawLine(
          canvas, startX, topY, endX, topY,
          axisPaint
      )
    }
  }

  private fun getLineChartPath(
      property: SparklineProperty,
      startX: Float,
      startY: Float,
      endX: Float,
      endY: Float,
      path: Path
  ) {

    var currentX = startX
    // Starting at the bottom edge means a leading empty cell in the default mode plots at the
    // bottom.
    var currentY = endY
    var isGapInPoints = false

    val dataPoints = property.getData().first as java.util.ArrayList<Any>
    val max = (property.getData().second as Number).toFloat()
    val min = (property.getData().third as Number).toFloat()

    lineChartBoundsInput.height = endY - startY
    lineChartBoundsInput.min = min
    lineChartBoundsInput.max = max
    lineChartBoundsInput.datasize = dataPoints.size
    lineChartBoundsInput.width = endX - startX

    val lineChartBoundsOutput = lineChartBoundsUseCase.getLineChartBounds(lineChartBoundsInput)

    // First is the x step between points, second is the pixels per unit of value.
    val widthOfItem = lineChartBoundsOutput.first
    val heightOfItem = lineChartBoundsOutput.second

    dataPoints.forEachIndexed { index, it ->
      if (index != 0) {
        // x advances for every entry, empty ones included, so points keep their positions.
        currentX += widthOfItem
      }
      when (it) {
        !is Float -> {
          when {
            // "gap" skips the point, and the next real point opens a new subpath, leaving a break.
            property.getEmptyCell().equals("gap", true) -> {
              isGapInPoints = true
              return@forEachIndexed
            }

            // "connect" skips the point, so the next lineTo bridges the hole; a leading empty cell
            // sets the flag so the path starts with a moveTo at the first real point.
            property.getEmptyCell().equals("connect", true) -> {
              if (index == 0) isGapInPoints = true
              return@forEachIndexed
            }
          }
          // Any other empty-cell mode keeps the previous point's height
        }

        else -> {
          // Equals endY - (value - min) * scale; endY 100, min 2, scale 5 and value 6 give 80.
          currentY = endY - (it.toFloat()) * heightOfItem + (min * heightOfItem)
        }
      }

      // The first entry only moves, so the lineTo that follows it has zero length.
      when (index) {
        0 -> {
          path.moveTo(currentX, currentY)
        }
      }

      when (isGapInPoints) {
        true -> {
          path.moveTo(currentX, currentY)
          isGapInPoints = false
        }
        false -> {
        }
      }

      // In any other empty-cell mode this extends the line at the new x and the previous y.
      path.lineTo(currentX, currentY)
      when (it) {
        !is Float -> {
        }

        else -> {
          // Only real values can get markers, and only when some highlight colour applies to them.
          val sparklineItemPaint = getSparklineItemPaint(
              property, it.toFloat(), max, min, index,
              dataPoints.size
          )
          if (sparklineItemPaint != null) {
            circleProperties.let {
              circleProperties.add(currentX)
              circleProperties.add(currentY)
              circleProperties.add(sparklineItemPaint)
            }
          }
        }
      }
    }
  }

  /**
   * Checks in order high, low, first, last, negative, then the general marker colour, and returns
   * the first match or null; a flat series where max equals min matches high first, and when a
   * marker colour is set every point gets a paint.
   */
  private fun getSparklineItemPaint(
      property: SparklineProperty,
      dataItem: Float,
      maximumValue: Float,
      minimumValue: Float,
      index: Int,
      size: Int
  ): Paint? {
    return when {
      (property.getHighPointColor() != null && dataItem == maximumValue) -> setFillPaint(
          highPointPaint,
          property.getHighPointColor()!!,
          false
      )
      (property.getLowpointColor() != null && dataItem == minimumValue) -> setFillPaint(
          lowPointPaint,
          property.getLowpointColor()!!,
          false
      )
      (property.getFirstPointColor() != null && index == 0) -> setFillPaint(
          firstPointPaint,
          property.getFirstPointColor()!!,
          false
      )
      (property.getLastPointColor() != null && index == size - 1) -> setFillPaint(
          lastPointPaint,
          property.getLastPointColor()!!,
          false
      )
      (property.getNegativePointColor() != null && dataItem < 0) -> setFillPaint(
          negativePointPaint,
          property.getNegativePointColor()!!,
          false
      )
      property.getMarkerColor() != null -> setFillPaint(markerPaint, property.getMarkerColor()!!, false)
      else -> null
    }
  }
}
