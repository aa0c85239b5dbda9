/*
 * Keeps, for each sheet, two lists of rectangular cell areas for a connected client: the areas it
 * currently shows (the DOM viewport) and the wider areas whose data it already holds (the data
 * viewport). Each Area is built from explicit row and column index lists. updateAreaToViewPort
 * resets the DOM map and passes each JSON boundary to setViewPort, which also grows the data map;
 * updateAreaToDataViewPort grows only the data map. editViewport splits a new area against the
 * stored ones using editColumn and editedAreas and appends the leftover pieces, and
 * isAreaInViewPort uses the same split to return the parts of an area not yet covered. The query
 * methods test rows, columns, ranges and single cells against the two maps.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Class to store client active visible region of the sheet.
 * Handles the data viewport and the domviewport of the connected user.
 * */
public class ContemporaryViewPort {

    /**
     * Data viewport: sheetId to the areas whose data the client holds. The shown code never resets
     * it, so areas only accumulate.
     */
    private HashMap<String, ArrayList<Area>> sheetMapList = new HashMap<>();

    /**
     * DOM viewport: sheetId to the areas on screen. updateAreaToViewPort replaces it with a new
     * map, so it holds only the latest report.
     */
    private HashMap<String, ArrayList<Area>> domviewportList = new HashMap<>();

    /**
     * Holds the active sheet name
     * */
    private String associatedSheetName;

    /**
     * Order-insensitive comparison. Each area of view2 must have an area in view1 with the same
     * four bounds, and the first unmatched area ends the scan. For example, view1 [A,B] and view2
     * [B,A] give true, while view1 [A,B] and view2 [A] match fully but fail the size check.
     */
    private boolean IsEqual( ArrayList<Area> view1, ArrayList<Area> view2,  String dataView) {

        // Starting at false makes an empty view2 compare as unequal.
        boolean state = false;

        int i = 0;

        while (view2.size()!=0 && i < view2.size()) {

            int sR1 = view2.get(i).getStartRow(), eR1 = view2.get(i).getEndRow(), sC1 = view2.get(i).getStartCol(), eC1 = view2.get(i).getEndCol();

            int j= 0;

            // Reset for each view2 area, so state reflects only the area being checked.
            state = false;

            while (view1.size()!=0 && j < view1.size() ) {

                int sR2 = view1.get(j).getStartRow(), eR2 = view1.get(j).getEndRow(), sC2 = view1.get(j).getStartCol(), eC2 = view1.get(j).getEndCol();

                if( sR2==sR1 && sC2==sC1 && eR2==eR1 && eC2==eC1){

                    state = true ; break ;

                } j++;
            }
            if (!state )  break;

            i++;
        }
        // Matching only runs from view2 into view1, so the size check catches extra areas in
        // view1.
        if ( state && view1.size()-view2.size() != 0 ) return false;

        return state;
    }

    /**
     * Compares the data areas of the sheet that `another` marks active. getDataViewPortAreas
     * returns null for an absent or empty list, so two nulls are equal, a single null is unequal,
     * and two lists go to IsEqual.
     */
    public boolean isDataEqual( ContemporaryViewPort another){

        String activeSheet = another.getActiveViewPortSheetName();

        if( this.getDataViewPortAreas(activeSheet) != null ){

            if( !this.getDataViewPortAreas(activeSheet).isEmpty() ){

                 ArrayList<Area> arrayList = another.getDataViewPortAreas(activeSheet);
                 return arrayList != null && IsEqual(this.getDataViewPortAreas(activeSheet), arrayList, activeSheet);
            }
            return another.getDataViewPortAreas(activeSheet).isEmpty() ? true : false ;
        }

        return another.getDataViewPortAreas(activeSheet) == null ? true : false;
    }

    /**
     * Same comparison as isDataEqual, applied to the DOM areas of the sheet `another` marks
     * active.
     */
    public boolean isDomEqual( ContemporaryViewPort another){

        String activeSheet = another.getActiveViewPortSheetName();

        if( this.getActiveViewPortAreas(activeSheet) != null ){

            if( !this.getActiveViewPortAreas(activeSheet).isEmpty() ){

                ArrayList<Area> arrayList = another.getActiveViewPortAreas(activeSheet);

                return arrayList != null && IsEqual( getActiveViewPortAreas(activeSheet), arrayList, activeSheet );
            }
            return another.getActiveViewPortAreas(activeSheet).isEmpty() ? true : false ;
        }
        return another.getActiveViewPortAreas(activeSheet) == null ? true : false;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that change it change this viewport.
     * Returns null when the sheet has no entry or an empty one.
     */
    public ArrayList<Area> getDataViewPortAreas(String sheetName){

        if (!sheetMapList.isEmpty())
            if (sheetMapList.containsKey(sheetName))
                if (!sheetMapList.get(sheetName).isEmpty())
                    return sheetMapList.get(sheetName);
        return null;
    }

    /**
     * DOM counterpart of getDataViewPortAreas, with the same null rule and the same shared list.
     */
    public ArrayList<Area> getActiveViewPortAreas(String sheetName){

        if (!domviewportList.isEmpty())
            if (domviewportList.containsKey(sheetName))
                if (!domviewportList.get(sheetName).isEmpty())
                    return domviewportList.get(sheetName);
        return null;
    }

    public String getActiveViewPortSheetName(){
        return associatedSheetName;
    }

    /**
     * Method to update incoming response boundary areas to ContemporaryViewPort domViewPort area of associated sheetName.
     * @param sheet the modal class needs for extracting more information.
     * @param sheetName the sheetName of the area.
     * @param area the area of the incoming response.
     * */
    private void setViewPort( Sheet sheet ,String sheetName , Area area  ) {

        // The starting list is the one already stored under sheetName, changed in place.
        ArrayList<Area> list  = new ArrayList<Area>();

        // An absent or empty entry gets a new list. That list is stored under the sheet below even
        // when the area is empty, so the key always exists afterwards.
        if( domviewportList.containsKey(sheetName) && !domviewportList.get(sheetName).isEmpty() )
            list = domviewportList.get(sheetName);

        // The data viewport is updated first with the same area, so every DOM area is also
        // recorded, extended by repeats, in the data map.
        setDataViewPort(sheet, sheetName, area);

        // An area with no rows or columns, which comes from a boundary whose start exceeds its
        // end, leaves the list unchanged.
        if( !area.getRow().isEmpty() && !area.getCol().isEmpty() ) {

            editViewport(list, area, false);

            domviewportList.put(sheetName, list);

        }else{

            domviewportList.put(sheetName, list);
        }

    }

    /**
     * Method to update incoming response boundary areas to ContemporaryViewPort DataViewPort area of associated sheetName.
     * @param sheet the modal class needs for extracting more information.
     * @param sheetName the sheetName of the area.
     * @param area the area of the incoming response.
     * */
    private void setDataViewPort( Sheet sheet, String sheetName, Area area ){

        // Starts a new list unless the sheet already has a non-empty one, which is then edited in
        // place.
        ArrayList<Area> list  = new ArrayList<Area>();

        if( sheetMapList.containsKey(sheetName) )
            if (!sheetMapList.get(sheetName).isEmpty())
                list = sheetMapList.get(sheetName);

        if( !area.getRow().isEmpty() && !area.getCol().isEmpty() ) {
            // The end corner is pushed down by the last row's repeat count and right by the last
            // cell's column repeat count. For example, endRow 10 with 5 repeated rows gives 15,
            // and endCol 3 with 2 repeated columns gives 5.
            ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(area.getEndRow());
            int colsRepeated = sheet.getReadOnlyCell(area.getEndRow(), area.getEndCol()).getColsRepeated();
            int endCol = area.getEndCol( ) + colsRepeated;
            int getEndRowAndNoOfRowRepeat = area.getEndRow() + readOnlyRow.getRowsRepeated();
            // Ends are capped at row 65535 and column 255. For example, endRow 65530 plus 10
            // repeats gives 65540, which is stored as 65535.
            if (getEndRowAndNoOfRowRepeat >= 65536){
                getEndRowAndNoOfRowRepeat = 65535;
            }
            if (endCol >= 256){
                endCol = 255;
            }

            // The start corner is kept. Rebuilding through boundaryToArea makes the index lists
            // match the extended bounds.
            editViewport(list, boundaryToArea(sheetName, area.getStartRow(), area.getStartCol(), getEndRowAndNoOfRowRepeat, endCol), false);

            sheetMapList.put(sheetName, list);

        }else{

            sheetMapList.put( sheetName, list );
        }
    }

    /**
     * Produces "{ key :{[ ROW:[...] COL:[...]]...}}" for each sheet. It is used only by toString.
     */
    private String dataViewPortToString( HashMap<String, ArrayList<Area>> viewPort ){

        String s= "{";

        for (Map.Entry<String, ArrayList<Area>> data : viewPort.entrySet()) {

            s += " " + data.getKey() + " :" + viewPortToString(data.getValue());
        }
        return s+="}";
    }

    private String domViewPortToString( HashMap<String, ArrayList<Area>> viewPort){

        String s= "{";

        for (Map.Entry<String, ArrayList<Area>> data : viewPort.entrySet()) {

            s += " " + data.getKey() + " :" + viewPortToString(data.getValue());
        }
        return s+="}";
    }

    /**
     * A null or empty list gives "{}".
     */
    private  String viewPortToString( ArrayList<Area> list ){

        String s = "{";

        for ( int i = 0; list != null && (list.size()!=0 && i < list.size()); i++) {

            s+= "[ ROW:" + list.get(i).getRow() + " COL:" + list.get(i).getCol() + "]";

        } return s+="}";
    }

    /**
     * Each JSON element needs a "sheetId" string and a "boundry" array read as startRow, startCol,
     * endRow, endCol. optInt reads a missing position as 0.
     */
    public  void updateAreaToViewPort( Sheet sheet, String sheetName, JSONArray jsonArray ){

        // The DOM map is replaced before parsing, so sheets missing from the array lose their DOM
        // areas. The data map is kept.
        domviewportList = new HashMap<>();

        this.associatedSheetName = sheetName;

        JSONObject viewPortObj = new JSONObject();

        for ( int i = 0; i < jsonArray.length(); i++) {

            String sheetId = jsonArray.getJSONObject(i).getString("sheetId");

            JSONArray boundaryArray = jsonArray.getJSONObject(i).getJSONArray("boundry");

            // An empty boundary array is skipped and creates no entry for that sheet.
            if( !boundaryArray.isEmpty() )
                setViewPort( sheet,  sheetId, boundaryToArea( sheetId, boundaryArray.optInt(0),
                        boundaryArray.optInt(1), boundaryArray.optInt(2), boundaryArray.optInt(3) ));
        }
    }

    /**
     * Data-only update: the DOM map and associatedSheetName are left as they are.
     */
    public void updateAreaToDataViewPort( Sheet sheet, String sheetName, JSONArray jsonArray ){

        for ( int i = 0; i < jsonArray.length(); i++) {

            String sheetId = jsonArray.getJSONObject(i).getString("sheetId");

            JSONArray boundaryArray = jsonArray.getJSONObject(i).getJSONArray("boundry");

            if( !boundaryArray.isEmpty() )
                setDataViewPort(sheet, sheetId, boundaryToArea( sheetId, boundaryArray.optInt(0),
                        boundaryArray.optInt(1), boundaryArray.optInt(2), boundaryArray.optInt(3) ));
        }
    }

    /**
     * This method converts boundary coordinates to an area.
     * */
    private Area boundaryToArea( String sheetName, int startRow, int startCol, int endRow, int endCol ){

        // Expands inclusive bounds into index lists. For example, (2,1,4,3) gives rows [2,3,4] and
        // cols [1,2,3]. A start greater than its end gives an empty list, which callers test for.
        ArrayList<Integer> rowList = new ArrayList<>();

        ArrayList<Integer> colList = new ArrayList<>();

        rowList = getDisjointArray( startRow, endRow );

        colList = getDisjointArray( startCol, endCol );

        Area area = new Area( rowList, colList );

        return area;
    }

    private ArrayList<Integer> dummyHidList(int start, int end){

        ArrayList<Integer> hidList= new ArrayList<>();

        int noOfHidden= (end-start) / 8 ;

        for (int i = 0; i <= noOfHidden; i++){

            hidList.add(0);

        }
        return hidList;
    }

    /**
     * Walks two ascending lists together and returns col2 minus col1 in up to two lists. The first
     * holds col2 values met before col1 ran out, and the second holds col2's tail. For example,
     * col1 [3,4,5] and col2 [1..7] give [[1,2],[6,7]]. Empty parts are left out, so the result can
     * hold zero, one or two lists.
     */
    private ArrayList<ArrayList<Integer>> editColumn(ArrayList<Integer> col1, ArrayList<Integer> col2){

        ArrayList<ArrayList<Integer>> list = new ArrayList<>();

        ArrayList<Integer> arrayList1= new ArrayList<>();

        int i1 = col1.size(),i2 = col2.size(), it1 = 0, it2 = 0;

        while (it1 < i1 && it2< i2) {

            if (col1.get(it1) < col2.get(it2)) {

                it1++;

            } else if (col1.get(it1) > col2.get(it2)) {

                arrayList1.add(col2.get(it2));

                it2++;

            } else {
                it1++;
                it2++;
            }
        }
        if (!arrayList1.isEmpty()) list.add(arrayList1);

        ArrayList<Integer> arrayList2= new ArrayList<>();

        if (it2 <  col2.size()) {

            while (it2 <  col2.size()) {

                arrayList2.add(col2.get(it2));

                it2++;
            }
            list.add(arrayList2);
        }
        return list;
    }

    /**
     * Adds area a to list. aList holds the pending pieces of a, and each is compared with every
     * stored area. A stored area strictly inside a piece is removed. A piece inside a stored area
     * is dropped. A partly overlapping piece is replaced by the pieces that lie outside that
     * stored area.
     */
    private void editViewport( ArrayList<Area> list, Area a, boolean state ){

        ArrayList<Area> aList = new ArrayList<>();

        int size = 0, i = 0;

        aList.add(a);

        // With nothing stored, a is kept whole.
        if (list.isEmpty()) {

            list.add(a);

        } else{

            size = list.size();

            for (int i1 = 0; i1 < aList.size(); i1++) {

                // size is re-read on every step because the loop removes and appends stored areas.
                for (i = 0; i < size && !aList.isEmpty(); size = list.size(), i++) {
                    
                    // q1 to q4 are the stored area's start row, start col, end row and end col. q5
                    // to q8 are the same for the pending piece.
                    int q1 = list.get(i).getStartRow(), q2 = list.get(i).getStartCol(), q3 = list.get(i).getEndRow(), q4 = list.get(i).getEndCol();

                    int q5 = aList.get(i1).getStartRow(), q6 = aList.get(i1).getStartCol(), q7 = aList.get(i1).getEndRow(), q8 = aList.get(i1).getEndCol();

                    // The stored area is strictly inside the piece. For example, stored rows 3..4
                    // and cols 3..4 lie inside a piece with rows 1..6 and cols 1..6.
                    if (q1 > q5  && q2 > q6 && q4 < q8 && q3 < q7) {

                        list.remove(i);

                        size = list.size();

                        // Keep scanning from the same index unless the removed area was the last one
                        if( !list.isEmpty() && i != size ) {

                            // Stepping back makes the loop's i++ revisit this index, which now
                            // holds the next stored area.
                            i--;

                            continue;
                        }

                        // When the removed area was the last one, the piece is appended at once
                        // and taken off the pending list. state is true only if no pending pieces
                        // are left.
                        list.add(aList.get(i1));

                        aList.remove(i1);

                        i1 = 0; state = list.isEmpty() || aList.isEmpty() ? true : false;

                    } else if ( q1 <= q5  && q2 <= q6 && q4 >= q8  && q3 >= q7) {

                        // The piece lies within the stored area, bounds included, so nothing of it
                        // needs adding.
                        aList.remove(i1);

                        // State is true only when no pending pieces remain; the remaining pieces
                        // are rescanned from the first one.
                        i1=-1; state = aList.isEmpty() ;

                        // Leaves the inner scan. With i1 at -1, the outer loop's increment
                        // restarts at the first pending piece.
                        break;
                    }

                    else if ( list.get(i).intersect(aList.get(i1)) || aList.get(i1).intersect(list.get(i)) ){

                        ArrayList<ArrayList<Integer>> lista = editColumn(list.get(i).getCol(), aList.get(i1).getCol());

                        // For example, stored rows 1..3 and cols 1..3 against a piece with rows
                        // 2..5 and cols 2..5 give column split [[4,5]] and the pieces rows 2..3 ×
                        // cols 4..5 and rows 4..5 × cols 2..5. Together these cover the piece
                        // minus the overlap.
                        ArrayList<Area> abc = editedAreas(list.get(i).getRow(), aList.get(i1).getRow(), aList.get(i1).getCol(), lista);

                        aList.remove(i1);

                        if ( !abc.isEmpty() ) {

                            // The pieces take the split piece's place, and scanning of pending
                            // pieces restarts from the first one.
                            aList.addAll(i1, abc);

                            i1=0 ; state = false;
                        }
                    }
                }
            }
            // state is set to true only when no pending pieces remained. Otherwise, the surviving
            // pieces are appended.
            if( !state ) list.addAll(aList);

            merge(list);
        }
    }
    
    private void merge( ArrayList<Area> arr){
        
        int size = arr.size();
    }
    
    
    /**
     * Splits the piece row2 × col2 against stored rows row1, assuming both lists are ascending.
     * Rows of row2 met before a matching stored row (pop) keep all of col2. Shared rows get each
     * column piece from list. Rows left after row1 runs out keep all of col2. The shared rows ×
     * shared columns block is never emitted, which removes the overlap.
     */
    private ArrayList<Area> editedAreas(ArrayList<Integer> row1, ArrayList<Integer> row2, ArrayList<Integer> col2, ArrayList<ArrayList<Integer>> list){

        ArrayList<Integer> pop= new ArrayList<>();

        ArrayList<Integer> arrayList1= new ArrayList<>();

        ArrayList<Area> arrayLists= new ArrayList<>();

        int i1 = row1.size(), i2 = row2.size(), it1 = 0, it2 = 0;

        while (it1 < i1 && it2< i2) {

            if (row1.get(it1) < row2.get(it2)) {
                
                it1++;
                
            } else if (row1.get(it1) > row2.get(it2)) {
               
                pop.add(row2.get(it2));
                
                it2++;

            } else {
              
                arrayList1.add(row2.get(it2));
                
                it1++; it2++;
            }
        }

        if (!pop.isEmpty())
            arrayLists.add(new Area(pop, col2));

        for (int i = 0; i < list.size(); i++) {

            if (!list.get(i).isEmpty() && !arrayList1.isEmpty())
                arrayLists.add(new Area(arrayList1, list.get(i)));
        }

        ArrayList<Integer> arrayList2= new ArrayList<>();

        if (it2 < row2.size()) {

            while (it2 < row2.size()) {

                arrayList2.add(row2.get(it2));

                it2++;
            }
            arrayLists.add(new Area(arrayList2, col2));
        }
        return  arrayLists;
    }

    /**
     * Returns the parts of a1 not covered by list. A null list returns a1 whole, and an empty
     * result means a1 is fully covered. For example, list [rows 1..3 × cols 1..3] and an equal a1
     * give an empty column split, no pop rows and no tail, so the result is empty.
     */
    public  ArrayList<Area> isAreaInViewPort( ArrayList<Area> list , Area a1){

        ArrayList<Area> aList= new ArrayList<>();

        aList.add(a1);

        if( list == null ) return aList;

        int size ; int i;

        size = list.size();

        for (int i1= 0; i1 < aList.size(); i1++) {

            for(i = 0; i < size && !aList.isEmpty(); i++) {

                // isEquals is checked as well as intersect, so an area identical to a stored one
                // also gets split away.
                if( list.get(i).intersect(aList.get(i1)) || aList.get(i1).isEquals(list.get(i))) {
                    
                    ArrayList<ArrayList<Integer>> editedColMatrix = editColumn(list.get(i).getCol(), aList.get(i1).getCol());

                    ArrayList<Area> abc = editedAreas(list.get(i).getRow(), aList.get(i1).getRow(), aList.get(i1).getCol(), editedColMatrix);

                    aList.remove(i1);

                    if ( !abc.isEmpty() ) {

                        aList.addAll(i1, abc);

                    }else{

                        // The piece split to nothing. i1-- cancels the outer loop's increment, so
                        // the piece that moved into this index is checked next.
                        i1--;

                        size = list.size();
                        i = 0;
                        break;
                    }
                }
                size = list.size();

            } size = list.size();
        }
        return aList;

    }

    /**
     * Method to get disjoint area array from boundary coordinates.
     * @param start starting coordinate point (rowOrCol)
     * @param end ending coordinate point (rowOrCol)
     * @return arrayList disjoint coordinate array .
     * */
    private ArrayList<Integer> getDisjointArray(int start, int end) {

        // Inclusive range. For example, (5,7) gives [5,6,7], and a start greater than its end
        // gives an empty list.
        ArrayList<Integer> list2 = new ArrayList<Integer>();

        for (int i1 = start; i1 <= end; i1++) {

            list2.add(i1);
        }
        return list2;
    }

    /**
     * With state true, list is the DOM areas, and their intersections with the target become
     * active areas. With state false, list is the data areas. The target is first reduced to the
     * parts outside the DOM viewport, so cached areas leave out what is already active. The
     * intersect test uses the whole target, while intersectArea uses each piece.
     */
    private void getIteratorFromViewPort( String sheetName,  IterateArea iterateArea , ArrayList<Area> list, Area parentArea, boolean state){

        // A null list, meaning the sheet has no such entry, adds nothing.
        if (list == null) return;

        int size = list.size();

        ArrayList<Area> areaArrayList = new ArrayList<>();

        if( state ) {
            areaArrayList.add(parentArea);
        }else{

            // When the sheet has no DOM entry, isAreaInViewPort returns the whole target.
            areaArrayList.addAll(isAreaInViewPort( domviewportList.get(sheetName), parentArea));
        }

        for (int i = 0; i < size; i++) {

            for (int j = 0; j < areaArrayList.size(); j++) {

                if (!parentArea.getRow().isEmpty() && !parentArea.getCol().isEmpty() && parentArea.intersect(list.get(i))) {

                    Area area = areaArrayList.get(j).intersectArea(list.get(i));

                    // intersectArea can give an area with no rows or columns, and such areas are
                    // not added.
                    if (!area.getRow().isEmpty() && !area.getCol().isEmpty())
                        if( state ) {
                            iterateArea.addActiveAreas(area);
                        }else{

                            iterateArea.addChachedAreas(area);
                        }
                }
            }
        }
    }

    /**
     * Builds an IterateArea for the target range, with active DOM intersections added before
     * cached data-only ones. An empty iterator is returned when the sheet has no data areas or the
     * target is empty.
     */
    public IterateArea getAreaIterator(String sheetName, int startRow, int startCol, int endRow, int endCol){

        if (sheetMapList.containsKey(sheetName)) {

            if (!sheetMapList.get(sheetName).isEmpty()) {

                ArrayList<Area> second = sheetMapList.get(sheetName);

                // May be null when only data updates reached this sheet; getIteratorFromViewPort
                // then returns early.
                ArrayList<Area> first = domviewportList.get(sheetName);
                
                Area targetArea = boundaryToArea(sheetName, startRow, startCol, endRow, endCol);

                IterateArea iterateArea = new IterateArea( sheetName );

                if( !targetArea.getRow().isEmpty() && !targetArea.getCol().isEmpty() ) {

                    getIteratorFromViewPort(sheetName, iterateArea, first, targetArea, true);

                    getIteratorFromViewPort(sheetName, iterateArea, second, targetArea, false);
                }

                return iterateArea;
            }
        }
        return new IterateArea( sheetName );
    }

    /**
     * Largest end column over the sheet's data areas. The sheet must have at least one data area,
     * or get(0) or the null list throws.
     */
    public int getScrolledCol( String sheetName ){

        ArrayList<Area> areaArrayList = sheetMapList.get(sheetName);

        int val = areaArrayList.get(0).getEndCol();

        for (Area area : areaArrayList) {

            if( area.getEndCol() > val ) val = area.getEndCol();
        }
        return val;
    }

    /**
     * Largest end row over the sheet's data areas, with the same precondition as getScrolledCol.
     */
    public int getScrolledRow( String sheetName ){

        ArrayList<Area> areaArrayList = sheetMapList.get(sheetName);

        int val = areaArrayList.get(0).getEndRow();

        for (Area area : areaArrayList) {

            if( area.getEndRow() > val ) val = area.getEndRow();
        }
        return val;
    }

    /**
     * Start row of the DOM area at index 0, not the minimum over all areas. A DOM entry for the
     * sheet is required.
     */
    public int getStartRow( String sheetName ){

        return domviewportList.get(sheetName).get(0).getStartRow();
    }

    /**
     * Start column of the DOM area at index 0, with the same requirement as getStartRow.
     */
    public int getStartCol( String sheetName ){

        return domviewportList.get(sheetName).get(0).getStartCol();
    }


    /**
     * Tests only each data area's start and end row span, not its column range.
     */
    public boolean isRow( String sheetName, int row ){

        if( sheetMapList.containsKey(sheetName) ){

            if( !sheetMapList.get(sheetName).isEmpty() ){

                ArrayList<Area> list = sheetMapList.get(sheetName);

                int size = list.size();

                for ( int i = 0 ; i < size ; i++){

                    int startRow = list.get(i).getStartRow();

                    int endRow   = list.get(i).getEndRow();

                    if( row >= startRow && row <= endRow )
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Tests only each data area's start and end column span, not its row range.
     */
    public boolean isCol( String sheetName, int col ){

        if( sheetMapList.containsKey(sheetName) ){

            if( !sheetMapList.get(sheetName).isEmpty() ){

                ArrayList<Area> list = sheetMapList.get(sheetName);

                int size = list.size();

                for ( int i = 0 ; i < size ; i++){

                    int startCol = list.get(i).getStartCol();

                    int endCol   = list.get(i).getEndCol();

                    if( col >= startCol && col <= endCol )
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * True when no uncovered piece of the range remains against the data areas. False when the
     * sheet has no data areas.
     */
    public boolean isAreaBelongsToDataViewPort(String sheetName, int startRow, int startCol, int endRow, int endCol){
        if (sheetMapList.containsKey(sheetName)) {
            if (!sheetMapList.get(sheetName).isEmpty()) {
                ArrayList<Area> areas = new ArrayList<>();
                return isAreaInViewPort(sheetMapList.get(sheetName), boundaryToArea(sheetName, startRow, startCol, endRow, endCol)).isEmpty();
            }
        }
        return false;
    }

    /**
     * True when the range is fully covered by the DOM areas. Needs both maps to hold areas for the
     * sheet, otherwise false.
     */
    public boolean isAreaBelongsToDomViewPort(String sheetName, int startRow, int startCol, int endRow, int endCol){
        if (sheetMapList.containsKey(sheetName) && !sheetMapList.get(sheetName).isEmpty() && domviewportList.containsKey(sheetName) && !domviewportList.get(sheetName).isEmpty()) {
            ArrayList<Area> areas = new ArrayList<>();
            return isAreaInViewPort(domviewportList.get(sheetName), boundaryToArea(sheetName, startRow, startCol, endRow, endCol)).isEmpty();
        }
        return false;
    }

    @Override
    public String toString() {
        // Produces "DOM : {...} Data : {...}" for logging.
        return "DOM : " + domViewPortToString(domviewportList) +" Data : " + dataViewPortToString(sheetMapList);
    }

    /**
     * associatedSheetName is dereferenced, so this must follow at least one updateAreaToViewPort
     * call.
     */
    public boolean isSheetInViewPort(String sheetName){
        return associatedSheetName.equals(sheetName) || sheetMapList.containsKey(sheetName);
    }

    /**
     * Runs a single-cell iteration, and the first area's getCVP decides the status. INACTIVE is
     * returned when the sheet has no data areas or nothing matches.
     */
    public ViewPortStatus getCellStatus(String sheetName, int row, int col) throws Exception {
        if (sheetMapList.containsKey(sheetName) && !sheetMapList.get(sheetName).isEmpty()) {
            IterateArea iterateArea = getAreaIterator(sheetName, row, col, row, col);
            ViewPortStatus cvp = ViewPortStatus.INACTIVE;
            if (iterateArea.hasNext()) {
                cvp = iterateArea.next().getCVP();
            }
            return cvp;
        }
        return ViewPortStatus.INACTIVE;
    }

    /**
     * Stops at the first DOM area that intersects the range. False when either map has no areas
     * for the sheet.
     */
    public boolean isRangeIntersectWithDomViewPort(String sheetName, int startRow, int startCol, int endRow, int endCol){
        boolean isIntersect = false;
        if (sheetMapList.containsKey(sheetName) && !sheetMapList.get(sheetName).isEmpty() && domviewportList.containsKey(sheetName) && !domviewportList.get(sheetName).isEmpty()) {
            ArrayList<Area> list = domviewportList.get(sheetName);
            Area targetArea = boundaryToArea(sheetName, startRow, startCol, endRow, endCol);
            for (Area area : list) {
                isIntersect = area.intersect(targetArea);
                if (isIntersect) {
                    break;
                }
            }
        }
        return isIntersect;
    }

    /**
     * Collects the intersection of each DOM area with the range as a RangeWrapper. Unlike
     * isRangeIntersectWithDomViewPort it does not check the maps first, so the sheet must have a
     * DOM entry.
     */
    public List<RangeWrapper> getRangeIntersectingWithDomViewPort(String sheetName, int startRow, int startCol, int endRow, int endCol) {
        List<RangeWrapper> rangeWrapperList = new ArrayList<>();
        ArrayList<Area> domAreaList = domviewportList.get(sheetName);
        Area targetArea = boundaryToArea(sheetName, startRow, startCol, endRow, endCol);
        for (Area area : domAreaList) {
            if (area.intersect(targetArea)) {
                Area intersectionArea = area.intersectArea(targetArea);
                if (intersectionArea != null) {
                    RangeWrapper rangeWrapper = new RangeWrapper(sheetName, intersectionArea.getStartRow(), intersectionArea.getStartCol(), intersectionArea.getEndRow(), intersectionArea.getEndCol());
                    rangeWrapperList.add(rangeWrapper);
                }
            }
        }
        return rangeWrapperList;
    }

}
