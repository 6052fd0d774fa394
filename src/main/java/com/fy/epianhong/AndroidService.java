/*
 * Wraps UmengPushUtil calls so push work runs off the calling thread. getToken reads the device
 * token on a Timer thread after a five-second delay and logs it. addUserId and changeUserId each
 * start a new worker thread that calls the util with the shared context and logs whether it
 * succeeded.
 */
package com.fy.epianhong;

import android.content.Context;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class AndroidService {
	private Context context;
	private UmengPushUtil util;

	public AndroidService(Context context){
		this.context = context;
		this.util = new UmengPushUtil();
	}
	
	
	public void getToken(String token){
		this.util = new UmengPushUtil();
        Timer timer = new Timer();
        // read the device token once the push service has had time to register
        timer.schedule(new TimerTask(){
			@Override
			public void run() {
				String token = util.getDeviceToken(context);
				
				Log.i("majun", Thread.currentThread().getName()+"=="+token);
				// Cancelling inside the task ends the timer's background thread after its single
				// run.
				timer.cancel();
			}
        	
        }, 5*1000);
        
		Log.i("majun", "aaa");
	}
	
	public void addUserId(String userId,String type){
		AddUserIdThread addUserIdThread = new AddUserIdThread(userId,type);
		addUserIdThread.start();
	}
	
	public void changeUserId(String oldId,String newId,String type){
		ChangeUserIdThread changeUserIdThread = new ChangeUserIdThread(oldId,newId,type);
		changeUserIdThread.start();
	}
	
	class AddUserIdThread extends Thread{

		private String userId;
		private String type;
		
		public AddUserIdThread(String userId,String type) {
			this.userId = userId;
			this.type = type;
		}

		@Override
		public void run() {
			
			Log.i("majun", "===============AddUserIdThread start==============");
			// The util call runs on this worker thread, not on the thread that called addUserId.
			boolean isSuccess = util.addUserId(context,userId,type);
			if(isSuccess){
				Log.i("majun","add userId success");
			}else{
				Log.i("majun","add userId fail");
			}
		}
		
	}
	
	class ChangeUserIdThread extends Thread{
		
		private String oldId;
		private String newId;
		private String type;
		
		public ChangeUserIdThread(String olduserId,String userId,String type){
			// Concatenating with "" turns a null argument into the text "null" rather than passing
			// null on to the util.
			this.oldId = ""+olduserId;
			this.newId = ""+userId;
			this.type = ""+type;
		}

		@Override
		public void run() {
		
			Log.i("majun", "==============ChangeUserIdThread start==========");
			// The new id is added only when removing the old one succeeds; if the add then fails,
			// the old id stays removed.
			boolean isRemove = util.removeUserId(context,oldId,type);
			if(isRemove){
				boolean isAdd = util.addUserId(context, newId,type);
				if(isAdd){
					Log.i("majun", "change userId success");
				}else{
					Log.i("majun", "change userId fail ,add fail");
				}
			}else{
				Log.i("majun", "change userId fail remove fail");
			}
		}
		
	}		
}
