/*
 * Mutable holder of display settings for a pivot field: a data field name, a display-member mode
 * string, an enabled flag and a member count. Each getter returns what the matching setter last
 * stored, and null, false or zero before any set.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotDisplayInfo {

	private String dataField;
	private String displayMemberMode;
	private boolean enabled;
	private int memberCount;

	public String getDataField() {
		return dataField;
	}

	public String getDisplayMemberMode() {
		return displayMemberMode;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setDataField(String dataField) {
		this.dataField = dataField;
	}

	public void setDisplayMemberMode(String displayMemberMode) {
		this.displayMemberMode = displayMemberMode;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

}
