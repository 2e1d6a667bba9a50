/*
 * Declares the remote-event model: an event reports its EventType and a list of states, and the
 * nested enums name the codes for each kind of state. Each enum pairs its constants with an int
 * code and a text label. Its static fromInt maps a code back to a constant by scanning values() in
 * declaration order, and throws IllegalArgumentException when nothing matches. The state-specific
 * accessors on the enums and on VoiceMailStateImpl return fixed defaults (zero, false, null or an
 * empty SparseArray) whatever the constant.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.util.SparseArray;

import java.util.List;

public interface Remote {

	public EventType getEventType();

	/**
	 * Returned as a raw List, so the compiler does not check its element type.
	 */
	public List getStateList();
	
	/**
	 * Common marker that the per-event state enums implement, so that state values of different
	 * kinds share one type.
	 */
	public interface State {
	}

	public enum DTMFState {
		DTMF_OK(0, "OK"),
		DTMF_NG(1, "NG"),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private DTMFState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    /**
	     * Linear scan over values(). For example, fromInt(1) returns DTMF_NG, and fromInt(2)
	     * throws with the message "value not found [2]".
	     */
	    public static DTMFState fromInt(int value) {
	    	for (DTMFState cmd : DTMFState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	}

	/**
	 * Codes 0 through 4 follow declaration order, so fromInt(3) yields MESSAGE_BUSY.
	 */
	public enum MessageState {
		MESSAGE_OK(0, "OK"),
		MESSAGE_NG(1, "NG"),
		MESSAGE_TO(2, "TO"),
		MESSAGE_BUSY(3, "BUSY"),
		MESSAGE_FORBIDDEN(4, "FORBIDDEN"),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private MessageState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static MessageState fromInt(int value) {
	    	for (MessageState cmd : MessageState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	}

	/**
	 * Codes run from 0 to 9. fromInt matches on the code alone and never reads the labels, several
	 * of which are empty.
	 */
	public enum EventType {
		HEADSET_REGISTRATION(0, "handset registration"),
		LINE_STATE(1, "request unregister handset"),
		TALK_STATE(2, ""),
		CALLER_STATE(3, ""),
		OUTGOING_STATE(4, ""),
		CALL_WAITING_STATE(5, ""),
		DATA_STATE(6, ""),
		TAM_STATE(7, ""),
		VM_STATE(8, ""),
		UNIT_STATE(9, ""),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private EventType (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    /**
	     * fromInt(9) returns UNIT_STATE, while 10 or any negative code throws
	     * IllegalArgumentException.
	     */
	    public static EventType fromInt(int value) {
	    	for (EventType cmd : EventType.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	};
	
	public enum HandsetRegistrationState implements Remote.State {
		NOTITY_HANDSET_LIST(0, "notify handset list"),
		REQUEST_UNREGISTER_HANDSET(1, "request unregister handset"),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private HandsetRegistrationState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static HandsetRegistrationState fromInt(int value) {
	    	for (HandsetRegistrationState cmd : HandsetRegistrationState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	    
	    /**
	     * Builds a new empty SparseArray on each call, so no two callers share one instance.
	     */
	    public SparseArray<String> getInternalArray() {
	    	return new SparseArray<String>();
	    }
	    
	    /**
	     * Returns 0 for both constants.
	     */
	    public int getInternalNumber() {
	    	return 0;
	    }
	}
	
	
	public enum PstnState implements Remote.State {
		IDLE(0, "idle"),
		TALK(1, "talk"),
		INCOM(2, "outside call"),
		HOLD(3, "hold"),
		TAM(4, "tam"),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private PstnState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    /**
	     * fromInt(2) gives INCOM; any code outside 0 to 4 throws.
	     */
	    public static PstnState fromInt(int value) {
	    	for (PstnState cmd : PstnState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	}

	/**
	 * Several constants share a label (four of them use "tam"), so only the int code, 0 to 7,
	 * identifies a constant.
	 */
	public enum LineState implements Remote.State {
		PSTN_STATE(0, "idle"),
		T_STATE(1, "talk"),
		CALLER_ID(2, "outside call"),
		READ_CID(3, "hold"),
		RETRIEVE_CID(4, "tam"),
		OUTGOING_NUM(5, "tam"),
		END_DIALING(6, "tam"),
		CALL_WAITING(7, "tam"),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private LineState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static LineState fromInt(int value) {
	    	for (LineState cmd : LineState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	}
	
	
	public enum TalkState implements Remote.State {
		PSTN(0, "pstn"),
		INT(1, "int"),
		CONF(2, "conf"),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private TalkState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static TalkState fromInt(int value) {
	    	for (TalkState cmd : TalkState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	    
	    /**
	     * getHandsetIntNum, hasHold and isOwner return 0, false and false for every constant.
	     */
	    public int getHandsetIntNum()
	    {
	    	return 0;
	    }
	    
	    public boolean hasHold()
	    {
	    	return false;
	    }
	    
	    public boolean isOwner()
	    {
	    	return false;
	    }
	}
	
	public enum CallerState implements Remote.State {
		CALLER_INFO(0, ""),
		ALREADY_READ_CID(1, ""),
		CID_RETRIEVE(2, ""),
		CALL_WAITING(3, ""),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private CallerState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static CallerState fromInt(int value) {
	    	for (CallerState cmd : CallerState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	    
	    /**
	     * isReminder, needRing and isBlocked return false for every constant, and getCallerId
	     * returns null.
	     */
	    public boolean isReminder()
	    {
	    	return false;
	    }

	    public boolean needRing()
	    {
	    	return false;
	    }

	    public boolean isBlocked()
	    {
	    	return false;
	    }
	    
	    public CallerId getCallerId()
	    {
	    	return null;
	    }	    
	}
	
	/**
	 * OUTGOING_NUM and END_DIALING reuse names from LineState but carry codes 0 and 1 here instead
	 * of 5 and 6. A code must therefore be decoded with the enum that matches its event.
	 */
	public enum OutgoingState implements Remote.State {
		OUTGOING_NUM(0, ""),
		END_DIALING(1, ""),
		;
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private OutgoingState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static OutgoingState fromInt(int value) {
	    	for (OutgoingState cmd : OutgoingState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	    
	    /**
	     * Returns null for both constants.
	     */
	    public String getOutgoingNumber()
	    {
	    	return null;
	    }
	}
	
	/**
	 * Implements Progress, so a transfer state can be used wherever a Progress is expected.
	 * getProgress, getTotal, getErrorCode and getSendCount all return 0.
	 */
	public enum DataState implements Remote.State, Progress {
		TRANSFER_PROGRESS(0, "transfer progress"),
		TRANSFER_ERROR(1, "transfer error"),
		TRANSFER_ERROR_FILE_ACCESS(2, "transfer error file access"),
		TRANSFER_SEND_COUNT(3, "notifiy send count"),
		TRANSFER_END(4, "transfer end"),
		TRANSFER_FIRMWARE_START(5, "transfer firmware start"),
		;

		protected final int mValue;
	    private final String mStringValue;
	
	    private DataState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
		/**
		 * Separate code table for the kind of phone book data being transferred; its codes 0 to 2
		 * are unrelated to the DataState codes.
		 */
		public enum DataType {
			PHONE_BOOK_CONTACTS(0, "phone book contacts"),
			PHONE_BOOK_PHOTO(1, "phone book photo"),
			PHONE_BOOK_ALL(2, "notifiy send count"),
			;

			protected final int mValue;
		    private final String mStringValue;
		
		    private DataType (int value, String stringValue) {
		        mValue = value;
		        mStringValue = stringValue;
		    }
		    
		    public static DataType fromInt(int value) {
		    	for (DataType cmd : DataType.values()) {
		    		if (cmd.mValue == value)
		    			return cmd;
		    	}
		    	throw new IllegalArgumentException("value not found ["+value+"]");
		    }
		}
	    
	    /**
	     * fromInt(5) gives TRANSFER_FIRMWARE_START. It searches only DataState, never DataType.
	     */
	    public static DataState fromInt(int value) {
	    	for (DataState cmd : DataState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	    
		public int getProgress() {
			return 0;
		}
		
		public int getTotal() {
			return 0;
		}
		
		public int getErrorCode() {
			return 0;
		}
		
		public int getSendCount() {
			return 0;
		}
	};
		
	/**
	 * Implements Message and therefore Progress. The nested Command enum has its own code space, 0
	 * to 3, separate from the state codes 0 to 4.
	 */
	public enum TamState implements Remote.State, Message {
		MESSAGE_WAITING(0, "message waiting"),
		MESSAGE_NUM(1, "message num"),
		MESSAGE_END(2, "message end"),
		MESSAGE_RES(3, "message res"),
		MESSAGE_MEMORY_FULL(4, "message memory full"),
		;

		public enum Command {
			ANSWER_ON(0, "answer_on"),
			ANSWER_OFF(1, "answer_off"),
			ALL_ERASE(2, "all_erase"),
			ERASE(3, "erase"),
			;

			protected final int mValue;
		    private final String mStringValue;
		
		    private Command (int value, String stringValue) {
		        mValue = value;
		        mStringValue = stringValue;
		    }

		    /**
		     * For example, fromInt(2) returns ALL_ERASE, and fromInt(4) throws.
		     */
		    public static Command fromInt(int value) {
		    	for (Command cmd : Command.values()) {
		    		if (cmd.mValue == value)
		    			return cmd;
		    	}
		    	throw new IllegalArgumentException("value not found ["+value+"]");
		    }
		};
		
		protected final int mValue;
	    private final String mStringValue;
	
	    private TamState (int value, String stringValue) {
	        mValue = value;
	        mStringValue = stringValue;
	    }
	    
	    public static TamState fromInt(int value) {
	    	for (TamState cmd : TamState.values()) {
	    		if (cmd.mValue == value)
	    			return cmd;
	    	}
	    	throw new IllegalArgumentException("value not found ["+value+"]");
	    }
	    
		public int getProgress() {
			return 0;
		}
		
		public int getTotal() {
			return 0;
		}
		
		public boolean isMessageWaiting() {
			return false;
		}
		
		/**
		 * getIndex returns 0 and getCommand returns null for every constant.
		 */
		public int getIndex() {
			return 0;
		}
		
		public Command getCommand() {
			return null;
		}
	}
	
	/**
	 * Empty marker, implemented by VoiceMailStateImpl.
	 */
	public interface VoiceMailState {
	}
	
	/**
	 * Declared inside an interface, so the class is implicitly public and static. Its private
	 * constructor means only code within Remote can create one.
	 */
	public final class VoiceMailStateImpl implements VoiceMailState, State, Message {
		
		/**
		 * The arguments are not stored. The accessors below return 0, 0 and false whatever values
		 * are passed here.
		 */
		private VoiceMailStateImpl(final boolean isMessageWaiting, final int progress, final int total)
		{
		}

		public int getProgress() {
			return 0;
		}
		
		public int getTotal() {
			return 0;
		}
		
		public boolean isMessageWaiting() {
			return false;
		}
	}
}
