package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's agent, one for the application. The push service is not
 * reached: the agent keeps what it is told (whether push is on, the device token, the aliases of
 * each type, the tags and the click handler), and notificationClicked plays the service's part.
 */
public class PushAgent {
	private static PushAgent instance;

	private final Context context;
	private boolean enabled;
	private String registrationId;
	private final Map<String, Set<String>> aliases = new HashMap<String, Set<String>>();
	private final TagManager tagManager = new TagManager();
	private UHandler clickHandler;

	private PushAgent(Context context) {
		this.context = context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new PushAgent(app);
		}
		return instance;
	}

	public synchronized void enable() {
		enabled = true;
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
		}
		Log.i("PushAgent", "enable, device token " + registrationId);
	}

	public synchronized void disable() {
		enabled = false;
		Log.i("PushAgent", "disable");
	}

	public synchronized boolean isEnabled() {
		return enabled;
	}

	synchronized String getRegistrationId() {
		return registrationId;
	}

	public void onAppStart() {
		Log.i("PushAgent", "onAppStart");
	}

	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
		Log.i("PushAgent", "setNoDisturbMode " + startHour + ":" + startMinute + "-" + endHour + ":" + endMinute);
	}

	public TagManager getTagManager() {
		return tagManager;
	}

	public synchronized boolean addAlias(String alias, String type) throws Exception {
		Set<String> set = aliases.get(type);
		if (set == null) {
			set = new HashSet<String>();
			aliases.put(type, set);
		}
		set.add(alias);
		return true;
	}

	public synchronized boolean removeAlias(String alias, String type) throws Exception {
		Set<String> set = aliases.get(type);
		return set != null && set.remove(alias);
	}

	/** The aliases recorded under this type. */
	public synchronized Set<String> getAliases(String type) {
		Set<String> set = aliases.get(type);
		return set == null ? new HashSet<String>() : new HashSet<String>(set);
	}

	public synchronized void setNotificationClickHandler(UHandler handler) {
		clickHandler = handler;
	}

	/** The push service's side: the user clicked the notification that carried msg. */
	public void notificationClicked(UMessage msg) {
		UHandler handler;
		synchronized (this) {
			handler = clickHandler;
		}
		if (handler != null) {
			handler.handleMessage(context, msg);
		}
	}

	public static class TagManager {
		private final Set<String> tags = new HashSet<String>();

		public synchronized void add(String... tags) {
			this.tags.addAll(Arrays.asList(tags));
		}

		public synchronized Set<String> getTags() {
			return new HashSet<String>(tags);
		}
	}
}
