/*
 * A fixed-size two-dimensional array of values stored row by row in one flat list: row r, column c
 * sits at index r*colSize+c. A read outside the declared sizes returns an ERROR Value built from
 * Cell.Error.VALUE instead of throwing.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

public class ZArray implements ZArrayI {

	private int rowSize,colSize;
	private List array;

	public ZArray(List array, int rowSize, int colSize) {
		this.array = array;
		this.rowSize = rowSize;
		this.colSize = colSize;
	}

	@Override
	public void addArrayValues(Stack stack) {
		// Pushes row by row, so the bottom-right value ends up on top of the stack.
		for(int i=0;i<getRowSize();i++){
			for(int j=0;j<getColSize();j++){
				stack.push(getValue(i, j));
			}
		}
	}

    @Override
    public boolean equals(Object obj) {
		if(obj instanceof ZArray){
			ZArray arr = (ZArray) obj;
			return this.getRowSize() == arr.getRowSize()
					&& this.getColSize() == arr.getColSize()
					&& Objects.equals(this.getArray(), arr.getArray());
		}
		return false;
    }
    
    public List getArray() {
		return array;
	}


	@Override
	public int getColSize() {
		return colSize;
	}


	@Override
	public int getRowSize() {
		return rowSize;
	}


	@Override
	public int getSize() {
		return getColSize()*getRowSize();
	}
	
	/**
	 * Bounds are inclusive, and the loops skip indices below sr and sc. For example, sr 1, sc 1,
	 * er 2, ec 2 on a 3x3 array copies flat indices 4, 5, 7 and 8 into a new 2x2 array.
	 */
	public ZArray getSubArray(int sr,int sc,int er,int ec){
		List list = new ArrayList();
		int rs = er-sr+1;
		int cs = ec-sc+1;
		
		for(int i=0;i<=er;i++){
			if(i<sr){
				continue;
			}
			for(int j=0;j<=ec;j++){
				if(j<sc){
					continue;
				}
				list.add(array.get(i*colSize+j));
			}
		}
		return new ZArray(list, rs, cs);
	}

	@Override
	public Object getValue(int row, int col) {
		// isBound checks only the upper limits. An index inside the declared sizes but past the
		// list's end returns null, which covers a list shorter than rowSize*colSize.
		if(!isBound(row, col)){
			return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.VALUE)));
		}
		int index = row*colSize + col;
		if(index >= array.size()){
			return null;
		}
		else{
			return array.get(index);
		}
	}

    @Override
    public int hashCode() {
		return (this.array.hashCode()+7)*this.rowSize*this.colSize;
    }

	@Override
	public boolean isBound(int row, int col) {
		return getRowSize() > row && getColSize() > col;
	}
	@Override
	public String toString() {
		return "rowSize  : " + rowSize + "   colSize : " + colSize + "   array : " + array;
	}

}
