/*
 * Describes one field reference of a pivot: a field name, a member type and a reference type. It
 * converts the reference to and from attribute strings. getAttributes and getValues return
 * parallel arrays, so the value at each index belongs to the attribute name at the same index. The
 * FromParser setters turn the same lowercase, hyphenated strings back into enum constants. clone
 * makes a field-by-field copy through Object.clone.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotFieldReference implements Cloneable
{
	
	public static enum PivotFieldReferenceType
	{
		NONE,MEMBER_DIFFERENCE,MEMBER_PERCENTAGE,MEMBER_PERCENTAGE_DIFFERENCE,RUNNING_TOTAL,ROW_PERCENTAGE,COLUMN_PERCENTAGE,TOTAL_PERCENTAGE,INDEX;
	}
	public static enum MemberType
	{
		NAMED, PREVIOUS, NEXT;
	}
	private MemberType memberType;
	private PivotFieldReferenceType type;
	private String fieldName;
	
	public static Logger logger=Logger.getLogger(PivotFieldReference.class.getName());
	public String[] getAttributes()
	{
		return new String[]{"table:field-name", "table:member-type", "table:type"};
	}
	public String getFieldName() {
		return fieldName;
	}
	public MemberType getMemberType() {
		return memberType;
	}
	public PivotFieldReferenceType getType() {
		return type;
	}
	public String[] getValues()
	{
		String memberTypeStr=null;
		// Constant names are lowercased, so PREVIOUS is written as "previous"; an unset member
		// type stays null in the array.
		if(memberType!=null) memberTypeStr=memberType.toString().toLowerCase();
		
		String typeStr=null;
		// Underscores become hyphens after lowercasing, so MEMBER_PERCENTAGE_DIFFERENCE is written
		// as "member-percentage-difference", the same text setTypeFromParser maps back to that
		// constant.
		if(type!=null) typeStr=type.toString().toLowerCase().replace('_', '-');
		
		return new String[]{fieldName,memberTypeStr,typeStr};
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}
	public void setMemberType(MemberType memberType) {
		this.memberType = memberType;
	}
	public void setMemberTypeFromParser(String value)
	{
		// A null value leaves the current member type untouched, and so does any string other than
		// the three listed, since there is no final else.
		if(value==null) return;
		if("named".equals(value))
		{
			memberType = PivotFieldReference.MemberType.NAMED;
		}
		else if("next".equals(value))
		{
			memberType = PivotFieldReference.MemberType.NEXT;
		}
		else if("previous".equals(value))
		{
			memberType = PivotFieldReference.MemberType.PREVIOUS;
		}
		
	}
	public void setType(PivotFieldReferenceType type) {
		this.type = type;
	}
	public void setTypeFromParser(String value)
	{
		if(value==null) return;
		if("member-difference".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.MEMBER_DIFFERENCE;
		}
		else if("member-percentage".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.MEMBER_PERCENTAGE;
		}
		else if("member-percentage-difference".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.MEMBER_PERCENTAGE_DIFFERENCE;
		}
		else if("running-total".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.RUNNING_TOTAL;
		}
		else if("row-percentage".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.ROW_PERCENTAGE;
		}
		else if("column-percentage".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.COLUMN_PERCENTAGE;
		}
		else if("total-percentage".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.TOTAL_PERCENTAGE;
		}
		else if("index".equals(value))
		{
			type= PivotFieldReference.PivotFieldReferenceType.INDEX;
		}
		else
		{
			// Unlike setMemberTypeFromParser, any unmatched non-null string resets the type to
			// NONE; the text "none" also lands here because it has no branch of its own.
			type= PivotFieldReference.PivotFieldReferenceType.NONE;
		}
		
	}
	@Override
	public PivotFieldReference clone(){
		try
		{
			return (PivotFieldReference) super.clone();
		}
		catch(Exception e)
		{
			// On failure the warning is logged and null is returned, so callers receive null
			// rather than an exception.
			logger.log(Level.WARNING, "Error in cloning {0}",e);
		}
		return null;
	}
}
