/*
 * Turns the two policy titles inside a TextView's current text into clickable links that open
 * UserCenterActivity at the matching DomainConfig URL. applyLinks chooses the titles from the
 * links bit mask, and setLink adds a span at every occurrence of each. The URLs are read from
 * DomainConfig when applyLinks runs, so later changes to those fields do not reach links already
 * applied.
 */
package com.dorvolin.sdk.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.module.usercenter.UserCenterActivity;

/**
 * 协议文字中的《用户协议》《隐私政策》设为可点击，打开对应页面
 */
public class PolicyTextHelper {

    /** links 标志位：用户协议 */
    public static final int LINK_AGREEMENT = 1;
    /** links 标志位：隐私政策 */
    public static final int LINK_PRIVACY = 2;

    /**
     * @param links    LINK_AGREEMENT / LINK_PRIVACY 的组合
     * @param listener 点击链接后另行通知，可为null
     */
    public static void applyLinks(Context context, TextView textView, int links, View.OnClickListener listener) {
        // Copies the current text, so any spans already on it are kept and the new spans are added
        // to the copy.
        SpannableString text = new SpannableString(textView.getText());
        // Example: links 3 sets both bits and links both titles. links 0 adds no links, but the
        // text is still reset and the movement method still set.
        if ((links & LINK_AGREEMENT) != 0) {
            setLink(context, text, "《用户协议》", DomainConfig.USER_AGREEMENT_URL, listener);
        }
        if ((links & LINK_PRIVACY) != 0) {
            setLink(context, text, "《隐私政策》", DomainConfig.PRIVACY_POLICY_URL, listener);
        }
        textView.setText(text);
        // Without LinkMovementMethod the clickable spans would still draw but would not respond to
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void setLink(final Context context, SpannableString text, String title, final String url,
                                final View.OnClickListener listener) {
        String plainText = text.toString();
        // Each search starts just past the previous match, so a title that appears twice gets two
        // spans, and text without the title is left unchanged.
        for (int start = plainText.indexOf(title); start >= 0;
                start = plainText.indexOf(title, start + title.length())) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // url was fixed when this span was created.
                    Intent intent = new Intent(context, UserCenterActivity.class);
                    intent.putExtra(UserCenterActivity.URL, url);
                    context.startActivity(intent);
                    // The listener runs after the page has been started.
                    if (listener != null) {
                        listener.onClick(widget);
                    }
                }
            }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
