// Stand-in for UGCKit's IVideoRecordKit (not served here): the record kit's callbacks.
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.UGCKitResult;

public interface IVideoRecordKit {
    interface OnMusicChooseListener {
        void onChooseMusic(int position);
    }

    interface OnRecordListener {
        void onRecordCanceled();

        void onRecordCompleted(UGCKitResult result);
    }
}
