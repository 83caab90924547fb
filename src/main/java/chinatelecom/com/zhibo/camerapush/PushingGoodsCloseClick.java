/*
 * Click listener for closing a pushed product. It calls productRecommendations with "2" and the
 * item held by its ShowPushingGoods owner inside NBS timing, then logs the view click.
 */
package chinatelecom.com.zhibo.camerapush;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class PushingGoodsCloseClick
        implements View.OnClickListener {
    public final ShowPushingGoods outer;

    public PushingGoodsCloseClick(ShowPushingGoods outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // item is read from the owner when the click happens rather than copied at construction,
        // so a later change to outer.item is seen.
        this.outer.activity.productRecommendations("2", this.outer.item);
        // This closes the NBS timing bracket opened above. SensorsDataAutoTrackHelper records the click only
        // after timing has ended.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
