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

    private static JsonObject user(int k) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(4 + k));
        u.addProperty("login", "user" + (4 + k));
        return u;
    }

    @Test
    public void userListPagesWithPullToRefreshAndLoadMore() throws Exception {
        addRows("users", 26, UserListJobTest::user);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserActivity screen = launch(UserActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page follows id 1, ten a page.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("lisi", "wangfang", "zhaomin", "user5"), texts(list).subList(0, 4));

        scrollToEnd(list);
        await(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        assertEquals(Arrays.asList("user20", "user21"), texts(list).subList(texts(list).size() - 2, texts(list).size()));

        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(refresh);
        await(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
