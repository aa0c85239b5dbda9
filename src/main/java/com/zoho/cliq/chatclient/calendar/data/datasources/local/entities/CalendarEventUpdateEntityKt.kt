/*
 * Copies a CalendarEventEntity into a CalendarEventUpdateEntity field by field. JvmName fixes the
 * class name Java callers use for this top-level function.
 */
@file:JvmName("CalendarEventUpdateEntityKt")

package com.zoho.cliq.chatclient.calendar.data.datasources.local.entities

/**
 * Every constructor parameter is passed explicitly, so none of CalendarEventUpdateEntity's
 * defaults apply. A -1 time or a null list in the source carries over unchanged, and lists are
 * shared rather than copied.
 */
fun CalendarEventEntity.toCalendarEventUpdateEntity (): CalendarEventUpdateEntity {
  return  CalendarEventUpdateEntity(
      id = this.id,
      title = this.title,
      location = this.location,
      calendarId = this.calendarId,
      agenda = this.agenda,
      editTag = this.editTag,
      startTime = this.startTime,
      endTime = this.endTime,
      isAllDay = this.isAllDay,
      recurrenceId = this.recurrenceId,
      rule = this.rule,
      breakEvent = this.breakEvent,
      timeZone = this.timeZone,
      organizerId = this.organizerId,
      cliqEntityId = this.cliqEntityId,
      chatId = this.chatId,
      role = this.role,
      eventType = this.eventType,
      attendees = this.attendees,
      attachments =        this.attachments
          ,
      reminders = this.reminders
          ,
      configurations =this.configurations
          ,
      deletedRecurrencesList = this.deletedRecurrencesList
          ,
      eventAttendingStatus = this.eventAttendingStatus
  )
}
