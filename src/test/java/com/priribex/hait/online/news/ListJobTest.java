/*
 * Shared helpers for list-screen tests against the local server. They edit the server's JSON, read
 * adapter rows, tap and scroll rows, trigger pull-to-refresh and wait for a given screen to start.
 * serverData and addRows read the server's whole current state, change it and reset the server
 * with the result. restoreSeed puts the seed back after every test so that edits never leak into
 * the next one. The waiting helpers build on await from JobTest and poll until a condition holds.
 */
package com.priribex.hait.online.news;

import android.content.Intent;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priribex.hait.online.JobTest;

import org.junit.After;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Function;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the list screens' job tests: rows, taps, scrolling, pull to refresh, server data. */
public abstract class ListJobTest extends JobTest {

    /** The seed the server started with, for the class's next tests. */
    @After
    public void restoreSeed() {
        // Reads through the class loader, so the path has no leading slash. The \\A delimiter
        // makes Scanner return the whole file as a single token.
        try (InputStream in = ListJobTest.class.getClassLoader().getResourceAsStream("localserver/seed.json")) {
            server.reset(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
        } catch (Exception e) {
            // Wraps the checked failure so that an unreadable seed fails the test.
            throw new RuntimeException(e);
        }
    }

    /** Changes the server's data in place; sessions stay. */
    protected static void serverData(Consumer<JsonObject> edit) {
        // Starts from the current state rather than the seed, so earlier edits in the same test
        // are kept.
        JsonObject state = server.state();
        edit.accept(state);
        server.reset(state.toString());
    }

    /** Adds n rows to the named list of the server, each made from its number (1..n). */
    protected static void addRows(String list, int n, Function<Integer, JsonObject> row) {
        serverData(st -> {
            JsonArray rows = st.getAsJsonArray(list);
            // Rows go after the existing ones, and k runs from 1 to n, so addRows(list, 12, f)
            // appends f(1) through f(12).
            for (int k = 1; k <= n; k++) rows.add(row.apply(k));
        });
    }

    /** The items of the list's adapter, mapped to one text each. */
    @SuppressWarnings("unchecked")
    protected static <T> List<String> rows(RecyclerView list, Function<T, String> text) {
        List<String> out = new ArrayList<>();
        // The list's adapter must be a BaseQuickAdapter. The cast to T is unchecked, so an item of
        // another type fails only when text uses it.
        for (Object item : ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData()) out.add(text.apply((T) item));
        return out;
    }

    protected static void tap(RecyclerView list, int position) {
        // A view holder exists only for a row that is laid out, so the wait covers the layout pass
        // after scrolling.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Scrolls to the last row, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView list) {
        // last is the index of the final adapter item; with 15 items it is 14.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        await(() -> list.findViewHolderForAdapterPosition(last) != null);
    }

    /** What a pull-down does: the spinner shows and the listener is told. */
    protected static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout has no public getter for its refresh listener, so the listener is
        // read by reflection. The field name must match the library in use.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Turns the spinner on before calling the listener, so the listener sees the same state as
        // after a real pull.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Waits until the app starts this screen (others, such as a permission request, are passed over). */
    protected static Intent opened(Class<?> screen) {
        // The one-element array lets the lambda hand the matching intent back out.
        Intent[] next = new Intent[1];
        await(() -> {
            // Drains the started activities in order and drops those without a component or for
            // another screen until one matches. Dropped intents are gone for later checks.
            while ((next[0] = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && next[0].getComponent().getClassName().equals(screen.getName())) return true;
            }
            return false;
        });
        // Holds the matching intent, because the loop returns right after assigning it.
        return next[0];
    }

    /** Keeps the main looper running for a while, and the condition must hold all along. */
    protected static void stays(BooleanSupplier condition) {
        // Runs for 1.5 seconds of wall time and checks the condition after each pass.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            // An always-true condition makes await return after a single pass, giving queued work
            // a turn before each check.
            await(() -> true);
            assertTrue(condition.getAsBoolean());
        }
    }

    /** Types the keyword and presses the keyboard's search key. */
    protected static void search(EditText field, String keyword) {
        field.setText(keyword);
        // Calls onEditorAction directly with the search action, as pressing the keyboard's key
        // would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
