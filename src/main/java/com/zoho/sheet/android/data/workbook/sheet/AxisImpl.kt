/*
 * Stores the start position of every index on one axis in a two-level table, so that a size change
 * only rewrites a few entries. Indexes are grouped into packs of packSize. The first pack holds
 * absolute positions, and each later pack holds offsets from a header value that is the absolute
 * position of the pack's first index. getPosition rebuilds absolute values from that layout,
 * getDimension subtracts neighbours, and every editing method must leave the same encoding behind.
 * Positions stay zero until the value setter or setDimension fills them.
 */
package com.zoho.sheet.android.data.workbook.sheet

import kotlin.math.sqrt

/**
 * total is the number of indexes; defaultValue is the step added per index for indexes past total
 * and for the end header after a delete.
 */
class AxisImpl(private val total: Int, private val defaultValue: Int) : Axis {
    private var packSize = 0
    private var size = 0
    /**
     * top[r][c] holds index r * packSize + c: an absolute position when r is 0, otherwise an
     * offset from header[r - 1].
     */
    private var top: Array<FloatArray> = emptyArray()
    /**
     * header[r - 1] is the absolute position of index r * packSize; getPosition also reads
     * header[size - 1] for index size * packSize and as the base for indexes beyond total.
     */
    private var header: FloatArray = FloatArray(0)

    init {

        kotlin.run {
            // The first value is the row count and the second the pack length; for example, 10
            // gives 4 rows of 3, which is 12 slots.
            val pair = predictArrayDimensions(total)
            packSize = pair.second
            size = pair.first
            top = Array(pair.first) {
                FloatArray(packSize)
            }
            header = FloatArray(size)
            header[0] = 0F
            top[0][0] = 0F
        }
    }

    /**
     * Returns the first pack whose range [start, next start) holds value, or whose start already
     * lies beyond value; if none matches, it falls back to the last pack, so any value maps to
     * some pack.
     */
    private fun headerArraySearch(value: Float): Int {
        var index = -1
        for (i in 0..size - 2) {
            //todo array bounds
            if (value >= getPosition(packSize * i) && value < getPosition((i + 1) * packSize) || value < getPosition(packSize * i)) {
                index = i
                break
            }
        }
        if (index == -1)
            index = size - 1
        return index
    }

    /**
     * Scans the chosen pack for the index whose span [position, next position) contains value, and
     * returns the pack's last index if nothing matches. Example with packSize 3 and 80-wide
     * indexes: value 500 in pack 2 gives index 6, which spans 480 to 560.
     */
    private fun tailArraySearch(value: Float, headerIndex: Int): Int {

        var index = -1
        val startIndex = headerIndex * packSize
        for (i in 0..packSize - 2) {
            val index2 = startIndex + i
            if (value >= getPosition(index2) && value < getPosition(index2 + 1)) {
                index = index2
                break
            } else if (value < getPosition(index2)) {
                index = i
                break
            }
        }
        if (index == -1)
            index = startIndex + packSize - 1

        return index
    }


    /**
     * Works in two passes. First, every later index takes the old position of the index count
     * places ahead minus the removed width, written as an absolute value; reading ahead in
     * ascending order is valid because headers stay untouched until the second pass. The second
     * pass rebuilds each pack's header from its first cell and turns the cells back into offsets.
     */
    override fun delete(index: Int, count: Int) {
        // Total width of the removed range, subtracted from every shifted position.
        var oldW = 0
        for (i in index until index + count) {

            oldW += getDimension(i)
        }
        for (i in index..total - (count + 1)) {
            top[i / packSize][i % packSize] = (getPosition(i + count) - oldW).toFloat()
        }
        for (i in index..(total - (count + 1))) {
            // Pack 0 already stores absolute positions, so only later packs are converted back to
            // offsets.
            if (i / packSize != 0) {
                if (i % packSize == 0 && i > 0) {
                    if (top[i / packSize][i % packSize] != 0f) {
                        header[i / packSize - 1] = top[i / packSize][0]
                    }
                }

                top[i / packSize][i % packSize] = top[i / packSize][i % packSize] - header[i / packSize - 1]
            }
        }

        // The end header becomes the last index's position plus defaultValue.
        header[total / packSize - 1] = (getPosition(total - 1) + defaultValue).toFloat()

    }

    /**
     * The last index reads getPosition(total), which comes from a header or from the defaultValue
     * extension.
     */
    override fun getDimension(index: Int): Int {

        return getPosition(index + 1) - getPosition(index)
    }

    /**
     * Two-step lookup: first the pack, then the index within it.
     */
    override fun getHeaderPosition(scrollX: Float): Int {

        return tailArraySearch(scrollX, headerArraySearch(scrollX))
    }

    /**
     * Example with packSize 3: index 7 reads header[1] + top[2][1], while index 2 reads top[0][2]
     * directly.
     */
    override fun getPosition(index: Int): Int {

        return if (index / packSize == 0) {//for lesser than px
            top[index / packSize][index % packSize].toInt()
        } else {
            if (index / packSize == size && index % packSize == 0) {//for last alone value
                header[index / packSize - 1].toInt()
            } else {
                if (index > total) {
                    header[size - 1].toInt() + (index - total) * defaultValue
                } else {
                    (header[index / packSize - 1] + top[index / packSize][index % packSize]).toInt()
                }
            }

        }
    }

    /**
     * Shifts every index from end onward by value * count and gives each inserted index the width
     * value, using the same absolute-then-offset rewrite as delete. Example with packSize 3, total
     * 9 and all widths 80: insert(1, 1, 100) moves index 2 to 180 and index 3 from 240 to 260, so
     * index 1 becomes 100 wide.
     */
    override fun insert(index: Int, count: Int, value: Float) {

        val totalDimension = value * count
        // A single insert at the last index only moves the end header.
        if (count == 1 && index == total - 1) {
            header[total / packSize - 1] = getPosition(index) + value
            return
        }
        var end = index + count
        if (end != total) {
            header[total / packSize - 1] = getPosition(total - count) + totalDimension
        }
        // Descending order is needed because each target reads from count places back, and that
        // entry has not been overwritten yet.
        for (i in total - 1 downTo end + 1) {
            top[i / packSize][i % packSize] = getPosition(i - count) + totalDimension
        }
        var lastValue = getPosition(index).toFloat()
        // Inserted indexes get consecutive positions value apart, starting from the unchanged
        // position of index.
        for (i in index + 1..end) {
            if (i >= total) break
            top[i / packSize][i % packSize] = lastValue + value
            lastValue = top[i / packSize][i % packSize]
        }
        // Converts the rewritten cells of later packs back to offsets, taking each header from its
        // pack's first absolute cell, which then becomes 0.
        for (i in index + 1 until total) {
            if (i % packSize == 0 && i / packSize - 1 >= 0) {
                header[i / packSize - 1] = top[i / packSize][0]
            }
            if (i / packSize - 1 >= 0) {
                top[i / packSize][i % packSize] = top[i / packSize][i % packSize] - header[i / packSize - 1]
            }
        }
        // When the inserted range reaches total, the end header follows the new last index.
        if (end == total) {
            header[total / packSize - 1] = getPosition(total - 1) + value
        }
    }

    /**
     * Picks a near-square grid. A perfect square gives i by i. If maxLimit is nearer i² than
     * (i+1)², it uses packs of i with enough rows to cover maxLimit; otherwise it uses (i+1) by
     * (i+1). For example, 10 gives (4, 3) and 14 gives (4, 4).
     */
    override fun predictArrayDimensions(maxLimit: Int): Pair<Int, Int> {
        val i = sqrt(maxLimit.toDouble()).toInt()
        val tempMax = i * i
        return when {
            tempMax == maxLimit -> {
                Pair(i, i)
            }
            (maxLimit - tempMax) < ((i + 1) * (i + 1)) - maxLimit -> {
                Pair(maxLimit / i + if (maxLimit % i == 0) 0 else 1, i)
            }
            else -> {
                Pair(i + 1, i + 1)
            }
        }
    }

    /**
     * Only the rest of the pack after end and the headers of later packs move by deltaResize;
     * cells in later packs are offsets, so they follow their headers. Example with packSize 3 and
     * 80-wide indexes: resize(1, 1, 120) gives a delta of 40, header[0] goes from 240 to 280, and
     * index 2 starts at 200.
     */
    override fun resize(index: Int, count: Int, value: Float) {
        val end = index + count
        // Summed change in width over the resized range.
        var deltaResize = 0
        for (i in index until end) {

            deltaResize += value.toInt() - getDimension(i)
        }

        var runningIndex = end + 1
        var residualIndex = 0
        // Shift the rest of the pack that follows the resized range
        val residualEnd = if (runningIndex % packSize != 0) {
            residualIndex = runningIndex % packSize
            val packEnd = runningIndex + packSize - residualIndex
            for (i in runningIndex until packEnd) {
                if (i >= total) {
                    break
                }
                top[i / packSize][i % packSize] = getPosition(i) + deltaResize.toFloat()
            }
            packEnd
        } else {
            // When end + 1 starts a pack, no cells need shifting, so the residual range is empty.
            runningIndex = 0
            0
        }

        // Every header from end's pack onward moves by deltaResize; when end / packSize equals
        // size, only the last header moves.
        for (i in (if (end / packSize == size) size - 1 else end / packSize) until size) {
            header[i] = header[i] + deltaResize.toFloat()
        }

        // Writes the new positions for index + 1 through end, each one value past the previous: as
        // a header at pack starts and as an offset elsewhere.
        var lastValue = getPosition(index)
        for (i in index + 1..end) {
            if (i >= total) {
                break
            }
            if (i % packSize == 0 && i != 0) {
                header[i / packSize - 1] = (lastValue + value.toInt()).toFloat()
                lastValue = header[i / packSize - 1].toInt()
            } else {
                var currentResidual: Int
                currentResidual = if (i / packSize != 0) {
                    header[i / packSize - 1].toInt()
                } else {
                    0
                }
                top[i / packSize][i % packSize] = (lastValue + value.toInt() - currentResidual).toFloat()
                lastValue = getPosition(i)
            }

        }

        // The shifted cells were written as absolute values. Subtracting the header of end's pack,
        // read after the loop above may have rewritten it, turns them back into offsets.
        var currentResidual = 0
        if (end / packSize != 0) {
            currentResidual = header[end / packSize - 1].toInt()
        }
        for (i in runningIndex until residualEnd) {

            if (i >= total) {
                break
            }
            top[i / packSize][i % packSize] = top[i / packSize][i % packSize] - currentResidual
        }
    }

    /**
     * Rebuilds positions index + 1 through index + count, each one value past the previous,
     * straight from the stored cells. At a pack start the cell becomes 0 and the header takes the
     * previous pack's last position plus value. Unlike resize, it does not shift later positions
     * by the change in width.
     */
    override fun setDimension(index: Int, count: Int, value: Float) {

        val valueFloat = value.toFloat()
        var count = count
        for (i in index + 1..index + count) {
            if (i >= total)break
            val topArrayRow = i / packSize
            val topArrayCol = i % packSize
            if (topArrayCol == 0) {
                top[topArrayRow][topArrayCol] = 0F
                if (topArrayRow == 1) {
                    header[topArrayRow - 1] = top[topArrayRow - 1][packSize - 1] + valueFloat
                } else if (topArrayRow > 1) {
                    header[topArrayRow - 1] = header[topArrayRow - 2] + top[topArrayRow - 1][packSize - 1] + valueFloat
                }
            } else {
                top[topArrayRow][topArrayCol] = top[topArrayRow][topArrayCol - 1] + valueFloat
            }
        }
        count++
        if (index + (count - 1) == total) {
            header[total / packSize - 1] = getPosition(total - 1) + valueFloat
        }
    }

    /**
     * Each assignment adds i * value to the stored position of every index i from 1 to total, so
     * on a zeroed axis it yields evenly spaced positions, and repeated assignments add up.
     */
    override var value: Int = 0
        set(value) {
            field = value
            for (i in 1..total) {
                if (i % packSize == 0) {
                    header[i / packSize - 1] = header[i / packSize - 1] + i * value
                } else {
                    top[i / packSize][i % packSize] = top[i / packSize][i % packSize] + (i % packSize) * value
                }
            }
        }

}
