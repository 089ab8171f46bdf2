/*
 * Walks SplashActivity's user-agreement gate through three launches. A first launch that is
 * refused finishes without starting anything. A second launch waits on DomainConfig.CONFIG_STATE
 * before loading the agreement page, and its text links to the privacy page in UserCenterActivity.
 * Agreeing then starts PangleFlashActivity. The agreement carries over to the third launch, which
 * finishes at once and goes straight to that activity, so the steps only work in this order.
 */
package com.dorvolin.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dorvolin.pangle.PangleFlashActivity;
import com.dorvolin.sdk.constants.DomainConfig;
import com.dorvolin.sdk.module.splash.SplashActivity;
import com.dorvolin.sdk.module.usercenter.UserCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SplashAgreementTest {

    @BeforeClass
    public static void server() {
        standin.SdkServer.ensureStarted();
    }

    @Test
    public void agreementIsShownUntilAgreedThenGameActivityFollows() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Disagreeing finishes the splash and starts no other activity.
        first.findViewById(ResourceUtil.getId(first, "btn_disagree")).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // the agreement page loads once the region config is known (timer ticks until then)
        DomainConfig.CONFIG_STATE = -1;
        // This launch is built while CONFIG_STATE is -1, so setup loads no page. Setting the state
        // to 0 and then idling the looper for 300 ms lets the timer see the config and load the
        // agreement URL.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        DomainConfig.CONFIG_STATE = 0;
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(DomainConfig.USER_AGREEMENT_URL,
                shadowOf((android.webkit.WebView) second.findViewById(ResourceUtil.getId(second, "wv"))).getLastLoadedUrl());

        // 《隐私政策》 in the text opens the privacy page
        Spanned text = (Spanned) ((TextView) second.findViewById(ResourceUtil.getId(second, "tv_detail"))).getText();
        // The detail text must carry exactly two clickable spans. Clicking the second starts a
        // UserCenterActivity whose URL extra is the privacy policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[1].onClick(second.findViewById(ResourceUtil.getId(second, "tv_detail")));
        Intent page = shadowOf(second).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(DomainConfig.PRIVACY_POLICY_URL, page.getStringExtra(UserCenterActivity.URL));

        // Agreeing starts the next activity straight from the splash.
        second.findViewById(ResourceUtil.getId(second, "btn_agree")).performClick();
        assertEquals(PangleFlashActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());

        // The agreement is already stored, so this launch finishes during setup and only forwards.
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(third.isFinishing());
        assertEquals(PangleFlashActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }
}
