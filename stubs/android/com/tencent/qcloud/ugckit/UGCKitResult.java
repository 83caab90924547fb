// Stand-in for UGCKit's UGCKitResult (not served here): what a record kit made.
package com.tencent.qcloud.ugckit;

public class UGCKitResult {
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;
}
