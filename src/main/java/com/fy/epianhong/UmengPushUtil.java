/*
 * Wraps the push library for the rest of the app. The instance methods each fetch the PushAgent
 * for the given context and enable, disable, query, tag, alias or read the registration id. The
 * two static methods install a notification click handler that routes opened pushes into the Unity
 * scene through UnitySendMessage calls on the object "main". The first forwards a push's custom
 * payload, and the second maps keys in the push's extra map to Unity method names. The class keeps
 * no state, so each call works only from its arguments and the agent it looks up.
 */
package com.fy.epianhong;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.unity3d.player.UnityPlayer;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Has no fields; each method looks the agent up again from the context it is given.
 */
public class UmengPushUtil {

	public UmengPushUtil(){
		
	}
	
	//开启umeng推送
	public void openPush(Context context){
		// Turns push delivery on; getPushState reads the same enabled flag and closePush turns it
		// off.
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.enable();
		
	}
	
	//友盟推送状态返回
	public boolean getPushState(Context context){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		return mPushAgent.isEnabled();
	}
	
	//关闭umeng推送
	public void closePush(Context context){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.disable();
	}
	
	//初始化umeng 推送
	public void allOnCreate(Context context){
		// Reports an app start to the push agent for this context.
		PushAgent.getInstance(context).onAppStart();
	}
	
	//获取唯一标示
	public String getDeviceToken(Context context){
		// The id is returned unchanged; ToolsActivity.getToken replaces a null result with an
		// empty string.
		String device_token = UmengRegistrar.getRegistrationId(context);
		
		return device_token;
	}
	
	//设置免打扰时段
	public void setNoDisturbMode(Context context,int startHour,int startMinute,int endHour,int endMinute){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		// Hours and minutes go straight to the agent with no range check here.
		mPushAgent.setNoDisturbMode(startHour, startMinute, endHour, endMinute);
	}
	
	//设置标签
	public boolean setUserTag(Context context){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		// Starts false so that any exception while adding the tags yields false.
		boolean b = false;	
		try {
			// Always adds the same two fixed tags, whatever the user or context.
			mPushAgent.getTagManager().add("movie","sport");
			b = true;
		}catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
		return b;
	}
	
	public boolean addUserId(Context context,String userId,String type){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		// Stays false when addAlias throws, so to the caller a thrown failure looks the same as an
		// alias the agent rejected.
		boolean b = false;
		try {
			b = mPushAgent.addAlias(userId,type);
		}catch (JSONException e){
			// JSONException gets the same handling as any other exception: a stack trace, with the
			// result left false.
			e.printStackTrace();
		}catch (Exception e) {
            e.printStackTrace();
        }
		// Logs the id, type and result of each attempt.
		Log.i("debugtag", userId+"======="+type+"========"+b);
		return b;
	}
	
	/**
	 * Mirrors addUserId with removeAlias: it returns false on an exception or a rejection, and its
	 * log line leaves out the id.
	 */
	public boolean removeUserId(Context context,String userId,String type){
		PushAgent mPushAgent = PushAgent.getInstance(context);
		boolean b = false;
		try {
			b = mPushAgent.removeAlias(userId,type);
		}catch (JSONException e){
			e.printStackTrace();
		}catch (Exception e) {
            e.printStackTrace();
        }
		Log.i("debugtag", "removeUserId======="+type+"======="+b);
		return b;
	}
	
	//设置自定义推送监听
	public static void setCustomPushListenerFY(Context context){
		UmengMessageHandler messageHandler = new UmengMessageHandler(){
		    // Starts ToolsActivity and only then forwards msg.custom, so the activity is started
		    // even when the push has no custom payload.
		    @Override
		    public void dealWithNotificationMessage(Context context, UMessage msg) {
		    	Log.i("debugtag", "==================================11");
		        Intent intent = new Intent();
		        intent.setClass(context, ToolsActivity.class);
		        // Needed because the given context need not be an Activity, and starting an
		        // activity from a non-activity context requires a new task.
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(intent);
		        if(msg!=null && msg.custom!=null){
		        	// Sends the custom text as the argument of the "custompush" method on the
		        	// Unity object "main", the same target the other listener uses for
		        	// "articleId".
		        	UnityPlayer.UnitySendMessage("main", "custompush", "" + msg.custom);
		        }
		        Log.i("debugtag", "==================================22");
		    }
		};
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.setNotificationClickHandler(messageHandler);
	}
	
	//友盟推送打开监听
	public static void setUmengNotificationClickListener(Context context){
		UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler(){
			@Override
			public void  launchApp(Context context, UMessage msg){
				// The library's own launch runs first, and only then are the extras dispatched to
				// Unity.
				super.launchApp(context, msg);
				Log.i("debugtag", "launchApp======打开通知============");
				// A push without an extra map sends nothing to Unity.
				Map<String,String> map = msg.extra;
				if(map != null){
					Set<String> set =map.keySet();
					// Each recognised key sends its own message, so a push carrying several keys
					// triggers several Unity calls in the map's iteration order. Unrecognised or
					// null keys are only logged.
					for(Iterator<String> it = set.iterator();it.hasNext();){
						String key = it.next();
						Log.i("debugtag", "key======打开通知================="+key);
						// Keys that carry a value send it only when it is non-null and non-empty.
						// For example, {"eph3": "42"} calls OpenTopic("42") on "main", while
						// {"eph3": ""} sends nothing.
						if(key != null && key.equals("articleId")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp====="+value);
								UnityPlayer.UnitySendMessage("main", "custompush", "" + value);
							}
						}else if(key != null && key.equals("vid")){
							// A non-empty "vid" value goes to OpenV, the same Unity method that
							// "eph2" uses.
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of v===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenV", "" + value);
							}
						}else if(key != null && key.equals("eph1")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph1===="+value);
								UnityPlayer.UnitySendMessage("main", "GetNotificationValue", value+"");
							}
						}else if(key != null && key.equals("eph2")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph2===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenV", value+"");
							}
						}else if(key != null && key.equals("eph3")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph3===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenTopic", value+"");
							}
						}else if(key != null && key.equals("eph4")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph4===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenUrl", value+"");
							}
						}else if(key != null && key.equals("eph5")){
							// Flag-like keys such as this one ignore their value and send an empty
							// argument, so {"eph5": ""} still calls OpenReceiveComments.
							Log.i("debugtag", "launchApp of eph5======");
							UnityPlayer.UnitySendMessage("main", "OpenReceiveComments", "");
						}else if(key != null && key.equals("eph6")){
							Log.i("debugtag", "launchApp of eph6======");
							UnityPlayer.UnitySendMessage("main", "OpenReceivePraise", "");
						}else if(key != null && key.equals("eph7")){
							Log.i("debugtag", "launchApp of eph7======");
							UnityPlayer.UnitySendMessage("main", "OpenMyNews", "");
						}else if(key != null && key.equals("eph8")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph8===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenSingleCollectionHomepage", value+"");
							}
						}else if(key != null && key.equals("eph9")){
							Log.i("debugtag", "launchApp of eph9=======");
							UnityPlayer.UnitySendMessage("main", "OpenMyFanList", "");
						}else if(key != null && key.equals("eph10")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph10===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenMyQuestions", value+"");
							}
						}else if(key != null && key.equals("eph11")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph11===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenMyAnswers", value+"");
							}
						}else if(key != null && key.equals("eph12")){
							Log.i("debugtag", "launchApp of eph12====");
							UnityPlayer.UnitySendMessage("main", "OpenMyRedCron", "");
						}else if(key != null && key.equals("eph13")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph13===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenMyPanel", value+"");
							}
						}else if(key != null && key.equals("eph14")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph14===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenDongtai", value+"");
							}
						}else if(key != null && key.equals("eph15")){
							Log.i("debugtag", "launchApp of eph15====");
							UnityPlayer.UnitySendMessage("main", "OpenNewDongTai", "");
						}else if(key != null && key.equals("eph16")){
							Log.i("debugtag", "launchApp of eph16====");
							UnityPlayer.UnitySendMessage("main", "OpenGuanzhuDongTai", "");
						}else if(key != null && key.equals("eph17")){
							Log.i("debugtag", "launchApp of eph17====");
							UnityPlayer.UnitySendMessage("main", "OpenQuestionsDongtai", "");
						}else if(key != null && key.equals("eph18")){
							Log.i("debugtag", "launchApp of eph18====");
							UnityPlayer.UnitySendMessage("main", "OpenHotDynamics", "");
						}else if(key != null && key.equals("eph19")){
							Log.i("debugtag", "launchApp of eph19====");
							UnityPlayer.UnitySendMessage("main", "OpenTopicList", "");
						}else if(key != null && key.equals("eph20")){
							Log.i("debugtag", "launchApp of eph20====");
							UnityPlayer.UnitySendMessage("main", "OpenNewArticleList", "");
						}else if(key != null && key.equals("eph21")){
							Log.i("debugtag", "launchApp of eph21====");
							UnityPlayer.UnitySendMessage("main", "OpenAnalyzeList", "");
						}else if(key != null && key.equals("eph22")){
							Log.i("debugtag", "launchApp of eph22====");
							UnityPlayer.UnitySendMessage("main", "OpenReferenceList", "");
						}else if(key != null && key.equals("eph23")){
							Log.i("debugtag", "launchApp of eph23====");
							UnityPlayer.UnitySendMessage("main", "OpenDzpList", "");
						}else if(key != null && key.equals("eph24")){
							Log.i("debugtag", "launchApp of eph24====");
							UnityPlayer.UnitySendMessage("main", "OpenRankList", "");
						}else if(key != null && key.equals("eph25")){
							Log.i("debugtag", "launchApp of eph25====");
							UnityPlayer.UnitySendMessage("main", "OpenLiveTelecast", "");
						}else if(key != null && key.equals("eph26")){
							Log.i("debugtag", "launchApp of eph26====");
							UnityPlayer.UnitySendMessage("main", "OpenNewGoodsList", "");
						}else if(key != null && key.equals("eph27")){
							Log.i("debugtag", "launchApp of eph27====");
							UnityPlayer.UnitySendMessage("main", "OpenDepositList", "");
						}else if(key != null && key.equals("eph28")){
							Log.i("debugtag", "launchApp of eph28====");
							UnityPlayer.UnitySendMessage("main", "OpenCreateAccount", "");
						}else if(key != null && key.equals("eph29")){
							Log.i("debugtag", "launchApp of eph29====");
							UnityPlayer.UnitySendMessage("main", "OpenSelfOption", "");
						}else if(key != null && key.equals("eph30")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph30===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenMyAnswersAsk", value+"");
							}
						}else if(key != null && key.equals("eph31")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph31===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenAitMePanel", value+"");
							}
						}else if(key != null && key.equals("eph32")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph32===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenCustumsPanel", value+"");
							}
						}else if(key != null && key.equals("eph33")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph33===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenDashangMePanel", value+"");
							}
						}else if(key != null && key.equals("eph34")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph34===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenPersonalHomePage", value+"");
							}
						}else if(key != null && key.equals("eph35")){
							String value = map.get(key);
							if(value != null && !value.equals("")){
								Log.i("debugtag", "launchApp of eph35===="+value);
								UnityPlayer.UnitySendMessage("main", "OpenBarHome", value+"");
							}
						}
					}
				}
				
			}
			// URL and activity clicks keep the library's default behaviour and send nothing to
			// Unity.
			@Override
			public void  openUrl(Context context, UMessage msg){
				super.openUrl(context, msg);
			}
			@Override
			public void  openActivity(Context context, UMessage msg){
				super.openActivity(context, msg);
			}
			// Custom-action clicks only start ToolsActivity in a new task, without the library
			// default and without any Unity message.
			@Override
			public void  dealWithCustomAction(Context context, UMessage msg){
				Intent intent = new Intent();
		        intent.setClass(context, ToolsActivity.class);
		        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(intent);
				
			}
		
		};
		// Attaches the listener to the agent for this context, so it applies to notifications
		// opened after this call.
		PushAgent mPushAgent = PushAgent.getInstance(context);
		mPushAgent.setNotificationClickHandler(notificationClickHandler);
	}
}
