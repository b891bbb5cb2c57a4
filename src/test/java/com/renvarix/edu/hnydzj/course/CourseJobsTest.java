/*
 * Runs course jobs end to end against the stub server, logged in as zhangsan: each test opens a
 * detail or list screen from a bare host activity, works its views, and checks both what the
 * screen shows and what the server's course data now holds. Seed data is edited through
 * server.data before a screen opens, relying on ServerTest resetting it before every test. The
 * helpers at the end find the pager's current page, the class list nested in a face-to-face
 * detail, and the user's owned-course record.
 */
package com.renvarix.edu.hnydzj.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.adapter.MyCourseFragmentAdapter;
import com.renvarix.edu.hnydzj.adapter.course.CoursewareAdapterType0;
import com.renvarix.edu.hnydzj.adapter.course.CoursewareAdapterType1;
import com.renvarix.edu.hnydzj.bean.CourseDigest;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity2;
import com.renvarix.edu.hnydzj.ui.activity.course.RecordCourseStudyActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.VideoActivity;
import com.renvarix.edu.hnydzj.ui.activity.mine.MyCourseActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.ShoppingCarActivity;
import com.renvarix.edu.hnydzj.ui.fragment.course.CoureDetailsBriefFragment;
import com.torvetec.common.ui.viewholder.ViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19, J20, J22, J32 as the seed's user u1001 (zhangsan) sees them. */
public class CourseJobsTest extends ServerTest {
    private Activity host;

    @Before
    public void logIn() {
        logIn("zhangsan", "abc123");
        // The openCourseDetail helpers start from this bare activity, and opened then reads the
        // recorded intent back through shadowOf(host).
        host = open(Activity.class, null);
    }

    @Test
    public void anOnlineCourseShowsItsDetailAndGoesIntoTheCart() {
        CourseDetailsActivity.openCourseDetail(host, "c1001", 0);
        CourseDetailsActivity detail = opened(host, CourseDetailsActivity.class);

        assertEquals("建设工程法规及相关知识", text(detail, R.id.tv_course_name));
        // Only the prefix of the teacher introduction is compared, on the pager's current page.
        assertTrue(text(page(detail), R.id.tv_teacher_intr).startsWith("王建国"));
        TextView action = detail.findViewById(R.id.tv_action);
        assertEquals("加入购物车", action.getText().toString());

        // The first click adds the course to the cart: the server's cart for u1001 must then hold
        // exactly c1001, and the button changes its label.
        action.performClick();
        awaitReplies();
        assertEquals("[\"c1001\"]", section().getAsJsonObject("carts").get("u1001").toString());
        assertEquals("去购物车", action.getText().toString());
        // No awaitReplies here: the second click is only expected to start the cart screen.
        action.performClick();
        assertEquals(ShoppingCarActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCoursewarePlaysFromTheLastReportedPosition() {
        JsonObject record = new JsonObject();
        record.addProperty("userId", "u1001");
        record.addProperty("coursewareId", "video-cw1");
        record.addProperty("lessonlocation", 95);
        record.addProperty("studystatus", "02");
        // The study record goes into the seed before the screen opens, so the detail's request
        // returns position 95 and status 02 for video-cw1.
        server.data("classStudy").getAsJsonObject().getAsJsonArray("records").add(record);

        CourseDetailsActivity.openCourseDetail(host, "c1002", 1);
        // This detail stays underneath; the later assertNull proves the play click starts the
        // video from the top detail only.
        CourseDetailsActivity below = opened(host, CourseDetailsActivity.class);   // another course's detail
        CourseDetailsActivity.openCourseDetail(host, "video-c1", 1);
        CourseDetailsActivity detail = opened(host, CourseDetailsActivity.class);
        assertEquals("开始学习", text(detail, R.id.tv_action));
        RecyclerView coursewares = page(detail).findViewById(R.id.recuclerview);
        coursewares.getChildAt(0).findViewById(R.id.ib_play_status).performClick();
        // Runs the work the click posted, so the VideoActivity intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("video-cw1", video.getStringExtra("coursewareId"));
        assertEquals(95, video.getIntExtra("lessonLocation", 0));
        assertEquals("02", video.getStringExtra("studyStatus"));
        assertNull(shadowOf(below).getNextStartedActivity());
        // Lets the requests the play click sent finish before the server data is read at the end.
        awaitReplies();

        // the row of a courseware still being made (05), recycled for a normal one, shows its progress again
        CoursewareAdapterType1 adapter = (CoursewareAdapterType1) coursewares.getAdapter();
        ViewHolder row = (ViewHolder) coursewares.findViewHolderForAdapterPosition(0);
        CoursewareEntity courseware = adapter.getData().get(0);
        String createType = courseware.getCreatetype();
        // Binds the same holder as a 05 courseware and then as its real type, as RecyclerView
        // reuses a row; the progress text must be visible again after the second bind.
        courseware.setCreatetype("05");
        adapter.onBindViewHolder(row, 0);
        courseware.setCreatetype(createType);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_percent).getVisibility());
        assertEquals("02", owned("video-c1").get("studystatus").getAsString());
    }

    @Test
    public void aCommentOf6To100CharactersIsListedWithTheNewAverageOncePerUser() {
        CourseDetailsActivity.openCourseDetail(host, "c1001", 0);
        CourseDetailsActivity detail = opened(host, CourseDetailsActivity.class);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        awaitReplies();
        View comments = page(detail);
        assertEquals("（2）份评价", text(comments, R.id.tv_comment_num));
        // The seed holds two comments averaging 4.5.
        assertEquals(4.5f, ((RatingBar) comments.findViewById(R.id.srb_avarage)).getRating(), 0.01);

        Dialog dialog = commentDialog(detail, comments);
        EditText content = dialog.findViewById(R.id.et_comment);
        // Five characters, below the 6-character minimum: the send is refused with a toast and the
        // server still holds two comments.
        content.setText("内容太短了");
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容长度不合要求，长度须是6-100个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(2, section().getAsJsonArray("comments").size());

        // Six characters rated 3: the average becomes (4.5*2 + 3) / 3 = 4.0, the list grows to
        // three, and the comment entry hides since this user has now commented.
        content.setText("讲得非常清楚");
        ((RatingBar) dialog.findViewById(R.id.srb)).setRating(3);
        dialog.findViewById(R.id.tv_send).performClick();
        awaitReplies();
        assertFalse(dialog.isShowing());
        assertEquals("（3）份评价", text(comments, R.id.tv_comment_num));
        assertEquals(4.0f, ((RatingBar) comments.findViewById(R.id.srb_avarage)).getRating(), 0.01);
        assertEquals(3, ((RecyclerView) comments.findViewById(R.id.rcv_items)).getAdapter().getItemCount());
        assertEquals(View.GONE, comments.findViewById(R.id.tv_to_comment).getVisibility());
    }

    @Test
    public void aDetailRecreatedBySystemKeepsItsBrief() {
        CourseDetailsActivity.openCourseDetail(host, "c1001", 0);
        // start keeps the controller, so recreate can take the screen through the
        // destroy-and-rebuild path of a configuration change.
        ActivityController<CourseDetailsActivity> controller =
                start(CourseDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        awaitReplies();
        controller.recreate();
        awaitReplies();
        layout();
        // The brief fragment is looked up again after recreate, as the earlier one belonged to the
        // destroyed screen.
        View brief = fragment(controller.get(), CoureDetailsBriefFragment.class).getView();
        assertTrue(text(brief, R.id.tv_teacher_intr).startsWith("王建国"));
    }

    @Test
    public void aFaceToFaceClassOpensTheClassScreen() {
        // A price with cents in the seed checks that the price row keeps both decimals.
        for (JsonElement course : section().getAsJsonArray("list")) {
            if ("f2f-c1".equals(course.getAsJsonObject().get("id").getAsString())) {
                course.getAsJsonObject().addProperty("saleprice", 999.99);
            }
        }
        CourseDetailsActivity2.openCourseDetails(host, "f2f-c1");
        CourseDetailsActivity2 detail = opened(host, CourseDetailsActivity2.class);
        RecyclerView rows = detail.findViewById(R.id.rcv_items);
        assertEquals("￥999.99", text(rows.getChildAt(0), R.id.tv_price));
        RecyclerView classes = classes(detail);
        assertEquals(4, classes.getAdapter().getItemCount());

        View firstClass = classes.getChildAt(0);
        assertEquals("第二讲 施工现场安全检查", text(firstClass, R.id.tv_courseware_title));
        // A class of a bought course opens the class screen with its courseware passed as a
        // Serializable extra.
        firstClass.performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordCourseStudyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("f2f-cw1", ((CoursewareEntity) opened.getSerializableExtra("courseware")).getId());

        // an absent class's row with its make-up pending, recycled for an open class, shows that class's label
        CoursewareAdapterType0 adapter = (CoursewareAdapterType0) classes.getAdapter();
        // absent and open end as the last index with sign status 00 or 04; either stays 0 when
        // none matches.
        int absent = 0;
        int open = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            String status = adapter.getData().get(i).getSignStatus();
            absent = "00".equals(status) ? i : absent;
            open = "04".equals(status) ? i : open;
        }
        // Marks the absent class's make-up as pending, binds it, then rebinds the same holder to
        // the open class, whose label must replace the make-up one.
        adapter.getData().get(absent).setReissueSignOn(true);
        ViewHolder row = (ViewHolder) classes.findViewHolderForAdapterPosition(absent);
        adapter.onBindViewHolder(row, absent);
        adapter.onBindViewHolder(row, open);
        assertEquals(host.getString(R.string.study_confirm_sign), text(row.itemView, R.id.tv_attendence_status));
    }

    @Test
    public void aCourseClosedToCommentsOffersNoCommentEntry() {
        CourseDetailsActivity.openCourseDetail(host, "c1003", 0);
        CourseDetailsActivity detail = opened(host, CourseDetailsActivity.class);
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(2);
        awaitReplies();
        assertEquals(View.GONE, page(detail).findViewById(R.id.tv_to_comment).getVisibility());
    }

    @Test
    public void aClassOfACourseNotBoughtDoesNotOpen() {
        // Removing the user's ownership record makes f2f-c1 unbought before the screen loads it.
        section().getAsJsonArray("userCourses").remove(owned("f2f-c1"));
        CourseDetailsActivity2.openCourseDetails(host, "f2f-c1");
        CourseDetailsActivity2 detail = opened(host, CourseDetailsActivity2.class);
        // The click is refused with a toast and starts no screen.
        classes(detail).getChildAt(0).performClick();
        assertEquals("该课程尚未购买", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void anEnrolmentIsSentAndStored() {
        CourseDetailsActivity2.openCourseDetails(host, "f2f-c1");
        CourseDetailsActivity2 detail = opened(host, CourseDetailsActivity2.class);
        TextView enroll = detail.findViewById(R.id.tv_enroll);
        enroll.performClick();
        // The enrolment form is a plain Dialog, taken as the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.et_organization, R.id.et_linkman, R.id.et_tel, R.id.et_address, R.id.et_need};
        String[] values = {"郑州建工集团", "张三", "13800000001", "郑州市金水区", "组织二十人参加培训"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(values[i]);
        }
        // Submitting must store exactly one enrolment for f2f-c1 with the last field as its
        // demand, close the dialog, and leave the button showing enrolled and disabled.
        dialog.findViewById(R.id.tv_submit).performClick();
        awaitReplies();

        JsonArray enrolls = section().getAsJsonArray("enrolls");
        assertEquals(1, enrolls.size());
        JsonObject stored = enrolls.get(0).getAsJsonObject();
        assertEquals("f2f-c1", stored.get("courseId").getAsString());
        assertEquals("00", stored.get("userType").getAsString());
        assertEquals("组织二十人参加培训", stored.get("demand").getAsString());
        assertFalse(dialog.isShowing());
        assertEquals("已报名", enroll.getText().toString());
        assertFalse(enroll.isEnabled());
    }

    @Test
    public void myCoursesAreFilteredByStudyStatus() {
        MyCourseActivity mine = open(MyCourseActivity.class, null);
        ViewPager pager = mine.findViewById(R.id.viewPager);
        // Index 0 lists all three owned courses; each other tab lists one, in adapter order.
        String[] expected = {"[video-c1, f2f-c1, c1002]", "[video-c1]", "[f2f-c1]", "[c1002]"};
        for (int tab = 0; tab < expected.length; tab++) {
            pager.setCurrentItem(tab);
            awaitReplies();
            layout();
            assertEquals(expected[tab], ids(page(mine)));
        }

        // The third tab holds only f2f-c1, whose row opens the face-to-face detail with its
        // courseId.
        pager.setCurrentItem(2);
        layout();
        ((RecyclerView) page(mine).findViewById(R.id.rcv_items)).getChildAt(0).performClick();
        Intent opened = shadowOf(mine).getNextStartedActivity();
        assertEquals(CourseDetailsActivity2.class.getName(), opened.getComponent().getClassName());
        assertEquals("f2f-c1", opened.getStringExtra("courseId"));
    }

    /** The class list, the third row of the face-to-face detail. */
    private static RecyclerView classes(CourseDetailsActivity2 detail) {
        // The class list is a RecyclerView nested in row 2 of the outer one, sharing its id;
        // scrolling and laying out first make sure that row has a holder, as
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        RecyclerView rows = detail.findViewById(R.id.rcv_items);
        rows.scrollToPosition(2);
        layout();
        return rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rcv_items);
    }

    private static Dialog commentDialog(FragmentActivity detail, View comments) {
        // Idling runs the posted fragment transaction, so the DialogFragment can then be found by
        // its tag.
        comments.findViewById(R.id.tv_to_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("commentDialogFragment");
        return fragment.getDialog();
    }

    private static View page(FragmentActivity activity) {
        // Layout first, so the pager has built the page for its current item.
        layout();
        return currentPage(activity);
    }

    private static String ids(View list) {
        List<String> ids = new ArrayList<>();
        RecyclerView rcv = list.findViewById(R.id.rcv_items);
        // Reads the adapter's data rather than the visible rows, so rows off screen count too.
        for (CourseDigest course : ((MyCourseFragmentAdapter) rcv.getAdapter()).getData()) {
            ids.add(course.getId());
        }
        return ids.toString();
    }

    private static JsonObject section() {
        // Changes made to this object reach the server's next reply, which the tests that edit the
        // seed rely on.
        return server.data("courses").getAsJsonObject();
    }

    private static JsonObject owned(String courseId) {
        // Matches on the lower-case courseid key; null when the user owns no such course.
        for (JsonElement element : section().getAsJsonArray("userCourses")) {
            if (element.getAsJsonObject().get("courseid").getAsString().equals(courseId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }


}
