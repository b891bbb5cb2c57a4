/*
 * Drives the app from MainActivity against the stub server; each test starts with launch() and
 * then works through views found by id. The helpers list, row and clickText locate RecyclerViews,
 * bound rows and labelled views, while fragment and openCatalogue reach the tabs' contents.
 * Several tests edit the server's seeded data through server.data before or during the run, so the
 * app loads those changes. After each click the tests call awaitReplies for the server round trip
 * and layout so that RecyclerViews bind new rows before row() reads them. Results are checked on
 * views, toasts, started intents, dialogs, shared preferences and the server's stored data.
 */
package com.renvarix.edu.hnydzj.start;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.ServerTest;
import com.renvarix.edu.hnydzj.adapter.course.RecordAdapter;
import com.renvarix.edu.hnydzj.ui.activity.MainActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.CourseDetailsActivity;
import com.renvarix.edu.hnydzj.ui.activity.course.SearchActivity;
import com.renvarix.edu.hnydzj.ui.activity.loginregist.LoginActivity;
import com.renvarix.edu.hnydzj.ui.activity.purchase.CashRegisterActivity;
import com.renvarix.edu.hnydzj.ui.fragment.HomeFragment;
import com.renvarix.edu.hnydzj.ui.fragment.course.CourseIndexFragment;
import com.renvarix.edu.hnydzj.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipFile;

import me.xiaopan.android.preference.PreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1–J5, J13, J14, J16–J18: the app started at MainActivity against the stub server: the home tab, the tabs, the
 * double back press, the course catalogue with its categories, filter panel, cart and package buttons, search
 * with its history, the version check and the course link.
 */
public class StartTest extends ServerTest {

    /**
     * The Robolectric application, used for the package manager, system services and preferences.
     */
    private Application app;
    /**
     * The activity under test, assigned by each test; fragment, back and openCatalogue read it, so
     * they only work after that assignment.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launchShowsTheServersHomeSectionsAndMoreOpensTheCourseTab() {
        main = launch();
        assertTrue(main.findViewById(R.id.tv_main).isSelected());
        assertNull(ShadowDialog.getLatestDialog());                     // the server's version is the app's
        RecyclerView home = (RecyclerView) fragment(HomeFragment.class).getView().findViewById(R.id.rcv_items);
        // The stub home data yields three rows; row 0 holds the banner and row 1 the hot-course
        // section.
        assertEquals(3, home.getAdapter().getItemCount());
        // The banner view's first child is the ViewPager, whose adapter holds the two banner
        // items.
        ViewPager banner = (ViewPager) ((ViewGroup) row(home, 0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertTrue(banner.getChildCount() > 0);                          // its pages are made
        View hot = row(home, 1);
        assertEquals("热门课程", text(hot, R.id.tv_section_name));
        RecyclerView courses = (RecyclerView) hot.findViewById(R.id.rcv_courses);
        assertEquals(4, courses.getAdapter().getItemCount());
        assertEquals("建设工程法规及相关知识", text(row(courses, 0), R.id.tv_course_name));

        // The section's "more" link switches to the course tab: tv_dynamic becomes selected, and
        // the catalogue becomes visible in place of home.
        hot.findViewById(R.id.tv_more).performClick();
        awaitReplies();
        assertTrue(main.findViewById(R.id.tv_dynamic).isSelected());
        assertTrue(fragment(CourseIndexFragment.class).isVisible());
        assertFalse(fragment(HomeFragment.class).isVisible());
    }

    @Test
    public void tabsSwitchAndKeepTheirState() {
        main = launch();
        Fragment home = fragment(HomeFragment.class);
        View catalogue = openCatalogue();
        Fragment courses = fragment(CourseIndexFragment.class);
        // Picking the second category narrows the list to one course; this is the state that must
        // survive the tab switches below.
        row(list(catalogue, R.id.rcv_property1), 1).performClick();          // 公需课
        awaitReplies();
        assertEquals(1, list(catalogue, R.id.rcv_items).getAdapter().getItemCount());

        main.findViewById(R.id.tv_news).performClick();
        awaitReplies();
        assertFalse(courses.isVisible());
        main.findViewById(R.id.tv_main).performClick();
        layout();
        assertTrue(home.isVisible());
        main.findViewById(R.id.tv_dynamic).performClick();
        layout();
        // assertSame shows the catalogue fragment instance is reused rather than recreated, and
        // the category filter chosen earlier still shows its single course.
        assertSame(courses, fragment(CourseIndexFragment.class));
        assertTrue(courses.isVisible() && !home.isVisible());
        assertEquals("职业道德与诚信建设", text(row(list(catalogue, R.id.rcv_items), 0), R.id.tv_course_name));
    }

    @Test
    public void onlyASecondBackPressWithinASecondExits() throws InterruptedException {
        main = launch();
        // The first press only shows the toast. The 1.2 s sleep outlasts the one-second window, so
        // the second press counts as a new first press, and only the third, right after it,
        // finishes the activity.
        back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1200);
        back();
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void catalogueByCategoryRefreshesAndLoadsMore() {
        // Ten copies of the second seeded course are appended with distinct ids and names, giving
        // 14 courses. The assertions below expect pages of 10: the first load shows 10, and one
        // load-more brings the other 4.
        JsonArray list = server.data("courses").getAsJsonObject().getAsJsonArray("list");
        for (int i = 1; i <= 10; i++) {
            JsonObject course = list.get(1).getAsJsonObject().deepCopy();
            course.addProperty("id", "more" + i);
            course.addProperty("cname", "专业课程" + i);
            list.add(course);
        }
        main = launch();
        View catalogue = openCatalogue();
        assertEquals("14门", text(row(list(catalogue, R.id.rcv_property1), 0), R.id.tv_property_count));
        assertEquals(3, list(catalogue, R.id.rcv_property2).getAdapter().getItemCount());   // 全部, 网络, 面授
        RecyclerView courses = list(catalogue, R.id.rcv_items);
        assertEquals(10, courses.getAdapter().getItemCount());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) catalogue.findViewById(R.id.swipeToLoadLayout);
        // setLoadingMore(true) fires the load-more callback as a user pull would. The second call
        // finds no further page, so the end-of-data toast appears and the count stays at 14.
        swipe.setLoadingMore(true);
        awaitReplies();
        assertEquals(14, courses.getAdapter().getItemCount());
        swipe.setLoadingMore(true);
        awaitReplies();
        assertEquals("到底了，没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(14, courses.getAdapter().getItemCount());

        // Renaming the first seeded course on the server and then refreshing proves the list is
        // refetched from page one: 10 items, with the new name on top.
        list.get(0).getAsJsonObject().addProperty("cname", "建设工程法规（新版）");
        swipe.setRefreshing(true);
        awaitReplies();
        layout();
        assertEquals(10, courses.getAdapter().getItemCount());
        assertEquals("建设工程法规（新版）", text(row(courses, 0), R.id.tv_course_name));

        // Picking the third type entry (面授) narrows the list to the single face-to-face course.
        row(list(catalogue, R.id.rcv_property2), 2).performClick();           // 面授课程
        awaitReplies();
        layout();
        assertEquals(1, courses.getAdapter().getItemCount());
        assertEquals("建筑施工安全管理面授班", text(row(courses, 0), R.id.tv_course_name));
    }

    @Test
    public void theFilterPanelsChoiceSortsTheCatalogue() {
        main = launch();
        View catalogue = openCatalogue();
        // ib_back opens the filter panel, ll_other_property, which lives on the activity, so its
        // list is looked up from the decor view rather than from the fragment.
        catalogue.findViewById(R.id.ib_back).performClick();
        layout();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_other_property).getVisibility());
        View sort = row(list(main.getWindow().getDecorView(), R.id.rcv_other_properties), 0);
        assertEquals("排序", text(sort, R.id.tv_property_group));
        // In the sort group, position 2 is the highest-price-first option; the row view itself is
        // the TextView.
        View dearest = row((RecyclerView) sort.findViewById(R.id.rcv_other_property), 2);
        assertEquals("价格从高到低", ((TextView) dearest).getText().toString());
        dearest.performClick();
        awaitReplies();
        layout();
        RecyclerView courses = list(catalogue, R.id.rcv_items);
        // Sorted by highest price, the face-to-face course comes first; pressing 重置 (reset)
        // restores the default order, with the first seeded course on top.
        assertEquals("建筑施工安全管理面授班", text(row(courses, 0), R.id.tv_course_name));

        // clickText clicks every TextView with exactly this text, not just the first it finds.
        clickText(main.getWindow().getDecorView(), "重置");
        awaitReplies();
        layout();
        assertEquals("建设工程法规及相关知识", text(row(courses, 0), R.id.tv_course_name));
    }

    @Test
    public void aPackageInTheCatalogueIsBoughtStraightFromIt() {
        // A session for user u1001 is opened before launch, so the purchase below runs as that
        // user.
        openSession("u1001");
        main = launch();
        View catalogue = openCatalogue();
        row(list(catalogue, R.id.rcv_property1), 2).performClick();          // 二级建造师
        awaitReplies();
        layout();
        View pack = row(list(catalogue, R.id.rcv_items), 0);
        assertEquals("二级建造师继续教育课程包", text(pack, R.id.tv_course_name));
        // For a package, the cart button reads 立即购买. Clicking it creates an order on the server
        // and starts CashRegisterActivity with that order's id.
        assertEquals("立即购买", text(pack, R.id.tv_add_shopping_cart));
        pack.findViewById(R.id.tv_add_shopping_cart).performClick();
        awaitReplies();
        Intent cash = shadowOf(main).getNextStartedActivity();
        assertEquals(CashRegisterActivity.class.getName(), cash.getComponent().getClassName());
        // The first order in the stub's purchase data must be the id passed as the orderId extra.
        String orderId = server.data("purchase").getAsJsonObject().getAsJsonArray("orders").get(0)
                .getAsJsonObject().get("id").getAsString();
        assertEquals(orderId, cash.getStringExtra("orderId"));
    }

    @Test
    public void addingToTheCartAsksForALoginFirstThenAddsTheCourse() {
        main = launch();
        View catalogue = openCatalogue();
        RecyclerView courses = list(catalogue, R.id.rcv_items);
        row(courses, 0).findViewById(R.id.tv_add_shopping_cart).performClick();      // c1001, logged out
        // While logged out, the cart button starts LoginActivity instead of adding anything.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        logIn("zhangsan", "abc123");                     // logged in: the catalogue reloads with the user's statuses
        layout();
        // Row 1 is a course the user already owns, so its cart button is hidden; row 0, c1001, can
        // still be added.
        assertEquals(View.GONE, row(courses, 1).findViewById(R.id.tv_add_shopping_cart).getVisibility()); // owned
        View add = row(courses, 0).findViewById(R.id.tv_add_shopping_cart);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        awaitReplies();
        layout();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The server's cart for u1001 now holds exactly c1001, and that row's button hides after
        // the add.
        assertEquals("[\"c1001\"]", server.data("courses").getAsJsonObject().getAsJsonObject("carts")
                .get("u1001").toString());
        assertEquals(View.GONE, row(courses, 0).findViewById(R.id.tv_add_shopping_cart).getVisibility());
    }

    @Test
    public void searchFindsCoursesByNameAndKeepsTheLastTenKeywords() throws InterruptedException {
        main = launch();
        // Tapping the home title starts SearchActivity; the same intent is reused later to open a
        // fresh search screen.
        fragment(HomeFragment.class).getView().findViewById(R.id.tv_title).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        SearchActivity search = open(SearchActivity.class, opened);
        search("建", search);
        View screen = search.getWindow().getDecorView();
        assertEquals("搜索到4门课程", text(screen, R.id.tv_search_result));
        assertEquals(5, list(screen, R.id.rcv_items).getAdapter().getItemCount());   // header and 4 courses
        // Ten more keywords push 建 out of a history that keeps ten entries, newest first.
        for (int i = 1; i <= 10; i++) {
            search("关键词" + i, search);
        }

        // A new SearchActivity reads the saved history back from preferences, so its records show
        // what was actually stored.
        search = open(SearchActivity.class, opened);
        RecyclerView records = list(search.getWindow().getDecorView(), R.id.rcv_records);
        assertEquals(10, records.getAdapter().getItemCount());
        assertEquals("关键词10", text(row(records, 0), R.id.tv_record_name));
        assertEquals("关键词1", ((RecordAdapter) records.getAdapter()).getData().get(9).getName()); // "建" fell out
        // ib_delete empties the shown list and removes the preference key, so getString returns
        // null afterwards.
        search.findViewById(R.id.ib_delete).performClick();
        assertEquals(0, records.getAdapter().getItemCount());
        assertNull(PreferencesUtils.getString(app, "keyWordsCourses"));
    }

    @Test
    public void aNewerServerVersionBringsTheUpdateWhichIsDownloadedAndHandedToTheInstaller() throws IOException {
        // compared part by part as numbers: 1.10 is newer than 1.9
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9";
        server.data("home").getAsJsonObject().getAsJsonObject("version").addProperty("mobileVersion", "1.10");
        // A package with the downloads provider's name is installed in the shadow package manager,
        // so that provider is present on the simulated device before the update is confirmed.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        main = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("版本号:1.10", text(dialog.getWindow().getDecorView(), R.id.update_version));
        // Confirming the dialog queues the download with the DownloadManager.
        tapOn(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // Android's download manager, played here: it fetches the queued address, marks it done and says so
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The queued request is read back by its id; its URI must point at the stub server.
        Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(manager).getRequest(id));
        assertTrue(request.getUri().toString().startsWith(server.url() + "/"));
        File apk = new File(request.getDestination().getPath());
        // The test performs the download itself, copying the served bytes to the request's
        // destination file.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marking the request successful and broadcasting ACTION_DOWNLOAD_COMPLETE with its id
        // reaches the app's receiver; idling the main looper delivers that broadcast.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        // The receiver starts a VIEW intent with the APK MIME type and the download manager's URI
        // for the file. The archive must contain version.txt, showing that the served file really
        // arrived.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(manager.getUriForDownloadedFile(id), install.getData());
        try (ZipFile downloaded = new ZipFile(apk)) {
            assertNotNull(downloaded.getEntry("version.txt"));
        }
    }

    @Test
    public void theCourseLinkOpensTheCourseDetails() {
        // The custom-scheme link must resolve to MainActivity through the manifest's intent
        // filter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hnydzj://course?courseid=c1001"));
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Warm case: an already created MainActivity receives the link through newIntent. Cold
        // case, below: MainActivity is started with the link as its launch intent. Both must start
        // CourseDetailsActivity with courseId c1001.
        ActivityController<MainActivity> warm = start(MainActivity.class, null);
        main = warm.get();
        awaitReplies();
        warm.newIntent(link);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("c1001", details.getStringExtra("courseId"));

        MainActivity cold = open(MainActivity.class, link);
        assertEquals("c1001", shadowOf(cold).getNextStartedActivity().getStringExtra("courseId"));
    }

    /** Opens the course tab; its view. */
    private View openCatalogue() {
        return openTab(main, R.id.tv_dynamic, CourseIndexFragment.class).getView();
    }

    private void back() {
        // Only a key-down event is sent; the back-press test relies on that alone counting as one
        // press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Searches from the keyboard and waits until the keyword heads the saved history. */
    private void search(String keyword, SearchActivity search) throws InterruptedException {
        EditText keywords = (EditText) search.findViewById(R.id.et_key_words);
        keywords.setText(keyword);
        // IME_ACTION_NEXT is the editor action this search field responds to.
        keywords.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        awaitReplies();
        layout();
        // The history may be stored after the UI has settled. The loop therefore polls the
        // preference for up to 5 s until its JSON array starts with an object named after this
        // keyword. String.valueOf turns a missing value into "null", which never matches.
        long deadline = System.currentTimeMillis() + 5000;
        while (!String.valueOf(PreferencesUtils.getString(app, "keyWordsCourses"))
                .startsWith("[{\"name\":\"" + keyword + "\"")) {
            assertTrue("history not saved", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        return fragment(main, type);
    }


    private static RecyclerView list(View parent, int id) {
        return (RecyclerView) parent.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // row() lays out first so the RecyclerView has bound the position; a position that is off
        // screen has no holder and fails with "no row".
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }


    private static void clickText(View view, String text) {
        // On a match the view is clicked and its subtree is not searched further, but sibling
        // branches are still visited.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

}
