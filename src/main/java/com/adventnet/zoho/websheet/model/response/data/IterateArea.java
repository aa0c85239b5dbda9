/*
 * Walks the cells of a sheet's areas in row-major order, all active areas first and then all
 * cached ones, and tags each CellInfo ACTIVE or CACHE. Each list has its own cursor of area, row
 * and column indexes, which next advances. Active areas are inserted at the front, so the most
 * recently added one is visited first, while cached areas keep insertion order.
 */
package com.adventnet.zoho.websheet.model.response.data;

import java.util.ArrayList;

public class IterateArea {

	ArrayList<Area> activeAreas = new ArrayList<Area>();
	ArrayList<Area> cachedAreas = new ArrayList<Area>();
	String sheetName;
	/**
	 * act* counters are the cursor into activeAreas and chd* the cursor into cachedAreas; the row
	 * and column counts index the current area's getRow and getCol lists.
	 */
	int actRowCnt,actColCnt,chdRowCnt,chdColCnt,actAreaCnt,chdAreaCnt;
	
	public IterateArea(String sheet) {
		this.sheetName=sheet;
		actRowCnt=actColCnt=chdRowCnt=chdColCnt=actAreaCnt=chdAreaCnt=0;
	}
	
	/**
	 * True only when the cursor is on an existing area and inside its row and column lists; an
	 * area with an empty row or column list ends the active walk there, even if later areas have
	 * cells.
	 */
	private boolean hasNextActive(){
		if(	actAreaCnt<activeAreas.size()&& 
			(activeAreas.get(actAreaCnt).getRow().size()>actRowCnt) && 
			(activeAreas.get(actAreaCnt).getCol().size()>actColCnt)
		)
			return true;
		else
			return false;
	}
	
	private boolean hasNextCached(){
		if(	chdAreaCnt<cachedAreas.size() &&
			(cachedAreas.get(chdAreaCnt).getRow().size()>chdRowCnt) && 
			(cachedAreas.get(chdAreaCnt).getCol().size()>chdColCnt)
		)
			return true;
		else
			return false;
	}

	public void addActiveAreas(Area area){
		// Inserts at index 0, so areas are visited in reverse order of adding; adding during
		// iteration shifts the areas under the current cursor.
		activeAreas.add(0,area);
	}
	
	public void addChachedAreas(Area area){
		cachedAreas.add(area);
	}

	public boolean hasNext(){
		if(hasNextActive()|| hasNextCached())
			return true;
		else
			return false;
	}

	// Active cells are returned before cached ones
	public CellInfo next() throws IterateException{
		if(hasNextActive())
			return nextActive();
		else
			return nextCached();
	}
	
	public CellInfo nextActive() throws IterateException{
		if(actAreaCnt>=activeAreas.size())
			throw new IterateException("NoSuchElementFound");
		
		// Reads the column at actColCnt and then post-increments it. Example: rows [5,6] and cols
		// [2,3] give (5,2), (5,3), (6,2), (6,3), then the cursor moves to the next area with its
		// counters reset.
		CellInfo cellPosition= new CellInfo(activeAreas.get(actAreaCnt).getRow().get(actRowCnt),activeAreas.get(actAreaCnt).getCol().get(actColCnt++),ViewPortStatus.ACTIVE);
		if(actColCnt>=activeAreas.get(actAreaCnt).getCol().size()){
			actColCnt=0;
			actRowCnt++;
			}
		// After every row of the area is used, reset the row and move to the next area; the column
		// counter was already reset by the check above.
		if(actRowCnt>=activeAreas.get(actAreaCnt).getRow().size()) {
			actRowCnt=0;
			actAreaCnt++;
			}
		
			
		return 	cellPosition;
	}

	public CellInfo nextCached() throws IterateException{
		// Only the area index is bounds-checked; an empty row or column list in the current area
		// makes the get calls throw IndexOutOfBoundsException instead of IterateException.
		if(chdAreaCnt>=cachedAreas.size())
			throw new IterateException("NoSuchElementFound");
		
		CellInfo cellPosition= new CellInfo(cachedAreas.get(chdAreaCnt).getRow().get(chdRowCnt),cachedAreas.get(chdAreaCnt).getCol().get(chdColCnt++),ViewPortStatus.CACHE);
		if(chdColCnt>=cachedAreas.get(chdAreaCnt).getCol().size()){
			chdColCnt=0;
			chdRowCnt++;
			}
		if(chdRowCnt>=cachedAreas.get(chdAreaCnt).getRow().size()) {
			chdRowCnt=0;
			chdAreaCnt++;
			}
		
		
		return 	cellPosition;
	}
	
}
