package com.singularsys.jep.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.Variable;

/**
 *    AST variable
 * @see com.singularsys.jep.Variable
 *
 */
public class ASTVarNode extends SimpleNode {
	//Only the base-cell-details are stored here (which are evaluated against the respective formula-cell's position).
	//The real calculation of the reference is done only on the direct-evaluation request (done during evaluation).
	//The stored values are updated against shifts in row/col composition.
	
    private Variable var = null; 
    
    /**
     * Absolute row values are zero-based: getVarCellRefString adds 1 when printing, so stored row
     * 0 prints as row 1.
     */
    private int rowValue = -1; // Offset from the parent-cell's row when isRowRelative is true, else the absolute row index.

    private int colValue = -1; // Offset from the parent-cell's column when isColRelative is true, else the absolute column index.

    private boolean isRowRelative;

    private boolean isColRelative;
    
    private String asn; //can be null, implying variable refers to a same-sheet cell reference
    
    private boolean isVariableValid = true; //set as false when variable is an invalid cell reference
    
    private boolean isBaseCellDetailsSet = false;

    /**
     * When true, relative results wrap: rows modulo 65536 and columns modulo 256. For example, a
     * resolved row of -1 becomes 65535.
     */
    private boolean isCircularTranspose;

    public ASTVarNode(Parser p, int id) {
        super(p, id);
    }

    public ASTVarNode(int i) {
        super(i);
    }
    
    @Override
    public boolean equals(Object obj) {
		if(this == obj) return true;
		if(!(obj instanceof ASTVarNode)) return false;
		if(!super.equals(obj)) return false;
		ASTVarNode other = (ASTVarNode) obj; //Now all checks passed for the super-class, let us compare this subclass data now.
		
		// Wrap both sides with this node's flag only. If the two flags differ, the final
		// comparison returns false anyway, so mixing them cannot make two nodes equal.
		if(this.isBaseCellDetailsSet() && this.isVariableValid() && other.isBaseCellDetailsSet() && other.isVariableValid()){
			int thisRowVal = this.rowValue, thisColVal = this.colValue;
			boolean isCircularTranspose = this.isCircularTranspose;
			// The wrap applies whether or not the component is relative. A stored -1 therefore
			// equals a stored 65535 on circular nodes.
			if(isCircularTranspose)
				thisRowVal = (thisRowVal + 65536) % 65536;
			if(isCircularTranspose)
				thisColVal = (thisColVal + 256) % 256;
			int rowVal2 = other.rowValue, colVal2 = other.colValue;
			if(isCircularTranspose)
				rowVal2 = (rowVal2 + 65536) % 65536;
			if(isCircularTranspose)
				colVal2 = (colVal2 + 256) % 256;
			
			if(
					( (this.asn == null) ? (other.asn != null) : !this.asn.equals(other.asn)) ||
					( thisRowVal != rowVal2) ||
					( thisColVal != colVal2) ||
					( this.isRowRelative != other.isRowRelative) ||
					( this.isColRelative != other.isColRelative) ||
					( this.isCircularTranspose != other.isCircularTranspose)
			)
				return false;
			else
				return true;
		}
		else if( this.isBaseCellDetailsSet() != other.isBaseCellDetailsSet() || this.isVariableValid() != other.isVariableValid())
			return false; //both values should be same for the objects to match.
		else {
			// Without usable base details, nodes compare by the variable name as written. This is
			// the same key the fallback branch of hashCode uses.
			String thisName = this.getName();
			String otherName = other.getName();
			if(thisName == null)
				return otherName == null; //only if the other name is also null, will the two objects be equal.
			else return thisName.equals(otherName);
		}
    }
    
    public String getASN() {
    	return asn;
    }

    
    public int getColValue() {
        return colValue;
    }

    /** Returns variable name as it appears in expression
     * @return name of Variable
     */
    public String getName() {
        return var==null?null:var.getName();
    }
    
    /** retrieves the named-expression from the workbook corresponding to the respective variable.
     * will return null if no such named-expression exists.
     * 
     * @param book
     * @return
     */
    public NamedExpression getNamedExpression(Workbook book){
    	return book.getNamedExpression(this.getName());
    }

    public int getRowValue() {
        return rowValue;
    }
    
    public Object getValue() {
        return var==null?null:var.getValue();
    }

    public Variable getVar() {
        return this.var;
    }

    public CellReference getVarCellRef(Sheet parentSheet, int parentRowExecIdx, int parentColExecIdx) throws EvaluationException {
    	// Resolution order is sheet, then row, then column. The first failure throws: NAME if the
    	// variable is invalid, REF if the sheet is unknown or an index is out of bounds.
    	return new CellReference(getVarSheet(parentSheet).getCell(getVarRowIndex(parentRowExecIdx), getVarColIndex(parentColExecIdx)),this.isColRelative(), this.isRowRelative());
    }

    public String getVarCellRefString(Sheet parentSheet, int parentRowExecIdx, int parentColExecIdx) {
        // An invalid variable prints exactly as it was written.
        if(!this.isVariableValid()) return getName();
    	StringBuilder sb = new StringBuilder();
        // Each part that fails prints the REF error text in place, so the output is a partial
        // reference, not an exception.
        if(!this.isSheetRelative()){
        	String sheetName;
        	try {
				sheetName = getVarSheetName(parentSheet);
				sb.append(CellUtil.getSheetNameEnclosed(sheetName));
        	} catch (EvaluationException e) {
        		sb.append(CellUtil.getErrorString(Cell.Error.REF));
        	}
        	
        	sb.append(".");
        }
        
        if(!this.isColRelative) sb.append("$");
        try {
			sb.append(CellUtil.getColumnReference(this.getVarColIndex(parentColExecIdx)));
		} catch (EvaluationException e) {
			sb.append(CellUtil.getErrorString(Cell.Error.REF));
		}
        if(!this.isRowRelative) sb.append("$");
        try {
			sb.append( ( this.getVarRowIndex(parentRowExecIdx) + 1) );
		} catch (EvaluationException e) {
			sb.append(CellUtil.getErrorString(Cell.Error.REF));
		}
        return sb.toString();
    }
    
    public int getVarColIndex(int parentColExecIdx) throws EvaluationException {
    	// The wrap happens before the bound check, so a circular relative column that wraps back
    	// into range is accepted.
    	int varColIdx = getVarColIndexIgnoringBound(parentColExecIdx);
    	if(!CellUtil.isColumnRangeBound(varColIdx))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
    	else
			return varColIdx;
    }
    
    public int getVarColIndexIgnoringBound(int parentColExecIdx) throws EvaluationException {
    	if(!this.isVariableValid())
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    	// Get the value of the variable (depending on whether it is relative)
    	int varColIdx = this.colValue;
        if(this.isColRelative)
            varColIdx += parentColExecIdx;
        
        // Only relative columns wrap. An absolute column out of range still fails the bound check.
        if(this.isCircularTranspose && this.isColRelative)
        	varColIdx = (varColIdx + 256) % 256;
        return varColIdx;
    }

    public int getVarRowIndex(int parentRowExecIdx) throws EvaluationException {
    	// The wrap happens before the bound check. For example, with a circular transpose, offset
    	// -3 from parent row 1 gives -2, which wraps to 65534.
    	int varRowIdx = getVarRowIndexIgnoringBound(parentRowExecIdx); 
    	if(!CellUtil.isRowRangeBound(varRowIdx))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
    	else
    		return varRowIdx;
    }

    public int getVarRowIndexIgnoringBound(int parentRowExecIdx) throws EvaluationException {
    	if(!this.isVariableValid())
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    	// Get the value of the variable (depending on whether it is relative)
    	int varRowIdx = this.rowValue;
        if(this.isRowRelative)
        	varRowIdx += parentRowExecIdx;
        
        // Only relative rows wrap. An absolute row stays as stored.
        if(this.isCircularTranspose && this.isRowRelative)
        	varRowIdx = (varRowIdx + 65536) % 65536;
        return varRowIdx;
    }

    public Sheet getVarSheet(Sheet parentSheet) throws EvaluationException{
    	if(!this.isVariableValid())
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        Sheet varSheet = parentSheet;
        if(!this.isSheetRelative()){
        	// asn is the associated name, not the display name, so it stays valid across sheet
        	// renames made through the workbook.
        	varSheet = parentSheet.getWorkbook().getSheetByAssociatedName(this.asn);
        	if(varSheet == null) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        return varSheet;
    }

    public String getVarSheetName(Sheet parentSheet) throws EvaluationException {
    	if(!this.isVariableValid())
    		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    	
        String sheetName = null;
        if(this.isSheetRelative())
        	sheetName = parentSheet.getName();
        else {
        	Sheet tempSheet = parentSheet.getWorkbook().getSheetByAssociatedName(this.asn);
        	if(tempSheet == null) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        	
        	sheetName = tempSheet.getName();
        }
        
        return sheetName;
    }

    @Override
	public int hashCode() {
		// This must stay consistent with equals: the same circular normalisation, and the same
		// name-only key when base details are unset or invalid.
		if(this.isBaseCellDetailsSet() && this.isVariableValid()){
			int rowValue = this.rowValue, colValue = this.colValue;
	        if(this.isCircularTranspose)
	        	rowValue = (rowValue + 65536) % 65536;
	        if(this.isCircularTranspose)
	        	colValue = (colValue + 256) % 256;
	        int result = super.hashCode();
	        final int sp = 13;
	        result = sp*result + ( (asn == null) ? 0 : asn.hashCode());
	        result = sp*result + rowValue;
	        result = sp*result + colValue;
	        result = sp*result + (Boolean.valueOf(this.isRowRelative)).hashCode();
	        result = sp*result + (Boolean.valueOf(this.isColRelative)).hashCode();
	        result = sp*result + (Boolean.valueOf(this.isCircularTranspose).hashCode());
	        return result;
		}
		else {
			final int sp = 7;
			String varName = this.getName(); //variable is invalid

			return sp + (varName == null ? 0 : varName.hashCode());
		}
	}

	public boolean isBaseCellDetailsSet() {
		return isBaseCellDetailsSet;
	} 
	
	public boolean isCircularTranspose() {
		return this.isCircularTranspose;
	}
    
	public boolean isColRelative() {
		return this.isColRelative;
	}

	public boolean isRowRelative() {
		return this.isRowRelative;
	}

	public boolean isSheetRelative() {
		return (this.asn == null);
	}
	
	public boolean isVariableValid() {
		return this.isVariableValid;
	}

    @Override
    public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
        return visitor.visit(this, data);
    }
    
    /**
     * The argument named rowAbs is stored as isRowRelative, and colAbs as isColRelative. True here
     * therefore means relative. This also re-marks the variable as valid.
     */
    public void set(String assocatedSheetName, int rowValue, int colValue, boolean rowAbs, boolean colAbs, boolean isCircularTranspose){
    	this.asn = assocatedSheetName;
        this.rowValue = rowValue;
        this.colValue = colValue;
        this.isRowRelative = rowAbs;
        this.isColRelative = colAbs;
        this.isCircularTranspose = isCircularTranspose;
        this.isBaseCellDetailsSet = true;
        this.isVariableValid = true;
    }
    
    public void setASN(String asn){
    	this.asn = asn;
    }

    public void setBaseCellDetails(Sheet sheet, int parentRowExecIdx, int parentColExecIdx, boolean isCircularTranspose) throws EvaluationException {
    	setBaseCellDetails(sheet.getWorkbook(), parentRowExecIdx, parentColExecIdx, isCircularTranspose);
    }
    
    /**
     * Fills the base-cell-details from the variable's R1C1 reference. The asn, if present, will be replaced.
     * @throws EvaluationException 
     */
    public void setBaseCellDetailsForR1C1(Workbook book, boolean isCircularTranspose) throws EvaluationException {
    	
    	// Named expressions are left untouched. Only plain cell references get base details.
    	if(this.var.isConstant()) return; //constants do not have any references to set the details for.
    	
        String varName = this.var.getName();
		if(book.getNamedExpression(varName) != null) return;
        
        //the base-cell-details are for cell-references like 'A5','$A$3','B$7','Sheet 3!A1' and so on.
        //although named-expressions like 'NegINF' may also be present, we have to modify the referring variable only if it contains 
        //a cell-reference, not if it is a named-expression.
        
        //Now fill in the required basecell values from the variable's reference (i.e. name for Jep).
        try {
        	CellUtil.Ref varRef = CellUtil.getRefFromR1C1ReferenceString(varName);
            String sheetName = varRef.getSheetName();
            CellUtil.RowRef rowRef = varRef.getRowRef();
            CellUtil.ColRef colRef = varRef.getColRef();
            
            // A reference without both a row part and a column part is reported as REF, and the
            // variable is marked invalid.
            if(rowRef == null || colRef == null) throw new EvaluationException(); 
            
            if(sheetName != null) {
            	Sheet sheet = book.getSheet(sheetName);
            	// An unknown sheet keeps its raw name as asn. Resolution may then fail with REF in
            	// getVarSheet.
            	if(sheet != null) this.asn = sheet.getAssociatedName();
            	else this.asn = sheetName;
            }
            
            this.isRowRelative = rowRef.isRowR();
            this.rowValue = rowRef.getRowI();
            this.isColRelative = colRef.isColR();
            this.colValue = colRef.getColI();
            
            // The valid flag is not reset here, so a variable marked invalid earlier stays
            // invalid.
            this.isCircularTranspose = isCircularTranspose;
            this.isBaseCellDetailsSet = true;

        } catch (EvaluationException evalExp) {
        	this.isVariableValid = false;
        	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
    }

    public void setColValue(int transientColValue) {
        this.colValue = transientColValue;
    }
    
    /**
     * var is left unchanged, so this node keeps its own name but takes over the source's position
     * data.
     */
    public void setFrom(ASTVarNode srcVarNode) { //Not setting the var field.
    	this.isVariableValid = srcVarNode.isVariableValid;
        this.asn = srcVarNode.asn;
        this.rowValue = srcVarNode.rowValue;
        this.colValue = srcVarNode.colValue;
        this.isRowRelative = srcVarNode.isRowRelative;
        this.isColRelative = srcVarNode.isColRelative;
        this.isCircularTranspose = srcVarNode.isCircularTranspose;
        this.isBaseCellDetailsSet = srcVarNode.isBaseCellDetailsSet;
    }
    
    public void setIsVariableValid(boolean isValid) {
		this.isVariableValid  = isValid;
		
	}

    public void setRowValue(int transientRowValue) {
        this.rowValue = transientRowValue;
    }

    public void setVar(Variable var) {
        this.var = var;
    }

    @Override
    public String toString(){
        return "Variable: \""+getName()+"\"" + "  :  " +
        		this.asn + " : " + CellUtil.getCellReference(rowValue, colValue, isRowRelative, isColRelative);
    }

    /**
     * This method does a shift to complete existing values of the basecelldetails with additional shift factors.
     * 
     * @param varSheetName
     * @param varASN
     * @param rowShift
     * @param colShift
     * @param shiftRowColAbs
     * @param shiftRowColRel
     */
	public void transposeBy(String varSheetName, String varASN, int rowShift, int colShift, boolean shiftRowColAbs, boolean shiftRowColRel) {
		if(varASN != null){
			// In absolute mode, only sheet-qualified references are moved to varASN. In relative
			// mode, only unqualified references gain varASN, and only when it names a different
			// sheet than varSheetName.
			if(shiftRowColAbs && !this.isSheetRelative())
				this.asn = varASN;
			else if(shiftRowColRel && !varASN.equals(varSheetName) && this.isSheetRelative())
				this.asn = varASN;
		}
		this.transposeBy(rowShift, colShift, shiftRowColAbs, shiftRowColRel);
	}
	
    public void setBaseCellDetails(Workbook book, int parentRowExecIdx, 
    		int parentColExecIdx, boolean isCircularTranspose) throws EvaluationException {
    	this.setBaseCellDetails(book, parentRowExecIdx, parentColExecIdx, isCircularTranspose, false);
    }

    public void setBaseCellDetails(Workbook book, int parentRowExecIdx, 
    		int parentColExecIdx, boolean isCircularTranspose, boolean isR1C1CellReference) throws EvaluationException {
    	
        if(this.var.isConstant()) return; //constants do not have any references to set the details for.
        
        String varName = this.var.getName();
        NamedExpression namedExp=book.getNamedExpression(varName);
    	// A named expression replaces var with a fresh variable for the expression's own name and
    	// sets no base details.
    	if (namedExp!=null) {
    		String id=namedExp.getName();
    		Variable newVar = Workbook.getJep().getVariableFactory().createVariable(id);
    		this.setVar(newVar);
    		return;
    	}

        //the base-cell-details are for cell-references like 'A5','$A$3','B$7','Sheet 3!A1' and so on.
        //although named-expressions like 'NegINF' may also be present, we have to modify the referring variable only if it contains 
        //a cell-reference, not if it is a named-expression.
                
        //Now fill in the required basecell values from the variable's reference (i.e. name for Jep).
        String sheetName = null;
        if(varName.contains(".")) {
			// A quoted sheet name is taken between the first and last quote, with doubled quotes
			// undone. For example, 'It''s'.A1 gives It's.
			if(varName.contains("'")){
				int ls = varName.lastIndexOf("'");
				int fs = varName.indexOf("'");
				sheetName = varName.substring(fs+1, ls).replaceAll("''", "'");
			}
			else sheetName = varName.split("\\.")[0].replace("$", "");
			
			Sheet tempSheet = book.getSheet(sheetName);
			if(tempSheet != null) this.asn = tempSheet.getAssociatedName();
			else {
				this.isVariableValid = false;
				return;
			}
			// Only the text after the last dot is passed on as the cell part.
			varName = varName.substring(varName.lastIndexOf(".")+1);
		}
        
        int tempRRef = CellUtil.getRow(varName, isR1C1CellReference);
        int tempCRef = CellUtil.getColumn(varName, isR1C1CellReference);
        if(!CellUtil.isRowRangeBound(tempRRef) || !CellUtil.isColumnRangeBound(tempCRef)){
        	this.isVariableValid = false;
        	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        this.isRowRelative = CellUtil.isRowRelative(varName);
        this.isColRelative = CellUtil.isColumnRelative(varName);
        
        // Relative parts are stored as offsets from the parent cell. For example, target row 4
        // seen from parent row 9 is stored as -5; evaluated later from parent row 12, it gives row
        // 7.
        this.rowValue = this.isRowRelative() ? tempRRef - parentRowExecIdx : tempRRef;
        this.colValue = this.isColRelative() ? tempCRef - parentColExecIdx : tempCRef;
        this.isCircularTranspose = isCircularTranspose;
        this.isBaseCellDetailsSet = true;
    }
    
    /**
     * This method does a shift to complete existing values of the basecelldetails with additional shift factors.
     * 
     * @param rowShift
     * @param colShift
     * @param shiftRowColAbs
     * @param shiftRowColRel
     */
	public void transposeBy(int rowShift, int colShift, boolean shiftRowColAbs, boolean shiftRowColRel) {
        // Only components whose mode matches the requested shift move. For example, with
        // shiftRowColRel, a relative row offset of -5 shifted by 2 becomes -3, and an absolute
        // column stays put.
        this.rowValue = (shiftRowColRel && this.isRowRelative()) || 
        		(shiftRowColAbs && !this.isRowRelative()) ? this.rowValue + rowShift : this.rowValue;
        this.colValue = (shiftRowColRel && this.isColRelative()) || 
        		(shiftRowColAbs && !this.isColRelative()) ? this.colValue + colShift : this.colValue;
	}

}
