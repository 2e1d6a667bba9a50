/*
 * Checked exception for core middle-layer failures; the four constructors pass the message and
 * cause straight to Exception.
 */
package com.zennolor.psn.android.videointercom.middle;

@SuppressWarnings("serial")
public class HdvcmCoreException extends Exception {

    public HdvcmCoreException() {
        super();
    }

    public HdvcmCoreException( String aDetailMessage ) {
        super( aDetailMessage );
    }

    public HdvcmCoreException( Throwable aThrowable ) {
        super( aThrowable );
    }

    public HdvcmCoreException( String aDetailMessage, Throwable aThrowable ) {
        super( aDetailMessage, aThrowable );
    }
}
