/*
 * Records when an instance was created and gives each clone a fresh creation time rather than the
 * source's.
 */
package com.adventnet.zoho.websheet.model;

public abstract class EngineTimeStamp {

    private long createdTime = System.currentTimeMillis();

    @Override
    public Object clone() throws CloneNotSupportedException {
        EngineTimeStamp clone = (EngineTimeStamp) super.clone();
        clone.createdTime = System.currentTimeMillis();
        return clone;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }
}
