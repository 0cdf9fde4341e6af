/*
 * Posts and cancels Android status-bar notifications for incoming chat messages, one per
 * conversation. notifyMessage drops mode 0, null and custom-type messages and limits sound or
 * vibration to once per five seconds. It then asks buildNotification to assemble title, text and
 * ticker from the stored conversation and its latest message. The notification and its broadcast
 * PendingIntent both use the target ID's hashCode as their ID, so a newer message replaces the
 * older one and cancelNotification removes it.
 */
package cn.jpush.im.android.common;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.util.Logger;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.internalmodel.Conversation;
import cn.jpush.im.android.internalmodel.GroupConversationInfo;
import cn.jpush.im.android.internalmodel.InternalMessage;
import cn.jpush.im.android.storage.ConversationStorage;
import cn.jpush.im.android.utils.ContentParser;

public final class MessageNotifier {
	private static MessageNotifier sInstance;
	
	private Context context;
	private NotificationManager notificationManager;
	private ApplicationInfo appInfo;
	
	/**
	 * Time of the last alert allowed to sound or vibrate; starting at zero lets the first message
	 * alert normally.
	 */
	private long lastNotifyTime = 0;
	
	/**
	 * @param msg 0 --- 不提示
	 * 				1 --- 提示音和振动
	 * 				2 --- 仅振动
	 * 				3 --- 仅提示音
	 * 				4 --- 无提示音和振动
	 */
	public final void notifyMessage(int msg, Message message){
		if (0 == msg) {
			return;
		}
		
		if (null == message || message.getContentType() == ContentType.custom) {
			return;
		}
		
		// Within 5 seconds of the last alert, notify silently
		long current = System.currentTimeMillis();
		// Math.abs keeps a clock moved backwards from blocking alerts. A silenced message does not
		// move lastNotifyTime, so the five seconds count from the last audible alert. For example,
		// messages at 0 s, 3 s and 6 s alert, stay silent, then alert.
		if (Math.abs(current - lastNotifyTime) < 5000) {
			msg = 4;
		} else {
			lastNotifyTime = current;
		}
		
		Notification notification;
		switch (msg) {
			case 1:
				notification = buildNotification(message, true, true);
				break;
			case 2:
				notification = buildNotification(message, false, true);
				break;
			case 3:
				notification = buildNotification(message, true, false);
				break;
			case 4:
				notification = buildNotification(message, false, false);
				break;
			// Any value other than 1 to 4 is treated like mode 4.
			default:
				notification = buildNotification(message, false, false);
				break;
		}
		// buildNotification returns null when the conversation is not stored, so nothing is posted
		// then.
		if (null != notification)
			notificationManager.notify(message.getTargetID().hashCode(), notification);
	}
	
	private MessageNotifier(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(strings[14]);
		appInfo = this.context.getApplicationInfo();
	}
	
	/**
	 * The context from the first call is kept; contexts passed later are ignored.
	 */
	public static MessageNotifier getInstance(Context context) {
		if (null == sInstance) {
			sInstance = new MessageNotifier(context);
		}
		return sInstance;
	}
	
	public final void cancelAll() {
		notificationManager.cancelAll();
	}
	
	public final void cancelNotification(String targetId) {
		if (null != targetId) {
			notificationManager.cancel(targetId.hashCode());
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private Notification buildNotification(Message message, boolean playSound, boolean vibrate) {
		Notification notification = null;
		ConversationType type = message.getTargetType();
		// The text comes from the stored conversation's latest message and unread count, not from
		// the message passed to notifyMessage.
		Conversation conv = ConversationStorage.getInstance().getConversation(type, message.getTargetID());
		if (null == conv) {
			Logger.d();
		} else {
			int count = conv.getUnReadMsgCnt();
			Message latestMessage = conv.getLatestMessage();
			int small = appInfo.icon;
			String title;
			String fromName;
			if (ConversationType.group == conv.getType()) {
				GroupConversationInfo gci = (GroupConversationInfo) conv.getTargetInfo();
				String groupName = latestMessage.getTargetName();
				String convTitle = conv.getTitle();
				// The group title falls back from the group info's name to the latest message's
				// target name, then the conversation title, then a fixed table entry.
				if (!TextUtils.isEmpty(gci.getGroupName())) {
					title = gci.getGroupName();
				} else if (!TextUtils.isEmpty((groupName))) {
					title = groupName;
				} else if (!TextUtils.isEmpty(convTitle)) {
					title = convTitle;
				} else {
					title = strings[1];
				}
				if (TextUtils.isEmpty(latestMessage.getFromName())) {
					fromName = latestMessage.getFromID();
				} else {
					fromName = latestMessage.getFromName();
				}
			} else {
				// For a single chat the sender name serves as both title and sender label.
				title = fromName = latestMessage.getFromName();
			}
			
			String content = "";
			String ticker;
			
			if (((InternalMessage)latestMessage).getCustomNotification() == null){
				String headstr = "";
				// With more than one unread message a count prefix is formatted in, e.g. count 3
				// fills the table's format string with 3; with one unread message the prefix stays
				// empty.
				if (count > 1) {
					headstr = String.format(strings[8], count);
				}
				ticker = headstr + fromName + "";
				content = ticker;
				// Text messages show their own text; other types append fixed table entries, a
				// different one for body and for ticker.
				switch (latestMessage.getContentType()) {
					case text:
						content += ((TextContent)latestMessage.getContent()).getText();
						ticker += ((TextContent) latestMessage.getContent()).getText();
						break;
					case image:
						content += strings[9];
						ticker += strings[4];
						break;
					case voice:
						content += strings[12];
						ticker += strings[11];
						break;
					case video:
						content += strings[3];
						ticker += strings[10];
						break;
					default:
						content += strings[13];
						ticker += strings[7];
						break;
				}
				
			}else{
				// A custom notification on the latest message replaces the default text; the
				// parser supplies both ticker and body.
				NotificationText notificationText = ContentParser.parseNotificationText(((InternalMessage) latestMessage).getCustomNotification(), new NotificationCallback(this));
				ticker = notificationText.ticker;
				content = notificationText.content; 
			}
			
			Intent noticeIntent = new Intent(strings[0]);
			noticeIntent.addCategory(context.getPackageName());
			noticeIntent.putExtra(strings[5], latestMessage.getTargetID());
			noticeIntent.putExtra(strings[6], conv.getType().toString());
			noticeIntent.putExtra(strings[2], latestMessage.getId());
			// The target ID's hashCode as request code, with FLAG_UPDATE_CURRENT, keeps one
			// PendingIntent per conversation and refreshes its extras to the newest message.
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, latestMessage.getTargetID().hashCode(), noticeIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			
			// Notification.Builder needs API 11 and build() needs API 16, so older devices use the
			// field-based API and getNotification() covers the versions between.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				notification = new Notification();
				notification.setLatestEventInfo(context, title, content, contentIntent);
				notification.icon = small;
				notification.when = System.currentTimeMillis();
				notification.tickerText = ticker;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
			} else {
				Notification.Builder nb = new Notification.Builder(context)
						.setContentTitle(title)
	                    .setContentText(content)
	                    .setTicker(ticker)
	                    .setSmallIcon(small)
	                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), appInfo.icon))
	                    .setAutoCancel(true)
	                    .setContentIntent(contentIntent);
	            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
	            	notification = nb.getNotification();
	            } else {
	            	notification = nb.build();
	            }
      		}
		
			// Sound and vibration are OR'ed into defaults after building, so both construction
			// paths get them.
			if (playSound) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (vibrate) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}}
        return notification;
	}
	
	/**
	 * Filled once by the static block; indexes supply the service name, intent action, extra keys
	 * and display text.
	 */
	private static final String[] strings ;
	static{
		strings = new String[]{decode(""),decode(""),decode(""),decode(""),decode(""),
				decode(""),decode(""),decode(""),decode(""),decode(""),
				decode(""),decode(""),decode(""),decode(""),decode("")};
	}

	// XOR every character with a repeating five-value key
	private static String decode(String s1) {
		char[] chars = s1.toCharArray();
		for(int idx=0; idx < chars.length; idx++){
			// The key value is picked by position modulo 5, e.g. index 7 gives 7 % 5 = 2 and uses
			// 0x19.
			chars[idx] = (char)(((int)chars[idx]) ^ (idx%5 == 0?0x43:(idx%5 == 1?0x3f:(idx%5 == 2?0x19:(idx%5 == 3?0xc:0x4d)))));
		}
		return new String(chars).intern();
	}
}
