/*
 * Checks how finished courses turn into credits, both on the yearly certificate and on the
 * declaration lists. The @Before method logs in and edits the stub server's course data. It marks
 * one owned course with study status "03" and moves c1002's credit year to the current year and
 * video-c1's to 2000. Each test then opens a screen, waits for its replies, lays it out and reads
 * the views. The helpers at the end switch pager tabs, pick a year in the year dialog and open the
 * course list behind a certificate row.
 */
package com.renvarix.edu.hnydzj.mine;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.adapter.DeclareAdapter;
import com.renvarix.edu.hnydzj.ui.activity.mine.CertificateCourseListActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.DeclareInfoActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCertificateActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyDeclareActivity;
import com.torvetec.common.ui.viewholder.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34–J35: the credits of the courses the user finished, as a year's certificate and as declarations. */
public class CreditTest extends MineTestBase {

    /**
     * Computed once per test instance from the device clock. Every year the tests set and every
     * year they expect in the dialog is counted from this value, so the tests do not depend on a
     * fixed calendar year.
     */
    private final String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Before
    public void twoFinishedCourses() {
        // Runs before each test, so every test starts logged in as this user with the course data
        // changed as below.
        logIn("zhangsan", "abc123");
        JsonObject courses = server.data("courses").getAsJsonObject();
        // Only the owned-course entry for video-c1 is changed; entries for other course ids keep
        // their study status.
        for (JsonElement owned : courses.getAsJsonArray("userCourses")) {
            if ("video-c1".equals(owned.getAsJsonObject().get("courseid").getAsString())) {
                owned.getAsJsonObject().addProperty("studystatus", "03");
            }
        }
        for (JsonElement course : courses.getAsJsonArray("list")) {
            String id = course.getAsJsonObject().get("id").getAsString();
            if (id.equals("c1002") || id.equals("video-c1")) {
                // c1002 gets the current year and video-c1 gets "2000". This puts the two courses
                // in different credit years for the certificate screen.
                course.getAsJsonObject().addProperty("creditYear", id.equals("c1002") ? thisYear : "2000");
            }
        }
    }

    @Test
    public void aYearsCertificateSumsTheFinishedCoursesAndListsThoseOfAType() {
        // The certificate screen is opened directly with no intent; its data arrives through the
        // server requests that awaitReplies lets finish.
        MyCertificateActivity certificate = open(MyCertificateActivity.class, null);
        awaitReplies();
        layout();
        // The pager's first child is taken as the page of the current year, which is why its year
        // text must start with thisYear.
        View page = ((ViewPager) certificate.findViewById(R.id.vp_container)).getChildAt(0);
        assertTrue(((TextView) page.findViewById(R.id.tv_year)).getText().toString().startsWith(thisYear));
        RecyclerView types = (RecyclerView) page.findViewById(R.id.front_rcv_items);
        // Row index 1 of the type list is expected to be the professional-course type; its credit
        // total must read 6 for this data.
        View professional = types.getChildAt(1);
        assertEquals("专业科目课程", ((TextView) professional.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("6", ((TextView) professional.findViewById(R.id.tv_credit_num)).getText().toString());

        RecyclerView courses = coursesBehind(certificate, professional);
        assertEquals(2, courses.getAdapter().getItemCount());
        assertEquals("工程质量管理网络课程", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
    }

    @Test
    public void theOwnedCoursesOfASecondClassConstructorPackageMakeTheCertificatesBackSide() {
        // Changes the first package of the purchase data in place, giving it the current credit
        // year before any screen reads it.
        JsonObject pack = server.data("purchase").getAsJsonObject().getAsJsonArray("packages").get(0).getAsJsonObject();
        pack.addProperty("creditYear", thisYear);
        // One owned-course entry is added per course id in the package, for user u1001, with
        // course status "04" and study status "01".
        for (JsonElement id : pack.getAsJsonArray("courses")) {                 // 专业课 c1001 (8), 公需课 c1003 (2)
            JsonObject owned = new JsonObject();
            owned.addProperty("userId", "u1001");
            owned.add("courseid", id);
            owned.addProperty("courseStatus", "04");
            owned.addProperty("studystatus", "01");
            server.data("courses").getAsJsonObject().getAsJsonArray("userCourses").add(owned);
        }
        MyCertificateActivity certificate = open(MyCertificateActivity.class, null);
        awaitReplies();
        layout();
        View page = ((ViewPager) certificate.findViewById(R.id.vp_container)).getChildAt(0);
        // Tapping the flip control starts a turn to the back side. The looper is then idled for 2
        // s so the animation can finish before the alpha is read.
        tapOn(page.findViewById(R.id.iv_to_back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, page.findViewById(R.id.rl_back).getAlpha(), 0.01);
        // The back side's year line ends with the package total: 8 credits from c1001 plus 2 from
        // c1003 gives "10".
        assertTrue(((TextView) page.findViewById(R.id.tv_year_back)).getText().toString().endsWith("10"));
        View professional = ((RecyclerView) page.findViewById(R.id.back_rcv_items)).getChildAt(1);
        // Only c1001 is a professional course, so this row shows its 8 credits and the list behind
        // it has exactly one course.
        assertEquals("8", ((TextView) professional.findViewById(R.id.tv_credit_num)).getText().toString());

        RecyclerView courses = coursesBehind(certificate, professional);
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("建设工程法规及相关知识", ((TextView) courses.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());
    }

    @Test
    public void declarationsAreListedByStatusAndOneIsAppliedFor() {
        MyDeclareActivity declare = open(MyDeclareActivity.class, null);
        awaitReplies();
        layout();
        // Tab 0 is the list of all declarations. Two entries are expected, the first one not yet
        // declared.
        RecyclerView all = list(declare, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        assertEquals("未申报", status(all, 0));
        RecyclerView failed = list(declare, 2);
        // The failed tab's list is still empty, so its container is hidden rather than showing an
        // empty list.
        assertEquals(View.GONE, ((View) failed.getParent()).getVisibility());
        // Switches the pager back to tab 0 so the rows tapped below belong to the page on screen.
        list(declare, 0);

        // Both rows are declared in turn. Each tap opens the info screen from the list activity,
        // and the apply button's request is awaited before the next row.
        for (int row = 0; row < 2; row++) {
            tapOn(all.getChildAt(row));
            DeclareInfoActivity info = opened(declare, DeclareInfoActivity.class);
            tapOn(info.findViewById(R.id.tv_apply));
            awaitReplies();
            layout();
        }
        // After both applications, the first row shows a failed status and the second a successful
        // one.
        assertEquals("申报失败", status(all, 0));
        assertEquals("申报成功", status(all, 1));
        // the second row recycled for a declaration with no status code shows no status
        DeclareAdapter adapter = (DeclareAdapter) all.getAdapter();
        // The status code of data item 0 is cleared. That item is then bound into the holder at
        // position 1, the way a recycled row would be rebound.
        adapter.getData().get(0).setCreditstatus("");
        adapter.onBindViewHolder((ViewHolder) all.findViewHolderForAdapterPosition(1), 0);
        assertEquals("", status(all, 1));

        // Revisiting tab 2 reloads it. The one failed declaration now makes the list visible and
        // names its course.
        list(declare, 2);
        assertEquals(View.VISIBLE, ((View) failed.getParent()).getVisibility());
        assertEquals(1, failed.getAdapter().getItemCount());
        assertEquals("工程质量管理网络课程", ((TextView) failed.getChildAt(0).findViewById(R.id.course_name)).getText().toString());
    }

    @Test
    public void declarationsAreFilteredByTheYearChosen() {
        // The two extra credit records below are dated one and two years back, so the year dialog
        // offers three years besides 全部.
        int year = Integer.parseInt(thisYear);
        JsonArray credits = server.data("mine").getAsJsonObject().getAsJsonArray("credits");
        credits.add(credit("cr1", "c1002", year - 1));
        credits.add(credit("cr2", "video-c1", year - 2));
        MyDeclareActivity declare = open(MyDeclareActivity.class, null);
        awaitReplies();
        RecyclerView all = list(declare, 0);
        // Before a year is chosen, the list shows all declarations.
        assertEquals(2, all.getAdapter().getItemCount());

        chooseYear(declare, String.valueOf(year - 1));
        assertEquals(1, all.getAdapter().getItemCount());
        assertEquals("绿色建筑技术导论", courseName(all));
        chooseYear(declare, thisYear);                                          // none that year
        // The current year has no declaration, so the list's container is hidden instead of
        // showing an empty list.
        assertEquals(View.GONE, ((View) all.getParent()).getVisibility());
        chooseYear(declare, String.valueOf(year - 2));
        // Choosing a year that has data shows the container again.
        assertEquals(View.VISIBLE, ((View) all.getParent()).getVisibility());
        assertEquals("工程质量管理网络课程", courseName(all));
        chooseYear(declare, "全部");
        assertEquals(2, all.getAdapter().getItemCount());
    }

    /** Taps 年度, checks the years offered (全部, then newest first), chooses this one and taps 确定. */
    private void chooseYear(MyDeclareActivity declare, String choice) {
        // The right-hand title action opens the year picker. awaitReplies lets any request for the
        // year list finish before the dialog is read.
        tapOn(declare.findViewById(R.id.tv_right));
        awaitReplies();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = picker.getListView();
        List<String> years = new ArrayList<>();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            years.add(options.getAdapter().getItem(i).toString());
        }
        int year = Integer.parseInt(thisYear);
        // The options must be 全部 followed by the current year and then the two earlier years,
        // newest first. This also checks that no year is missing or repeated.
        assertEquals(Arrays.asList("全部", thisYear, String.valueOf(year - 1), String.valueOf(year - 2)), years);
        // The option is chosen by its index in the list just read. A choice not offered gives
        // index -1.
        options.performItemClick(null, years.indexOf(choice), years.indexOf(choice));
        // The choice takes effect only when the positive button is tapped, so the list is reloaded
        // and laid out after that.
        tapOn(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitReplies();
        layout();
    }

    /** Taps a type's row of a certificate; the list of the courses behind it. */
    private static RecyclerView coursesBehind(MyCertificateActivity certificate, View row) {
        tapOn(row);
        // The tapped row starts CertificateCourseListActivity from the certificate screen; opened
        // returns that started screen.
        CertificateCourseListActivity list = opened(certificate, CertificateCourseListActivity.class);
        return (RecyclerView) list.findViewById(R.id.rcv_items);
    }

    /**
     * Builds one credit record for user u1001 with status "01". The year is stored as a number,
     * not as a string.
     */
    private static JsonObject credit(String id, String courseId, int year) {
        JsonObject credit = new JsonObject();
        credit.addProperty("id", id);
        credit.addProperty("userId", "u1001");
        credit.addProperty("courseid", courseId);
        credit.addProperty("year", year);
        credit.addProperty("creditstatus", "01");
        return credit;
    }

    private static String courseName(RecyclerView list) {
        // Reads the course name of the first visible row only.
        return ((TextView) list.getChildAt(0).findViewById(R.id.course_name)).getText().toString();
    }

    private static RecyclerView list(MyDeclareActivity declare, int tab) {
        ViewPager pager = (ViewPager) declare.findViewById(R.id.viewPager);
        // Switching the page and then awaiting replies and layout lets the tab load its data
        // before its list is read.
        pager.setCurrentItem(tab);
        awaitReplies();
        layout();
        // Returns the list in the view of the fragment that the pager adapter returns for this
        // tab.
        return (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.rcv_items);
    }

    private static String status(RecyclerView list, int row) {
        // On a declaration row, the course_amount view holds the declaration status text.
        return ((TextView) list.getChildAt(row).findViewById(R.id.course_amount)).getText().toString();
    }
}
