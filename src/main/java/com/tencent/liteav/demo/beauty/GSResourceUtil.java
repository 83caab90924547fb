/*
 * Process-wide holder for the green-screen list: setJsonStr parses a JSON array of
 * VirtualBackgroundInfosBean into BeautyGreenData items, and changedBeautyGreen updates one item's
 * download state and local path by title. A separate overall downloadState is read by GreenAdapter
 * to decide what unfinished rows show and whether their clicks are refused.
 */
package com.tencent.liteav.demo.beauty;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import chinatelecom.com.zhibo.bean.VirtualBackgroundInfosBean;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GSResourceUtil {
    public static GSResourceUtil gsResourceUtil;
    public String jsonStr;
    public List<BeautyGreenData> beautyGreenDatas;
    public Boolean downFinished;
    public int downloadState;

    /**
     * Creates the shared instance on the first call and returns that same instance afterward.
     */
    public static GSResourceUtil getInstance() {
        if (gsResourceUtil == null) {
            gsResourceUtil = new GSResourceUtil();
        }
        return gsResourceUtil;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
        // Each new JSON string replaces the whole list, so states and local paths set on the old
        // items are dropped.
        initBeautyGreenDatas();
    }

    public String getJsonStr() {
        return jsonStr;
    }

    private void initBeautyGreenDatas() {
        beautyGreenDatas = new ArrayList<>();
        Gson gson = new Gson();
        List<VirtualBackgroundInfosBean> list = (List<VirtualBackgroundInfosBean>) NBSGsonInstrumentation.fromJson(gson, jsonStr,
                new TypeToken<List<VirtualBackgroundInfosBean>>() {
                }.getType());
        for (VirtualBackgroundInfosBean bean : list) {
            BeautyGreenData data = new BeautyGreenData();
            data.setIcon(bean.getImage());
            data.setMp4remotePath(bean.getMp4());
            data.setTitle(bean.getTitle());
            data.setIsNew(bean.getIsNew());
            beautyGreenDatas.add(data);
        }
    }

    /**
     * setJsonStr must have run first so the list exists. Only the first item whose title equals
     * the given non-empty title is changed; the local path is stored only when both paths are
     * non-empty, so a call with empty paths updates just the state.
     */
    public void changedBeautyGreen(String title, String remotePath, String localPath, int downloadState) {

        for (BeautyGreenData data : beautyGreenDatas) {
            if (!TextUtils.isEmpty(title) && data.getTitle().equals(title)) { // 找到具体的了数据
                data.setDownloadState(downloadState);
                if (!TextUtils.isEmpty(remotePath) && !TextUtils.isEmpty(localPath)) { // 下载完成的时候
                    data.setMp4LocalPath(localPath);
                }
                break;
            }
        }
    }

    public List<BeautyGreenData> getBeautyGreenDatas() {
        return beautyGreenDatas;
    }

    public Boolean getDownFinished() {
        return downFinished;
    }

    public void setDownFinished(Boolean downFinished) {
        this.downFinished = downFinished;
    }

    public int getDownloadState() {
        Log.e("getDownloadState");
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        Log.e("setDownloadState" + downloadState);
        this.downloadState = downloadState;
    }
}
