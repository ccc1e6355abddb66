/*
 * Checks that sharing starts at the editor's share icon, which writes the note out as an image
 * file, and leads to the WeChat share screen, whose two share buttons hand their requests to the
 * WeChat SDK. WeChat is not installed, so the SDK logs a refusal for each request. The test
 * therefore counts those log lines rather than looking for a started app.
 */
package com.minetra.freenote.activity.home;

import static com.minetra.freenote.activity.home.NewNoteActivityTest.newEditor;
import static com.minetra.freenote.activity.home.NewNoteActivityTest.textBlock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.minetra.freenote.application.FreenoteApplication;
import com.minetra.freenote.model.TaskType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShareWXActivityTest {

    @Test
    public void noteImageOpensTheShareScreenWhoseButtonsReachTheWeChatSdk() throws Exception {
        NewNoteActivity editor = newEditor(TaskType.FREENOTE);
        editor.ct_sub_title.setText("share me");
        textBlock(editor).setText("a note drawn as a picture");
        // Pending main-thread work is flushed so the title and text typed into the editor are in
        // place when the share icon renders the note.
        shadowOf(Looper.getMainLooper()).idle();
        editor.ct_title_bar.shareIcon.performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        String path = open.getStringExtra("share_src_path");
        // A non-null decode shows that the extra names a readable image file, not just any path.
        assertNotNull(BitmapFactory.decodeFile(path));

        ShareWXActivity share = Robolectric.buildActivity(ShareWXActivity.class, open).setup().get();
        assertNotNull(share.previewBitmap);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run, the large image view reports a non-empty visible rectangle,
        // meaning the preview was laid out and shown.
        assertFalse(share.largeImageView.lastVisibleRect.isEmpty());
        // Clearing the log first means only lines written by the two button clicks below are
        // counted.
        ShadowLog.clear();
        share.friend.performClick();
        share.cir_friend.performClick();
        // WeChat is not installed: the SDK refuses both requests and no other app is opened
        int refused = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("MicroMsg.SDK") && item.msg.startsWith("sendReq failed")) refused++;
        }
        // Two refusals, one for each button, show that both buttons reached the SDK.
        assertEquals(2, refused);
        assertFalse(FreenoteApplication.api.isWXAppInstalled());
        assertNull(shadowOf(share).getNextStartedActivity());
        share.share_wx_close.performClick();
        assertTrue(share.isFinishing());
    }
}
