/*
 * Logs in from the launcher the way a user does. Text is typed one character at a time and views
 * are touched with real motion events. The server's captcha texts, SMS inbox and tokens are read
 * directly. Each test starts with the agreement accepted and a newest version set. It then
 * requests a captcha and an SMS code, slides to log in, and checks which screen opens and with
 * which extras. Remembered logins are kept as JSON in the ctzhibo preferences, and later starts
 * show them as one-tap history rows. The tests also cover expired tokens and deleting those rows.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.util.PushDialog;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.review.AnchorListActivity;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.weiget.MyProgressDialogE;
import chinatelecom.com.zhibo.weiget.SlidingView;

/** Login from the launcher against the stand-in: captcha, SMS code, slide to log in, routing, history. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTestBase {

    /** The agreement is accepted (AgreementTest covers it) and the stand-in offers no newer version. */
    @Before
    public void agreementAcceptedNoUpdate() {
        // Set before each test, because this class never calls freshBackend, so the server's state
        // carries over between its tests.
        server.setNewestVersion("1.0.0", false);
        agreementAccepted();
    }

    /**
     * Appends one character at a time, so text watchers see each change as when a user types. The
     * field must be shown and focusable.
     */
    private static void type(EditText field, String text) {
        assertTrue(field.isShown() && field.isFocusable());
        for (char c : text.toCharArray()) {
            field.getText().append(c);
        }
    }

    /**
     * The down time is now and the event time is at milliseconds later, so a move or up event
     * carries how long the gesture has lasted. The touch point is at x and at the view's vertical
     * middle.
     */
    private static void touch(View v, int action, float x, long at) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x, v.getHeight() / 2f, 0));
    }

    private static void tap(View v) {
        assertTrue(v.isShown());
        touch(v, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, 0);
        // The up comes 50 ms after the down, well short of a long press, so it counts as a click.
        touch(v, MotionEvent.ACTION_UP, v.getWidth() / 2f, 50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the thumb from the left end past the right end and lets go, then lets the requests run. */
    private static void slide(SlidingView s) throws InterruptedException {
        touch(s, MotionEvent.ACTION_DOWN, 5, 0);
        // Moves in 40 pixel steps, each stamped x ms after the down, while x stays below the width
        // plus 40. On a 400 pixel slider that makes ten moves, the last at 400.
        for (int x = 40; x < s.getWidth() + 40; x += 40) {
            touch(s, MotionEvent.ACTION_MOVE, x, x);
        }
        // Letting go past the right end after a full second completes the slide, and settle then
        // waits for the login requests.
        touch(s, MotionEvent.ACTION_UP, s.getWidth() + 40, 1000);
        settle();
    }

    private static View row(RecyclerView list, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first row is read. Idling first lets the list lay out its rows after the tap
        // that opened it.
        return list.getChildAt(0).findViewById(id);
    }

    /**
     * True while any MyProgressDialogE shown is still up. A login that ends in an error must leave
     * none showing.
     */
    private static boolean loadingShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyProgressDialogE && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("ctzhibo", Context.MODE_PRIVATE);
    }

    /** Types the phone and the captcha the stand-in drew for the key the app got, taps 获取验证码; the SMS sent. */
    private static String requestSms(ZBMainActivity a, String phone) throws InterruptedException {
        type(a.phoneEdit, phone);
        settle();
        // The captcha is read from the server under the key the app got when the phone was typed.
        type(a.codeEdit, server.captchaText(a.randomKey));
        tap(a.getSmsText);
        settle();
        return server.smsInbox(phone);
    }

    private static void loginWithSms(ZBMainActivity a, String phone) throws InterruptedException {
        type(a.smsEdit, requestSms(a, phone));
        slide(a.slidingView);
    }

    /**
     * Reads the next started intent, checks its screen and that the launcher finished itself, and
     * returns the intent for its extras.
     */
    private static Intent started(ZBMainActivity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        return next;
    }

    @Test
    public void numberShowsCaptchaWrongOneIsRefusedRightOneSendsTheSmsCode() throws Exception {
        ZBMainActivity a = start();
        type(a.phoneEdit, "13800000001");
        settle();
        assertTrue(a.codeImage.isShown());
        assertNotNull(a.codeImage.getDrawable());
        String first = a.randomKey;
        tap(a.changeAccountText); // 换一换
        settle();
        assertNotEquals(first, a.randomKey);

        String drawn = server.captchaText(a.randomKey);
        // Replacing the first character with # makes the code wrong but keeps its length.
        type(a.codeEdit, "#" + drawn.substring(1));
        tap(a.getSmsText);
        settle();
        assertEquals("图形验证码错误", toast());
        assertNull(server.smsInbox("13800000001"));
        // After a refusal the field is emptied and a new key is fetched, which must have its own
        // captcha on the server.
        assertEquals("a fresh captcha replaces the refused one", "", a.codeEdit.getText().toString());
        assertNotNull(server.captchaText(a.randomKey));

        type(a.codeEdit, server.captchaText(a.randomKey));
        tap(a.getSmsText);
        settle();
        String sms = server.smsInbox("13800000001");
        // The SMS code is six digits. The button turns into a seconds countdown ending in S and
        // cannot be clicked until the countdown runs out.
        assertTrue(sms.matches("\\d{6}"));
        assertEquals("\n验证码已发送", a.titleText.getText().toString());
        assertTrue(a.getSmsText.getText().toString().matches("\\d+S"));
        assertFalse(a.getSmsText.isClickable());
        // Advancing the looper by 61 seconds runs the whole countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", a.getSmsText.getText().toString());
        assertTrue(a.getSmsText.isClickable());
    }

    @Test
    public void wrongCodeOrBadNumberResetTheSliderRightCodeOpensTheActivityChoice() throws Exception {
        ZBMainActivity a = start();
        String sms = requestSms(a, "13800000001");
        // Picks a six-digit code that cannot equal the real one: all zeros if the real code starts
        // with 9, and all nines otherwise.
        type(a.smsEdit, sms.startsWith("9") ? "000000" : "999999");
        slide(a.slidingView);
        assertEquals("短信验证码错误", toast());
        assertFalse(loadingShown());

        tap(a.clearImage);
        type(a.smsEdit, sms);
        // A number starting with 2 is refused even though the right code is typed.
        a.phoneEdit.setText("23800000001");
        slide(a.slidingView);
        assertEquals("请输入正确的手机号码", toast());

        a.phoneEdit.setText("13800000001");
        slide(a.slidingView); // slides again: the slider was reset after both mistakes
        Intent fast = started(a, TCFastActivity.class);
        assertEquals("13800000001", fast.getStringExtra("phone"));
        // These extras come from the server's seeded account for this number.
        assertEquals("room_1001", fast.getStringExtra("anchorRoomId"));
        assertEquals("晓雯", fast.getStringExtra("nickName"));
        assertTrue(fast.getStringExtra("pushUrl").endsWith("/live/anchor1001"));
        assertEquals("1", fast.getStringExtra("allowUpload"));
        assertEquals("v1001", fast.getStringExtra("vUserId"));
        assertFalse(fast.getStringExtra("token").isEmpty());

        // Not ticked to remember: the next start shows the form, the saved number in its drop-down.
        ZBMainActivity b = start();
        assertTrue(b.loginLayout.isShown());
        tap(b.recordImage);
        tap(row(b.recordRecycler, R.id.numberitem_phone));
        assertEquals("13800000001", b.phoneEdit.getText().toString());
        assertFalse(b.recordRecycler.isShown());
        settle();
        assertNotNull("the chosen number fetches its captcha", server.captchaText(b.randomKey));
        tap(b.recordImage);
        tap(row(b.recordRecycler, R.id.numberitem_clear));
        // Clearing the only saved number empties the list, so a further start hides the drop-down
        // button.
        assertEquals(0, b.recordRecycler.getAdapter().getItemCount());
        assertFalse(start().recordImage.isShown());
    }

    @Test
    public void openLiveRoomOffersRestoreThenOneTapHistoryLoginAndFinish() throws Exception {
        ZBMainActivity a = start();
        // Ticking the box makes this login remembered, which is what gives the next start its
        // history row.
        tap(a.loginCheckBox);
        loginWithSms(a, "13800000002");
        String liveId = server.openLiveId("13800000002");
        // This account has an open live on the server, so the login shows PushDialog with the
        // live's details instead of opening the activity choice.
        PushDialog dialog = (PushDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(loadingShown());
        assertEquals(liveId, dialog.idView.getText().toString());
        assertEquals("10", dialog.ticketView.getText().toString());
        assertEquals("天翼云盘会员节", dialog.labelView.getText().toString());
        tap(dialog.restoreButton); // 恢复
        Intent pusher = started(a, CameraPusherActivity.class);
        // The pusher gets restoreLiveRoom as true, plus the open live's id, period and activity
        // fields.
        assertTrue(pusher.getBooleanExtra("restoreLiveRoom", false));
        assertEquals(liveId, pusher.getStringExtra("liveId"));
        assertEquals("10", pusher.getStringExtra("period"));
        assertEquals("ACT2025101", pusher.getStringExtra("activeCode"));
        assertEquals("2", pusher.getStringExtra("activeType"));
        assertEquals("room_1002", pusher.getStringExtra("anchorRoomId"));
        assertEquals("该账号暂未开通连麦", pusher.getStringExtra("notMikeTxt"));

        ZBMainActivity b = start();
        assertTrue(b.historyLoginLayout.isShown());
        assertFalse(b.loginLayout.isShown());
        // The history row logs in without a captcha or SMS, and meets the same open live again.
        tap(row(b.historyRecycler, R.id.historyitem_denglu)); // one-tap login with the saved token
        settle();
        PushDialog again = (PushDialog) ShadowDialog.getLatestDialog();
        // 结束 closes the live on the server and then leads on to the activity choice.
        tap(again.finishButton); // 结束
        settle();
        assertNull("the stand-in closed the live", server.openLiveId("13800000002"));
        assertEquals("13800000002", started(b, TCFastActivity.class).getStringExtra("phone"));
    }

    @Test
    public void accountWithoutRightsStaysReviewerOpensTheReviewList() throws Exception {
        ZBMainActivity a = start();
        loginWithSms(a, "13800000004");
        // This account gets past the code check but has no rights, so the launcher stays open and
        // no loading dialog is left.
        assertEquals("该账号没有任何权限，请联系管理员！", toast());
        assertFalse(loadingShown());
        assertFalse(a.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the countdown allows a new code
        // The phone field is emptied first because type() appends.
        a.phoneEdit.setText("");
        String sms = requestSms(a, "13800000003");
        tap(a.clearImage);
        type(a.smsEdit, sms);
        slide(a.slidingView); // slides again: the slider was reset
        started(a, AnchorListActivity.class);
        // A reviewer login keeps its phone and token in the ctzhibo preferences.
        assertEquals("13800000003", prefs().getString("phone", null));
        assertFalse(prefs().getString("token", "").isEmpty());
    }

    @Test
    public void historyEntryExpiredTokenShowsTheFormAndEditingRemovesIt() throws Exception {
        String token = server.issueToken("13800000001"); // left by an earlier remembered login
        // The entry is written in the same JSON list form the app keeps under loginlist, holding a
        // valid token.
        prefs().edit().putString("loginlist", "[{\"phone\":\"13800000001\",\"token\":\"" + token + "\"}]").commit();
        ZBMainActivity a = start();
        // History rows show the number masked, keeping its first three and last four digits.
        assertEquals("138****0001", ((TextView) row(a.historyRecycler, R.id.historyitem_phone)).getText().toString());
        tap(a.otherLoginButton); // 其他手机登录
        assertTrue(a.loginLayout.isShown());
        assertFalse(a.historyLoginLayout.isShown());

        // Expiring the token on the server makes the one-tap login fail, and the form takes its
        // place.
        server.expireToken(token);
        ZBMainActivity b = start();
        tap(row(b.historyRecycler, R.id.historyitem_denglu));
        settle();
        assertEquals("登录已过期，请重新登录", toast());
        assertTrue(b.loginLayout.isShown());
        assertFalse(loadingShown());

        // The entry is still there after the failed login, since this third start still has a
        // history row to edit.
        ZBMainActivity c = start();
        tap(c.editText); // 编辑
        assertEquals("完成", c.editText.getText().toString());
        assertTrue(row(c.historyRecycler, R.id.historyitem_quxiao).isShown());
        tap(c.cancelText); // 取消 leaves editing
        assertEquals("编辑", c.editText.getText().toString());
        assertTrue(row(c.historyRecycler, R.id.historyitem_denglu).isShown());
        tap(c.editText);
        tap(row(c.historyRecycler, R.id.historyitem_quxiao)); // the row's 取消 removes the entry
        // Finishing the edit with no entries left shows the form, and so does a fresh start.
        tap(c.editText); // 完成
        assertTrue(c.loginLayout.isShown());
        assertTrue(start().loginLayout.isShown());
    }
}
