/*
 * Bit flags naming parts of a sheet's data. Each is a distinct power of two from 1 to 2^26, so
 * flags can be ORed into one long mask and tested with AND; CELLDATA | MERGE is 33.
 */
package com.adventnet.zoho.websheet.model.response.data;

public interface WorkSheetMeta
{
	public static final long CELLDATA = 1l;
	public static final long ACTIVE_INFO = 2l;
	public static final long ROWHEADER = 4l;
	public static final long COLHEADER = 8l;
	public static final long COLLEVEL_STYLENAMES = 16l;
	public static final long MERGE = 32l;
	public static final long ARRAYFORMULA = 64l;
	public static final long DATAVALIDATION = 128l;
	public static final long CONDITIONALFORMATS = 256l;
	public static final long FILTERINFO = 512l;
	public static final long FREEZEINFO = 1024l;
	public static final long HIDDENROWS = 2048l;
	public static final long HIDDENCOLS = 4096l;
	public static final long CHARTS = 8192l;
	public static final long PROTECTEDRANGE = 16384l;
	public static final long SHEETNAMELIST = 32768l;
	public static final long SHEETTABCOLOR = 65536l;
	public static final long POSTIONS = 131072l;
	public static final long BUTTONS = 262144l;
	public static final long IMAGE = 524288l;
	public static final long ZOOM = 1048576l;
	public static final long FORMRANGE = 2097152l;
	public static final long MAXUSEDCELL = 4194304l;
	public static final long HIDE_GRID = 8388608l;
	public static final long CHECK_BOX = 16777216l;
	public static final long SPARKLINE = 33554432l;
	/**
	 * Written as a shift, 1 << 26 is 67108864, the bit just above SPARKLINE.
	 */
	public static final long SHEET_VIEW = (long) (1l << 26);

}
