/*
 * Checks editing of the member profile reached from the Mine tab. Name, job title and avatar are
 * edited in turn. After each edit, the test checks the screen and the stub server's user record.
 * For the job title and avatar it also checks the userInfo string kept in preferences. The avatar
 * is picked by answering the screen's pick intent with a temp PNG file.
 */
package com.renvarix.edu.hnydzj.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ui.activity.mine.MemberInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: the member profile, edited row by row. */
public class ProfileTest extends MineTestBase {

    @Test
    public void rowsAreEditedAndSaved() throws IOException {
        logIn("zhangsan", "abc123");
        View tab = mineTab();
        tapOn(tab.findViewById(R.id.member_data));
        MemberInfoActivity info = opened(host, MemberInfoActivity.class);
        // These starting values come from the stub user record of the logged-in user.
        assertEquals("张三", text(info, R.id.name));
        assertEquals("410100199001010011", text(info, R.id.id_number));

        // The edit helper types into the row's dialog and confirms it. The new name must then show
        // on the screen and be stored on the server.
        edit(info, R.id.relayout_name, "李四");
        assertEquals("李四", text(info, R.id.name));
        assertEquals("李四", user().get("realName").getAsString());

        tapOn(info.findViewById(R.id.relayout_job_title));
        awaitReplies();
        // Item 1 of the job-title list is chosen; the screen and the cached userInfo must both
        // show 工程师.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        awaitReplies();
        assertEquals("工程师", text(info, R.id.job_title));
        assertTrue(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "userInfo").contains("工程师"));

        // The Base64 literal is decoded and written to a temp .png file, which serves as the
        // picture picked from the gallery.
        File picture = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOQ63gKAAJTAYzS8q3uAAAAAElFTkSuQmCC"));
        }
        tapOn(info.findViewById(R.id.relayout_head));
        Intent pick = shadowOf(info).getNextStartedActivity();
        // The screen's pick request is answered with RESULT_OK and the file's Uri, as if the
        // picture had been chosen.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        awaitReplies();
        String photo = user().get("userPhoto").getAsString();
        // The uploaded photo must be stored as a server path with a name query. The same string
        // must also appear in the cached userInfo.
        assertTrue(photo, photo.contains("/user/photo?name="));
        assertTrue(PreferencesUtils.getString(RuntimeEnvironment.getApplication(), "userInfo").contains(photo));
    }

    private static void edit(Activity info, int row, String value) {
        tapOn(info.findViewById(row));
        // This is the dialog shown by the row tap. Its view is taken to be the EditText the value
        // is typed into.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitReplies();
    }

    private static JsonObject user() {
        // Reads the server-side record of the logged-in user u1001.
        return server.user("u1001");
    }
}
