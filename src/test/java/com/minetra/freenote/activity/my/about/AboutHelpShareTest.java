/*
 * Tests the About, Help and Share screens reached from rows on the My tab, plus the agreement
 * links on the login screen. Each test starts from a main screen already on the My tab and builds
 * the target screen from the intent the row click started. Network state is faked through
 * Robolectric's shadow connectivity manager. The active network info decides whether the app sees
 * a connection, and the registered network callbacks are called by hand to mimic a network
 * arriving or going away.
 */
package com.minetra.freenote.activity.my.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.util.NetworkMonitor;

import com.ddee.dfs.R;
import com.minetra.freenote.activity.MainActivity;
import com.minetra.freenote.activity.home.CommonWebViewActivity;
import com.minetra.freenote.activity.login.LoginActivity;
import com.minetra.freenote.activity.my.about.help.HelpActivity;
import com.minetra.freenote.activity.my.settings.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** About, help, sharing the app and the web page screen, opened from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutHelpShareTest {
    private MainActivity main;
    private ShadowConnectivityManager connectivity;

    @Before
    public void setUp() {
        // Resetting the monitor singleton keeps a monitor from an earlier test from being reused,
        // so each test's screens register their own callbacks.
        NetworkMonitor.instance = null;
        connectivity = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a My tab row and returns the intent it started, which the caller passes to
     * buildActivity; the result is null if the click started nothing.
     */
    private Intent openFromMyTab(int row) {
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Connected sets an active network info of Wi-Fi type in the CONNECTED state; disconnected
     * sets no active network info at all.
     */
    private void setConnected(boolean connected) {
        connectivity.setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void aboutShowsTheVersionAndOpensFeedback() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, openFromMyTab(R.id.about)).setup().get();
        assertEquals("v3.1.0", ((TextView) about.findViewById(R.id.ver_text)).getText().toString());
        about.findViewById(R.id.do_suggestion).performClick();
        assertEquals(SuggestionActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The title bar's left container acts as the back control and finishes the screen.
        about.about_bar.leftContainer.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void helpShowsTheNoNetworkPanelUntilANetworkComesAndThenLoadsItsPage() {
        setConnected(false);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, openFromMyTab(R.id.help)).setup().get();
        View panel = help.findViewById(R.id.un_net_container);
        WebView page = help.findViewById(R.id.help_webview);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // No URL is loaded while offline, so the page load has to come later from the network
        // callback.
        assertNull(shadowOf(page).getLastLoadedUrl());

        // Changing the active info alone does not notify the screen; each registered callback is
        // also told the network is available, and the looper is idled so any work queued on the
        // main thread runs.
        setConnected(true);
        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals("http://help.notes.example/guide/", shadowOf(page).getLastLoadedUrl());

        // Losing the network takes the reverse path through onLost and shows the panel again.
        setConnected(false);
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) {
            callback.onLost(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void shareNeedsANetwork() {
        setConnected(false);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, openFromMyTab(R.id.share)).setup().get();
        share.findViewById(R.id.share_haoyou).performClick();
        assertEquals("无网络可用", ShadowToast.getTextOfLatestToast());

        setConnected(true);
        share.findViewById(R.id.share_pengyouquan).performClick();
        // The count stays at one, the earlier no-network toast, so with a connection the second
        // share button shows no toast of its own.
        assertEquals(1, ShadowToast.shownToastCount());
        share.findViewById(R.id.share_back).performClick();
        assertTrue(share.isFinishing());
    }

    @Test
    public void theAgreementLinksOpenTheirPagesInTheWebViewScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView privacy = login.findViewById(R.id.privacy_text);
        // The privacy line holds clickable spans, and their order in the text must match the pages
        // array, user agreement first.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        String[] pages = {"user_agreement", "privacy_agreement"};
        assertEquals(pages.length, links.length);
        for (int i = 0; i < pages.length; i++) {
            // Calling the span's onClick directly opens the page without finding a tap position in
            // the text.
            links[i].onClick(privacy);
            Intent next = shadowOf(login).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
            CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, next).setup().get();
            // The page address is built from the agreement name, so the URL shows which link
            // opened which page.
            assertEquals("http://notes.example/content/agreement/" + pages[i] + ".html",
                    shadowOf((WebView) web.findViewById(R.id.common_webview)).getLastLoadedUrl());
        }
    }
}
