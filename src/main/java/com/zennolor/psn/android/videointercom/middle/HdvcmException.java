/*
 * Checked exception for the library; each of the four constructors passes its message and cause,
 * where present, straight to the matching Exception constructor.
 */
package com.zennolor.psn.android.videointercom.middle;

/**
 * Generic exception for the library.
 * 
 */
public class HdvcmException extends Exception {

    public HdvcmException() {
        super();
    }

    public HdvcmException(String message) {
        super(message);
    }


    public HdvcmException(Throwable cause) {
        super(cause);
    }



    public HdvcmException(String message, Throwable cause) {
        super(message, cause);
    }
}
