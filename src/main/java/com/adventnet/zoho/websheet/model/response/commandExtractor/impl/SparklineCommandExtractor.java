/*
 * Sorts an action JSON into a sparkline operation type. It packs that type with the deleted
 * groups, affected ranges, sheet name and flags into a SparklineBean, which becomes the only
 * command. An undo or redo of a sparkline action takes precedence and becomes UNDO. Next, action
 * 4005 with a selection range becomes EDIT on that range. Everything else goes through the switch.
 * isSparklineAction is used twice: to allow the UNDO path and as the last flag in the bean.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SparklineCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class SparklineCommandExtractor implements CommandExtractor {

	List<Command> commandList = new ArrayList<>();

	@SuppressWarnings("unchecked")
	public SparklineCommandExtractor(final JSONObject jsonObject, List<SparklinesGroup> deletedSparkLineGroupList, final Range selectionRange) {

		// -1 stands for "no action given"
		int action = -1;
        CommandConstants.OperationType operationType;
		// jsonObject is dereferenced without a null check, so callers must pass a non-null object.
		if (jsonObject.has("a")) {
			action = jsonObject.getInt("a");
		}

		// Each flag is true only when its key exists and holds true, so a missing key counts as
		// false.
		boolean isUndo = jsonObject.has("fromundo") && jsonObject.getBoolean("fromundo");
		boolean isRedo = jsonObject.has("fromredo") && jsonObject.getBoolean("fromredo");
		boolean isFromUndoOrRedo = isUndo || isRedo;
		boolean isVC = jsonObject.has("is_vc") && jsonObject.getBoolean("is_vc");
        
		// The sheet name comes from "asn" when present, otherwise ActionJsonUtil derives it from
		// the JSON.
		String associatedSheetname = jsonObject.has("asn") ? jsonObject.getString("asn") : ActionJsonUtil.getAssociateSheetName(jsonObject);
		List<DataRange> selectedRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, true);

		// An undo or redo of a code outside isSparklineAction goes to the switch instead. For
		// example, code 1000 from undo falls to the default case and gives PUBLISH.
		if (isFromUndoOrRedo && isSparklineAction(action)) {
			operationType = CommandConstants.OperationType.UNDO;
			// On undo or redo the ranges are read again with the false flag, replacing those read
			// above.
			selectedRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
		} else if(action == 4005 && selectionRange != null) {
			operationType = CommandConstants.OperationType.EDIT;
			selectedRanges = Arrays.asList(selectionRange.toDataRange());
		}
		else {
			switch(action) {
			case -1:
				operationType = CommandConstants.OperationType.GENERATE_LIST;
				break;

			case 4002:
				operationType = CommandConstants.OperationType.GROUP;
				break;

			case 4001:
				operationType = CommandConstants.OperationType.UNGROUP;
				break;

			case 4000:
			case 4007:
				operationType = CommandConstants.OperationType.ADD;
				break;
			case 4004:
				operationType = CommandConstants.OperationType.REMOVE_GROUP;
				break;
			case 4005:
				operationType = CommandConstants.OperationType.EDIT;
				break;
			case 4006:
				operationType = CommandConstants.OperationType.EDIT_GROUP;
				break;

			case 4008:
				operationType = CommandConstants.OperationType.MODIFY;
				break;

			case 52:
			case 53:
			case 54:
			case 121:
			case 122:
			case 123:
			case 124:
				operationType = CommandConstants.OperationType.PASTE;
				break;

			// Codes 149 to 152 map to INSERT here but are not in isSparklineAction, so an undo or
			// redo of them also ends in this switch.
			case 42:
			case 43:
			case 44:
			case 45:
			case 149:
			case 150:
			case 151:
			case 152:
			case 673:
			case 674:
			case 675:
			case 676:
				operationType = CommandConstants.OperationType.INSERT;
				break;

			case 61:
			case 4003:
				operationType = CommandConstants.OperationType.REMOVE;
				break;

			// Every code not listed above becomes PUBLISH.
			default: 
				operationType = CommandConstants.OperationType.PUBLISH;
				break;
			}
		}

		// The last argument records whether the code is in isSparklineAction's list, separate from
		// the undo and redo flag.
		SparklineBean sparklineBean = new SparklineBean(deletedSparkLineGroupList, selectedRanges, associatedSheetname, operationType, isVC, isFromUndoOrRedo, isSparklineAction(action));

		Command command = new SparklineCommandImpl(sparklineBean);
		commandList.add(command);
	}

	/**
	 * True for all codes 4000 to 4008 and for the paste, insert and remove codes of the switch,
	 * except 149 to 152. False for -1.
	 */
	private boolean isSparklineAction(int action){
		return action == 4000 ||
				action == 4004 || 
				action == 4002 || 
				action == 4003 ||
				action == 4001 ||
				action == 4008 ||
				action == 4007 ||
				action == 4005 || 
				action == 4006 ||
				action == 52 || 
				action == 54 ||
				action == 53 ||
				action == 42 ||
				action == 43 ||
				action == 123 ||
				action == 124 ||
				action == 121 ||
				action == 122 ||
				action == 674 ||
				action == 673 ||
				action == 676 ||
				action == 675 ||
				action == 44 ||
				action == 45 ||
				action == 61
				;

	}

	@Override
	public Iterator<Command> iterator() {
		return commandList.iterator();
	}
}
