/*
 * Checks the paged user list. It loads pages from the server, adds pages while the list runs short
 * or is scrolled to its end, starts over on pull to refresh, and stops when a page comes back
 * empty. addRows appends users built by user to the server's data. name reads a row's first text
 * after scrolling it into view, since the RecyclerView only binds rows that are on screen.
 */
package com.priribex.hait.online.lobby;

import android.Manifest;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.UserActivity;
import com.priribex.hait.online.news.ListJobTest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserListJobTest extends ListJobTest {

    /**
     * Builds a user whose id and login come from k plus 4. For k = 1 this gives id "5" and login
     * "user5", following the three seeded users.
     */
    private static JsonObject user(int k) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(4 + k));
        u.addProperty("login", "user" + (4 + k));
        return u;
    }

    /** The name on the row at this position, scrolled into view. */
    private static String name(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition lays the row out later, so the holder is awaited before its text is
        // read.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return texts(list.findViewHolderForAdapterPosition(position).itemView).get(0);
    }

    @Test
    public void userListPagesWithPullToRefreshAndLoadMore() throws Exception {
        addRows("users", 46, UserListJobTest::user);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserActivity screen = launch(UserActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Pages of ten follow id 1; the list loads more while it doesn't fill the screen, and as it scrolls.
        await(() -> list.getAdapter().getItemCount() > 20);
        // The seed's three users come first, then the added ones starting from user5.
        assertEquals(Arrays.asList("lisi", "wangfang", "zhaomin", "user5"), texts(list).subList(0, 4));
        // From position 3 on, position n holds the user numbered n + 2, so 19 is user21 and 29 is
        // user31. This shows the second and third pages arrived in order.
        assertEquals("user21", name(list, 19));
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() > 30);
        assertEquals("user31", name(list, 29));

        // A pull to refresh starts again from the first page, fresh from the server.
        serverData(st -> st.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("login", "lisi2"));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(refresh);
        await(() -> !refresh.isRefreshing());
        assertEquals(Arrays.asList("lisi2", "wangfang"), Arrays.asList(name(list, 0), name(list, 1)));
        // Page 2 follows the fresh first page once, and page 3 after it.
        await(() -> list.getAdapter().getItemCount() > 20);
        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() > 30);
        // Position 20 holding user22 shows that page 2 was appended once after the fresh first
        // page, with no repeated rows.
        assertEquals("user22", name(list, 20));
    }

    @Test
    public void anEmptyPageEndsTheListUntilTheNextRefresh() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserActivity screen = launch(UserActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The seed's first page holds three users, and the page after it is empty: the list ends there,
        // with no loading row, and asks for none of the users added since.
        await(() -> list.getAdapter().getItemCount() == 3 && texts(list).size() == 3);
        // Users added after the empty page are not fetched by scrolling, because the list has
        // already ended.
        addRows("users", 2, UserListJobTest::user);
        scrollToEnd(list);
        stays(() -> list.getAdapter().getItemCount() == 3 && texts(list).equals(Arrays.asList("lisi", "wangfang", "zhaomin")));

        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(refresh);
        // A refresh resets the end, so the two added users now appear after the seeded three.
        await(() -> !refresh.isRefreshing() && texts(list).size() == 5);
        stays(() -> texts(list).equals(Arrays.asList("lisi", "wangfang", "zhaomin", "user5", "user6")));
    }
}
