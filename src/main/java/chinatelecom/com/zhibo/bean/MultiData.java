/*
 * Wraps one row of a multi-type list for BaseRecyclerViewAdapter-style adapters: getItemType tells
 * the adapter which layout to use, and the row carries at most one payload per kind (a goods row,
 * a category, or the operations banners). The type is fixed at construction while the payloads are
 * set afterwards through setters.
 */
package chinatelecom.com.zhibo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the shop-centre lists. itemType 1 header (categories or banners), 2 filter bar,
 * 3 goods, 4 empty placeholder.
 */
public class MultiData implements MultiItemEntity {
    /**
     * Final, so a row never changes type; to switch layout a new MultiData must be created.
     */
    private final int itemType;
    /**
     * Each payload stays null until its setter is called, and nothing ties it to itemType, so
     * readers should check the type before using one.
     */
    private GoodsListData queryGoodsData;
    private GetCategoriesListBean.DataBean getCategoriesDataBean;
    private GetOperationsModelsBean getOperationsModelsBean;

    public MultiData(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Read by the multi-item adapter to choose the row layout; the values 1 to 4 are those in the
     * class comment.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public GoodsListData getQueryGoodsData() {
        return queryGoodsData;
    }

    public void setQueryGoodsData(GoodsListData queryGoodsData) {
        this.queryGoodsData = queryGoodsData;
    }

    public GetCategoriesListBean.DataBean getGetCategoriesDataBean() {
        return getCategoriesDataBean;
    }

    public void setGetCategoriesDataBean(GetCategoriesListBean.DataBean getCategoriesDataBean) {
        this.getCategoriesDataBean = getCategoriesDataBean;
    }

    public GetOperationsModelsBean getGetOperationsModelsBean() {
        return getOperationsModelsBean;
    }

    public void setGetOperationsModelsBean(GetOperationsModelsBean getOperationsModelsBean) {
        this.getOperationsModelsBean = getOperationsModelsBean;
    }
}
