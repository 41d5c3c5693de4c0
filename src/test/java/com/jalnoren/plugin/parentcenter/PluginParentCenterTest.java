/*
 * Robolectric tests for the parent-center plugin, driven through the real game activity. Each test
 * starts from a resumed MainActivity, so the current activity is set, and resets static state that
 * survives between tests. Dialogs are answered by clicking the latest AlertDialog, and started
 * activities are read from the game's shadow. Storage permission is granted only where a test
 * needs it; the other tests check the refusal paths.
 */
package com.jalnoren.plugin.parentcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.widget.DatePicker;
import android.widget.EditText;

import com.jalnoren.app.App;
import com.jalnoren.engine.GameEngine;
import com.jalnoren.managers.ThreadManager;
import com.jalnoren.plugin.account.bean.BabyInfoBean;
import com.jalnoren.plugin.account.bean.UserInfoBean;
import com.jalnoren.plugin.parentcenter.bean.ParentCenterBean;
import com.jalnoren.plugin.parentcenter.c.b;
import com.jalnoren.plugin.parentcenter.e.c;
import com.jalnoren.plugin.parentcenter.ui.activity.*;
import com.jalnoren.server.AccountServer;
import com.jalnoren.utils.*;
import com.ralbetec.jalnoren.dinosaurII.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class PluginParentCenterTest {
    /**
     * Keychain key for the baby-info dialog's first-open flag; writing 0 lets the dialog open
     * again.
     */
    private static final String FIRST_KEY = "FIRST_OPEN_UPDATE_BABY_INFO_DIALOG";
    private ActivityController<MainActivity> controller;
    private MainActivity game;
    private PluginParentCenter pc;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        pc = (PluginParentCenter) App.get().getParentCenter();
        // GameEngine.received and App.writeSDCard are static, so they keep values from earlier
        // tests unless cleared.
        GameEngine.received.clear();
        App.writeSDCard = false;
    }

    private static void grantStorage() {
        shadowOf(App.get()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static UserInfoBean user(String phone) {
        UserInfoBean user = new UserInfoBean();
        user.phone = phone;
        return user;
    }

    private static AlertDialog confirmLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted to the main thread before the test checks results.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * The sign-in dialog's content view is the phone field; typing there and confirming submits
     * the sign-in.
     */
    private static void signIn(String phone) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(phone);
        confirmLatestDialog();
    }

    private static void storeBirthday(LocalDate birthday) {
        BabyInfoBean babyInfo = new BabyInfoBean();
        babyInfo.birthday = birthday.toString();
        c.do__2.do__4(babyInfo);
    }

    private IntentForResult nextStarted() {
        return shadowOf(game).getNextStartedActivityForResult();
    }

    private String nextStartedClass() {
        // Drains the main looper first, in case the start was posted to it.
        ShadowLooper.idleMainLooper();
        return nextStarted().intent.getComponent().getClassName();
    }

    @Test
    public void lifecycleReadsSharedAccount() throws Exception {
        // With no shared account and no other app process, onCreate leaves b.do_ false.
        pc.onCreate();
        assertFalse(b.do_);
        SDCardUtil.writeSDCard(user("13800000000"), "token");
        // Fakes another running app process so the second onCreate sees one.
        shadowOf((ActivityManager) App.get().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                List.of(new ActivityManager.RunningAppProcessInfo("com.ralbetec.jalnoren.other", 1, null)));
        pc.onCreate();
        assertTrue(b.do_);
        assertEquals("13800000000", pc.getUserPhone());
        CountDownLatch done = new CountDownLatch(1);
        // The latch task runs on ThreadManager's single thread after any work onCreate queued, so
        // its countdown proves that work finished.
        ThreadManager.getInstance().run(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(App.get().isOneRunBabyApp);

        // With the local user cleared, onForeground leaves the user signed out while b.do_ is true
        // and signs them back in once it is false.
        c.do__2.do__3(null);
        pc.onForeground();
        assertFalse(pc.isLogin());
        b.do_ = false;
        pc.onForeground();
        assertTrue(pc.isLogin());

        pc.exitGameEvents();
        pc.uploadQuantitativeTable();
        pc.onWXRespEventListener(null);
        pc.onActivityResult(1, Activity.RESULT_OK, null);
        // The remaining entry points and the full teardown must send nothing to the game.
        controller.pause().stop().destroy();
        assertTrue(GameEngine.received.isEmpty());
    }

    @Test
    public void parentCenterShowsGuideFirstThenOpensDirectly() {
        grantStorage();
        SDCardUtil.writeSDCard(user("13800000001"), "token");
        // Resets the flag that the shared write just set.
        App.writeSDCard = false;
        pc.showParentCenter("game");
        assertEquals("13800000001", pc.getUserPhone());
        IntentForResult guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        // The guide is started for a result with request code 8404 and the ParentCenterBean under
        // pcb.
        assertEquals(8404, guide.requestCode);
        assertEquals("game", ((ParentCenterBean) guide.intent.getSerializableExtra("pcb")).fromKind);

        pc.showParentCenter("game");
        assertNull("a second tap within the lock opens nothing", nextStarted());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide.intent).setup().get();
        guideActivity.findViewById(R.id.pc_guide_start).performClick();
        Intent next = shadowOf(guideActivity).getNextStartedActivity();
        assertEquals(ParentCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        // Clearing lastTime lifts the click lock so the next call opens a screen.
        App.get().lastTime = 0;
        // With the guide already seen, the JSON form opens the parent center directly.
        pc.showParentCenterJson("{\"fromKind\":\"menu\"}");
        IntentForResult direct = nextStarted();
        assertEquals(ParentCenterActivity.class.getName(), direct.intent.getComponent().getClassName());
        assertEquals("menu", ((ParentCenterBean) direct.intent.getSerializableExtra("pcb")).fromKind);
        // A canceled result reaching the game is reported to the engine as PARENT_CENTER_CALLBACK.
        shadowOf(game).receiveResult(direct.intent, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("PARENT_CENTER_CALLBACK"), GameEngine.received);
    }

    @Test
    public void parentCenterWithoutPermissionShowsDialogThatRequestsIt() {
        // Without storage permission nothing is started; a dialog appears instead, and confirming
        // it requests the permission.
        pc.showParentCenter("game");
        assertNull(nextStarted());
        confirmLatestDialog();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(game).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void accountSetupRunsOnceAndDropsUserWithoutToken() {
        grantStorage();
        c.do__2.do__3(user("13800000002"));
        // The first opening drops a local user who has no stored token.
        pc.showParentCenter("game");
        assertFalse(pc.isLogin());
        c.do__2.do__3(user("13800000002"));
        App.get().lastTime = 0;
        // A second opening keeps the user stored again, so the drop does not repeat.
        pc.showParentCenter("game");
        assertTrue(pc.isLogin());
    }

    @Test
    public void babyInfoDialogOpensOnceAndSavesBirthday() {
        grantStorage();
        // The baby-info dialog accepts channel A005, unlike A001 below.
        App.get().channel = "A005";
        List<Object> events = new ArrayList<>();
        RxBus.get().subscribe("StartWindowsLinksManger", events::add);
        assertEquals("1", pc.showUpdateBabyInfoDialog());
        // isScreenVertical is still true here, so the vertical form opens.
        assertEquals(HomeUpdateBabyInfoVerticalDialog.class.getName(), nextStartedClass());

        PCKeyChainUtils.INSTANCE.setKeyData(FIRST_KEY, "0");
        App.get().isScreenVertical = false;
        assertEquals("1", pc.showUpdateBabyInfoDialog());
        assertEquals(HomeUpdateBabyInfoDialog.class.getName(), nextStartedClass());
        HomeUpdateBabyInfoDialog dialog = Robolectric.buildActivity(HomeUpdateBabyInfoDialog.class).setup().get();
        ((DatePicker) dialog.findViewById(R.id.pc_baby_birthday)).updateDate(2020, 4, 6);
        dialog.findViewById(R.id.pc_baby_save).performClick();
        // Picker month index 4 is saved as ISO month 05.
        assertEquals("2020-05-06", c.do__2.getBabyInfo().birthday);
        assertEquals(List.of("finish_babyinfo_window"), events);
    }

    @Test
    public void babyInfoDialogRefusals() {
        App.get().channel = "A005";
        assertEquals("0", pc.showUpdateBabyInfoDialog());
        assertEquals("without permission the key stays unwritten", "", PCKeyChainUtils.INSTANCE.getValues(FIRST_KEY));
        grantStorage();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.ralbetec.jalnoren.other";
        shadowOf(App.get().getPackageManager()).installPackage(other);
        // An installed other app gives 0, and so does the call after its removal, made before
        // FIRST_KEY is reset.
        assertEquals("0", pc.showUpdateBabyInfoDialog());
        shadowOf(App.get().getPackageManager()).removePackage(other.packageName);
        assertEquals("0", pc.showUpdateBabyInfoDialog());

        PCKeyChainUtils.INSTANCE.setKeyData(FIRST_KEY, "0");
        App.get().channel = "A001";
        // Even with the first-open key reset, channel A001 gives 0.
        assertEquals("0", pc.showUpdateBabyInfoDialog());

        PCKeyChainUtils.INSTANCE.setKeyData(FIRST_KEY, "0");
        App.get().channel = "A005";
        storeBirthday(LocalDate.of(2020, 1, 1));
        // A stored birthday also gives 0.
        assertEquals("0", pc.showUpdateBabyInfoDialog());
    }

    @Test
    public void signInThenLogout() {
        pc.toLogin("LOGIN_TAG");
        // An empty phone is refused with a toast, and no sign-in happens.
        signIn("");
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(pc.isLogin());

        pc.payToLogin("PAY_TAG");
        signIn("13800000003");
        assertEquals("13800000003", pc.getUserPhone());
        assertTrue(pc.isLogin());
        c.do__2.do__3(null);
        // Clearing the local user first shows that readSDCard restored it from the shared file.
        assertTrue("the shared account file was written", App.writeSDCard && SDCardUtil.readSDCard());
        pc.payToLogin("PAY_AGAIN");
        // Only the pay sign-ins report their tags: the failed LOGIN_TAG never reaches the game,
        // and PAY_AGAIN goes out at once for the signed-in user.
        assertEquals(List.of("PAY_TAG", "PAY_AGAIN"), GameEngine.received);

        storeBirthday(LocalDate.of(2020, 1, 1));
        // Logout clears the phone, login, baby info and token, and sets VARIABLE_WEEKLY_REPORT_TIP
        // to 0.
        pc.logout();
        assertEquals("", pc.getUserPhone());
        assertFalse(pc.isLogin());
        assertNull(c.do__2.getBabyInfo());
        assertEquals("", c.do__2.getToken());
        assertEquals("0", SpUtil.getString("VARIABLE_WEEKLY_REPORT_TIP", ""));
    }

    @Test
    public void babyAgeCountsWholeYears() {
        assertEquals(0, pc.getBabyAge());
        // Exactly three years gives 3, and one day short gives 2, since Period counts only
        // completed years.
        storeBirthday(LocalDate.now().minusYears(3));
        assertEquals(3, pc.getBabyAge());
        storeBirthday(LocalDate.now().minusYears(3).plusDays(1));
        assertEquals(2, pc.getBabyAge());
    }

    @Test
    public void reminderFilesAndSwitches() throws Exception {
        // Three of the four sounds exist, so a download is still needed until the brush file is
        // created.
        for (String path : new String[]{pc.getEatPath(), pc.getSiestaPath(), pc.getSittingPath()}) {
            assertTrue(new File(path).createNewFile());
        }
        assertTrue(pc.needDownLoadZip());
        assertTrue(new File(pc.getBrushPath()).createNewFile());
        assertFalse(pc.needDownLoadZip());

        // Both switches start on and read 0 as off.
        assertTrue(pc.openSittingTip() && pc.openBabyAlarm());
        c.do__2.if_("VARIABLE_SITTING_TIP", "0");
        c.do__2.if_("VARIABLE_BABY_ALARM", "0");
        assertFalse(pc.openSittingTip() || pc.openBabyAlarm());
    }

    @Test
    public void offDeviceAsksServerOnConfirm() {
        pc.offDevice("42", "ident", "device", "pad");
        // Confirming the dialog passes the id 42 to AccountServer.
        confirmLatestDialog();
        assertEquals(List.of("42"), AccountServer.offlineDevices);
    }
}
