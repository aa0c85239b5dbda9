package com.adventnet.zoho.websheet.model;

/**
 * Base of the documents a WorkbookContainer holds, one of each BookType. A book is ready to render
 * once it is fully loaded; whoever waits on the book is woken when it becomes ready.
 */
public abstract class Book implements Cloneable {

    public enum BookType {
        WORKBOOK, IMAGEBOOK
    }

    private volatile boolean readyToRender;

    public boolean isReadyToRender() {
        return readyToRender;
    }

    public void setIsReadyToRender(boolean readyToRender) {
        synchronized (this) {
            this.readyToRender = readyToRender;
            if (readyToRender) {
                notifyAll();
            }
        }
    }

    @Override
    public Book clone() {
        try {
            return (Book) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
