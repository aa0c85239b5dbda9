/*
 * Stores a sheet's cell contents as a run-length grid and keeps it at a fixed maxRows by maxCols
 * size while rows and columns are set, inserted and deleted. A TreeMap keys each block of
 * identical rows by its first row, and each block's Header heads a circular, doubly linked ring of
 * Cell runs, where each run's repeat counts columns and one CellContent serves every cell in the
 * run. Reads take floorEntry(row) and walk the ring, summing repeat until the column falls inside
 * a run. Writes first call updateRowHeaders so the target rows have a header of their own, then
 * split or merge runs in that header's ring.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

import java.util.TreeMap

/**
 * maxRows is the total row span that the headers cover at start and that the bounds check in
 * getData uses; maxCols is the width that each new or blank row ring is filled to.
 */
class IndexedDataImpl (private val maxRows : Int, private val maxCols: Int) : Data {
    private val TAG = "IndexedDataImpl"

    /**
     * Key is the first row of a block and the value's vRepeat is how many rows it covers, so the
     * block at key k spans rows k until k + vRepeat - 1. Lookups rely on floorEntry, so a row that
     * falls in a gap between blocks would resolve to the block before it.
     */
    var headerList = TreeMap<Int, Header>()

    /**
     * Starts with a single header at key 0 that covers every row, holding one blank run that
     * covers every column.
     */
    init {
        val cell = Cell()
        val rHead = Header()
        fillEmptyCell(cell, rHead)
        fillEmptyHead(rHead, cell, maxRows)
        headerList[0] = rHead
    }

    /**
     * Builds a new ring with the same run lengths as copyFrom, and each new Cell points at the
     * same CellContent objects as the source. Changing content through one header is therefore
     * seen through the other. vRepeat is not copied, so callers set it afterwards.
     */
    private fun clone(copyFrom: Header): Header {
        val copyTo = Header()
        var node = copyFrom.next
        var temp: Node = Cell()
        copyTo.next = temp
        temp.prev = copyTo
        while (node != copyFrom) {
            val cell = node as Cell
            (temp as Cell).data = cell.data
            temp.repeat = cell.repeat
            // The last source cell closes the new ring back to copyTo; every other source cell
            // gets a fresh successor to fill in next.
            if (node.next == copyFrom) {
                temp.next = copyTo
                copyTo.prev = temp
            } else {
                val nextCell = Cell()
                temp.next = nextCell
                nextCell.prev = temp
                temp = nextCell
            }
            node = node.next
        }

        return copyTo
    }

    /**
     * Rebuilds copyTo's ring to mirror copyFrom's run lengths, but each run gets a new
     * CellContentImpl that carries only the source's style name, so values are not carried over.
     * copyTo's vRepeat is left unchanged.
     */
    private fun copyCellStyle(copyFrom: Header, copyTo: Header) : Header {
        var curCopyFrom = copyFrom.next
        // Starting at the header itself means the first new cell replaces copyTo.next, which drops
        // whatever ring copyTo had before.
        var curCopyTo: Node? = copyTo
        while (curCopyFrom != copyFrom){
            val cell = Cell()
            val cellContent : CellContent = CellContentImpl().apply {
                if ((curCopyFrom as Cell).data != null) {
                    setCellStyle((curCopyFrom as Cell).data?.getStyleName())
                }
            }
            cell.apply {
                data = cellContent
                repeat = (curCopyFrom as Cell).repeat
                prev = curCopyTo
                next = null
            }

            curCopyTo?.next = cell
            curCopyFrom = curCopyFrom!!.next
            curCopyTo = curCopyTo?.next
        }
        // Closes the ring forward from the last new cell back to the header.
        curCopyTo?.next = copyTo
        return copyTo
    }

    private fun createNewCell(columnRepeatCount: Int, cellContent: CellContent): Cell{
        val cell = Cell()
        cell.repeat = columnRepeatCount
        cell.data = cellContent
        return cell
    }

    /**
     * Makes a header for vRepeat rows whose ring is one blank run spanning maxCols. fillEmptyCell
     * links the cell to the header, and the next two lines link the header back to the cell.
     */
    private fun createNewHeader(vRepeat: Int): Header {
        val header = Header()
        val cell = Cell()
        this.fillEmptyCell(cell, header)
        header.next = cell
        header.prev = cell
        header.vRepeat = vRepeat
        return header
    }

    /**
     * Like copyCellStyle, but into a fresh header: it copies the template's run lengths, and each
     * new run carries only the template run's style name, with a null style where the template run
     * has no data.
     */
    private fun createNewHeaderFromStructure(template: Header, vRepeat: Int): Header{
        val rowHeader = Header()
        rowHeader.vRepeat = vRepeat
        var cellToFill : Node? = rowHeader
        var node = template.next
        var cell: Cell? = null
        while(node != template) {
            cell = Cell()
            val cellContent: CellContent = CellContentImpl().apply { setCellStyle((node as Cell).data?.getStyleName()) }
            cell.apply {
                data = cellContent
                repeat = (node as Cell).repeat
                prev = cellToFill
                prev?.next = cell
            }
            node = node!!.next
            cellToFill = cell
        }
        cell?.next = rowHeader
        return rowHeader
    }

    /**
     * Removes columns col until col + count - 1 from one row ring and then appends a blank run of
     * count columns. base is the run holding col and starts at reference; node is the run holding
     * the end boundary col + count and starts at temp. Runs lying wholly between base and node are
     * dropped by relinking around them.
     */
    private fun deleteCell(header: Header, col: Int, count: Int) {

        val rowHeader = header
        var node = rowHeader.next
        var base: Node = rowHeader
        var totalRepeat = 0
        var temp = -1
        var reference = -1

        while (node != rowHeader) {
            val repeat = (node as Cell).repeat
            if (col in totalRepeat..totalRepeat + repeat - 1) {
                base = node!!
                reference = totalRepeat
            }
            // The end test is inclusive at both ends, so a deletion that stops exactly at a run's
            // end stops on that run. Example: with [A:3][B:7], deleting col 1 with count 2 gives
            // end 3, which stops on A, so reference and temp both equal 0.
            if (col + count >= totalRepeat && col + count <= totalRepeat + repeat) {
                temp = totalRepeat
                break
            }
            node = node.next
            totalRepeat += repeat
        }
        if (reference != -1) {
            // Same run: it is unlinked only when the deletion covers it exactly. Otherwise it
            // shrinks by count, so in the example A becomes 1 and the row reads [A:1][B:7].
            if (reference == temp) {
                if (reference == col && col + count == reference + (base as Cell).repeat) {
                    base.prev?.next = base.next
                    base.next?.prev = base.prev
                } else {
                    (base as Cell).repeat = (base as Cell).repeat - count
                }
            } else {
                // Different runs. Example: with [A:3][B:4][C:3], deleting col 2 with count 4 gives
                // base A at 0 and node B at 3. The last branch sets A to 2-0=2 and B to 4+3-6=1,
                // leaving [A:2][B:1][C:3].
                if (reference == col && col + count == temp + (node as Cell).repeat) {
                    base.prev?.next = node.next
                    node.next?.prev = base.prev
                } else if (reference == col) {
                    (node as Cell).repeat = (node as Cell).repeat + temp - (col + count)
                    base.prev?.next = node
                    node.prev = base.prev
                } else if (col + count == temp + (node as Cell).repeat) {
                    (base as Cell).repeat = col - reference
                    base.next = node.next
                    node.next?.prev = base
                } else {
                    (base as Cell).repeat = col - reference
                    (node as Cell).repeat = (node as Cell).repeat + temp - (col + count)
                    base.next = node
                    node.prev = base
                }
            }
        }
        // Sums every run but the last, then adds the last one. If the row is now narrower than
        // maxCols, a blank run of count columns is appended, so in the examples 8 becomes 10 and 6
        // becomes 10.
        val localCell = CellContentImpl()
        val cell = createNewCell(count, localCell)
        node = rowHeader.next
        totalRepeat = 0
        while (node!!.next != rowHeader) {
            totalRepeat += (node as Cell).repeat
            node = node.next
        }
        if (node!!.next == rowHeader && node != rowHeader && totalRepeat + (node as Cell).repeat < maxCols) {
            node.next = cell
            cell.prev = node
            cell.next = rowHeader
        }
        return
    }

    /**
     * Makes a blank run spanning every column with both links pointing at rHead; pointing rHead at
     * the cell is left to the caller.
     */
    private fun fillEmptyCell(cell: Cell, rHead: Header) {
        cell!!.repeat=maxCols
        cell!!.next=rHead
        cell!!.prev=rHead
        cell!!.data=CellContentImpl()
    }

    private fun fillEmptyHead(rHead: Header, cell: Cell, vRepeat: Int) {
        rHead!!.vRepeat=vRepeat
        rHead!!.next=cell
        rHead!!.prev=cell
        rHead!!.up=null
        rHead!!.down=null
    }

    /**
     * Splices a new run into one row at col and then trims the row's tail by the new run's width
     * so the total stays at maxCols. The outer loop ends after the first run that contains col,
     * because flag is set.
     */
    private fun insertCell(header: Header, col: Int, cell: Cell) {
        val rowHead = header
        var n = rowHead.next
        var rcmax = 0
        var flag = false
        var next2: Cell? = null
        while (n != rowHead && !flag) {
            val rc = (n as Cell).repeat
            if (rcmax <= col && col < rcmax + rc) {
                // col is the first column of run n, so the new run goes before n and nothing is
                // split.
                if (col == rcmax) {
                    flag = true
                    cell.prev = n.prev
                    cell.next = n
                    n.prev?.next = cell
                    n.prev = cell
                } else {
                    // Splits n at col: n keeps col - rcmax columns, and next2 takes the remaining
                    // rc - cnt columns using the same CellContent as n, with the new run placed
                    // between them.
                    val cnt = col - rcmax
                    (n as Cell).repeat = cnt
                    val cr = (n as Cell).repeat
                    next2 = createNewCell(cr, (n as Cell).data!!)
                    next2.repeat = rc - next2.repeat
                    next2.next = n.next
                    if (n.next != null) n.next!!.prev = next2
                    next2.prev = cell
                    n.next = cell
                    cell.prev = n
                    cell.next = next2

                    flag = true
                }
                // Any insert not at column 0 takes the style name of the run to its left, set on
                // the new run's own content.
                if (col != 0) {
                    val prevCell = cell.prev as Cell
                    cell.data?.setCellStyle(prevCell.data?.getStyleName())
                }
                // rcmax ends as the width of every run before the last, and n ends on the last
                // run.
                while (n?.next != rowHead) {
                    rcmax += (n as Cell).repeat
                    n = n.next
                }
                if (rcmax == maxCols - 1) {
                    n!!.prev?.next = n.next
                } else {
                    // Drops trailing runs no wider than the remaining excess and shortens the
                    // first one that is wider. Example: with maxCols 10, inserting 2 at col 4 into
                    // [A:10] gives [A:4][new:2][A':6]; rcmax is 6, excess is 2, and A' shrinks to
                    // 4, so the total is back to 10.
                    var excess = cell.repeat
                    while (n is Cell && (n as Cell).repeat <= excess) {
                        excess -= (n as Cell).repeat
                        (n as Cell).prev?.next = rowHead
                        n = (n as Cell).prev
                    }
                    if (n is Cell) (n as Cell).repeat = (n as Cell).repeat - excess
                }
            } else {
                rcmax += rc
                n = n.next
            }
        }
        return
    }

    private fun print() {
        val IT = headerList.keys.iterator()
        while (IT.hasNext()) {
            val key1 = IT.next()
            val k = headerList.floorEntry(key1)
            val r = k.value as Header
            val temp = r.vRepeat
        }
    }

    private fun printCells(head: Header?) {
        var n = head?.next
        var col = 0
        while (n != head) {
            val builder = StringBuilder("<").append(col).append(",")
            val cn = n as Cell
            builder.append(cn.repeat).append(", ").append(cn.data).append("> ")
            col += cn.repeat
            n = n.next
        }
    }

    /**
     * Makes rows row until row + rowRepeatCount - 1 into exactly one block keyed at row with
     * vRepeat rowRepeatCount, splitting or removing the blocks it overlaps, and returns that
     * header. It returns null when row has no floor entry.
     */
    private fun updateRowHeaders(row: Int, rowRepeatCount: Int): Header? {
        var header: Header? = null
        val firstKeyEntry = headerList.floorEntry(row)
        var lastKeyEntry = headerList.floorEntry(row + rowRepeatCount - 1)

        if (firstKeyEntry != null && lastKeyEntry != null) {
            var firstKey = firstKeyEntry!!.key
            var firstRepeat = firstKeyEntry.value.vRepeat
            // The range lies inside one block. The new header copies only the block's styles, and
            // the old block keeps its content for the rows outside the range.
            if (firstKeyEntry.value == lastKeyEntry!!.value) {
                val firstHeader = firstKeyEntry.value
                header = createNewHeaderFromStructure(firstKeyEntry.value, rowRepeatCount)
                // The range matches the block exactly, so the existing header is returned as it is
                // and the style-only copy is discarded.
                if (firstKey == row && row + rowRepeatCount - 1 == firstKey + firstRepeat - 1) {
                    header = firstHeader
                } else if (firstKey == row) {
                    firstKeyEntry.value.vRepeat = firstKeyEntry.value.vRepeat - rowRepeatCount
                    headerList[row + rowRepeatCount] = firstKeyEntry.value
                    headerList[row] = header
                } else if (firstKey + firstRepeat - 1 == row + rowRepeatCount - 1) {
                    firstKeyEntry.value.vRepeat = firstRepeat - rowRepeatCount
                    headerList[row] = header
                } else {
                    firstKeyEntry.value.vRepeat = row - firstKeyEntry.key
                    val changedRepeat = firstRepeat - firstKeyEntry.value.vRepeat
                    /**Cloning*/
                    val r = clone(firstKeyEntry.value)
                    r!!.vRepeat = changedRepeat - rowRepeatCount
                    headerList[row + rowRepeatCount] = r
                    headerList[row] = header

                }
            } else {
                // The range crosses several blocks. The result is a header whose runs copy only
                // the first block's styles, and every block lying wholly inside the range is
                // removed.
                header = createNewHeader(rowRepeatCount)
                var isSpanOver = false
                var nextKey = lastKeyEntry!!.key
                var nextRepeat = lastKeyEntry!!.value.vRepeat
                if (nextKey != null && row == firstKey) {
                    if (row + rowRepeatCount - 1 == nextKey + nextRepeat - 1) {
                        isSpanOver = true
                        // floorKey walks backwards from the last overlapped key, removing keys
                        // until it reaches firstKey.
                        while (nextKey != null && nextKey != firstKey) {
                            headerList.remove(nextKey)
                            nextKey = headerList.floorKey(nextKey)
                        }
                        headerList.remove(row)
                        header = copyCellStyle(firstKeyEntry.value, header)
                        headerList[row] = header
                    }
                }
                if (!isSpanOver) {
                    if (row == firstKey) {
                        while (nextKey != null && nextKey != firstKey) {
                            headerList.remove(nextKey)
                            nextKey = headerList.floorKey(nextKey)
                        }
                        header = copyCellStyle(firstKeyEntry.value, header)
                        headerList[row] = header


                        // The last block loses the rows the range took from it. Example: with
                        // blocks 0 of 4 and 4 of 6, row 0 and count 6 leave 4 rows for the last
                        // block, which is re-keyed at 6.
                        lastKeyEntry!!.value.vRepeat = lastKeyEntry!!.value.vRepeat - (row + rowRepeatCount - lastKeyEntry!!.key)

                        headerList[row + rowRepeatCount] = lastKeyEntry!!.value
                    } else {
                        // The range starts inside the first block, so that block is cut to row -
                        // firstKey rows. ceilingKey then removes every key from row up to the last
                        // key, and the last key is removed after that.
                        nextKey = lastKeyEntry!!.key
                        if (row + rowRepeatCount - 1 == nextKey + lastKeyEntry!!.value.vRepeat - 1) {
                            firstKeyEntry.value.vRepeat = row - firstKey
                            nextKey = headerList.ceilingKey(row)

                            while (nextKey != null && nextKey != lastKeyEntry!!.key) {
                                headerList.remove(nextKey)
                                nextKey = headerList.ceilingKey(nextKey)
                            }
                            headerList.remove(lastKeyEntry!!.key)
                            header = copyCellStyle(firstKeyEntry.value, header)
                            headerList[row] = header
                        } else {
                            firstKeyEntry.value.vRepeat = row - firstKey
                            nextKey = headerList.ceilingKey(row)
                            while (nextKey != null && nextKey != lastKeyEntry!!.key) {
                                headerList.remove(nextKey)
                                nextKey = headerList.ceilingKey(nextKey)
                            }
                            headerList.remove(lastKeyEntry!!.key)
                            lastKeyEntry!!.value.vRepeat = lastKeyEntry!!.value.vRepeat - (row + rowRepeatCount - lastKeyEntry!!.key)
                            headerList[row + rowRepeatCount] = lastKeyEntry!!.value
                            header = copyCellStyle(firstKeyEntry.value, header)
                            headerList[row] = header

                        }
                    }
                }
            }
        }
        return header
    }

    /**
     * Applies the same column deletion to every row block, so each ring shrinks and is padded at
     * its end.
     */
    override fun deleteCol(col: Int, count: Int) {
        val e = headerList.entries.iterator()

        var m: MutableMap.MutableEntry<Int, Header>
        while (e.hasNext()) {
            m = e.next()
            deleteCell(m.value, col, count)
        }
    }

    /**
     * Builds a new key map: blocks before the deleted range keep their keys, the overlapped blocks
     * are cut or dropped, and later blocks move up by count. A blank block of count rows then goes
     * on at the end. Every path that returns gives true.
     */
    override fun deleteRow(row: Int, count: Int): Boolean {

        val n_indexData = TreeMap<Int, Header>()
        val fl = headerList.floorEntry(row)
        var key: Int
        val endKey = row + count - 1


        val le = headerList.floorEntry(endKey)
        if (fl != null && le != null) {
            key = fl.key
            val repeat = fl.value.vRepeat
            val IT = headerList.keys.iterator()
            var temp: Header? = null
            var temp2 = IT.next()
            /**Step 1: Add all headers that start before the first affected header */
            while (temp2 < key) {
                n_indexData[temp2] = headerList[temp2]!!
                temp2 = IT.next()
            }
            /**Step 2: */
            if (fl.value != le.value) {
                val lastKey = le.key
                temp2 = IT.next()

                /**Step 2a: Start after first entry (ie  fl.value) in headerList and stop at last entry (ie  le.value)*/
                while (key + 1 <= temp2 && lastKey > temp2) {
                    IT.remove()
                    headerList.remove(temp2)
                    temp2 = IT.next()
                }

                /**Adjust starting (ie fl.value) and ending ones (ie le.value) */
                if (row == key && endKey == le.key + le.value.vRepeat - 1) {
                    headerList.remove(key)
                    headerList.remove(lastKey)

                    key = lastKey + le.value.vRepeat
                } else if (row == key) {
                    headerList.remove(key)
                    le.value.vRepeat = le.value.vRepeat - (endKey + 1 - lastKey)

                    headerList.remove(lastKey)
                    headerList[endKey + 1] = le.value
                    key = endKey + 1
                } else if (endKey != lastKey + le.value.vRepeat - 1) {
                    fl.value.vRepeat = row - key
                    n_indexData[key] = fl.value

                    le.value.vRepeat = le.value.vRepeat - (row + count - lastKey)
                    headerList.remove(lastKey)
                    headerList[endKey + 1] = le.value
                    key = endKey + 1
                } else {
                    fl.value.vRepeat = row - key
                    n_indexData[key] = fl.value
                    headerList.remove(lastKey)
                    key = lastKey + le.value.vRepeat
                }
            } else {
                // Single block: it is removed if the range covers it exactly, otherwise it keeps
                // its key with count fewer rows. Example: with block 0 of 10, deleteRow(3, 2)
                // leaves block 0 with 8 rows.
                if (row == key && endKey == key + repeat - 1) {
                    headerList.remove(key)
                } else {
                    temp = headerList[key]
                    temp!!.vRepeat = repeat - count
                    n_indexData[key] = temp
                }
                key += repeat
            }

            /**finally copy all the remaining entries, shifted up by count */
            val DIT = headerList.keys.iterator()
            while (DIT.hasNext()) {
                var DIT_temp = DIT.next()
                if (DIT_temp == key) {
                    val lastKey = headerList.lastKey()
                    /**Till last entry */
                    while (lastKey == null || DIT_temp != lastKey) {
                        n_indexData[DIT_temp - count] = headerList[DIT_temp]!!
                        DIT_temp = DIT.next()
                    }
                    n_indexData[lastKey - count] = headerList[lastKey]!!
                    break
                }
            }
            headerList = n_indexData
            // If every block was deleted, a blank block of count rows is keyed at 0.
            if (n_indexData.isEmpty()) {
                headerList[0] = createNewHeader(count)
                return true
            }
            // The blank block of count rows is keyed right after the last block's end, so in the
            // example it starts at 0 + 8 = 8 and row coverage returns to 10.
            val lk = n_indexData.lastKey()
            val lkE = headerList.floorEntry(lk)
            headerList.put(lk + lkE.value.vRepeat, createNewHeader(count))
        }
        return true
    }

    /**
     * Returns the width of the whole run that contains col, not the columns left after col. When
     * col lies past the last run, the last run's width is returned; 1 is returned when row has no
     * block.
     */
    override fun getColumnRepeat(row: Int, col: Int): Int {
        var repeat = 1
        try {
            val e = headerList.floorEntry(row) ?: return 1

            val rh = e.value
            if (rh != null) {
                var n: Node? = rh.next
                var startCell = 0
                while (n != rh) {
                    repeat = (n as Cell).repeat
                    if (col in startCell..startCell + repeat - 1) {
                        break
                    }
                    startCell += repeat
                    n = n.next
                }
                return repeat
            }
        } catch (npe: NullPointerException) {
        }

        return repeat
    }

    /**
     * Throws for any row or column outside the grid. The CellContent it returns is shared by every
     * cell of its run and its row block, so changing it changes all of them.
     */
    @Throws(Exception::class)
    override fun getData(row: Int, col: Int): CellContent? {
        if (row < 0 || row >= maxRows) {
            throw Exception("Row Out Of Bound :::: $row")
        }
        if (col < 0 || col >= maxCols) {
            throw Exception("Column Out Of Bound :::: $col")
        }
        var repeat: Int
        val e = headerList.floorEntry(row)
        if (e != null) {
            val rh = e.value
            if (rh != null) {
                var n: Node? = rh.next
                var startCell = 0
                while (n != rh) {
                    val cn = n as Cell
                    repeat = cn.repeat

                    if (col >= startCell && col <= startCell + repeat - 1) {
                        return cn.data
                    }
                    startCell += repeat
                    n = n.next
                }
            }
        }
        return null
    }


    /**
     * Gives the vRepeat of the block that holds row, meaning the whole block's height rather than
     * the rows remaining from row. With block 0 of 10 rows, row 7 gives 10.
     */
    override fun getRowRepeat(row: Int): Int {
        try {
            val e = headerList.floorEntry(row)
            if (e != null) {
                val rh = e.value
                return rh?.vRepeat ?: 1
            }
        }catch (ex: NullPointerException){}
        return 1
    }

    /**
     * Each row block gets its own blank run of count columns, which insertCell splices in at col.
     */
    override fun insertCol(col: Int, count: Int) {
        val e = headerList.entries.iterator()
        var m: MutableMap.MutableEntry<Int, Header>
        while (e.hasNext()) {
            m = e.next()
            insertCell(m.value, col, createNewCell(count, CellContentImpl()))

        }
    }

    /**
     * Builds a new key map with a blank block of count rows at row. Blocks after it shift down by
     * count, and a block that row falls inside is split around the new rows.
     */
    override fun insertRow(row: Int, count: Int): Boolean {

        val n_indexData = TreeMap<Int, Header>()
        val nh = createNewHeader(count)
        val fl = headerList.floorEntry(row)

        if (fl != null) {
            val firstKey = fl.key
            val firstRepeat = fl.value.vRepeat

            val IT = headerList.keys.iterator()

            while (IT.hasNext()) {
                val temp = IT.next()
                if (temp == firstKey) {
                    break
                }
                n_indexData[temp] = headerList[temp]!!
            }
            /**Note if firstKey = row then just insert the entry after row, else adjust both previous and next headers*/
            if (firstKey == row) {
                n_indexData[firstKey + count] = fl.value
            } else {
                fl.value.vRepeat = row - firstKey
                n_indexData[firstKey] = fl.value


                val r = clone(fl.value)
                r.vRepeat = firstRepeat - fl.value.vRepeat
                n_indexData[row + count] = r
            }
            n_indexData[row] = nh
            while (IT.hasNext()) {
                val temp = IT.next()
                n_indexData[temp + count] = headerList[temp]!!
            }
            // The new rows take only styles, from the block just above them; rows inserted inside
            // the block at key 0 get no style copy. floorEntry(row - 1) still reads the old
            // headerList because it is only replaced afterwards.
            if (fl.key == 0) {
            } else if (fl.key == row) {
                val above = headerList.floorEntry(row - 1)
                if (above != null) {
                    copyCellStyle(above.value, nh)
                }
            } else {
                copyCellStyle(fl.value, nh)
            }
            headerList = n_indexData
        }
        return true
    }

    /**
     * Writes data into columns col until col + count - 1 for rows row until row + rowRepeat - 1.
     * updateRowHeaders isolates those rows, and then one run is spliced into their ring. Every
     * path returns null.
     */
    override fun setData(
        row: Int,
        rowRepeat: Int,
        col: Int,
        count: Int,
        data: CellContent?
    ): CellContent? {


        val rowHeader = updateRowHeaders(row, rowRepeat)

        var n = rowHeader?.next
        var rcmax = 0
        // temp: cell holding col, next: cell holding col + count
        var temp: Node? = n
        var next: Node? = n
        var mx = -1
        var to = -1

        // Uses the same search as deleteCell: mx is the start of the run holding col, and to is
        // the start of the run holding the inclusive end boundary col + count.
        while (n != rowHeader) {
            val rc = (n as Cell).repeat
            if (col in rcmax..rcmax + rc - 1) {
                temp = n
                mx = rcmax
            }
            if (col + count >= rcmax && col + count <= rcmax + rc) {
                to = rcmax
                next = n
                break
            }
            rcmax += rc
            n = n.next
        }

        // The non-null assertion throws when data is null. The run is built before the search
        // result is checked, so it is unused when mx is -1.
        val cell = createNewCell(count, data!!)

        if (mx == -1)
            return  null

        // Both ends fall in one run, which is replaced exactly, trimmed at its head or tail, or
        // split in three. Example: with [A:10], col 3 and count 2 give [A:3][new:2][rest:5], where
        // rest shares A's content.
        if (mx == to) {
            val repeat = (temp as Cell).repeat
            if (col == mx && col + count == mx + repeat) {
                temp.data = data
            } else if (col == mx) {
                temp.repeat = repeat - count
                temp.prev?.next = cell
                cell.prev = temp.prev

                cell.next = temp
                temp.prev = cell
            } else if (col + count - 1 == mx + repeat - 1) {
                cell.prev = temp
                cell.next = temp.next
                if (temp.next != null)
                    temp.next!!.prev = cell
                temp.repeat = repeat - count
                temp.next = cell
            } else {
                val rTempCellCount = mx + repeat
                temp.repeat = col - mx
                val rest = createNewCell(rTempCellCount - (col + count), temp.data!!)
                rest.next = temp.next
                if (temp.next != null)
                    temp.next!!.prev = rest
                rest.prev = cell
                temp.next = cell
                cell.prev = temp
                cell.next = rest
            }
        } else {
            // The write spans several runs and covers the end run exactly, so the new run replaces
            // everything from temp through next.
            if (col == mx) {
                if (col + count == to + (next as Cell).repeat) {
                    temp?.prev?.next = cell
                    cell.prev = temp?.prev
                    cell.next = next.next
                    if (next.next != null) {
                        next.next!!.prev = cell
                    }
                    return null
                }
            }

            // Otherwise the end run keeps only its columns past col + count. Any runs between temp
            // and next are dropped by relinking.
            if (col == mx) {
                cell.next = next
                next?.prev = cell
                cell.prev = temp?.prev
                if (temp != null) {
                    temp.prev?.next = cell
                }
                (next as Cell).repeat = (next as Cell).repeat + to - (col + count)

            } else {
                // col is inside temp, so temp keeps col - mx columns, and the new run either
                // replaces next fully or leaves next trimmed after it.
                if (col + count == to + (next as Cell).repeat) {
                    cell.next = next.next
                    if (next.next != null) {
                        next.next!!.prev = cell
                    }
                    temp?.next = cell
                    cell.prev = temp
                    (temp as Cell).repeat = col - mx
                } else {
                    (temp as Cell).repeat = col - mx
                    next.repeat = next.repeat + to - (col + count)
                    cell.prev = temp
                    cell.next = next
                    temp.next = cell
                    next.prev = cell
                }
            }
        }

        return null
    }
}
