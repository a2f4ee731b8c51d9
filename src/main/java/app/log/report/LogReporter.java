/*
 * Queues two kinds of log events, ad events and inner app events, as JSON strings in two stored
 * lists under the keys "log_crash_ad" and "log_crash_inner", and uploads them in batches through
 * LogApi. Each logging call builds one JSON object, appends it to its stored list and makes sure a
 * repeating CountDownTimer exists; each time that timer expires it restarts itself and flushes the
 * list. Inner events of otype S_START_APPLICATION or REGISTER_SUC skip the queue and are sent at
 * once. After a timer batch succeeds, as many entries as were sent are removed from the head of
 * the stored list, so entries added during the upload stay queued. The adSending and innerSending
 * flags keep a second batch from starting while one is uploading.
 */
package app.log.report;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import c.c.d.b.c_2;
import c.c.d.b.s;
import com.google.gson.reflect.TypeToken;
import app.util.SpUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.yr.wifiyx.api.RxDefaultObserver;
import com.yr.wifiyx.base.BaseApplication;
import com.yr.wifiyx.base.BaseResponse;
import com.yr.wifiyx.widget.logreport.LogAdType;
import com.yr.wifiyx.widget.logreport.LogInnerType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogReporter {

    public static final String AD_B0101 = "B0101";
    public static final String AD_B0102 = "B0102";
    public static final String AD_B0103 = "B0103";
    public static final String AD_B0105 = "B0105";
    public static final String AD_B0106 = "B0106";

    /**
     * Length in milliseconds of each countdown for both timers; with 5000 here, queued logs are
     * flushed about every five seconds. The 1000 ms tick interval has no effect, because onTick is
     * empty.
     */
    private static long timerDuration = 5000L;
    private static Gson gson = new Gson();
    private static long lastReportTime;
    /**
     * Null until the first ad event is logged; from then on it restarts itself in onFinish, so the
     * same instance keeps cycling.
     */
    private static CountDownTimer adTimer;
    /**
     * Null until the first queued inner event; after that, like adTimer, it restarts itself on
     * every expiry.
     */
    private static CountDownTimer innerTimer;
    /** True while a batch read from that stored queue is uploading; the next tick then skips it. */
    private static boolean innerSending;
    /**
     * Guards the ad queue the way innerSending guards the inner one: set just before an ad upload
     * and cleared in both its success and failure callbacks.
     */
    private static boolean adSending;

    /**
     * Lets the inner timer's onFinish reach this field and restart itself.
     */
    public static CountDownTimer getInnerTimer() {
        return innerTimer;
    }

    /**
     * Entry point for each inner timer expiry: it uploads the stored inner queue only when the
     * queue is non-empty and no inner batch is uploading.
     */
    public static void flushInnerLogs(Context context) {
        sendInnerLogs(context);
    }

    /**
     * Entry point for each ad timer expiry; it has the same conditions as flushInnerLogs, but for
     * the ad queue.
     */
    public static void flushAdLogs(Context context) {
        sendAdLogs(context);
    }

    public static CountDownTimer getAdTimer() {
        return adTimer;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * Puts a failed batch back at the head of the stored inner queue, ahead of entries logged
     * since.
     */
    public static void restoreInnerLogs(Context context, List list) {
        prependInnerLogs(context, list);
    }

    /**
     * Each of the four ad entry points drops the event when adType is null and otherwise queues it
     * through logAd; they differ only in which optional arguments they fill.
     */
    public static void logAdEvent(LogAdType adType, String eventType) {
        if (adType != null) {
            logAd(adType, eventType, null, null, null, null);
        }
    }

    /**
     * When adInfo is non-null, buildAdLogJson reads the format from adInfo, so the adFormat passed
     * here is written only when adInfo is null.
     */
    public static void logAdEventWithInfo(LogAdType adType, String eventType, c_2 adInfo, String adFormat) {
        if (adType != null) {
            logAd(adType, eventType, adInfo, null, adFormat, null);
        }
    }

    public static void logAdEventWithError(LogAdType adType, String eventType, s adError) {
        if (adType != null) {
            logAd(adType, eventType, null, adError, null, null);
        }
    }

    public static void logAdEventWithPlacement(LogAdType adType, String eventType, String adFormat, String placementId) {
        if (adType != null) {
            logAd(adType, eventType, null, null, adFormat, placementId);
        }
    }

    public static void logInnerEvent(LogInnerType type) {
        if (type != null) {
            logInner(type, null);
        }
    }

    /**
     * data is written under "data" only when it is non-empty; a null type drops the event.
     */
    public static void logInnerEvent(LogInnerType type, String data) {
        if (type != null) {
            logInner(type, data);
        }
    }

    private static void logInner(LogInnerType type, String data) {
        // 启动 / 注册：立即上报
        if ("S_START_APPLICATION".equals(type.getOtype())
                || "REGISTER_SUC".equals(type.getOtype())) {
            // The single event is sent with isAuto false. That means innerSending is left alone,
            // and on failure the event is put at the head of the stored queue instead of being
            // dropped.
            String jsonInner = buildInnerLogJson(type, data);
            if (!TextUtils.isEmpty(jsonInner)) {
                List<String> currentLog = new ArrayList<>();
                currentLog.add(jsonInner);
                sendLogs(BaseApplication.getAppContext(), currentLog, false);
            }
        } else {
            // Every other inner event is appended to the stored queue, and the first such call
            // starts the repeating timer that flushes it.
            saveInnerLog(BaseApplication.getAppContext(), buildInnerLogJson(type, data));
            startInnerTimer(BaseApplication.getAppContext());
        }
    }

    private static void logAd(LogAdType adType, String eventType, c_2 adInfo, s adError, String adFormat, String placementId) {
        // Ad events never upload right away: each one is appended to the ad queue and waits for
        // the next timer expiry.
        String jsonAd = buildAdLogJson(adType, eventType, adInfo, adError, adFormat, placementId);
        saveAdLog(BaseApplication.getAppContext(), jsonAd);
        startAdTimer(BaseApplication.getAppContext());
    }

    /**
     * Parses the whole stored JSON list, appends json and writes the whole list back. With no
     * stored value, or an empty string, a new one-element list is written. Every call rewrites the
     * full queue, so its cost grows with the queue's length.
     */
    private static void saveAdLog(Context context, String json) {
        String current = SpUtils.getString(context, "log_crash_ad", null);
        if (TextUtils.isEmpty(current)) {
            List<String> adList = new ArrayList<>();
            adList.add(json);
            SpUtils.putString2(context, "log_crash_ad", gson.toJson(adList));
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> currentList = gson.fromJson(current, type);
            currentList.add(json);
            SpUtils.putString2(context, "log_crash_ad", gson.toJson(currentList));
        }
    }

    /**
     * Same read, append and write as saveAdLog, but on the inner key.
     */
    private static void saveInnerLog(Context context, String json) {
        String current = SpUtils.getString(context, "log_crash_inner", null);
        if (TextUtils.isEmpty(current)) {
            List<String> innerList = new ArrayList<>();
            innerList.add(json);
            SpUtils.putString2(context, "log_crash_inner", gson.toJson(innerList));
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> currentList = gson.fromJson(current, type);
            currentList.add(json);
            SpUtils.putString2(context, "log_crash_inner", gson.toJson(currentList));
        }
    }

    /**
     * Inserts originList ahead of whatever was queued since, so older entries stay first. Example:
     * stored [c] and originList [a, b] give [a, b, c].
     */
    private static void prependInnerLogs(Context context, List<String> originList) {
        String current = SpUtils.getString(context, "log_crash_inner", null);
        if (TextUtils.isEmpty(current)) {
            List<String> innerList = new ArrayList<>();
            innerList.addAll(0, originList);
            SpUtils.putString2(context, "log_crash_inner", gson.toJson(innerList));
        } else {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> currentList = gson.fromJson(current, type);
            currentList.addAll(0, originList);
            SpUtils.putString2(context, "log_crash_inner", gson.toJson(currentList));
        }
    }

    /**
     * Skips empty entries, parses each remaining string back into an object, collects them in one
     * JSON array and posts it with the stored user token. isAuto separates a timer batch, whose
     * entries are still in storage, from an immediate send, whose entries were never stored. Both
     * callbacks behave differently for the two cases.
     */
    private static void sendLogs(Context context, List<String> logList, boolean isAuto) {
        JSONArray jsonArray = new JSONArray();
        for (String log : logList) {
            if (!TextUtils.isEmpty(log)) {
                jsonArray.add(JSON.parseObject(log));
            }
        }

        String jsonResult = jsonArray.toString();
        if (!TextUtils.isEmpty(jsonResult)) {
            Map<String, String> params = new HashMap<>();
            params.put("json", jsonResult);
            params.put("token", SpUtils.getString(BaseApplication.getAppContext(),
                "user_token", null));
            LogApi.reportInnerLogs(params)
                    .subscribe(new RxDefaultObserver<BaseResponse>() {
                        @Override
                        public void onFailure(String message) {
                            // An immediate send that fails re-queues its entries at the head. A
                            // timer batch only clears innerSending, because its entries never left
                            // storage and will be retried on a later expiry.
                            if (!isAuto) {
                                restoreInnerLogs(context, logList);
                            } else {
                                innerSending = false;
                            }
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Only timer batches trim the stored queue; an immediate send was
                            // never stored, so it has nothing to remove.
                            if (isAuto) {
                                innerSending = false;
                                String currentString = SpUtils.getString(context, "log_crash_inner", null);
                                Type type = new TypeToken<List<String>>() {
                                }.getType();
                                List<String> currentList = getGson().fromJson(currentString, type);
                                // Trimming goes by count, not content. Example: [a, b] was sent
                                // and c was appended during the upload, so stored [a, b, c] has
                                // two head entries removed and becomes [c].
                                if (currentList != null) {
                                    // drop as many entries from the head as were sent
                                    for (String itemId : logList) {
                                        if (currentList.size() > 0) {
                                            currentList.remove(0);
                                        }
                                    }
                                    if (currentList.size() > 0) {
                                        String json = getGson().toJson(currentList);
                                        SpUtils.putString2(context, "log_crash_inner", json);
                                    } else {
                                        // An emptied inner queue is stored as an empty string,
                                        // which the next flush reads as empty; the ad queue
                                        // removes its key instead.
                                        SpUtils.putString2(context, "log_crash_inner", "");
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Creates and starts the ad timer on the first call only. Later calls leave the running timer
     * alone, so all ad flushes stay on one timerDuration cycle.
     */
    private static void startAdTimer(Context context) {
        if (adTimer == null) {
            adTimer = new CountDownTimer(timerDuration, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Flushes first and then restarts, so an upload is attempted every
                    // timerDuration for as long as the timer keeps running.
                    flushAdLogs(context);
                    getAdTimer().start();
                }
            };
            adTimer.start();
        }
    }

    private static void startInnerTimer(Context context) {
        if (innerTimer == null) {
            innerTimer = new CountDownTimer(timerDuration, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The restart comes before the flush, so the inner cycle continues even if
                    // flushing throws.
                    getInnerTimer().start();
                    flushInnerLogs(context);
                }
            };
            innerTimer.start();
        }
    }

    /**
     * When adInfo is present, its fields are used and adFormat and placementId are ignored;
     * without it, only those two are written. "aderror" is added only for a non-null error, and
     * "userkey" only when a user uid is stored.
     */
    private static String buildAdLogJson(LogAdType adType, String eventType, c_2 adInfo, s adError, String adFormat, String placementId) {
        JSONObject json = new JSONObject();
        json.put("type", eventType);
        json.put("adcode", adType.getAdcode());
        json.put("adtype", adType.getAdtype());
        // Records when the event was logged, not when it is uploaded, which for queued events can
        // be at least one timer cycle later.
        json.put("time", System.currentTimeMillis());
        if (adInfo != null) {
            json.put("firmid", adInfo.l());
            json.put("placementid", adInfo.m());
            json.put("adsourceid", adInfo.b());
            json.put("adsourceindex", adInfo.c());
            json.put("ecpm", adInfo.h());
            json.put("ecpmprecision", adInfo.j());
            json.put("showid", adInfo.t());
            json.put("toponplacementid", adInfo.w());
            json.put("toponadformat", adInfo.v());
            json.put("segmentid", adInfo.s());
            json.put("scenarioid", adInfo.p());
        } else {
            json.put("toponadformat", adFormat);
            json.put("toponplacementid", placementId);
        }
        if (adError != null) {
            json.put("aderror", adError.c());
        }

        String userKey = SpUtils.getString(BaseApplication.getAppContext(),
            "user_uid", null);
        if (!TextUtils.isEmpty(userKey)) {
            json.put("userkey", userKey);
        }

        return json.toString();
    }

    /**
     * type, ocode and otype come from the LogInnerType. The time is taken at logging, because
     * queued events upload later.
     */
    private static String buildInnerLogJson(LogInnerType type, String data) {
        JSONObject json = new JSONObject();
        json.put("type", type.getType());
        json.put("ocode", type.getOcode());
        json.put("otype", type.getOtype());
        json.put("time", System.currentTimeMillis());
        if (!TextUtils.isEmpty(data)) {
            json.put("data", data);
        }
        return json.toString();
    }

    /**
     * Ad batches have only the timer path. On failure the entries simply stay stored for the next
     * expiry; on success the sent count is trimmed from the head of the current list.
     */
    private static void sendAdLogs(Context context) {
        String adString = SpUtils.getString(context, "log_crash_ad", null);
        if (!TextUtils.isEmpty(adString)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> adList = gson.fromJson(adString, type);
            // Skipping while a batch is uploading keeps the next expiry from sending the same head
            // entries again and trimming them a second time.
            if (adList != null && adList.size() > 0 && !adSending) {
                Map<String, String> params = new HashMap<>();
                JSONArray jsonArray = new JSONArray();
                for (String item : adList) {
                    if (!TextUtils.isEmpty(item)) {
                        jsonArray.add(JSON.parseObject(item));
                    }
                }
                String jsonResult = jsonArray.toString();
                if (!TextUtils.isEmpty(jsonResult)) {
                    params.put("json", jsonResult);
                    params.put("token", SpUtils.getString(BaseApplication.getAppContext(),
                        "user_token", null));
                    // Set just before subscribing; both callbacks below clear it.
                    adSending = true;
                    LogApi.reportAdLogs(params).subscribe(new RxDefaultObserver<BaseResponse>() {
                        @Override
                        public void onFailure(String message) {
                            adSending = false;
                        }

                        @Override
                        public void onSuccess(BaseResponse response) {
                            adSending = false;
                            String currentString = SpUtils.getString(context, "log_crash_ad", null);
                            Type type = new TypeToken<List<String>>() {
                            }.getType();
                            List<String> currentList = getGson().fromJson(currentString, type);
                            if (currentList != null) {
                                // drop as many entries from the head as were sent
                                for (String itemId : adList) {
                                    if (currentList.size() > 0) {
                                        currentList.remove(0);
                                    }
                                }
                                if (currentList.size() > 0) {
                                    String json = getGson().toJson(currentList);
                                    SpUtils.putString2(context, "log_crash_ad", json);
                                } else {
                                    // An emptied ad queue removes its key instead of storing an
                                    // empty string.
                                    SpUtils.removeValue(context, "log_crash_ad");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Timer path for the inner queue: it marks a batch as uploading and hands the whole stored
     * list to sendLogs as an auto batch. The list stays stored until a successful upload trims it.
     */
    private static void sendInnerLogs(Context context) {
        String innerListString = SpUtils.getString(context, "log_crash_inner", null);
        if (!TextUtils.isEmpty(innerListString)) {
            Type type = new TypeToken<List<String>>() {
            }.getType();
            List<String> innerList = gson.fromJson(innerListString, type);
            if (innerList != null && innerList.size() > 0 && !innerSending) {
                innerSending = true;
                sendLogs(context, innerList, true);
            }
        }
    }
}
