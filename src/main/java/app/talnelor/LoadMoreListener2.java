package app.talnelor;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;

public class LoadMoreListener2 implements e_2 {
    public final AddGoodsFragment2 fragment;

    public LoadMoreListener2(AddGoodsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(f_2 refreshLayout) {
        // The false flag makes loadGoods request page plus one and append.
        AddGoodsFragment2.setRefreshFlag(fragment, false);
        AddGoodsFragment2.startLoad(fragment, AddGoodsFragment2.getSourceType(fragment));
    }

}
