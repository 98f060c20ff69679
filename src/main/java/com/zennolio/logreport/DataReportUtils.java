/*
 * Fires a silent report: do=report with the action and the current uname, or an empty uname when
 * nobody is logged in. Both callbacks are empty, so failures are dropped.
 */
package com.zennolio.logreport;

import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.status.XxBaseInfo;

/**
 * 行为上报：把操作编号和当前账号发给服务器，不显示进度和提示
 */
public class DataReportUtils {
    private static final DataReportUtils instance = new DataReportUtils();

    public static DataReportUtils getDefault() {
        return instance;
    }

    public void onIntervalReport(String action) {
        // No progress dialog is requested, so this needs no Activity and shows nothing.
        XxHttpUtils.getInstance().postBASE_URL().addDo("report").addParams("action", action)
                .addParams("uname", XxBaseInfo.gSessionObj == null ? "" : XxBaseInfo.gSessionObj.getUname())
                .build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String msg) {
            }

            @Override
            protected void onNext(BaseData baseData) {
            }
        });
    }
}
