/*
 * Holds fixed label strings that serve as usage-tracking event names and attribute values, plus
 * helpers that put those labels into a HashMap of attributes and pass an event name and the map to
 * DeviceConfig.submitDataForTracking for the given CliqUser. Most helpers differ only in which of
 * the keys Source, Action, Type, Details, Tab and Count they fill, and the event name is the
 * helper's mainAction parameter. A private SharedPreferences file named by TRACKING_PREF holds
 * gesture and animation flags between calls. The reply, edit and unread helpers read these flags
 * to choose between reporting a swipe, a click or nothing, then reset or clear them. Gesture code
 * must therefore set a flag before the matching helper runs, and closing the chat window through
 * sourceAction or sourceCountDetailsAction wipes every flag. Small lookups map integer states and
 * view types to labels, and one function checks the RECORD_AUDIO permission.
 */
package com.zoho.cliq.chatclient.spotlighttracking

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.constants.ActivityCallerType
import com.zoho.cliq.chatclient.utils.ManifestPermissionUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.messenger.api.BaseChatAPI

public object ActionsUtils {
    @JvmField
    val CHATS_TYPE: HashMap<Int, String> = createChatsType()
    /**
     * These labels are compared and sent as plain strings. Changing a value changes what tracking
     * receives, while renaming a constant changes nothing that is sent.
     */
    const val GROUP_CHAT = "Group chat"
    const val ONE_TO_ONE_CHAT = "1 to 1 chat"
    const val NORMAL_CHAT = "Normal chat"
    const val ADHOC_CHAT = "Ad-hoc chat"
    const val DUMMY_CHAT = "Dummy chat"
    const val CONTACT_INVITE_FAB = "Contact invite fab"

    //MainActions
    const val QUICK_CHAT = "Quick Chat"
    /**
     * The constants from here on are only String values. Any grouping below comes from their
     * position in the object, and the code does not check it.
     */
    const val SHARE = "Share"
    const val FORWARD = "Forward"
    const val AV_CALL_WINDOW = "AV CALL WINDOW"
    const val PRIMETIME_SHOW_LIVE = "Android PrimeTime Live shown"
    const val PRIMETIME_SHOW_PROFILE = "Android PrimeTime Profile Shown"
    const val PRIMETIME_MUTE_MIC = "Android PrimeTime Mute Mic"
    const val PRIMETIME_START_LIVE = "Android PrimeTime Start"
    const val PRIMETIME_END_LIVE = "Android PrimeTime End"
    const val PRIMETIME_JOIN_TRIGGERED = "Android PrimeTime Join Triggered"
    const val PRIMETIME_START_TRIGGERED = "Android PrimeTime Start Triggered"
    const val PRIMETIME_SWITCH_CAMERA = "Android PrimeTime Switch Camera"
    const val PRIMETIME_LEAVE = "Android PrimeTime Leave"
    const val PRIMETIME_OPEN_WINDOW = "Android PrimeTime UI shown"
    const val PRIMETIME_SEND_INVITE = "Android PrimeTime Send Invite"
    const val PRIMETIME_VIEWER = "Android PrimeTime Viewer"
    const val PRIMETIME_ASSEMBLY = "PrimeTime Assembly"
    const val PRIMETIME_HANDSHAKE = "PrimeTime Handshake"
    const val PRIMETIME_HOST = "Android PrimeTime Host"
    const val PRIMETIME_PIP_VIEW = "Android PrimeTime PIP View"
    const val MDM_CONFIGURED_SUCCESS = "MDM Configured - Android"

    //others
    const val HEADER_ACTIONS = "Header actions"
    const val EMOJIS = "Emojis"
    const val READ_OUT_TEXT = "Read out text"
    const val STOP = "Stop"
    const val FORK = "Fork"
    const val CHAT_MESSAGE = "Chat message"
    const val REPLY = "Reply"
    const val DELETE = "Delete"
    const val PIN = "Pin"
    const val UNPIN = "Unpin"
    const val PLAY = "Play"
    const val MEDIA = "Media"
    const val IMAGES = "Images"
    const val AUDIOS = "Audios"
    const val COPY = "Copy"
    const val STAR = "Star"
    const val UNSTAR = "UnStar"
    const val IGNORE = "Ignore"
    const val LINKS = "Links"
    const val UNFURL = "Unfurl"
    const val POPUP = "Popup"
    const val CUSTOM_EMOJIS = "Custom emojis"
    const val ZOMOJIS = "Zomojis"
    const val FREQUENTLY_CONTACTED = "Frequently contacted"
    const val EDIT_PIN_MESSAGE = "Edit Pin Message"
    const val VIEW_REACTIONS = "View reactions"
    const val VIEW_MORE = "View more"
    const val ADD_REACTION = "Add reaction"
    const val QUICK_REACTION = "Quick reaction"
    const val LONGTAP_DELETE = "Long tap Delete"
    const val EDIT = "Edit"
    const val SWIPE = "Swipe"
    const val VIEW_EDITS = "View edits"
    const val USER_PHOTO = "User photo"
    const val QUOTE = "Quote"
    const val QUANTIFIER = "Quantifier"
    const val REACTIONS = "Reactions"
    const val UPDATE_REACTION = "Update reaction"

    //main_actions
    const val SUCCESS = "Success"
    const val FAILURE = "Failure"
    const val ATTACHMENTS = "Attachments"
    const val AUDIO_CALL = "Audio call"
    const val VIDEO_CALL = "Video call"
    const val ADD_PARTICIPANTS = "Add Participants"
    const val MESSAGE_ACTIONS = "Message actions"
    const val CHAT_HEADER_ANIMATION = "Chat header animation"
    const val STAR_ANIMATION = "Star animation"
    /**
     * These WITH_/WITHOUT_ pairs are opposite values for a single attribute. WITH_DESCRIPTION and
     * WITHOUT_DESCRIPTION are the pair typeAddDetailsMainAction writes under "Details".
     */
    const val WITH_DATE = "With Date"
    const val WITHOUT_DATE = "Without Date"
    const val WITH_NOTIFY = "With notify"
    const val WITHOUT_NOTIFY = "Without notify"
    const val WITH_DESCRIPTION = "With description"
    const val WITHOUT_DESCRIPTION = "Without description"
    const val WITH_NOTIFY_EDIT = "With notify edit"
    const val WITHOUT_NOTIFY_EDIT = "Without Notify edit"

    //submain_actions
    const val IMAGE_PREVIEW = "Image preview"
    /**
     * Besides being a label, UNREAD_ANIMATION is the SharedPreferences key that
     * checkUnReadAnimation reads and consumes.
     */
    const val UNREAD_ANIMATION = "Unread animation"
    const val KEYBOARD_IMAGE = "Keyboard Image"
    const val MEDIA_SHARE_ANIMATION = "Media share animation"
    const val LINK_IMAGE_PREVIEW = "Link image preview"
    const val TRANSLATE = "Translate"
    const val AUDIO_PLAY = "Audio play"
    const val AUDIO_PAUSE = "Audio pause"
    const val AUDIO_SEEK = "Audio Seek"
    const val FILES = "Files"
    const val LINK_TEXT = "Link text"
    const val LINK_AUDIO_PLAY = "Link audio play"
    const val SMART_REPLY = "Smart reply"
    const val SUGGESTIONS = "Suggestions"
    const val VIDEO_PREVIEW = "Video preview"
    const val LOCATION = "Location"

    //attachments
    const val CHOOSE_PHOTO = "Choose from gallery"
    const val TAKE_PHOTO = "Take photo"
    const val ACCESS_LOCATION = "Access location"
    const val EVENT = "Event"
    const val FORMS = "Forms"
    const val FORMS_LOCATION = "Forms location"
    /**
     * TYPE's value "Type" matches the literal key that the helpers below put into the attribute
     * map. The same holds for SOURCE, TAB, COUNT, DETAILS_CAPS and ACTION further down.
     */
    const val TYPE = "Type"
    const val CHAT = "Chat"
    const val PREFERENCE = "Preferences"
    const val NEW_CHAT_ANIMATION = "Quick chat animation"
    const val SHORT_CUT = "Short cut"
    const val ENABLE_ALWAYS = "Enable always"
    const val SIGN_IN = "Sign in"
    const val SIGN_OUT = "Sign out"
    const val READ_ALL = "Read all"
    const val INFO = "Info"
    const val ZANALYTICS_BANNER = "Zanalytics banner"
    /**
     * These two labels are what getCurrentStateName returns for states 2 and 3 and what
     * getNameFromType returns for types 0 and 1.
     */
    const val STATE_UNREAD = "Unread state"
    const val STATE_MUTED = "Muted state"

    //sign-in
    const val GET_STARTED = "Getting Started"
    const val EMAIL_ID = "Email id"
    const val ENABLE_CLIQ = "Enable Cliq"
    const val ENABLE_REQUEST_TO_JOIN_COMPANY = "Allowed to send request to join the company"

    const val CONSENT = "Consent"
    const val USER_INFO = "User information"
    const val ACCOUNT_ADDITION = "Android account addition"
    const val PERMALINK = "Permalink"

    //SavePreference
    const val EXCEEDED_TITLE = "Exceeded title limit"
    const val EXCEEDED_DESCRIPTION = "Exceeded description limit"

    //reminders
    const val COUNT = "Count"
    const val SORT_NAME = "Name"
    const val SORT_STATUS = "Status"
    const val CALENDAR = "Calendar"
    const val EDIT_REMINDER = "Edit reminder"
    const val CREATE_REMINDER = "Create reminder"
    const val REMINDER_INFO = "Reminder info"
    const val SELECT_TIME = "Select time"
    const val RESCHEDULE = "Reschedule"
    const val EMAIL_INVITE = "Email invite"


    //time
    const val MUTE_8_HR = "Mute 8 hr"
    const val MUTE_1_DAY = "Mute 1 day"
    const val MUTE_1_HR = "Mute 1 hr"
    const val MUTE_1_WEEK = "Mute 1 week"
    const val ONE_DAY = "1 day"
    const val EIGHT_HR = "8 hours"
    const val ONE_HR = "1 hour"
    const val ONE_WEEK = "1 week"
    const val FOREVER = "Forever"

    //types
    @JvmField
    val CHANNEL_TYPES = arrayOf("Organization channel", "Team channel", "Personal channel", "External channel")

    /**
     * Like CHANNEL_TYPES just above, these arrays are read by position, so inserting or reordering
     * entries changes which label an index produces. CHANNEL_TYPES is indexed as type - 1 in
     * typeAddDetailsMainAction, so its four entries must stay in that order.
     */
    @JvmField
    val AUTO_LOCK_ITEMS = arrayOf("Immediately", "After 30 seconds", "After 1 minute", "After 5 minutes", "After 10 minutes")

    @JvmField
    val ATTACHMENTS_ITEMS = arrayOf("Media files", "GIF", "Files", "Events", "Contacts", "Location", "Cancel")

    @JvmField
    val STAR_TYPES = arrayOf("All", "Important", "Todo", "Note", "Manager", "Follow up")

    @JvmField
    val PARTICIPANT_TYPE = arrayOf("Super admin", "Admin", "Bot", "Moderator", "Member")

    @JvmField
    val MEDIA_TYPE = arrayOf("Images", "Videos", "Audios", "Files", "All", "Voice Messages", "Links")

    var x = -1

    //Invite screen
    const val INVITE_FRAGMENT = "Invite colleagues"
    const val SKIP_INVITE = "Skip inviting colleagues"
    const val INVITE_RECEPIENTS = "Invite receipients"
    const val INVITE_CAPS = "Invite"

    //Join Company Screen
    const val LEAVE_CURRENT_ORG = "Help to leave current organization"
    const val CREATE_OWN_COMPANY = "Create own company"
    const val JOIN_EXISTING_COMPANY = "Join an existing company"
    const val CHATS_IN_COMMON = "Chats in Common"
    const val FIND_COMPANY = "Find specified company"
    const val SEARCH_ACROSS_ZOHO = "Search across Zoho"
    /**
     * Values that begin with a space, here and below, are built to be appended to another label.
     * For example, CHANNEL + NAME_SMALL gives "Channel name", and PARTICIPANT_CAPS + VIEW is not
     * spaced but "2" + PARTICIPANTS_SMALL gives "2 participants".
     */
    const val NAME_SMALL = " name"

    //Create Company_fragment
    const val CREATE_COMPANY = "Create company"
    const val CREATE_FRAGMENT = "Creating company"
    const val BACK = "Back"
    const val COMPLETED = "Completed"
    const val CONFIRM = "Confirm"
    const val CREATE_ANOTHER_COMPANY = "Create another company"
    const val SAVE = "Save"

    //Register Company Fragment
    const val MULTI_ORG = "Multi Org"
    const val ORG_TEAM = "Org team"
    const val NEW_CHANNEL = "New channel"
    const val JOIN_OR_CREATE_CHANNEL = "Join or create channel"

    //Find Company Fragment
    const val FIND_FRAGMENT = "Find company to join"
    const val FOUND_COMPANY_CLOSED = "Found company closed"
    const val FOUND_COMPANY_SUCCESS = "Found company successfully"

    //WaitingFragment
    const val WAITING_FRAGMENT_LIVE = "Immediately after requested"
    const val WAITING_FRAGMENT_CONTACT_ADMIN = "Contact admin"
    const val WAITING_FRAGMENT_LEAVE_COMPANY_REQUEST = "Already an organization admin"
    const val FIND_ANOTHER_COMPANY = "Find another company"

    //VerifyEmailAddress
    const val SEND_REQUEST_COMPANY = "Send Request to join the company"

    //LeaveFragment
    const val LEAVE_FRAGMENT = "Leave current organization"

    //Already Subscribed
    const val ALREADY_INVITED = "User already invited"

    //ADD_ITEMS
    const val ADD_FROM_CONTACTS = "Add from contacts"
    const val ADD_TO_DEVICE_CONTACTS = "Add to Device contacts"
    const val ADD_HERE = "Add to existing chat"
    const val CREATE_NEW = "Create new ad-hoc chat"
    const val DO_NOT_DISTURB = "Do not disturb"

    //MAIN CHAT
    const val MESSAGE = "Message"
    const val ALL = "All"
    const val SHARE_AUDIO = "Share audio"
    const val AUDIO_RECORD = "Audio record"

    // Failed Messages
    const val FAILED_MESSAGES_FAB = "Failed messages fab"
    const val FAILED_MESSAGE = "Failed message"
    const val AUTOMATIC = "Automatic"
    const val RESEND_ALL = "Resend all"
    const val CLEAR = "Clear"
    const val RESEND = "Resend"

    // Create Channel
    const val JOIN_CHANNEL = "Join channel"
    const val EDIT_CHANNEL_NAME = "Edit channel name"
    const val INCLUDE_EMAIL_ADDRESS = "Include email address"
    const val PERMISSION_SMALL = " permission"

    //USER PROFILE
    const val INITIAL_PARTICIPANTS = "Initial participants"
    const val ADDITIONAL_PARTICIPANTS = "Additional participants"
    const val CHANNEL_INFO = "Channel info"
    const val OPEN_TO_ALL = "Open to all"
    const val INVITE_ONLY = "Invite only"

    //Participants
    const val PARTICIPANT_SMALL = " participant"
    const val PARTICIPANTS_SMALL = " participants"
    const val PARTICIPANT_CAPS = "Participant"
    const val PARTICIPANTS_CAPS = "Participants"
    const val SENDER_DP = "Sender dp"
    const val LEAVE_ADHOC_CHAT = "Leave Ad-hoc chat"
    const val REMOVE = "Remove"
    const val MULTIPLE = "Multiple"
    const val SINGLE = "Single"
    const val VIEW = "View"
    const val LOAD_MORE = "Load more"

    const val CREATE_A_CHANNEL = "Create a channel"
    const val EDIT_CHANNEL = "Edit channel"

    //Long Tap Consent
    const val UNPIN_MESSAGE = "Unpin Message"
    const val PIN_MESSAGE = "Pin Message"
    const val EDIT_MESSAGE = "Edit message"
    const val PINNED_MESSAGE = "Pinned message"
    const val DELETE_MESSAGE = "Delete message"
    const val COPY_TO_CLIPBOARD = "Copy to clipboard"
    const val MESSAGE_PREVIEW = "Message Preview"
    const val VIEW_PHOTO = "View photo"
    const val FORWARD_TAG = "Forward tag"
    /**
     * CLOSE_WINDOW's value is "mainAction", not a readable label. sourceAction and
     * sourceCountDetailsAction compare it, ignoring case, with their mainAction argument. When it
     * matches and the source is CHAT_WINDOW, they clear every tracking preference.
     */
    const val CLOSE_WINDOW = "mainAction"
    const val EXTERNAL_SHARE = "External share"
    const val SELF = "Self"

    //Edit Channel Group
    const val UPLOAD_FILE = "Upload file"
    const val REMOVE_CHANNEL_ICON = "Remove channel icon"
    const val CHANGED_CHANNEL_ICON = "Changed channel icon"
    const val CHANGED_CHANNEL_TITLE = "Changed channel title"
    const val CHANGED_CHANNEL_DESCRIPTION = "Changed channel description"

    const val AVAILABLE_MENTIONED = "@Available mentioned"
    const val PARTICIPANTS_MENTIONED = "@Participants mentioned"
    const val MENTIONS = "Mention"

    //NOTIFICATIONS
    const val NOTIFICATIONS = "Notifications"
    const val MOBILE_DATA_IMAGE = "Auto download image on mobile data"
    const val MOBILE_DATA_AUDIO_VIDEO = "Auto download Audio/Video on mobile data"
    const val MOBILE_DATE_OTHERS = "Auto download others on mobile data"
    const val WIFI_IMAGE = "Auto download image on Wifi"
    const val WIFI_AUDIO_VIDEO = "Auto download Audio/Video on Wifi"
    const val WIFI_OTHERS = "Auto download others on Wifi"
    const val RESOLVE_NOTIFICATION = "ResolveNotifications"

    //External link
    const val PLAY_SOUND = "Play sound"

    //PRIVACY
    const val PRIVACY_DETAILS = "Privacy details"
    const val SECURITY = "Security and privacy"

    //General Settings
    const val SOUND = "Sound"
    const val SOURCE = "Source"
    const val VIBRATE = "Vibrate"
    const val SOUND_VIBRATE = "Sound & Vibrate"

    //mute back fragment
    const val MUTE_BACK = "Mute back"
    const val CANCEL = "Cancel"

    //slider mute back
    const val MUTE_ANIMATION = "Mute animation"
    const val ON = "On"
    const val OFF = "Off"

    //Find People
    const val NATIVE_SELECT = "Native select"
    const val NEXT = "Next"

    //APP FONT
    const val FONT = "Font"
    const val DEVICE_FONT = "Device font"
    const val APP_FONT = "App font"
    const val RESEND_INVITE = "Resend invite"
    const val SEND = "Send"

    //THEMES
    const val THEMES = "Themes"
    const val THEME_COLOR = "Theme color"
    const val NIGHT_MODE_ENABLED = "Night mode enabled"
    const val NIGHT_MODE_DISABLED = "Night mode disabled"

    //STATUS
    const val EDIT_STATUS = "Edit status"

    //chat details
    const val MEDIA_FILE = "Media file"
    const val CLEAR_DRAFT = "Clear draft"
    const val PERMALINK_PREF = "Permalink Preference"

    //Star Messages
    const val VIEW_ASSIGNED_TO_OTHERS = "View assigned to others"
    const val STARRED_MESSAGES = "Starred messages"
    const val HIDE_COMPLETED = "Hide completed"
    const val SHOW_COMPLETED = "Show completed"

    //Reminder
    const val DAILY_REMINDER_NOTIFICATION = "Daily Reminder Notification"
    const val MORE = "More"
    const val REMINDERS = "Reminders"
    const val REMINDERS_CARD = "Reminders Card"
    const val REMINDERS_BANNER = "Reminders banner"
    const val MY_REMINDERS_TAB = "My reminders"
    const val OTHER_REMINDERS_TAB = "Assigned to others"
    const val SHOW_IN_CHAT = "Show in chat"
    const val REPORT_CRASH = "Report crash"
    const val REPORTEE_COUNT = "Reportee count"
    const val VIEW_ORIGINAL_MESSAGE = "View original message"
    const val REMINDERS_MORE_THAN_10 = "More than 10"
    const val VIEW_MESSAGE = "View message"
    const val MARK_AS_READ = "Mark as read"
    const val REMINDER_DUE_DATE = "Due date"
    const val REMINDER_CREATED_TIME = "Created time"
    const val LOCATION_STATUS = "Location status"
    const val REMIND_ME_LATER = "Remind me later"
    const val ACCEPT = "Accept"
    const val REJECT = "Reject"
    const val JOIN = "Join"
    const val UNDO_COMPLETED_REMINDER = "Undo completed reminders"
    const val REMINDER_SORT = "Sort"
    const val LATER = "Later"
    const val TIME_CUSTOM = "Custom time"
    const val TIME_SMART = "Smart Time"
    const val TIME_1HOUR = "1 Hour"
    const val TIME_1DAY = "1 Day"
    const val TIME_15MINS = "15 Minutes"
    const val REMINDERS_CARD_VIEWALL = "View all"
    const val REMINDERS_ASSIGNED_TO_OTHERS = "Reminders assigned to others"


    //Block user
    const val BLOCK_FRAGMENT = "User Blocked"
    /**
     * IS_SWIPED_LEFT and IS_SWIPED_RIGHT also act as boolean keys in the tracking preferences. The
     * edit helpers read IS_SWIPED_LEFT, and the reply helpers read IS_SWIPED_RIGHT, to report
     * SWIPED instead of CLICKED or long tap.
     */
    const val IS_SWIPED_LEFT = "Is swiped left"
    const val IS_SWIPED_RIGHT = "Is swiped right"
    const val REPORTING = "Reporting"

    //Finger Print
    const val FINGER_PRINT = "Finger print"

    //Boarding
    const val CLOSE = "Close"
    const val USED = "Used"
    const val FIRST_INSTALL = "First install"
    const val REINSTALLED = "Reinstalled"
    const val INSTALLS = "Installs"

    //Chats Tab
    const val PINNED_CHATS_TAB = "Pinned chats tab"
    const val CHATS_TAB = "Chats tab"
    const val DRAG = "Drag"
    const val SWIPED = "Swiped"
    /**
     * SWIPE_ANIMATION is also the preference key that suppresses one replyAction report.
     * replyAction resets it to false after it is checked.
     */
    const val SWIPE_ANIMATION = "Swipe animation"
    const val CLICKED = "Clicked"
    const val DRAGGED = "Dragged"
    const val CONFIRM_SMALL = " confirm"
    const val CANCEL_SMALL = " cancel"
    const val DELETE_CHAT = "Delete chat"
    const val VIEW_GALLERY = "View gallery"
    const val VIEW_MUTED_CHATS = "View muted chats"
    const val VIEW_UNREAD_CHATS = "View unread chats"
    const val FILTER_SELECTED = "Filter selected"
    const val FILTER_UNSELECTED = "Filter unselected"
    /**
     * FILTER_ALL and ALL share the value "All", and SORT_FREQUENTLY_CONTACTED below equals
     * FREQUENTLY_CONTACTED. Tracking therefore cannot tell these apart by value.
     */
    const val FILTER_ALL = "All"
    const val FILTER_ONLINE = "Online"
    const val FILTER_TOP50 = "Top 50"
    const val FILTER_TOP100 = "Top 100"
    const val LONG_PRESS_ANIMATION = "Long press animation"
    const val UNREAD_MESSAGE = "Unread message"

    //Chat Animations
    const val MENTION_ANIMATION = "Mention animation"
    const val NEW_CHANNEL_ANIMATION = "New channel animation"
    const val REMOTE_WORK_ANIMATION = "Remote work animation"
    const val REACTION_ANIMATION = "Reaction animation"
    const val ZOMOJI_ANIMATION = "Zomoji animation"
    const val CHAT_BUBBLE_ANIMATION = "Chat bubble animation"
    const val ANIMATED_ZOMOJI = "Animated zomoji"
    const val STATUS_EDIT_ANIMATION = "Status edit animation"
    /**
     * SWIPE_TO_EDIT_ANIMATION is also the preference key that suppresses one editAction report. It
     * plays the same role for edit that SWIPE_ANIMATION plays for reply.
     */
    const val SWIPE_TO_EDIT_ANIMATION = "Swipe to edit animation"
    const val REMINDER_ANIMATION = "Reminder animation"

    //common
    const val INCOMPLETED = "InCompleted"
    const val RESET_TO_DEFAULT = "Reset to default"
    const val STATUS = "Status"
    const val SAVE_TO_GALLERY = "Save to gallery"
    const val SCROLL_TO_BOTTOM = "Scroll to bottom"

    // NER  Analytics
    const val CHANNEL_MENTIONED = "Channel mentioned"
    const val USER_MENTIONED = "User mentioned"
    const val GROUP_MENTIONED = "Group mentioned"
    const val LEAVE_CHANNEL = "Leave channel"
    const val ADMIN = "Admin"


    //Media file
    const val DELETE_CONTACT = "Delete contact"
    const val OPEN_CHAT = "Open chat"


    const val INVITE_ANIMATION = "Invite animation"

    const val SUBSCRIBED = "Subscribed"
    const val UNSUBSCRIBED = "Unsubscribed"

    //NER analytics
    const val FROM_FAB = "From Fab"
    const val FROM_SHORT_CUT = "From short cut"
    const val FROM_NER = "From NER"
    const val FROM_MESSAGE_ACTION = "From Message Action"

    const val PUSH_NOTIFICATION = "Push notification"

    const val LMTIME_MISMATCH = "LMTime Mismatch"
    const val MSG_FAILURE = "MSG Failure"

    const val ENABLE_CLIQ_SCREEN_VISITS = "Enable cliq screen visits"

    const val CALL_HISTORY_START_CALL = "Call history start call"
    const val USER_STATUS = "User status"
    const val PROFILE = "Profile"
    const val LOCAL_TIME = "Local time"
    const val CITY_LEVEL = "City level"
    const val EXTN_NO = "Extension number"
    const val VIEW_EXTENSION = "View Extenstion"


    //DeviceContacts
    const val INVITE_SMALL = " invite"

    // Rate Cliq
    const val FILE = "File"
    const val ASSIGNED_USER = "Assigned user"
    const val ASSIGNED_CHAT = "Assigned chat"
    const val ANALYTICS = "Analytics"
    const val GROUPS_CHANNELS = "Groups and Channel"
    const val DIRECT_MESSAGES_MENTIONS = "Direct messages & Mentions"
    const val SUBSCRIBE = "Subscribe"
    const val UNSUBSCRIBE_SMALL = " unsubscribe"
    const val BOTS_SMALL = " bots"
    const val BOT_SMALL = " bot"
    const val START_BOT = "Start Bot"
    const val CHANNELS_TAB = "Channels tab"
    const val SETTINGS = "Settings"
    const val ACTIONS = "Actions"
    const val DETAILS_CAPS = "Details"
    const val DETAILS_SMALL = " details"

    // Enable Cliq
    const val BOTS_CAPS = "Bots"
    const val SEND_EMAIL = "Send email"
    const val OPEN_MAIL = "Open mail application"

    const val CHANNEL_GROUP_MESSAGES = "Channel & Group Messages"
    const val CONTACT_PLURAL = "Contacts"
    const val CONTACT_SINGULAR = "Contact"
    const val CHAT_PREFERENCES = "Chat preferences"
    const val CONTACT_PREFERENCES = "Contact preferences"
    const val ABOUT_US = "About us"
    const val PRIVACY_POLICY = "Privacy policy"
    const val TERMS_OF_SERVICE = "Terms of service"

    //Security
    const val CHANGE_PASSCODE = "Change passcode"
    const val AUTO_LOCK = "Auto-Lock"
    const val CHECK_PASSCODE = "Check passcode"
    const val CONFIRM_PASSCODE = "Confirm passcode"
    const val SET_NEW_PASSCODE = "Set new passcode"

    //Main Tabs
    const val TAB_SMALL = " tab"
    const val CHAT_WINDOW = "Chat window"

    //CLIQ COMMANDS
    const val INCLUDE_FORWARD_INFO = "Include forward info"
    const val ENFORCE_PASSCODE = "Enforce passcode"
    const val PASSCODE = "Passcode"

    //POST
    const val PASSWORD = "Password"
    const val CLEAR_CONVERSATION = "Clear conversation"
    const val DESIGNATION = "Designation"
    const val SAVE_FILE_TO_DOWNLOADS = "Save file to downloads"
    const val EXACT_LOCATION = "Exact location"
    const val TAG_LOCATION = "Tag location"
    const val CREATED_BY = "Creator"
    const val BOT_CAPS = "Bot"
    const val BOT_ACTIONS = "Bot actions"
    const val BOT_DP = "Bot dp"
    const val BOT_MESSAGES = "Bot Messages"
    const val BOT_SUB_ACTIONS = "Bot sub actions"
    const val CLEAR_CUSTOM_STATUS = "Clear custom status"
    const val SEARCH = "Search"

    //SlashCommands
    const val SLASH_COMMAND = "Slash command"
    const val ANONYMOUS_USER = "Anonymous user"

    //GPS
    const val SHARE_SUGGESTED_LOCATION = "Share suggested location"
    const val SHARE_CURRENT_LOCATION = "Share current location"

    //BENTO_LOGOUT
    const val PINNED_MESSAGE_HEADER = "Pinned message header"
    const val ASSIGNED_BOT = "Assigned bot"
    const val GET_TRANSCRIPT_API = "GetTranscriptApi"
    const val BENTO_MENU = "Bento menu"
    const val BOT_MENTIONED = "Bot mentioned"
    const val SUPER_ADMIN = "Super admin"
    const val VIDEO_RECORD = "Video record"
    const val SCROLL_TO_PREVIOUS_REPLY_MESSAGE = "Scroll to previous reply message"

    //See all
    const val LOGGED_IN = "Logged in"
    const val MODERATOR = "Moderator"
    const val MEMBER = "Member"

    //Post Consent
    const val EMP_ID = "Employee id"
    const val PHONE_NO = "Phone number"
    const val REPORTEE = "Reportee"
    const val DIRECT_REPORTS_CAPS = "DirectReports"

    //Home menu
    const val HOME = "Home"

    //Top post
    const val SHARE_USAGE_STATISTICS = "Share usage statistics"

    //No Messages
    const val SAY_HELLO = "Say hello"

    ///new user more option
    const val ALREADY_JOINED = "Already joined"

    //Navigation Icon
    const val NAVIGATION_DRAWER_ICON = "Navigation drawer"
    const val HIDE_MUTED_CHATS_IN_LIST = "Hide muted chats in list"
    const val SHOW_MESSAGE_TIME = "Show message time"
    const val INVISIBLE = "Invisible"
    const val AVAILABLE = "Available"

    //Select time
    const val BUSY = "Busy"

    //PassCode
    const val NOT_ENROLLED = "Not enrolled"

    //QR code
    const val QR_CODE = "QrCode"

    //Share Location
    const val RETURN_KEY_TO_SEND_MESSAGE = "Return key to send message"
    const val OVERFLOW_ICON = "Overflow icon"
    const val ASSIGNED_CHANNEL = "Assigned channel"

    //Message Notification
    const val EDIT_CHAT_TITLE = "Edit chat title"

    //only messages
    const val MEDIA_TYPE_HANDLER = "Media type handler"
    const val MEDIA_FRAGMENT_TYPE_HANDLE = "MediaBaseFragment type handle"

    //myReminders
    const val REMINDER_INFO_EDIT = "Edit"
    const val REMINDER_INFO_DELETE = "Delete"
    const val REMINDER_INFO_EDIT_DISCARD = "Discard"

    const val TEXT_COPY = "Text copy"


    //callinfo
    const val SHARE_VIA_CLIQ = "Share via cliq"
    const val CALL_AGAIN = "Call again"

    const val TOP = "Top"

    const val CUSTOM_STATUS = "Custom status"

    const val CALL_LAYOUT_ANIMATION = "Call layout animation"

    const val ALLOW = "Allow"

    //Storage Usage
    const val STORAGE_USAGE = "Storage usage"

    const val RATE_CLIQ = "Rate cliq"

    const val ACTION = "Action"
    const val ACTION_TRACKING = "Action tracking"
    const val ALWAYS_SMALL = " always"
    const val ASSIGNED_GROUPCHAT = "Assigned group chat"
    const val AWAY = "Away"
    const val BRIGHTNESS_ADJUSTED = "Brightness adjusted"
    const val B_TAG_DP = "B-Tag Dp"
    const val CALL_BACK = "Call back"
    const val CANCELLED_FRAGMENT = "Denied company request"
    const val CANCEL_REQUEST = "Cancel request"
    const val CHANNEL = "Channel"
    const val CHANNEL_CREATE = "Create channel"
    const val CHANNEL_FAB = "Channel FAB"
    const val CHANNEL_ICON = "Channel icon"
    const val CHECKBOX = "Checkbox"
    const val CLEAR_COMPLETED = "Clear completed"
    const val CLEAR_RECENT_SEARCHES = "Clear recent searches"
    const val CONTACT_ADMIN_FRAGMENT = "Request admin to enable Cliq"
    const val DELETE_ALL = "Delete all"
    const val DEPARTMENT = "Department"
    const val DISMISSED = "Dismissed"
    const val DONE = "Done"
    const val DOWNLOAD = "Download"
    const val DP = "Profile photo"
    const val DYNAMIC_ACTIONS = "Dynamic actions"
    const val FEATURE_DISCOVERY = "Feature discovery"
    const val FEEDBACK = "Feedback"
    const val FORK_ANIMATION = "Fork animation"
    const val LEAD = "Lead"
    const val LINK_VIDEO_PREVIEW = "Link video preview"
    const val LOCK = "Lock"
    const val LONG_TAP = "Long tap"
    const val MARK_AS_UNREAD = "Mark as unread"
    /**
     * MODE_PRIVATE is an Int, not a label. It is passed as the mode to getSharedPreferences, and 0
     * is the value of Android's Context.MODE_PRIVATE, so the tracking file is private to the app.
     */
    const val MODE_PRIVATE = 0
    const val MORE_FROM_EXTENSIONS = "More from extensions"
    const val MULTIPLE_MEDIA_FILES = "Multiple media files"
    const val MUTE_FOREVER = "Mute forever"
    const val NER_ANDROID = "NER-Android"
    const val NEWLY_INSTALLED = "Newly installed"
    const val NOT_INTERESTED = "Not interested"
    const val OF_MESSAGE = "OF Message"
    const val OPEN = "Open"
    const val PARTICIPANTS_LIST_EDIT = "Edit participant list"
    const val PASSCODE_SETTINGS = "Passcode settings"
    const val PENDING_INVITES = "Pending invites"
    const val PIN_CHAT = "Pin chat"
    const val POST_HERE = "Post here"
    const val RATE_US = "Rate us"
    const val RATING_DIALOG = "Rating dialog"
    const val RECENT_SEARCHES = "Recent searches"
    const val RECORD_ANIMATION = "Record animation"
    const val REGISTER_FRAGMENT = "Register company"
    const val RESTART_NOW = "Restart now"
    const val RESTRICT = "Restrict"
    const val SAVE_HISTORY = "Save history"
    const val SCHEDULED = "Scheduled"
    const val SCHEDULED_DND = "Scheduled DND"
    const val SEARCH_SMALL = " search"
    const val SEND_DRAFTED_MESSAGE = "Send drafted message"
    const val SEND_TYPE = "sendType"
    const val SHARE_LINK_EXTERNALLY = "Share link externally"
    const val SIGN_UP = "Sign up"
    const val SINGLE_TAP = "Single tap"
    const val SLIDER_HEADER = "User details"
    const val SORT_FREQUENTLY_CONTACTED = "Frequently contacted"
    const val STORAGE_DATA = "Storage & Data"
    const val SUBMIT = "Submit"
    const val TAB = "Tab"
    const val TEAM_CHANNEL = "Team channel"
    const val TO_BE_JOINED = "To be joined"
    /**
     * TRACKING_PREF is also the name of the SharedPreferences file that getTrackingPrefs opens.
     * Changing the value would switch to a new, empty file, and flags already stored would no
     * longer be read.
     */
    const val TRACKING_PREF = "Tracking preferences"
    const val TURN_ON_NOTIFICATIONS = "Turn on Notifications"
    const val UNFURL_CONSENTS = "Unfurl consent"
    const val UNMUTE_CHAT = "Unmute chat"
    const val UNPIN_CHAT = "Unpin chat"
    const val USER = "User"
    const val VERIFY_FRAGMENT = "Verify email"
    const val VIDEOS = "Videos"
    const val VOICE_MESSAGES = "Voice Messages"
    const val VOICE_MESSAGE_SEND_CONFIRMATION = "Voice message send confirmation"
    const val WAITING_FRAGMENT = "Waiting for approval"
    const val WIDGETS_TAB = "Widgets tab"

    /**
     * Maps a chat list state code to a tab or state label. Both 1 and 4 give CHATS_TAB, 2 gives
     * STATE_UNREAD and 3 gives STATE_MUTED. Any other code falls through the when to an empty
     * string, so an unknown state never throws.
     */
    @JvmStatic
    public fun getCurrentStateName(currentState: Int): String {
        when (currentState) {
            1 -> return CHATS_TAB
            2 -> return STATE_UNREAD
            3 -> return STATE_MUTED
            4 -> return CHATS_TAB
        }
        return ""
    }

    /**
     * Uses a different numbering from getCurrentStateName: here 0 is unread and 1 is muted. Every
     * other value returns an empty string.
     */
    @JvmStatic
    public fun getNameFromType(type: Int): String {
        when (type) {
            0 -> return STATE_UNREAD
            1 -> return STATE_MUTED
        }
        return ""
    }

    /**
     * Integer codes for how a message is sent: 0 default, 1 reply and 2 drafted. The outer
     * SEND_DRAFTED_MESSAGE label is a separate String, and REPLY here is an Int that hides the
     * outer REPLY label only inside this object.
     */
    object SendType {
        const val DEFAULT = 0
        const val REPLY = 1
        const val SEND_DRAFTED_MESSAGE = 2
    }


    /**
     * Only view types 1 and 2 have a source label, giving FORWARD and SHARE. Every other value
     * returns null, so callers must handle a missing source.
     */
    @JvmStatic
    fun getSourceForViewType(viewType: Int): String? {
        when (viewType) {
            1 -> return FORWARD
            2 -> return SHARE
            else -> return null
        }
    }


    /**
     * Unlike the other helpers, this one sends a Boolean under "Action", not a label. The event
     * name is mainAction, and tab is stored under "Tab".
     */
    @JvmStatic
    public fun getTabAction(cliqUser: CliqUser?, tab: String?, mainAction: String?, action: Boolean) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Tab"] = tab
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends the event with a null attribute map, so only the event name is tracked.
     */
    @JvmStatic
    public fun mainAction(cliqUser: CliqUser?, action: String?) {
        DeviceConfig.submitDataForTracking(cliqUser, action, null)
    }

    /**
     * Reports closing the add-participants screen through sourceTypeDetailsAction. The calledFrom
     * code and the chat type choose the Type and Details values, and the confirmation flags choose
     * the event name. Because of the parameter order of sourceTypeDetailsAction, confirmSource
     * becomes the event name and postAction becomes "Action", while ADD_PARTICIPANTS goes under
     * "Source". A calledFrom value matching none of the three ActivityCallerType ordinals sends
     * nothing.
     */
    @JvmStatic
    public fun closeAction(
        cliqUser: CliqUser?, showBackConfirm: Boolean, showHomeConfirm: Boolean,
        calledFrom: Int, chid: String?, postAction: String?
    ) {
        // Back takes precedence over home. With showBackConfirm true and showHomeConfirm true, the
        // name is BACK. If neither flag is set, the name stays empty.
        var confirmSource = ""
        if (showBackConfirm) {
            confirmSource = BACK
        } else if (showHomeConfirm) {
            confirmSource = HOME
        }
        // calledFrom is compared with enum ordinals, so it must come from the ordinal of the same
        // ActivityCallerType entries. Reordering that enum changes which branch fires.
        if (calledFrom == ActivityCallerType.CreateChannelActivity.ordinal) {
            sourceTypeDetailsAction(
                cliqUser,
                ADD_PARTICIPANTS,
                CHANNEL,
                INITIAL_PARTICIPANTS,
                confirmSource,
                postAction
            )
        } else if (calledFrom == ActivityCallerType.ActionsFragment.ordinal &&
            ChatServiceUtil.getType(cliqUser, chid) != BaseChatAPI.handlerType.CHANNEL.getNumericType()
        ) {
            // This branch must stay ahead of the next one, which tests only the caller. As a
            // result, the next branch is reached from ActionsFragment only when ChatServiceUtil
            // reports the chat as a channel, and any other chat type is tracked as ADHOC_CHAT.
            sourceTypeDetailsAction(
                cliqUser,
                ADD_PARTICIPANTS,
                ADHOC_CHAT,
                ADDITIONAL_PARTICIPANTS,
                confirmSource,
                postAction
            )
        } else if (calledFrom == ActivityCallerType.ActionsFragment.ordinal) {
            // Here the chid is a channel, so participants added from ActionsFragment are reported
            // as channel ADDITIONAL_PARTICIPANTS.
            sourceTypeDetailsAction(
                cliqUser,
                ADD_PARTICIPANTS,
                CHANNEL,
                ADDITIONAL_PARTICIPANTS,
                confirmSource,
                postAction
            )
        } else if (calledFrom == ActivityCallerType.MyBaseActivity.ordinal) {
            // From MyBaseActivity the chat is always reported as an ad-hoc chat with
            // INITIAL_PARTICIPANTS, and chid is not consulted.
            sourceTypeDetailsAction(
                cliqUser,
                ADD_PARTICIPANTS,
                ADHOC_CHAT,
                INITIAL_PARTICIPANTS,
                confirmSource,
                postAction
            )
        }
    }

    /**
     * Sends a "Details" event only when isAllowedToRequest is true. When it is false, nothing is
     * tracked and the call has no other effect.
     */
    @JvmStatic
    public fun conditionMainAction(
        cliqUser: CliqUser?,
        mainAction: String,
        condition: String,
        isAllowedToRequest: Boolean
    ) {
        if (isAllowedToRequest) {
            detailsMainAction(cliqUser, mainAction, condition)
        }
    }

    /**
     * Builds the map for CHATS_TYPE once, during object initialisation. Keys 0 and 2 share
     * NORMAL_CHAT, and 5, 6 and 7 share DUMMY_CHAT.
     */
    private fun createChatsType(): HashMap<Int, String> {
        val hashMap = HashMap<Int, String>()
        hashMap[0] = NORMAL_CHAT
        // Key 1's value "Contact invite" is a literal and not CONTACT_INVITE_FAB, whose value is
        // "Contact invite fab".
        hashMap[1] = "Contact invite"
        hashMap[2] = NORMAL_CHAT
        hashMap[5] = DUMMY_CHAT
        hashMap[6] = DUMMY_CHAT
        hashMap[7] = DUMMY_CHAT
        return hashMap
    }

    /**
     * Private: it is reached only through conditionMainAction, after that method's permission
     * check.
     */
    private fun detailsMainAction(cliqUser: CliqUser?, mainAction: String?, details: String?) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Details"] = details
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends a single "Action" attribute. checkUnReadAnimation uses it for the unread message event
     * on the chats tab.
     */
    @JvmStatic
    public fun action(cliqUser: CliqUser?, mainAction: String, action: String) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }


    /**
     * Sends Source, Action, Count and Details under mainAction. The CLOSE_WINDOW and CHAT_WINDOW
     * match clears the tracking flags before any null check, so the flags are wiped even if
     * nothing is then sent. source, mainAction and action must all be non-null for an event to go
     * out, while details may be null.
     */
    @JvmStatic
    public fun sourceCountDetailsAction(
        cliqUser: CliqUser?,
        source: String?,
        mainAction: String?,
        action: String?,
        count: Int,
        details: String?
    ) {
        // The comparison ignores case, so "MAINACTION" with "chat window" also clears. Clearing
        // removes every key in the file, including SWIPE_ANIMATION and UNREAD_ANIMATION.
        if (CLOSE_WINDOW.equals(mainAction, ignoreCase = true) && CHAT_WINDOW.equals(source, ignoreCase = true)) {
            getTrackingPrefs().edit().clear().apply()
        }
        if (source != null) {
            if (mainAction == null || action == null) return
            val hashMap = HashMap<String, Any?>()
            hashMap["Source"] = source
            hashMap["Action"] = action
            // Integer.valueOf boxes count for the Any? map. A count of 0 is still sent.
            hashMap["Count"] = Integer.valueOf(count)
            hashMap["Details"] = details
            DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
        }
    }


    /**
     * Reports cancelling an edit as SWIPED if the last edit began with a left swipe, and as
     * CLICKED otherwise. A missing key reads as false, which gives CLICKED.
     */
    @JvmStatic
    public fun editCancelAction(cliqUser: CliqUser?) {
        if (getTrackingPrefs().getBoolean(IS_SWIPED_LEFT, false)) {
            sourceTypeAction(
                cliqUser,
                CHAT_WINDOW,
                EDIT_MESSAGE,
                CANCEL,
                SWIPED
            )
        } else {
            sourceTypeAction(
                cliqUser,
                CHAT_WINDOW,
                EDIT_MESSAGE,
                CANCEL,
                CLICKED
            )
        }
        // The whole tracking file is cleared after the report, not only IS_SWIPED_LEFT. This
        // ensures the next edit starts from no recorded gesture, but it also drops any pending
        // animation flags.
        getTrackingPrefs().edit().clear().apply()
    }

    /**
     * Reports how an edit was started, unless SWIPE_TO_EDIT_ANIMATION is set. That flag suppresses
     * exactly one report and is then reset to false.
     */
    @JvmStatic
    public fun editAction(cliqUser: CliqUser?) {
        val trackingPrefs = getTrackingPrefs()
        // With the flag true, no event is sent and execution falls through to the reset below.
        if (!trackingPrefs.getBoolean(SWIPE_TO_EDIT_ANIMATION, false)) {
            // With the flag false and a left swipe recorded, a SWIPED Type event is sent under
            // EDIT_MESSAGE.
            if (trackingPrefs.getBoolean(IS_SWIPED_LEFT, false)) {
                sourceTypeMainAction(
                    cliqUser,
                    CHAT_WINDOW,
                    EDIT_MESSAGE,
                    SWIPED
                )
                // This return skips the reset below. That is harmless only because the flag
                // already reads false on this path, and IS_SWIPED_LEFT stays set until
                // editCancelAction or a chat window close clears the file.
                return
            } else {
                // In sourceAction the third argument is the event name, so this sends an event
                // named "Long tap" with Action EDIT_MESSAGE and Source CHAT_WINDOW.
                sourceAction(cliqUser, CHAT_WINDOW, "Long tap", EDIT_MESSAGE)
            }
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A following read already sees false.
        trackingPrefs.edit().putBoolean(SWIPE_TO_EDIT_ANIMATION, false).apply()
    }

    /**
     * Same pattern as editCancelAction, but for replies: it reads IS_SWIPED_RIGHT to choose
     * between SWIPED and CLICKED.
     */
    @JvmStatic
    public fun replyCancelAction(cliqUser: CliqUser?) {
        if (getTrackingPrefs().getBoolean(IS_SWIPED_RIGHT, false)) {
            sourceTypeAction(
                cliqUser,
                CHAT_WINDOW,
                REPLY,
                CANCEL,
                SWIPED
            )
        } else {
            sourceTypeAction(
                cliqUser,
                CHAT_WINDOW,
                REPLY,
                CANCEL,
                CLICKED
            )
        }
        // Clears the whole tracking file, so any swipe flags from an edit are also dropped.
        getTrackingPrefs().edit().clear().apply()
    }

    /**
     * Mirrors editAction, using SWIPE_ANIMATION as the one-shot suppress flag and IS_SWIPED_RIGHT
     * as the swipe flag. For example, with SWIPE_ANIMATION true, nothing is sent and the flag
     * becomes false. With both flags false, a "Long tap" event with Action REPLY is sent and
     * SWIPE_ANIMATION is written false.
     */
    @JvmStatic
    public fun replyAction(cliqUser: CliqUser?) {
        val trackingPrefs = getTrackingPrefs()
        if (!trackingPrefs.getBoolean(SWIPE_ANIMATION, false)) {
            if (trackingPrefs.getBoolean(IS_SWIPED_RIGHT, false)) {
                sourceTypeMainAction(
                    cliqUser,
                    CHAT_WINDOW,
                    REPLY,
                    SWIPED
                )
                // As in editAction, returning here leaves IS_SWIPED_RIGHT set for
                // replyCancelAction to read.
                return
            } else {
                // The event name is "Long tap" and REPLY goes under "Action".
                sourceAction(cliqUser, CHAT_WINDOW, "Long tap", REPLY)
            }
        }
        trackingPrefs.edit().putBoolean(SWIPE_ANIMATION, false).apply()
    }

    fun detailsAction(
        cliqUser: CliqUser?,
        mainaction: String?,
        action: String?,
        details: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Action"] = action
        hashMap["Details"] = details
        DeviceConfig.submitDataForTracking(cliqUser, mainaction, hashMap)
    }

    /**
     * Sends a single "Type" attribute. A null type is still put in the map as a null value.
     */
    @JvmStatic
    public fun typeMainAction(cliqUser: CliqUser?, type: String?, mainAction: String?) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Type"] = type
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends Source, Details and Action under mainAction. Unlike sourceAction, it neither checks
     * source for null nor clears the tracking flags.
     */
    @JvmStatic
    public fun sourceDetailsAction(
        cliqUser: CliqUser?,
        source: String?,
        mainAction: String?,
        action: String?,
        details: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Details"] = details
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Differs from typeDetailsMainAction only by also sending "Action". Note that mainAction comes
     * second here, before type.
     */
    @JvmStatic
    public fun typeDetailsAction(
        cliqUser: CliqUser?,
        mainAction: String?,
        type: String?,
        details: String?,
        action: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Type"] = type
        hashMap["Details"] = details
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends only Type and Details, with no Action.
     */
    @JvmStatic
    public fun typeDetailsMainAction(
        cliqUser: CliqUser?,
        mainAction: String?,
        type: String?,
        details: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Type"] = type
        hashMap["Details"] = details
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Reports channel creation. Details records whether a description was given, Type is the
     * channel type label, and for the first two types a privacy attribute is added. For example,
     * type 2 with isOpenToAll false gives Type "Team channel" and "Privacy details" INVITE_ONLY,
     * while type 3 gives "Personal channel" with no privacy key.
     */
    @JvmStatic
    public fun typeAddDetailsMainAction(
        cliqUser: CliqUser?,
        mainAction: String,
        isDescription: Boolean,
        type: Int,
        isOpenToAll: Boolean
    ) {
        val hashMap = HashMap<String, Any?>()
        if (isDescription) {
            hashMap["Details"] = WITH_DESCRIPTION
        } else {
            hashMap["Details"] = WITHOUT_DESCRIPTION
        }
        val channelTypes = CHANNEL_TYPES
        // type is 1-based: 1 reads index 0. Only 1 to 4 are in range, and any other value throws
        // ArrayIndexOutOfBoundsException before anything is sent.
        hashMap["Type"] = channelTypes[type - 1]
        // Only organisation and team channels, types 1 and 2, carry a privacy setting. The key
        // "Privacy details" has the same value as PRIVACY_DETAILS.
        if (type == 1 || type == 2) {
            if (isOpenToAll) {
                hashMap["Privacy details"] = OPEN_TO_ALL
            } else {
                hashMap["Privacy details"] = INVITE_ONLY
            }
        }
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }


    /**
     * Sends Source, Tab, Type and Action. Parameter order puts mainAction before action and type
     * last, which differs from sourceTabTypeMainAction.
     */
    @JvmStatic
    public fun sourceTabTypeAction(
        cliqUser: CliqUser?,
        source: String?,
        tab: String?,
        mainAction: String?,
        action: String?,
        type: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Tab"] = tab
        hashMap["Type"] = type
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Like sourceTabTypeAction without "Action", but here mainAction is the last parameter, so
     * positional callers must not swap the two.
     */
    @JvmStatic
    public fun sourceTabTypeMainAction(
        cliqUser: CliqUser?,
        source: String?,
        tab: String?,
        type: String?,
        mainAction: String?
    ) {

        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Tab"] = tab
        hashMap["Type"] = type
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends Source, Type and Details with no Action.
     */
    @JvmStatic
    public fun sourceTypeDetailsMainAction(
        cliqUser: CliqUser?,
        source: String?,
        mainAction: String?,
        type: String?,
        details: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Type"] = type
        hashMap["Details"] = details
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Unlike most helpers, all string parameters are non-null, so Kotlin callers cannot pass null.
     * editAction and replyAction use it for swipe-started events.
     */
    @JvmStatic
    public fun sourceTypeMainAction(
        cliqUser: CliqUser?,
        source: String,
        mainAction: String,
        type: String
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Type"] = type
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    fun typesAction(
        cliqUser: CliqUser?,
        mainaction: String?,
        action: String?,
        type: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Action"] = action
        hashMap["Type"] = type
        DeviceConfig.submitDataForTracking(cliqUser, mainaction, hashMap)
    }

    /**
     * Parameter order is source, type, details, mainAction, action. closeAction relies on this, so
     * its fourth argument, the confirm source, becomes the event name.
     */
    @JvmStatic
    public fun sourceTypeDetailsAction(
        cliqUser: CliqUser?,
        source: String?,
        type: String?,
        details: String?,
        mainAction: String?,
        action: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Type"] = type
        hashMap["Details"] = details
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends Source, Action and Type. The cancel helpers use it with Type SWIPED or CLICKED.
     */
    @JvmStatic
    public fun sourceTypeAction(
        cliqUser: CliqUser?,
        source: String?,
        mainAction: String?,
        action: String?,
        type: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Action"] = action
        hashMap["Type"] = type
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }


    /**
     * Sends Source and Tab only.
     */
    @JvmStatic
    public fun sourceTabMainAction(
        cliqUser: CliqUser?,
        source: String?,
        tab: String?,
        mainAction: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Tab"] = tab
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Sends Source, Tab and Action.
     */
    @JvmStatic
    public fun sourceTabAction(
        cliqUser: CliqUser?,
        source: String?,
        tab: String?,
        mainAction: String?,
        action: String?
    ) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        hashMap["Tab"] = tab
        hashMap["Action"] = action
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * The most common two-attribute helper, used by editAction, replyAction and
     * waitingFragmentCancel. It also handles the chat window close signal.
     */
    @JvmStatic
    public fun sourceAction(cliqUser: CliqUser?, source: String?, mainAction: String?, action: String?) {
        // A close of the chat window, meaning mainAction equals CLOSE_WINDOW and source equals
        // CHAT_WINDOW ignoring case, clears all tracking flags. The clear happens before the event
        // is sent.
        if (CLOSE_WINDOW.equals(mainAction, ignoreCase = true) && CHAT_WINDOW.equals(source, ignoreCase = true)) {
            getTrackingPrefs().edit().clear().apply()
        }
        // A null source sends nothing. action and mainAction may be null and are passed on as they
        // are.
        if (source != null) {
            val hashMap = HashMap<String, Any?>()
            hashMap["Source"] = source
            hashMap["Action"] = action
            DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
        }
    }

    /**
     * Sends only "Source", with no null check on either argument.
     */
    @JvmStatic
    public fun sourceMainAction(cliqUser: CliqUser?, source: String?, mainAction: String?) {
        val hashMap = HashMap<String, Any?>()
        hashMap["Source"] = source
        DeviceConfig.submitDataForTracking(cliqUser, mainAction, hashMap)
    }

    /**
     * Tracks opening an unread message from the chats tab unless UNREAD_ANIMATION is set. A set
     * flag suppresses exactly one event and is then reset.
     */
    @JvmStatic
    public fun checkUnReadAnimation(cliqUser: CliqUser?) {
        // A missing key reads as false, so without the flag every call sends the event.
        if (!getTrackingPrefs().getBoolean(UNREAD_ANIMATION, false)) {
            action(
                cliqUser,
                CHATS_TAB,
                UNREAD_MESSAGE
            )
        } else {
            // Only this branch resets the flag. While it stays false, every call sends an event.
            getTrackingPrefs().edit().putBoolean(UNREAD_ANIMATION, false).apply()
        }
    }

    /**
     * Opens the tracking file through CliqSdk's application context on every call. CliqSdk must
     * therefore be initialised before any helper that touches the flags runs.
     */
    @JvmStatic
    public fun getTrackingPrefs(): SharedPreferences {
        val sharedPreferences =
            CliqSdk.getAppContext().getSharedPreferences(TRACKING_PREF, MODE_PRIVATE)
        return sharedPreferences
    }

    /**
     * Writes false for key asynchronously through apply(). Unlike the clears above, other keys are
     * left untouched.
     */
    @JvmStatic
    public fun setPrefFalse(trackingPrefs: SharedPreferences, key: String?) {
        trackingPrefs.edit().putBoolean(key, false).apply()
    }

    /**
     * Returns false only on API levels above 22 when RECORD_AUDIO is not granted. On API 22 and
     * below it returns true, since permissions there are granted at install time. Above 22,
     * activity must not be null, because the !! throws NullPointerException before the check runs.
     */
    @JvmStatic
    public fun isAudioPermissionGranted(activity: Context?): Boolean {
        // The short-circuit means the null assertion on activity is never reached on API 22 and
        // below.
        if (Build.VERSION.SDK_INT > 22 &&
            ContextCompat.checkSelfPermission(
                activity !!, Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ManifestPermissionUtil.containsBlockPermission(Manifest.permission.RECORD_AUDIO)
            return false
        }
        return true
    }

    /**
     * Sends CANCEL_REQUEST with one of four combinations. finalLive picks the source,
     * WAITING_FRAGMENT_LIVE or WAITING_FRAGMENT, and isCancelPressed picks the Action, CONFIRM or
     * CANCEL. For example, finalLive false and isCancelPressed true gives Source WAITING_FRAGMENT
     * with Action CONFIRM.
     */
    @JvmStatic
    public fun waitingFragmentCancel(
        cliqUser: CliqUser?,
        finalLive: Boolean,
        isCancelPressed: Boolean
    ) {
        if (finalLive) {
            if (isCancelPressed) {
                sourceAction(
                    cliqUser,
                    WAITING_FRAGMENT_LIVE,
                    CANCEL_REQUEST,
                    CONFIRM
                )
            } else {
                sourceAction(
                    cliqUser,
                    WAITING_FRAGMENT_LIVE,
                    CANCEL_REQUEST,
                    CANCEL
                )
            }
        } else if (isCancelPressed) {
            sourceAction(
                cliqUser,
                WAITING_FRAGMENT,
                CANCEL_REQUEST,
                CONFIRM
            )
        } else {
            sourceAction(
                cliqUser,
                WAITING_FRAGMENT,
                CANCEL_REQUEST,
                CANCEL
            )
        }
    }

}
