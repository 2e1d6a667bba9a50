/*
 * Shows the privacy policy page in a WebView placed inside the layout's container, with an OK
 * button. During initial setup the button moves on to the registration screen; otherwise it acts
 * as a back press. The remaining overrides are empty.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_KEY;

/**
 * プライバシーポリシー表示画面.
 */
public class PrivacyNoticeActivity extends BaseActivity {

    @Override
    public void setDialog() {

    }

    @Override
    public void setToast() {

    }

    @Override
    public void refleshView() {

    }

    @Override
    public void setIns() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_privacy_notice);
        LinearLayout linearLayout = findViewById(R.id.privacynotice_layout);

        // Built in code and added to the container filling its full width and height.
        WebView web = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient());
        // The page address comes from a string resource.
        web.loadUrl(getBaseContext().getString(R.string.privacy_policy_url));
        web.getSettings().setJavaScriptEnabled(true);
        linearLayout.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        Button btn = (Button) findViewById(R.id.privacynotice_ok);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // isInitial selects the next step: registration during first setup, or a back
                // soft-key press when opened later.
                if (ModelInterface.getInstance().isInitial()) {
                    vm.setView(VIEW_KEY.REGISTER);
                } else {
                    vm.softKeyPress(VIEW_ITEM.BACK);
                }
            }
        });

        super.onCreate(savedInstanceState);
    }
}
