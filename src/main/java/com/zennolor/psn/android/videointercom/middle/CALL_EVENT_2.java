package com.zennolor.psn.android.videointercom.middle;

/**
 * CALL_EVENT
 */
public enum CALL_EVENT_2 {
    /** Handset list Call event. */
    EVENT_HANDSET_LIST,
    
    /** Unregistered Call event. */
    EVENT_UNREGISTERED,
    
    /** Line state Call event. */
    EVENT_LINE_STATE,
    
    /** State changed Call event. */
    EVENT_STATE_CHANGED,
    
    /** Caller ID Call event. */
    EVENT_CALLER_ID,
    
    /** Call number Call event. */
    EVENT_CALL_NUMBER,
    
    /** Call end Call event. */
    EVENT_CALL_END,
    
    /** Call waiting Call event. */
    EVENT_CALL_WAITING,
    
    /** Data transfered Call event. */
    EVENT_DATA_TRANSFERED,
    
    /** TAM state Call event. */
    EVENT_TAM_STATE,
    
    /** TAM remote msg number Call event. */
    EVENT_TAM_REMOTE_MESSAGE_NUMBER,
    
    /** TAM remote message end Call event. */
    EVENT_TAM_REMOTE_MESSAGE_END,
    
    /** TAM remote command Call event. */
    EVENT_TAM_REMOTE_COMMAND,
    
    /** VM state Call event. */
    EVENT_VM_STATE,

    /** System information Call event. */
    EVENT_SYSTEM_INFORMATION,
    
    /** All state Call event. */
    EVENT_ALL_STATE,

    /** Incoming cancel incomplete Call event. */
    EVENT_INCOMING_CANCEL_INCOMPLETE,
    
    /** Incoming cancel recall Call event. */
    EVENT_INCOMING_CANCEL_RECALL,
    
    /** Call back Call event. */
    EVENT_CALL_BACK,
    
    /** Hold alarm end Call event. */
    EVENT_HOLD_ALARM_END,
    /** call restriction Call event */
    EVENT_CALL_RESTRICTION,
    
    /** ring mode infomation Call event */
    EVENT_RING_INFOMATION,
    
    /** Locator Call event */
    EVENT_LOCATOR,
    
    /** Hold alarm start Call event. */
    EVENT_HOLD_ALARM_START

}
