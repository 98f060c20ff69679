/*
 * Parses each reply twice: first as BaseData to read ret, then, only when ret is 1, into the
 * caller's class for onNext; every other case reaches onError.
 */
package com.zennolio.gamesdk.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zennolio.gamesdk.net.model.BaseData;

/**
 * 请求结果回调，在主线程调用：ret为1时onNext，否则onError
 */
public abstract class Callback<T> {
    private static final Gson GSON = new Gson();
    private final Class<T> clazz;

    public Callback(Class<T> clazz) {
        this.clazz = clazz;
    }

    protected abstract void onError(int code, String msg);

    protected abstract void onNext(T t);

    /**
     * @param body 服务器返回的内容，请求失败时为null
     */
    void onResponse(String body) {
        BaseData baseData;
        try {
            baseData = GSON.fromJson(body, BaseData.class);
        } catch (JsonParseException e) {
            baseData = null;
        }
        // A null body from a failed request, a blank reply and malformed JSON all end here with
        // code -1, because Gson returns null for the first two and throws for the last.
        if (baseData == null) {
            onError(-1, "网络异常，请稍后重试");
        } else if (baseData.getRet() == 1) {
            onNext(GSON.fromJson(body, clazz));
        } else {
            onError(baseData.getRet(), baseData.getMsg());
        }
    }
}
