/*
 * Action-sheet item handler that ignores the tapped index and calls a() on the activity's image
 * picker; SheetOptionTwoListener does the same with b().
 */
package app.publish.ui;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.tencent.qcloud.ugckit.component.dialog.ActionSheetDialog;

public class SheetOptionOneListener implements ActionSheetDialog.OnSheetItemClickListener {
    public final ZBUpLoadActivity activity;

    public SheetOptionOneListener(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onClick(int which) {
        ZBUpLoadActivity.getImagePicker(activity).a();
    }
}
