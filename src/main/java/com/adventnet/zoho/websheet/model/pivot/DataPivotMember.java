/*
 * Holds a pivot member's name, a display flag and a show-details flag. Every accessor is private,
 * so only code inside this class can read or change these values.
 */
package com.adventnet.zoho.websheet.model.pivot;

public class DataPivotMember {

		private String name;
		private boolean display;
		private boolean showDetails;

		private String getName() {
			return name;
		}

		private boolean isDisplay() {
			return display;
		}

		private boolean isShowDetails() {
			return showDetails;
		}

		private void setDisplay(boolean display) {
			this.display = display;
		}

		private void setName(String name) {
			this.name = name;
		}

		private void setShowDetails(boolean showDetails) {
			this.showDetails = showDetails;
		}


}
