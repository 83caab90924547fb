/*
 * Puts a string on the system clipboard as a plain-text clip labelled "text", replacing whatever
 * clip was there; the context must be non-null.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {
    /**
     * 复制内容到剪贴板
     *
     * @param copyStr 文本
     */
    public static void copyToClipboard(Context mContext, String copyStr) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", copyStr);
        clipboard.setPrimaryClip(clip);
    }
}
