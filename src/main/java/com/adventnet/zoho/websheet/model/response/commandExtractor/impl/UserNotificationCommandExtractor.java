/*
 * Builds a user-notification command from a macro's messages and errors for a fixed set of action
 * codes. An action replayed from undo produces no command at all. For codes 0, 104, 177, 181 and
 * 182 with a macro response, parsed messages are tagged 232 and parsed errors 233. If either is
 * present they go into one NotificationBean with code 235. A command is added only when such a
 * bean exists, so iterator() may yield nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.UserNotificationCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserNotificationCommandExtractor implements CommandExtractor {

    public static final Logger LOGGER = Logger.getLogger(UserNotificationCommandExtractor.class.getName());

	List<Command> commandList = new ArrayList<>();

	public UserNotificationCommandExtractor(JSONObject jsonObject, MacroResponse macroResponse) {

		// The undo check returns before "a" is read, so an undo JSON needs no action code.
		boolean isFromUndo = jsonObject.has("fromundo") && jsonObject.getBoolean("fromundo");
		if (isFromUndo) {
			return;
		}
		
		// getInt throws if "a" is missing, so any non-undo JSON must carry it.
		int action = jsonObject.getInt("a");
		ArrayList<NotificationBean> notificationBeanList = new ArrayList<NotificationBean>();
		
		switch (action) {

		// actions whose macro messages and errors are reported to the user
		case 0:
		case 104:
		case 177:
		case 181:
		case 182:
			
			if (macroResponse != null) {
				JSONArray messages = macroResponse.getMessageJsonArray();
				JSONArray messageArray = new JSONArray();
				// Messages are added only when the array is non-null and has entries.
				if (messages != null && !messages.isEmpty()) {
					JSONArray parsedMessageArray = ResponseUtils.parseMacroMessageJsonArray(messages);
					JSONArray temp = new JSONArray();
					// Each entry is a two-element array of tag and parsed array, for example [232,
					// parsedMessages].
					temp.put(232);
					temp.put(parsedMessageArray);
					messageArray.put(temp);
				}
				
				JSONObject warningObject = macroResponse.getErrorJson();
				// Errors are added whenever the error object is non-null, with no check on what
				// parsing returns.
				if (warningObject != null) {
					JSONArray warnings = ResponseUtils.parseMacroErrorJsonArray(warningObject);
					JSONArray temp = new JSONArray();
					temp.put(233);
					temp.put(warnings);
					messageArray.put(temp);
				}
				
				// A bean is created only when at least one tagged entry was added.
				if(!messageArray.isEmpty()){
					NotificationBean bean = new NotificationBean(235, messageArray);
					notificationBeanList.add(bean);
				}
			}
			
			break;
			
		case 767:
			new JSONArray();
			new JSONArray();

			break;

		case 52:
			if (jsonObject.has("isFormatApply")) {
				jsonObject.getBoolean("isFormatApply");
			}
			new JSONArray();
			break;

		case 53:
			new JSONArray();
			new JSONArray();
			break;

		case 54:
			new JSONArray();
			new JSONArray();
			break;
		}
		
		// With no bean, commandList stays empty and no command is produced.
		if(!notificationBeanList.isEmpty()){
		UserNotificationCommandImpl commandImpl = new UserNotificationCommandImpl(notificationBeanList);
		commandList.add(commandImpl);
		}
	}

	@Override
	public Iterator<Command> iterator() {
		return commandList.iterator();
	}
}
