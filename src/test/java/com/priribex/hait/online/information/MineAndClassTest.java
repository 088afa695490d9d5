/*
 * Job tests for the Mine tab and the screens it opens, run against the seed data. They cover the
 * profile header for each role, and the student card, where a new photo must reach both the server
 * record and the tab's avatar. They also cover the class and dormitory screen with its member
 * lists, pull-to-refresh and the dial link, the case without a dormitory, and classmate search
 * with an empty, a matching and an unmatched keyword. Every test signs in through logIn and waits
 * on what requests fill in, instead of asserting right after a screen is built.
 */
package com.priribex.hait.online.information;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassDormitoryActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassMemberActivity;
import com.priribex.hait.online.mvp.ui.activity.information.ClassMemberSearchActivity;
import com.priribex.hait.online.mvp.ui.activity.information.DormitoryMemberActivity;
import com.priribex.hait.online.mvp.ui.activity.information.InformationActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Mine tab, student card and photo, class and dormitory, classmate search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineAndClassTest extends InformationJobs {

    /**
     * Waits for the bottom tab to exist before tapping it, then treats a nonempty nickname as the
     * sign that the profile has loaded.
     */
    private static MainActivity mine(String phone) {
        MainActivity main = logIn(phone);
        await(() -> main.findViewById(R.id.fl_bottom_mine) != null);
        click(main, R.id.fl_bottom_mine);
        await(() -> text(main, R.id.tv_fm_nick).length() > 0);
        return main;
    }

    @Test
    public void mineTabShowsTheProfileHeader() {
        MainActivity main = mine(STUDENT);
        assertEquals("张三", text(main, R.id.tv_fm_nick));
        assertEquals("13800000001", text(main, R.id.tv_fm_phone));
        // The organization line joins academy and major without a separator: "信息工程学院" and
        // "计算机科学与技术" from the card give this string.
        assertEquals("信息工程学院计算机科学与技术", text(main, R.id.tv_fm_organization));
        // For a student the class entry shows and the data entry is gone; the staff test checks
        // the reverse.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fm_class).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_fm_data).getVisibility());
    }

    @Test
    public void staffSeeTheDataEntryInsteadOfMyClass() {
        MainActivity main = mine(STAFF);
        assertEquals("赵敏", text(main, R.id.tv_fm_nick));
        assertEquals(View.GONE, main.findViewById(R.id.tv_fm_class).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_fm_data).getVisibility());
    }

    @Test
    public void studentCardAndANewPhotoSavedToTheProfile() throws Exception {
        MainActivity main = mine(STUDENT);
        InformationActivity card = open(main, R.id.tv_fm_information, InformationActivity.class);
        // Only the first field is awaited, since the card's fields arrive from one request; the
        // rest can be asserted at once.
        awaitText(card, R.id.tv_ai_name, "张三");
        assertEquals("2024010101", text(card, R.id.tv_ai_code));
        assertEquals("信息工程学院", text(card, R.id.tv_ai_academy));
        assertEquals("计算机科学与技术", text(card, R.id.tv_ai_major));
        assertEquals("8号楼", text(card, R.id.tv_ai_dormitory_floor));
        assertEquals("305", text(card, R.id.tv_ai_dormitory_room));
        assertEquals("计算机2401班", text(card, R.id.tv_ai_class));
        assertEquals("2024", text(card, R.id.tv_ai_grade));

        changePhoto(card, R.id.tv_ai_photo);
        // The card shows the picture on its own first; the server's stud_url for record "1" then
        // points under the server's files/ path, which shows the upload arrived.
        await(() -> showsPickedPicture(card.findViewById(R.id.civ_ai_photo)));
        await(() -> stored("1", "stud_url").startsWith(server.baseUrl() + "files/"));
        // The Mine tab reloads the profile and shows the uploaded picture.
        ImageView avatar = main.findViewById(R.id.civ_fm_photo);
        await(() -> showsPickedPicture(avatar));
        // Saving the photo leaves the record's other fields as they were.
        assertEquals("汉族", stored("1", "stex_national"));
    }

    @Test
    public void classAndDormitoryWithTheirListsAndTheCounsellorsPhone() {
        ClassDormitoryActivity screen = open(mine(STUDENT), R.id.tv_fm_class, ClassDormitoryActivity.class);
        awaitText(screen, R.id.tv_acd_counsellor, "赵敏");
        assertEquals("13900000001", text(screen, R.id.tv_acd_phone));
        assertEquals("计算机2401班", text(screen, R.id.tv_acd_class));
        // The count matches the three rows the class list shows below.
        assertEquals("3", text(screen, R.id.tv_acd_class_count));
        assertEquals("宿舍楼：8号楼", text(screen, R.id.tv_acd_dormitory));
        assertEquals("3层", text(screen, R.id.tv_acd_floor));
        assertEquals("305", text(screen, R.id.tv_acd_room));

        ClassMemberActivity classList = open(screen, R.id.iv_acd_class, ClassMemberActivity.class);
        // Class rows show name and student code; pulling to refresh must reload the same three
        // rows, not append duplicates.
        awaitRows(classList, R.id.rc_acm, "张三 | 2024010101", "李四 | 2024010102", "王芳 | 2024010103");
        pullToRefresh(classList.findViewById(R.id.srl_acm));
        awaitRows(classList, R.id.rc_acm, "张三 | 2024010101", "李四 | 2024010102", "王芳 | 2024010103");

        DormitoryMemberActivity room = open(screen, R.id.iv_acd_dormitory, DormitoryMemberActivity.class);
        // The dormitory rows' second text joins academy, major and class without separators.
        String row = " | 信息工程学院计算机科学与技术计算机2401班";
        // Only the students in room 305 are listed, so 王芳 from the class list does not appear.
        awaitRows(room, R.id.rc_adm, "张三" + row, "李四" + row);
        pullToRefresh(room.findViewById(R.id.srl_adm));
        awaitRows(room, R.id.rc_adm, "张三" + row, "李四" + row);

        click(screen, R.id.tv_acd_phone);
        Intent dial = nextStarted();
        // ACTION_DIAL opens the dialer with the number filled in, rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    @Test
    public void withoutADormitoryTheScreenSaysSoAndOpensNoRoommates() {
        // Clearing ronuid of record "1" before signing in gives a student without a dormitory.
        seedStudent("1", "ronuid", "");
        ClassDormitoryActivity screen = open(mine(STUDENT), R.id.tv_fm_class, ClassDormitoryActivity.class);
        awaitText(screen, R.id.tv_acd_dormitory, "您暂未分配宿舍");
        click(screen, R.id.iv_acd_dormitory);
        // The tap on the dormitory icon must start no screen.
        assertNothingStarted();
    }

    @Test
    public void classmateSearchSendsNothingForAnEmptyKeyword() {
        // Signs in only to have a saved session, then builds the search screen directly.
        logIn(STUDENT);
        ClassMemberSearchActivity search = launch(ClassMemberSearchActivity.class);
        // Clears dialogs from earlier screens, so getLatestDialog can only see one this screen
        // shows.
        ShadowDialog.reset();
        click(search, R.id.tvHeaderEntry);
        // No request was made: the screen shows its loading dialog for every search it sends.
        assertNull(ShadowDialog.getLatestDialog());

        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("小");
        // Fires the editor action the keyboard's search key sends, which the screen handles as a
        // search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitRows(search, R.id.rc_acms, "张三 | 小张", "李四 | 小李");

        // A name that no classmate has clears the list, so the empty view shows.
        keyword.setText("无此人");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The single "" row is the empty view: a child with no visible text, so rows joins nothing
        // for it.
        awaitRows(search, R.id.rc_acms, "");
    }

    /** What a pull on the list does: the layout shows its spinner and tells its listener. */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        // setRefreshing(true) shows the spinner but does not call the listener, so the listener is
        // taken from the layout's private "mListener" field and called. The wait ends when the
        // screen turns refreshing off after its reload.
        layout.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
        await(() -> !layout.isRefreshing());
    }
}
