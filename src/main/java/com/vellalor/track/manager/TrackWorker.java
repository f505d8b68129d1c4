/*
 * Appends one encrypted JSON line per tracked event to a log file. recordTrack collects the
 * timestamp, event, level, the caller's body and device details into a map, serialises it with
 * GsonUtils, encrypts it with SecurityUtil and appends it with a newline, keeping each entry on
 * one line.
 */
package com.vellalor.track.manager;

import com.ralnolio.interface_login.LoginRouter;
import com.vellalor.util.AppUtils;
import com.vellalor.util.DateUtils;
import com.vellalor.util.GsonUtils;
import com.vellalor.util.PathUtil;
import com.vellalor.util.SecurityUtil;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TrackWorker {

    /**
     * Generated once per class load, so every entry written in the same process shares this
     * session id.
     */
    private static final String sessionId = UUID.randomUUID().toString();

    public static void recordTrack(Map<String, String> body,  String level,String evtCode) {
        String filePath = getFilePath(PathUtil.getLogDir(), PathUtil.getLogFileName());
        Map<String, Object> recordMap = new HashMap<>();
        try (FileWriter writer = new FileWriter(filePath, true)) {
            recordMap.put("timestamp", DateUtils.getFullDateNormal());
            recordMap.put("app_name", "android_dsl_oral");
            recordMap.put("event", evtCode);
            recordMap.put("session_id", sessionId);
            recordMap.put("level", level);
            recordMap.put("body", body);
            recordMap.put("device", buildDeviceMap());
            String paramsStr = SecurityUtil.encrypt(GsonUtils.mapToJson(recordMap));
            // Newlines are stripped from the encrypted text because the file uses a newline as the
            // entry separator.
            paramsStr = paramsStr.replace("\n", "");
            writer.write(paramsStr + "\n");
        } catch (Exception e) {
            // Any failure is only printed, so the entry is lost and the caller is not told.
            e.printStackTrace();
        }
    }


    public static String getFilePath(String dir, String oneFileName) {
        List<String> list = PathUtil.getFilesByPath(dir);
        String startFilePath;
        // When the directory listing is empty, the default file name is used; otherwise the first
        // path PathUtil returns receives the entry.
        if (list.size() == 0) {
            startFilePath = createFile(dir, oneFileName);
        } else {
            startFilePath = list.get(0);
        }
        return startFilePath;
    }


    private static String createFile(String dir, String name) {
        File file = new File(dir, name);
        file.exists();
        return file.getPath();
    }


    private static Map<String, String> buildDeviceMap() {
        Map<String, String> deviceMap = new HashMap<>();
        deviceMap.put("device_id", AppUtils.getIME());
        deviceMap.put("version_code", AppUtils.getVersionCode() + "");
        deviceMap.put("version_name", AppUtils.getVersionName());
        deviceMap.put("user_id", LoginRouter.INSTANCE.getLoginService().getUserId());
        return deviceMap;
    }

}
