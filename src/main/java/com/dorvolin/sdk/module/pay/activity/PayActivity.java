package com.dorvolin.sdk.module.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvolin.sdk.base.view.BaseActivity;
import com.dorvolin.sdk.module.common.fragment.WebViewFragment;

/**
 * Pay page. Hosts a WebViewFragment on the Intent's "url" extra with the top bar and the bridge
 * as "Android"; the fragment closes this screen when the page reaches its "/result/" URL.
 */
public class PayActivity extends BaseActivity {

    public static final String URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString(WebViewFragment.URL, getIntent().getStringExtra(URL));
            args.putBoolean(WebViewFragment.SHOW_TOP_KEY, true);
            args.putString(WebViewFragment.JS_INTERACTION_KEY, "Android");
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
