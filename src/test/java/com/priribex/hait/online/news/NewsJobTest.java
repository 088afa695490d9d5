/*
 * Exercises the notice, news, news search, category and message list screens against the local
 * server through the ListJobTest helpers. The seed gives each list a few rows. Paging tests add
 * rows with addRows, built by notice or message with times older than any seed row so that they
 * sort after the seed entries, and then check how many rows each page brings and when loading
 * stops. The counts used, 12 and then 15, 14 or 13, match pages of 12 rows.
 */
package com.priribex.hait.online.news;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.message.MessageListResult;
import com.priribex.hait.online.mvp.model.entity.news.NewsInfoData;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassesActivity;
import com.priribex.hait.online.mvp.ui.activity.message.MessageActivity;
import com.priribex.hait.online.mvp.ui.activity.message.NoticesActivity;
import com.priribex.hait.online.mvp.ui.activity.news.NewsActivity;
import com.priribex.hait.online.mvp.ui.activity.news.NewsHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.news.NewsSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NewsJobTest extends ListJobTest {

    private static List<String> titles(RecyclerView list) {
        // Maps each news or notice row to its title, the text that the order checks compare.
        return rows(list, NewsInfoData::getScno_title);
    }

    private static List<String> messageTitles(RecyclerView list) {
        return rows(list, MessageListResult::getTitle);
    }

    private static RecyclerView openNotices(MainActivity main) {
        // The message tab's fragment is laid out after the click, and the wait for rv_fn covers
        // that.
        main.findViewById(R.id.fl_bottom_message).performClick();
        await(() -> main.findViewById(R.id.rv_fn) != null);
        return main.findViewById(R.id.rv_fn);
    }

    /** A time before every seed row's, earlier as k grows. */
    private static String older(int k) {
        // Counts back one minute per k from 23:59. k=1 gives 23:58 and k=12 gives 23:47, so a
        // larger k is older and lands later in a newest-first list.
        return String.format("2023-01-01 %02d:%02d:00", (1439 - k) / 60, (1439 - k) % 60);
    }

    private static JsonObject notice(int k) {
        JsonObject n = new JsonObject();
        // Ids start at 1001 so that each added row has its own id.
        n.addProperty("scno_id", String.valueOf(1000 + k));
        n.addProperty("scno_type", "notice");
        // Each title carries k, so a test can tell which added row sits where.
        n.addProperty("scno_title", "通知" + k);
        n.addProperty("scno_addtime", older(k));
        return n;
    }

    private static JsonObject message(int k) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(2000 + k));
        m.addProperty("userId", "1");
        // Type 2, the type that messages("2") lists.
        m.addProperty("type", 2);
        m.addProperty("title", "消息" + k);
        m.addProperty("content", "");
        m.addProperty("addTime", older(k));
        // An empty url makes the row open nothing when tapped.
        m.addProperty("url", "");
        m.addProperty("read", false);
        return m;
    }

    private static RecyclerView page(ViewPager pager, int index) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).requireView().findViewById(R.id.rv_news);
    }

    private static Intent startedFrom(MainActivity main, int view, Class<?> screen) {
        main.findViewById(view).performClick();
        // opened passes over any other screen started first, such as a permission request.
        return opened(screen);
    }

    private static MessageActivity messages(String type) {
        // message_type is passed as text; the tests use "-1", "2" and a non-number.
        return launch(MessageActivity.class, new Intent().putExtra("message_type", type));
    }

    @Test
    public void noticesLoadOpenAndRefresh() throws Exception {
        RecyclerView list = openNotices(logIn(STUDENT));
        List<String> newestFirst = Arrays.asList("关于寒假放假安排的通知", "关于宿舍安全检查的通知", "关于缴纳学费的通知");
        await(() -> titles(list).equals(newestFirst));
        assertTrue(texts(list).containsAll(newestFirst));

        // Opens the second notice. The detail URL carries that notice's id.
        tap(list, 1);
        assertEquals("http://203.0.113.10:8004/#/detail?id=603", opened(WapHomeActivity.class).getStringExtra("web_url"));

        // Page 1 again replaces the list.
        SwipeRefreshLayout refresh = list.getRootView().findViewById(R.id.srl_notice);
        // A refresh reloads page 1 and must replace the rows, so the list still holds the same
        // three rather than six.
        pullToRefresh(refresh);
        await(() -> !refresh.isRefreshing());
        assertEquals(newestFirst, titles(list));
    }

    @Test
    public void noticePagesAppendAndAnEmptyPageEndsLoading() {
        // Twelve older notices plus the three seed ones make 15, more than one page holds.
        addRows("notices", 12, NewsJobTest::notice);
        RecyclerView list = openNotices(logIn(STUDENT));
        // The first page brings 12 rows.
        await(() -> titles(list).size() == 12);
        scrollToEnd(list);
        // The second page brings the remaining 3 and appends them after the first 12.
        await(() -> titles(list).size() == 15);
        // The seed rows lead because every added row is older, and the first added row, the newest
        // of those, follows them.
        assertEquals(Arrays.asList("关于寒假放假安排的通知", "关于宿舍安全检查的通知", "关于缴纳学费的通知", "通知1"),
                titles(list).subList(0, 4));
        // The oldest added row, k=12, ends the list.
        assertEquals("通知12", titles(list).get(14));

        // Page 3 is empty: the list stays, and no later page is asked for, though the server now has one.
        SwipeRefreshLayout refresh = list.getRootView().findViewById(R.id.srl_notice);
        // Turning the spinner on by hand lets the wait below see when the reply to the empty third
        // page has been handled.
        refresh.setRefreshing(true);
        scrollToEnd(list);
        await(() -> !refresh.isRefreshing());
        assertEquals(15, titles(list).size());
        // Thirty more rows now exist on the server, so any further request would make the list
        // grow.
        addRows("notices", 30, k -> notice(12 + k));
        scrollToEnd(list);
        // The count must hold at 15 for the whole 1.5 seconds, which proves that no later page was
        // loaded.
        stays(() -> titles(list).size() == 15);
    }

    @Test
    public void newsSearchFindsByKeywordAndOpensAnArticle() {
        NewsActivity screen = launch(NewsActivity.class, startedFrom(logIn(STUDENT), R.id.tv_home_search, NewsActivity.class));
        // The keyword matches four article titles in the seed.
        search(screen.findViewById(R.id.etSearch), "学");
        RecyclerView list = screen.findViewById(R.id.rv_news);
        await(() -> titles(list).size() == 4);
        assertEquals(Arrays.asList("数学建模竞赛获奖", "人工智能学术讲座", "校运动会圆满落幕", "2024级新生开学典礼举行"), titles(list));

        tap(list, 0);
        assertEquals("http://203.0.113.10:8004/#/detail?id=504", opened(WapHomeActivity.class).getStringExtra("web_url"));

        // A search that finds nothing clears the list, so the empty view shows.
        search(screen.findViewById(R.id.etSearch), "无此新闻");
        await(() -> titles(list).isEmpty());
    }

    @Test
    public void moreNewsResultsKeepTheSearchedKeyword() {
        // Fourteen rows whose titles contain the search keyword, two more than one page holds.
        addRows("news", 14, NewsJobTest::notice);
        logIn(STUDENT);
        NewsActivity screen = launch(NewsActivity.class);
        search(screen.findViewById(R.id.etSearch), "通知");
        RecyclerView list = screen.findViewById(R.id.rv_news);
        await(() -> titles(list).size() == 12);
        ((EditText) screen.findViewById(R.id.etSearch)).setText("无此新闻");
        scrollToEnd(list);
        // 12 + 2 = 14, so page 2 was matched with the original keyword; the new text would have
        // matched nothing.
        await(() -> titles(list).size() == 14);
    }

    @Test
    public void anEmptyNewsKeywordSendsNothing() throws Exception {
        logIn(STUDENT);
        NewsActivity screen = launch(NewsActivity.class);
        // Counts toasts beforehand, so exactly one new toast is expected from the empty search.
        int toasts = ShadowToast.shownToastCount();
        search(screen.findViewById(R.id.etSearch), "");
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // A pull-down without a keyword ends its spinner too.
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srl_news);
        pullToRefresh(refresh);
        // Checked at once without await, so the spinner must be turned off without waiting for any
        // request.
        assertFalse(refresh.isRefreshing());
        // Sent, the empty keyword would find every article.
        RecyclerView list = screen.findViewById(R.id.rv_news);
        stays(() -> titles(list).isEmpty());
    }

    @Test
    public void newsByCategoryMakesOneTabPerTypeEachLoadingItsType() {
        // tv_fh_news_hint1 on the home tab leads to the category screen.
        NewsHomeActivity screen = launch(NewsHomeActivity.class, startedFrom(logIn(STUDENT), R.id.tv_fh_news_hint1, NewsHomeActivity.class));
        TabLayout tabs = screen.findViewById(R.id.tl_anh);
        // One tab per news type on the server; the seed has two.
        await(() -> tabs.getTabCount() == 2);
        assertEquals("校园新闻", tabs.getTabAt(0).getText().toString());
        assertEquals("学术动态", tabs.getTabAt(1).getText().toString());

        ViewPager pager = screen.findViewById(R.id.vp_anh);
        RecyclerView first = page(pager, 0);
        await(() -> titles(first).size() == 3);
        assertEquals(Arrays.asList("图书馆延长开放时间", "校运动会圆满落幕", "2024级新生开学典礼举行"), titles(first));
        // Each page lists only its own type's rows, newest first.
        pager.setCurrentItem(1);
        RecyclerView second = page(pager, 1);
        await(() -> titles(second).size() == 2);
        assertEquals(Arrays.asList("数学建模竞赛获奖", "人工智能学术讲座"), titles(second));
    }

    @Test
    public void messagesOfOneTypeOpenTheirLink() {
        logIn(STUDENT);
        // "-1" gives three seed messages, while type "2" alone gives one.
        MessageActivity screen = messages("-1");
        RecyclerView list = screen.findViewById(R.id.rv_an);
        await(() -> messageTitles(list).size() == 3);
        assertEquals(Arrays.asList("迎新晚会", "签到任务", "报到提醒"), messageTitles(list));

        // A row without a link opens nothing; the next page opened is the linked row's.
        tap(list, 1);
        tap(list, 0);
        assertEquals("http://example.com/party", opened(WapHomeActivity.class).getStringExtra("web_url"));
    }

    @Test
    public void messagePagingStopsAtTheRecordCount() {
        // Twelve added type-2 messages plus the seed's one make a record count of 13.
        addRows("messages", 12, NewsJobTest::message);
        logIn(STUDENT);
        RecyclerView list = messages("2").findViewById(R.id.rv_an);
        await(() -> messageTitles(list).size() == 12);
        scrollToEnd(list);
        // Page 2 brings only the 13th row.
        await(() -> messageTitles(list).size() == 13);
        assertEquals("报到提醒", messageTitles(list).get(0));
        assertEquals("消息12", messageTitles(list).get(12));
        // 13 of 13: no further page is asked for, though the server now has more.
        addRows("messages", 12, k -> message(12 + k));
        scrollToEnd(list);
        stays(() -> messageTitles(list).size() == 13);
    }

    @Test
    public void aFailedRequestShowsTheServersMessage() {
        logIn(STUDENT);
        // A non-numeric type makes the server reply with a failure, and its message must reach a
        // toast.
        messages("abc");
        await(() -> "消息类型错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void plainScreensShowTheirLayouts() {
        // These screens only need to inflate, and each must contain a toolbar.
        for (Class<? extends Activity> screen : Arrays.asList(NoticesActivity.class, ClassesActivity.class, NewsSearchActivity.class)) {
            assertNotNull(screen.getSimpleName(), launch(screen).findViewById(R.id.toolbar));
        }
    }
}
