/*
 * Shows an AlertDialog whose content is a custom layout with a title panel, a message and a
 * progress bar. Title, message and indeterminate mode can be set before the dialog is created:
 * they are held in fields until onCreate inflates the layout, and onCreate then replays them onto
 * the views. After that the setters write to the views directly. The static show overloads fill in
 * defaults (determinate, not cancelable, no cancel listener), apply the values and show the
 * dialog, which runs onCreate.
 */
package com.zennolor.psn.android.videointercom.view.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;

public class ProgressDialog extends AlertDialog {

    /**
     * Null until onCreate; each setter checks it to decide between buffering the value and writing
     * it to the view.
     */
    private View mView;
    /**
     * These buffered values are applied by onCreate and are not updated once the view exists.
     */
    private boolean mIndeterminate;
    private CharSequence mMessage;
    private CharSequence mTitle;

    public ProgressDialog(Context context) {
        super(context);
        initFormats();
    }

    private ProgressDialog(Context context, int theme) {
        super(context, theme);
        initFormats();
    }

    public static ProgressDialog show(Context context, CharSequence title,
            CharSequence message) {
        return show(context, title, message, false);
    }

    public static ProgressDialog show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate) {
        return show(context, title, message, indeterminate, false, null);
    }

    public static ProgressDialog show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate, boolean cancelable) {
        return show(context, title, message, indeterminate, cancelable, null);
    }

    public static ProgressDialog show(Context context, CharSequence title,
            CharSequence message, boolean indeterminate,
            boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        // The setters run before show, so their values are buffered and applied when show triggers
        // onCreate.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();

        return dialog;
    }

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated with the dialog theme wrapped around the dialog's context, so it
        // takes that theme's styling.
        Context context = new ContextThemeWrapper(getContext(), R.style.doorphoneDialogTheme);
        LayoutInflater inflater =  LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.dialog_progress, null);
        // setView must come before super.onCreate, which installs the view as the dialog's
        // content.
        setView(mView);
        if (mTitle != null) {
            setTitle(mTitle);
        } else {
            // Without a buffered title the title panel is hidden; a later setTitle with text shows
            // it again.
            mView.findViewById(R.id.topPanel).setVisibility(View.GONE);
        }
        if (mMessage != null) {
        setMessage(mMessage);
        }
        // Runs after mView is set, so the buffered mode goes straight to the progress bar.
        setIndeterminate(mIndeterminate);
        onProgressChanged();
        super.onCreate(savedInstanceState); //setViewに対し、setContentViewを行う
    }

    /** {@inheritDoc} */
    @Override
    public void onStart() {
        super.onStart();
    }

    /** {@inheritDoc} */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Before onCreate only the field is set; afterwards the progress bar changes and the field
     * keeps its old value.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (mView != null) {
            ProgressBar progressView = (ProgressBar)mView.findViewById(R.id.progress);
            progressView.setIndeterminate(indeterminate);
        } else {
            mIndeterminate = indeterminate;
        }
    }

    /**
     * @return Whether this progress dialog is in indeterminate mode.
     */
    public boolean isIndeterminate() {
        // Reads the bar once it exists, because the field is not updated after onCreate.
        if (mView != null) {
            ProgressBar progressView = (ProgressBar)mView.findViewById(R.id.progress);
            return progressView.isIndeterminate();
        } else {
            return mIndeterminate;
        }
    }

    /**
     * Sets the message to be displayed in the dialog.
     * @param message The message to be displayed in the dialog.
     */
    @Override
    public void setMessage(CharSequence message) {
        if (mView != null) {
                TextView messageView = (TextView) mView.findViewById(R.id.message);
                messageView.setText(message);
        } else {
            mMessage = message;
        }
    }

    /**
     * Sets the title text displayed at the top of the dialog.
     *
     * @param title Specifies the dialog title text.
     *
     * @see #setTitle(int)
     */
    @Override
    public void setTitle(CharSequence title) {
        // A null or empty title hides the top panel; any other text shows it.
        if (mView != null) {
            TextView titleView = (TextView) mView.findViewById(R.id.title);
            titleView.setText(title);
            if (title != null && title.length() > 0) {
                mView.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
            } else {
                mView.findViewById(R.id.topPanel).setVisibility(View.GONE);
            }
        } else {
            mTitle = title;
        }
    }

    private void initFormats() {
    }

    private void onProgressChanged() {
    }
}
