/*
 * Bridges calls from a Unity scene into Android. Each public entry method packs a numeric code and
 * an optional payload into a Message and posts it to the handler, whose switch then runs the
 * matching work: toasts, push aliases, sharing init, statistics page tracking, orientation changes
 * or the Notice view. The handler belongs to the activity's thread, so posted work runs later on
 * that thread's message loop, in posting order, after the calling method has returned. onCreate
 * builds the helpers that codes 4 and 5 and the push methods rely on. A few methods (article
 * display, activity launch, push opening, token lookup) skip the handler and act directly.
 */
package com.fy.epianhong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.czzdit.mit_atrade.AtyWelcome;
import com.fy.epianhong.ui.ArticleActivity;
import com.onevcat.uniwebview.AndroidPlugin;

import java.util.HashMap;

public class ToolsActivity extends AndroidPlugin {

	Window window;
	/**
	 * Holds this activity as the Context for the toasts, ShareSDK init and statistics calls made
	 * from the handler. It is only set in onCreate.
	 */
	private Context mContext = null;
	/**
	 * Receives the alias add and change requests of codes 4 and 5, so those codes need onCreate to
	 * have run first.
	 */
	private AndroidService as = null;
	private UmengPushUtil uUtil = null;
	/**
	 * Every entry method funnels through here, so the work never runs inside the caller's call. It
	 * runs when the handler's looper reaches the message.
	 */
	public void sendMsg(Message msg){
		handler.sendMessage(msg);
	}

	/**
	 * Same object as mContext, kept typed as an Activity because code 13 builds its Notice with
	 * it.
	 */
	private Activity activity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		mContext = this;
		activity = this;
		Log.i("debugtag", "onCreate================");
		as = new AndroidService(mContext);
		// Both helpers exist before any entry method can post code 4 or 5 or call openPush and
		// getToken, which all dereference them.
		uUtil = new UmengPushUtil();
		
		UmengStatisticsUtil.setStatisticsWay(false);
		// Posts code 9, whose case only writes two log lines, so the flag passed here has no
		// effect in the shown handler.
		openUmUpdate(false);
	}

	/**
	 * Starts this activity on top of the given one, which stays in its back stack.
	 */
	public static void launchActivity(Activity root){
		Intent intent = new Intent(root, ToolsActivity.class);
        root.startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("debugtag", "onStart================");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("debugtag", "onRestart================");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("debugtag", "onResume================");
		
		// Posts code 7 with the fixed page name "main", so each resume starts statistics tracking
		// for that page; onPause ends it through code 8 with the same name.
		umOnResume("main");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("debugtag", "onPause================");
		
		umOnPause("main");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("debugtag", "onStop================");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("debugtag", "onDestroy================");
	}
	
	//用于Unity调用android 方法判断sdk的handler是否正常
	public void testHandler(){
		Message msg = new Message();
		msg.what = 1;
		sendMsg(msg);//调用handler方法
	}
	//用于Unity调用android 方法测试android能否正常打吐司，并打开欢迎页
	public void androidToast(){
		Message msg = new Message();
		msg.what = 2;
		sendMsg(msg);//调用handler方法
		// The toast from code 2 is only queued, while the welcome activity is started right away,
		// so the toast shows after that start request has been made.
		Intent i=new Intent(this,AtyWelcome.class);
		startActivity(i);
	}
	
	//用于Unity调用android 方法测试android能否正常打吐司
	public void androidToast(String str){
		Message msg = new Message();
		msg.what = 3;
		msg.obj = str;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现友盟推送别名增加
	public void addUserId(String userId,String type){
		Message msg = new Message();
		msg.what = 4;
		// Code 4 casts the payload back to HashMap<String, Object> and reads "userId" and "type";
		// the key names and map type here must stay in step with that case.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("userId", userId);
		map.put("type", type);
		msg.obj = map;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现友盟推送别名修改
	public void changeAddUserId(String oldId,String newId,String type){
		Message msg = new Message();
		msg.what = 5;
		// Code 5 casts this to HashMap<String, String> and reads "oldId", "newId" and "type", so
		// these keys must match exactly.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("oldId", oldId);
		map.put("newId", newId);
		map.put("type", type);
		msg.obj = map;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现分享初始化
	public void openShare(){
		Message msg = new Message();
		msg.what = 6;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现友盟统计onResume函数
	public void umOnResume(String name){
		Message msg = new Message();
		msg.what = 7;
		msg.obj = name;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现友盟统计onPause函数
	public void umOnPause(String name){
		Message msg = new Message();
		msg.what = 8;
		msg.obj = name;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法，版本检测开启（当前只输出日志）
	public void openUmUpdate(Boolean b){
		Message msg = new Message();
		msg.what = 9;
		msg.obj = b;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法，检测是否为最新版本（当前只输出日志）
	public void checkUpdate(){
		Message msg = new Message();
		msg.what = 10;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现友盟设置自定义推送监听
	public void setCustomPushListenerFY(){
		Message msg = new Message();
		msg.what = 11;
		sendMsg(msg);//调用handler方法
	}
	
	//用于Unity调用android 方法实现android模拟home键
	public void androidHomeButton(){
		Message msg = new Message();
		msg.what = 12;
		sendMsg(msg);//调用handler方法
	}
	
	public void showWebView(){
		Message msg = new Message();
		msg.what = 13;
		sendMsg(msg);//调用handler方法
	}
	
	public void screenLandscape(){
		Message msg = new Message();
		// The orientation changes only when the handler reaches code 14 (or 15 for portrait), not
		// when this method returns.
		msg.what = 14;
		sendMsg(msg);//调用handler方法
		
	}
	
	public void screenPortrait(){
		Message msg = new Message();
		msg.what = 15;
		sendMsg(msg);//调用handler方法
		
	}
	
	//用于Unity调用android 方法实现文章信息展示
	public void setArticleInfoFY(String articleId,String title,String time,String source,String content){
		// Opens ArticleActivity at once, passing the five values as string extras under the same
		// names as the parameters.
		Intent in = new Intent(this,ArticleActivity.class);
		in.putExtra("articleId",articleId);
		in.putExtra("title", title);
		in.putExtra("time", time);
		in.putExtra("source", source);
		in.putExtra("content", content);
		startActivity(in);
	}
	
	//用于Unity调用android 方法 启动Android的某个activity
	public void startAndroidActivity(String str){
		AndroidUtil.startAndroidActivity(this,str);
	}
	
	
	//用于Unity调用android 方法实现友盟推送打开
	public void openPush(){
		// Runs on the caller's thread, not through the handler, using the helper built in
		// onCreate.
		uUtil.openPush(mContext);
		Log.i("debugtag", "===============开启umeng推送=================");
	}
	
	//获取唯一标示
	public String getToken(){
		String token = uUtil.getDeviceToken(mContext);
		// A null registration id becomes an empty string, so Unity always receives a non-null
		// value.
		if(token == null){
			token = "";
		}
		return token;
	}

	/**
	 * Created in the field initializer, so it binds to the looper of the thread that constructs
	 * the activity. Codes outside 1 to 15 match no case and are ignored.
	 */
	public Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:{
				Log.i("debugtag", "handler msg 1");
				break;
			}
			case 2:{
				Toast.makeText(mContext, "我是测试toast", Toast.LENGTH_LONG).show();
				break;
			}
			case 3:{
				String str = (String)msg.obj;
				// Appending "" turns a null payload into the text "null" instead of failing.
				Toast.makeText(mContext, str+"", Toast.LENGTH_LONG).show();
				break;
			}
			case 4:{
				HashMap<String, Object> map = (HashMap<String, Object>)msg.obj;
				String userId = (String)map.get("userId");
				String type = (String)map.get("type");
				as.addUserId(userId, type);
				break;
			}
			case 5:{
				HashMap<String, String> map = (HashMap<String, String>)msg.obj;
				String oldId = map.get("oldId");
				String newId = map.get("newId");
				String type = map.get("type");
				as.changeUserId(oldId, newId, type);
				break;
			}
			case 6:{
				ShareSDK.initSDK(mContext);
				break;
			}
			case 7:
				Log.i("debugtag", "onResume==========="+msg.obj);
				// The session resume is recorded before the page start; code 8 uses the same
				// order, pausing the session and then ending the page.
				UmengStatisticsUtil.umOnResume(mContext);
				UmengStatisticsUtil.onPageStart((String)msg.obj);
				
				break;
			case 8:
				Log.i("debugtag", "onPause============"+msg.obj);
				UmengStatisticsUtil.umOnPause(mContext);
				UmengStatisticsUtil.onPageEnd((String)msg.obj);
				break;
			case 9:
				Log.i("debugtag", "================开启版本检测===============");
				Log.i("debugtag", "================开启版本检测关闭===============");
				break;
			case 10:
				Log.i("debugtag", "===============检查是否为最新版本=================");
				Log.i("debugtag", "===============检查是否为最新版本关闭=================");
				break;
			case 11:
				Log.i("debugtag", "===============设置自定义推送监听2=================");
				// Installs the notification-open listener with the application context rather than
				// this activity.
				UmengPushUtil.setUmengNotificationClickListener(getApplicationContext());
				break;
			case 12:
				AndroidUtil.onAndroidHomePressed(getApplicationContext());
				break;
			case 13:
				Log.i("debugtag", "===============展示webview=================");
				// A new Notice is built each time code 13 arrives, so repeated calls create
				// separate instances.
				Notice notice = new Notice(activity);
				notice.show();
				break;
			case 14:
				ToolsActivity.this.setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case 15:
				ToolsActivity.this.setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			}
		}
		
	};
	
	
}
