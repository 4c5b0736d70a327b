/*
 * Tests the profile editing screen for user 1. Text fields go through a separate one-line editor
 * activity, gender through a tap, the avatar through a gallery result, and a final save sends it
 * all to the server. edit replays the editor round trip by hand: it builds the editor from the
 * intent the profile started, types, taps save and, only if the editor finished, feeds the result
 * back to the profile. Results are read from the server's stored user once the profile finishes;
 * the refused nickname case checks that nothing reached the server.
 */
package com.zalnelia.plant.ui.me;

import static com.zalnelia.plant.ui.me.MeData.click;
import static com.zalnelia.plant.ui.me.MeData.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.me.information.MeEditInformationActivity;
import com.zalnelia.plant.ui.me.information.MeInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MeInformationTest {
    private ApiServer server;

    @Before
    public void setUp() {
        server = MeData.startServer();
        MeData.signIn(server);
    }

    @After
    public void tearDown() {
        MeData.signOut();
        ApiServer.stop();
    }

    private MeInformationActivity open() {
        Intent intent = new Intent().putExtra(MeInformationActivity.UID, "1");
        MeInformationActivity activity = Robolectric.buildActivity(MeInformationActivity.class, intent).setup().get();
        // The nickname appearing marks that the profile reply has filled the screen.
        Async.until(() -> "绿植控".equals(text(activity, R.id.tv_nick)));
        return activity;
    }

    /** Runs the one-line editor the profile opened and hands its answer back. */
    private void edit(MeInformationActivity profile, String typed) {
        // nextStarted consumes the intent, so edit must follow exactly one click that opens the
        // editor.
        Intent started = MeData.nextStarted(profile);
        assertEquals(MeEditInformationActivity.class.getName(), started.getComponent().getClassName());
        MeEditInformationActivity editor = Robolectric.buildActivity(MeEditInformationActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText(typed);
        click(editor, R.id.toolbar_right_btn);
        // A refused entry leaves the editor open; then nothing is handed back and the profile
        // keeps its old value.
        if (editor.isFinishing()) {
            shadowOf(profile).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        }
    }

    @Test
    public void editsNicknameGenderIntroductionAndAvatar() throws Exception {
        MeInformationActivity activity = open();
        assertEquals("爱拍花草的上班族", text(activity, R.id.tv_introduce));

        click(activity, R.id.ll_name);
        // The padding spaces are trimmed, as the next check expects 小绿 both on screen and, later,
        // on the server.
        edit(activity, "  小绿  ");
        assertEquals("小绿", text(activity, R.id.tv_nick));
        click(activity, R.id.ll_introduce);
        edit(activity, "阳台种花");
        // Gender needs no editor; the save below must store MALE.
        click(activity, R.id.iv_male);

        // the avatar comes from the gallery (Matisse, request 23)
        String picture = MeData.picture("avatar");
        click(activity, R.id.ll_header);
        Intent gallery = MeData.nextStarted(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, MeData.picked(picture));

        // Nothing is stored until this save, so the test waits for the screen to finish before
        // reading the user.
        click(activity, R.id.toolbar_right_btn);
        Async.until(activity::isFinishing);

        JSONObject user = MeData.user(server, "1");
        assertEquals("小绿", user.getString("nickname"));
        assertEquals("阳台种花", user.getString("introduction"));
        assertEquals("MALE", user.getString("gender"));
        String key = user.getJSONObject("avatar").getString("key");
        assertArrayEquals(Files.readAllBytes(Paths.get(picture)), server.store().file(key));
        // 40 is the width of the bitmap MeData.picture draws, so the stored avatar size comes from
        // the picked image.
        assertEquals(40, user.getJSONObject("avatar").getIntValue("width"));
    }

    @Test
    public void aNicknameOfOneCharacterIsRefused() {
        MeInformationActivity activity = open();
        click(activity, R.id.ll_name);
        Intent started = MeData.nextStarted(activity);
        MeEditInformationActivity editor = Robolectric.buildActivity(MeEditInformationActivity.class, started).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText(" 绿 ");
        click(editor, R.id.toolbar_right_btn);
        assertFalse(editor.isFinishing());
        assertEquals("昵称至少2个字", ShadowToast.getTextOfLatestToast());
        assertEquals("绿植控", MeData.user(server, "1").getString("nickname"));
    }
}
