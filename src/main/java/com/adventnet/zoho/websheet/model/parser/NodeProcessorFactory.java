package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.apache.commons.collections4.map.MultiKeyMap;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.util.XmlPullUtil;

/**
 * Maps an element's (prefix, local name) pair to the NodeProcessor that parses it. Implementing
 * Names lets the XmlName constants be used as keys without qualification. Any element with no
 * entry gets a processor that skips its whole subtree, so a parent must be registered here before
 * any of its children can be dispatched.
 */
class NodeProcessorFactory implements Names {

    /**
     * Built when the class loads. Each instance owns its own map and its own processor objects.
     */
    static NodeProcessorFactory npFactory = new NodeProcessorFactory();
    /**
     * The subclass constructor always runs this class's only constructor first, so qualifiedNameNpFactory
     * starts with every registration made here.
     */
    static NodeProcessorFactory qualifiedNameNpFactory = new QualifiedNameNodeProcessorFactory();

    /**
     * Keyed by the prefix and local-name strings held in each XmlName, not by namespace URI. A
     * lookup matches only when the caller passes the same prefix string. The map is a raw type,
     * hence the cast in getInstance.
     */
    MultiKeyMap mToHandleNodes;
    /**
     * A single shared instance serves every unregistered pair. It is assigned after all the puts
     * but before the constructor returns, so getInstance never sees it as null.
     */
    private NodeProcessor skipImpl;

    public NodeProcessorFactory() {
        // The map is flat: an element gets one processor whatever its parent is and whichever
        // block below registers it. A later put for the same pair replaces the earlier one, so for
        // names put more than once (nTextProps, nMapStyle, nNumber, nText_Number, nAnnotation,
        // nDate, nTextP and others) only the last put counts. Every repeat currently uses the same
        // kind of processor, so removing or reordering repeats changes nothing. Giving one repeat
        // a different processor changes that element everywhere, and a later repeat may override
        // it.
        mToHandleNodes = new MultiKeyMap();
        // The document processor passes its element name on, so processDocumentNode can serve both
        // this root and nOfficeDocStyle and still tell them apart.
        put(nOfficeDoc, formDocumentNode(nOfficeDoc));
        put(nOfficeScripts, formScriptsNode(nOfficeScripts));
        put(nFontDecls, formFontDeclsNode());
        put(nFontDecls, formFontDeclsNode());
        put(nFontDecl, formFontNode());
        put(nAutomaticStyles, formAutoStylesNode());
        put(nStyle, formStyleNode());
        // All the *-properties elements share one handler. The processor carries nStyleProps as
        // its own name, but lookup uses only the XmlName given to put, so the name inside the
        // processor does not decide which elements reach it.
        put(nTableColProps, formStylePropsNode());
        put(nTableRowProps, formStylePropsNode());
        put(nTableProps, formStylePropsNode());
        put(nTableCellProps, formStylePropsNode());
        put(nParagraphProps, formStylePropsNode());
        put(nTextProps, formStylePropsNode());
        put(nGraphicProps, formStylePropsNode());
        put(nNumberStyle, formNumberStyleNode());
        // formNumberNode is reused below for many different element names: scientific numbers,
        // fractions, fills, currency symbols, date and time parts, booleans and text content. Its
        // processor always carries nNumber as its own name and calls processNumberNode with no
        // argument. Any difference between those elements therefore has to be read from the
        // parser's current element.
        put(nNumber, formNumberNode());
        put(nEmbeddedText, formEmbeddedTextNode());
        put(nSpaceIndexs, formSpaceIndexsNode());
        put(nRepeatIndexs, formRepeatIndexNode());
        put(nScientificNumber, formNumberNode());
        put(nFraction, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nFill, formNumberNode());
        put(nText_Loext, formNumberNode());
        put(nPercentageStyle, formPercentageStyleNode());
        put(nNumber, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nText_Number, formNumberNode());
        put(nCurrencyStyle, formCurrencyStyleNode());
        put(nNumber, formNumberNode());
        put(nCurrencySymbol, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nDateStyle, formDateStyleNode());
        put(nQuarter, formNumberNode());
        put(nWeekOfYear, formNumberNode());
        put(nDayOfWeek, formNumberNode());
        put(nEra, formNumberNode());
        put(nYear, formNumberNode());
        put(nMonth, formNumberNode());
        put(nDay, formNumberNode());
        put(nHours, formNumberNode());
        put(nMinutes, formNumberNode());
        put(nSeconds, formNumberNode());
        put(nAM_PM, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nBooleanStyle, formBooleanStyleNode());
        put(nBoolean, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nTimeStyle, formTimeStyleNode());
        put(nHours, formNumberNode());
        put(nMinutes, formNumberNode());
        put(nSeconds, formNumberNode());
        put(nAM_PM, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nTextStyle, formTextStyleNode());
        put(nTextContent, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        // Container elements go through traverseNode with their own name. They have to be
        // registered, because without an entry the skip fallback would consume everything beneath
        // them.
        put(nBody, formTraverseNode(nBody));
        put(nSpreadSheet, formSpreadsheetNode());
        put(NCONTENT_VALIDATIONS, formContentValidationsNode());
        put(NCONTENT_VALIDATION, formContentValidationNode());
        put(NTABLE_HELPMESSAGE, formTableHelpMessageNode());
        put(NTABLE_ERRORMESSAGE, formTableErrorMessageNode());
        put(nNamedExpressions, formNamedExpressionsNode());
        put(nNamedRange, formNamedRangeNode());
        put(nNamedExpression, formNamedExpressionNode());
        // Database ranges hold only child entries, so the container is traversed and each
        // nDatabaseRange child is handed to the filter-range processor.
        put(nDatabaseRanges, formTraverseNode(nDatabaseRanges));
        put(nDatabaseRange, formFilterRangeNode());
        put(nFilter, formFilterNode());
        put(nFilterOR, formFilterORNode());
        put(nFilterAND, formFilterANDNode());
        put(nFilterCondition, formFilterConditionNode());
        put(nTable, formTableNode());
        put(nTableHeaderColumns, formTraverseNode(nTableHeaderColumns));
        put(nTableColumns, formTraverseNode(nTableColumns));
        put(nTableColumnGroup, formTraverseNode(nTableColumnGroup));
        put(nTableColumn, formTableColumnNode());
        // Shapes, forms, form buttons, form properties and script listeners all receive their
        // element name as an argument, unlike most processors in this table.
        put(nShapes, formShapesNode(nShapes));
        put(nDrawFrame, formDrawFrameNode());
        put(nDrawImage, formDrawImageNode());
        put(nOfficeForms, formOfficeFormsNode(nOfficeForms));
        put(nFormForm, formFormFormNode(nFormForm));
        put(nFormButton, formFormButtonNode(nFormButton));
        put(nFormProperties, formTraverseNode(nFormProperties));
        put(nFormProperty, formFormPropertyNode(nFormProperty));
        put(nOfficeEventListeners, formTraverseNode(nOfficeEventListeners));
        put(nScriptEventListener, formScriptEventListenerNode(nScriptEventListener));
        put(nTableHeaderRows, formTraverseNode(nTableHeaderRows));
        put(nTableRows, formTraverseNode(nTableRows));
        put(nTableRowGroup, formTraverseNode(nTableRowGroup));
        put(nTableRow, formTableRowNode());
        put(nCoveredTableCell, formCoveredCellNode());
        put(nAnnotation, formAnnotateNode());
        put(nAttachment, formAttachmentNode());
        put(nDate, formDateNode());
        put(nTextP, formTextNode());
        put(nTableCell, formCellNode());
        put(nAnnotation, formAnnotateNode());
        put(nDate, formDateNode());
        put(nTextP, formTextNode());
        put(nDrawControl, formDrawControlNode());
        put(nCondition_formats, formConditionalFormatsNode());
        put(nCondition_format, formConditionFormatNode());
        put(nDateCALC, formConditionDateNode());
        put(nCondition, formConditionNode());
        put(nColor_scale, formColorScaleNode());
        put(nColor_Scale_entry, formColorScaleEntryNode());
        put(nIcon_Set, formIconSetNode());
        put(nData_Bar, formDataBarNode());
        put(nFormatting_entry, formIconSetAndDataBarEntry());
        // The sparkline entries are matched only by prefix and local name, like every other entry,
        // so the `properties` pair reaches processSparklinePropertiesNode wherever it occurs.
        put(ZSsparklines, formSparklinesNode());
        put(ZSsparklines_group, formSparklinesGroupNode());
        put(properties, formSparklineProperties());
        put(ZSsparkline, formSparklineNode());

        // Entries from here on go into the same flat map as those above, and nothing restricts
        // them to one document. Names already registered above are simply put again.
        put(nOfficeDocStyle, formDocumentNode(nOfficeDocStyle));
        put(nStyles, formStylesNode());
        put(defaultColumnWidth, formDefaultColumnWidthNode());
        put(nDefaultStyle, formStyleNode());
        put(nTableCellProps, formStylePropsNode());
        put(nParagraphProps, formStylePropsNode());
        put(nTextProps, formStylePropsNode());
        put(nGraphicProps, formStylePropsNode());
        put(nCurrencyStyle, formCurrencyStyleNode());
        put(nNumber, formNumberNode());
        put(nCurrencySymbol, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        put(nDateStyle, formDateStyleNode());
        put(nQuarter, formNumberNode());
        put(nWeekOfYear, formNumberNode());
        put(nDayOfWeek, formNumberNode());
        put(nEra, formNumberNode());
        put(nYear, formNumberNode());
        put(nMonth, formNumberNode());
        put(nDay, formNumberNode());
        put(nHours, formNumberNode());
        put(nMinutes, formNumberNode());
        put(nSeconds, formNumberNode());
        put(nAM_PM, formNumberNode());
        put(nText_Number, formNumberNode());
        put(nTextProps, formStylePropsNode());
        put(nMapStyle, formStylePropsNode());
        // The data pilot containers (tables, members, subtotals) are traversed so their child
        // elements reach the dedicated processors registered next to them.
        put(nDataPilotTables, formTraverseNode(nDataPilotTables));
        put(nDataPilotTable, formDataPilotTableNode());
        put(nSourceCellRange, formSourceCellRangeNode());
        put(nDataPilotField, formDataPilotFieldNode());
        put(nDataPilotFieldReference, fromDataPilotFieldReferenceNode());
        put(nDataPilotLevel, formDataPilotLevelNode());
        put(nDataPilotDisplayInfo, formDataPilotDisplayInfoNode());
        put(nDataPilotSortInfo, formDataPilotSortInfoNode());
        put(nDataPilotLayoutInfo, formDataPilotLayoutInfoNode());
        put(nDataPilotFilterInfo, formDataPilotFilterInfoNode());

        put(nDataPilotMembers, formTraverseNode(nDataPilotMembers));
        put(nDataPilotMember, formDataPilotMemberNode());
        put(nDataPilotSubtotals, formTraverseNode(nDataPilotSubtotals));
        put(nDataPilotSubtotal, formDataPilotSubtotalNode());
        put(expressions, formExpressionsNode());
        put(expression, formExpressionNode());

        // Fallback for every pair with no entry, which is why it uses the nameless NodeProcessor
        // constructor. XmlPullUtil.skipSubTree requires the parser to be on the element's
        // START_TAG and throws otherwise. It returns with the parser on the matching END_TAG, so
        // the element and everything nested in it is consumed without dispatch, registered
        // children included.
        skipImpl = new NodeProcessor() {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException {
                XmlPullUtil.skipSubTree(wbParser.xpp);
            }
        };
    }

    private NodeProcessor formAnnotateNode() {
        return new NodeProcessor(nAnnotation) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processAnnotateNode();
            }
        };
    }

    private NodeProcessor formAttachmentNode() {
        return new NodeProcessor(nAttachment) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException {
                wbParser.processAttachmentNode();
            }
        };
    }

    private NodeProcessor formAutoStylesNode() {
        return new NodeProcessor(nAutomaticStyles) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processAutoStylesNode();
            }
        };
    }

    private NodeProcessor formBooleanStyleNode() {
        return new NodeProcessor(nBooleanStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processBooleanStyleNode();
            }
        };
    }

    private NodeProcessor formCellNode() {
        return new NodeProcessor(nTableCell) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processCellNode();
            }
        };
    }

    private NodeProcessor formChartNode() {
        return new NodeProcessor(nDrawImage) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processChartNode();
            }
        };
    }

    private NodeProcessor formColorScaleEntryNode() {
        return new NodeProcessor(nColor_Scale_entry) {
            @Override
            public void processNode(ODSWorkbookParser wbParser)
                    throws IOException, XmlPullParserException, Exception {
                wbParser.processColorScaleEntryNode();
            }
        };
    }

    private NodeProcessor formColorScaleNode() {
        return new NodeProcessor(nColor_scale) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processColorScaleNode();
            }
        };
    }

    private NodeProcessor formConditionDateNode() {
        return new NodeProcessor(nDateCALC) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processConditionDateNode();
            }
        };
    }

    private NodeProcessor formConditionFormatNode() {
        return new NodeProcessor(nCondition_format) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processConditionFormatNode();
            }
        };
    }

    private NodeProcessor formConditionNode() {
        return new NodeProcessor(nCondition) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processConditionNode();
            }
        };
    }

    private NodeProcessor formConditionalFormatsNode() {
        return new NodeProcessor(nCondition_formats) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processConditionalFormatsNode();
            }
        };
    }

    private NodeProcessor formContentValidationNode() {
        return new NodeProcessor(NCONTENT_VALIDATION) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processContentValidationNode();
            }
        };
    }

    private NodeProcessor formContentValidationsNode() {
        return new NodeProcessor(NCONTENT_VALIDATIONS) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processContentValidationsNode();
            }
        };
    }

    private NodeProcessor formCoveredCellNode() {
        return new NodeProcessor(nCoveredTableCell) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processCoveredCellNode();
            }
        };
    }

    private NodeProcessor formCurrencyStyleNode() {
        return new NodeProcessor(nCurrencyStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processCurrencyStyleNode();
            }
        };
    }

    private NodeProcessor formDataBarNode() {
        return new NodeProcessor(nData_Bar) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataBarNode();
            }
        };
    }

    private NodeProcessor formDataPilotDisplayInfoNode() {
        return new NodeProcessor(nDataPilotDisplayInfo) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotDisplayInfoNode();
            }
        };
    }

    private NodeProcessor formDataPilotFieldNode() {
        return new NodeProcessor(nDataPilotField) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotFieldNode();
            }
        };
    }

    private NodeProcessor formDataPilotFilterInfoNode() {
        return new NodeProcessor(nDataPilotFilterInfo) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotFilterInfoNode();
            }
        };
    }

    private NodeProcessor formDataPilotLayoutInfoNode() {
        return new NodeProcessor(nDataPilotLayoutInfo) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotLayoutInfoNode();
            }
        };
    }

    private NodeProcessor formDataPilotLevelNode() {
        return new NodeProcessor(nDataPilotLevel) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotLevelNode();
            }
        };
    }

    private NodeProcessor formDataPilotMemberNode() {
        return new NodeProcessor(nDataPilotMember) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotMemberNode();
            }
        };
    }

    private NodeProcessor formDataPilotSortInfoNode() {
        return new NodeProcessor(nDataPilotSortInfo) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotSortInfoNode();
            }
        };
    }

    private NodeProcessor formDataPilotSubtotalNode() {
        return new NodeProcessor(nDataPilotSubtotal) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotSubtotalNode();
            }
        };
    }

    private NodeProcessor formDataPilotTableNode() {
        return new NodeProcessor(nDataPilotTable) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotTableNode();
            }
        };
    }

    private NodeProcessor formDateNode() {
        return new NodeProcessor(nDate) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDateNode();
            }
        };
    }

    private NodeProcessor formDateStyleNode() {
        return new NodeProcessor(nDateStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDateStyleNode();
            }
        };
    }

    private NodeProcessor formDefaultColumnWidthNode() {
        return new NodeProcessor(defaultColumnWidth) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDefaultColumnWidthNode();
            }
        };
    }

    /**
     * nDoc is captured by the anonymous class and handed to the parser, so one parser method can
     * handle several element names.
     */
    private NodeProcessor formDocumentNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDocumentNode(nDoc);
            }
        };
    }

    private NodeProcessor formDrawControlNode() {
        return new NodeProcessor(nDrawControl) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDrawControlNode();
            }
        };
    }

    private NodeProcessor formDrawFrameNode() {
        return new NodeProcessor(nDrawFrame) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFrameNode();
            }
        };
    }

    private NodeProcessor formDrawImageNode() {
        return new NodeProcessor(nDrawImage) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processImageNode();
            }
        };
    }

    private NodeProcessor formEmbeddedTextNode() {
        return new NodeProcessor(nEmbeddedText) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processEmbeddedTextNode();
            }
        };
    }

    private NodeProcessor formExpressionNode() {
        return new NodeProcessor(expression) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processExpressionNode();
            }
        };
    }

    private NodeProcessor formExpressionsNode() {
        return new NodeProcessor(expressions) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processExpressionsNode();
            }
        };
    }

    private NodeProcessor formFilterANDNode() {
        return new NodeProcessor(nFilterAND) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFilterANDNode();
            }
        };
    }

    private NodeProcessor formFilterConditionNode() {
        return new NodeProcessor(nFilterCondition) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFilterConditionNode();
            }
        };
    }

    private NodeProcessor formFilterNode() {
        return new NodeProcessor(nFilter) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFilterNode();
            }
        };
    }

    private NodeProcessor formFilterORNode() {
        return new NodeProcessor(nFilterOR) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFilterORNode();
            }
        };
    }

    private NodeProcessor formFilterRangeNode() {
        return new NodeProcessor(nDatabaseRange) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFilterRangeNode();
            }
        };
    }

    private NodeProcessor formFontDeclsNode() {
        return new NodeProcessor(nFontDecls) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFontDeclsNode();
            }
        };
    }

    private NodeProcessor formFontNode() {
        return new NodeProcessor(nFontDecl) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFontNode();
            }
        };
    }

    /**
     * Like the other nDoc variants, the element name is passed through to the parser method.
     */
    private NodeProcessor formFormButtonNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFormButtonNode(nDoc);
            }
        };
    }

    private NodeProcessor formFormFormNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFormFormNode(nDoc);
            }
        };
    }

    private NodeProcessor formFormPropertyNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException {
                wbParser.processFormPropertyNode(nDoc);
            }
        };
    }

    private NodeProcessor formIconSetAndDataBarEntry() {
        return new NodeProcessor(nFormatting_entry) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processIconSetAndDataBarEntryNode();
            }
        };
    }

    private NodeProcessor formIconSetNode() {
        return new NodeProcessor(nIcon_Set) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processIconSetNode();
            }
        };
    }

    private NodeProcessor formNamedExpressionNode() {
        return new NodeProcessor(nNamedExpression) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processNamedExpressionNode();
            }
        };
    }

    private NodeProcessor formNamedExpressionsNode() {
        return new NodeProcessor(nNamedExpressions) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processNamedExprssionsNode();
            }
        };
    }

    private NodeProcessor formNamedRangeNode() {
        return new NodeProcessor(nNamedRange) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processNamedRangeNode();
            }
        };
    }

    /**
     * Every call returns a new processor named nNumber, whatever key it is later stored under.
     */
    private NodeProcessor formNumberNode() {
        return new NodeProcessor(nNumber) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processNumberNode();
            }
        };
    }

    private NodeProcessor formNumberStyleNode() {
        return new NodeProcessor(nNumberStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processNumberStyleNode();
            }
        };
    }

    private NodeProcessor formOfficeFormsNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processFormsNode(nDoc);
            }
        };
    }

    private NodeProcessor formPercentageStyleNode() {
        return new NodeProcessor(nPercentageStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processPercentageStyleNode();
            }
        };
    }

    private NodeProcessor formRepeatIndexNode() {
        return new NodeProcessor(nRepeatIndexs) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processRepeatIndexNode();
            }
        };
    }

    private NodeProcessor formScriptEventListenerNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException {
                wbParser.processScriptEventListenerNode(nDoc);
            }
        };
    }

    private NodeProcessor formScriptsNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processScriptsNode(nDoc);
            }
        };
    }

    private NodeProcessor formShapesNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processShapesNode(nDoc);
            }
        };
    }

    private NodeProcessor formSourceCellRangeNode() {
        return new NodeProcessor(nSourceCellRange) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSourceCellRangeNode();
            }
        };
    }

    private NodeProcessor formSpaceIndexsNode() {
        return new NodeProcessor(nSpaceIndexs) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSpaceIndexsNode();
            }
        };
    }

    private NodeProcessor formSparklineNode() {
        return new NodeProcessor(ZSsparkline) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSparklineNode();
            }
        };
    }

    private NodeProcessor formSparklineProperties() {
        return new NodeProcessor(properties) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSparklinePropertiesNode();
            }
        };
    }

    private NodeProcessor formSparklinesGroupNode() {
        return new NodeProcessor(ZSsparklines_group) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSparklinesGroupNode();
            }
        };
    }

    private NodeProcessor formSparklinesNode() {
        return new NodeProcessor(ZSsparklines) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSparklinesNode();
            }
        };
    }

    private NodeProcessor formSpreadsheetNode() {
        return new NodeProcessor(nSpreadSheet) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSpreadSheetNode();
            }
        };
    }

    private NodeProcessor formStyleNode() {
        return new NodeProcessor(nStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processStyleNode();
            }
        };
    }

    /**
     * Every call returns a new processor named nStyleProps, whatever key it is later stored under.
     */
    private NodeProcessor formStylePropsNode() {
        return new NodeProcessor(nStyleProps) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processStylePropsNode();
            }
        };
    }

    /**
     * Registered under nStyles, but the processor carries nStyle as its own name, the same name as
     * the processors from formStyleNode. Dispatch goes by the map key, so processStylesNode is
     * what runs for nStyles.
     */
    private NodeProcessor formStylesNode() {
        return new NodeProcessor(nStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processStylesNode();
            }
        };
    }

    private NodeProcessor formSvgDescNode() {
        return new NodeProcessor(nSvgDesc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSvgDescNode();
            }
        };
    }

    private NodeProcessor formSvgTitleNode() {
        return new NodeProcessor(nSvgTitle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processSvgTitleNode();
            }
        };
    }

    private NodeProcessor formTableColumnNode() {
        return new NodeProcessor(nTableColumn) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTableColumnNode();
            }
        };
    }

    private NodeProcessor formTableErrorMessageNode() {
        return new NodeProcessor(NTABLE_ERRORMESSAGE) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTableErrorMessageNode();
            }
        };
    }

    private NodeProcessor formTableHelpMessageNode() {
        return new NodeProcessor(NTABLE_HELPMESSAGE) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTableHelpMessageNode();
            }
        };
    }

    private NodeProcessor formTableNode() {
        return new NodeProcessor(nTable) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTableNode(true);
            }
        };
    }

    private NodeProcessor formTableRowNode() {
        return new NodeProcessor(nTableRow) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTableRowNode();
            }
        };
    }

    private NodeProcessor formTextNode() {
        return new NodeProcessor(nTextP) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTextNode();
            }
        };
    }

    private NodeProcessor formTextStyleNode() {
        return new NodeProcessor(nTextStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTextStyleNode();
            }
        };
    }

    private NodeProcessor formTimeStyleNode() {
        return new NodeProcessor(nTimeStyle) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processTimeStyleNode();
            }
        };
    }

    /**
     * Shared by every container-only element. The name is passed through so traverseNode knows
     * which container it was called for.
     */
    private NodeProcessor formTraverseNode(final XmlName nDoc) {
        return new NodeProcessor(nDoc) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.traverseNode(nDoc);
            }
        };
    }

    private NodeProcessor fromDataPilotFieldReferenceNode() {
        return new NodeProcessor(nDataPilotFieldReference) {
            @Override
            public void processNode(ODSWorkbookParser wbParser) throws IOException, XmlPullParserException, Exception {
                wbParser.processDataPilotFieldReferenceNode();
            }
        };
    }

    /**
     * Never returns null. An unregistered pair gets the shared skip processor rather than an
     * error, so a typo in a key makes that element and its contents silently disappear from the
     * parse.
     */
    public NodeProcessor getInstance(String nsPrefix, String localName) {
        if (mToHandleNodes.containsKey(nsPrefix, localName)) {
            return (NodeProcessor) mToHandleNodes.get(nsPrefix, localName);
        }

        return skipImpl;
    }

    /**
     * Stores under xn.prefix and xn.lName, replacing any processor already registered for that
     * pair. Each call site passes a freshly built processor, so no two keys share a processor
     * instance.
     */
    public void put(XmlName xn, NodeProcessor npImpl) {
        mToHandleNodes.put(xn.prefix, xn.lName, npImpl);
    }

}
