/*
 * Builds the response commands for one executed action into three executors when constructed. The
 * document-wide executor gets the action identifier and cell styles. The constrained executor gets
 * the range accumulator, an aggregated-cells command, cell responses and optional header, hidden,
 * merge, insert/delete, filter and form-range commands. The user-specific executor gets the
 * protection commands. Callers read the executors and flags afterwards; nothing changes after
 * construction.
 */
package com.adventnet.zoho.websheet.model.response.analyzer.impl;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.response.analyzer.ResponseActionAnalyzer;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.CellResponseCommandImpl;
import com.adventnet.zoho.websheet.model.response.command.impl.CellStylesCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ActionIdentifierCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHeaderCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ColumnHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FilterCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.FormRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.InsertDeleteCellsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.MergeCellsCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedRangeCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.ProtectedSheetCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RangeAccumulatorCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHeadersCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandExtractor.impl.RowHiddenCommandExtractor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.commandexecutor.impl.CommandExecutorImpl;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.ConstraintResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.MacroResponse;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

/**
 * Collects the commands of the response to one executed action: the action's own ranges and
 * cells, the cells that depend on them, and the row, column, merge, filter and protection changes
 * the action id stands for.
 */
public class ResponseAnalyzerActionImpl implements ResponseActionAnalyzer {

    /**
     * Holds the commands that are the same for every user.
     */
    private final CommandExecutor executor = new CommandExecutorImpl();

    /**
     * Holds the commands generated per user constraint, run through a ConstraintResponseGenerator.
     */
    private final CommandExecutor constrainedExecutor = new CommandExecutorImpl();

    /**
     * Filled only when the helper asks for protected ranges or sheets; otherwise left empty.
     */
    private final CommandExecutor userSpecificExecutor = new CommandExecutorImpl();

    /**
     * True once any protection command was requested, even if its extractor yielded no commands.
     */
    private boolean isUserSpecific;

    public ResponseAnalyzerActionImpl(JSONObject request, FilterBean filterBean, Range range, List<Cell> impactedCells, MacroResponse macroResponse,
            HashSet<Cell> dependentCells, HashMap<String, Set<String>> deleteNotesSheetCells, ResponseHelper helper, List<Range> impactedRanges,
            JSONObject evaluateCount, Map<String, List<Range>> updateForRangeMap, List<SparklinesGroup> updateForSparklines, JSONObject transform) {
        // Commands are added in call order, so the action identifier commands come before the cell
        // styles command.
        add(executor, new ActionIdentifierCommandExtractor(request));
        add(executor, new CellStylesCommandImpl());

        add(constrainedExecutor, new RangeAccumulatorCommandExtractor(request, range, macroResponse));
        // The sheet name falls back from "s" to the first of "sheetList" and then to "asn"; it may
        // stay null.
        String sheetName = request.has("s") ? request.getString("s") : ActionJsonUtil.getFirstSheetFromJsonArray(request.optJSONArray("sheetList"));
        if (sheetName == null && request.has("asn")) {
            sheetName = request.getString("asn");
        }
        // sheetName is reassigned above, so it is copied into a final local for the anonymous
        // command to capture.
        final String aggregatedSheet = sheetName;
        final ArrayList<RangeWrapper> rangeWrappers = new ArrayList<>();
        // Each impacted range is flattened to its sheet's associated name and its start and end
        // row and column indexes; a null list leaves the wrappers empty.
        if (impactedRanges != null) {
            for (Range impacted : impactedRanges) {
                rangeWrappers.add(new RangeWrapper(impacted.getSheet().getAssociatedName(), impacted.getStartRowIndex(), impacted.getStartColIndex(), impacted.getEndRowIndex(), impacted.getEndColIndex()));
            }
        }
        // With no helper the aggregated cells are generated as not evaluating.
        final boolean isEvaluate = helper != null && helper.isEvaluate;
        // The aggregated-cells command casts the generator it is given, so it must only be
        // executed with a ConstraintResponseGenerator; any other type throws ClassCastException.
        add(constrainedExecutor, new Command() {
            @Override
            public void execute(ResponseGenerator generator) {
                ((ConstraintResponseGenerator) generator).generateAggregatedCells(aggregatedSheet, impactedCells, dependentCells, rangeWrappers, filterBean, macroResponse, isEvaluate);
            }

            @Override
            public String toString() {
                // Gives the anonymous command a readable name in place of the default
                // class-and-hash text.
                return "AggregatedCellsCommand";
            }
        });
        add(constrainedExecutor, new CellResponseCommandImpl());

        // Header, hidden, merge and insert/delete commands are added only when the request carries
        // an action id under "a".
        if (request.has("a")) {
            add(constrainedExecutor, new RowHeadersCommandExtractor(request, filterBean, macroResponse));
            add(constrainedExecutor, new ColumnHeaderCommandExtractor(request, macroResponse));
            add(constrainedExecutor, new RowHiddenCommandExtractor(request, macroResponse));
            add(constrainedExecutor, new ColumnHiddenCommandExtractor(request, macroResponse));
            add(constrainedExecutor, new MergeCellsCommandExtractor(request));
            add(constrainedExecutor, new InsertDeleteCellsCommandExtractor(request));
        }
        if (filterBean != null) {
            add(constrainedExecutor, new FilterCommandExtractor(request, filterBean));
        }
        if (helper != null && helper.includeFormRange) {
            add(constrainedExecutor, new FormRangeCommandExtractor(request));
        }
        // Protection commands go to the user-specific executor, never the shared ones, since their
        // content varies by user.
        if (helper != null && (helper.includeProtectedRange || helper.includeProtectedSheet)) {
            isUserSpecific = true;
            if (helper.includeProtectedRange) {
                add(userSpecificExecutor, new ProtectedRangeCommandExtractor(request));
            }
            if (helper.includeProtectedSheet) {
                add(userSpecificExecutor, new ProtectedSheetCommandExtractor(request));
            }
        }
    }

    /**
     * Drains the extractor's iterator in order, so commands keep the order the extractor yields
     * them in.
     */
    private static void add(CommandExecutor target, CommandExtractor extractor) {
        Iterator<Command> iterator = extractor.iterator();
        while (iterator.hasNext()) {
            target.add(iterator.next());
        }
    }

    private static void add(CommandExecutor target, Command command) {
        target.add(command);
    }

    @Override
    public CommandExecutor getCommandExecutor() {
        return executor;
    }

    @Override
    public CommandExecutor getConstraintCommandExecutor() {
        return constrainedExecutor;
    }

    @Override
    public CommandExecutor getUserSpecificCommandExecutor() {
        return userSpecificExecutor;
    }

    /**
     * Always the inverse of isUserSpecifiResponse.
     */
    @Override
    @Deprecated
    public boolean isSingleResponse() {
        return !isUserSpecific;
    }

    @Override
    public boolean isUserSpecifiResponse() {
        return isUserSpecific;
    }
}
