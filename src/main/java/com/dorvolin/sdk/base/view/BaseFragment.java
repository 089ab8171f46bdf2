/*
 * Base fragment that builds its view through subclass hooks and looks up child views by resource
 * name. Views exist only from initViews onward. findView resolves a string id through ResourceUtil
 * against mView.
 */
package com.dorvolin.sdk.base.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolin.sdk.share.ResourceUtil;

/**
 * Base of the SDK's fragments. onCreateView runs parseArguments, inflates getLayoutRes() into
 * mView, then initViews and initListeners.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected View mView;

    protected abstract int getLayoutRes();

    protected void parseArguments() {
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    public abstract String getPageName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parseArguments();
        // getLayoutRes is called after parseArguments, so it can read fields set there.
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutRes(), container, false);
        initViews();
        initListeners();
        return mView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(String idName) {
        // Valid only after onCreateView has set mView. The cast is unchecked, so a wrong T shows
        // up as a ClassCastException at the caller's assignment.
        return (T) mView.findViewById(ResourceUtil.getId(getContext(), idName));
    }

    /**
     * Closes the screen that hosts this page.
     */
    protected void closePage() {
        // getActivity returns null once the fragment is detached, and the finish call is skipped
        // then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
