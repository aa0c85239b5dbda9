/*
 * Immutable pair of an error key and a message, both fixed at construction and read through
 * getErrorKey and getErrorMsg.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class ErrorBean {
    
    private String key;
    
    private String msg;
    
    public ErrorBean(String key, String msg) {
        this.key = key;
        this.msg = msg;
    }
    
    public String getErrorKey() {
        return this.key;
    }
    
    public String getErrorMsg() {
        return this.msg;
    }

}
