package app.talnelor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener2 implements OnLoadMoreListener {
    public final AddGoodsFragment2 fragment;

    public LoadMoreListener2(AddGoodsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The false flag makes loadGoods request page plus one and append.
        AddGoodsFragment2.setRefreshFlag(fragment, false);
        AddGoodsFragment2.startLoad(fragment, AddGoodsFragment2.getSourceType(fragment));
    }

}
