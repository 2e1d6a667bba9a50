package com.zennolor.psn.android.videointercom.middle;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Address of an outgoing call. HdvcmManager.newOutgoingCall builds the call URI
 * "sip:" + getText() + "@" + getIPAddress(); the line type string goes to the engine
 * separately, so the text does not depend on the line type.
 */
public class AddressText implements HdvcmManager.AddressType {

    /** 発信先 (URI のユーザ部) */
    private CharSequence mText = "";

    /** 表示名 */
    private String mDisplayedName;

    /** 発信先IPアドレス */
    private String mIPAddress;

    /** 回線種別 */
    private LineType mLineType;

    // Nothing is read from the context or the attributes; the address is a plain holder.
    public AddressText(Context context, AttributeSet attrs) {
    }

    public void setLineType(LineType lineType) {
        mLineType = lineType;
    }

    @Override
    public CharSequence getText() {
        return mText;
    }

    @Override
    public void setText(CharSequence text) {
        mText = (text == null) ? "" : text;
    }

    @Override
    public void setDisplayedName(String displayedName) {
        mDisplayedName = displayedName;
    }

    @Override
    public String getDisplayedName() {
        return mDisplayedName;
    }

    @Override
    public String getIPAddress() {
        return mIPAddress;
    }

    @Override
    public void setIPAddress(String address) {
        mIPAddress = address;
    }
}
