/*
 * Builds AlertDialogs on an app layout instead of the stock one. Setters only record the title,
 * message, custom view, buttons and list into fields; cancelable and the cancel and key listeners
 * go straight to the wrapped AlertDialog.Builder. create inflates dialog_base or dialog_base_alarm
 * and fills each panel. It then hides the empty panels, builds the dialog and wires the layout's
 * own buttons and ListView. Each tap calls the stored DialogInterface listener with the dialog and
 * then dismisses it. Setters take effect only if called before create or show, and each create
 * inflates a new layout.
 */
package com.zennolor.psn.android.videointercom.view.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.res.Resources.NotFoundException;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;

import java.util.Arrays;

/**
 * <p>
 * 導入済みの要素を用いて素早く表示するようにするのが目的なビルダー
 * </p>
 */
public class DialogBuilder {

    /**
     * AlertDialog#Builder
     */
    private AlertDialog.Builder mBuilder;

    /**
     * リスト項目選択時に使われるリスナ
     */
    private OnClickListener mListener;

    /**
     * ネガティブボタンリスナ
     */
    private OnClickListener mNegativeButtonListener;

    /**
     * ポジティブボタンリスナ
     */
    private OnClickListener mPositiveButtonListener;
    /**
     * アラーム状態を表す
     */
    private boolean mAlarm;

    /**
     * 表示されるタイトル
     */
    private CharSequence mTitle;

    /**
     * 表示するメッセージ
     */
    private CharSequence mMessage;

    /**
     * 表示する内容
     */
    private View mView;

    /**
     * 表示されるボタン名
     */
    private CharSequence mPositiveButtonText;

    /**
     * 表示されるボタン名
     */
    private CharSequence mNegativeButtonText;

    /**
     * 表示されるアイテムリスト
     */
    private ListAdapter mAdapter;

    /**
     * コンストラクタ。
     * @param context Context#
     */
    public DialogBuilder(final Context context) {
        // Uses the non-alarm layout unless setAlarm(true) is called before create.
        this(context, false);
    }

    /**
     * コンストラクタ。
     * @param context Context#
     * @param alarm アラーム状態ならtrue
     */
    public DialogBuilder(final Context context, final boolean alarm) {
        // Wrapping the context in doorphoneDialogTheme means every later getContext call carries
        // that theme. This covers text and array lookup as well as inflation.
        mBuilder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.doorphoneDialogTheme));
        mAlarm = alarm;
    }

    /**
     * アラーム状態か
     * @return アラーム状態か
     */
    public boolean isAlarm() {
        return mAlarm;
    }

    /**
     * mAlarmをセットする。
     * @param alarm アラーム状態
     */
    public void setAlarm(final boolean alarm) {
        // The flag is read only in create to choose the layout, so changing it afterwards does not
        // affect a dialog already built.
        mAlarm = alarm;
    }

    /**
     * 表示するタイトルの指定
     *
     * @param resId リソースID
     * @return このオブジェクト
     * @throws NotFoundException 見つからない
     */
    public DialogBuilder setTitle(final int resId) throws NotFoundException {
        // Looks the text up through the themed builder context, then stores it through the
        // CharSequence overload.
        return setTitle(mBuilder.getContext().getText(resId));
    }

    /**
     * 表示するタイトルをセット
     *
     * @param title タイトル
     * @return このオブジェクト
     */
    public DialogBuilder setTitle(final CharSequence title) {
        // A null or empty title makes setupTitle return false, which hides the top panel.
        mTitle = title;
        return this;
    }

    /**
     * 表示するメッセージを設定します。
     * @param resId リソースID
     * @return このオブジェクト
     * @throws NotFoundException 見つからない
     */
    public DialogBuilder setMessage(final int resId) throws NotFoundException {
        return setMessage(mBuilder.getContext().getText(resId));
    }

    /**
     * 表示する内容的なものをセットする
     *
     * @param message メッセージ
     * @return このオブジェクト
     */
    public DialogBuilder setMessage(final CharSequence message) {
        // A non-empty message takes priority over the list: the adapter is attached only when
        // there is neither a message nor a custom view.
        mMessage = message;
        return this;
    }

    /**
     * カスタム表示内容をセットする
     *
     * @param view カスタム表示内容
     * @return このオブジェクト
     */
    public DialogBuilder setView(final View view) {
        // The view is added into the custom frame on each create, and addView rejects a view that
        // already has a parent. So create should run at most once while a view is set.
        mView = view;
        return this;
    }

    /**
     * Cancelable属性を設定する。
     * @param cancelable Cancelable属性
     * @return このオブジェクト
     */
    public DialogBuilder setCancelable(final boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    /**
     * Adapterを設定する。
     * @param adapter Adapter
     * @param listener ItemSelectedListener
     * @return このオブジェクト
     */
    public DialogBuilder setAdapter(final ListAdapter adapter, final OnClickListener listener) {
        // The adapter and the items arrays share mAdapter and mListener, so whichever of
        // setAdapter or setItems runs last wins.
        mAdapter = adapter;
        mListener = listener;
        return this;
    }

    /**
     * ListItemを設定する。
     *
     * @param resId リソースID
     * @param listener ItemSelectedListener
     * @return このオブジェクト
     * @throws NotFoundException 見つからない
     */
    public DialogBuilder setItems(final int resId, final OnClickListener listener) throws NotFoundException {
        return setItems(mBuilder.getContext().getResources().getTextArray(resId), listener);
    }

    /**
     * ListItemを設定する。
     * @param items CharSequence[]
     * @param listener ItemSelectedListener
     * @return このオブジェクト
     * @throws NullPointerException nullpointer
     */
    public DialogBuilder setItems(final CharSequence[] items, final OnClickListener listener)
                                                throws NullPointerException {
        // Each item becomes one simple_list_item_1 row. For example, {"A","B"} gives two rows, and
        // tapping "B" calls listener.onClick(dialog, 1). A null array throws from Arrays.asList.
        mAdapter = new ArrayAdapter<>(mBuilder.getContext(), android.R.layout.simple_list_item_1, android.R.id.text1,
                                                                            Arrays.asList(items));
        mListener = listener;
        return this;
    }

    /**
     * ポジティブボタンのリソースIDとリスナーを登録する.
     *
     * @param resId リソースID
     * @param listener リスナ
     * @return このオブジェクト
     * @throws NotFoundException 見つからない
     */
    public DialogBuilder setPositiveButton(final int resId, final OnClickListener listener)
                                                throws NotFoundException {
        return setPositiveButton(mBuilder.getContext().getText(resId), listener);
    }

    /**
     * ポジティブボタンの文字とリスナーを登録する.
     *
     * @param text 文字
     * @param listener リスナ
     * @return このオブジェクト
     */
    public DialogBuilder setPositiveButton(final CharSequence text, final OnClickListener listener) {
        // Empty or null text hides this button in setupButtons, even when a listener is set.
        mPositiveButtonText = text;
        mPositiveButtonListener = listener;
        return this;
    }

    /**
     * ネガティブボタンのリソースIDとリスナーを登録する.
     *
     * @param resId リソースID
     * @param listener リスナ
     * @return このオブジェクト
     * @throws NotFoundException 見つからない
     */
    public DialogBuilder setNegativeButton(final int resId, final OnClickListener listener)
                                                                throws NotFoundException {
        return setNegativeButton(mBuilder.getContext().getText(resId), listener);
    }

    /**
     * ネガティブボタンの文字とリスナーを登録する.
     *
     * @param text 文字
     * @param listener リスナ
     * @return このオブジェクト
     */
    public DialogBuilder setNegativeButton(final CharSequence text, final OnClickListener listener) {
        mNegativeButtonText = text;
        mNegativeButtonListener = listener;
        return this;
    }

    /**
     * キャンセル時に使われるリスナーをセットする
     *
     * @param listener リスナ
     * @return Builder
     */
    public DialogBuilder setOnCancelListener(final OnCancelListener listener) {
        // Passed straight to the wrapped builder, unlike the button listeners, which stay in
        // fields until setupEvents.
        mBuilder.setOnCancelListener(listener);
        return this;
    }

    /**
     * キーリスナーをセットする
     *
     * @param listener キーリスナ
     * @return このオブジェクト
     */
    public DialogBuilder setOnKeyListener(final OnKeyListener listener) {
        mBuilder.setOnKeyListener(listener);
        return this;
    }

    /**
     * 内容に基づいたAlertDialogを構築する
     * @return AlertDialog
     */
    public AlertDialog create() {
        // Inflated with a null root, so placement is left to the dialog; mAlarm picks which of the
        // two layouts is used.
        View dialog
            = LayoutInflater.from(mBuilder.getContext())
                .inflate(mAlarm ? R.layout.dialog_base_alarm : R.layout.dialog_base, null);
        // Must come before mBuilder.create so the dialog uses this layout rather than the
        // builder's default content.
        mBuilder.setView(dialog);

        // 要素有無チェック
        boolean title = setupTitle(dialog);
        // Each setup call fills its panel and reports whether it has content; the flags then drive
        // panel visibility and event wiring.
        boolean buttons = setupButtons(dialog);
        boolean message = setupMessage(dialog);
        boolean custom = setupCustom(dialog);
        // メッセージもカスタムViewもなければリストを表示する
        if (!message && !custom) {
            custom = setupList(dialog);
        }
        // 有無を見て構造変化
        setupViews(dialog, title, buttons, message, custom);

        // The dialog is built only after the layout is final, because the click handlers that
        // follow need the AlertDialog instance to pass to the listeners and to dismiss.
        AlertDialog ad = mBuilder.create();

        // イベント設定
        setupEvents(ad, dialog, buttons, custom);

        return ad;
    }

    /**
     * タイトル要素の設定
     * @param view 対象View
     * @return タイトル要素があるか否か
     */
    private boolean setupTitle(final View view) {
        if (view == null) {
            return false;
        }

        // An empty title counts as absent, the same rule used for message and button texts.
        if (mTitle == null || mTitle.length() <= 0) {
            return false;
        }
        TextView textView = (TextView) (view.findViewById(R.id.title));
        textView.setText(mTitle);

        return true;
    }

    /**
     * 要素のVisible設定
     * @param view 対象View
     * @return ボタン要素があるか否か
     */
    private boolean setupButtons(final View view) {
        if (view == null) {
            return false;
        }

        // Returns false only when both texts are missing; otherwise each button is shown or set
        // GONE on its own. Example: negative text only gives button1 GONE, button2 visible, and
        // true.
        if ((mPositiveButtonText == null || mPositiveButtonText.length() <= 0)
            && (mNegativeButtonText == null || mNegativeButtonText.length() <= 0)) {
            return false;
        }

        if (mPositiveButtonText != null && mPositiveButtonText.length() > 0) {
            Button commit = (Button) (view.findViewById(R.id.button1));
            commit.setText(mPositiveButtonText);
            commit.setVisibility(View.VISIBLE);
        } else {
            Button commit = (Button) (view.findViewById(R.id.button1));
            commit.setVisibility(View.GONE);
        }
        if (mNegativeButtonText != null && mNegativeButtonText.length() > 0) {
            Button commit = (Button) (view.findViewById(R.id.button2));
            commit.setText(mNegativeButtonText);
            commit.setVisibility(View.VISIBLE);
        } else {
            Button commit = (Button) (view.findViewById(R.id.button2));
            commit.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * メッセージ要素の設定
     * @param view 対象View
     * @return メッセージ要素があるか否か
     */
    private boolean setupMessage(final View view) {
        if (view == null) {
            return false;
        }

        // An empty message counts as absent, which lets the list be shown instead.
        if (mMessage == null || mMessage.length() <= 0) {
            return false;
        }
        TextView textView = (TextView) (view.findViewById(R.id.message));
        textView.setText(mMessage);

        return true;
    }

    /**
     * カスタムView設定
     * @param view 対象View
     * @return カスタム要素があるか否か
     */
    private boolean setupCustom(final View view) {
        if (view == null) {
            return false;
        }

        if (mView == null) {
            return false;
        }

        FrameLayout layout
            = (FrameLayout) (view.findViewById(R.id.custom));
        // The custom view fills the frame in both directions.
        layout.addView(mView, new LayoutParams(LayoutParams.MATCH_PARENT , LayoutParams.MATCH_PARENT));

        return true;
    }

    /**
     * リスト表示設定。アダプターを設定し、部分は内部実装ListViewになる
     *
     * @param view 対象ビュー
     * @return リスト要素があるか否か
     */
    private boolean setupList(final View view) {
        if (view == null) {
            return false;
        }

        if (mAdapter == null) {
            return false;
        }

        // Visibility is set here, so the ListView appears only when an adapter is actually
        // attached.
        ListView list = (ListView) (view.findViewById(R.id.listView));
        list.setAdapter(mAdapter);
        list.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * 要素構成を設定する
     *
     * @param view 対象ビュー
     * @param title タイトル設定として存在するか
     * @param buttons ボタン設定として存在するか
     * @param message メッセージが存在するか
     * @param custom カスタムViewまたはリストが存在するか
     */
    private void setupViews(final View view
                            , final boolean title
                            , final boolean buttons 
                            , final boolean message
                            , final boolean custom) {
        if (view == null) {
            return;
        }

        LinearLayout topPanel
            = (LinearLayout) (view.findViewById(R.id.topPanel));
        topPanel.setVisibility(title ? View.VISIBLE : View.GONE);
        LinearLayout buttonPanel
            = (LinearLayout) (view.findViewById(R.id.buttonPanel));
        buttonPanel.setVisibility(buttons ? View.VISIBLE : View.GONE);

        LinearLayout messagePanel
            = (LinearLayout) (view.findViewById(R.id.messagePanel));
        // The message panel is hidden only when there is no message but a custom view or list
        // exists. With neither, it stays VISIBLE: message=false and custom=false give VISIBLE.
        messagePanel.setVisibility((message == false && custom == true) ? View.GONE : View.VISIBLE);

        FrameLayout customPanel
            = (FrameLayout) (view.findViewById(R.id.customPanel));
        // Here custom also covers the list case, because create assigns setupList's result to it.
        customPanel.setVisibility(custom == false ? View.GONE : View.VISIBLE);
    }

    /**
     * ボタンとリストのクリックイベントを設定する
     *
     * @param ad aletDialog
     * @param view 親ビュー
     * @param button ボタン設定として存在するか
     * @param list カスタムViewまたはリストが存在するか
     */
    private void setupEvents(final AlertDialog ad, final View view, final boolean button, final boolean list) {
        if (ad == null) {
            return;
        }

        if (view == null) {
            return;
        }

        // Both handlers are installed even when one button is GONE, so a hidden button simply
        // never fires.
        if (button == true) {
            view.findViewById(R.id.button1).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mPositiveButtonListener != null) {
                            // The listener runs before dismiss and receives BUTTON_POSITIVE as
                            // which, following the AlertDialog button convention.
                            mPositiveButtonListener.onClick(ad, AlertDialog.BUTTON_POSITIVE);
                        }
                        ad.dismiss();
                    }
                }
            );
            view.findViewById(R.id.button2).setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (mNegativeButtonListener != null) {
                            mNegativeButtonListener.onClick(ad, AlertDialog.BUTTON_NEGATIVE);
                        }
                        ad.dismiss();
                    }
                }
            );
        }

        // The tapped row position is passed as which, and the dialog is dismissed after the
        // listener returns, whether or not a listener exists.
        if (list == true && mAdapter != null) {
            ListView listView
                = (ListView) (view.findViewById(R.id.listView));
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent
                                        , final View view
                                        , final int position
                                        , final long id) {
                    if (mListener != null) {
                        mListener.onClick(ad, position);
                    }
                    ad.dismiss();
                }

            });
        }
    }

    /**
     * 表示を行う
     *
     * @return AlertDialog
     */
    public AlertDialog show() {
        // Every show call builds a new dialog through create and returns it already shown.
        AlertDialog ad = create();
        ad.show();
        return ad;
    }

}
