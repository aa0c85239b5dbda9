/*
 * Builds a pivot table from sheet rows and writes it back into the sheet. Each row or column field
 * (DataPivotXColInfo) supplies its distinct values in a fixed order, and for each value a list of
 * the source row indices that hold it. generateGridIdxArrayList combines the fields level by level
 * into row-index lists by intersection. constructValIdxArray crosses the last row level with the
 * last column level, and calcDataGrid sums the first data field over each crossing.
 * generatePivotModel and generatePivotModel_8Nov2013 join label rows with those sums and write the
 * result from row 30, column 0, so sheet, rowList, colList and dataList must all be filled before
 * either is called.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.singularsys.jep.functions.Add;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the pivot definition (three field lists, sheet, source range) and the methods that turn it
 * into a grid of labels and sums.
 */
public class DataPivotComponent {

    private static Logger logger = Logger.getLogger(DataPivotComponent.class.getName());
    /**
     * Name of the pivot, read and written only through its getter and setter.
     */
    private String dataPivotName;
    private Sheet sheet;
    private Range sourceCellRange = null;
    /**
     * Row fields in nesting order; index 0 is the outermost label column and the last entry gives
     * the finest row combinations.
     */
    private List<DataPivotXColInfo> rowList = new ArrayList<>();
    /**
     * Column fields in nesting order; combinations of their values become the data columns.
     */
    private List<DataPivotXColInfo> colList = new ArrayList<>();
    /**
     * Data fields; every aggregating method reads only the column index of entry 0.
     */
    private List<DataPivotXColInfo> dataList = new ArrayList<>();
    /**
     * Sized by calculatePivotGroupIdxes to the row, column and data field counts; the entries are
     * left at zero.
     */
    private int[] xIDX = null;
    private int[] yIDX = null;
    private int[] countIDX = null;
    private int[] valIDX = null;
    private int[] vcOpCodes = null;
    private int[] fnCode = null;
    /**
     * Lazily built and cached by getViewCols: row field headers followed by every column field's
     * distinct values.
     */
    private ArrayList<Object> viewCols = null;

    private void addRowIns(PivotTableModel pivotTableModel, Object[] obj) throws Exception {

        logger.info("addRowIns: ");
    }

    /**
     * Sizes xIDX, yIDX and valIDX to the number of row, column and data fields; every entry keeps
     * its default of zero.
     */
    private void calculatePivotGroupIdxes() {
        this.xIDX = new int[rowList.size()];
        this.yIDX = new int[colList.size()];
        this.valIDX = new int[dataList.size()];


        logger.info("xIDX: " + xIDX + " yIDX: " + yIDX + " valIDX: " + valIDX);

    }

    /**
     * Input rows come from constructValIdxArray: each element is an ArrayList<Integer> of sheet
     * rows shared by one row combination and one column combination. The output keeps the same
     * shape, but each element becomes the sum of the numeric values in the first data field's
     * column at those rows. For example, rows [3, 7] holding 2 and 5 give 7.0, while a text or
     * empty cell adds nothing.
     */
    public ArrayList<Object[]> calcDataGrid(ArrayList<Object[]> pivotidxAryLst) {

        // Only the first data field is summed, so dataList must hold at least one entry or get(0)
        // throws.
        int dataColIndex = dataList.get(0).getColIndex();
        ArrayList<Object[]> dataGridlst = new ArrayList<>(pivotidxAryLst.size());
        for (Object[] pivotIdxRow : pivotidxAryLst) {
            Object[] dataRow = new Object[pivotIdxRow.length];
            for (int i = 0; i < pivotIdxRow.length; i++) {
                ArrayList<Integer> idxArylst = (ArrayList<Integer>) pivotIdxRow[i];
                Object cellValue = null;
                // Each addition goes through Jep's Add, and its result is turned back into a
                // double through FunctionUtil.objectToNumber, so the running total stays a double.
                Add addObj = new Add();
                double sum = 0;
                for (Integer cellRow : idxArylst) {

                    Cell cell1 = getSheet().getReadOnlyCell(cellRow, dataColIndex).getCell();
                    cellValue = null;

                    if (cell1 != null) {
                        cellValue = cell1.getValue().getValue();
                    }
                    // A value that fails to convert is logged and skipped, and sum keeps the total
                    // reached before it.
                    try {
                        if (cellValue != null && cellValue instanceof Number) {
                            sum = FunctionUtil.objectToNumber(addObj.add(FunctionUtil.objectToNumber(cellValue).doubleValue(), sum)).doubleValue();
                        }
                    } catch (Exception ex) {
                        logger.info("exception: " + ex);
                    }
                }
                // A zero total is stored as an empty string. That covers a crossing with no rows,
                // and also one whose values cancel out, such as 4 and -4.
                dataRow[i] = (sum == 0) ? "" : sum;

            }

            dataGridlst.add(dataRow);

        }
        return dataGridlst;
    }

    /**
     * Adds gridRow to the given list, and returns that same list, only if at least one cell is
     * neither null nor the empty string. The break stops a row with several filled cells from
     * being added more than once.
     */
    public ArrayList checkEmptyRow(ArrayList newGridlst, Object[] gridRow) {

        logger.info("****checkEmptyRow******gridRow Lenght:: " + gridRow.length);
        for (Object cellValue : gridRow) {
            if (cellValue != null && !cellValue.equals("")) {
                newGridlst.add(gridRow);
                break;
            }

        }
        return newGridlst;
    }

    /**
     * Each rowIdxAry and colIdxAry element is a List<Integer> of source rows for one full
     * combination. For every non-empty row combination, the method stores one intersection per
     * column combination. For example, a row with [2, 4, 5] against columns [[2, 9], [4, 5]] gives
     * [[2], [4, 5]]. Empty row combinations get no entry, so the result has one row per non-empty
     * row combination, in order.
     */
    public ArrayList<Object[]> constructValIdxArray(Object[] rowIdxAry, Object[] colIdxAry) {
        logger.info("------------constructValIdxArray----" + rowIdxAry.length);
        ArrayList pivotidxAryLst = new ArrayList<>();
        for (int i = 0; i < rowIdxAry.length; i++) {
            List rowGridDataLst = (List) rowIdxAry[i];
            logger.info(" :: " + rowIdxAry[i] + " size :" + rowGridDataLst.size());
            // Skipping empty row combinations keeps the result aligned with generateGridArray,
            // whose label rows exist only for non-empty combinations, and with resIdx in
            // generatePivotModel_8Nov2013.
            if (rowGridDataLst.size() > 0) {
                Object[] dataIdxAry = new Object[colIdxAry.length];
                int idx = 0;
                for (int j = 0; j < colIdxAry.length; j++) {
                    logger.info("::--> " + colIdxAry[j]);
                    List columnGridDataLst = (List) colIdxAry[j];
                    ArrayList commonRowIdxLst = new ArrayList<>();
                    for (Integer rowsidx : (List<Integer>) rowGridDataLst) {
                        // contains is a linear scan, so the cost is the product of the two list
                        // sizes for every row and column pair.
                        if (columnGridDataLst.contains(rowsidx)) { //compare rowIdxLst
                            commonRowIdxLst.add(rowsidx);
                        }
                    }
                    // idx always equals j, so position j of the array matches column combination
                    // j.
                    dataIdxAry[idx++] = commonRowIdxLst;
                }
                pivotidxAryLst.add(dataIdxAry);
            }

        }

        // The index lists are replaced by their sums before returning, so callers receive values,
        // not row indices.
        ArrayList<Object[]> dataGridLst = calcDataGrid(pivotidxAryLst);
        return dataGridLst;
    }

    /**
     * Expects the argument, which hides the dataList field, to hold a List whose first element is
     * an Object[] whose first element is again an Object[]; it only logs that innermost first
     * element.
     */
    public void genIndividualGrid(List dataList) {
        logger.info("-----------genIndividualGrid called-------");
        Object[] unq_arr = (Object[]) ((List) dataList.get(0)).get(0);
        logger.info("length " + ((Object[]) unq_arr[0])[0]);
    }

    /**
     * Builds outline-style label rows, one LinkedList per outermost label, where each label
     * appears only on the first row of its group. grdRowLst is the output of
     * generateGridIdxArrayList, and typeValue extra null columns are reserved at the end of each
     * row for data. The first pass turns each level into label arrays. The second pass places
     * those labels into rows, using test to find which outermost group a label array belongs to.
     */
    public ArrayList<LinkedList> generateGridArray(List<DataPivotXColInfo> rowList, List<Object[]> grdRowLst, int typeValue) {

        ArrayList<List<Object[]>> gridList = new ArrayList<>(rowList.size());
        int i = 0;
        try {
            for (i = 0; i < grdRowLst.size(); i++) {
                Object[] idxAry = grdRowLst.get(i);
                ArrayList<Object[]> labelAryLst = new ArrayList<>();
                // j advances in chunks of the level's distinct-value count; each chunk holds the
                // children of one combination from the level above.
                for (int j = 0; j < idxAry.length; ) {
                    logger.info("-----j----" + j);
                    Iterator<String> itr1 = rowList.get(i).getUniqueContentList().iterator();
                    int index01 = j;
                    int lstcount = 0;
                    int k = 0;
                    Object[] labelAry = null;
                    // Counts the non-empty index lists in the chunk so that labelAry can be sized
                    // to hold only labels that have source rows.
                    while (itr1.hasNext()) {
                        String cellContent = itr1.next();
                        if (!((ArrayList) idxAry[index01]).isEmpty()) {
                            lstcount++;
                        }
                        index01++;
                    }
                    logger.info("lstcount:: " + lstcount);
                    if (lstcount > 0) {
                        labelAry = new Object[lstcount];
                    }


                    // Keeps the labels of non-empty entries in field order; a chunk where every
                    // entry is empty adds no array, so arrays at level i+1 line up with the
                    // non-empty labels of level i.
                    Iterator<String> itr = rowList.get(i).getUniqueContentList().iterator();
                    while (itr.hasNext()) {
                        String cellContent = itr.next();
                        if (!((ArrayList) idxAry[j]).isEmpty()) {
                            logger.info("cellContent: " + cellContent);
                            labelAry[k] = cellContent;
                            k++;
                        }
                        j++;
                    }
                    if (k > 0) {
                        labelAryLst.add(labelAry);
                    }
                }
                gridList.add(labelAryLst);
            }

        } catch (Exception e) {
            logger.log(Level.INFO, "Exception: ", e);
        }
        ArrayList<LinkedList> gridAryLst1 = new ArrayList<>();
        try {
            logger.info("==========gridList.size=============" + gridList.size());
            // This loop only logs the label arrays.
            for (List<Object[]> labelAryLst : gridList) {
                logger.info("==========labelAryLst.size=============" + labelAryLst.size());
                for (Object[] labelAry : labelAryLst) {
                    logger.info("==========labelAry.length=============" + labelAry.length);
                    for (int z = 0; z < labelAry.length; z++) {
                        logger.info(":: " + labelAry[z]);
                    }

                }

            }



            i = 0;
            // k, the index of the outermost group in gridAryLst1, is declared outside the level
            // loop; preL and m restart at 0 for every level.
            int k = 0;
            for (List<Object[]> labelAryLst : gridList) {
                logger.info("==========labelAryLst.size=============" + labelAryLst.size());

                int j = 0;
                int preL = 0;
                int m = 0;
                for (Object[] labelAry : labelAryLst) {
                    logger.info("=====j== " + j + " ===labelAry.length=============" + labelAry.length);
                    LinkedList<Object[]> lableRowList = null;

                    // Level 0 creates the groups itself; deeper levels look up, through test, the
                    // group that the j-th label array descends from.
                    if (i != 0) {
                        k = test((ArrayList) gridList, i, j);
                        lableRowList = gridAryLst1.get(k);
                        logger.info("l value: " + k + " lableRowList: size: " + lableRowList.size());

                    }
                    // m is the row position inside the current group. It restarts when the group
                    // changes and otherwise keeps counting across sibling arrays of the same
                    // group.
                    if (preL != k) {
                        m = 0;
                    }
                    for (int y = 0; y < labelAry.length; y++) {
                        logger.info(":: " + labelAry[y] + " preL: " + preL + " l: " + k + " m: " + m);

                        // Each level-0 label starts its own group with one row that is
                        // rowList.size() + typeValue wide, label in column 0.
                        if (i == 0) {
                            lableRowList = new LinkedList<>();
                            Object[] gridRow = new Object[rowList.size() + typeValue];
                            gridRow[i] = labelAry[y];
                            lableRowList.add(gridRow);
                            gridAryLst1.add(lableRowList);
                        } else {
                            logger.info("m value: " + m + " lableRowList: size: " + lableRowList.size());
                            // The first label of an array, or any label at m == 0, goes on the row
                            // its parent already occupies. Later labels get a new row inserted at
                            // m. For example, with A having children x and y, and x having
                            // children p and q: level 1 gives [A,x],[_,y]. Level 2 array [p,q]
                            // gives [A,x,p],[_,_,q],[_,y,_], and array [r] under y then lands at m
                            // = 2, giving [_,y,r].
                            if (m == 0 || y == 0) {//reusing old row
                                ((Object[]) lableRowList.get(m))[i] = labelAry[y];
                            } else {//adding new row
                                Object[] gridRow = new Object[rowList.size() + typeValue];
                                gridRow[i] = labelAry[y];
                                lableRowList.add(m, gridRow);
                            }
                        }
                        m++;
                    }
                    j++;
                    preL = k;
                }
                i++;
            }
        } catch (Exception e) {
            logger.log(Level.INFO, "Exception: ", e);
        }
        return gridAryLst1;
    }

    /**
     * Lays out every combination of row-field values, including empty ones, as one slot in an
     * array whose size is the product of the fields' distinct-value counts. Slot order matches the
     * flat order of the last level of generateGridIdxArrayList.
     */
    public Object[] generateGridArray_8Nov2013(List<DataPivotXColInfo> rowList, List<Object[]> grdRowLst) throws Exception {

        Object[] rowGrid = new Object[rowList.size()];
        int gridSize = 1;
        int i = 0;
        for (i = 0; i < rowList.size(); i++) {

            gridSize *= rowList.get(i).getUniqueContentList().size();
        }

        Object[] rowRGrid = new Object[gridSize];
        for (i = 0; i < grdRowLst.size(); i++) {
            logger.info("----------------------------------------");

            // skipVal is the product of the counts of all deeper fields, so a label at this level
            // is written every skipVal slots. For example, with counts 2 and 3 there are 6 slots:
            // level 0 writes its two labels at 0 and 3, and level 1 writes its three labels
            // cycling through slots 0 to 5.
            int skipVal = 1;
            for (int y = i + 1; y < rowList.size(); y++) {
                skipVal *= rowList.get(y).getUniqueContentList().size();
            }
            logger.info("rowGridIdxAryLst: " + grdRowLst.get(i).length);
            int j = 0;
            int skipVal_1 = 0;
            for (j = 0; j < grdRowLst.get(i).length; ) {
                logger.info("I value: " + j);

                Iterator<String> itr = rowList.get(i).getUniqueContentList().iterator();
                while (itr.hasNext()) {
                    String cellContent = itr.next();
                    logger.info("skipVal: " + skipVal_1 + " skipVal_1: " + 0 + " skipSize: " + skipVal + " Cell : " + cellContent + " " + grdRowLst.get(i)[j]);

                    // A combination with no source rows gets an empty label instead of the value
                    // text.
                    if (((ArrayList) grdRowLst.get(i)[j]).isEmpty()) {
                        cellContent = ""; //row is empty
                    }
                    Object rowDataObj = rowRGrid[skipVal_1];
                    // A slot is created the first time any level writes to it. Slots that only
                    // deeper levels reach keep null in the outer label columns.
                    Object[] rowData = (rowDataObj) == null ? new Object[rowList.size()] : (Object[]) rowDataObj;
                    logger.info("ralue : " + i + " skipVal_1: " + skipVal_1);
                    rowData[i] = cellContent;
                    rowRGrid[skipVal_1] = rowData;
                    skipVal_1 += skipVal;
                    j++;
                }

            }

        }
        logger.info("-------rowGrid--length----------" + rowRGrid.length);
        return rowRGrid;

    }

    /**
     * Writes labels into nested arrays held in rowRGrid and logs them; the value returned is null.
     */
    public Object[] generateGridArray_new29Oct(List<DataPivotXColInfo> rowList, List<Object[]> grdRowLst) {
        Object[] rowRGrid = new Object[rowList.size()];
        try {
            logger.info("rowList: " + rowList.size() + " gridIdxAryLst: " + grdRowLst.size());

            int i = 0;
            for (Object[] idxAry : grdRowLst) {
                logger.info("---------------idxAry.length----------" + idxAry.length + " i: " + i);
                // Product of the distinct-value counts of fields 1 to i, leaving out field 0; j
                // divided by it picks the rowRGrid entry a chunk is attached to.
                int uniqueContentSiz = 1;
                for (int p = i; p >= 1; p--) {
                    uniqueContentSiz *= rowList.get(p).getUniqueContentList().size();
                }
                for (int j = 0; j < idxAry.length; ) {

                    int gAryListSize = j / uniqueContentSiz;
                    logger.info("j: " + j + " uniqueContentSize: " + uniqueContentSiz + " gAryListSize: " + gAryListSize);

                    Iterator<String> itr1 = rowList.get(i).getUniqueContentList().iterator();
                    int index01 = j;
                    Object[] refObj = null;
                    int validSize = 0;
                    while (itr1.hasNext()) {
                        String cellContent = itr1.next();
                        if (!((ArrayList) idxAry[index01]).isEmpty()) {
                            validSize++;
                        }
                        index01++;
                    }
                    logger.info("validSize :" + validSize);
                    refObj = new Object[validSize];

                    Iterator<String> itr = rowList.get(i).getUniqueContentList().iterator();
                    int k1 = 0;
                    while (itr.hasNext()) {
                        String cellContent = itr.next();
                        logger.info("k: " + k1);
                        if (!((ArrayList) idxAry[j]).isEmpty()) {
                            logger.info(cellContent + " non empty: " + idxAry[j]);
                            // At level 0, each non-empty label starts a new inner array at the
                            // next rowRGrid position. Deeper levels collect labels into refObj,
                            // which is then stored in column i of the entry chosen by
                            // gAryListSize.
                            if (i == 0) {
                                Object[] innerObj = new Object[rowList.size()];
                                innerObj[i] = cellContent;
                                rowRGrid[k1] = innerObj;
                            } else {
                                refObj[k1] = cellContent;
                            }
                            k1++;
                        }
                        j++;
                    }
                    if (i != 0) {
                        ((Object[]) rowRGrid[gAryListSize])[i] = refObj;
                    }
                }
                i++;
            }

        } catch (Exception e) {
            logger.log(Level.INFO, "Error Occured ", e);
        }

        // This block only logs the nested arrays; any exception is logged as a single message.
        try {

            logger.info("=====gridAryLst.length=======" + rowRGrid.length);
            for (int z = 0; z < rowRGrid.length; z++) {
                Object[] innnerObj1 = (Object[]) rowRGrid[z];
                for (int x = 0; x < innnerObj1.length; x++) {
                    if (x == 0) {
                        logger.info(" if part: " + innnerObj1[x]);
                    } else {
                        Object[] obj = (Object[]) innnerObj1[x];
                        for (int v = 0; v < obj.length; v++) {
                            logger.info(" els part: " + obj[v]);
                        }

                    }
                }

            }
        } catch (Exception e) {
            logger.info("Error Occured 111 ");
        }



        return null;
    }

    /**
     * Collects, from the deepest field upward, the labels of non-empty entries into lists stored
     * in one shared rowData array, then logs that array's contents.
     */
    public void generateGridArray_new_old(List<DataPivotXColInfo> rowList, List<Object[]> grdRowLst) {
        Object[] rowRGrid = new Object[6];
        try {
            Object[] rowData = new Object[rowList.size()];
            int k = 0;
            for (int i = grdRowLst.size() - 1; i >= 0; i--) {
                Object[] idxAry = grdRowLst.get(i);
                logger.info("---idxAry.length--------" + idxAry.length + "   I value: " + i);
                int index = 0;
                int l = 0;
                while (index < idxAry.length) {
                    ArrayList<String> cellValueLst = new ArrayList<>();
                    Iterator<String> itr1 = rowList.get(i).getUniqueContentList().iterator();
                    while (itr1.hasNext()) {
                        String cellContent = itr1.next();
                        if (!((ArrayList) idxAry[index]).isEmpty()) {
                            logger.info("cellContent: " + cellContent);
                            cellValueLst.add(cellContent);
                            k++;
                        }
                        index++;
                    }
                    rowData[i] = cellValueLst;
                    logger.info("----j value-------" + index + " L value: " + l);
                    rowRGrid[l] = rowData;
                    l++;
                }
                logger.info("----k value-------" + k);

            }
        } catch (Exception e) {
            logger.log(Level.INFO, "error occured 11: ", e);
        }
        logger.info("k value final test:");
        try {
            logger.info("-------robin-------- :" + rowRGrid.length);
            for (int index = 0; index < rowRGrid.length; index++) {
                Object[] rowData = (Object[]) rowRGrid[index];
                for (int j = 0; j <= rowData.length; j++) {
                    logger.info("Rbn::" + rowData[j]);

                }
            }
        } catch (Exception e) {
            logger.log(Level.INFO, "error occured: ", e);
        }

    }

    /**
     * Returns one Object[] per field level. Level 0 holds each distinct value's own rowIndexList
     * object, not a copy. Level i holds prevSize × count entries, each the intersection of a
     * previous entry with one value's rows. For example, a1 [1,2,3], a2 [4] and b1 [1,4], b2 [2,3]
     * give level 0 [[1,2,3],[4]] and level 1 [[1],[2,3],[4],[]]. Empty lists are kept so that
     * position still encodes the combination; an empty field list makes the method return null.
     */
    public ArrayList generateGridIdxArrayList(List<DataPivotXColInfo> rowList) throws Exception {

        logger.info("########generatePivotModel#######");

        int gridSize = 0;
        int i = 0;
        for (i = 0; i < rowList.size(); i++) {
            gridSize += rowList.get(i).getUniqueContentList().size();
        }
        ArrayList gridIdxAryList = null;

        for (i = 0; i < rowList.size(); i++) {

            if (gridIdxAryList == null) {

                gridIdxAryList = new ArrayList();

                Object[] rowRGrid = new Object[rowList.get(i).getUniqueContentList().size()];
                int l = 0;
                for (String RowVal : rowList.get(i).getUniqueContentList()) {

                    List RowValidIdx = ((DataPivotUniqueContentDetails) rowList.get(i).getUniqueContentMap().get(RowVal)).rowIndexList;
                    rowRGrid[l] = RowValidIdx;
                    l++;
                }
                gridIdxAryList.add(rowRGrid);

            } else {
                Object[] prevIdxAry = (Object[]) gridIdxAryList.get(i - 1);
                int prevSize = prevIdxAry.length;

                Object[] rowRGrid = new Object[prevSize * rowList.get(i).getUniqueContentList().size()];

                int l = 0;

                // Outer loop over parent entries and inner loop over this field's values, so the
                // entry for parent p and value v sits at p × count + v.
                for (int j = 0; j < prevSize; j++) {
                    List preIdxValidRow_lst = (List) prevIdxAry[j];
                    for (String RowVal : rowList.get(i).getUniqueContentList()) {
                        ArrayList preIdxValidRow = new ArrayList();
                        List RowValidIdx = ((DataPivotUniqueContentDetails) rowList.get(i).getUniqueContentMap().get(RowVal)).rowIndexList;

                        // Keeps the parent's row order; only rows also listed for this value
                        // survive.
                        for (Integer commonIdx : (List<Integer>) preIdxValidRow_lst) {
                            if (RowValidIdx.contains(commonIdx)) { //compare rowIdxLst
                                preIdxValidRow.add(commonIdx);
                            }
                        }

                        rowRGrid[l] = preIdxValidRow;
                        l++;

                    }

                }
                gridIdxAryList.add(rowRGrid);
            }
        }

        logger.info("finally rowGridIdx: " + gridIdxAryList.size());


        return gridIdxAryList;
    }

    /**
     * Builds the row and column index levels, sums the crossings of their last levels, and builds
     * outline label rows with one spare column per column combination. It then copies each sum row
     * into the spare columns of the matching label row and writes every row into the sheet. Both
     * rowList and colList must be non-empty, because the last level of each is read by size - 1.
     */
    public void generatePivotModel() throws Exception {

        ArrayList rowgrdIdxAryLst = generateGridIdxArrayList(rowList);
        ArrayList colgrdIdxAryLst = generateGridIdxArrayList(colList);
        logger.info(":------------------------------: ");

        // The last level holds full combinations of every field, so its entries are the finest row
        // and column groups.
        Object[] finalRowIdxAry = (Object[]) rowgrdIdxAryLst.get(rowList.size() - 1);
        Object[] finalColIdxAry = (Object[]) colgrdIdxAryLst.get(colList.size() - 1);
        logger.info("finalColIdxAry lenght: " + finalColIdxAry.length);

        ArrayList<Object[]> resAryLst = constructValIdxArray(finalRowIdxAry, finalColIdxAry);
        // Passing finalColIdxAry.length as typeValue reserves exactly one trailing column per
        // column combination for the sums.
        ArrayList<LinkedList> rowgridAryLst = generateGridArray(rowList, rowgrdIdxAryLst, finalColIdxAry.length);
        // The column label grid is only logged below; it is not written to the sheet.
        ArrayList<LinkedList> colgrdAryLst = generateGridArray(colList, colgrdIdxAryLst, 0);
        // Diagnostic logging only; any exception inside it is ignored.
        try{
            logger.info("===== andava run ayidu=============" + rowgridAryLst.size());
            for (LinkedList<Object[]> lableRowList : rowgridAryLst) {
                for (Object[] rowVal11 : lableRowList) {
                    logger.info("---------------------");
                   
                    for (int z = 0; z < rowVal11.length; z++) {
                                logger.info(" cell content: " + rowVal11[z]);
                    }
                }
           }

          logger.info("===== andava run ayidu=== colGridList==========" + colgrdAryLst.size());
            for (LinkedList<Object[]> lableRowList : colgrdAryLst) {
                for (Object[] rowVal11 : lableRowList) {
                    logger.info("---------------------");
                    
                    for (int z = 0; z < rowVal11.length; z++) {
                                logger.info(" cell content: " + rowVal11[z]);
                    }
                }
           }
     logger.info("-------DATA----------" + resAryLst.size()); //called value aggragation
            for (int i = 0; i < resAryLst.size(); i++) {
                Object[] labelAryRow1 = (Object[]) resAryLst.get(i);
                logger.info("-------labelAryRow1.length------" + labelAryRow1.length);
                for (int j = 0; j < labelAryRow1.length; j++) {
                    logger.info("j::-> " + j + " : " + labelAryRow1[j]);
                    
                }
            }
        }catch(Exception e){
            
        }
        ArrayList dataGridlst = new ArrayList<>();
        // Sums are written from column rowList.size() onward, just after the label columns.
        int dataSize = rowList.size();
        int int1 = 0;
        for (LinkedList<Object[]> lableRowList : rowgridAryLst) {
            for (Object[] rowVal11 : lableRowList) {
                logger.info("---------------------");
                int dataSize1 = dataSize;
                // int1 walks resAryLst in step with the label rows. This relies on there being one
                // label row per non-empty final row combination, in the same order that
                // constructValIdxArray skips empty ones.
                Object[] labelAryRow1 = (Object[]) resAryLst.get(int1);
                logger.info("-------labelAryRow1.length------" + labelAryRow1.length);
                for (int j = 0; j < labelAryRow1.length; j++) {
                    logger.info("j::-> " + j + " : " + labelAryRow1[j]);
                    rowVal11[dataSize1] = labelAryRow1[j];
                    dataSize1++;
                }
                int1++;
            }
        }


        logger.info("===== andava run ayidu=====final========" + rowgridAryLst.size());
        // Output starts at sheet row 30, column 0; each label row fills one sheet row left to
        // right.
        int southRowValue = 30;
        int southColValue = 0;
        for (LinkedList<Object[]> lableRowList : rowgridAryLst) {
            for (Object[] rowVal11 : lableRowList) {
                
                southColValue = 0;
                for (int z = 0; z < rowVal11.length; z++) {
                    String value = "";
                    Object rowValue = rowVal11[z];
                    // Null cells (blank outline labels and unused columns) are written as empty
                    // strings.
                    if (rowValue == null) {
                        value = "";
                    } else {
                       value = rowValue.toString();
                    }
                    logger.info("rowValue: " + value);
                    String rowcellValue = Utility.getDecodedString("" + value);
                    Cell cell11 = sheet.getCell(southRowValue, southColValue);
                    ActionUtil.setCellValue(cell11, rowcellValue);
                    southColValue++;
                }
                logger.info("*****  nandri kadavule*****");
                southRowValue++;
            }
        }
    }

    /**
     * Same inputs as generatePivotModel, but it uses the full grid from
     * generateGridArray_8Nov2013, where every combination has a slot. Empty combinations are given
     * a blank data row and then dropped by checkEmptyRow if every cell is blank. The remaining
     * rows are written from row 30, column 0.
     */
    public void generatePivotModel_8Nov2013() throws Exception {

        ArrayList rowgrdIdxAryLst = generateGridIdxArrayList(rowList);
        ArrayList colgrdIdxAryLst = generateGridIdxArrayList(colList);
        logger.info(":------------------------------: ");

        Object[] finalRowIdxAry = (Object[]) rowgrdIdxAryLst.get(rowList.size() - 1);
        Object[] finalColIdxAry = (Object[]) colgrdIdxAryLst.get(colList.size() - 1);

        ArrayList<Object[]> resAryLst = constructValIdxArray(finalRowIdxAry, finalColIdxAry);
        Object[] rowRGrid = generateGridArray_8Nov2013(rowList, rowgrdIdxAryLst);
        Object[] colRGrid = generateGridArray_8Nov2013(colList, colgrdIdxAryLst);
        logger.info("-------ROW----rowGrid.length------" + rowRGrid.length);
        for (int i = 0; i < rowRGrid.length; i++) {
            Object[] labelAryRow1 = (Object[]) rowRGrid[i];
            logger.info("-------labelAryRow1.length------" + labelAryRow1.length);
            for (int j = 0; j < labelAryRow1.length; j++) {
                logger.info(j + " ::-> " + labelAryRow1[j]);
            }
        }
        logger.info("-------Column-----colGrid.length-----" + colRGrid.length);
        for (int i = 0; i < colRGrid.length; i++) {
            Object[] labelAryRow1 = (Object[]) colRGrid[i];
            logger.info("-------labelAryRow1.length------" + labelAryRow1.length);
            for (int j = 0; j < labelAryRow1.length; j++) {
                logger.info("j::-> " + labelAryRow1[j]);
            }
        }
        logger.info("-------DATA----------");
        for (int i = 0; i < resAryLst.size(); i++) {
            Object[] labelAryRow1 = (Object[]) resAryLst.get(i);
            logger.info("-------labelAryRow1.length------" + labelAryRow1.length);
            for (int j = 0; j < labelAryRow1.length; j++) {
                logger.info("j::-> " + j + " : " + labelAryRow1[j]);
            }
        }
        ArrayList dataGridlst = new ArrayList<>(resAryLst.size());
        int resIdx = 0;
        for (int y = 0; y < rowRGrid.length; y++) {
            logger.info("finalColIdxAry:: " + finalColIdxAry.length);
            int totalcolumnLength = finalColIdxAry.length;
            // Each output row is the label columns followed by one cell per column combination.
            Object[] gridValue = new Object[rowList.size() + totalcolumnLength];
            int k = 0;
            Object[] rowRGridObj = (Object[]) rowRGrid[y];
            for (int z = 0; z < rowRGridObj.length; z++) {
                if (rowRGridObj[z] == null) {
                    // Replaces null labels in place inside rowRGrid so that checkEmptyRow treats
                    // them as blank.
                    rowRGridObj[z] = "";
                }
                gridValue[k] = rowRGridObj[z];
                k++;
            }

            // resIdx advances only for non-empty final combinations, because constructValIdxArray
            // produced rows only for those. An empty combination gets an all-null row instead,
            // which becomes blanks below.
            Object[] labelAryRow1 = ((List) finalRowIdxAry[y]).isEmpty() ? new Object[totalcolumnLength] : (Object[]) resAryLst.get(resIdx++);
            for (int z = 0; z < labelAryRow1.length; z++) {
                gridValue[k] = labelAryRow1[z] == null ? "" : labelAryRow1[z];
                logger.info("30 : 0 : " + labelAryRow1[z] + " : ");
                k++;
            }

            // The row is kept only if some label or sum is filled; the list is updated in place,
            // so the return value is not needed.
            checkEmptyRow(dataGridlst, gridValue);
        }

        logger.info("gridLst: size() " + dataGridlst.size());
        int southRowValue = 30;
        int southColValue = 0;
        // Every kept row goes into one sheet row, starting at row 30, with each value turned to
        // text first.
        for (Object[] labelAry : (ArrayList<Object[]>) dataGridlst) {
            southColValue = 0;
            for (Object rowValue : labelAry) {
                logger.info("rowValue: " + rowValue);
                String rowcellValue = Utility.getDecodedString("" + rowValue);
                Cell cell11 = sheet.getCell(southRowValue, southColValue);
                ActionUtil.setCellValue(cell11, rowcellValue);
                southColValue++;
            }
            logger.info("**********");
            southRowValue++;
        }
    }

    /**
     * Sums the first data field's column for the first row field against the first column field;
     * the sums are only logged. valueyAry1 has room for every column value.
     */
    public void generatePivotModel_old() throws Exception {
        logger.info("########generatePivotModel#######");
        viewCols = getViewCols();
        PivotTableModel pivotTableModel = new PivotTableModel(viewCols);

        List pivotIdxAry = new ArrayList<>();

        // create new grid row

        List<String> rowValue1 = rowList.get(0).getUniqueContentList();
        for (String rowkey : rowValue1) {
            // Source rows that hold this row value of the first row field.
            List rowIdxLst = ((DataPivotUniqueContentDetails) rowList.get(0).getUniqueContentMap().get(rowkey)).rowIndexList;
            Object[] valueyAry1 = new Object[colList.get(0).getUniqueContentList().size()];
            logger.info(rowkey + " : " + rowIdxLst);
            int m = 0;
            for (String colkey : colList.get(0).getUniqueContentList()) {
                List columnIdxLst = ((DataPivotUniqueContentDetails) colList.get(0).getUniqueContentMap().get(colkey)).rowIndexList;
                ArrayList rowIndxList1 = new ArrayList();

                for (Integer rowsidx : (List<Integer>) rowIdxLst) {
                    // Keeps only the rows that also hold the current column value, giving the rows
                    // for this row and column pair.
                    if (columnIdxLst.contains(rowsidx)) {
                        rowIndxList1.add(rowsidx);
                    }
                }

                valueyAry1[m] = rowIndxList1;
                m++;
            }

            pivotIdxAry.add(valueyAry1);
        }
        // Sums use the column of the first data field, as in calcDataGrid.
        int dataColIndex = dataList.get(0).getColIndex();
        logger.info("dataColIndex: " + dataColIndex);

        for (Object[] pivotIdxRow : (ArrayList<Object[]>) pivotIdxAry) {
            logger.info("pivotIdxRow1 length: " + pivotIdxRow.length);

            for (int i = 0; i < pivotIdxRow.length; i++) {

                ArrayList idxColtn = (ArrayList) pivotIdxRow[i];
                logger.info("idxColtn1 length: " + idxColtn);
                double sum = 0;
                for (Integer cellRow : (ArrayList<Integer>) idxColtn) {
                    //value Resolve 
                    Cell cell1 = getSheet().getReadOnlyCell(cellRow, dataColIndex).getCell();
                    Object cellValue = null;
                    Add addObj = new Add();
                    if (cell1 != null) {
                        cellValue = cell1.getValue().getValue();
                    }

                    try {
                        if (cellValue != null && cellValue instanceof Number) {
                            sum = FunctionUtil.objectToNumber(addObj.add(FunctionUtil.objectToNumber(cellValue).doubleValue(), sum)).doubleValue();
                        }
                    } catch (Exception ex) {
                        logger.info("exception: " + ex);
                    }
                }
                logger.info(" sum: " + sum);
            }


        }
    }

    /**
     * Returns the column field list itself, not a copy, so changes made through it alter what the
     * pivot methods read.
     */
    public List<DataPivotXColInfo> getColumnList() {
        return colList;
    }

    /**
     * Returns the data field list itself; only its first entry is aggregated.
     */
    public List<DataPivotXColInfo> getDataList() {
        return dataList;
    }

    public String getDataPivotTableName() {
        return dataPivotName;
    }

    /**
     * Returns the row field list itself, not a copy, so changes made through it alter what the
     * pivot methods read.
     */
    public List getRowList() {
        return rowList;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public Range getSourceCellRange() {
        return sourceCellRange;
    }

    /**
     * Builds the header list only on the first call and returns the cached list afterwards, even
     * if the field lists change later. For example, row fields Region and Product with one column
     * field whose values are Q1 and Q2 give [Region, Product, Q1, Q2].
     */
    public ArrayList<Object> getViewCols() throws Exception {
        logger.info("--------Col preparation---------" + viewCols);
        if (viewCols == null) {
            viewCols = new ArrayList<>();
            logger.info("rowList size:  " + rowList.size());
            for (DataPivotXColInfo dataPivotXColInfo : rowList) {

                viewCols.add(dataPivotXColInfo.columnHeader);
            }
            // Every distinct value of every column field becomes its own header, in field order
            // and then value order.
            for (DataPivotXColInfo dataPivotXColInfo : colList) {

                for (String kString : dataPivotXColInfo.getUniqueContentList()) {
                    logger.info("columnCellContent : " + kString);
                    viewCols.add(kString);
                }
            }
            int xLength = rowList.size();
            //Row Label  ---X-axis--- Column label

            int yLength = colList.size();
            //Column Label  ---Y-axis--- Row label

            int valLength = dataList.size();
            logger.info("viewCols size: " + viewCols.size());
            logger.info("rowLength: " + xLength + " colLength: " + yLength + " valLength: " + valLength);
        }


        logger.info("--------Col preparation---End------");
        return viewCols;
    }

    public void setDataPivotTableName(String dataPivotName) {
        this.dataPivotName = dataPivotName;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public void setSourceCellRange(Range sourceCellRange) {
        this.sourceCellRange = sourceCellRange;
    }

    /**
     * Finds which outermost group (the index into the level-0 label rows) the jV-th label array of
     * level i descends from. It walks the label arrays of level i-1 in flat order, counting labels
     * until the count reaches jV. At level 1, the position y in the single level-0 array is the
     * answer. Otherwise it recurses with k, the index of the level i-1 array that held the parent.
     * For example, with level 0 [A,B], array 1 of level 1 returns 1, the group of B.
     */
    public int test(ArrayList<ArrayList> gridList, int i, int jV) {
        int l = -1;

        logger.info("currentI: " + i + " jValue: " + jV);
        int preI = i - 1;
        List labelAryBottmLst = gridList.get(preI);
        int preSize = labelAryBottmLst.size();
        logger.info("preSize: " + preSize);

        int n = 0;
        for (int k = 0; k <= preSize; k++) {
            Object[] labelAry = (Object[]) labelAryBottmLst.get(k);
            logger.info("labelAry: " + labelAry.length);
            for (int y = 0; y < labelAry.length; y++) {
                if (jV == n) {
                    if (i == 1) {
                        logger.info("Final K value: " + y);
                        return y;
                    } else {
                        return test(gridList, preI, k);
                    }
                }
                n++;
            }
        }
        return l;
    }

    /**
     * Inner, non-static class, so an instance needs an enclosing DataPivotComponent; it keeps the
     * view column list it is given.
     */
    public class PivotTableModel {

        protected List tableData;
        private String[] grpLabels = null;
        private ArrayList<Object> viewCols1 = null;

        public PivotTableModel(ArrayList<Object> viewList) {
            viewCols1 = viewList;
        }

        /**
         * Returns null for every index.
         */
        public List createRow(int i) {
            return null;
        }
    }
}
