/*
 * Records, for each sheet row, which columns have their data present, as a BitSet per row index in
 * rowMap, where a set bit means the cell is present. setAvailable sets bits and setFaulty clears
 * them; getDataAvailability, isDataAvailable and isCellFaulty read a range or a cell back, and
 * getMissedArray packs one row into bytes. The insert and delete methods move row keys and column
 * bits to follow structural edits. maxRows and maxCols must be set before use, because they bound
 * the checks and size every new BitSet.
 */
package com.zoho.sheet.android.data.workbook.sheet

import com.zoho.sheet.android.data.workbook.range.Range
import org.json.JSONArray
import java.util.Arrays
import java.util.BitSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.pow

class DataMissed {
    /**
     * Upper bound for row indexes; while it is zero, setAvailable, the insert and delete methods
     * and isDataAvailable do nothing or report no data.
     */
    var maxRows: Int = 0
    var maxCols: Int = 0
    /**
     * A row with no key counts as having no data, the same as a row whose BitSet has no set bits.
     */
    var rowMap: ConcurrentHashMap<Int, BitSet> = ConcurrentHashMap()

    // Packs the bits in [startbit, endbit] into an integer, most significant bit first within each byte
    private fun convertBitSetToInteger(bitset: BitSet?, startbit: Int, endbit: Int): Int {
        var value = 0
        // For block 1 (bits 8 to 15), bit 8 adds 2^(8-0-1) = 128 and bit 9 adds 64, so those two
        // bits alone give 192.
        for (i in startbit..endbit) {
            if (bitset != null && bitset.get(i)) {
                value += 2.0.pow(8 - (i % 8) - 1.0).toInt()
            }
        }
        return value
    }

    /**
     * Folds one cell into the running state: -1 means no cell seen yet and becomes AVAILABLE or
     * NOT_AVAILABLE from the first cell. Any later cell that disagrees gives PARTIALLY_AVAILABLE,
     * and the else branch keeps that value from then on.
     */
    private fun getAvailability(availability: Int, isDataPresent: Boolean): Int {
        var availability = availability
        when (availability) {
            AVAILABLE -> if (!isDataPresent) {
                availability = PARTIALLY_AVAILABLE
            }
            NOT_AVAILABLE -> if (isDataPresent) {
                availability = PARTIALLY_AVAILABLE
            }
            else -> if (availability == -1) {
                availability = if (isDataPresent) AVAILABLE else NOT_AVAILABLE
            }
        }
        return availability
    }

    /**
     * Clears columns col..col+count-1 in every row, then moves each set bit at or past col+count
     * left by count. With col 2 and count 1, bits {1,3,5} become {1,2,4}.
     */
    fun deleteColumnFaulty(col: Int, count: Int) {
        if (col >= 0 && col < maxCols) {
            val dataRows = ArrayList(rowMap.keys)
            for (j in dataRows.indices) {
                var bitSet = rowMap[dataRows[j]]
                if (bitSet != null) {
                    for (i in 0 until count) bitSet.clear(col + i)
                    val set: MutableList<Int> = ArrayList()
                    var bit = bitSet.nextSetBit(0)
                    while (bit != -1) {
                        set.add(bit)
                        bit = bitSet.nextSetBit(bit + 1)
                    }
                    for (i in set.indices) {
                        if (set[i] >= col + count) {
                            bitSet.set(set[i] - count)
                            bitSet.clear(set[i])
                        }
                    }
                    rowMap[dataRows[j]] = bitSet
                }
            }
        }
    }

    /**
     * Drops the rows row..row+count-1, then re-keys each later row count lower. For example,
     * deleting row 2 with keys {1,2,5} leaves keys {1,4}.
     */
    fun deleteRowFaulty(row: Int, count: Int) {
        if (row >= 0 && row < maxRows) {
            for (i in 0 until count) {
                val rowkey = row + i
                if (rowMap.containsKey(rowkey)) {
                    rowMap.remove(rowkey)
                }
            }
            val list = ArrayList(rowMap.keys)
            for (i in list.indices) {
                if (list[i] >= row + count) {
                    val rowkey = list[i] - count
                    val dataBitset = rowMap[list[i]]
                    rowMap[rowkey] = dataBitset!!
                    rowMap.remove(list[i])
                }
            }
        }
    }

    /**
     * Folds every cell of the inclusive range through getAvailability; a row with no key counts
     * once as missing, and negative or unset columns count as missing. For example, row 0 with
     * bits {0,1} queried over columns 0..2 gives AVAILABLE, AVAILABLE, then PARTIALLY_AVAILABLE.
     */
    fun getDataAvailability(strow: Int, stcol: Int, endrow: Int, endcol: Int): Int {
        var availability = -1
        if (strow > endrow || stcol > endcol) return getAvailability(availability, false)
        for (row in strow..endrow) {
            if (rowMap.containsKey(row)) {
                val set = rowMap[row]
                if (set != null && stcol <= endcol) {
                    for (column in stcol..endcol) {
                        availability = if (column < 0 || !set[column]) {
                            getAvailability(availability, false)
                        } else {
                            getAvailability(availability, true)
                        }
                    }
                }
            } else {
                availability = getAvailability(availability, false)
            }
        }
        return availability
    }

    /**
     * Emits one integer per 8-column block from stcol/8 to endcol/8 for the given row. For
     * example, stcol 10 and endcol 20 give two entries covering columns 8 to 23, and a row with no
     * key gives zeros.
     */
    fun getMissedArray(row: Int, strow: Int, stcol: Int, endrow: Int, endcol: Int): JSONArray? {
        var startRow = row
        val stcarr = stcol / 8
        val endcarr = endcol / 8
        val missedArray = JSONArray()
        for (startcol in stcarr..endcarr) {
            if (rowMap.containsKey(startRow)) {
                missedArray.put(
                    0 +
                            convertBitSetToInteger(
                                rowMap[startRow],
                                8 * startcol,
                                8 * (startcol + 1) - 1
                            )
                )
            } else {
                missedArray.put(0)
            }
        }
        return missedArray
    }

    /**
     * Replaces any existing entry with an empty BitSet, so every row in the range then reads as
     * having no data.
     */
    fun init(formatRange: Range<Any?>) {
        for (j in formatRange.startRow..formatRange.endRow) {
            val bitSet = BitSet(maxCols)
            rowMap[j] = bitSet
        }
    }

    /**
     * Moves each set bit at or past col right by count, and bits pushed to maxCols or beyond are
     * lost. The walk goes from the highest bit down because going upward would erase bits: with
     * count 1 and bits {3,4}, going up ends with {5}, while going down gives {4,5}.
     */
    fun insertColumnFaulty(col: Int, count: Int) {
        if (col >= 0 && col < maxCols - 1) {
            val dataRows = ArrayList(rowMap.keys)
            for (j in dataRows.indices) {
                var bitSet = rowMap[dataRows[j]]
                if (bitSet != null) {
                    val set: MutableList<Int> = ArrayList()
                    var bit = bitSet.nextSetBit(0)
                    while (bit != -1) {
                        set.add(bit)
                        bit = bitSet.nextSetBit(bit + 1)
                    }
                    for (i in set.indices.reversed()) {
                        if (set[i] >= col) {
                            if (set[i] + count < maxCols) {
                                bitSet[set[i] + count] = true
                            }
                            bitSet.clear(set[i])
                        }
                    }
                } else {
                    bitSet = BitSet(maxCols)
                }
                rowMap[dataRows[j]] = bitSet
            }
        }
    }

    /**
     * Moves every row at or past row up by count, dropping rows that would reach maxRows, then
     * stores empty BitSets for the inserted rows. For example, row 3 with count 2 turns keys
     * {1,3,4} into {1,5,6}, plus empty rows 3 and 4.
     */
    fun insertRowFaulty(row: Int, count: Int) {
        if (row >= 0 && row < maxRows - 1) {
            val list = ArrayList(rowMap.keys)
            for (i in list.indices.reversed()) {
                if (list[i] >= row) {
                    if (list[i] + count < maxRows) {
                        val dataBitset = rowMap[list[i]]
                        rowMap[list[i] + count] = dataBitset!!
                    }
                    rowMap.remove(list[i])
                }
            }
            for (i in 0 until count) {
                val bitSet = BitSet(maxCols)
                rowMap[row + i] = bitSet
            }
        }
    }

    /**
     * Returns true unless the row and column are in bounds, the row has a key and the bit is set,
     * so out-of-range cells count as faulty.
     */
    fun isCellFaulty(row: Int, col: Int): Boolean {
        return !(row >= 0 && row < maxRows && rowMap.containsKey(row) &&
                rowMap[row] != null && col >= 0 && col < maxCols &&
                rowMap[row]!!.get(col))
    }

    /**
     * Returns true only if every cell in the inclusive range is in bounds and set; an inverted
     * range, a row with no key or any out-of-range index gives false.
     */
    fun isDataAvailable(strow: Int, stcol: Int, endrow: Int, endcol: Int): Boolean {
        if (strow > endrow || stcol > endcol) {
            return false
        }
        for (row in strow..endrow) {
            if (row < 0 || row >= maxRows) {
                return false
            }
            if (rowMap.containsKey(row)) {
                val set = rowMap[row]
                if (set != null && stcol <= endcol) {
                    for (column in stcol..endcol) {
                        if ((column < 0 || column >= maxCols) || !set[column]) {
                            return false
                        }
                    }
                }
            } else {
                return false
            }
        }
        return true
    }

    /**
     * Each entry of colDataArr is [startCol, count], which sets columns startCol..startCol+count-1
     * in rows row..row+rowRepeat-1; for example, [[2,3]] sets columns 2, 3 and 4. An out-of-range
     * start column ends the whole call, after earlier rows have already been stored.
     */
    @Throws(Exception::class)
    fun setAvailable(row: Int, rowRepeat: Int, colDataArr: JSONArray) {
        //row->zs formated rowindex
        if (row < 0 || row >= maxRows - 1) return
        if (rowRepeat < 1) throw Exception("Minimal Size Repeat")
        for (j in row until row + rowRepeat) {
            var bitSet: BitSet? =
                if (rowMap.containsKey(j)) rowMap[j] else BitSet(maxCols)
            for (colDataIndex in 0 until colDataArr.length()) {
                val colData = colDataArr.getJSONArray(colDataIndex)
                val endCol = colData.getInt(1)
                val startCol = colData.getInt(0)
                if (endCol < 1) throw Exception("Minimal Size Repeat")
                if (startCol < 0 || startCol >= maxCols - 1) return
                bitSet?.set(startCol, startCol + endCol)
            }
            rowMap[j] = bitSet!!
        }
    }

    /**
     * BitSet.clear excludes its end index, hence endCol + 1. Rows with no key get an empty entry,
     * and nothing here checks bounds.
     */
    fun setFaulty(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
        for (row in startRow..endRow) {
            val bitSet = if (rowMap.containsKey(row)
            ) rowMap[row]
            else BitSet(maxCols)
            bitSet?.clear(startCol, endCol + 1)
            rowMap[row] = bitSet!!
        }
    }

    override fun toString(): String {
        return StringBuilder().append(Arrays.toString(rowMap.keys.toTypedArray())).append(" ")
            .append(Arrays.toString(rowMap.values.toTypedArray())).toString()
    }

    /**
     * Rows and columns out of bounds are skipped, and hidden rows and columns count as available,
     * so they never make a range partial. A null sheet makes every in-bound row count as
     * available. If every cell was skipped, the final line turns -1 into NOT_AVAILABLE.
     */
    fun getDataAvailability(
        sheet: Sheet?,
        strow: Int,
        stcol: Int,
        endrow: Int,
        endcol: Int
    ): Int {
        var availability = -1
        if (strow > endrow || stcol > endcol) return getAvailability(availability, false)
        for (row in strow..endrow) {
            if (row < 0 || row >= maxRows) {
                continue
            }
            if (sheet == null || sheet.isRowHidden(row)) {
                availability = getAvailability(availability, true)
                continue
            }
            if (rowMap.containsKey(row)) {
                val set = rowMap[row]
                if (set != null && stcol <= endcol) {
                    for (column in stcol..endcol) {
                        if (column < 0 || column >= maxCols) {
                            continue
                        }
                        if (sheet.isColumnHidden(column)) {
                            availability = getAvailability(availability, true)
                            continue
                        }
                        availability =
                            if (set[column]) getAvailability(availability, true) else getAvailability(
                                availability,
                                false
                            )
                    }
                }
            } else {
                availability = getAvailability(availability, false)
            }
        }
        return if (availability == -1) getAvailability(availability, false) else availability
    }

    /**
     * Sets columns startcol..endcol inclusive on each row below maxRows; columns are not
     * bounds-checked against maxCols.
     */
    fun setAvailable(startRow: Int, startcol: Int, endrow: Int, endcol: Int) {
        for (row in startRow..endrow) {
            if (row < maxRows) {
                val bitSet = if (rowMap.containsKey(row)
                ) rowMap[row]
                else BitSet(maxCols)
                bitSet?.set(startcol, endcol + 1)
                rowMap[row] = bitSet!!
            }
        }
    }

    /**
     * getAvailability uses -1 as its internal "nothing seen yet" state, separate from these three
     * values.
     */
    companion object {
        val NOT_AVAILABLE = 0
        val AVAILABLE = 1
        val PARTIALLY_AVAILABLE = 2
    }
}
