/*
 * Robolectric tests that drive the camera pusher's panels and check their effect on the
 * TXLivePusher held by the pusher's live room. Each test starts in openThePusher: the backend is
 * reset, a login starts TCFastActivity, its finish button starts the pusher, and the pusher object
 * is read into camera. The more and item helpers tap entries of the more panel, and tapItem taps
 * grid cells of the beauty and music panels. The green-screen tests start the download service
 * from the intent the app already started and keep its controller, so the After method can destroy
 * it. The snapshot tests read the share intent the pusher starts.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.demo.beauty.BeautyPanel;
import com.tencent.rtmp.TXLivePusher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.music.TCAudioControl;
import chinatelecom.com.zhibo.service.AppDownloadService;

/** The panels on the pusher, opened from the activity choice as an anchor opens it. */
@RunWith(RobolectricTestRunner.class)
public class PusherPanelsTest extends UserSteps {
    /**
     * Replaced in every Before, so no test sees a pusher left by another test.
     */
    private CameraPusherActivity pusher;
    /**
     * Read once after the pusher starts. Every assertion on camera state goes through this
     * instance.
     */
    private TXLivePusher camera;
    /**
     * Stays null unless greenList ran, which is why stopDownloads checks it before destroying.
     */
    private ServiceController<AppDownloadService> downloads;

    @Before
    public void openThePusher() throws Exception {
        freshBackend(); // an earlier test's live would be offered for restore at login
        // Starts the fast screen with the intent that the login of this phone number returns.
        TCFastActivity fast = start(TCFastActivity.class, login("13800000001"));
        fast.finishButton.performClick();
        // The finish tap does not open the pusher itself. The pusher is built from the next intent
        // the fast screen started.
        pusher = start(CameraPusherActivity.class, shadowOf(fast).getNextStartedActivity());
        camera = pusher.mLiveRoom.getPusher();
    }

    @After
    public void stopDownloads() {
        if (downloads != null) {
            downloads.destroy();
        }
    }

    /**
     * Opens the more panel and runs frames before the lookup in item. Until the RecyclerView has
     * laid out, findViewHolderForAdapterPosition returns null and the tap would throw.
     */
    private void more(int position) {
        pusher.findViewById(R.id.btn_more).performClick();
        frames();
        item(position);
    }

    /** Taps an item of the open more panel. */
    private void item(int position) {
        // The panel must already be open and laid out, and position must have a bound view holder,
        // or this line throws a NullPointerException.
        pusher.moreDialog.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        frames();
    }

    private static void tapItem(GridView grid, int position) {
        // Builds a fresh cell with a null convertView and clicks it. This fires only click
        // listeners set on the cell view itself, not a GridView OnItemClickListener, because the
        // cell is never attached to the grid.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** Flip, mirror, fill light (not on the front camera) keep their checks; beauty, filter, motion apply. */
    @Test
    public void morePanelItemsChangeThePusher() {
        // Position 3 is mirror: both the pusher flag and the item's selected mark must be on.
        more(3);
        assertTrue(camera.isMirror());
        assertTrue(pusher.moreDialog.moreBtnList.get(3).selected);
        assertTrue(camera.isFrontCamera());
        // The fill light is refused while the front camera is on: a toast appears and the torch
        // stays off.
        item(5);
        assertEquals("前置摄像头无法打开补光", toast());
        assertFalse(camera.isTorchOn());
        // Position 0 flips to the back camera, where the fill light works.
        item(0);
        assertFalse(camera.isFrontCamera());
        item(5);
        assertTrue(camera.isTorchOn());
        assertTrue(pusher.moreDialog.moreBtnList.get(5).selected);
        // Flipping back to the front camera must also clear the fill-light item's mark, not just
        // the torch.
        item(0);
        assertTrue(camera.isFrontCamera());
        assertFalse("flipping turns the fill light off", pusher.moreDialog.moreBtnList.get(5).selected);

        // Position 1 shows the beauty panel and removes the more dialog, so later entries must
        // reopen it through more.
        item(1);
        BeautyPanel panel = pusher.beautyPanel;
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertFalse(pusher.moreDialog.isAdded());
        // The grid cell index and the slot in getBeautyFilter line up here: cell 2 with level 6
        // gives getBeautyFilter()[2] == 6.
        tapItem(panel.itemGrid, 2);
        panel.levelBar.setProgress(6);
        assertEquals(6, camera.getBeautyFilter()[2]);
        // The same beauty panel is reused. Entry 2 switches its grid to filters: cell 3 sets a
        // filter, and cell 0 clears it to null.
        more(2);
        tapItem(panel.itemGrid, 3);
        assertNotNull(camera.getFilter());
        tapItem(panel.itemGrid, 0);
        assertNull(camera.getFilter());
        // Entry 4 switches the grid to motions. Cell 1 must leave a template folder that holds
        // template.json.
        more(4);
        tapItem(panel.itemGrid, 1);
        assertTrue(new File(camera.getMotionTmpl(), "template.json").isFile());
        // Tapping the preview hides the panel.
        pusher.mVideoView.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** A scan finds the local music, a pick plays it, reverb and voice changer apply, stop ends it. */
    @Test
    public void musicIsFoundPlayedAndStopped() throws Exception {
        File dir = app().getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // The music directory may not exist yet, so it is created first.
        dir.mkdirs();
        File song = new File(dir, "晴天.mp3");
        // Two audio files and one text file, each holding only zero bytes. The scan must list two
        // entries, so the .txt file is left out.
        Files.write(song.toPath(), new byte[64]);
        Files.write(new File(dir, "稻香.m4a").toPath(), new byte[64]);
        Files.write(new File(dir, "歌词.txt").toPath(), new byte[8]);
        more(6);
        TCAudioControl music = pusher.audioControl;
        assertEquals(View.VISIBLE, music.getVisibility());
        music.findViewById(R.id.btn_select_bgm).performClick();
        assertEquals(View.VISIBLE, music.musicSelectPanel.getVisibility());
        music.findViewById(R.id.music_btn_search).performClick();
        assertEquals(2, music.musicList.size());
        // The test does not fix the scan order, so the row is chosen by title; the title is the
        // file name without its extension.
        int i = music.musicList.get(0).title.equals("晴天") ? 0 : 1;
        // Calls the list's item click listener with position and id both i, using a fresh row view
        // from the adapter.
        music.musicListView.performItemClick(music.musicListView.getAdapter().getView(i, null, music.musicListView), i, i);
        assertEquals(song.getPath(), camera.getBGMPath());
        assertEquals("晴天", music.musicNameText.getText().toString());
        // State 1 marks the row that is playing. Picking a song also closes the select panel.
        assertEquals(1, music.musicList.get(i).state);
        assertEquals(View.GONE, music.musicSelectPanel.getVisibility());
        // Here the grid positions match the values the pusher reports: reverb cell 2 gives 2 and
        // voice changer cell 3 gives 3.
        tapItem((GridView) music.findViewById(R.id.layout_reverb), 2);
        tapItem((GridView) music.findViewById(R.id.layout_voicechanger), 3);
        assertEquals(2, camera.getReverb());
        assertEquals(3, camera.getVoiceChangerType());
        // Stop clears the pusher's BGM path to null.
        music.findViewById(R.id.btn_stop_bgm).performClick();
        assertNull(camera.getBGMPath());
    }

    private RecyclerView greenList() throws Exception {
        // The pusher must already have started AppDownloadService. That intent is replayed with
        // create and then startCommand (flags 0, startId 1), and the controller is stored for the
        // After method.
        downloads = Robolectric.buildService(AppDownloadService.class, shadowOf(app()).getNextStartedService());
        downloads.create().startCommand(0, 1);
        // Lets the download round finish before the list opens. Entry 7 then shows the background
        // list.
        settle();
        more(7);
        frames();
        return pusher.findViewById(R.id.green_RecyclerView);
    }

    /** The backgrounds download, the new ones are badged until tapped, a tap puts its video on the pusher. */
    @Test
    public void backgroundsDownloadAndOneIsSelected() throws Exception {
        RecyclerView list = greenList();
        // Three backgrounds. The first is downloaded (no reload overlay) and badged as new, while
        // the second carries no badge.
        assertEquals(3, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, first.findViewById(R.id.reload).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_new).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_new).getVisibility());
        // Tapping the first row sets xingkong.mp4 as the green screen and clears that row's badge.
        first.findViewById(R.id.lay_content).performClick();
        frames();
        assertEquals("xingkong.mp4", new File(camera.getGreenScreenFile()).getName());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_new).getVisibility());
        // A second tap on the same row clears the green screen file back to null.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_content).performClick();
        assertNull("a second tap removes the background", camera.getGreenScreenFile());
    }

    /** With the file store down every download fails: retry overlays, a tap only toasts; a retry brings one. */
    @Test
    public void failedDownloadsOfferARetry() throws Exception {
        // The store is down only while greenList runs. The finally block brings it back even if
        // greenList throws, so the retry below can reach it.
        server.setFileStoreOnline(false);
        RecyclerView list;
        try {
            list = greenList();
        } finally {
            server.setFileStoreOnline(true);
        }
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // Every row failed, so the first row shows its reload overlay.
        assertEquals(View.VISIBLE, first.findViewById(R.id.reload).getVisibility());
        // Tapping a failed row only toasts; no green screen file is set.
        first.findViewById(R.id.lay_content).performClick();
        assertEquals("下载失败", toast());
        assertNull(camera.getGreenScreenFile());
        // The retry covers only the tapped row: afterwards row 0 loses its overlay and row 1 keeps
        // it.
        first.findViewById(R.id.tv_reload).performClick();
        settle();
        frames();
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reload).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reload).getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_content).performClick();
        assertEquals("xingkong.mp4", new File(camera.getGreenScreenFile()).getName());
    }

    /** The snapshot is shared as an image through the FileProvider. */
    @Test
    public void snapshotOpensTheShareChooserWithTheImage() throws Exception {
        // The snapshot is taken and saved before the success toast and the chooser.
        pusher.findViewById(R.id.pusher_btn_snapshot).performClick();
        settle();
        assertEquals("截图成功", toast());
        Intent chooser = shadowOf(pusher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content URI from the named authority. The read grant flag lets the receiving app open
        // it without storage access.
        assertEquals("com.tencent.liteav.demo", image.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The path sits under /snapshot/. Resolved against the app's external files directory, it
        // must name a non-empty file.
        assertTrue(image.getPath(), image.getPath().startsWith("/snapshot/"));
        assertTrue(new File(pusher.getExternalFilesDir(null), image.getPath()).length() > 0);
    }

    /** A snapshot that cannot be saved toasts and shares nothing. */
    @Test
    public void snapshotThatCannotBeSavedToasts() throws Exception {
        // A one-byte plain file named snapshot sits where the snapshot folder from the test above
        // would go, so the save fails.
        Files.write(new File(pusher.getExternalFilesDir(null), "snapshot").toPath(), new byte[1]);
        pusher.findViewById(R.id.pusher_btn_snapshot).performClick();
        settle();
        assertEquals("截图失败", toast());
        // A failed save starts no chooser.
        assertNull(shadowOf(pusher).getNextStartedActivity());
    }
}
