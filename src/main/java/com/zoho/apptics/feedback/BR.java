/*
 * Holds integer ids for data-binding variable names, numbered 0 to 22 with no gaps or repeats.
 * Four of them (_all, attachment, drawStyle, viewModel) are assigned in the static block rather
 * than at declaration. Java therefore does not treat those four as constant expressions: other
 * classes read them at run time, and they cannot serve as switch case labels.
 */
package com.zoho.apptics.feedback;

public class BR {
  public static final int _all;

  public static final int addParticipantDataViewModel = 1;

  public static final int addParticipantViewModel = 2;

  public static final int addedParticipantDataViewModel = 3;

  public static final int assignHostAndLeaveViewModel = 4;

  public static final int attachment;

  public static final int cellImageProperty = 6;

  public static final int commentReplyMode = 7;

  public static final int commentViewVisible = 8;

  public static final int documentTitle = 9;

  public static final int drawStyle;

  public static final int event = 11;

  public static final int functionResult = 12;

  public static final int incomingCallViewModel = 13;

  public static final int isNoteDialogShown = 14;

  public static final int oleAttribute = 15;

  public static final int onDocLoadingFinished = 16;

  public static final int showAdvancedSearchView = 17;

  public static final int showCallOptions = 18;

  public static final int showSearchView = 19;

  public static final int showUserPresenceDialog = 20;

  public static final int taskStatus = 21;

  public static final int viewModel;

  static {
    _all = 0;
    attachment = 5;
    drawStyle = 10;
    viewModel = 22;
  }
}
