package com.zennolor.psn.android.videointercom.model;

/**
 * Exception thrown by the model when the call info list does not allow the request.
 * 
 */
public class ModelException extends Exception {

    public ModelException(String message) {
        super(message);
    }
}
