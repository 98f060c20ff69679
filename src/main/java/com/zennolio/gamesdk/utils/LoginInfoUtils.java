/*
 * Keeps the account list as a UTF-8 text file under external storage, newest first. Adding
 * rewrites the whole file: the new line comes first, followed by every old line not starting with
 * "name:", so re-adding an account moves it to the top.
 */
package com.zennolio.gamesdk.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 本机登录过的账号列表，保存在外部存储上，一行一个账号："账号:密码"，不保存密码时为"账号:"
 */
public class LoginInfoUtils {

    public static File getLoginInfoFile() {
        return new File(Environment.getExternalStorageDirectory(), "xinxin/logininfo.txt");
    }

    /**
     * 把账号放到列表最前面，已有的同名账号被替换
     */
    public static void addLoginInfoToSDCard(Context context, String name, String password, boolean savePsd) {
        File file = getLoginInfoFile();
        StringBuilder lines = new StringBuilder(name).append(':').append(savePsd ? password : "").append('\n');
        try {
            if (file.exists()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                for (String line; (line = reader.readLine()) != null; ) {
                    // Matching uses the "name:" prefix, so with name "bob" the line "bob:x" is
                    // replaced but "bobby:y" is kept.
                    if (!line.startsWith(name + ":")) {
                        lines.append(line).append('\n');
                    }
                }
                reader.close();
            } else {
                // Creates the xinxin folder on first save; without it, the FileOutputStream below
                // would fail.
                file.getParentFile().mkdirs();
            }
            Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(lines.toString());
            writer.close();
        } catch (IOException e) {
            // 外部存储不可用时不保存
        }
    }
}
