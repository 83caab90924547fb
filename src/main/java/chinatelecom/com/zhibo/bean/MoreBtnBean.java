package chinatelecom.com.zhibo.bean;

/**
 * One entry of the live "more" panel: its label, whether it is on, and the icon for each state.
 */
public class MoreBtnBean {
    public String title;
    public boolean selected;
    public int selectedimgId;
    public int normalimgId;

    public MoreBtnBean(String title, boolean selected, int selectedimgId, int normalimgId) {
        this.title = title;
        this.selected = selected;
        this.selectedimgId = selectedimgId;
        this.normalimgId = normalimgId;
    }
}
