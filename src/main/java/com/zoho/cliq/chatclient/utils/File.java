/*
 * Holds display data for one file or folder entry: name, description, icon resource, total, path,
 * size, date, a TYPE (folder or file) and an FTYPE filter (images, music or all). The constructor
 * sets every field except iconBgColor, which is the only field with a setter.
 */
package com.zoho.cliq.chatclient.utils;

public class File {
	
	public static enum TYPE{
		FOLDER,FILE
	}
	public static enum FTYPE{
		IMAGES,MUSIC,ALL
	}
	private String name,desc;
	private int icon;
	private long total;
	private long date;
	private String path;
	/**
	 * The FOLDER default is always replaced by the constructor argument, even when that argument
	 * is null.
	 */
	private TYPE filetype=TYPE.FOLDER;
	private FTYPE filtype;
	private long size;
	/**
	 * This holds a color resource id, not a resolved color value.
	 */
	private int iconBgColor = android.R.color.holo_blue_dark;
	
	public File(String name,String desc,int icon,long total,String path,TYPE type,FTYPE ftype,long size,long date){
		this.filetype=type;
		this.name=name;
		this.desc=desc;
		this.icon=icon;
		this.total=total;
		this.path=path;
		this.size=size;
		this.date=date;
		this.filtype=ftype;
	}
	
	public long getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public TYPE getFiletype() {
		return filetype;
	}

	public FTYPE getFiltype() {
		return filtype;
	}

	public int getIcon() {
		return icon;
	}

	public int getIconBgColor() {
		return iconBgColor;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public long getTotal() {
		return total;
	}

	public void setIconBgColor(int iconBgColor) {
		this.iconBgColor = iconBgColor;
	}


}
