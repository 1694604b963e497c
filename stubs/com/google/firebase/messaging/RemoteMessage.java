// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): not served here.
// A message is the one its sender hands over: a data bundle and, optionally, a notification bundle with the
// keys title, body, sound, color, icon, click_action, tag and link.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle data;
    private final Bundle notification;

    public RemoteMessage(Bundle data, Bundle notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        Map<String, String> map = new HashMap<>();
        if (data != null) {
            for (String key : data.keySet()) {
                if (data.get(key) instanceof String) map.put(key, data.getString(key));
            }
        }
        return map;
    }

    public Notification getNotification() {
        return notification == null ? null : new Notification(notification);
    }

    public static class Notification {
        private final Bundle fields;

        Notification(Bundle fields) {
            this.fields = fields;
        }

        public String getTitle() {
            return fields.getString("title");
        }

        public String getBody() {
            return fields.getString("body");
        }

        public String getSound() {
            return fields.getString("sound");
        }

        public String getColor() {
            return fields.getString("color");
        }

        public String getIcon() {
            return fields.getString("icon");
        }

        public String getClickAction() {
            return fields.getString("click_action");
        }

        public String getTag() {
            return fields.getString("tag");
        }

        public Uri getLink() {
            String link = fields.getString("link");
            return link == null ? null : Uri.parse(link);
        }
    }
}
