/*
 * Walks a student through the screens for completing personal information: the profile page, the
 * arrival report, education history, family members and home address. Tests reach the profile page
 * with perfect, which logs in, opens the page from Home and waits for the phone number, so the
 * record has loaded before anything is tapped. Single-field edits go through edit, which plays the
 * round trip the app makes itself. The row starts PerfectContentActivity, the value is typed and
 * submitted, and the result goes back to the profile page. Checks read the server's stored record
 * with stored, or the screen's text, and list screens are compared row by row with awaitRows.
 */
package com.priribex.hait.online.information;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.AddressAddActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.EnrollmentActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.FamilyActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.FamilyAddActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectContentActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.PerfectHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.StudyAddActivity;
import com.priribex.hait.online.mvp.ui.activity.information.informationPerfect.StudyHomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Completing my information: the profile, arrival report, education, family and home address. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PerfectInformationTest extends InformationJobs {

    /**
     * Waiting for the phone text matters: taps made before the record loads start no edit, as
     * withoutItsRecordTheScreenOpensNoEdit shows.
     */
    private static PerfectHomeActivity perfect(String phone) {
        MainActivity main = logIn(phone);
        await(() -> main.findViewById(R.id.tv_fh_information_perfect) != null);
        PerfectHomeActivity screen = open(main, R.id.tv_fh_information_perfect, PerfectHomeActivity.class);
        awaitText(screen, R.id.tv_aph_phone, phone);
        return screen;
    }

    /** Edits one field through PerfectContentActivity, as the row's tap starts it. */
    private static void edit(PerfectHomeActivity screen, int row, String value) {
        click(screen, row);
        // The started intent is taken from the queue and launched by hand. returnResult then
        // delivers the editor's result to the profile page, the way the system would.
        Intent request = nextStarted();
        PerfectContentActivity content = launch(PerfectContentActivity.class, request);
        type(content, R.id.et_apc_content, value);
        click(content, R.id.btn_ai_submit);
        returnResult(screen, request, content);
    }

    @Test
    public void everyEditSavesTheWholeRecordAndAReloadShowsIt() throws Exception {
        // STUDENT's seed record holds these six values. They are checked before any edit, so the
        // later changes show up as changes.
        PerfectHomeActivity screen = perfect(STUDENT);
        assertEquals("汉族", text(screen, R.id.tv_aph_nation));
        assertEquals("无", text(screen, R.id.tv_aph_politics));
        assertEquals("100001", text(screen, R.id.tv_aph_qq));
        assertEquals("zhangsan01", text(screen, R.id.tv_aph_wx));
        assertEquals("篮球", text(screen, R.id.tv_aph_hobby));
        assertEquals("zhangsan@example.com", text(screen, R.id.tv_aph_email));

        click(screen, R.id.tv_aph_nation_hint);
        // Nation is picked from a list, and the save is seen when the server record's
        // stex_national changes.
        choose("回族");
        await(() -> stored("1", "stex_national").equals("回族"));
        click(screen, R.id.tv_aph_politics_hint);
        choose("其他");
        // Choosing 其他 for politics opens a further sheet with a text field. What is typed there is
        // stored as stex_faith and shown in the politics row.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.et_dbi_content)).setText("佛教");
        sheet.findViewById(R.id.btn_abi_ok).performClick();
        await(() -> stored("1", "stex_faith").equals("佛教"));

        // The three arrays line up by index: each row is edited with its value, and the server
        // field under the matching key must then hold it. Note that the phone row stores to
        // mobile.
        int[] rows = {R.id.tv_aph_qq_hint, R.id.tv_aph_wx_hint, R.id.tv_aph_phone_hint, R.id.tv_aph_hobby_hint, R.id.tv_aph_email_hint};
        String[] keys = {"stex_qq", "stex_wx", "mobile", "stex_hobby", "stex_mailbox"};
        String[] values = {"200002", "zs_new", "13800009999", "足球", "zs@example.org"};
        for (int i = 0; i < rows.length; i++) {
            edit(screen, rows[i], values[i]);
            // Copied into locals so the lambda captures values fixed for this pass of the loop.
            String key = keys[i], value = values[i];
            await(() -> stored("1", key).equals(value));
        }
        // The photo is changed last. It is uploaded, and stud_url becomes a link under the
        // server's files path.
        changePhoto(screen, R.id.tv_aph_photo);
        await(() -> showsPickedPicture(screen.findViewById(R.id.civ_aph_photo)));
        await(() -> stored("1", "stud_url").startsWith(server.baseUrl() + "files/"));
        // The earlier edits went along with the photo, and fields the screen doesn't edit are kept.
        assertEquals("回族", stored("1", "stex_national"));
        assertEquals("zs@example.org", stored("1", "stex_mailbox"));
        // stex_income is not edited on this screen, so its seeded value surviving shows that each
        // save sends the whole record.
        assertEquals("50000", stored("1", "stex_income"));

        // A fresh instance loads everything from the server again, so these checks prove the
        // values were stored and not just shown.
        PerfectHomeActivity again = launch(PerfectHomeActivity.class);
        awaitText(again, R.id.tv_aph_phone, "13800009999");
        assertEquals("回族", text(again, R.id.tv_aph_nation));
        assertEquals("佛教", text(again, R.id.tv_aph_politics));
        assertEquals("200002", text(again, R.id.tv_aph_qq));
        assertEquals("zs_new", text(again, R.id.tv_aph_wx));
        assertEquals("足球", text(again, R.id.tv_aph_hobby));
        await(() -> showsPickedPicture(again.findViewById(R.id.civ_aph_photo)));
    }

    @Test
    public void anEditTheServerRefusesIsReportedAndNotStored() {
        PerfectHomeActivity screen = perfect(STUDENT);
        // The server does not accept "12345" as a phone number. Its message appears as a toast,
        // and the stored mobile stays the seeded one.
        edit(screen, R.id.tv_aph_phone_hint, "12345");
        await(() -> "手机号格式错误".equals(lastToast()));
        assertEquals("13800000001", stored("1", "mobile"));
    }

    @Test
    public void withoutItsRecordTheScreenOpensNoEdit() {
        logIn(STUDENT);
        // Replaces student 1's record on the server with a plain string, so the profile page has
        // no record to read.
        JsonObject seed = server.state();
        seed.getAsJsonObject("students").addProperty("1", "unreadable");
        server.reset(seed.toString());
        PerfectHomeActivity screen = launch(PerfectHomeActivity.class);
        // With no record loaded, the row tap must start nothing.
        click(screen, R.id.tv_aph_qq_hint);
        assertNothingStarted();
    }

    @Test
    public void arrivalReportLoadsAndSubmitsThePickedValues() {
        // STUDENT2 has a filed report, so the form opens with its stored transport, date, number
        // of companions and the yes choice.
        EnrollmentActivity report = open(perfect(STUDENT2), R.id.tv_aph_report_hint, EnrollmentActivity.class);
        awaitText(report, R.id.tv_ae_type, "火车");
        assertEquals("2024-09-01", text(report, R.id.tv_ae_time));
        assertEquals("1", text(report, R.id.tv_ae_people));
        assertTrue(((RadioButton) report.findViewById(R.id.rb_yes)).isChecked());

        click(report, R.id.tv_ae_type_hint);
        choose("飞机");
        click(report, R.id.tv_ae_time_hint);
        choose("9月8日 下午");
        click(report, R.id.tv_ae_count_hint);
        choose("3人");
        // The picked values and the no choice are sent, and the server keeps them under the report
        // keys below, with the no choice stored as 否.
        click(report, R.id.rb_no);
        click(report, R.id.btn_ae_submit);
        await(() -> "您的报道信息已提交！".equals(lastToast()));
        JsonObject saved = server.state().getAsJsonObject("students").getAsJsonObject("2").getAsJsonObject("report");
        assertEquals("飞机", saved.get("laiway").getAsString());
        assertEquals("9月8日 下午", saved.get("daotime").getAsString());
        assertEquals("3人", saved.get("peishu").getAsString());
        assertEquals("否", saved.get("isstation").getAsString());
    }

    @Test
    public void anArrivalReportWithoutTransportOrTimeIsRefused() {
        EnrollmentActivity report = open(perfect(STUDENT), R.id.tv_aph_report_hint, EnrollmentActivity.class);
        // STUDENT has no report yet, so the form opens on the no choice with nothing picked.
        await(() -> ((RadioButton) report.findViewById(R.id.rb_no)).isChecked());
        click(report, R.id.btn_ae_submit);
        // Submitting checks transport first and then time, and stops at the first one missing, as
        // the second toast shows.
        assertEquals("请选择来校方式", lastToast());
        click(report, R.id.tv_ae_type_hint);
        choose("汽车");
        click(report, R.id.btn_ae_submit);
        assertEquals("请选择到校时间", lastToast());
        // Neither refused submit reached the server, so laiway stays empty.
        assertEquals("", server.state().getAsJsonObject("students").getAsJsonObject("1")
                .getAsJsonObject("report").get("laiway").getAsString());
    }

    @Test
    public void educationHistoryAddEditAndDeleteWithConfirmation() {
        StudyHomeActivity list = open(perfect(STUDENT), R.id.tv_aph_study_hint, StudyHomeActivity.class);
        String first = "郑州一中 | 高中 | 2021年09月-2024年06月";
        // Each row reads school, level, start and end, with months written as yyyy年MM月.
        awaitRows(list, R.id.rv_ash, first);

        click(list, R.id.btn_ai_submit);
        Intent add = nextStarted();
        StudyAddActivity form = launch(StudyAddActivity.class, add);
        type(form, R.id.et_asa_school, "新乡实验中学");
        click(form, R.id.tv_ai_education_hint);
        choose("初中");
        pickMonth(form, R.id.tv_ai_start_hint);
        pickMonth(form, R.id.tv_ai_finish_hint);
        click(form, R.id.btn_ai_submit);
        returnResult(list, add, form);
        // The month picker offers the current month and pickMonth takes it. Both dates of the new
        // entry are therefore this month, formatted like the rows.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        awaitRows(list, R.id.rv_ash, first, "新乡实验中学 | 初中 | " + month + "-" + month);

        RecyclerView rows = list.findViewById(R.id.rv_ash);
        // A plain tap opens the entry for editing, and the form shows its stored school.
        tapRow(rows, 0, false);
        Intent edit = nextStarted();
        form = launch(StudyAddActivity.class, edit);
        assertEquals("郑州一中", text(form, R.id.et_asa_school));
        type(form, R.id.et_asa_school, "郑州市第一中学");
        click(form, R.id.btn_ai_submit);
        returnResult(list, edit, form);
        awaitRows(list, R.id.rv_ash, "郑州市第一中学 | 高中 | 2021年09月-2024年06月", "新乡实验中学 | 初中 | " + month + "-" + month);

        // A long tap on the second row asks to delete it. confirm checks the question and accepts
        // it.
        tapRow(rows, 1, true);
        confirm("您确定要删除该内容吗？");
        awaitRows(list, R.id.rv_ash, "郑州市第一中学 | 高中 | 2021年09月-2024年06月");
    }

    @Test
    public void anEducationEntryNamesTheFirstEmptyFieldInTheFormsOrder() {
        // The form is launched directly after log-in with no entry to edit, so a submit would add
        // one.
        logIn(STUDENT);
        StudyAddActivity form = launch(StudyAddActivity.class);
        // Each submit names only the first empty field, in the order school, level, start, end.
        // Filling that field moves the message on to the next one.
        click(form, R.id.btn_ai_submit);
        assertEquals("请填写学校名称", lastToast());
        type(form, R.id.et_asa_school, "新乡实验中学");
        click(form, R.id.btn_ai_submit);
        assertEquals("请选择学历", lastToast());
        click(form, R.id.tv_ai_education_hint);
        choose("小学");
        click(form, R.id.btn_ai_submit);
        assertEquals("请选择开始时间", lastToast());
        pickMonth(form, R.id.tv_ai_start_hint);
        click(form, R.id.btn_ai_submit);
        assertEquals("请选择结束时间", lastToast());
        // None of the four refused submits was stored: student 1 still has its one seeded entry.
        assertEquals(1, server.state().getAsJsonObject("students").getAsJsonObject("1").getAsJsonArray("education").size());
    }

    @Test
    public void familyMembersAddEditAndDeleteWithConfirmation() {
        FamilyActivity list = open(perfect(STUDENT2), R.id.tv_aph_family_hint, FamilyActivity.class);
        String father = "李建国 父亲 | 13700000002 | 郑州机械厂  工人";
        // A row reads name and relation, then phone, then workplace and job separated by two
        // spaces.
        awaitRows(list, R.id.rv_af, father);

        click(list, R.id.btn_af_submit);
        Intent add = nextStarted();
        FamilyAddActivity form = launch(FamilyAddActivity.class, add);
        type(form, R.id.et_afa_name, "王秀兰");
        click(form, R.id.tv_afa_relation_hint);
        choose("母亲");
        type(form, R.id.et_afa_phone, "13700000003");
        type(form, R.id.et_afa_work, "新乡纺织厂");
        type(form, R.id.et_afa_job, "会计");
        click(form, R.id.btn_afa_submit);
        returnResult(list, add, form);
        awaitRows(list, R.id.rv_af, father, "王秀兰 母亲 | 13700000003 | 新乡纺织厂  会计");

        RecyclerView rows = list.findViewById(R.id.rv_af);
        // Tapping the added member opens it for editing with its relation filled in, and only the
        // job is changed.
        tapRow(rows, 1, false);
        Intent edit = nextStarted();
        form = launch(FamilyAddActivity.class, edit);
        assertEquals("母亲", text(form, R.id.tv_afa_relation));
        type(form, R.id.et_afa_job, "出纳");
        click(form, R.id.btn_afa_submit);
        returnResult(list, edit, form);
        awaitRows(list, R.id.rv_af, father, "王秀兰 母亲 | 13700000003 | 新乡纺织厂  出纳");

        // A long tap on the father's row asks before deleting, after which only the mother's row
        // is left.
        tapRow(rows, 0, true);
        confirm("您确定要删除该成员吗？");
        awaitRows(list, R.id.rv_af, "王秀兰 母亲 | 13700000003 | 新乡纺织厂  出纳");
    }

    @Test
    public void homeAddressLoadsAndSavesAPlaceFromTheAreaList() {
        PerfectHomeActivity home = perfect(STUDENT);
        AddressAddActivity address = open(home, R.id.tv_aph_address_hint, AddressAddActivity.class);
        // The stored place is shown as province and city names.
        awaitText(address, R.id.tv_aaa_address, "河南省 郑州市");
        // The area list is read from the assets in the background.
        await(() -> !ReflectionHelpers.<List<?>>getField(address, "provinces").isEmpty());
        assertEquals("建设路1号", text(address, R.id.et_aaa_address));
        assertEquals("450000", text(address, R.id.et_aaa_zip));

        // The picker asks for a province and then a city. Each choose answers one step, and the
        // label shows both names.
        click(address, R.id.tv_aaa_address_hint);
        choose("河南省");
        choose("新乡市");
        assertEquals("河南省 新乡市", text(address, R.id.tv_aaa_address));
        type(address, R.id.et_aaa_address, "人民路8号");
        click(address, R.id.btn_aaa_submit);
        // Submitting saves and closes the screen. The zip code left untouched is sent along with
        // the new address.
        await(address::isFinishing);
        // The picked province and city are stored as ids rather than names.
        assertEquals("410000", stored("1", "stex_provinceid"));
        assertEquals("410700", stored("1", "stex_cityid"));
        assertEquals("人民路8号", stored("1", "stex_address"));
        assertEquals("450000", stored("1", "stex_zipcode"));
        // Opened again, the screen names the place that was chosen.
        awaitText(open(home, R.id.tv_aph_address_hint, AddressAddActivity.class), R.id.tv_aaa_address, "河南省 新乡市");
    }

    /** Opens the month picker and takes the month it offers (the current one). */
    private static void pickMonth(StudyAddActivity form, int row) {
        // The positive button accepts the month the picker shows. Idling the main looper lets the
        // dialog's listener run before the form is read.
        click(form, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String question) {
        // The latest alert dialog must be the one this tap opened. Its message is compared before
        // the delete is confirmed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
