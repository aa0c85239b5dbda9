/*
 * Fills the shared static EventsIdMapping.eventIdStringMapping with keys of the form
 * "group-event", each mapped to a value of the form "eventId-groupId", then calls setUpMapping.
 * The four lookup methods find a value, split it on its hyphen and parse one half as a long.
 * Because an unknown key yields 0, init must run before any lookup; otherwise every lookup returns
 * 0.
 */
package com.zoho.apptics.analytics;

import java.util.concurrent.ConcurrentHashMap;

public class AppticsEventsIdMapping extends EventsIdMapping {
    public void init() {
        ConcurrentHashMap<String,String> eventIdStringMapping = EventsIdMapping.eventIdStringMapping;
        // Clearing first means a repeated init leaves exactly these entries, with none left over
        // from an earlier fill.
        eventIdStringMapping.clear();
        // Entries in the same group share the second number. For example, every j_applifecycle
        // value ends in 2081787441693.
        eventIdStringMapping.put("j_applifecycle-ja_did_enter_background", "2081787441699-2081787441693");
        eventIdStringMapping.put("j_applifecycle-ja_did_receive_memory_warning", "2081787441701-2081787441693");
        eventIdStringMapping.put("j_applifecycle-ja_will_enter_foreground", "2081787441703-2081787441693");
        eventIdStringMapping.put("j_applifecycle-ja_application_launched", "2081787441695-2081787441693");
        eventIdStringMapping.put("j_applifecycle-ja_will_resign_active", "2081787441705-2081787441693");
        eventIdStringMapping.put("j_applifecycle-ja_did_become_active", "2081787441697-2081787441693");
        eventIdStringMapping.put("j_default-cliq_watch_event", "2081787441715-2081787441707");
        eventIdStringMapping.put("j_default-first_chat", "2081787441721-2081787441707");
        eventIdStringMapping.put("j_default-createorg_joinorg", "2081787441719-2081787441707");
        eventIdStringMapping.put("j_default-notification_reply", "2081787441735-2081787441707");
        eventIdStringMapping.put("j_default-mute", "2081787441733-2081787441707");
        eventIdStringMapping.put("j_default-connectiontime", "2081787441717-2081787441707");
        eventIdStringMapping.put("j_default-join_org_approved", "2081787441729-2081787441707");
        eventIdStringMapping.put("j_default-capture_photo", "2081787441713-2081787441707");
        eventIdStringMapping.put("j_default-signup_login", "2081787441737-2081787441707");
        eventIdStringMapping.put("j_default-app_open_from_url", "2081787441711-2081787441707");
        eventIdStringMapping.put("j_default-account_confirmed", "2081787441709-2081787441707");
        eventIdStringMapping.put("j_default-first_message", "2081787441723-2081787441707");
        eventIdStringMapping.put("j_default-invite", "2081787441725-2081787441707");
        eventIdStringMapping.put("j_default-join_org_requested", "2081787441731-2081787441707");
        eventIdStringMapping.put("j_default-invite_users", "2081787441727-2081787441707");
        eventIdStringMapping.put("j_userlifecycle-ja_signup_without_consent", "2081787441747-2081787441739");
        eventIdStringMapping.put("j_userlifecycle-ja_login", "2081787441741-2081787441739");
        eventIdStringMapping.put("j_userlifecycle-ja_login_without_consent", "2081787441743-2081787441739");
        eventIdStringMapping.put("j_userlifecycle-ja_signup", "2081787441745-2081787441739");
        eventIdStringMapping.put("MacTestGroup-MacTestEvent", "2132575002175-2132575001457");
        eventIdStringMapping.put("Cliq_App_Extension-watchapp_extension", "2141155777189-2141155776319");
        eventIdStringMapping.put("Cliq_App_Extension-notification_service_extension", "2141155777385-2141155776319");
        eventIdStringMapping.put("Cliq_App_Extension-today_extension", "2141155776855-2141155776319");
        eventIdStringMapping.put("Cliq_App_Extension-share_extension", "2141155777051-2141155776319");
        eventIdStringMapping.put("Cliq_App_Extension-siri_extension", "2141155777059-2141155776319");
        // Called only after the map is complete, so anything it reads from the map sees every
        // entry.
        setUpMapping();
    }

    @Override
    public long getGroupIdForEvent(String eventsWithGroupSeparatedByHyphen) {
        try {
            String[] split = EventsIdMapping.eventIdStringMapping.get(eventsWithGroupSeparatedByHyphen).split("-");
            return Long.parseLong(split[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getIdForEvent(String eventsWithGroupSeparatedByHyphen) {
        try {
            String[] split = EventsIdMapping.eventIdStringMapping.get(eventsWithGroupSeparatedByHyphen).split("-");
            return Long.parseLong(split[0]);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getGroupIdForEvent(String event, String eventGroup) {
        try {
            String[] split = EventsIdMapping.eventIdStringMapping.get(eventGroup + "-" + event).split("-");
            return Long.parseLong(split[1]);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public long getIdForEvent(String event, String eventGroup) {
        try {
            String[] split = EventsIdMapping.eventIdStringMapping.get(eventGroup + "-" + event).split("-");
            return Long.parseLong(split[0]);
        } catch (Exception e) {
            return 0;
        }
    }
}
