/*
 * Base for dialogs whose window has no title and a transparent background, both set in the
 * constructor. Subclasses fill in two abstract hooks that onCreate calls in a fixed order, views
 * first and listeners second, and can look up child views by resource id name.
 */
package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.dorvolin.sdk.share.ResourceUtil;

/**
 * Base of the SDK's dialogs. initViews and initListeners run in onCreate, i.e. on the first show(),
 * after the subclass constructor has set its fields.
 */
public abstract class BaseDialog extends Dialog {

    protected Activity mActivity;

    public BaseDialog(Activity activity) {
        super(activity);
        init(activity);
    }

    public BaseDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        init(activity);
    }

    private void init(Activity activity) {
        mActivity = activity;
        // requestWindowFeature has to run before any content view is set; the constructor runs
        // before onCreate, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the dialog's own layout show in place of the
        // theme's default frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Because views are set up first, a listener hook that needs views can rely on initViews
        // having already run.
        initListeners();
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    protected View findViewByName(View parent, String idName) {
        // The id is resolved by name through ResourceUtil.getId in the app's package, and the
        // search covers parent and its descendants.
        return parent.findViewById(ResourceUtil.getId(getContext(), idName));
    }
}
