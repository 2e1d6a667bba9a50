package com.zennolor.psn.android.videointercom.view;

import android.app.Activity;
import android.graphics.Point;

/**
 * 画面表示の共通処理
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /**
     * 画面サイズ(ピクセル)を取得する
     * The size follows the current orientation: x is the width and y the height. A new Point is
     * returned on each call.
     *
     * @param activity 対象のActivity
     * @return 画面サイズ
     */
    public static Point getDisplaySize(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }
}
