package app.talnelor;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.g_2;

public class RefreshListener2 implements g_2 {

    public final AddGoodsFragment2 fragment;

    public RefreshListener2(AddGoodsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(f_2 refreshLayout) {
        // The true flag makes loadGoods reset page to 1 and replace the list.
        AddGoodsFragment2.setRefreshFlag(fragment, true);
        AddGoodsFragment2.startLoad(fragment, AddGoodsFragment2.getSourceType(fragment));
    }

}
