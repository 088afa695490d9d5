/*
 * Drives the tuition and campus-map screens end to end, starting from Home after a real log-in
 * against the test server. Every test opens its screen with fromHome, which waits for Home's entry
 * tile before tapping it. The map tests go through openMap, which first puts into system
 * properties the position the location stub reports, and grants the permissions the map asks for.
 * Those properties are cleared after each test, so a later test never inherits a position.
 */
package com.priribex.hait.online.information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.priribex.hait.online.R;
import com.priribex.hait.online.mvp.ui.activity.MainActivity;
import com.priribex.hait.online.mvp.ui.activity.common.CommonWapActivity;
import com.priribex.hait.online.mvp.ui.activity.navigation.NavigationHomeActivity;
import com.priribex.hait.online.mvp.ui.activity.payment.PaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tuition and the campus map. */
public class PaymentAndMapTest extends InformationJobs {

    /**
     * Logs in with the given phone and waits until Home has drawn the tile with this id. It then
     * taps the tile and returns the screen that starts, as the given type.
     */
    private static <T extends Activity> T fromHome(String phone, int entry, Class<T> screen) {
        MainActivity main = logIn(phone);
        await(() -> main.findViewById(entry) != null);
        return open(main, entry, screen);
    }

    /**
     * Runs after every test, including the ones that never open the map, so the position set by
     * openMap never leaks into the next test.
     */
    @After
    public void noPosition() {
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void tuitionShowsTheAmountTakesAChannelAndOpensThePaymentPage() {
        // STUDENT2's seed holds the information both buttons require. For STUDENT the same screen
        // blocks both buttons, as the next test shows.
        PaymentActivity pay = fromHome(STUDENT2, R.id.tv_fh_payment, PaymentActivity.class);
        awaitText(pay, R.id.tv_ap_money, "5800.00");
        assertEquals("李四，您好", text(pay, R.id.tv_ap_name));
        assertEquals("计算机2401班", text(pay, R.id.tv_ap_class));

        click(pay, R.id.btn_ap_loan);
        // The loan button opens a list dialog. Taking its second item stores "1" as student 2's
        // stex_greenchanneltype on the server, which the await below checks.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> stored("2", "stex_greenchanneltype").equals("1"));

        // Paying starts the web screen with the payment page URL as its extra. Launching that
        // intent then shows the WebView loads exactly that URL.
        click(pay, R.id.btn_ap_pay);
        Intent page = nextStarted();
        String url = server.baseUrl() + "page/pay/B2024010102";
        assertEquals(CommonWapActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(url, page.getStringExtra("web_url"));
        CommonWapActivity web = launch(CommonWapActivity.class, page);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_container)).getLastLoadedUrl());
    }

    @Test
    public void untilMyInformationIsCompleteBothButtonsShowWhatIsMissing() {
        PaymentActivity pay = fromHome(STUDENT, R.id.tv_fh_payment, PaymentActivity.class);
        awaitText(pay, R.id.tv_ap_money, "5800.00");
        // The toast history is cleared before each button, so a toast left by the first click
        // cannot satisfy the second check.
        for (int button : new int[]{R.id.btn_ap_loan, R.id.btn_ap_pay}) {
            ShadowToast.reset();
            click(pay, button);
            assertEquals("请先完善报到信息和家庭信息", lastToast());
        }
        // The refusal must stop before any dialog or screen appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNothingStarted();
    }

    @Test
    public void campusMapMarksMyDormitoryShowsMyPositionAndStartsTheInstalledMapApp() {
        NavigationHomeActivity screen = openMap();
        BaiduMap map = ((MapView) screen.findViewById(R.id.bMapView)).getMap();
        awaitText(screen, R.id.tv_anh_dormitory, "8号楼305");
        assertEquals("张三", text(screen, R.id.tv_anh_name));
        // The dormitory marker is the first overlay, and the map status target is centred on it.
        LatLng room = ((MarkerOptions) map.getOverlays().get(0)).getPosition();
        assertEquals(34.8368, room.latitude, 1e-9);
        assertEquals(113.5423, room.longitude, 1e-9);
        assertEquals(room.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(room.longitude, map.getMapStatus().target.longitude, 1e-9);
        await(() -> map.getLocationData() != null);
        // 34.8301 is the latitude openMap put into the system property, so this proves the
        // reported position reached the map's location layer.
        assertEquals(34.8301, map.getLocationData().latitude, 1e-9);

        // Registering a package under this name makes it appear installed to the map screen, which
        // then builds its navigation intent for that app.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        click(screen, R.id.iv_anh_go_background);
        Intent navigation = nextStarted();
        // The expected coordinates come from the same converter call applied to the dormitory
        // position. The intent must therefore carry the converted values, not the raw ones.
        LatLng target = new CoordinateConverter().from(CoordinateConverter.CoordType.BD09LL).coord(room).convert();
        assertEquals("com.autonavi.minimap", navigation.getPackage());
        assertEquals("androidamap://navi?sourceApplication=" + app().getString(R.string.app_name) + "&sname=我的位置&lat="
                + target.latitude + "&lon=" + target.longitude + "&poiname=示例大学&dev=0&style=2", navigation.getDataString());
    }

    @Test
    public void withoutADormitoryOrAMapAppNothingIsMarkedOrStarted() {
        // Clearing student 1's ronuid field leaves the student without a dormitory. No map package
        // is installed in this test either.
        seedStudent("1", "ronuid", "");
        NavigationHomeActivity screen = openMap();
        BaiduMap map = ((MapView) screen.findViewById(R.id.bMapView)).getMap();
        awaitText(screen, R.id.tv_anh_name, "张三");
        // With no dormitory the label is hidden and no marker is added, yet the position still
        // arrives.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_anh_dormitory).getVisibility());
        assertTrue(map.getOverlays().isEmpty());
        await(() -> map.getLocationData() != null);

        ShadowToast.reset();
        click(screen, R.id.iv_anh_go_background);
        // The code says so with a toast whose text it leaves empty.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("", lastToast());
        assertNothingStarted();
    }

    /** Opens the campus map from Home, with the location permissions granted and a position to report. */
    private static NavigationHomeActivity openMap() {
        // Both values are given as text and are what the location stub reports as the current
        // position.
        System.setProperty("baidu.location.lat", "34.8301");
        System.setProperty("baidu.location.lng", "113.5402");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return fromHome(STUDENT, R.id.tv_fh_navigation, NavigationHomeActivity.class);
    }
}
