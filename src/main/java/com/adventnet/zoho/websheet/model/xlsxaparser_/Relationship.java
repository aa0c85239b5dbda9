/*
 * Records one entry of an xlsx relationships part: its id, the raw target path, whether the target
 * mode is external, and the resolved XMLFile if one was found. A missing XMLFile makes getTarget
 * throw and getType return null.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class Relationship {
    private boolean isTargetModeExternal = false;
    private String id = null;
    private String targetString = null;
    private XMLFile target = null;

    public Relationship(String _id, XMLFile _file, String _tgtStr, boolean isMdExternal) {
        targetString = _tgtStr;
        id = _id;
        target = _file;
        isTargetModeExternal = isMdExternal;
    }

    public String getId() {
        return id;
    }

    /**
     * When no file was resolved, throws an EXTERNAL_SOURCE exception that carries the raw target
     * path, so callers can report which reference could not be followed.
     */
    public XMLFile getTarget() throws XLSXException {
        if (target != null) {
            return target;
        }
        XLSXException e = new XLSXException();
        e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TARGET_PATH, targetString));
        e.setCauseType(XLSXException.CAUSETYPE.EXTERNAL_SOURCE);
        throw e;
    }

    public String getTargetString() {
        return targetString;
    }

    /**
     * The type comes from the resolved file, so a relationship without one reports null.
     */
    public String getType() {
        return target != null ? target.getType() : null;
    }

    public boolean isIsTargetModeExternal() {
        return isTargetModeExternal;
    }

    @Override
    public String toString() {
        return "id :" + id + ";target-filename :" + target + ";targetstring :" + targetString;
    }
}
