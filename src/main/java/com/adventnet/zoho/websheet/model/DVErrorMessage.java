/*
 * Models a data-validation error message: the display flag, title and body inherited from the help
 * message plus a message type that defaults to STOP when unset. Its attribute and value arrays
 * replace the parent's, writing type, title and display in that order. Equality and hashing extend
 * the parent's with the message type.
 */
package com.adventnet.zoho.websheet.model;

/**
 * Represents the error message attributes in Data Validations.
 */
public class DVErrorMessage extends DVHelpMessage{

    private ErrorCode.MsgType messageType;

    public DVErrorMessage(ErrorCode.MsgType msgType, boolean display, String title, String messageBody) {
        super(display,title,messageBody);
        messageType = msgType;
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj) return true;
        if ((obj == null) || !(obj instanceof DVErrorMessage)) return false;
        DVErrorMessage issRepMessage = (DVErrorMessage) obj;
        // The parent check covers title, content and display flag; the type is then compared
        // through the getter, so an unset type and STOP count as equal.
        if (!super.equals(obj)) return false;
        return getMessageType() == issRepMessage.getMessageType();
    }

    @Override
    public String[] getAttributes () {
        return new String[]{"table:message-type", "table:title", "table:display"};
    }

    public ErrorCode.MsgType getMessageType () {
        // Lazily fills in STOP, so every reader sees a non-null type.
        if(messageType == null){
            messageType = ErrorCode.MsgType.STOP;
        }
        return messageType;
    }

    @Override
    public String[] getValues () {
        // The type is lower-cased, e.g. STOP gives "stop"; the order matches getAttributes.
        return new String[]{getMessageType().toString().toLowerCase(), getTitle(), String.valueOf(isDisplay())};
    }

    @Override
    public int hashCode() {
        int hash = 3;
        hash = 37 * hash + super.hashCode();
        hash = 37 * hash + this.getMessageType().hashCode();
        return hash;
    }
    
    @Override
    public DVErrorMessage clone() {
        // The parent's field-by-field copy also carries the message type across.
        return (DVErrorMessage)super.clone();
    }
}
