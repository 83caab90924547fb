/*
 * Robolectric tests of the short-video flows started from the main screen's middle button:
 * recording, duet and triple-screen recording, picking videos or pictures, publishing through the
 * upload form, the video feed and the UGCKit publisher. Each flow opens the sheet with `sheet()`,
 * clicks an entry, and uses `next()` to take the started intent and check which screen it targets.
 * It then starts that screen with `start()` and drives it. The recorders write files whose first
 * text line `head()` reads, so a take's length in milliseconds and its source can be asserted.
 * Uploads and downloads go through `server`, whose `video` and `vodFile` return what was stored,
 * so byte-for-byte comparisons prove the transfer.
 */
package chinatelecom.com.zhibo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

import app.download.dialog.ShortVideoDialog;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.xiaoshipin.play.TCVodPlayerActivity;
import chinatelecom.com.xiaoshipin.videochoose.TCPicturePickerActivity;
import chinatelecom.com.xiaoshipin.videochoose.TCVideoPickerActivity;
import chinatelecom.com.xiaoshipin.videopublish.TCVideoPublisherActivity;
import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoFollowRecordActivity;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoRecordActivity;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoTripleScreenActivity;
import com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.zhy.view.flowlayout.TagFlowLayout;

/** Short video, from the shop home's middle tab, against the stand-in's VOD server. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest extends UserSteps {
    /**
     * Account logged in before each test; the upload form publishes as this user.
     */
    private static final String ANCHOR = "13800000001";
    private TCMainActivity home;

    @Before
    public void logInAndOpenTheShopHome() throws Exception {
        login(ANCHOR);
        // A fresh main screen per test, so no sheet or started intent leaks from one test to the
        // next.
        home = start(TCMainActivity.class, new Intent(app(), TCMainActivity.class));
    }

    /**
     * Clicks the middle button and idles the main looper so that the dialog fragment's commit
     * runs; the sheet is found by tag on the platform fragment manager, not a support one.
     */
    private ShortVideoDialog sheet() {
        home.findViewById(R.id.btn_home_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShortVideoDialog sheet = (ShortVideoDialog) home.getFragmentManager().findFragmentByTag("ShortVideoDialog");
        assertTrue("the middle tab shows the sheet", sheet.getDialog().isShowing());
        return sheet;
    }

    /**
     * Takes the next intent the activity started (which removes it from the shadow) and fails
     * unless it targets this screen class; with no intent pending, `getComponent()` is called on
     * null.
     */
    private static Intent next(Activity a, Class<?> screen) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    /** One take: record, wait, stop. */
    private static void take(com.tencent.qcloud.ugckit.UGCKitVideoRecord kit, int seconds) {
        kit.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        kit.recordButton.performClick();
    }

    /**
     * Reads the whole file as UTF-8 and returns the text before the first newline; a file without
     * a newline makes `substring` throw.
     */
    private static String head(String path) throws Exception {
        String s = new String(Files.readAllBytes(new File(path).toPath()), "UTF-8");
        return s.substring(0, s.indexOf('\n'));
    }

    /**
     * Shortest path to a filled upload form: the sheet's record entry, which must ask for
     * publishing, and then a 4-second take.
     */
    private ZBUpLoadActivity recordedForm() throws Exception {
        ShortVideoDialog sheet = sheet();
        sheet.getDialog().findViewById(R.id.tv_record).performClick();
        Intent open = next(home, TCVideoRecordActivity.class);
        assertTrue(open.getBooleanExtra("isPublish", false));
        TCVideoRecordActivity record = start(TCVideoRecordActivity.class, open);
        take(record.videoRecord, 4);
        return start(ZBUpLoadActivity.class, next(record, ZBUpLoadActivity.class));
    }

    /** The sheet's 拍摄 records with a BGM from the Music folder, and the take opens the upload form. */
    @Test
    public void recordingWithMusicOpensTheUploadFormWithTheTakeAndItsCover() throws Exception {
        // Puts one mp3 in the public Music folder so that the music list has exactly one entry;
        // its name without the extension becomes the button label.
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        Files.write(new File(music, "夏日海风.mp3").toPath(), new byte[64]);
        sheet().getDialog().findViewById(R.id.tv_record).performClick();
        TCVideoRecordActivity record = start(TCVideoRecordActivity.class, next(home, TCVideoRecordActivity.class));
        record.videoRecord.musicButton.performClick();
        // The music screen is opened for a result, and its result intent is fed back to the record
        // screen as the system would.
        Intent pick = shadowOf(record).getNextStartedActivityForResult().intent;
        TCMusicActivity musicList = start(TCMusicActivity.class, pick);
        musicList.list.performItemClick(null, 0, 0);
        shadowOf(record).receiveResult(pick, Activity.RESULT_OK, shadowOf(musicList).getResultIntent());
        assertEquals("夏日海风", record.videoRecord.musicButton.getText().toString());

        take(record.videoRecord, 3);
        Intent form = next(record, ZBUpLoadActivity.class);
        // The header carries the 3-second take as 3000 ms, the camera source and the chosen
        // music's name.
        assertEquals("TXVIDEO 3000 camera bgm=夏日海风", head(form.getStringExtra("key_video_editer_path")));
        assertTrue(new File(form.getStringExtra("coverpath")).isFile());
        assertTrue(record.isFinishing());
    }

    /**
     * The tags from qryTagList, a cover from the album (cropped 2:3 into DCIM), publish: progress, 上传成功, back
     * to the shop home; the stand-in holds the video, its cover, title and tags.
     */
    @Test
    public void publishingUploadsTheVideoWithTitleTagsAndCover() throws Exception {
        ZBUpLoadActivity form = recordedForm();
        // The form loads qryTagList on start, so its 5 tags are there before the tag dialog opens.
        assertEquals(5, form.tagList.size());
        form.findViewById(R.id.upload_pick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tags = form.getFragmentManager().findFragmentByTag("dsptag_fragment").getView();
        TagFlowLayout flow = tags.findViewById(R.id.id_flowlayout);
        assertEquals("宽带", ((TextView) flow.getChildAt(2)).getText().toString());
        // Confirm stays disabled until a tag is chosen.
        assertFalse(tags.findViewById(R.id.dsptag_conform).isEnabled());
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        tags.findViewById(R.id.dsptag_conform).performClick();
        // Chips 0 and 2 are chosen; their ids are joined with a comma in chip order, giving 3,12.
        assertEquals("3,12", form.joinSelectedTagIds());

        form.coverImage.performClick();
        // Item 0 of the cover chooser is the album; the album answer is faked by registering a
        // 600×600 PNG under the picked content URI.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        File cover = new File(form.coverPath);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), cover.getParentFile());
        // The cropped cover is written as a JPEG of at most 200 KB.
        assertTrue(cover.getName().endsWith(".jpg") && cover.length() <= 200 * 1024);

        form.titleEdit.setText("营业厅新品速递");
        form.contentEdit.setText("到店体验");
        form.findViewById(R.id.upload_uploadbutton).performClick();
        settle();
        // Progress reaches 100 only after both the upload and the publish request finish inside
        // `settle()`.
        assertEquals(100, form.progressBar.getProgress());
        assertEquals("上传成功", toast());
        next(form, TCMainActivity.class);
        assertTrue(form.isFinishing());
        Map<String, Object> video = server.video("营业厅新品速递");
        assertEquals("3,12", video.get("videoTypeIds"));
        assertEquals("到店体验", video.get("content"));
        assertEquals("v1001", video.get("vUserId"));
        // The stored video and cover files are compared byte for byte with the local source video
        // and the cropped cover.
        assertArrayEquals(Files.readAllBytes(new File(form.sourceVideoPath).toPath()),
                server.vodFile((String) video.get("file")));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), server.vodFile((String) video.get("cover")));
    }

    /** The tag dialog rebuilt when the screen turns has no tags: it closes, and 选择标签 opens them again. */
    @Test
    public void aTurnedScreenClosesTheTagDialogAndItOpensAgain() throws Exception {
        // A separate controller is built from the recorded form's intent so that `recreate()` can
        // rebuild it as a screen rotation would; `settle()` loads its tags.
        ActivityController<ZBUpLoadActivity> screen =
                Robolectric.buildActivity(ZBUpLoadActivity.class, recordedForm().getIntent()).setup();
        settle();
        screen.get().findViewById(R.id.upload_pick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ZBUpLoadActivity form = screen.recreate().get();
        settle();
        // The rebuilt form has no tag dialog, and opening it again gives all 5 tags back.
        assertNull(form.getFragmentManager().findFragmentByTag("dsptag_fragment"));
        form.findViewById(R.id.upload_pick).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tags = form.getFragmentManager().findFragmentByTag("dsptag_fragment").getView();
        assertEquals(5, ((TagFlowLayout) tags.findViewById(R.id.id_flowlayout)).getChildCount());
    }

    /** 发布 with no title, then with no tag, toasts and sends nothing; a video file gone fails the publish. */
    @Test
    public void missingTitleOrTagsToastAndAMissingFileFailsThePublish() throws Exception {
        ZBUpLoadActivity form = recordedForm();
        View publish = form.findViewById(R.id.upload_uploadbutton);
        // Title and tag checks run locally, so their toasts are read without `settle()`.
        publish.performClick();
        assertEquals("请输入视频标题", toast());
        form.titleEdit.setText("没有标签的视频");
        publish.performClick();
        assertEquals("请添加视频标签", toast());
        // A tag is marked chosen directly on the model to get past the tag check; deleting the
        // source video then makes the publish itself fail.
        form.tagList.get(1).isslected = true;
        new File(form.sourceVideoPath).delete();
        publish.performClick();
        settle();
        assertEquals("发布失败,publishCode=1012", toast());
        // After the failure the server stores no video under this title and the form stays open
        // for a retry.
        assertEquals(null, server.video("没有标签的视频"));
        assertFalse(form.isFinishing());
    }

    /** 合唱 downloads the sample and opens the duet, whose take is no longer than the sample; 三屏合唱 reuses it. */
    @Test
    public void chorusDownloadsTheSampleAndRecordsAlongWithIt() throws Exception {
        ShortVideoDialog sheet = sheet();
        // The chorus entry shows a progress dialog while the sample downloads; `settle()` lets the
        // download finish and the dialog close.
        sheet.getDialog().findViewById(R.id.tv_chorus).performClick();
        assertTrue(sheet.progressDialog.isShowing());
        settle();
        assertFalse(sheet.progressDialog.isShowing());
        Intent duet = next(home, TCVideoFollowRecordActivity.class);
        String sample = duet.getStringExtra("key_video_editer_path");
        assertArrayEquals(server.vodFile("chorus/demo.mp4"), Files.readAllBytes(new File(sample).toPath()));
        TCVideoFollowRecordActivity follow = start(TCVideoFollowRecordActivity.class, duet);
        // A 20-second take yields a 15000 ms header, so the duet stops at the sample's length
        // rather than at the take's.
        take(follow.videoRecord, 20);
        assertEquals("TXVIDEO 15000 mix2=demo.mp4", head(next(follow, ZBUpLoadActivity.class)
                .getStringExtra("key_video_editer_path")));

        // The triple-screen entry gets the already downloaded sample path and opens at once, with
        // no `settle()` for another download.
        sheet.getDialog().findViewById(R.id.tv_triple_chorus).performClick();
        Intent triple = next(home, TCVideoTripleScreenActivity.class);
        assertEquals(sample, triple.getStringExtra("key_video_editer_path"));
        TCVideoTripleScreenActivity three = start(TCVideoTripleScreenActivity.class, triple);
        take(three.videoRecord, 2);
        assertEquals("TXVIDEO 2000 mix3=demo.mp4", head(next(three, ZBUpLoadActivity.class)
                .getStringExtra("key_video_editer_path")));
    }

    /** The screen turns while the sample downloads: the closed sheet opens nothing, the new one opens the kept file. */
    @Test
    public void aSheetRebuiltDuringTheDownloadOpensTheKeptSampleNextTime() throws Exception {
        // The main screen is rebuilt through a controller so that it can be recreated while the
        // download is still running.
        ActivityController<TCMainActivity> screen =
                Robolectric.buildActivity(TCMainActivity.class, home.getIntent()).setup();
        home = screen.get();
        sheet().getDialog().findViewById(R.id.tv_chorus).performClick();
        // Recreating before `settle()` means the download finishes after the first sheet is gone;
        // that sheet starts nothing.
        home = screen.recreate().get();
        settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        ShortVideoDialog sheet = sheet();
        // The new sheet finds the file already kept, so no progress dialog shows and the duet
        // opens straight away.
        sheet.getDialog().findViewById(R.id.tv_chorus).performClick();
        assertFalse(sheet.progressDialog.isShowing());
        next(home, TCVideoFollowRecordActivity.class);
    }

    /** 视频编辑 picks a video, 图片转场 joins pictures into a video; both open the upload form. */
    @Test
    public void pickersOpenTheUploadFormWithThePickedVideoOrTheJoinedPictures() throws Exception {
        // Two images and one video with a 5000 ms header are written into DCIM for the pickers to
        // list.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        Files.write(new File(dcim, "a.jpg").toPath(), new byte[100]);
        Files.write(new File(dcim, "b.png").toPath(), new byte[50]);
        Files.write(new File(dcim, "clip.mp4").toPath(), "TXVIDEO 5000 camera\n".getBytes());

        sheet().getDialog().findViewById(R.id.tv_editer).performClick();
        TCVideoPickerActivity videos = start(TCVideoPickerActivity.class, next(home, TCVideoPickerActivity.class));
        // The video picker lists only the mp4; the images are left out.
        assertEquals(1, videos.picker.list.getCount());
        videos.picker.list.setItemChecked(0, true);
        videos.picker.nextButton.performClick();
        assertEquals(new File(dcim, "clip.mp4").getAbsolutePath(),
                next(videos, ZBUpLoadActivity.class).getStringExtra("key_video_editer_path"));

        sheet().getDialog().findViewById(R.id.tv_picture).performClick();
        TCPicturePickerActivity pictures = start(TCPicturePickerActivity.class, next(home, TCPicturePickerActivity.class));
        assertEquals(2, pictures.picker.list.getCount());
        pictures.picker.nextButton.performClick();
        // With nothing checked, next starts no screen.
        assertEquals("nothing picked, nothing opened", null, shadowOf(pictures).getNextStartedActivity());
        pictures.picker.list.setItemChecked(0, true);
        pictures.picker.list.setItemChecked(1, true);
        pictures.picker.nextButton.performClick();
        Intent form = next(pictures, ZBUpLoadActivity.class);
        // The first checked picture becomes the cover, and the two pictures are joined into a 6000
        // ms video.
        assertEquals(new File(dcim, "a.jpg").getAbsolutePath(), form.getStringExtra("coverpath"));
        File joined = new File(form.getStringExtra("key_video_editer_path"));
        assertEquals("TXVIDEO 6000 pictures=2", head(joined.getPath()));
    }

    /** The feed from qryVideoList plays the page in view, pauses the one left; 跟拍 downloads the video. */
    @Test
    public void feedPlaysThePageInViewAndFollowShotDownloadsIt() throws Exception {
        TCVodPlayerActivity feed = start(TCVodPlayerActivity.class, new Intent(app(), TCVodPlayerActivity.class));
        frames();
        // The feed comes from qryVideoList; `imageUrl[1]` is the play URL that the player is
        // expected to load for each entry.
        assertTrue(feed.videoList.size() >= 2);
        assertEquals("晓雯", feed.videoList.get(feed.videoList.size() - 1).nickName);
        TXVodPlayer first = feed.vodPlayer;
        assertTrue(first.isPlaying());
        assertEquals(feed.videoList.get(0).imageUrl[1], first.getPlayUrl());

        // The page is switched without smooth scrolling, and `frames()` lets the page-change
        // callback run: the old player stops and rewinds to 0 while the new page plays.
        feed.viewPager.setCurrentItem(1, false);
        frames();
        assertFalse(first.isPlaying());
        assertEquals(0f, first.getCurrentPlaybackTime(), 0.01);
        assertTrue(feed.vodPlayer.isPlaying());
        assertEquals(feed.videoList.get(1).imageUrl[1], feed.vodPlayer.getPlayUrl());

        // 跟拍 downloads the video of the page in view; the served file's name is taken from its URL
        // by dropping everything up to /vod/.
        feed.findViewById(R.id.tv_edit_btn).performClick();
        settle();
        Intent follow = next(feed, TCVideoFollowRecordActivity.class);
        byte[] served = server.vodFile(feed.videoList.get(1).imageUrl[1].replaceFirst(".*/vod/", ""));
        assertArrayEquals(served, Files.readAllBytes(new File(follow.getStringExtra("key_video_editer_path")).toPath()));
        // Every progress dialog shown during the download has been dismissed by the time the duet
        // screen opens.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the download dialog is gone", d instanceof ProgressDialog && d.isShowing());
        }
        feed.findViewById(R.id.player_tv_back).performClick();
        assertTrue(feed.isFinishing());
    }

    /** UGCKit's publish screen has no demo account here, so 发布 fails with the reason; 取消 closes it. */
    @Test
    public void publisherScreenTellsWhyItCannotPublishAndCancels() throws Exception {
        // The publisher is started with a video path that does not exist; the click's status text
        // carries the failure reason, and cancel finishes the screen.
        TCVideoPublisherActivity publisher = start(TCVideoPublisherActivity.class,
                new Intent(app(), TCVideoPublisherActivity.class).putExtra("key_video_editer_path", "/no/such.mp4"));
        publisher.publishKit.publishButton.performClick();
        assertEquals("发布失败：no stored user", publisher.publishKit.statusView.getText().toString());
        publisher.publishKit.cancelButton.performClick();
        assertTrue(publisher.isFinishing());
    }
}
