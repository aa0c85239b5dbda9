/*
 * Tracks a visible flag for each of a fixed number of positions by packing them into BitSet
 * blocks, where position i lives at bit i % bitSetSize of block i / bitSetSize. Construction sizes
 * the array once and marks every position visible. hide and show set ranges, while insert and
 * delete shift flags within that fixed capacity without growing it. The lookups scan forward or
 * backward for the nearest visible or hidden position and return -1 when there is none.
 */
package com.zoho.sheet.android.data.workbook.sheet

import java.util.BitSet

// Visibility flags split into blocks of bitSetSize bits; a set bit means visible.
class VisibleImpl(max: Int) : Visible {
    var bitSetSize = 8
    var visibilityBitSet: Array<BitSet?>

    init {
        val i = max / 8
        // Rounds max up to whole blocks of 8: max 20 gives 2 full blocks plus 1, so 3 blocks
        // covering 24 positions, max 16 gives exactly 2, and max 0 gives none.
        val size = if (max == 0 || max % 8 == 0) {
            i
        } else {
            i + 1

        }
        this.visibilityBitSet = arrayOfNulls(size)
        initialize()
    }

    private fun initialize() {
        val length = visibilityBitSet.size
        for (i in 0 until length) {
            visibilityBitSet[i] = BitSet()
            // Sets bits 0 to bitSetSize - 1, so every position starts visible.
            visibilityBitSet[i]!!.set(0, bitSetSize)
        }
    }

    /**
     * Moves each flag from i + count down to i, flipping a bit only where the two differ, then
     * marks the last count positions visible; with 24 positions, delete(5, 3) copies 8..23 into
     * 5..20 and sets 21..23.
     */
    override fun delete(index: Int, count: Int) {
        var i = index
        while (i < (visibilityBitSet.size * bitSetSize) - count) {
            if (visibilityBitSet[i / bitSetSize]!!.get(i % bitSetSize) != visibilityBitSet[(i + count) / bitSetSize]!!.get((i + count) % bitSetSize)) {
                visibilityBitSet[i / bitSetSize]!!.flip(i % bitSetSize)
            }
            i++
        }
        var i2 = (visibilityBitSet.size * bitSetSize) - count
        val i3 = visibilityBitSet.size * bitSetSize
        while (i2 < i3) {
            visibilityBitSet[i2 / bitSetSize]!!.set(i2 % bitSetSize)
            i2++
        }
    }

    /**
     * Counts visible positions from start inclusive to end exclusive.
     */
    override fun getVisibleCount(start: Int, end: Int): Int {
        var cardinality = 0
        for (i in start until end) {
            if (visibilityBitSet[i / bitSetSize]!!.get(i % bitSetSize)) {
                cardinality++
            }
        }
        return cardinality
    }

    override fun hide(index: Int, count: Int) {
        var i = index
        while (i < count + index) {
            visibilityBitSet[i / bitSetSize]!!.clear(i % bitSetSize)
            i++
        }
    }

    override fun insert(index: Int, count: Int) {
        // Walks from the top down so each source at i - count is read before it is overwritten;
        // flags shifted past the last position are dropped.
        for (i in ((visibilityBitSet.size * bitSetSize) - 1) downTo index + count) {
            if (visibilityBitSet[i / bitSetSize]!!.get(i % bitSetSize) != visibilityBitSet[(i - count) / bitSetSize]!!.get((i - count) % bitSetSize)) {
                visibilityBitSet[i / bitSetSize]!!.flip(i % bitSetSize)
            }
        }
        var i2 = index
        while (i2 < index + count) {
            visibilityBitSet[i2 / bitSetSize]!!.set(i2 % bitSetSize)
            i2++
        }
    }

    override fun isVisible(index: Int): Boolean {
        return visibilityBitSet[index / bitSetSize]!!.get(index % bitSetSize)
    }

    override fun nextNonVisible(index: Int): Int {
        var i = index + 1
        while (i < visibilityBitSet.size * bitSetSize) {
            if (!visibilityBitSet[i / bitSetSize]!!.get(i % bitSetSize)) {
                return i
            }
            i++
        }
        return -1
    }

    override fun nextVisible(index: Int): Int {
        val i = (index + 1) / bitSetSize
        var i2 = i
        while (i2 < visibilityBitSet.size) {
            if (i2 == i) {
                // length() is one past the highest set bit, so when it does not exceed the offset
                // the starting block has nothing set at or after it and the scan moves on; for
                // index 6 the search starts at bit 7 of block 0, and if that bit is clear it
                // returns 8 plus the first set bit of block 1.
                if (visibilityBitSet[i2]!!.length() > (index + 1) % bitSetSize && visibilityBitSet[i2]!!.nextSetBit((index + 1) % bitSetSize) != -1) {
                    return (bitSetSize * i2) + visibilityBitSet[i2]!!.nextSetBit((index + 1) % bitSetSize)
                }
            } else if (visibilityBitSet[i2]!!.nextSetBit(0) != -1) {
                return (bitSetSize * i2) + visibilityBitSet[i2]!!.nextSetBit(0)
            }
            i2++
        }
        return -1
    }

    override fun prevNonVisible(index: Int): Int {
        for (i in index - 1 downTo 0) {
            if (!visibilityBitSet[i / bitSetSize]!!.get(i % bitSetSize)) {
                return i
            }
        }
        return -1
    }

    override fun prevVisible(index: Int): Int {
        for (i in index - 1 downTo 0) {
            if (visibilityBitSet[i / bitSetSize]!!.get(i % bitSetSize)) {
                return i
            }
        }
        return -1
    }

    override fun show(index: Int, count: Int) {
        var i = index
        while (i < count + index) {
            visibilityBitSet[i / bitSetSize]!!.set(i % bitSetSize)
            i++
        }
    }
}
