/*
 * Stores and reads meeting participants in the SQLite table participants through Room, matching
 * rows by meeting_id, id and type. Each write builds its SQL with ? placeholders, binds the
 * arguments in placeholder order and runs inside a database transaction through
 * CoroutinesRoom.execute, so the call suspends until the change is either committed or rolled
 * back. Reads either return a Flow that Room runs again whenever the participants table changes,
 * or run once and return a value directly. A Flow reader keeps one bound RoomSQLiteQuery for its
 * whole life and releases it only when its callable is finalized, so it always queries with the
 * arguments it was created with. All methods share the one RoomDatabase passed to the constructor,
 * so a write made here is what every observing Flow then re-reads.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.cliq_meeting.groupcall.data.datasources.local.entity.ParticipantsEntity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of ParticipantsDao, written in the shape Room's compiler gives (no annotation
 * processing runs in this build). Queries are the ones declared on the interface; methods with
 * bodies in the interface are inherited.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantsDao_Impl implements ParticipantsDao {
  // The one database every method uses: writes open their transactions on it, the blocking readers
  // query it directly, and each Flow registers with it so it is told when the participants table
  // changes.
  private final RoomDatabase __db;

  // Holds the INSERT OR IGNORE statement for ParticipantsEntity together with its binding code.
  // Both insert methods go through this single adapter, so inserting a list and inserting one
  // entity write exactly the same 23 columns in the same way.
  private final EntityInsertionAdapter<ParticipantsEntity> __insertionAdapterOfParticipantsEntity;

  // Builds the insertion adapter at construction; no SQL runs here, and nothing is read or written
  // until a method is called.
  public ParticipantsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and the per-entity binding; the adapter keeps
    // the compiled statement and rebinds it for each entity instead of compiling a new statement
    // per row.
    this.__insertionAdapterOfParticipantsEntity = new EntityInsertionAdapter<ParticipantsEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE means a row that breaks a uniqueness or primary-key constraint is skipped
        // without an error, so the stored row keeps its old values rather than being replaced.
        // nullif(?, 0) turns a pk_id of 0 into NULL: an entity built with pkId 0 is inserted with
        // a NULL key, which SQLite fills with the next row id when pk_id is an INTEGER PRIMARY
        // KEY, while any other pkId, such as 12, is written as given and can collide with an
        // existing row.
        return "INSERT OR IGNORE INTO `participants` (`pk_id`,`meeting_id`,`id`,`name`,`description`,`type`,`member_type`,`role`,`mic_status`,`un_mute_mic_restricted`,`camera_status`,`hold_status`,`speaking`,`ringing`,`added_time`,`audio_weight`,`stage_position`,`stream_id`,`gesture_name`,`grid_stream_id`,`grid_page_number`,`grid_video_available`,`stage_video_available`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity into the statement; the numbers 1 to 23 must follow the column list in
      // createQuery one to one, or values land in the wrong columns without any error.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ParticipantsEntity entity) {
        // Index 1 is pk_id and passes through nullif in the SQL, so a 0 bound here is stored as
        // NULL.
        statement.bindLong(1, entity.getPkId());
        // meeting_id, id and name are bound with no null branch, unlike description below, so
        // these entity values are taken to be present whenever an entity is inserted.
        statement.bindString(2, entity.getMeetingId());
        statement.bindString(3, entity.getId());
        statement.bindString(4, entity.getName());
        // description is the first optional column: a null value is stored as SQL NULL, and the
        // readers turn it back into null through isNull before calling getString.
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        // Column 6 is the type column, filled from getParticipantStageType; the updates and
        // queries filter on it with literal values such as 'user' and 'screenshare'.
        statement.bindString(6, entity.getParticipantStageType());
        // member_type is what most readers test against 'silent', and role is what they test
        // against 'invitee', 'member', 'co_host' and 'host'.
        statement.bindString(7, entity.getMemberType());
        statement.bindString(8, entity.getRole());
        // Booleans are stored as integers, true as 1 and false as 0; the readers convert back with
        // getInt(...) != 0, so any non-zero stored value reads as true.
        statement.bindLong(9, entity.getMicStatus() ? 1 : 0);
        statement.bindLong(10, entity.getMicUnMuteRestricted() ? 1 : 0);
        statement.bindLong(11, entity.getCameraStatus() ? 1 : 0);
        statement.bindLong(12, entity.getHoldStatus() ? 1 : 0);
        statement.bindLong(13, entity.getSpeaking() ? 1 : 0);
        // added_time is bound as a long and read back with getLong, so values beyond the int range
        // survive; the ordering by added_time in getActiveParticipantsAlone and
        // getSingleParticipantData relies on it.
        statement.bindLong(14, entity.getRinging() ? 1 : 0);
        // audio_weight is only ever raised by updateAudioWeightAndSpeaking after insertion, so the
        // value bound here is the starting weight for the audio orderings.
        statement.bindLong(15, entity.getAddedTime());
        // stage_position orders the video stage ascending; resetStagePosition later sets 10 for
        // users left off a given stage list.
        statement.bindLong(16, entity.getAudioWeight());
        statement.bindLong(17, entity.getStagePosition());
        // stream_id and grid_stream_id are the remaining nullable text columns;
        // updateStageStreamId, updateScreenShareStreamId and updateGridPageDetails can also set
        // them back to NULL later by passing null.
        if (entity.getStreamId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getStreamId());
        }
        // gesture_name is stored as plain text with no null branch here; updateGesture and
        // resetGesture overwrite it afterwards.
        statement.bindString(19, entity.getGestureName());
        if (entity.getGridStreamId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getGridStreamId());
        }
        // grid_page_number is what getVideoGridUsers filters on to pick the users of one grid
        // page, and updateGridPageDetails changes it.
        statement.bindLong(21, entity.getGridPageNumber());
        statement.bindLong(22, entity.getGridVideoAvailable() ? 1 : 0);
        statement.bindLong(23, entity.getStageVideoAvailable() ? 1 : 0);
      }
    };
  }

  // Inserts a whole list in one transaction, so either every non-ignored entity is stored or, if
  // the insert throws, none is; an empty list simply commits an empty transaction. Passing true to
  // CoroutinesRoom.execute selects Room's transaction dispatcher, and the call suspends until the
  // callable has returned.
  @Override
  public Object insertParticipants(final List<ParticipantsEntity> participants, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Opens the transaction the adapter writes inside; setTransactionSuccessful must come
        // after the insert and before endTransaction for the rows to be kept.
        __db.beginTransaction();
        try {
          // Each entity is bound and executed in turn on the shared statement; an entity that
          // conflicts with a constraint is skipped because of OR IGNORE, and the loop carries on
          // with the next one.
          __insertionAdapterOfParticipantsEntity.insert(participants);
          // Marks the transaction for commit; this line is reached only when every insert returned
          // without throwing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits when the transaction was marked successful and rolls back
          // otherwise, so an exception on the third entity of a five-entity list leaves none of
          // the five stored.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Single-entity form of insertParticipants with the same OR IGNORE rule: inserting an entity
  // that conflicts with a stored row changes nothing and raises no error, and observers see no
  // change.
  @Override
  public Object insertParticipant(final ParticipantsEntity participant, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binding and executing happen in one adapter call; the transaction around it means a
          // failure leaves the table as it was.
          __insertionAdapterOfParticipantsEntity.insert(participant);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Rolls back if the insert threw, because setTransactionSuccessful was then never
          // reached.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes the rows whose meeting_id, id and type all equal the arguments: meetingId "m1", userId
  // "u7" and type "user" removes u7's user row but keeps a "screenshare" row for u7. A null
  // argument is bound as SQL NULL, and a comparison with NULL is never true, so then nothing is
  // deleted.
  @Override
  public Object deleteParticipant(final String meetingId, final String userId, final String type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL text is assembled with ? placeholders only; the argument values never enter the
        // string and are bound separately below.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE from participants WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled afresh on every call, so nothing is cached between deletes.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameters count from 1, and each bind below must follow the order of the ? marks
        // in the SQL, which here is meeting, id, type.
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex++;
        // The delete runs in its own transaction so it is committed only after executeUpdateDelete
        // succeeds.
        __db.beginTransaction();
        try {
          // The number of deleted rows that executeUpdateDelete returns is discarded, so deleting
          // a row that does not exist completes just like a real delete.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every row of the given type in the meeting whatever its id; the type string alone
  // decides what goes, so passing "user" would remove all user rows of that meeting. Rows of other
  // meetings are not touched.
  @Override
  public Object deleteWhiteBoard(final String meetingId, final String type, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Only two conditions are used here, meeting and type, so one call can remove several rows
        // at once.
        _stringBuilder.append("DELETE from participants WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // No check is made on the affected count, so a meeting without rows of that type
          // completes the same way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets stream_id only on the row of type 'screenshare' for this user, so the user's 'user' row
  // keeps its own stream_id, which updateStageStreamId changes instead. Passing null for streamId
  // clears the column to NULL.
  @Override
  public Object updateScreenShareStreamId(final String meetingId, final String userId, final String streamId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The first placeholder is the new value and the rest are WHERE values, so the binding
        // below starts with streamId and then meeting and user.
        _stringBuilder.append("UPDATE participants SET stream_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        // The type is a literal in the SQL rather than a bound argument, so this method can never
        // touch rows of another type.
        _stringBuilder.append(" AND type = 'screenshare'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null streamId is bound as NULL, which stores NULL rather than leaving the old stream
        // id in place.
        if (streamId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, streamId);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // The change is made inside a transaction, and an unmatched user simply updates no rows
          // without an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Updates member_type, camera_status and role of one user row in a single statement, so an
  // observing Flow never sees one of the three changed without the others. mic_status and
  // hold_status keep their stored values; the other overloads cover those.
  @Override
  public Object updateParticipant(final String meetingId, final String userId, final String userType, final String roleType, final boolean cameraStatus, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // SET order is member_type, camera_status, role, and the binds below follow that order
        // before the two WHERE values.
        _stringBuilder.append("UPDATE participants SET member_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", camera_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", role =  ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userType);
        }
        _argIndex++;
        // cameraStatus is bound as 1 or 0 at the second placeholder; swapping it with another bind
        // would store it in the wrong column without any error.
        _stmt.bindLong(_argIndex, cameraStatus ? 1 : 0);
        _argIndex++;
        // A null roleType stores NULL in role; the queries that test role with != or == then skip
        // that row, since any comparison with NULL is not true.
        if (roleType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roleType);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // Runs the three-column update inside a transaction; if no user row matches, nothing
          // changes and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overload that rewrites member_type, mic_status, camera_status, hold_status and role of one
  // user row in one statement. For example userType "silent" with micStatus true hides the row
  // from every query that requires member_type != 'silent', while its mic flag is still stored.
  @Override
  public Object updateParticipant(final String meetingId, final String userId, final String userType, final boolean micStatus, final boolean cameraStatus, final boolean holdStatus, final String roleType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SET list has five placeholders followed by two WHERE placeholders, seven values in
        // all, bound in exactly this written order.
        _stringBuilder.append("UPDATE participants SET member_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", mic_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", camera_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", hold_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", role =  ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userType);
        }
        _argIndex++;
        // Binding order is member_type, mic_status, camera_status, hold_status, role, then meeting
        // and id; the three booleans become 1 or 0.
        _stmt.bindLong(_argIndex, micStatus ? 1 : 0);
        _argIndex++;
        _stmt.bindLong(_argIndex, cameraStatus ? 1 : 0);
        _argIndex++;
        _stmt.bindLong(_argIndex, holdStatus ? 1 : 0);
        _argIndex++;
        // roleType comes fifth, after the three booleans, matching the position of role in the SET
        // list.
        if (roleType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roleType);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // All five columns change together or, if the statement fails, none does, because the
          // transaction rolls back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Overload for member_type, mic_status and role only; camera_status and hold_status of the row
  // keep their stored values.
  @Override
  public Object updateParticipant(final String meetingId, final String userId, final String userType, final boolean micStatus, final String roleType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET member_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", mic_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", role =  ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (userType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userType);
        }
        _argIndex++;
        // micStatus sits at the second placeholder, between userType and roleType, as in the SET
        // clause.
        _stmt.bindLong(_argIndex, micStatus ? 1 : 0);
        _argIndex++;
        if (roleType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roleType);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // A missing user row means zero rows updated, which is not reported back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Changes role for one user row unless that row's role is currently 'invitee': a row with role
  // 'invitee' stays 'invitee' even when roleType is 'co_host', while a 'member' row becomes
  // 'co_host'. A row whose role is NULL is skipped too, because NULL != 'invitee' is not true.
  @Override
  public Object updateParticipantRoleType(final String meetingId, final String userId, final String roleType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET role = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        // The fixed conditions sit between the meeting and id placeholders, so the bound values
        // still go role, meeting, id.
        _stringBuilder.append(" AND type = 'user' AND role != 'invitee' AND id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (roleType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, roleType);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // The invitee condition is checked by SQLite on the stored row at the time of the
          // update, not by the caller.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets member_type of one user row. Setting 'silent' removes the row from the counts and lists
  // that exclude silent members, and setting null has the same effect, because NULL != 'silent' is
  // not true.
  @Override
  public Object updateMemberType(final String meetingId, final String userId, final String memberType, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET member_type = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // memberType is the SET value and is bound before the meeting and id of the WHERE clause.
        if (memberType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, memberType);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets ringing for one user row whatever its role; isRingingForAnySingleUser reads this flag
  // back, but only for rows whose role is 'invitee'.
  @Override
  public Object updateRingState(final String meetingId, final String userId, final boolean ring, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET ringing = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // ring is stored as 1 or 0, the same encoding every boolean column here uses.
        _stmt.bindLong(_argIndex, ring ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets ringing to the same value on every invitee user row of the meeting at once, for example
  // false on all of them in one statement; rows with any other role keep their flag.
  @Override
  public Object updateRingAllState(final String meetingId, final boolean ringAll, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET ringing = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        // Both filters are literals, so only meetingId is bound after the ringing value.
        _stringBuilder.append(" AND type = 'user' AND role = 'invitee'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ringAll ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets mic_status on the meeting's user row for this id only; updateLocalMicStatus differs by
  // having no type condition.
  @Override
  public Object updateMicStatus(final String meetingId, final String userId, final boolean status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET mic_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // status goes to the first placeholder because mic_status is the SET value, ahead of the
        // two WHERE values.
        _stmt.bindLong(_argIndex, status ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets mic_status on every row of the meeting with this id, whatever its type, so a
  // 'screenshare' row for the same id changes too. getLocalMicStatus reads the value back with the
  // same type-free match.
  @Override
  public Object updateLocalMicStatus(final String meetingId, final String userId, final boolean status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET mic_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        // Without a type condition the WHERE clause ends after the id placeholder, so only three
        // values are bound.
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets camera_status on the user row only; this is the value getCameraStatus then emits for that
  // user.
  @Override
  public Object updateCameraStatus(final String meetingId, final String userId, final boolean status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET camera_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // status is stored as 1 or 0, and getCameraStatus maps it back with != 0.
        _stmt.bindLong(_argIndex, status ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets hold_status on the user row only; the flag comes back as part of the full entity rows
  // that the SELECT * readers return.
  @Override
  public Object updateHoldStatus(final String meetingId, final String userId, final boolean status, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET hold_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the meeting's user rows whose name matches searchQuery with SQL LIKE, ordered by role
  // and then name, and emits again each time the participants table changes. No wildcards are
  // added here, so "%ann%" matches any name containing ann while "ann" matches only a name equal
  // to it; SQLite's LIKE ignores ASCII case by default. A null searchQuery matches nothing and
  // gives an empty list.
  @Override
  public Flow<List<ParticipantsEntity>> getParticipants(final String meetingId, final String searchQuery) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' AND name LIKE ");
    _stringBuilder.append("?");
    // role and name sort as text, so roles come in alphabetical order, for example 'co_host'
    // before 'host' before 'invitee' before 'member', with names sorted within each role.
    _stringBuilder.append(" ORDER BY role, name");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    // The query object is taken from Room's pool once here and reused on every emission; it goes
    // back to the pool only in finalize below, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null meetingId is bound as NULL, and meeting_id = NULL matches no row, so the Flow then
    // emits only empty lists.
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex++;
    // false means the query is not wrapped in a transaction; the table list names participants, so
    // any write to that table through this database runs call again and emits a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        // DBUtil.query runs the bound statement; false as the third argument skips copying the
        // cursor into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of being assumed, so the
          // mapping holds whatever order SELECT * yields; a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          // The list is presized to the row count, and no matching rows give an empty list, never
          // null.
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          // moveToNext walks the rows in the ORDER BY order, so the list keeps the role-then-name
          // sequence.
          while (_cursor.moveToNext()) {
            // Arguments must follow ParticipantsEntity's constructor order exactly; the nullable
            // text columns description, stream_id and grid_stream_id go through isNull, and each
            // integer flag becomes true for any non-zero value.
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when building an entity throws; the query
          // object stays bound for the next emission.
          _cursor.close();
        }
      }

      // finalize runs when this callable is garbage collected, which is when the Flow is no longer
      // referenced; only then is the query object returned to Room's pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits how many user rows of the meeting have role 'co_host' or 'member' and a member_type
  // other than 'silent'; hosts and invitees are not counted. Rows host, co_host, member, silent
  // member and invitee give 2.
  @Override
  public Flow<Integer> getActiveParticipantsCount(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // The parentheses keep the OR inside the chain of ANDs; without them AND binds tighter, and
    // every 'member' row of any meeting and any type would be counted.
    _stringBuilder.append(" AND type = 'user' AND member_type != 'silent' AND( role == 'co_host' OR role == 'member')");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // Like the list readers, the count is recomputed and emitted again after every change to the
    // participants table, even one that leaves the count the same.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT without GROUP BY always yields exactly one non-null row, so the result is the
          // count itself, 0 when nothing matches; the null and else branches do not arise for this
          // SQL.
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the single bound query object to the pool once the callable is collected.
        _statement.release();
      }
    });
  }

  // Emits the same rows that getActiveParticipantsCount counts, as full entities, ordered by role
  // then added_time: every co_host row comes before every member row, and within a role
  // earlier-added rows come first.
  @Override
  public Flow<List<ParticipantsEntity>> getActiveParticipantsAlone(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // added_time breaks ties within a role; rows with equal role and added_time come in no fixed
    // order.
    _stringBuilder.append(" AND type = 'user' AND member_type != 'silent' AND( role == 'co_host' OR role == 'member') ORDER BY role, added_time");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          // An empty meeting yields an empty list rather than null, so collectors can test isEmpty
          // directly.
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run; the query object is kept for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits only mic_status values, one per non-silent 'member' user row; co_hosts are left out
  // here, unlike in getActiveParticipantsCount. No ORDER BY is given, so the order of the values
  // is not defined and only the values themselves, such as whether any is true, carry meaning.
  @Override
  public Flow<List<Boolean>> getActiveParticipantsMuteStatusAlone(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT mic_status FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // The role test is a single equality, so 'co_host', 'host' and 'invitee' rows never contribute
    // a value.
    _stringBuilder.append(" AND type = 'user' AND member_type != 'silent' AND role = 'member' ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<Boolean>>() {
      @Override
      @Nullable
      public List<Boolean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // No isNull check is made here: a NULL mic_status reads as 0 and becomes false.
            final Boolean _item = _cursor.getInt(0) != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every non-silent, non-invitee row of the meeting sorted by stage_position ascending.
  // There is no type condition, so rows of other types such as 'screenshare' are included too.
  // After resetStagePosition, users off the stage carry position 10 and sort after those with
  // lower positions.
  @Override
  public Flow<List<ParticipantsEntity>> getAllVideoParticipants(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // Both conditions must hold; the doubled parentheses change nothing about the meaning.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY stage_position ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          // Every matching row is mapped, so this list has no size limit, unlike
          // getVideoStageUsers.
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same filter as getAllVideoParticipants but orders by audio_weight, highest first, so
  // the users counted most often by updateAudioWeightAndSpeaking lead the list; rows with equal
  // weight come in no defined order.
  @Override
  public Flow<List<ParticipantsEntity>> getAllAudioParticipants(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // DESC puts the largest weight first, for example weights 2, 9 and 5 are emitted as 9, 5, 2.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY audio_weight DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the number of user rows in the meeting whose role is not 'invitee'; silent members are
  // counted here, unlike in getActiveParticipantsCount, and a row with NULL role is not counted.
  @Override
  public Flow<Integer> getAllPartcipantsCount(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // Only two conditions apply, type and role, so hosts, co_hosts and members all count, whatever
    // their member_type.
    _stringBuilder.append(" AND type = 'user' AND role != 'invitee'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The count arrives as the single column at index 0; COUNT never returns NULL, so the
            // value is always a number.
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the ids of every user row in the meeting, invitees and silent members included, in the
  // same role-then-name order as getParticipants.
  @Override
  public Flow<List<String>> getAllUsersId(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT id FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' ORDER BY role, name");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is rebuilt from scratch on every emission, so collectors receive a new list
          // each time rather than an updated one.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL id is kept as a null entry instead of being skipped, so the list length
            // always equals the row count.
            final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits at most seven non-silent, non-invitee rows with the highest audio_weight: with weights
  // 9, 7, 7, 5, 4, 3, 2 and 1, the row with weight 1 is left out. Where weights tie at the cut,
  // which row is kept is not fixed by the SQL.
  @Override
  public Flow<List<ParticipantsEntity>> getAudioStageUsers(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // The limit of 7 is written into the SQL text, unlike getAudioGridUsers, which binds its limit
    // as an argument.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY audio_weight DESC LIMIT 7");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL as getAllPartcipantsCount, so for one meeting both Flows emit the same
  // number; no stage condition is part of the query.
  @Override
  public Flow<Integer> getVideoNonStagePartcipantsCount(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // The conditions are type 'user' and role other than 'invitee', exactly as in the
    // all-participants count.
    _stringBuilder.append(" AND type = 'user' AND role != 'invitee'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Also identical in SQL to getAllPartcipantsCount and getVideoNonStagePartcipantsCount, so all
  // three emit the same value for the same meeting.
  @Override
  public Flow<Integer> getAudioNonStagePartcipantsCount(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT COUNT(pk_id) FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' AND role != 'invitee'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // One row always comes back for COUNT, so the value emitted is the count of matching
          // rows, 0 for none.
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the first seven rows of the getAllVideoParticipants ordering, by stage_position
  // ascending. Users given low positions by updateStagePosition come first, and any remaining
  // places go to rows reset to position 10.
  @Override
  public Flow<List<ParticipantsEntity>> getVideoStageUsers(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // LIMIT 7 is fixed in the SQL, so at most seven entities are ever emitted whatever the meeting
    // size.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY stage_position ASC LIMIT 7");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          // Fewer than seven matching rows simply give a shorter list.
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getAudioStageUsers but the row limit is the bound gridCount: 9 gives up to nine rows by
  // descending audio_weight. SQLite treats a negative LIMIT as no limit, and a gridCount of 0
  // gives an empty list.
  @Override
  public Flow<List<ParticipantsEntity>> getAudioGridUsers(final String meetingId, final int gridCount) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // The LIMIT value is a placeholder here, bound as an integer after meetingId.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee')) ORDER BY audio_weight DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // gridCount is bound second because its placeholder follows the meeting placeholder in the
    // SQL.
    _statement.bindLong(_argIndex, gridCount);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits up to gridCount non-silent, non-invitee user rows whose grid_page_number equals
  // pageNumber: page 2 with gridCount 9 gives at most nine users stored on page 2. There is no
  // ORDER BY, so which rows fill the limit, and their order, are not defined when more rows share
  // the page.
  @Override
  public Flow<List<ParticipantsEntity>> getVideoGridUsers(final String meetingId, final int pageNumber, final int gridCount) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND grid_page_number = ");
    _stringBuilder.append("?");
    // This reader, unlike the video stage queries, also requires type 'user', so screenshare rows
    // never appear on a grid page.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee' AND type = 'user' )) LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // pageNumber goes to the second placeholder and gridCount to the LIMIT placeholder, matching
    // their order in the SQL.
    _statement.bindLong(_argIndex, pageNumber);
    _argIndex++;
    _statement.bindLong(_argIndex, gridCount);
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<ParticipantsEntity>>() {
      @Override
      @Nullable
      public List<ParticipantsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          // A page with no users, such as one past the last filled page, yields an empty list.
          final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspending read of a user row's name; returns null when no user row matches or when
  // its name is NULL, and the first row found when several match, since there is no ORDER BY. The
  // parameter order is userId then meetingId, while the binding below is meeting first to match
  // the SQL.
  @Override
  public Object getUserName(final String userId, final String meetingId, final Continuation<? super String> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT name FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // meetingId fills the first placeholder even though it is the second parameter.
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the read outside a transaction; this runs once rather than as a Flow, so the
    // statement is released right after the read, in the finally block below.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // The isNull test is joined to moveToFirst, so a missing row and a NULL name both give
          // null instead of a crash or an empty string.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released immediately because nothing reuses the query after this single read.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Blocking, non-suspending read of all user rows of the meeting in no defined order; it runs on
  // the caller's thread and returns a new list, empty when none match.
  @Override
  public List<ParticipantsEntity> getParticipantsInternal(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // Throws when called from inside a suspending Room transaction, where a blocking query would
    // run outside that transaction's context.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
      final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
      final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
      final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
      final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
      final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
      final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
      final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
      final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
      final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
      final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
      final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
      final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
      final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
      final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
      // The list size matches the cursor's row count, so no resizing happens while rows are added.
      final List<ParticipantsEntity> _result = new ArrayList<ParticipantsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ParticipantsEntity _item = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally right away, because the result is read only once and no Flow keeps the
      // query.
      _statement.release();
    }
  }

  // Sets one user row's stage_position; getVideoStageUsers and getAllVideoParticipants sort by
  // this value in ascending order, so a smaller number places the user earlier on the stage.
  @Override
  public Object updateStagePosition(final String meetingId, final String userId, final int position, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET stage_position = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // position is the SET value and is bound first, as an integer.
        _stmt.bindLong(_argIndex, position);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // An update for a user who has no row changes nothing and is not reported.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets stage_position to 10 for every user row of the meeting whose id is not in userIds: with
  // users a, b and c and userIds [a], a keeps its position and b and c get 10. SQLite accepts an
  // empty list, and NOT IN () is true for every row, so all user rows are reset. A null inside
  // userIds makes NOT IN give NULL for every id not listed, so then no row is reset.
  @Override
  public Object resetStagePosition(final String meetingId, final List<String> userIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // 10 is a literal in the SQL, so reset rows always share this one value and keep no order
        // among themselves.
        _stringBuilder.append("UPDATE participants SET stage_position = 10 WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id NOT IN (");
        // appendPlaceholders writes one ? per id separated by commas, so three ids give "?,?,?";
        // the SQL text depends on the list size, which is why it is built per call.
        StringUtil.appendPlaceholders(_stringBuilder, userIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        // Ids are bound after meetingId in list order, one placeholder each, occupying indexes 2
        // to size plus 1.
        for (String _item : userIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The whole reset is one statement, so every affected row changes in the same
          // transaction.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets stream_id on the user row; a screenshare row with the same id keeps its own stream_id,
  // which only updateScreenShareStreamId changes.
  @Override
  public Object updateStageStreamId(final String meetingId, final String userId, final String streamId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET stream_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        // Limiting to type 'user' is what keeps this separate from the screenshare row of the same
        // id.
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (streamId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, streamId);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Moves one user row to a grid page and sets its grid stream id in one statement;
  // getVideoGridUsers then lists the user under pageNumber. A null gridStreamId stores NULL while
  // the page number still changes.
  @Override
  public Object updateGridPageDetails(final String meetingId, final String userId, final int pageNumber, final String gridStreamId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET grid_page_number = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" , grid_stream_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // pageNumber is bound first because grid_page_number is the first SET column, then
        // gridStreamId, then meeting and id.
        _stmt.bindLong(_argIndex, pageNumber);
        _argIndex++;
        if (gridStreamId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, gridStreamId);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          // Both grid columns change together; an observer never sees the new page with the old
          // stream id.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets speaking to 0 on one user row. audio_weight is not lowered, so the user keeps their place
  // in the weight orderings and only drops out of getSpeakingUser.
  @Override
  public Object resetSpeaking(final String meetingId, final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The 0 is a literal, so only meeting and id are bound.
        _stringBuilder.append("UPDATE participants SET speaking = 0 WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // For each listed user row of the meeting, adds 1 to audio_weight and sets speaking to 1 in one
  // statement, so weight 4 becomes 5. Listed ids with no user row are ignored, and an empty list
  // matches nothing. Repeated calls keep raising the weight, which is what the audio orderings
  // sort by.
  @Override
  public Object updateAudioWeightAndSpeaking(final String meetingId, final List<String> userIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // The increment is computed by SQLite from the stored value, so no earlier read is needed
        // and each call adds exactly 1 to whatever value is stored at that moment.
        _stringBuilder.append("UPDATE participants SET audio_weight = audio_weight + 1, speaking = 1 WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id in (");
        // One ? is written per id, so the number of binds below always equals userIds.size() plus
        // one for the meeting.
        StringUtil.appendPlaceholders(_stringBuilder, userIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        // A null id in the list is bound as NULL and matches no row, while the other ids are still
        // updated.
        for (String _item : userIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Stores gestureName as text on one user row; a null gestureName stores NULL in gesture_name.
  @Override
  public Object updateGesture(final String meetingId, final String userId, final String gestureName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET gesture_name = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (gestureName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // gestureName is the SET value, bound ahead of meeting and id.
          _stmt.bindString(_argIndex, gestureName);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the same gestureName to every user row of the meeting in one statement, so a meeting
  // with five user rows has all five set to one value together; rows of other types are untouched.
  @Override
  public Object resetGesture(final String meetingId, final String gestureName, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET gesture_name = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        // There is no id condition, so the whole meeting's user rows change at once.
        _stringBuilder.append(" AND type = 'user'");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (gestureName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, gestureName);
        }
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read of one user row by meeting and id. When several rows match, ORDER BY role,
  // added_time picks the one with the alphabetically first role and then the earliest added_time;
  // null is returned when none match.
  @Override
  public ParticipantsEntity getSingleParticipantData(final String meetingId, final String userId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' AND id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY role, added_time");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Throws if called within a suspending Room transaction, as the other blocking reads here do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
      final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
      final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
      final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
      final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
      final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
      final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
      final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
      final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
      final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
      final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
      final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
      final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
      final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
      final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
      final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
      final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
      final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
      final ParticipantsEntity _result;
      // Only the first row is mapped; any further matching rows are ignored.
      if (_cursor.moveToFirst()) {
        _result = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single read, since no Flow holds this query.
      _statement.release();
    }
  }

  // Emits mic_status of the first row with this id in the meeting, of any type, as true or false,
  // and null when no such row exists. Without a type condition or ORDER BY, which row is read is
  // not fixed when a user has both a user row and a row of another type.
  @Override
  public Flow<Boolean> getLocalMicStatus(final String meetingId, final String userId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT mic_status FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    // limit 1 keeps the result to one row, and only that row is read.
    _stringBuilder.append(" limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // No row gives null rather than false, so a collector can tell a missing participant
          // from a muted one.
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits camera_status of the user row, or null while the user has no row in the meeting, for
  // example before insertion or after deleteParticipant.
  @Override
  public Flow<Boolean> getCameraStatus(final String meetingId, final String userId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT camera_status FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // A stored 1 becomes true and 0 becomes false; a NULL value also gives null.
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same as getLocalMicStatus but restricted to the 'user' row, so it follows updateMicStatus; it
  // emits null when there is no user row.
  @Override
  public Flow<Boolean> getMicStatus(final String meetingId, final String userId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT mic_status FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    // The type condition here is what separates this reader from getLocalMicStatus, which runs the
    // same select without it.
    _stringBuilder.append(" AND type = 'user' limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the member_type text of the user row; null covers both a missing row and a NULL value,
  // which a collector cannot tell apart.
  @Override
  public Flow<String> getMemberType(final String meetingId, final String userId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT member_type FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // The text is returned as stored, with no mapping, so callers compare against the same
          // literals such as 'silent'.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the non-silent, non-invitee row with speaking set and the highest audio_weight, or null
  // when no such row exists, for example after resetSpeaking has cleared every speaker. There is
  // no type condition, so any row type with speaking set qualifies.
  @Override
  public Flow<ParticipantsEntity> getSpeakingUser(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // speaking == 1 matches the stored value 1 that updateAudioWeightAndSpeaking writes; LIMIT 1
    // keeps only the top-weighted speaker.
    _stringBuilder.append(" AND ((member_type != 'silent' AND role != 'invitee' AND speaking == 1)) ORDER BY audio_weight DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<ParticipantsEntity>() {
      @Override
      @Nullable
      public ParticipantsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          final ParticipantsEntity _result;
          // No matching row yields null, so collectors must handle a null emission between
          // speakers.
          if (_cursor.moveToFirst()) {
            _result = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the role text of the user row, or null when the row is missing;
  // updateParticipantRoleType, the updateParticipant overloads and removeAllCohost all change what
  // it emits.
  @Override
  public Flow<String> getRoleType(final String meetingId, final String userId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT role FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<String>() {
      @Override
      @Nullable
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // A NULL role and a missing row both give null.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one ringing flag per invitee user row of the meeting; the raw list is returned, so
  // deciding whether any is ringing, as in [false, true, false] with one ringing invitee, is left
  // to the collector. An empty list means the meeting has no invitee rows.
  @Override
  public Flow<List<Boolean>> isRingingForAnySingleUser(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT ringing FROM  participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // The invitee filter matches updateRingAllState, so a ring-all change shows up in every value
    // of this list.
    _stringBuilder.append(" AND type = 'user' AND role = 'invitee'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<List<Boolean>>() {
      @Override
      @Nullable
      public List<Boolean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Boolean> _result = new ArrayList<Boolean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL ringing value is kept as a null entry instead of becoming false.
            final Boolean _item = _cursor.isNull(0) ? null : _cursor.getInt(0) != 0;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the ids of non-silent 'co_host' rows; no type condition applies, and the list
  // is empty when there are none.
  @Override
  public List<String> getCohostUserIds(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT id FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND member_type != 'silent' AND role == 'co_host'");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // Throws when called from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of the ids whose role is 'host' or 'co_host' and whose member_type is not
  // 'silent'; the parentheses keep the OR scoped to the role test, as in
  // getActiveParticipantsCount.
  @Override
  public List<String> getHostAndCohostUserIds(final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT id FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    // No ORDER BY is given, so hosts and co_hosts come back in no fixed order.
    _stringBuilder.append(" AND member_type != 'silent' AND( role == 'co_host' OR role == 'host')");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item = _cursor.isNull(0) ? null : _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Demotes every co_host user row of the meeting to 'member' in one statement; hosts and invitees
  // keep their role, and getCohostUserIds then no longer returns the ids of those user rows.
  @Override
  public Object removeAllCohost(final String meetingId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Both the new role and the matched role are literals, so only meetingId is bound.
        _stringBuilder.append("UPDATE participants SET role = 'member' WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND role = 'co_host' ");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits the user row for currentUserId in the meeting, or null while it does not exist. The
  // parameters come user first, but the binds go meeting first to match the SQL.
  @Override
  public Flow<ParticipantsEntity> getCurrentUser(final String currentUserId, final String meetingId) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM participants WHERE meeting_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND type = 'user' limit 1");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (meetingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, meetingId);
    }
    _argIndex++;
    // currentUserId fills the second placeholder even though it is the first parameter.
    if (currentUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentUserId);
    }
    _argIndex++;
    return CoroutinesRoom.createFlow(__db, false, new String[] {"participants"}, new Callable<ParticipantsEntity>() {
      @Override
      @Nullable
      public ParticipantsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfpkId = CursorUtil.getColumnIndexOrThrow(_cursor, "pk_id");
          final int _cursorIndexOfmeetingId = CursorUtil.getColumnIndexOrThrow(_cursor, "meeting_id");
          final int _cursorIndexOfid = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfname = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfdescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfparticipantStageType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfmemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfrole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfmicStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "mic_status");
          final int _cursorIndexOfmicUnMuteRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "un_mute_mic_restricted");
          final int _cursorIndexOfcameraStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_status");
          final int _cursorIndexOfholdStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hold_status");
          final int _cursorIndexOfspeaking = CursorUtil.getColumnIndexOrThrow(_cursor, "speaking");
          final int _cursorIndexOfringing = CursorUtil.getColumnIndexOrThrow(_cursor, "ringing");
          final int _cursorIndexOfaddedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "added_time");
          final int _cursorIndexOfaudioWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_weight");
          final int _cursorIndexOfstagePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_position");
          final int _cursorIndexOfstreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_id");
          final int _cursorIndexOfgestureName = CursorUtil.getColumnIndexOrThrow(_cursor, "gesture_name");
          final int _cursorIndexOfgridStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_stream_id");
          final int _cursorIndexOfgridPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_page_number");
          final int _cursorIndexOfgridVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "grid_video_available");
          final int _cursorIndexOfstageVideoAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_video_available");
          final ParticipantsEntity _result;
          // limit 1 with moveToFirst means at most one entity is built per emission.
          if (_cursor.moveToFirst()) {
            _result = new ParticipantsEntity(_cursor.getInt(_cursorIndexOfpkId),
              _cursor.getString(_cursorIndexOfmeetingId),
              _cursor.getString(_cursorIndexOfid),
              _cursor.getString(_cursorIndexOfname),
              _cursor.isNull(_cursorIndexOfdescription) ? null : _cursor.getString(_cursorIndexOfdescription),
              _cursor.getString(_cursorIndexOfparticipantStageType),
              _cursor.getString(_cursorIndexOfmemberType),
              _cursor.getString(_cursorIndexOfrole),
              _cursor.getInt(_cursorIndexOfmicStatus) != 0,
              _cursor.getInt(_cursorIndexOfmicUnMuteRestricted) != 0,
              _cursor.getInt(_cursorIndexOfcameraStatus) != 0,
              _cursor.getInt(_cursorIndexOfholdStatus) != 0,
              _cursor.getInt(_cursorIndexOfspeaking) != 0,
              _cursor.getInt(_cursorIndexOfringing) != 0,
              _cursor.getLong(_cursorIndexOfaddedTime),
              _cursor.getInt(_cursorIndexOfaudioWeight),
              _cursor.getInt(_cursorIndexOfstagePosition),
              _cursor.isNull(_cursorIndexOfstreamId) ? null : _cursor.getString(_cursorIndexOfstreamId),
              _cursor.getString(_cursorIndexOfgestureName),
              _cursor.isNull(_cursorIndexOfgridStreamId) ? null : _cursor.getString(_cursorIndexOfgridStreamId),
              _cursor.getInt(_cursorIndexOfgridPageNumber),
              _cursor.getInt(_cursorIndexOfgridVideoAvailable) != 0,
              _cursor.getInt(_cursorIndexOfstageVideoAvailable) != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sets mic_status on every user row of the meeting except those whose id is in excludedIds:
  // muting everyone with excludedIds [h] leaves h's flag as it was. An empty list excludes nobody,
  // and a null inside the list leaves every row unchanged, because NOT IN then yields NULL.
  @Override
  public Object updateAllMicStatus(final String meetingId, final boolean enableAudio, final List<String> excludedIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE participants SET mic_status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE meeting_id = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND type = 'user' AND id NOT IN (");
        // One placeholder per excluded id, so the SQL text varies with the list size and is built
        // on each call.
        StringUtil.appendPlaceholders(_stringBuilder, excludedIds.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // enableAudio is bound first since mic_status is the SET value, before the meeting id and
        // then the excluded ids in list order.
        _stmt.bindLong(_argIndex, enableAudio ? 1 : 0);
        _argIndex++;
        if (meetingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, meetingId);
        }
        _argIndex++;
        for (String _item : excludedIds) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // All affected rows change in one statement and one transaction, so observers see the
          // whole meeting switch at once.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Deletes every participant row of every meeting, not only one meeting; each Flow above then
  // emits an empty list, a zero count or null.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = new StringBuilder();
        // There is no WHERE clause and no placeholder, so nothing is bound before the delete runs.
        _stringBuilder.append("DELETE FROM participants");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        __db.beginTransaction();
        try {
          // The delete is committed only if executeUpdateDelete returns normally; an exception
          // rolls it back and leaves every row in place.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns an empty list: every column maps to a String, integer or boolean without any type
  // converter.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
