/*
 * Reads one dataValidation element, in its plain form or its x14 form with xm:sqref, and yields a
 * condition string, a target range, help and error messages, and an allow-blank flag through the
 * getters. The start tag fills the messages and the rule attributes, and formula1 and formula2
 * capture their text. The end tag then combines type, operator and both formulas into the
 * condition, so the formulas must be read before it.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;

import org.xmlpull.v1.XmlPullParser;

import java.util.List;

@SuppressWarnings("UseSpecificCatch")
class DataValidationElementParser extends XMLElementParser implements XMLParser {

    private String condition;
    private String sqRef;
    private String type;
    private String operator;
    private DVHelpMessage dVHelpMessage = null;
    private DVErrorMessage dVErrorMessage = null;
    private String formulaOne = null;
    private String formulaTwo = null;
    /**
     * True unless the allowBlank attribute is exactly "0".
     */
    private boolean isAllowEmptyCell = true;

    public String getCondition() {
        return condition;
    }

    public String getSqRef() {
        return sqRef;
    }

    public DVErrorMessage getdVErrorMessage() {
        return dVErrorMessage;
    }

    public DVHelpMessage getdVHelpMessage() {
        return dVHelpMessage;
    }

    public boolean isIsAllowEmptyCell() {
        return isAllowEmptyCell;
    }

    public DataValidationElementParser(XMLPullParserWrapper xpp, List<XLSXException> exc) {
        super(xpp, exc);
    }

    @Override
    public void afterParse() {
    }

    @Override
    public void beforeParse() throws XLSXException {
    }

    /**
     * Only dataValidation, formula1, formula2 and xm:sqref are acted on; any other tag is ignored.
     */
    @Override
    public void parseNode(String prefixedName) throws XLSXException {
        switch (xpp.getEventType()) {
            case XmlPullParser.START_TAG:
                switch (prefixedName) {
                    case "xm:sqref":
                        parseSqrfNode();
                        break;

                    case "dataValidation":
                        parseDataValidationNode();
                        break;
                    case "formula1":
                        parseFormula1Node();
                        break;
                    case "formula2":
                        parseFormula2Node();
                        break;
                }
                break;
            case XmlPullParser.END_TAG:
                switch (prefixedName) {
                    case "dataValidation":
                        parseDataValidationEndNode();
                        break;

                }
        }
    }

    /**
     * A help message is made only when promptTitle is present, with an empty prompt if none is
     * given. An error message is always made: errorStyle defaults to "stop" and is upper-cased to
     * a MsgType constant, so "warning" becomes WARNING. A style with no matching constant makes
     * valueOf throw IllegalArgumentException. Missing error text and title get fixed English
     * defaults.
     */
    private void parseDataValidationNode() {
        String promptTitle = xpp.getAttribute("promptTitle");
        String prompt = xpp.getAttribute("prompt");
        String errorStyle = xpp.getAttribute("errorStyle");
        String errorTitle = xpp.getAttribute("errorTitle");
        String errorText = xpp.getAttribute("error");
        if (promptTitle != null) {
            if (prompt == null) {
                prompt = "";
            }
            this.dVHelpMessage = new DVHelpMessage(true, promptTitle, prompt);
        }

        ErrorCode.MsgType eType = null;
        if (errorStyle == null) {
            errorStyle = "stop";
        }

        eType = ErrorCode.MsgType.valueOf(errorStyle.toUpperCase());
        if (errorText == null) {
            errorText = "The value entered violates data validation rules set in cell";
        }
        if (errorTitle == null) {
            errorTitle = "The value you entered is not valid.";
        }
        this.dVErrorMessage = new DVErrorMessage(eType, true, errorTitle, errorText);

        String allowBlank = xpp.getAttribute("allowBlank");
        this.isAllowEmptyCell = !("0".equals(allowBlank));

        type = xpp.getAttribute("type");
        operator = xpp.getAttribute("operator");
        sqRef = xpp.getAttribute("sqref");
        if (operator == null) { //"By default it is 'between'"
            operator = "between";
        }
    }

    /**
     * With no type attribute the condition stays null. If mapping fails, the type, formulas and
     * range are attached and the exception is rethrown to the caller instead of being recorded
     * here.
     */
    private void parseDataValidationEndNode() throws XLSXException {
        if (type != null) {
            try {
                condition = OdsEquivalent.eqlConditionStringForDataValidation(type, operator, formulaOne, formulaTwo);
            } catch (XLSXException e) {
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TYPE, type));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_ONE, formulaOne));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.FORMULA_TWO, formulaTwo));
                e.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.REF, sqRef));
                throw e;
            }
        }
    }

    /**
     * Stored as raw element text, with no formula conversion.
     */
    private void parseFormula1Node() throws XLSXException {
        this.formulaOne = xpp.getTextInsideElement();
    }

    private void parseFormula2Node() throws XLSXException {
        this.formulaTwo = xpp.getTextInsideElement();
    }

    /**
     * xm:sqref text replaces any sqref attribute read earlier.
     */
    private void parseSqrfNode() throws XLSXException {
        this.sqRef = xpp.getTextInsideElement();
    }

}
