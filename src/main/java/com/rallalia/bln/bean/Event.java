/*
 * Three small event holders, each storing one constructor argument and returning it from a getter.
 * They carry a long group ID, an IM library Message, or a string target ID.
 */
package com.rallalia.bln.bean;

import cn.jpush.im.android.api.model.Message;

public class Event {

    public static class LongEvent {
        private long mGroupID;

        public LongEvent(long groupID) {
            mGroupID = groupID;
        }

        public long getGroupID() {
            return mGroupID;
        }
    }

    public static class MessageEvent {
        private Message mMessage;

        public MessageEvent(Message message) {
            mMessage = message;
        }

        public Message getMessage() {
            return mMessage;
        }
    }

    public static class StringEvent {
        private String mTargetID;

        public StringEvent(String targetID) {
            mTargetID = targetID;
        }

        public String getTargetID() {
            return mTargetID;
        }
    }
}
