/*
 * Action-sheet item handler that ignores the tapped index and calls b() on the activity's image
 * picker; SheetOptionOneListener does the same with a().
 */
package app.publish.ui;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.tencent.qcloud.ugckit.component.dialog.ActionSheetDialog;

public class SheetOptionTwoListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final ZBUpLoadActivity activity;

    public SheetOptionTwoListener(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onClick(int which) {
        ZBUpLoadActivity.getImagePicker(activity).b();
    }

}
