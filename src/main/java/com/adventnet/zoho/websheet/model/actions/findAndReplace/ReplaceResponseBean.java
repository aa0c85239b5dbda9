/*
 * Holds the result of a replace: the find beans for the matched cells and the list of cells that
 * were replaced.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.Cell;

import java.util.ArrayList;
import java.util.List;

public class ReplaceResponseBean {
    /**
     * Both lists start empty. The getters return these same list objects and the setters store the
     * given reference, so callers can add to the lists directly, and passing null to a setter
     * leaves that field null.
     */
    private List<FindResponseCellBean> findResponseCellBeans= new ArrayList<>();
    private List<Cell> replacedCells = new ArrayList<>();
    public List<FindResponseCellBean> getFindResponseCellBeans() {
        return findResponseCellBeans;
    }
    public List<Cell> getReplacedCells() {
        return replacedCells;
    }
    public void setFindResponseCellBeans(List<FindResponseCellBean> findResponseCellBeans) {
        this.findResponseCellBeans = findResponseCellBeans;
    }
    public void setReplacedCells(List<Cell> replacedCells) {
        this.replacedCells = replacedCells;
    }
    
}
