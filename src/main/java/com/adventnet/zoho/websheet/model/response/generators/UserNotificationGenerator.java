package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.NotificationBean;

import java.util.List;

/**
 * To populate User Notification response
 * 
 *
 */
public interface UserNotificationGenerator extends ResponseGenerator{
	/**
	 * Generate user notification response using notificationsList
	 * @param notificationsList
	 */
	public void generateUserNotification(List<NotificationBean> notificationsList);
	
	/**
	 * Returns the user notification response as an untyped Object. Callers must cast it and handle
	 * the declared checked Exception.
	 */
	public Object generateResponse() throws Exception;

}
