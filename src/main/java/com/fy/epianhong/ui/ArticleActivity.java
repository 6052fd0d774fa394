/*
 * This screen receives an article through Intent extras. It hides the title bar, sets the layout
 * and wires the back button, then reads the id, title, time, source and content. With a non-empty
 * id it only logs these fields; otherwise it logs an error and closes. getArticleInfoFY forwards
 * an id to the Unity object "main".
 */
package com.fy.epianhong.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.fy.epianhong.R;
import com.unity3d.player.UnityPlayer;

public class ArticleActivity extends Activity implements View.OnClickListener{

	private Button btn_back;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android needs window features to be requested before setContentView, so this order
		// matters.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.article_layout);
		context=this;
		initView();
		Intent intent = getIntent();
		String articleId = intent.getStringExtra("articleId");
		String title = intent.getStringExtra("title");
		String time = intent.getStringExtra("time");
		String source = intent.getStringExtra("source");
		String content = intent.getStringExtra("content");
		if(articleId!=null&&!"".equals(articleId)){
			Log.i("article", "==============="+articleId);
			Log.i("article", "==============="+title);
			Log.i("article", "==============="+time);
			Log.i("article", "==============="+source);
			Log.i("article", "==============="+content);
			
		}else{
			Log.i("article", "数据传输错误===============");
			this.finish();
		}
	}


	public void initView() {
		btn_back=findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
	}
	
	public void getArticleInfoFY(String articleId){
		// Appending "" turns a null id into the text "null" rather than passing null.
		UnityPlayer.UnitySendMessage("main", "getArticleInfoFY", articleId+"");
	}


	@Override
	public void onClick(View v) {
		if(v.equals(btn_back)){
			this.finish();
		}
	}
}
