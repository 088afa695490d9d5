/*
 * Checks the service hall tab on the hub and its search screen against the test server's applies.
 * openHall switches to the tab and waits for twelve rows, the count once both the frequent list
 * and the categorised list have arrived. hall reduces each row to text, so the layout can be
 * compared as a list. uses reads how many uses of an apply were recorded for user "1", which shows
 * that taps reach the server.
 */
package com.priribex.hait.online.lobby;


import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.model.entity.lobby.ApplyInfo;
import com.priribex.hait.online.mvp.model.entity.lobby.LobbyEntity;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.WapHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.lobby.LobbySearchActivity;
import com.priribex.hait.online.mvp.ui.activity.wifi.WifiHomeActivity;
import com.priribex.hait.online.news.ListJobTest;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class LobbyJobTest extends ListJobTest {

    /** The hall's rows: titles as they are, applies by name. */
    private static List<String> hall(RecyclerView list) {
        // Rows wrapping an ApplyInfo show its wa_name. Every other row, such as a title, is shown
        // by String.valueOf of its object.
        return rows(list, (LobbyEntity e) -> e.getMObject() instanceof ApplyInfo
                ? ((ApplyInfo) e.getMObject()).getWa_name() : String.valueOf(e.getMObject()));
    }

    private static RecyclerView openHall(MainActivity main) {
        main.findViewById(R.id.fl_bottom_lobby).performClick();
        await(() -> main.findViewById(R.id.rc_fl_apply) != null);
        RecyclerView list = main.findViewById(R.id.rc_fl_apply);
        await(() -> hall(list).size() == 12);
        return list;
    }

    private static int uses(String applyId) {
        JsonObject use = server.state().getAsJsonObject("applyUse").getAsJsonObject("1");
        // A missing applyUse entry, for the user or for the apply, counts as zero uses.
        return use == null || !use.has(applyId) ? 0 : use.get(applyId).getAsInt();
    }

    @Test
    public void serviceHallShowsAppliesOpensThemAndReloads() throws Exception {
        MainActivity main = logIn(STUDENT);
        RecyclerView list = openHall(main);
        // Search row, "my frequent" title, the frequent applies in the server's order, then each category.
        assertEquals(Arrays.asList("我的常用", "一键上网", "课表查询", "常用服务", "一键上网", "课表查询", "成绩查询",
                "学习生活", "图书借阅", "校历"), hall(list).subList(1, 11));

        // An apply with a link: its use is recorded, and the link opens.
        tap(list, 7);
        // Position 7 is 成绩查询 in the list above, counting the search row as 0, and 903 is the apply
        // id whose use is recorded.
        assertEquals("http://example.com/scores", opened(WapHomeActivity.class).getStringExtra("web_url"));
        await(() -> uses("903") == 1);
        // The one-key-online apply opens the Wi-Fi home.
        tap(list, 2);
        opened(WifiHomeActivity.class);
        await(() -> uses("901") == 1);

        // Pull to refresh loads both lists again: now the frequent ones are those used. A tile
        // tapped before they come opens nothing.
        RecyclerView.ViewHolder tile = list.findViewHolderForAdapterPosition(7);
        pullToRefresh(main.findViewById(R.id.srl_fl));
        tile.itemView.performClick();
        // After the refresh the frequent section lists the two used applies, 一键上网 and 成绩查询, so row
        // 3 becomes 成绩查询.
        await(() -> hall(list).size() == 12 && hall(list).get(3).equals("成绩查询"));
        assertEquals(Arrays.asList("我的常用", "一键上网", "成绩查询", "常用服务"), hall(list).subList(1, 5));
    }

    @Test
    public void searchFindsAppliesByKeyword() {
        MainActivity main = logIn(STUDENT);
        // Row 0 is the search row. Its tap starts the search screen, which is then launched from
        // that intent.
        tap(openHall(main), 0);
        LobbySearchActivity screen = launch(LobbySearchActivity.class, opened(LobbySearchActivity.class));

        search(screen.findViewById(R.id.etSearch), "查询");
        RecyclerView results = screen.findViewById(R.id.rc_als);
        // Only two of the seeded applies have names containing 查询, and they are shown in the
        // server's order.
        await(() -> rows(results, ApplyInfo::getWa_name).size() == 2);
        assertEquals(Arrays.asList("课表查询", "成绩查询"), rows(results, ApplyInfo::getWa_name));
        tap(results, 0);
        assertEquals("http://example.com/timetable", opened(WapHomeActivity.class).getStringExtra("web_url"));
    }
}
