/*
 * Immutable holder for a cell's display content: its text, colour, Cell.Type, a repeat character
 * and that character's index, all fixed by the public constructor. EMPTY_CONTENTOBJECT is a shared
 * instance with null strings, type UNDEFINED and repeatIndex -1.
 */
package com.adventnet.zoho.websheet.model;

/**
 * Used to get the content and type of the Cell.
 */
public class ContentObject {
    public static final ContentObject EMPTY_CONTENTOBJECT =  new ContentObject();
    private final String content;
    private final Cell.Type type;
    private final String color;
    private final int repeatIndex;
    private final String repeatChar;

    /**
     * This is an empty constructor is used only to intialise the constant "EMPTY_CONTENTOBJECT".
     */
    private ContentObject() {
      content = null;
      type = Cell.Type.UNDEFINED;
      color= null;
      repeatIndex = -1;
      repeatChar = null;
    }
    public String getColor() {
        return this.color;
    }

    public String getContent() {
        return this.content;
    }

    public String getRepeatChar() {
        return this.repeatChar;
    }

    public int getRepeatIndex() {
        return this.repeatIndex;
    }


    public Cell.Type getType() {
        return this.type;
    }

    @Override
    public String toString() {
        // Prints only type, content and colour; the repeat fields are left out.
        return getType() + " : " + getContent() + " : " + getColor();
    }

    public  ContentObject(final String content, final String color, final Cell.Type type, final int repeatindex, final String repeatChar){
        this.content=content;
        this.color=color;
        this.type=type;
        this.repeatIndex = repeatindex;
        this.repeatChar = repeatChar;
    }
}
