package com.dorvolin.sdk.base.view;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Base of the SDK's screens. Back goes to handleBackPressed first; when it returns false the
 * default back handling runs.
 */
public class BaseActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }

    protected boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
