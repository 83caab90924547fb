package app.talnelor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshListener2 implements OnRefreshListener {

    public final AddGoodsFragment2 fragment;

    public RefreshListener2(AddGoodsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The true flag makes loadGoods reset page to 1 and replace the list.
        AddGoodsFragment2.setRefreshFlag(fragment, true);
        AddGoodsFragment2.startLoad(fragment, AddGoodsFragment2.getSourceType(fragment));
    }

}
