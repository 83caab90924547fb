/*
 * Exercises the app's self-update under Robolectric. The backend reports a newest version, the
 * launcher or UpdateActivity shows an UpdateDialog, and its yes button leads through the storage
 * permission and a download of the APK the backend serves from the path in the backend.apk
 * property. The download is then checked against the installed app's signature and, with install
 * permission, handed to the installer as a FileProvider ACTION_VIEW. The two shadows let the
 * framework's APK signature verification run on a JVM. Setup fixes version, certificate, install
 * permission and provider before each test; helpers pump the looper until a dialog, toast or
 * started activity appears and then assert on it.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.UpdateDialog;
import chinatelecom.com.ctclientlivepush.R;

/**
 * The self-update from the launcher (and UpdateActivity) against the stand-in: update check, dialog, download with
 * progress, package and signature check of the downloaded file, install through the FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UpdateTest.ShadowMemoryMappedFileDataSource.class, UpdateTest.ShadowIncrementalManager.class})
public class UpdateTest extends BackendTestBase {

    /**
     * The framework digests an APK's signed content through an mmap wrapped in Android's DirectByteBuffer, a class a
     * JVM does not let it make; this maps the same region with the JVM's own mmap and feeds it to the same digester.
     */
    @Implements(className = "android.util.apk.MemoryMappedFileDataSource", isInAndroidSdk = false)
    public static class ShadowMemoryMappedFileDataSource {
        /**
         * The shadowed data source itself; its private mFd and mFilePosition fields say where in
         * the file the data lies.
         */
        @RealObject private Object real;

        /**
         * Maps the file range from mFilePosition + offset, size bytes long, and passes that buffer
         * to the digester. For example, position 0, offset 4096 and size 1024 map bytes 4096 to
         * 5119. FileChannel.map takes an absolute position, so the channel's current position does
         * not matter. DataDigester is a hidden interface, so consume is found by name and made
         * accessible before it is invoked.
         */
        @Implementation
        protected void feedIntoDataDigester(@ClassName("android.util.apk.DataDigester") Object md, long offset,
                int size) throws Exception {
            FileDescriptor fd = ReflectionHelpers.getField(real, "mFd");
            long start = ReflectionHelpers.<Long>getField(real, "mFilePosition") + offset;
            ByteBuffer region = new FileInputStream(fd).getChannel().map(FileChannel.MapMode.READ_ONLY, start, size);
            Method consume = Class.forName("android.util.apk.DataDigester").getMethod("consume", ByteBuffer.class);
            consume.setAccessible(true);
            consume.invoke(md, region);
        }
    }

    /** No file here lies on Incremental FS (the real check reads the fd through native code). */
    @Implements(className = "android.os.incremental.IncrementalManager", isInAndroidSdk = false)
    public static class ShadowIncrementalManager {
        /**
         * Answering false sends the verifier down its ordinary file path, which then reads through
         * the shadowed data source above.
         */
        @Implementation
        protected static boolean isIncrementalFileFd(FileDescriptor fd) {
            return false;
        }
    }

    // Read once when the test object is built, before any test clears the property. It serves as
    // the bytes the download is compared with and as the value restored after each test. The
    // property must be set when the class runs, because System.setProperty rejects a null value.
    private final String apk = System.getProperty("backend.apk");

    /**
     * Device setup: the installed app is signed with the build's key, as the update is, and may not install other
     * apps until the user allows it in the system setting. FileProvider keeps its roots in a static cache, while each
     * test here has its own external-files directory: the provider starts from this test's.
     */
    @Before
    public void installedAppSignedWithTheBuildKey() throws Exception {
        // The installed app reports 1.0.0 (see the UpdateActivity test), so an optional 1.1.0 is
        // newer and the update dialog appears on start.
        server.setNewestVersion("1.1.0", false);
        // Install permission starts off, so a test reaches the installer directly only after
        // granting it; otherwise the unknown-sources dialog comes first.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(false);
        // The installed package's signer becomes the certificate read from the app.cert file,
        // which the downloaded archive's signer is expected to match.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[] {new Signature(Files.readAllBytes(Paths.get(System.getProperty("app.cert"))))};
        // FileProvider caches its path roots per authority, so a root from an earlier test would
        // point at that test's external-files directory; clearing the cache makes the next create
        // read the roots afresh.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // GET_META_DATA is needed so the provider info carries the meta-data pointing at the path
        // configuration the provider parses.
        Robolectric.buildContentProvider(FileProvider.class).create(app().getPackageManager()
                .getProviderInfo(new ComponentName(app(), FileProvider.class), PackageManager.GET_META_DATA));
    }

    @After
    public void serveTheApkAgain() {
        // Restores the APK path for tests that cleared it to make downloads fail.
        System.setProperty("backend.apk", apk);
    }

    private static UpdateDialog shownUpdateDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog has been dismissed or is of another type, such as the
        // agreement dialog.
        assertTrue(d instanceof UpdateDialog && d.isShowing());
        return (UpdateDialog) d;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the system's storage permission request with "allow". */
    private static void allowStorage(Activity a) {
        // The yes button is expected to start the system permission request; taking it off the
        // queue keeps later started-activity checks for the installer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        grantStorage();
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every requested
        // permission is reported as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    /** Every "N%" the dialog's progress text shows from now on. */
    private static List<String> progressOf(UpdateDialog d) {
        List<String> seen = new ArrayList<>();
        // Only texts set after this call are recorded; afterTextChanged runs once per change, so
        // the list holds every value in order, such as "0%", "40%", "100%".
        d.progressText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                seen.add(s.toString());
            }
        });
        return seen;
    }

    /** Lets the app's requests run until the condition holds (about 10 s at most). */
    private static void until(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs no settling.
        // After ten rounds the loop gives up quietly and the caller's next assertion reports the
        // failure.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /** Lets the download run until the activity starts something. */
    private static Intent nextStarted(Activity a) throws InterruptedException {
        // peek leaves the intent queued; the following get removes and returns it, so the same
        // intent is not seen twice.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Lets the download run until another dialog than this one shows; the activity has started nothing. */
    private static UpdateDialog nextDialog(Activity a, Dialog shown) throws InterruptedException {
        // Compares by identity, so the loop ends as soon as any newer dialog replaces the one
        // passed in.
        until(() -> ShadowDialog.getLatestDialog() != shown);
        assertNull(shadowOf(a).getNextStartedActivity());
        return shownUpdateDialog();
    }

    /** The installer intent: ACTION_VIEW of the APK in apk_temp through the FileProvider, readable by the installer. */
    private static void assertInstalls(Activity a, Intent install) throws Exception {
        // The place the app is expected to save the download, which is also where a cached file is
        // looked for.
        File file = new File(a.getExternalFilesDir("apk_temp"), "xingboke.apk");
        assertNotNull("the install intent fired", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path segment apk_temp must match the name under which the provider maps this
        // directory, or the URI would not resolve.
        assertEquals(Uri.parse("content://chinatelecom.com.ctclientlivepush.fileprovider/apk_temp/xingboke.apk"),
                install.getData());
        // Without this grant flag the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The query goes through the real provider, proving the URI resolves to the file; a size
        // equal to the file length shows the whole file is exposed.
        try (Cursor c = a.getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("xingboke.apk", c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(file.length(), c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        // Parses the saved file as a package, so a truncated or unparseable download fails here; 2
        // is the versionCode of the served APK.
        assertEquals(2, a.getPackageManager().getPackageArchiveInfo(file.getPath(), 0).versionCode);
    }

    @Test
    public void afterTheAgreementTheUpdateDownloadsWithProgressAndInstalls() throws Exception {
        // With install permission granted beforehand, the download should go straight to the
        // installer without the unknown-sources dialog.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        ZBMainActivity a = start();
        Dialog agreement = ShadowDialog.getLatestDialog();
        ((CheckBox) agreement.findViewById(R.id.gaozhi_checkbox)).setChecked(true);
        agreement.findViewById(R.id.positiveButton).performClick();
        settle();

        UpdateDialog d = shownUpdateDialog();
        assertEquals("升级提示", text(d, com.tencent.qcloud.ugckit.R.id.title));
        assertTrue(text(d, com.tencent.qcloud.ugckit.R.id.message).contains("修复已知问题"));
        // Registered before the click so that the first progress text of the download is not
        // missed.
        List<String> progress = progressOf(d);
        d.getYesButton().performClick();
        allowStorage(a);
        assertEquals("版本更新中", text(d, com.tencent.qcloud.ugckit.R.id.title));
        assertEquals(View.VISIBLE, d.downloadLayout.getVisibility());

        assertInstalls(a, nextStarted(a));
        // At least two values show the progress was updated while downloading, not only set once
        // at the end.
        assertTrue("progress moves: " + progress, progress.size() >= 2);
        assertEquals("100%", progress.get(progress.size() - 1));
        assertArrayEquals(Files.readAllBytes(Paths.get(apk)),
                Files.readAllBytes(new File(a.getExternalFilesDir("apk_temp"), "xingboke.apk").toPath()));
    }

    @Test
    public void theCurrentVersionShowsNoDialog() throws Exception {
        // The server reports the installed version, so no update dialog is expected.
        server.setNewestVersion("1.0.0", false);
        agreementAccepted();
        start();
        // Checks every dialog shown during the test, so an update dialog shown and then dismissed
        // still fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof UpdateDialog);
        }
    }

    @Test
    public void anOptionalUpdateCanWaitAForcedOneCannot() throws Exception {
        agreementAccepted();
        start();
        UpdateDialog optional = shownUpdateDialog();
        assertEquals(View.VISIBLE, optional.btnNo.getVisibility());
        assertEquals("稍后再说", optional.btnNo.getText().toString());
        optional.btnNo.performClick();
        assertFalse(optional.isShowing());

        // Same version but flagged as forced; the second start builds a new activity that runs the
        // check again.
        server.setNewestVersion("1.1.0", true);
        start();
        UpdateDialog forced = shownUpdateDialog();
        assertEquals(View.GONE, forced.btnNo.getVisibility());
        assertEquals("立即更新", forced.getYesButton().getText().toString());
    }

    @Test
    public void aFailedDownloadSaysSoAndReturnsToTheTip() throws Exception {
        // With the property cleared the server has no APK to serve, so the download fails; the
        // @After step restores it.
        System.clearProperty("backend.apk");
        // Storage granted beforehand, so no permission request comes between the click and the
        // download.
        grantStorage();
        agreementAccepted();
        ZBMainActivity a = start();
        UpdateDialog d = shownUpdateDialog();
        d.getYesButton().performClick();
        assertEquals(View.VISIBLE, d.downloadLayout.getVisibility());
        // The tip layout showing again marks the end of the app's failure handling.
        until(() -> d.tipLayout.getVisibility() == View.VISIBLE);
        // The toast text is also the assertion message, so a failure shows what the app actually
        // said.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("下载失败"));
        assertEquals(View.GONE, d.downloadLayout.getVisibility());
        assertEquals("升级提示", text(d, com.tencent.qcloud.ugckit.R.id.title));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void withoutTheInstallPermissionTheSettingLeadsBackToTheInstall() throws Exception {
        grantStorage();
        agreementAccepted();
        ZBMainActivity a = start();
        UpdateDialog d = shownUpdateDialog();
        d.getYesButton().performClick();

        // Setup left install permission off, so the completed download should stop at this dialog
        // instead of installing.
        UpdateDialog ask = nextDialog(a, d);
        assertTrue(text(ask, com.tencent.qcloud.ugckit.R.id.message).startsWith("安装应用需要打开未知来源权限"));
        ask.getYesButton().performClick();
        // Started for a result so that the activity learns when the user comes back from the
        // setting.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        assertEquals("package:" + a.getPackageName(), settings.intent.getDataString());

        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        // The settings screen returns RESULT_CANCELED even after the user allows, so the install
        // expected next shows the app re-checks the permission itself rather than trusting the
        // result code.
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertInstalls(a, nextStarted(a));
    }

    @Test
    public void aCachedNewerFileInstallsWithoutADownload() throws Exception {
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        grantStorage();
        agreementAccepted();
        ZBMainActivity a = start();
        // A complete newer APK is placed where a download would be saved, before the yes button is
        // pressed.
        Files.copy(Paths.get(apk), new File(a.getExternalFilesDir("apk_temp"), "xingboke.apk").toPath());
        System.clearProperty("backend.apk"); // a download would fail now
        shownUpdateDialog().getYesButton().performClick();
        assertInstalls(a, nextStarted(a));
    }

    @Test
    public void aFileSignedByAnotherKeyIsNotInstalled() throws Exception {
        // the installed app was signed by another key than the update
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        // The installed signer no longer matches the update's signer, so the check after download
        // should refuse it even though installing is allowed.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        grantStorage();
        agreementAccepted();
        ZBMainActivity a = start();
        UpdateDialog d = shownUpdateDialog();
        d.getYesButton().performClick();
        until(() -> d.tipLayout.getVisibility() == View.VISIBLE);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        // A rejected file must not reach the installer.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void updateActivityChecksDownloadsAndInstalls() throws Exception {
        // setup runs the activity through create, start and resume, so its views are laid out and
        // the version label is filled.
        UpdateActivity a = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        assertEquals("V1.0.0版本", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        a.findViewById(R.id.btn_check_update).performClick();
        settle();
        UpdateDialog d = shownUpdateDialog();
        // The dialog opened from this screen is expected to show the update-now text on its yes
        // button, even though setup sets the update as optional.
        assertEquals("立即更新", d.getYesButton().getText().toString());
        assertTrue(text(d, com.tencent.qcloud.ugckit.R.id.message).contains("修复已知问题"));
        List<String> progress = progressOf(d);
        d.getYesButton().performClick();
        // Storage is not granted here, so the permission request comes first, and then the missing
        // install permission brings up the unknown-sources dialog.
        allowStorage(a);
        UpdateDialog ask = nextDialog(a, d);
        ask.getYesButton().performClick();
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertInstalls(a, nextStarted(a));
        assertTrue("progress moves: " + progress, progress.size() >= 2);
    }

    @Test
    public void updateActivityShowsTheCurrentVersionWhenNothingIsNewer() throws Exception {
        // With no newer version this screen still shows the dialog, with the current version and a
        // single acknowledge button that closes it.
        server.setNewestVersion("1.0.0", false);
        grantStorage();
        UpdateActivity a = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        a.findViewById(R.id.btn_check_update).performClick();
        settle();
        UpdateDialog d = shownUpdateDialog();
        assertEquals("当前版本：v1.0.0", text(d, com.tencent.qcloud.ugckit.R.id.message));
        assertEquals(View.GONE, d.btnNo.getVisibility());
        assertEquals("知道了", d.getYesButton().getText().toString());
        d.getYesButton().performClick();
        assertFalse(d.isShowing());
    }
}
