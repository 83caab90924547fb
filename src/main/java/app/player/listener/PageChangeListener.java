/*
 * Reacts to page changes in the player activity's vertical pager. Each selection stores the new
 * position, then rewinds and pauses the player the activity currently holds, before
 * VideoPageTransformer swaps in the new page's player. Scroll callbacks only log.
 */
package app.player.listener;

import androidx.viewpager.widget.ViewPager;

import chinatelecom.com.xiaoshipin.play.TCVodPlayerActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.rtmp.TXLog;

@NBSInstrumented
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TCVodPlayerActivity activity;

    public PageChangeListener(TCVodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TXLog.d("TCVodPlayerActivity", "mVerticalViewPager, onPageScrolled position = " + position);
    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        TXLog.d("TCVodPlayerActivity", "mVerticalViewPager, onPageSelected position = " + position);

        // Stored first so VideoPageTransformer and VideoEditClickListener read the new page's
        // index.
        TCVodPlayerActivity.setCurrentPosition(activity, position);

        TXLog.d("TCVodPlayerActivity", "滑动后，让之前的播放器暂停，mTXVodPlayer = " + TCVodPlayerActivity.getVodPlayer(activity));
        // Seeking to 0 before pausing means a later resume of that player starts from the
        // beginning; with no player set yet, nothing is paused.
        if (TCVodPlayerActivity.getVodPlayer(activity) != null) {
            TCVodPlayerActivity.getVodPlayer(activity).seek(0);
            TCVodPlayerActivity.getVodPlayer(activity).pause();
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
