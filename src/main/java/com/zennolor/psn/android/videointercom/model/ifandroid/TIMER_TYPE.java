/*
 * Names each timer the app runs and, through its code number, tells IF_Timer whether to schedule
 * it once or repeatedly. Codes below TIMER_1SHOT (10000) are one-shot, and codes of 10000 and
 * above repeat at the timer's period. Most repeating entries are written as 10000 plus an offset,
 * which keeps them above the threshold.
 */
package com.zennolor.psn.android.videointercom.model.ifandroid;

public enum TIMER_TYPE {

    /** タイマー種別 */
    /** LED */
    LED(10000),
    /** タイマー：通話中・モニタ中タイムアウト */
    TALK(10001),
    /** 会話強制切断監視用タイマー */
    CLOSE(2),
    /** 待ち受け画面無操作監視用タイマー */
    IDLE_CHANGE(5),
    /** タイマー：画像取得 */
    SCAN(6),
    /** タイマー：通話中・モニタ中タイムアウト前報告 */
    STEP_UP_TONE(10007),
    /** 曇りチェック用*/
    UI_1SHOT(8),
    /** 玄関タイムアウト */
    DOOR(10000+16),
    /** 着信履歴参照復帰用 */
    REFERENCE_CALL_LOG(17),
    /** スキャン点滅 */
    SCANBRINK(10000 + 18),
    /** サービス起動待ち（初期動作系ダイヤルログコンテンツフロバイ設定時用）*/
    STARTING_FIRST(10000 + 19),
    /** サービス起動待ち（初期動作系ダイヤルログコンテンツフロバイ設定時用）*/
    STARTING_SECOND(10000 + 20),
    /** サービス起動待ち（初期動作系ダイヤルログコンテンツフロバイ設定時用）*/
    STARTING_THIRD(10000 + 21),
    /** ダイアログタイムアウト */
    DIALOG_TIMEOUT(10000 + 22),
    /** ユニフォンコール要求承諾タイムアウト
     *  (ユニフォンからのコール要求を受信後、コール要求応答を送信した時点で測定開始) */
    SENSOR_ALERT_RESERVE_TIMEOUT(10000 + 23),

    /* センサーアラートタイマー */
    /** センサーアラート（LR）設定 */
    SENSOR_ALERT_LOW_TIMEOUT(10000 + 24),
    /** センサーアラート（HR）設定 */
    SENSOR_ALERT_HIGH_TIMEOUT(10000 + 25),
    /** ジェマックブザー停止タイムアウト */
    JEMA_CLOSE(10000 + 26),
    /**デジタルクロック中タイムアウト */
    ECLOCK_TIMEOUT(10000 + 27),

    /* エイリアス送信処理 */
    INCOMING_TIMEOUT(10000 + 28), /* ビジートーン受信 */
    /**
     * Like the other 10000 + n entries, these call-timeout types repeat under is1Shot, so each
     * keeps firing until timerStop is called.
     */
    INCOMING_DOOR1_TIMEOUT(10000 + 29),/* 呼び出しタイムアウト①(未接続) */
    INCOMING_DOOR2_TIMEOUT(10000 + 30),/* 呼び出しタイムアウト② */
    INCOMING_DOOR3_TIMEOUT(10000 + 31),/* 無応答タイムアウト */
    INCOMING_NWCAM1_TIMEOUT(10000 + 32),/* 呼び出しタイムアウト①(未接続) */
    INCOMING_NWCAM2_TIMEOUT(10000 + 33),/* 呼び出しタイムアウト② */
    INCOMING_NWCAM3_TIMEOUT(10000 + 34),/* 無応答タイムアウト */
    INCOMING_NWCAM4_TIMEOUT(10000 + 35),/* コール要求応答未達 */
    /* 着信中タイムアウト */
    TALKING_TIMEOUT(10000 + 36),
    /* モニタ中タイムアウト */
    MONITORING_TIMEOUT(10000 + 37),
    /*  切断までの時間 */
    DISCONNECT_TIMEOUT(10000 + 38),
    /** エイリアス着信準備 */
    ALERT_PRERARATION(10000 + 39),
    /** 着信音の停止タイマー */
    INCOMING_REPEAT_TIMEOUT(10000 + 40),
    /** 着信音の振動タイマー */
    VIBRATE_ONCE_TIMEOUT(10000 + 41),
    /** 玄関着信音の繰り返し再生タイマー */
    DOOR_REPEAT_TIMEOUT(10000 + 42),
    /** 自動でマナーモードに戻すタイマー */
    BACK_MANNERSMODE_TIMEOUT(10000 + 43),
    /** 自動で着信音量を戻す */
    BACK_RINGVOL_TIMEOUT(10000 + 44),
    /** 玄関モニタレビュータイマー */
    DIALOG_REVIEW_TIMEOUT(10000 + 45),
    /** メール通信（情報取得） */
    MAILINFO_RECIEVE_TIMEOUT(10000+46),
    /** メール通信(鍵交換)タイマー*/
    KEY_EXCHANGE_TIMEOUT(10000+47),
    /** ELOCKロック方法選択ダイヤログ画面タイマー */
    ELOCK_SELECT(10000+48),
    /** ELOCKクローズ選択ダイヤログ画面タイマー */
    ELOCK_CLOSE(10000+49),
    /** ELOCKロック成功画面タイマー */
    ELOCK_SUCCESS(10000+50),
    /** ELOCK延長ロック画面タイマー */
    ELOCK_EXTEND(10000+51),
    /** メールが一定時間無操作状態が続く*/
    MAIL_NO_OPERATION(10000+52),
    /** 再登録待ち */
    REGISTER(10000+53);

    /**
     * Private code passed in by each constant; within this enum only is1Shot reads it.
     */
    private final int mType;
    /** 1shot判定用基準値 */
    static public final int TIMER_1SHOT = 10000;
    static public final int TIMER_EVER = 0;

    TIMER_TYPE(int type) {
        mType = type;
    }

    /**
     * The comparison is strict, so codes 0 to 9999 are one-shot and exactly 10000 (LED) already
     * counts as repeating. Example: UI_1SHOT gives 8 < 10000, true; DOOR gives 10016 < 10000,
     * false.
     */
    public boolean is1Shot() {
        return (mType < TIMER_1SHOT);
    }
}
