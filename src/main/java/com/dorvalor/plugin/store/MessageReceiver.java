package com.dorvalor.plugin.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import lib.tramini.sdk.internal.manager.AdManager;
import lib.tramini.sdk.internal.model.AdResponse;
import lib.tramini.sdk.internal.report.StatReporter;
import lib.tramini.sdk.internal.util.AdRequestHelper;
import lib.tramini.sdk.internal.util.AppUtils;
import lib.tramini.sdk.internal.util.EventCounter;
import lib.tramini.sdk.config.ConfigManager;
import lib.tramini.sdk.config.ReceiverConfig;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Turns configured broadcasts into an ad load, then reports the result merged with the broadcast's
 * data.
 */
public class MessageReceiver extends BroadcastReceiver {
    public static final String TAG = MessageReceiver.class.getSimpleName();

    public MessageReceiver() {
    }
    /**
     * Reads the extras named by the config and starts a load; the callback carries code, data, tag
     * and id.
     */
    private void dispatchMessage(Intent intent, ReceiverConfig iReceiverConfig) {
        String id = intent.getStringExtra(iReceiverConfig.getIdKey());
        String data = intent.getStringExtra(iReceiverConfig.getDataKey());
        intent.getStringExtra(iReceiverConfig.getTypeKey());
        String tag = intent.getStringExtra(iReceiverConfig.getTagKey());
        intent.getStringExtra(iReceiverConfig.getFlagKey());
        String extra = intent.getStringExtra(iReceiverConfig.getExtraKey());
        int code = intent.getIntExtra(iReceiverConfig.getCodeKey(), 0);
        AdRequestHelper.load(iReceiverConfig, tag, extra, new MessageCallback(this, code, data, iReceiverConfig, tag, id));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction();
        // Without a config, nothing is counted or loaded.
        ReceiverConfig config = ConfigManager.getInstance(context).getConfig();
        if (config == null) {
            return;
        }
        // The counter is updated before the restriction check, so it happens even for broadcasts
        // dropped below.
        EventCounter.getInstance().updateConfig(config);
        // In a restricted context only mode 0 drops the broadcast; other modes continue.
        if (AppUtils.isRestricted(context) && config.getMode() == 0) {
            return;
        }
        List<String> actions = config.getActions();
        // A missing or empty action list drops every broadcast; otherwise the action must be in
        // the list.
        if (actions != null && actions.size() > 0) {
            if (!actions.contains(intent.getAction())) {
                return;
            }
            try {
                String id = intent.getStringExtra(config.getIdKey());
                String data = intent.getStringExtra(config.getDataKey());
                intent.getStringExtra(config.getTypeKey());
                String tag = intent.getStringExtra(config.getTagKey());
                intent.getStringExtra(config.getFlagKey());
                String extra = intent.getStringExtra(config.getExtraKey());
                // The code defaults to 0. Any exception while reading extras or starting the load
                // is swallowed.
                AdRequestHelper.load(config, tag, extra, new MessageCallback(this, intent.getIntExtra(config.getCodeKey(), 0), data, config, tag, id));
            } catch (Throwable th) {
            }
        }
    }

    final class MessageCallback implements AdRequestHelper.Callback {
        final MessageReceiver outer;
        final int code;
        final String data;
        final ReceiverConfig config;
        final String tag;
        final String id;

        MessageCallback(MessageReceiver messageReceiver, int code, String data, ReceiverConfig config, String tag, String id) {
            this.outer = messageReceiver;
            this.code = code;
            this.data = data;
            this.config = config;
            this.tag = tag;
            this.id = id;
        }

        @Override // AdRequestHelper.Callback
        public final void onResult(AdResponse response) {
            // A null response is still reported, but only for codes 18, 19 and 20.
            if (response == null) {
                if (this.code != 18 && this.code != 19 && this.code != 20) {
                    return;
                }
            }
            AdManager.getInstance();
            // Reporting is handed to AdManager.post instead of running on the callback's thread.
            AdManager.post(new SendTask(this, response));
        }

        final class SendTask implements Runnable {
            final MessageCallback outer;
            final AdResponse response;

            SendTask(MessageCallback callback, AdResponse response) {
                this.outer = callback;
                this.response = response;
            }

            @Override // java.lang.Runnable
            public final void run() {
                try {
                    // data must be JSON object text. Null or malformed data throws, is only
                    // printed, and nothing is reported.
                    JSONObject payload = new JSONObject(this.outer.data);
                    if (this.response != null && this.response.extras != null) {
                        JSONObject extras = this.response.extras;
                        Iterator<String> keys = extras.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            // Extras are copied as strings and overwrite payload keys of the same
                            // name. setting_id is added only in this branch.
                            payload.put(next, extras.optString(next));
                        }
                        payload.put("setting_id", this.outer.config.getSettingId());
                    } else {
                        // Checked again because the response may be non-null while its extras are
                        // null.
                        if (this.outer.code != 18 && this.outer.code != 19 && this.outer.code != 20) {
                            return;
                        }
                    }
                    // id must also be JSON object text, or the report is skipped.
                    StatReporter.getInstance().report(this.outer.tag, new JSONObject(this.outer.id), payload);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }
}
