package com.zt.detective;

import com.blankj.utilcode.util.Utils;
import com.zt.detecitve.base.BaseApplication;
import com.zt.detecitve.base.db.AppDatabase;
import com.zt.detective.utils.ADUtils;

/**
 * The app's start-up: utilcode, the position database (before anything loads
 * LocalPositionRepository) and the ad reporting; it also keeps the unread message count.
 */
public class MyApplication extends BaseApplication {

    public static MyApplication instance;

    private int unReadNum;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        AppDatabase.initDatabase(this);
        ADUtils.init();
        ADUtils.startUp();
    }

    public static MyApplication getCtx() {
        return instance;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }
}
