/*
 * Shows short videos as vertically swiped pages, each page with its own player. onCreate wires the
 * ViewPager with a page-change listener and a page transformer, both given this activity, and sets
 * the adapter. It then calls requestVideoList, which fetches one page of videos, appends them to
 * videoList and notifies the adapter. The adapter creates a TXVodPlayer for each instantiated page
 * and tracks it in playerInfos until the page is destroyed or the activity releases it. The static
 * accessors let the listener classes read and set the current position, the current player and the
 * cover and video views.
 */
package chinatelecom.com.xiaoshipin.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import app.player.listener.CloseClickListener;
import app.player.listener.PageChangeListener;
import app.player.listener.VideoPageTransformer;
import app.player.listener.VideoEditClickListener;
import app.util.AnchorSession;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.request.OKRequest;
import chinatelecom.com.zhibo.network.response.OkqryVideoListResponse;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import chinatelecom.com.zhibo.weiget.VideoListBeansEntity;
import e.g.a.g.a_2;
import e.g.a.g.j_2;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 短视频播放：上下翻页，每页一个播放器，可跟拍
 */
public class TCVodPlayerActivity extends BaseActivity {
    public ViewPager viewPager;
    public PlayerPagerAdapter pagerAdapter;
    /**
     * Backs getCount, so the pager has no pages until a successful response appends to this list.
     */
    public List<VideoListBeansEntity> videoList = new ArrayList<>();
    public int currentPosition;
    /**
     * This field and the two view fields below are assigned only through the static setters, so
     * onCreate leaves them null.
     */
    public TXVodPlayer vodPlayer;
    public ImageView coverImageView;
    public TXCloudVideoView cloudVideoView;

    /**
     * Returns the live list rather than a copy, so callers see later appends.
     */
    public static List getVideoList(TCVodPlayerActivity activity) {
        return activity.videoList;
    }

    public static int getCurrentPosition(TCVodPlayerActivity activity) {
        return activity.currentPosition;
    }

    public static void setCurrentPosition(TCVodPlayerActivity activity, int position) {
        activity.currentPosition = position;
    }

    public static TXVodPlayer getVodPlayer(TCVodPlayerActivity activity) {
        return activity.vodPlayer;
    }

    public static void setVodPlayer(TCVodPlayerActivity activity, TXVodPlayer player) {
        activity.vodPlayer = player;
    }

    public static void setCoverImageView(TCVodPlayerActivity activity, ImageView view) {
        activity.coverImageView = view;
    }

    public static void setCloudVideoView(TCVodPlayerActivity activity, TXCloudVideoView view) {
        activity.cloudVideoView = view;
    }

    public static PlayerPagerAdapter getPagerAdapter(TCVodPlayerActivity activity) {
        return activity.pagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vod_player);
        viewPager = findViewById(R.id.vertical_view_pager);
        pagerAdapter = new PlayerPagerAdapter();
        // A limit of 1 keeps at most the current page and one neighbour on each side alive, so at
        // most three players exist at once.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.setPageTransformer(false, new VideoPageTransformer(this));
        // The adapter is set after the listener and transformer are in place; its count stays zero
        // until the list request succeeds.
        viewPager.setAdapter(pagerAdapter);
        findViewById(R.id.player_tv_back).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.tv_edit_btn).setOnClickListener(new VideoEditClickListener(this));
        requestVideoList();
    }

    /**
     * 请求短视频列表
     */
    public final void requestVideoList() {
        OkBaseRequest okBaseRequest = new OKRequest();
        // The header code names the operation; on the response, header code "0000" means success.
        okBaseRequest.getHeaderInfos().code = "qryVideoList";
        okBaseRequest.getHeaderInfos().setUserLoginName(AnchorSession.getInstance().getNickname());
        okBaseRequest.getHeaderInfos().token = AnchorSession.getInstance().getLoginResponse().token;
        // Only page 1 of size 20 is requested, and nothing in this activity asks for a later page.
        okBaseRequest.getContent().put("page", "1");
        okBaseRequest.getContent().put("size", "20");
        a_2 request = e.g.a.b_2.b(ZBApplication.videoListUrl);
        request.c(okBaseRequest.getJsonRequest());
        ((j_2) request).a(new OkStringCallBack<OkBaseResponse<OkqryVideoListResponse>>() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // With no response, the error is shown as a server timeout; otherwise the
                // exception's message is shown.
                showToast(response != null ? e.getMessage() : "请求服务器超时");
            }

            @Override
            public void onSuccess(OkBaseResponse<OkqryVideoListResponse> response, Call call, Response response1) {
                // The checks run in order: header code, then result code, then a non-null list. If
                // both codes are "0000" but the list is null, nothing is shown.
                if (!TextUtils.equals(response.headerInfos.code, "0000")) {
                    showToast(response.headerInfos.reason);
                } else if (!TextUtils.equals(response.responseData.resultCode, "0000")) {
                    showToast(response.responseData.resultDesc);
                } else if (response.responseData.data.videoListBeans != null) {
                    videoList.addAll(response.responseData.data.videoListBeans);
                    // This call is needed because getCount reads videoList directly, and ViewPager
                    // throws when the count changes without a notification.
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops every tracked player before the activity is torn down.
        pagerAdapter.release();
        super.onDestroy();
    }

    /**
     * 每页一个播放器，滑到的页面由 VideoPageTransformer 恢复播放
     */
    public class PlayerPagerAdapter extends PagerAdapter {
        /**
         * Holds the pages that are currently instantiated. Each entry is added in instantiateItem
         * and removed in destroyItem.
         */
        public final List<PlayerInfo> playerInfos = new ArrayList<>();

        /**
         * Searches linearly by page index and returns null for a page that is not instantiated.
         * For example, if the current page is 5, pages 4 to 6 exist and findPlayerInfo(8) returns
         * null.
         */
        public PlayerInfo findPlayerInfo(int position) {
            for (PlayerInfo info : playerInfos) {
                if (info.pos == position) {
                    return info;
                }
            }
            return null;
        }

        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page's key object is its PlayerInfo, so the view is matched through playerView.
            return view == ((PlayerInfo) object).playerView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VideoListBeansEntity video = videoList.get(position);
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vod_player, container, false);
            ((TextView) page.findViewById(R.id.player_tv_publisher_name)).setText(video.nickName + "：" + video.title);
            // imageUrl must hold at least two entries: index 0 is loaded as the cover and index 1
            // becomes the play URL.
            Glide.with(TCVodPlayerActivity.this).load(video.imageUrl[0]).into((ImageView) page.findViewById(R.id.player_iv_cover));
            PlayerInfo info = new PlayerInfo();
            info.pos = position;
            info.playURL = video.imageUrl[1];
            info.playerView = page;
            info.vodPlayer = new TXVodPlayer(TCVodPlayerActivity.this);
            info.vodPlayer.setPlayerView((TXCloudVideoView) page.findViewById(R.id.player_cloud_view));
            info.vodPlayer.setLoop(true);
            // With autoplay off, startPlay prepares the stream without playing it, so a
            // neighbouring page is ready before it is shown.
            info.vodPlayer.setAutoPlay(false);
            info.vodPlayer.startPlay(info.playURL);
            playerInfos.add(info);
            container.addView(page);
            // The PlayerInfo, not the view, is returned as the key that destroyItem and
            // isViewFromObject receive.
            return info;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            PlayerInfo info = (PlayerInfo) object;
            // Passing true also clears the player's last frame.
            info.vodPlayer.stopPlay(true);
            // Removing the entry keeps release from stopping this player again and keeps
            // findPlayerInfo from returning it.
            playerInfos.remove(info);
            container.removeView(info.playerView);
        }

        /**
         * Stops every tracked player and empties the list. It does not remove the page views from
         * the container.
         */
        public void release() {
            for (PlayerInfo info : playerInfos) {
                info.vodPlayer.stopPlay(true);
            }
            playerInfos.clear();
        }
    }
}
