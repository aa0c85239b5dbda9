/*
 * Stores and reads calendar events in the SQLite table calendar_event_v2 through Room, and clears
 * both it and calendar_v2 on request. Several reads left-join calendar_v2 to attach calendar name,
 * color and flags. The constructor builds the insert and update adapters and the shared delete and
 * update statements once, against the given RoomDatabase. Each method then binds its arguments,
 * runs its SQL (most of them inside an explicit transaction) and releases whatever it acquired.
 * Suspending methods finish through a Continuation via CoroutinesRoom or
 * RoomDatabaseKt.withTransaction, and three blocking methods run on the caller's thread.
 * List-typed and nested values pass through the three converter fields, which flatten them to
 * strings on write and rebuild them on read.
 */
package com.zoho.cliq.chatclient.calendar.data.datasources.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.AttachmentEntityConverter;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.converters.ReminderEntityConverter;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.AttachmentsEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventExceptDeletedRecurIdsEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.CalendarEventUpdateEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ConfigurationsEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.DeletedRecurrenceEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventDeleteEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.EventWithCalendarDetailsEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.RecurrenceEventUpdateEntity;
import com.zoho.cliq.chatclient.calendar.data.datasources.local.entities.ReminderEntity;
import com.zoho.cliq.chatclient.local.converters.CommonTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements CalendarEventsDao over one RoomDatabase. The adapters and statements kept in fields
 * are built once per instance and reused by every call, so one instance should serve the whole
 * database rather than being created per operation. Every boolean column is written as 1 or 0, and
 * every reader treats any non-zero value as true.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarEventsDao_Impl implements CalendarEventsDao {
  // Database that every query, transaction and statement in this class runs against. It also
  // raises the table invalidations that make the Flow from observeCalendarAndEventChangesQuery
  // re-run.
  private final RoomDatabase __db;

  // Insert adapter with INSERT OR REPLACE. When the new row conflicts with a stored one on a key
  // or unique constraint, SQLite deletes the stored row and writes the new one in its place, so
  // every column, calendarIdFromCalendarTable included, comes from the new entity. Used only by
  // insertCalendarEvents.
  private final EntityInsertionAdapter<CalendarEventEntity> __insertionAdapterOfCalendarEventEntity;

  // Insert adapter with the same 36 columns and binding as the one above, but with INSERT OR
  // IGNORE. A conflicting new row is dropped and the stored row stays unchanged. Used only by
  // insertCalendarEvent, whose returned row id shows which of the two happened.
  private final EntityInsertionAdapter<CalendarEventEntity> __insertionAdapterOfCalendarEventEntityIgnore;

  // Update adapter keyed on id, calendarId and breakEvent that rewrites every column except
  // calendarIdFromCalendarTable, which keeps its stored value. Used by updateCalendarEventEntity.
  private final EntityDeletionOrUpdateAdapter<CalendarEventUpdateEntity> __updateAdapterOfCalendarEventUpdateEntityAsCalendarEventEntity;

  // Update adapter keyed on id, calendarId and breakEvent. It leaves startTime, endTime,
  // recurrenceId, deletedRecurrencesList and calendarIdFromCalendarTable as stored and writes the
  // remaining columns, rule among them. Used by
  // updateRecurEventExceptRecurrenceIdRuleAndEventTime.
  private final EntityDeletionOrUpdateAdapter<RecurrenceEventUpdateEntity> __updateAdapterOfRecurrenceEventUpdateEntityAsCalendarEventEntity;

  // Update adapter keyed the same way that writes startTime, endTime, recurrenceId and rule, but
  // keeps the stored deletedRecurrencesList and calendarIdFromCalendarTable. Used by
  // updateEventWithRecurEventEntity.
  private final EntityDeletionOrUpdateAdapter<CalendarEventExceptDeletedRecurIdsEntity> __updateAdapterOfCalendarEventExceptDeletedRecurIdsEntityAsCalendarEventEntity;

  // Range delete behind deleteCalendarEvents. It takes two longs, the start bound and then the end
  // bound.
  private final SharedSQLiteStatement __preparedStmtOfDeleteCalendarEvents;

  // Delete behind deleteOnetimeEvent. It reaches only rows that are neither break rows nor carry a
  // rule.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOnetimeEvent;

  // Update of the attendees and eventAttendingStatus columns of one row, keyed on id, calendarId
  // and breakEvent. Used by updateEventAttendees.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventAttendees;

  // Delete of single recurrence rows (rule NULL) that match an id pattern and an exact
  // recurrenceId. Used by the blocking deleteEventWithRecurrenceIds.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventWithRecurrenceIds;

  // Delete of every row whose id matches a LIKE pattern, whatever its calendar, break flag or
  // rule. Used by the blocking deleteEvent(String).
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  // Delete by id pattern restricted to one breakEvent value. Used by the suspending
  // deleteEvent(String, int).
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventWithBreak;

  // Rewrites deletedRecurrencesList on recurring non-break rows. Used by
  // updateDeletedRecurrenceIds.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeletedRecurrenceIds;

  // Empties calendar_v2. It is the only statement in this class that writes to that table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCalendars;

  // Empties calendar_event_v2 with no condition.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEvents;

  // Rewrites the twelve configuration columns of one row keyed on id, calendarId and breakEvent.
  // Used by updateEventConfiguration.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventConfiguration;

  // Flattens attachment lists into the attachments column and rebuilds them on read. Whenever it
  // returns null for a list, the column is bound as SQL NULL.
  private final AttachmentEntityConverter __attachmentEntityConverter = new AttachmentEntityConverter();

  // Flattens reminder lists into the reminders column and rebuilds them on read, with the same
  // null-to-NULL rule as the attachment converter.
  private final ReminderEntityConverter __reminderEntityConverter = new ReminderEntityConverter();

  // Converts string lists for deletedRecurrencesList and the list-typed configuration columns
  // (screenShare, gridView, coHostIds, speakers). The same instance serves both directions.
  private final CommonTypeConverters __commonTypeConverters = new CommonTypeConverters();

  // Builds every adapter and shared statement against the given database before any method can
  // run. In each adapter, createQuery supplies the SQL text and bind fills its placeholders by
  // 1-based index. The order of bind calls must therefore match the order of columns or SET items
  // in that adapter's own query, not the order of fields in the entity.
  public CalendarEventsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds all 36 columns in the order of the column list below. Index 1 is id and index 36 is
    // recordingEnabled, the last of the twelve configuration columns.
    this.__insertionAdapterOfCalendarEventEntity = new EntityInsertionAdapter<CalendarEventEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `calendar_event_v2` (`id`,`title`,`location`,`calendarId`,`agenda`,`editTag`,`startTime`,`endTime`,`isAllDay`,`recurrenceId`,`rule`,`breakEvent`,`timeZone`,`organizerId`,`cliqEntityId`,`chatId`,`role`,`eventType`,`attendees`,`attachments`,`reminders`,`deletedRecurrencesList`,`eventAttendingStatus`,`calendarIdFromCalendarTable`,`chatAccess`,`screenShare`,`gridView`,`recordingAccess`,`editWhiteBoard`,`coHostIds`,`speakers`,`waitingRoom`,`reactionsView`,`specialReactions`,`chatType`,`recordingEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarEventEntity entity) {
        // Each nullable string is checked first because SupportSQLiteStatement.bindString does not
        // accept null, so NULL has to be bound explicitly with bindNull at the same index.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCalendarId());
        }
        if (entity.getAgenda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAgenda());
        }
        if (entity.getEditTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEditTag());
        }
        // Start and end times are bound as raw longs with no conversion. The range filters in
        // deleteCalendarEvents and getEventsList compare these stored values directly against
        // their long arguments, so both sides must use the same unit.
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        // isAllDay is stored as 1 or 0. Readers turn it back into a boolean with a non-zero test.
        final int _tmp = entity.isAllDay() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getRecurrenceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRecurrenceId());
        }
        if (entity.getRule() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRule());
        }
        // breakEvent is also stored as 1 or 0. Every update adapter and several statements use it
        // as part of the row key, so a break row and a non-break row with the same id and
        // calendarId are separate rows.
        final int _tmp_1 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.getTimeZone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimeZone());
        }
        if (entity.getOrganizerId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getOrganizerId());
        }
        if (entity.getCliqEntityId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCliqEntityId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getChatId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRole());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getEventType());
        }
        if (entity.getAttendees() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAttendees());
        }
        // The converter turns the attachment list into one string for column 20. A null result is
        // stored as NULL.
        final String _tmp_2 = __attachmentEntityConverter.fromAttachmentEntityList(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        // Reminders are flattened the same way into column 21.
        final String _tmp_3 = __reminderEntityConverter.fromReminderEntityList(entity.getReminders());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_3);
        }
        // The deleted-recurrence list is flattened into column 22.
        // getCalendarEventDeletedRecurringIds later reads this column back through toStringList.
        final String _tmp_4 = __commonTypeConverters.fromStringList(entity.getDeletedRecurrencesList());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
        if (entity.getEventAttendingStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEventAttendingStatus());
        }
        // Second calendar reference. The joins in getEvent, getEventAttendees, getEventsList and
        // the observe query match calendar_v2.id against either this column or calendarId.
        if (entity.getCalendarIdFromCalendarTable() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCalendarIdFromCalendarTable());
        }
        // The nested configurations are spread over columns 25 to 36. When the object is present,
        // each of its fields is bound and recordingEnabled always gets 1 or 0. When it is null,
        // the else branch binds NULL into all twelve.
        final ConfigurationsEntity _tmpConfigurations = entity.getConfigurations();
        if (_tmpConfigurations != null) {
          if (_tmpConfigurations.getChatAccess() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpConfigurations.getChatAccess());
          }
          // screenShare, gridView, coHostIds and speakers are lists, so each goes through
          // fromStringList before binding. The other configuration fields are plain strings.
          final String _tmp_5 = __commonTypeConverters.fromStringList(_tmpConfigurations.getScreenShare());
          if (_tmp_5 == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_5);
          }
          final String _tmp_6 = __commonTypeConverters.fromStringList(_tmpConfigurations.getGridView());
          if (_tmp_6 == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_6);
          }
          if (_tmpConfigurations.getRecordingAccess() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpConfigurations.getRecordingAccess());
          }
          if (_tmpConfigurations.getEditWhiteBoard() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpConfigurations.getEditWhiteBoard());
          }
          final String _tmp_7 = __commonTypeConverters.fromStringList(_tmpConfigurations.getCoHostIds());
          if (_tmp_7 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_7);
          }
          final String _tmp_8 = __commonTypeConverters.fromStringList(_tmpConfigurations.getSpeakers());
          if (_tmp_8 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_8);
          }
          if (_tmpConfigurations.getWaitingRoom() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpConfigurations.getWaitingRoom());
          }
          if (_tmpConfigurations.getReactionsView() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpConfigurations.getReactionsView());
          }
          if (_tmpConfigurations.getSpecialReactions() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpConfigurations.getSpecialReactions());
          }
          if (_tmpConfigurations.getChatType() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpConfigurations.getChatType());
          }
          // recordingEnabled always becomes 1 or 0 when configurations exist, so column 36 is then
          // non-null. A present configuration is therefore read back as a non-null
          // ConfigurationsEntity even when every one of its string fields is null.
          final int _tmp_9 = _tmpConfigurations.getRecordingEnabled() ? 1 : 0;
          statement.bindLong(36, _tmp_9);
        } else {
          // A null configuration leaves all twelve columns NULL. That is the exact case in which
          // getEvent and getEventsList rebuild the configuration as null, so null survives a write
          // and read round trip.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
        }
      }
    };
    // Same binding as the replace adapter, only the conflict clause differs. A change to the
    // column list or order has to be made in both adapters and in the readers.
    this.__insertionAdapterOfCalendarEventEntityIgnore = new EntityInsertionAdapter<CalendarEventEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `calendar_event_v2` (`id`,`title`,`location`,`calendarId`,`agenda`,`editTag`,`startTime`,`endTime`,`isAllDay`,`recurrenceId`,`rule`,`breakEvent`,`timeZone`,`organizerId`,`cliqEntityId`,`chatId`,`role`,`eventType`,`attendees`,`attachments`,`reminders`,`deletedRecurrencesList`,`eventAttendingStatus`,`calendarIdFromCalendarTable`,`chatAccess`,`screenShare`,`gridView`,`recordingAccess`,`editWhiteBoard`,`coHostIds`,`speakers`,`waitingRoom`,`reactionsView`,`specialReactions`,`chatType`,`recordingEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarEventEntity entity) {
        // Binding indices from here to column 36 match the replace adapter one for one.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCalendarId());
        }
        if (entity.getAgenda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAgenda());
        }
        if (entity.getEditTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEditTag());
        }
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        final int _tmp = entity.isAllDay() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getRecurrenceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRecurrenceId());
        }
        if (entity.getRule() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRule());
        }
        final int _tmp_1 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.getTimeZone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimeZone());
        }
        if (entity.getOrganizerId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getOrganizerId());
        }
        if (entity.getCliqEntityId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCliqEntityId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getChatId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRole());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getEventType());
        }
        if (entity.getAttendees() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAttendees());
        }
        final String _tmp_2 = __attachmentEntityConverter.fromAttachmentEntityList(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final String _tmp_3 = __reminderEntityConverter.fromReminderEntityList(entity.getReminders());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_3);
        }
        final String _tmp_4 = __commonTypeConverters.fromStringList(entity.getDeletedRecurrencesList());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
        if (entity.getEventAttendingStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEventAttendingStatus());
        }
        if (entity.getCalendarIdFromCalendarTable() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCalendarIdFromCalendarTable());
        }
        // Configurations again cover columns 25 to 36, with all twelve bound NULL when the object
        // is absent.
        final ConfigurationsEntity _tmpConfigurations = entity.getConfigurations();
        if (_tmpConfigurations != null) {
          if (_tmpConfigurations.getChatAccess() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpConfigurations.getChatAccess());
          }
          final String _tmp_5 = __commonTypeConverters.fromStringList(_tmpConfigurations.getScreenShare());
          if (_tmp_5 == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_5);
          }
          final String _tmp_6 = __commonTypeConverters.fromStringList(_tmpConfigurations.getGridView());
          if (_tmp_6 == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmp_6);
          }
          if (_tmpConfigurations.getRecordingAccess() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpConfigurations.getRecordingAccess());
          }
          if (_tmpConfigurations.getEditWhiteBoard() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpConfigurations.getEditWhiteBoard());
          }
          final String _tmp_7 = __commonTypeConverters.fromStringList(_tmpConfigurations.getCoHostIds());
          if (_tmp_7 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_7);
          }
          final String _tmp_8 = __commonTypeConverters.fromStringList(_tmpConfigurations.getSpeakers());
          if (_tmp_8 == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmp_8);
          }
          if (_tmpConfigurations.getWaitingRoom() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpConfigurations.getWaitingRoom());
          }
          if (_tmpConfigurations.getReactionsView() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpConfigurations.getReactionsView());
          }
          if (_tmpConfigurations.getSpecialReactions() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpConfigurations.getSpecialReactions());
          }
          if (_tmpConfigurations.getChatType() == null) {
            statement.bindNull(35);
          } else {
            statement.bindString(35, _tmpConfigurations.getChatType());
          }
          final int _tmp_9 = _tmpConfigurations.getRecordingEnabled() ? 1 : 0;
          statement.bindLong(36, _tmp_9);
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
          statement.bindNull(36);
        }
      }
    };
    // Binds 38 placeholders: 35 SET values, then the three WHERE keys id, calendarId and
    // breakEvent, all read from the same entity.
    this.__updateAdapterOfCalendarEventUpdateEntityAsCalendarEventEntity = new EntityDeletionOrUpdateAdapter<CalendarEventUpdateEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The SET list includes id, calendarId and breakEvent, but the WHERE clause matches rows
        // on those same values, so the matched row keeps them unchanged. With UPDATE OR ABORT, a
        // constraint violation undoes this statement's change and throws, and the surrounding
        // transaction then ends without being marked successful.
        return "UPDATE OR ABORT `calendar_event_v2` SET `id` = ?,`title` = ?,`location` = ?,`calendarId` = ?,`agenda` = ?,`editTag` = ?,`startTime` = ?,`endTime` = ?,`isAllDay` = ?,`recurrenceId` = ?,`rule` = ?,`breakEvent` = ?,`timeZone` = ?,`organizerId` = ?,`cliqEntityId` = ?,`chatId` = ?,`role` = ?,`eventType` = ?,`attendees` = ?,`attachments` = ?,`reminders` = ?,`deletedRecurrencesList` = ?,`eventAttendingStatus` = ?,`chatAccess` = ?,`screenShare` = ?,`gridView` = ?,`recordingAccess` = ?,`editWhiteBoard` = ?,`coHostIds` = ?,`speakers` = ?,`waitingRoom` = ?,`reactionsView` = ?,`specialReactions` = ?,`chatType` = ?,`recordingEnabled` = ? WHERE `id` = ? AND `calendarId` = ? AND `breakEvent` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarEventUpdateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCalendarId());
        }
        if (entity.getAgenda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAgenda());
        }
        if (entity.getEditTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEditTag());
        }
        // This adapter overwrites both times, unlike the recurrence adapter, which leaves them as
        // stored.
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        final int _tmp = entity.isAllDay() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getRecurrenceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRecurrenceId());
        }
        if (entity.getRule() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRule());
        }
        final int _tmp_1 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.getTimeZone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimeZone());
        }
        if (entity.getOrganizerId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getOrganizerId());
        }
        if (entity.getCliqEntityId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCliqEntityId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getChatId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRole());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getEventType());
        }
        if (entity.getAttendees() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAttendees());
        }
        final String _tmp_2 = __attachmentEntityConverter.fromAttachmentEntityList(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final String _tmp_3 = __reminderEntityConverter.fromReminderEntityList(entity.getReminders());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_3);
        }
        final String _tmp_4 = __commonTypeConverters.fromStringList(entity.getDeletedRecurrencesList());
        if (_tmp_4 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_4);
        }
        if (entity.getEventAttendingStatus() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getEventAttendingStatus());
        }
        // calendarIdFromCalendarTable is not in this SET list, so the configuration columns start
        // at index 24 here rather than 25 as in the insert adapters. eventAttendingStatus sits at
        // 23 for the same reason.
        final ConfigurationsEntity _tmpConfigurations = entity.getConfigurations();
        if (_tmpConfigurations != null) {
          if (_tmpConfigurations.getChatAccess() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpConfigurations.getChatAccess());
          }
          final String _tmp_5 = __commonTypeConverters.fromStringList(_tmpConfigurations.getScreenShare());
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_5);
          }
          final String _tmp_6 = __commonTypeConverters.fromStringList(_tmpConfigurations.getGridView());
          if (_tmp_6 == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_6);
          }
          if (_tmpConfigurations.getRecordingAccess() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpConfigurations.getRecordingAccess());
          }
          if (_tmpConfigurations.getEditWhiteBoard() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpConfigurations.getEditWhiteBoard());
          }
          final String _tmp_7 = __commonTypeConverters.fromStringList(_tmpConfigurations.getCoHostIds());
          if (_tmp_7 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_7);
          }
          final String _tmp_8 = __commonTypeConverters.fromStringList(_tmpConfigurations.getSpeakers());
          if (_tmp_8 == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmp_8);
          }
          if (_tmpConfigurations.getWaitingRoom() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpConfigurations.getWaitingRoom());
          }
          if (_tmpConfigurations.getReactionsView() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpConfigurations.getReactionsView());
          }
          if (_tmpConfigurations.getSpecialReactions() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpConfigurations.getSpecialReactions());
          }
          if (_tmpConfigurations.getChatType() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpConfigurations.getChatType());
          }
          final int _tmp_9 = _tmpConfigurations.getRecordingEnabled() ? 1 : 0;
          // recordingEnabled is the last SET value, at 35. The three key placeholders follow at 36
          // to 38.
          statement.bindLong(35, _tmp_9);
        } else {
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
          statement.bindNull(35);
        }
        // WHERE keys. For an entity with id e1, calendarId c1 and breakEvent false, only the
        // stored row (e1, c1, 0) is updated, and a break row (e1, c1, 1) is untouched. If the id
        // or calendarId is null, NULL is bound, and since = NULL is never true in SQL, no row is
        // updated.
        if (entity.getId() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getId());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.getCalendarId());
        }
        final int _tmp_10 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(38, _tmp_10);
      }
    };
    // Binds 34 placeholders: 31 SET values and then the three WHERE keys. startTime, endTime,
    // recurrenceId and deletedRecurrencesList have no placeholder, so they keep their stored
    // values.
    this.__updateAdapterOfRecurrenceEventUpdateEntityAsCalendarEventEntity = new EntityDeletionOrUpdateAdapter<RecurrenceEventUpdateEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // In this query rule comes before isAllDay, and breakEvent follows isAllDay. The binds
        // below follow this order, not the table's column order.
        return "UPDATE OR ABORT `calendar_event_v2` SET `id` = ?,`title` = ?,`location` = ?,`calendarId` = ?,`agenda` = ?,`editTag` = ?,`rule` = ?,`isAllDay` = ?,`breakEvent` = ?,`timeZone` = ?,`organizerId` = ?,`cliqEntityId` = ?,`chatId` = ?,`role` = ?,`eventType` = ?,`attendees` = ?,`attachments` = ?,`reminders` = ?,`eventAttendingStatus` = ?,`chatAccess` = ?,`screenShare` = ?,`gridView` = ?,`recordingAccess` = ?,`editWhiteBoard` = ?,`coHostIds` = ?,`speakers` = ?,`waitingRoom` = ?,`reactionsView` = ?,`specialReactions` = ?,`chatType` = ?,`recordingEnabled` = ? WHERE `id` = ? AND `calendarId` = ? AND `breakEvent` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RecurrenceEventUpdateEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCalendarId());
        }
        if (entity.getAgenda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAgenda());
        }
        if (entity.getEditTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEditTag());
        }
        // rule is bound at 7 and isAllDay at 8, matching this query's SET order. Index 7 here is
        // not startTime as it is in the other adapters.
        if (entity.getRule() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRule());
        }
        final int _tmp = entity.isAllDay() ? 1 : 0;
        statement.bindLong(8, _tmp);
        // breakEvent is bound at 9 as a SET value and again at 34 as a key. Both come from the
        // same getter, so the row's flag cannot change through this update.
        final int _tmp_1 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getTimeZone() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTimeZone());
        }
        if (entity.getOrganizerId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOrganizerId());
        }
        if (entity.getCliqEntityId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCliqEntityId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getChatId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getRole());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getEventType());
        }
        if (entity.getAttendees() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getAttendees());
        }
        // Attachments and reminders take indices 17 and 18, and eventAttendingStatus is at 19,
        // because there is no deletedRecurrencesList slot in this statement.
        final String _tmp_2 = __attachmentEntityConverter.fromAttachmentEntityList(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_2);
        }
        final String _tmp_3 = __reminderEntityConverter.fromReminderEntityList(entity.getReminders());
        if (_tmp_3 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_3);
        }
        if (entity.getEventAttendingStatus() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getEventAttendingStatus());
        }
        // Configuration columns take indices 20 to 31, with all twelve NULL when the object is
        // absent.
        final ConfigurationsEntity _tmpConfigurations = entity.getConfigurations();
        if (_tmpConfigurations != null) {
          if (_tmpConfigurations.getChatAccess() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpConfigurations.getChatAccess());
          }
          final String _tmp_4 = __commonTypeConverters.fromStringList(_tmpConfigurations.getScreenShare());
          if (_tmp_4 == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_4);
          }
          final String _tmp_5 = __commonTypeConverters.fromStringList(_tmpConfigurations.getGridView());
          if (_tmp_5 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_5);
          }
          if (_tmpConfigurations.getRecordingAccess() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpConfigurations.getRecordingAccess());
          }
          if (_tmpConfigurations.getEditWhiteBoard() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmpConfigurations.getEditWhiteBoard());
          }
          final String _tmp_6 = __commonTypeConverters.fromStringList(_tmpConfigurations.getCoHostIds());
          if (_tmp_6 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_6);
          }
          final String _tmp_7 = __commonTypeConverters.fromStringList(_tmpConfigurations.getSpeakers());
          if (_tmp_7 == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmp_7);
          }
          if (_tmpConfigurations.getWaitingRoom() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpConfigurations.getWaitingRoom());
          }
          if (_tmpConfigurations.getReactionsView() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpConfigurations.getReactionsView());
          }
          if (_tmpConfigurations.getSpecialReactions() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpConfigurations.getSpecialReactions());
          }
          if (_tmpConfigurations.getChatType() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpConfigurations.getChatType());
          }
          final int _tmp_8 = _tmpConfigurations.getRecordingEnabled() ? 1 : 0;
          statement.bindLong(31, _tmp_8);
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
        }
        // Key placeholders 32 to 34 identify the row. A null id or calendarId binds NULL and the
        // update then matches nothing, so handle reports 0.
        if (entity.getId() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getId());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getCalendarId());
        }
        final int _tmp_9 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(34, _tmp_9);
      }
    };
    // Binds 37 placeholders: 34 SET values and three WHERE keys. The times and recurrenceId are
    // written, while deletedRecurrencesList and calendarIdFromCalendarTable keep their stored
    // values.
    this.__updateAdapterOfCalendarEventExceptDeletedRecurIdsEntityAsCalendarEventEntity = new EntityDeletionOrUpdateAdapter<CalendarEventExceptDeletedRecurIdsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE OR ABORT `calendar_event_v2` SET `id` = ?,`title` = ?,`location` = ?,`calendarId` = ?,`agenda` = ?,`editTag` = ?,`startTime` = ?,`endTime` = ?,`isAllDay` = ?,`recurrenceId` = ?,`rule` = ?,`breakEvent` = ?,`timeZone` = ?,`organizerId` = ?,`cliqEntityId` = ?,`chatId` = ?,`role` = ?,`eventType` = ?,`attendees` = ?,`attachments` = ?,`reminders` = ?,`eventAttendingStatus` = ?,`chatAccess` = ?,`screenShare` = ?,`gridView` = ?,`recordingAccess` = ?,`editWhiteBoard` = ?,`coHostIds` = ?,`speakers` = ?,`waitingRoom` = ?,`reactionsView` = ?,`specialReactions` = ?,`chatType` = ?,`recordingEnabled` = ? WHERE `id` = ? AND `calendarId` = ? AND `breakEvent` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CalendarEventExceptDeletedRecurIdsEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getLocation() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLocation());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCalendarId());
        }
        if (entity.getAgenda() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAgenda());
        }
        if (entity.getEditTag() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEditTag());
        }
        // Start and end times are overwritten here, unlike the recurrence adapter.
        statement.bindLong(7, entity.getStartTime());
        statement.bindLong(8, entity.getEndTime());
        final int _tmp = entity.isAllDay() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (entity.getRecurrenceId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRecurrenceId());
        }
        if (entity.getRule() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRule());
        }
        final int _tmp_1 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(12, _tmp_1);
        if (entity.getTimeZone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getTimeZone());
        }
        if (entity.getOrganizerId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getOrganizerId());
        }
        if (entity.getCliqEntityId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCliqEntityId());
        }
        if (entity.getChatId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getChatId());
        }
        if (entity.getRole() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getRole());
        }
        if (entity.getEventType() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getEventType());
        }
        if (entity.getAttendees() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getAttendees());
        }
        final String _tmp_2 = __attachmentEntityConverter.fromAttachmentEntityList(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_2);
        }
        final String _tmp_3 = __reminderEntityConverter.fromReminderEntityList(entity.getReminders());
        if (_tmp_3 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_3);
        }
        // eventAttendingStatus is at 22, directly after reminders, because deletedRecurrencesList
        // has no slot. The configuration columns then start at 23.
        if (entity.getEventAttendingStatus() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getEventAttendingStatus());
        }
        final ConfigurationsEntity _tmpConfigurations = entity.getConfigurations();
        if (_tmpConfigurations != null) {
          if (_tmpConfigurations.getChatAccess() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmpConfigurations.getChatAccess());
          }
          final String _tmp_4 = __commonTypeConverters.fromStringList(_tmpConfigurations.getScreenShare());
          if (_tmp_4 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_4);
          }
          final String _tmp_5 = __commonTypeConverters.fromStringList(_tmpConfigurations.getGridView());
          if (_tmp_5 == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmp_5);
          }
          if (_tmpConfigurations.getRecordingAccess() == null) {
            statement.bindNull(26);
          } else {
            statement.bindString(26, _tmpConfigurations.getRecordingAccess());
          }
          if (_tmpConfigurations.getEditWhiteBoard() == null) {
            statement.bindNull(27);
          } else {
            statement.bindString(27, _tmpConfigurations.getEditWhiteBoard());
          }
          final String _tmp_6 = __commonTypeConverters.fromStringList(_tmpConfigurations.getCoHostIds());
          if (_tmp_6 == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmp_6);
          }
          final String _tmp_7 = __commonTypeConverters.fromStringList(_tmpConfigurations.getSpeakers());
          if (_tmp_7 == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmp_7);
          }
          if (_tmpConfigurations.getWaitingRoom() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpConfigurations.getWaitingRoom());
          }
          if (_tmpConfigurations.getReactionsView() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpConfigurations.getReactionsView());
          }
          if (_tmpConfigurations.getSpecialReactions() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpConfigurations.getSpecialReactions());
          }
          if (_tmpConfigurations.getChatType() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpConfigurations.getChatType());
          }
          final int _tmp_8 = _tmpConfigurations.getRecordingEnabled() ? 1 : 0;
          statement.bindLong(34, _tmp_8);
        } else {
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
        // Keys at 35 to 37. Their values also appear in the SET list, so the matched row's id,
        // calendarId and break flag stay as they were.
        if (entity.getId() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, entity.getId());
        }
        if (entity.getCalendarId() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getCalendarId());
        }
        final int _tmp_9 = entity.getBreakEvent() ? 1 : 0;
        statement.bindLong(37, _tmp_9);
      }
    };
    this.__preparedStmtOfDeleteCalendarEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both bounds are inclusive, and an event must lie wholly inside the window. With start
        // 1000 and end 2000, an event from 1100 to 1900 or from 1000 to 2000 is deleted, while one
        // from 900 to 1500 or from 1500 to 2100 stays. The rule is not checked, so recurring rows
        // inside the window go too.
        final String _query = "DELETE FROM calendar_event_v2 WHERE startTime >= ? AND endTime <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOnetimeEvent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows that are neither break rows nor recurring (rule NULL) are affected. A
        // recurring row or a break row with the same id and calendar survives.
        final String _query = "DELETE FROM calendar_event_v2 WHERE id = ? AND calendarId = ? AND breakEvent = 0 AND rule is NULL";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventAttendees = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order is attendees, eventAttendingStatus, id, calendarId, breakEvent.
        // updateEventAttendees binds in exactly that order.
        final String _query = "UPDATE calendar_event_v2 SET attendees = ?, eventAttendingStatus=? WHERE id = ? AND calendarId = ? AND breakEvent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventWithRecurrenceIds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // id is matched with LIKE, so % and _ in the argument act as wildcards and ASCII letters
        // compare case-insensitively in SQLite. recurrenceId must match exactly, and rule NULL
        // keeps recurring master rows out.
        final String _query = "DELETE FROM calendar_event_v2 WHERE id LIKE ? AND recurrenceId =? AND rule is NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose id matches the LIKE pattern, including break rows and recurring
        // rows in any calendar.
        final String _query = "DELETE FROM calendar_event_v2 WHERE id LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEventWithBreak = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // LIKE on id plus an exact breakEvent match. Binding 0 removes only non-break rows for
        // that id, and 1 only break rows.
        final String _query = "DELETE FROM calendar_event_v2 WHERE id LIKE ? AND breakEvent = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeletedRecurrenceIds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only recurring (rule not null) non-break rows are changed. There is no calendarId
        // condition, so every such row with that id is updated, across all calendars.
        final String _query = "UPDATE calendar_event_v2 SET deletedRecurrencesList = ? WHERE id = ? AND breakEvent = 0 AND rule is not null";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCalendars = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row in calendar_v2. Events keep their calendarId values, and after this
        // the read joins find no calendar for them.
        final String _query = "DELETE from calendar_v2";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row in calendar_event_v2 without touching calendar_v2.
        final String _query = "DELETE from calendar_event_v2";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventConfiguration = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SET order is chatAccess, screenShare, gridView, recordingAccess, editWhiteBoard,
        // coHostIds, speakers, waitingRoom, recordingEnabled, reactionsView, specialReactions,
        // chatType. It is followed by the keys id, calendarId and breakEvent. recordingEnabled
        // comes ninth here, unlike in the entity adapters.
        final String _query = "UPDATE calendar_event_v2 SET chatAccess = ?, screenShare = ?, gridView = ?, recordingAccess = ?, editWhiteBoard = ?, coHostIds = ?, speakers = ?, waitingRoom = ?, recordingEnabled = ?, reactionsView = ?, specialReactions = ?, chatType = ?  WHERE id = ? AND calendarId = ? AND breakEvent = ?";
        return _query;
      }
    };
  }

  // Inserts one event with OR IGNORE and returns its new row id. When a conflicting row already
  // exists, nothing is written and the insert reports -1, so callers can use a negative result to
  // choose an update path instead.
  @Override
  public final Object insertCalendarEvent(final CalendarEventEntity event,
      final Continuation<? super Long> continuation) {
    // Passing true makes CoroutinesRoom run the callable on Room's transaction executor. The
    // explicit begin and end calls make the insert commit or roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfCalendarEventEntityIgnore.insertAndReturnId(event);
          // Only this call marks the transaction for commit. If insertAndReturnId throws, it is
          // skipped and endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list with OR REPLACE inside one transaction, so a failure on any element
  // rolls back every row of the call. An empty list commits a transaction that changes nothing.
  @Override
  public final Object insertCalendarEvents(final List<CalendarEventEntity> events,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCalendarEventEntity.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Delegates to the interface's default body inside RoomDatabase.withTransaction. Every DAO call
  // that body makes then shares one transaction and is rolled back together if it throws.
  @Override
  public final Object insertOrUpdateCalendarEvent(final CalendarEventEntity event,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.insertOrUpdateCalendarEvent(CalendarEventsDao_Impl.this, event, __cont);
    }, continuation);
  }

  // Same transactional delegation for a batch with a time window. startTime and endTime are passed
  // through unchanged, and the insertions or updates are decided by the default body.
  @Override
  public final Object insertOrUpdateCalendarEvents(final List<CalendarEventEntity> newEvents,
      final long startTime, final long endTime, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.insertOrUpdateCalendarEvents(CalendarEventsDao_Impl.this, newEvents, startTime, endTime, __cont);
    }, continuation);
  }

  // Transactional delegation for one event. The default body runs with this instance, so its calls
  // reach the adapters and statements held here.
  @Override
  public final Object insertOrUpdateEventExceptDeleteRecurringIds(
      final CalendarEventEntity eventEntity, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.insertOrUpdateEventExceptDeleteRecurringIds(CalendarEventsDao_Impl.this, eventEntity, __cont);
    }, continuation);
  }

  // Transactional delegation for one recurring event. Any blocking DAO methods the default body
  // calls run on the transaction's own thread, which the assertNotSuspendingTransaction check in
  // those methods allows.
  @Override
  public final Object insertOrUpdateRecurEventUnAlteringRecurIdAndEventTime(
      final CalendarEventEntity eventEntity, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.insertOrUpdateRecurEventUnAlteringRecurIdAndEventTime(CalendarEventsDao_Impl.this, eventEntity, __cont);
    }, continuation);
  }

  // Updates one row through the full-row update adapter and returns how many rows changed. The
  // result is 0 when no row matches the entity's id, calendarId and breakEvent, so a caller can
  // detect a missing row and insert instead.
  @Override
  public final Object updateCalendarEventEntity(final CalendarEventUpdateEntity event,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle binds the entity and runs the update, returning the changed-row count that is
          // added to _total.
          _total +=__updateAdapterOfCalendarEventUpdateEntityAsCalendarEventEntity.handle(event);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Applies the update that keeps deletedRecurrencesList and calendarIdFromCalendarTable. The
  // changed-row count is discarded, so a call that matches no row looks the same to the caller as
  // one that does.
  @Override
  public final Object updateEventWithRecurEventEntity(
      final CalendarEventExceptDeletedRecurIdsEntity recurEvent,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfCalendarEventExceptDeletedRecurIdsEntityAsCalendarEventEntity.handle(recurEvent);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking variant that runs on the caller's thread and returns the changed-row count, 0 when no
  // row matched.
  @Override
  public int updateRecurEventExceptRecurrenceIdRuleAndEventTime(
      final RecurrenceEventUpdateEntity recurEvent) {
    // Room check that throws when this blocking call runs under a suspending transaction's
    // coroutine context but on a thread that does not hold that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total +=__updateAdapterOfRecurrenceEventUpdateEntityAsCalendarEventEntity.handle(recurEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Delegates a whole sync step — events to insert or update, events to delete and recurrence ids
  // to drop per key — to the default body. Running it inside withTransaction means a failure part
  // way leaves the tables as they were before the call.
  @Override
  public final Object syncCalendarDetails(final List<CalendarEventEntity> insertOrUpdateEventsList,
      final List<EventDeleteEntity> deletedEventEntities,
      final Hashtable<String, List<String>> deleteRecurrenceIds,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.syncCalendarDetails(CalendarEventsDao_Impl.this, insertOrUpdateEventsList, deletedEventEntities, deleteRecurrenceIds, __cont);
    }, continuation);
  }

  // Deletes rows whose id matches the pattern and whose breakEvent equals the given int. The int
  // is bound as is, so only 0 or 1 match stored values.
  @Override
  public final Object deleteEvent(final String eventId, final int breakEvent,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. It is released
        // only after endTransaction, so it stays in use for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventWithBreak.acquire();
        if (eventId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, eventId);
        }
        _stmt.bindLong(2, breakEvent);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Releasing returns the compiled statement for reuse by the next call. It sits in
          // finally so an exception during the delete still returns it.
          __preparedStmtOfDeleteEventWithBreak.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes one non-recurring, non-break event in one calendar. A null eventId or calendarId binds
  // NULL, and since = NULL is never true, the delete then removes nothing.
  @Override
  public final Object deleteOnetimeEvent(final String eventId, final String calendarId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOnetimeEvent.acquire();
        if (eventId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, eventId);
        }
        if (calendarId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, calendarId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteOnetimeEvent.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears all events lying wholly within the window. For example, with 1000 and 2000, rows ending
  // after 2000 or starting before 1000 stay.
  @Override
  public final Object deleteCalendarEvents(final long startTime, final long endTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCalendarEvents.acquire();
        _stmt.bindLong(1, startTime);
        _stmt.bindLong(2, endTime);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteCalendarEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  // Transactional delegation for deleting a list of events. All deletions commit together or not
  // at all.
  @Override
  public final Object deleteEvents(final List<EventDeleteEntity> eventEntity,
      final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.deleteEvents(CalendarEventsDao_Impl.this, eventEntity, __cont);
    }, continuation);
  }

  // Transactional delegation for dropping recurrence ids from one event. The read of the stored
  // list and its rewrite can then happen within one transaction.
  @Override
  public final Object deleteRecurringIdsForEvent(final String eventId,
      final List<String> recurrenceIdsToDelete, final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.deleteRecurringIdsForEvent(CalendarEventsDao_Impl.this, eventId, recurrenceIdsToDelete, __cont);
    }, continuation);
  }

  // Transactional delegation that clears events and calendars. Because both clears share one
  // transaction, neither table can be left cleared without the other.
  @Override
  public final Object clearEventsAndCalendar(final Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return CalendarEventsDao.DefaultImpls.clearEventsAndCalendar(CalendarEventsDao_Impl.this, __cont);
    }, continuation);
  }

  // Runs the calendar_v2 delete in its own transaction on Room's transaction executor. Events are
  // not touched.
  @Override
  public final Object deleteAllCalendars(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCalendars.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllCalendars.release(_stmt);
        }
      }
    }, continuation);
  }

  // Runs the calendar_event_v2 delete in its own transaction and leaves calendar_v2 intact.
  @Override
  public final Object deleteAllEvents(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEvents.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllEvents.release(_stmt);
        }
      }
    }, continuation);
  }

  // Blocking delete of single recurrence rows for an id pattern and recurrenceId. A null
  // recurrenceId binds NULL, which = never matches, so nothing is deleted.
  @Override
  public void deleteEventWithRecurrenceIds(final String eventId, final String recurrenceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventWithRecurrenceIds.acquire();
    if (eventId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, eventId);
    }
    if (recurrenceId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, recurrenceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventWithRecurrenceIds.release(_stmt);
    }
  }

  // Blocking delete of every row whose id matches the LIKE pattern. A null id binds NULL, and LIKE
  // NULL is never true, so nothing is deleted.
  @Override
  public void deleteEvent(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    if (eventId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, eventId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  // Replaces the stored deleted-recurrence list of the recurring master row or rows for eventId.
  // Break rows and single-occurrence rows keep theirs.
  @Override
  public final Object updateDeletedRecurrenceIds(final String eventId,
      final List<String> deletedRecurrenceIds, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeletedRecurrenceIds.acquire();
        // The list is flattened with the same converter the insert adapters use, so
        // getCalendarEventDeletedRecurringIds reads it back the same way. A null result is bound
        // as NULL.
        final String _tmp = __commonTypeConverters.fromStringList(deletedRecurrenceIds);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        if (eventId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, eventId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDeletedRecurrenceIds.release(_stmt);
        }
      }
    }, continuation);
  }

  // Writes attendees and eventAttendingStatus on the one row keyed by eventId, calendarId and
  // breakEvent. A null attendees or status value clears that column to NULL.
  @Override
  public final Object updateEventAttendees(final String eventId, final String calendarId,
      final boolean breakEvent, final String updatedAttendees, final String attendingStatus,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventAttendees.acquire();
        if (updatedAttendees == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, updatedAttendees);
        }
        if (attendingStatus == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, attendingStatus);
        }
        if (eventId == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, eventId);
        }
        if (calendarId == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, calendarId);
        }
        // The Kotlin boolean becomes 1 or 0 so that it compares equal to the stored breakEvent
        // values.
        final int _tmp = breakEvent ? 1 : 0;
        _stmt.bindLong(5, _tmp);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEventAttendees.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads the deleted-recurrence list of the recurring master row for eventId. The result is null
  // when no such row exists. When a row exists with a NULL column, an entity is still returned,
  // wrapping whatever toStringList gives for null.
  @Override
  public final Object getCalendarEventDeletedRecurringIds(final String eventId,
      final Continuation<? super DeletedRecurrenceEntity> continuation) {
    final String _sql = "SELECT deletedRecurrencesList FROM calendar_event_v2 WHERE id = ? AND rule is not null AND breakEvent = 0 LIMIT 1";
    // A pooled query holding one argument, released in finally after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    // The cancellation signal lets a cancelled coroutine abort the running query. Passing false
    // runs this single read without a transaction or the transaction executor.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<DeletedRecurrenceEntity>() {
      @Override
      @Nullable
      public DeletedRecurrenceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DeletedRecurrenceEntity _result;
          // LIMIT 1 means only the first row counts. An empty cursor gives a null result instead
          // of an exception.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            final List<String> _tmp_1;
            _tmp_1 = __commonTypeConverters.toStringList(_tmp);
            _result = new DeletedRecurrenceEntity(_tmp_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the attendees string of the event keyed by id and break flag whose joined calendar has
  // the given id. Testing calendar_v2.id in WHERE drops rows with no matching calendar, so an
  // event whose calendar is missing yields null. Without LIMIT, only the first row's value is
  // used.
  @Override
  public final Object getEventAttendees(final String eventId, final String calendarId,
      final boolean breakEvent, final Continuation<? super String> continuation) {
    final String _sql = "SELECT "
            + "calendar_event_v2.attendees"
            + " from calendar_event_v2 LEFT JOIN calendar_v2 on calendar_v2.id = calendar_event_v2.calendarId "
            + "or calendar_v2.id = calendar_event_v2.calendarIdFromCalendarTable WHERE (breakEvent= ? AND calendar_event_v2.id= ? AND calendar_v2.id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Arguments are bound in the order their placeholders appear in the SQL: breakEvent, then the
    // event id, then the calendar id.
    final int _tmp = breakEvent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 3;
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The read runs on the transaction executor inside an explicit transaction, and is marked
    // successful so the transaction ends normally.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getString(0);
              }
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Loads one event with its calendar's name, color, category, entity type, uid and default flag,
  // or null when nothing matches. Both id and calendarId use LIKE, so exact values match,
  // wildcards widen the match, and LIMIT 1 keeps only the first hit.
  @Override
  public final Object getEvent(final String eventId, final String calendarId,
      final boolean breakEvent,
      final Continuation<? super EventWithCalendarDetailsEntity> continuation) {
    // Only named calendar_v2 columns are selected, with name, color and isDefault under aliases.
    // Because of this, the plain id column in the result is the event's, and the column lookups by
    // name below resolve without clashes.
    final String _sql = "SELECT "
            + "calendar_event_v2.*, calendar_v2.name as calendarName, calendar_v2.color as calendarColor, calendar_v2.category, calendar_v2.entityType, calendar_v2.calendarUid, calendar_v2.isDefault as isDefaultCalendar"
            + " from calendar_event_v2 LEFT JOIN calendar_v2 on calendar_v2.id = calendar_event_v2.calendarId or calendar_v2.id = calendar_event_v2.calendarIdFromCalendarTable "
            + "WHERE calendar_event_v2.id LIKE ? AND calendar_event_v2.calendarId LIKE ? AND breakEvent = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (eventId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventId);
    }
    _argIndex = 2;
    if (calendarId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, calendarId);
    }
    _argIndex = 3;
    final int _tmp = breakEvent ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<EventWithCalendarDetailsEntity>() {
      @Override
      @Nullable
      public EventWithCalendarDetailsEntity call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Column indexes are resolved by name once, before reading rows. getColumnIndexOrThrow
            // throws if the query stops returning a column the reader expects.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
            final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
            final int _cursorIndexOfEditTag = CursorUtil.getColumnIndexOrThrow(_cursor, "editTag");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllDay");
            final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceId");
            final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
            final int _cursorIndexOfBreakEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "breakEvent");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfOrganizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerId");
            final int _cursorIndexOfCliqEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cliqEntityId");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
            final int _cursorIndexOfDeletedRecurrencesList = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedRecurrencesList");
            final int _cursorIndexOfChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "chatAccess");
            final int _cursorIndexOfScreenShare = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShare");
            final int _cursorIndexOfGridView = CursorUtil.getColumnIndexOrThrow(_cursor, "gridView");
            final int _cursorIndexOfRecordingAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAccess");
            final int _cursorIndexOfEditWhiteBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "editWhiteBoard");
            final int _cursorIndexOfCoHostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "coHostIds");
            final int _cursorIndexOfSpeakers = CursorUtil.getColumnIndexOrThrow(_cursor, "speakers");
            final int _cursorIndexOfWaitingRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingRoom");
            final int _cursorIndexOfReactionsView = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionsView");
            final int _cursorIndexOfSpecialReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "specialReactions");
            final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
            final int _cursorIndexOfCalendarName = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarName");
            final int _cursorIndexOfCalendarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarColor");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
            final int _cursorIndexOfCalendarUid = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarUid");
            final int _cursorIndexOfIsDefaultCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultCalendar");
            final EventWithCalendarDetailsEntity _result;
            // Only the first row is used. No row gives a null result.
            if (_cursor.moveToFirst()) {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
              }
              final String _tmpCalendarId;
              if (_cursor.isNull(_cursorIndexOfCalendarId)) {
                _tmpCalendarId = null;
              } else {
                _tmpCalendarId = _cursor.getString(_cursorIndexOfCalendarId);
              }
              final String _tmpAgenda;
              if (_cursor.isNull(_cursorIndexOfAgenda)) {
                _tmpAgenda = null;
              } else {
                _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
              }
              final String _tmpEditTag;
              if (_cursor.isNull(_cursorIndexOfEditTag)) {
                _tmpEditTag = null;
              } else {
                _tmpEditTag = _cursor.getString(_cursorIndexOfEditTag);
              }
              final long _tmpStartTime;
              // Times are read back as the raw longs the adapters stored.
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              final long _tmpEndTime;
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
              final boolean _tmpIsAllDay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
              _tmpIsAllDay = _tmp != 0;
              final String _tmpRecurrenceId;
              if (_cursor.isNull(_cursorIndexOfRecurrenceId)) {
                _tmpRecurrenceId = null;
              } else {
                _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
              }
              final String _tmpRule;
              if (_cursor.isNull(_cursorIndexOfRule)) {
                _tmpRule = null;
              } else {
                _tmpRule = _cursor.getString(_cursorIndexOfRule);
              }
              final boolean _tmpBreakEvent;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBreakEvent);
              _tmpBreakEvent = _tmp_1 != 0;
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              final String _tmpOrganizerId;
              if (_cursor.isNull(_cursorIndexOfOrganizerId)) {
                _tmpOrganizerId = null;
              } else {
                _tmpOrganizerId = _cursor.getString(_cursorIndexOfOrganizerId);
              }
              final String _tmpCliqEntityId;
              if (_cursor.isNull(_cursorIndexOfCliqEntityId)) {
                _tmpCliqEntityId = null;
              } else {
                _tmpCliqEntityId = _cursor.getString(_cursorIndexOfCliqEntityId);
              }
              final String _tmpChatId;
              if (_cursor.isNull(_cursorIndexOfChatId)) {
                _tmpChatId = null;
              } else {
                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
              }
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              final String _tmpAttendees;
              if (_cursor.isNull(_cursorIndexOfAttendees)) {
                _tmpAttendees = null;
              } else {
                _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
              }
              final List<AttachmentsEntity> _tmpAttachments;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
              }
              // Attachment and reminder strings are handed to the converters even when NULL, so
              // the converters decide what a missing value becomes.
              _tmpAttachments = __attachmentEntityConverter.toAttachmentEntityList(_tmp_2);
              final List<ReminderEntity> _tmpReminders;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfReminders)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfReminders);
              }
              _tmpReminders = __reminderEntityConverter.toReminderEntityList(_tmp_3);
              final List<String> _tmpDeletedRecurrencesList;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeletedRecurrencesList)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDeletedRecurrencesList);
              }
              _tmpDeletedRecurrencesList = __commonTypeConverters.toStringList(_tmp_4);
              final String _tmpCalendarName;
              if (_cursor.isNull(_cursorIndexOfCalendarName)) {
                _tmpCalendarName = null;
              } else {
                _tmpCalendarName = _cursor.getString(_cursorIndexOfCalendarName);
              }
              final String _tmpCalendarColor;
              if (_cursor.isNull(_cursorIndexOfCalendarColor)) {
                _tmpCalendarColor = null;
              } else {
                _tmpCalendarColor = _cursor.getString(_cursorIndexOfCalendarColor);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpEntityType;
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmpEntityType = null;
              } else {
                _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
              }
              final String _tmpCalendarUid;
              if (_cursor.isNull(_cursorIndexOfCalendarUid)) {
                _tmpCalendarUid = null;
              } else {
                _tmpCalendarUid = _cursor.getString(_cursorIndexOfCalendarUid);
              }
              // isDefaultCalendar comes from the joined calendar. When no calendar row matched,
              // the column is NULL, which getInt reads as 0, so the flag is false.
              final boolean _tmpIsDefaultCalendar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDefaultCalendar);
              _tmpIsDefaultCalendar = _tmp_5 != 0;
              final ConfigurationsEntity _tmpConfigurations;
              // The embedded configurations are absent when all of their columns are null.
              if (_cursor.isNull(_cursorIndexOfChatAccess) && _cursor.isNull(_cursorIndexOfScreenShare) 
                  && _cursor.isNull(_cursorIndexOfGridView) && _cursor.isNull(_cursorIndexOfRecordingAccess)
                  && _cursor.isNull(_cursorIndexOfEditWhiteBoard) && _cursor.isNull(_cursorIndexOfCoHostIds)
                  && _cursor.isNull(_cursorIndexOfSpeakers) && _cursor.isNull(_cursorIndexOfWaitingRoom)
                  && _cursor.isNull(_cursorIndexOfReactionsView) && _cursor.isNull(_cursorIndexOfSpecialReactions)
                  && _cursor.isNull(_cursorIndexOfChatType) && _cursor.isNull(_cursorIndexOfRecordingEnabled)) {
                // A row written with null configurations, as the insert adapters do, has all
                // twelve columns NULL and lands here.
                _tmpConfigurations = null;
              } else {
                final String _tmpChatAccess;
                if (_cursor.isNull(_cursorIndexOfChatAccess)) {
                  _tmpChatAccess = null;
                } else {
                  _tmpChatAccess = _cursor.getString(_cursorIndexOfChatAccess);
                }
                final List<String> _tmpScreenShare;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfScreenShare)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfScreenShare);
                }
                _tmpScreenShare = __commonTypeConverters.toStringList(_tmp_6);
                final List<String> _tmpGridView;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfGridView)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfGridView);
                }
                _tmpGridView = __commonTypeConverters.toStringList(_tmp_7);
                final String _tmpRecordingAccess;
                if (_cursor.isNull(_cursorIndexOfRecordingAccess)) {
                  _tmpRecordingAccess = null;
                } else {
                  _tmpRecordingAccess = _cursor.getString(_cursorIndexOfRecordingAccess);
                }
                final String _tmpEditWhiteBoard;
                if (_cursor.isNull(_cursorIndexOfEditWhiteBoard)) {
                  _tmpEditWhiteBoard = null;
                } else {
                  _tmpEditWhiteBoard = _cursor.getString(_cursorIndexOfEditWhiteBoard);
                }
                final List<String> _tmpCoHostIds;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCoHostIds)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfCoHostIds);
                }
                _tmpCoHostIds = __commonTypeConverters.toStringList(_tmp_8);
                final List<String> _tmpSpeakers;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfSpeakers)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfSpeakers);
                }
                _tmpSpeakers = __commonTypeConverters.toStringList(_tmp_9);
                final String _tmpWaitingRoom;
                if (_cursor.isNull(_cursorIndexOfWaitingRoom)) {
                  _tmpWaitingRoom = null;
                } else {
                  _tmpWaitingRoom = _cursor.getString(_cursorIndexOfWaitingRoom);
                }
                final String _tmpReactionsView;
                if (_cursor.isNull(_cursorIndexOfReactionsView)) {
                  _tmpReactionsView = null;
                } else {
                  _tmpReactionsView = _cursor.getString(_cursorIndexOfReactionsView);
                }
                final String _tmpSpecialReactions;
                if (_cursor.isNull(_cursorIndexOfSpecialReactions)) {
                  _tmpSpecialReactions = null;
                } else {
                  _tmpSpecialReactions = _cursor.getString(_cursorIndexOfSpecialReactions);
                }
                final String _tmpChatType;
                if (_cursor.isNull(_cursorIndexOfChatType)) {
                  _tmpChatType = null;
                } else {
                  _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
                }
                final boolean _tmpRecordingEnabled;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
                _tmpRecordingEnabled = _tmp_10 != 0;
                // Only the list-typed configuration fields go through the converter.
                // recordingEnabled comes from its 0 or 1 value, with NULL read as 0 (false) when
                // only other fields were set.
                _tmpConfigurations = new ConfigurationsEntity(_tmpChatAccess,_tmpScreenShare,_tmpGridView,_tmpRecordingAccess,_tmpEditWhiteBoard,_tmpCoHostIds,_tmpSpeakers,_tmpWaitingRoom,_tmpReactionsView,_tmpSpecialReactions,_tmpChatType,_tmpRecordingEnabled);
              }
              // The constructor order differs from the column order: calendarUid comes right after
              // isAllDay, and the calendar details sit between eventType and
              // deletedRecurrencesList. The last argument is passed as null and
              // calendarIdFromCalendarTable is not read.
              _result = new EventWithCalendarDetailsEntity(_tmpId,_tmpTitle,_tmpLocation,_tmpCalendarId,_tmpAgenda,_tmpEditTag,_tmpStartTime,_tmpEndTime,_tmpIsAllDay,_tmpCalendarUid,_tmpBreakEvent,_tmpRecurrenceId,_tmpRule,_tmpTimeZone,_tmpOrganizerId,_tmpRole,_tmpEventType,_tmpCalendarColor,_tmpCalendarName,_tmpCategory,_tmpIsDefaultCalendar,_tmpEntityType,_tmpDeletedRecurrencesList,_tmpAttendees,_tmpCliqEntityId,_tmpChatId,_tmpAttachments,_tmpReminders,_tmpConfigurations,null);
            } else {
              _result = null;
            }
            // The transaction holds only this read. Marking it successful lets endTransaction
            // finish it normally.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns a Flow that re-runs this query and emits whenever calendar_event_v2 or calendar_v2
  // changes. The emitted value only shows whether any event row exists: a constant string when at
  // least one does, or null when the event table is empty.
  @Override
  public final Flow<String> observeCalendarAndEventChangesQuery() {
    // The selected value is a fixed literal and LIMIT 1 caps the work, so the query costs almost
    // nothing. The join is there so the query reads both tables.
    final String _sql = "SELECT '33' from calendar_event_v2 ce left outer join calendar_v2 c on ce.calendarId=c.id or ce.calendarIdFromCalendarTable = c.id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table names passed here decide which invalidations re-run the callable. Passing true
    // runs each re-query on the transaction executor.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"calendar_event_v2","calendar_v2"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            if (_cursor.moveToFirst()) {
              if (_cursor.isNull(0)) {
                _result = null;
              } else {
                _result = _cursor.getString(0);
              }
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The statement is not released here, because the same query runs again on every table
            // change.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is released only when the callable object is finalized, which keeps it alive for
      // the Flow's whole life.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Overwrites the twelve configuration columns of one event keyed by eventID, calendarID and
  // breakEvent, leaving all other columns unchanged. A null string or null list clears its column
  // to NULL.
  @Override
  public final Object updateEventConfiguration(final String chatAccess,
      final List<String> screenShare, final List<String> gridView,
      final String recordingAccess, final String editWhiteBoard, final List<String> coHostIds,
      final List<String> speakers, final String waitingRoom, final boolean recordingEnabled,
      final String reactionViews, final String specialReactions, final String chatType,
      final String eventID, final String calendarID, final int breakEvent,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventConfiguration.acquire();
        int _argIndex = 1;
        if (chatAccess == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatAccess);
        }
        _argIndex = 2;
        // List arguments go through fromStringList before binding, so the stored format matches
        // what the entity adapters write.
        final String _tmp = __commonTypeConverters.fromStringList(screenShare);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = __commonTypeConverters.fromStringList(gridView);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 4;
        if (recordingAccess == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, recordingAccess);
        }
        _argIndex = 5;
        if (editWhiteBoard == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, editWhiteBoard);
        }
        _argIndex = 6;
        final String _tmp_2 = __commonTypeConverters.fromStringList(coHostIds);
        if (_tmp_2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_2);
        }
        _argIndex = 7;
        final String _tmp_3 = __commonTypeConverters.fromStringList(speakers);
        if (_tmp_3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_3);
        }
        _argIndex = 8;
        if (waitingRoom == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, waitingRoom);
        }
        // recordingEnabled is bound at index 9 because this statement's SET list puts it before
        // reactionsView. It is stored as 1 or 0.
        _argIndex = 9;
        final int _tmp_4 = recordingEnabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_4);
        _argIndex = 10;
        if (reactionViews == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, reactionViews);
        }
        _argIndex = 11;
        if (specialReactions == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, specialReactions);
        }
        _argIndex = 12;
        if (chatType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatType);
        }
        _argIndex = 13;
        if (eventID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, eventID);
        }
        _argIndex = 14;
        if (calendarID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, calendarID);
        }
        _argIndex = 15;
        // breakEvent is bound as the raw int, so only 0 or 1 match stored rows.
        _stmt.bindLong(_argIndex, breakEvent);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEventConfiguration.release(_stmt);
        }
      }
    }, continuation);
  }

  // Lists events for a time window, joined with their calendar details. Events the user declined
  // are left out. Non-recurring rows and break rows are kept only if endTime falls within the
  // window, inclusive. Recurring rows (rule not null) are kept whatever their times. For example,
  // with 1000 to 2000, a one-time event ending 1500 is kept, one ending 2500 is not, and a
  // recurring row ending 500 is kept.
  @Override
  public final Object getEventsList(final long startTime, final long endTime,
      final Continuation<? super List<EventWithCalendarDetailsEntity>> continuation) {
    // eventAttendingStatus IS NULL is tested separately because NULL != 'declined' is not true in
    // SQL, so without that test events with no status would be excluded.
    final String _sql = "SELECT "
            + "calendar_event_v2.*, calendar_v2.name as calendarName, calendar_v2.color as calendarColor, calendar_v2.category, calendar_v2.entityType, calendar_v2.calendarUid, calendar_v2.isDefault as isDefaultCalendar"
            + " from calendar_event_v2 LEFT JOIN calendar_v2 on calendar_v2.id = calendar_event_v2.calendarId or calendar_v2.id = calendar_event_v2.calendarIdFromCalendarTable "
            + "WHERE (eventAttendingStatus is NULL or eventAttendingStatus != 'declined') AND (((rule is NULL OR breakEvent = 1) AND (endTime >= ? AND endTime <= ?))"
            + " OR (rule is NOT NULL))";
    // Two arguments, the start bound then the end bound, both compared against endTime.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<EventWithCalendarDetailsEntity>>() {
      @Override
      @NonNull
      public List<EventWithCalendarDetailsEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfCalendarId = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarId");
            final int _cursorIndexOfAgenda = CursorUtil.getColumnIndexOrThrow(_cursor, "agenda");
            final int _cursorIndexOfEditTag = CursorUtil.getColumnIndexOrThrow(_cursor, "editTag");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfIsAllDay = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllDay");
            final int _cursorIndexOfRecurrenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "recurrenceId");
            final int _cursorIndexOfRule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
            final int _cursorIndexOfBreakEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "breakEvent");
            final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
            final int _cursorIndexOfOrganizerId = CursorUtil.getColumnIndexOrThrow(_cursor, "organizerId");
            final int _cursorIndexOfCliqEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cliqEntityId");
            final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
            final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
            final int _cursorIndexOfReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "reminders");
            final int _cursorIndexOfDeletedRecurrencesList = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedRecurrencesList");
            final int _cursorIndexOfChatAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "chatAccess");
            final int _cursorIndexOfScreenShare = CursorUtil.getColumnIndexOrThrow(_cursor, "screenShare");
            final int _cursorIndexOfGridView = CursorUtil.getColumnIndexOrThrow(_cursor, "gridView");
            final int _cursorIndexOfRecordingAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingAccess");
            final int _cursorIndexOfEditWhiteBoard = CursorUtil.getColumnIndexOrThrow(_cursor, "editWhiteBoard");
            final int _cursorIndexOfCoHostIds = CursorUtil.getColumnIndexOrThrow(_cursor, "coHostIds");
            final int _cursorIndexOfSpeakers = CursorUtil.getColumnIndexOrThrow(_cursor, "speakers");
            final int _cursorIndexOfWaitingRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingRoom");
            final int _cursorIndexOfReactionsView = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionsView");
            final int _cursorIndexOfSpecialReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "specialReactions");
            final int _cursorIndexOfChatType = CursorUtil.getColumnIndexOrThrow(_cursor, "chatType");
            final int _cursorIndexOfRecordingEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "recordingEnabled");
            final int _cursorIndexOfCalendarName = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarName");
            final int _cursorIndexOfCalendarColor = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarColor");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
            final int _cursorIndexOfCalendarUid = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarUid");
            final int _cursorIndexOfIsDefaultCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultCalendar");
            // The list is sized from the cursor's row count. An empty result returns an empty
            // list, not null.
            final List<EventWithCalendarDetailsEntity> _result = new ArrayList<EventWithCalendarDetailsEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once.
            while (_cursor.moveToNext()) {
              final EventWithCalendarDetailsEntity _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
              }
              final String _tmpCalendarId;
              if (_cursor.isNull(_cursorIndexOfCalendarId)) {
                _tmpCalendarId = null;
              } else {
                _tmpCalendarId = _cursor.getString(_cursorIndexOfCalendarId);
              }
              final String _tmpAgenda;
              if (_cursor.isNull(_cursorIndexOfAgenda)) {
                _tmpAgenda = null;
              } else {
                _tmpAgenda = _cursor.getString(_cursorIndexOfAgenda);
              }
              final String _tmpEditTag;
              if (_cursor.isNull(_cursorIndexOfEditTag)) {
                _tmpEditTag = null;
              } else {
                _tmpEditTag = _cursor.getString(_cursorIndexOfEditTag);
              }
              final long _tmpStartTime;
              _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
              final long _tmpEndTime;
              _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
              final boolean _tmpIsAllDay;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsAllDay);
              _tmpIsAllDay = _tmp != 0;
              final String _tmpRecurrenceId;
              if (_cursor.isNull(_cursorIndexOfRecurrenceId)) {
                _tmpRecurrenceId = null;
              } else {
                _tmpRecurrenceId = _cursor.getString(_cursorIndexOfRecurrenceId);
              }
              final String _tmpRule;
              if (_cursor.isNull(_cursorIndexOfRule)) {
                _tmpRule = null;
              } else {
                _tmpRule = _cursor.getString(_cursorIndexOfRule);
              }
              final boolean _tmpBreakEvent;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfBreakEvent);
              _tmpBreakEvent = _tmp_1 != 0;
              final String _tmpTimeZone;
              if (_cursor.isNull(_cursorIndexOfTimeZone)) {
                _tmpTimeZone = null;
              } else {
                _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
              }
              final String _tmpOrganizerId;
              if (_cursor.isNull(_cursorIndexOfOrganizerId)) {
                _tmpOrganizerId = null;
              } else {
                _tmpOrganizerId = _cursor.getString(_cursorIndexOfOrganizerId);
              }
              final String _tmpCliqEntityId;
              if (_cursor.isNull(_cursorIndexOfCliqEntityId)) {
                _tmpCliqEntityId = null;
              } else {
                _tmpCliqEntityId = _cursor.getString(_cursorIndexOfCliqEntityId);
              }
              final String _tmpChatId;
              if (_cursor.isNull(_cursorIndexOfChatId)) {
                _tmpChatId = null;
              } else {
                _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
              }
              final String _tmpRole;
              if (_cursor.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _cursor.getString(_cursorIndexOfRole);
              }
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              final String _tmpAttendees;
              if (_cursor.isNull(_cursorIndexOfAttendees)) {
                _tmpAttendees = null;
              } else {
                _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
              }
              final List<AttachmentsEntity> _tmpAttachments;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfAttachments)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
              }
              _tmpAttachments = __attachmentEntityConverter.toAttachmentEntityList(_tmp_2);
              final List<ReminderEntity> _tmpReminders;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfReminders)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfReminders);
              }
              _tmpReminders = __reminderEntityConverter.toReminderEntityList(_tmp_3);
              final List<String> _tmpDeletedRecurrencesList;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeletedRecurrencesList)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfDeletedRecurrencesList);
              }
              _tmpDeletedRecurrencesList = __commonTypeConverters.toStringList(_tmp_4);
              final String _tmpCalendarName;
              if (_cursor.isNull(_cursorIndexOfCalendarName)) {
                _tmpCalendarName = null;
              } else {
                _tmpCalendarName = _cursor.getString(_cursorIndexOfCalendarName);
              }
              final String _tmpCalendarColor;
              if (_cursor.isNull(_cursorIndexOfCalendarColor)) {
                _tmpCalendarColor = null;
              } else {
                _tmpCalendarColor = _cursor.getString(_cursorIndexOfCalendarColor);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpEntityType;
              if (_cursor.isNull(_cursorIndexOfEntityType)) {
                _tmpEntityType = null;
              } else {
                _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
              }
              final String _tmpCalendarUid;
              if (_cursor.isNull(_cursorIndexOfCalendarUid)) {
                _tmpCalendarUid = null;
              } else {
                _tmpCalendarUid = _cursor.getString(_cursorIndexOfCalendarUid);
              }
              final boolean _tmpIsDefaultCalendar;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsDefaultCalendar);
              _tmpIsDefaultCalendar = _tmp_5 != 0;
              // Configurations are rebuilt per row by the same rule as in getEvent, so an event
              // stored with null configurations comes back with null.
              final ConfigurationsEntity _tmpConfigurations;
              // The embedded configurations are absent when all of their columns are null.
              if (_cursor.isNull(_cursorIndexOfChatAccess) && _cursor.isNull(_cursorIndexOfScreenShare) 
                  && _cursor.isNull(_cursorIndexOfGridView) && _cursor.isNull(_cursorIndexOfRecordingAccess)
                  && _cursor.isNull(_cursorIndexOfEditWhiteBoard) && _cursor.isNull(_cursorIndexOfCoHostIds)
                  && _cursor.isNull(_cursorIndexOfSpeakers) && _cursor.isNull(_cursorIndexOfWaitingRoom)
                  && _cursor.isNull(_cursorIndexOfReactionsView) && _cursor.isNull(_cursorIndexOfSpecialReactions)
                  && _cursor.isNull(_cursorIndexOfChatType) && _cursor.isNull(_cursorIndexOfRecordingEnabled)) {
                _tmpConfigurations = null;
              } else {
                final String _tmpChatAccess;
                if (_cursor.isNull(_cursorIndexOfChatAccess)) {
                  _tmpChatAccess = null;
                } else {
                  _tmpChatAccess = _cursor.getString(_cursorIndexOfChatAccess);
                }
                final List<String> _tmpScreenShare;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfScreenShare)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfScreenShare);
                }
                _tmpScreenShare = __commonTypeConverters.toStringList(_tmp_6);
                final List<String> _tmpGridView;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfGridView)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfGridView);
                }
                _tmpGridView = __commonTypeConverters.toStringList(_tmp_7);
                final String _tmpRecordingAccess;
                if (_cursor.isNull(_cursorIndexOfRecordingAccess)) {
                  _tmpRecordingAccess = null;
                } else {
                  _tmpRecordingAccess = _cursor.getString(_cursorIndexOfRecordingAccess);
                }
                final String _tmpEditWhiteBoard;
                if (_cursor.isNull(_cursorIndexOfEditWhiteBoard)) {
                  _tmpEditWhiteBoard = null;
                } else {
                  _tmpEditWhiteBoard = _cursor.getString(_cursorIndexOfEditWhiteBoard);
                }
                final List<String> _tmpCoHostIds;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfCoHostIds)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfCoHostIds);
                }
                _tmpCoHostIds = __commonTypeConverters.toStringList(_tmp_8);
                final List<String> _tmpSpeakers;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfSpeakers)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfSpeakers);
                }
                _tmpSpeakers = __commonTypeConverters.toStringList(_tmp_9);
                final String _tmpWaitingRoom;
                if (_cursor.isNull(_cursorIndexOfWaitingRoom)) {
                  _tmpWaitingRoom = null;
                } else {
                  _tmpWaitingRoom = _cursor.getString(_cursorIndexOfWaitingRoom);
                }
                final String _tmpReactionsView;
                if (_cursor.isNull(_cursorIndexOfReactionsView)) {
                  _tmpReactionsView = null;
                } else {
                  _tmpReactionsView = _cursor.getString(_cursorIndexOfReactionsView);
                }
                final String _tmpSpecialReactions;
                if (_cursor.isNull(_cursorIndexOfSpecialReactions)) {
                  _tmpSpecialReactions = null;
                } else {
                  _tmpSpecialReactions = _cursor.getString(_cursorIndexOfSpecialReactions);
                }
                final String _tmpChatType;
                if (_cursor.isNull(_cursorIndexOfChatType)) {
                  _tmpChatType = null;
                } else {
                  _tmpChatType = _cursor.getString(_cursorIndexOfChatType);
                }
                final boolean _tmpRecordingEnabled;
                final int _tmp_10;
                _tmp_10 = _cursor.getInt(_cursorIndexOfRecordingEnabled);
                _tmpRecordingEnabled = _tmp_10 != 0;
                _tmpConfigurations = new ConfigurationsEntity(_tmpChatAccess,_tmpScreenShare,_tmpGridView,_tmpRecordingAccess,_tmpEditWhiteBoard,_tmpCoHostIds,_tmpSpeakers,_tmpWaitingRoom,_tmpReactionsView,_tmpSpecialReactions,_tmpChatType,_tmpRecordingEnabled);
              }
              // Because the join matches on calendarId OR calendarIdFromCalendarTable, an event
              // whose two ids point at two different calendar rows produces one item per matching
              // calendar.
              _item = new EventWithCalendarDetailsEntity(_tmpId,_tmpTitle,_tmpLocation,_tmpCalendarId,_tmpAgenda,_tmpEditTag,_tmpStartTime,_tmpEndTime,_tmpIsAllDay,_tmpCalendarUid,_tmpBreakEvent,_tmpRecurrenceId,_tmpRule,_tmpTimeZone,_tmpOrganizerId,_tmpRole,_tmpEventType,_tmpCalendarColor,_tmpCalendarName,_tmpCategory,_tmpIsDefaultCalendar,_tmpEntityType,_tmpDeletedRecurrencesList,_tmpAttendees,_tmpCliqEntityId,_tmpChatId,_tmpAttachments,_tmpReminders,_tmpConfigurations,null);
              _result.add(_item);
            }
            // Marking success after the whole cursor is read means every item came from one
            // consistent transaction over both tables.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Returns an empty list, so no type converter has to be supplied to the database builder. The
  // three converters used here are created by this class with no-argument constructors.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
