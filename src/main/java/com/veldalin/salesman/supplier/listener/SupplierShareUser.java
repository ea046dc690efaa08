/*
 * Click listener that opens the OnekeyShare dialog with the same salesman request text used for
 * copying, plus a title and a link. The callback only logs failure, completion or cancellation
 * under the tag "ssss", and nothing else reacts to the outcome.
 */
package com.veldalin.salesman.supplier.listener;

import android.content.Context;
import android.util.Log;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.veldalin.salesman.util.MainControll;

import java.util.HashMap;

public class SupplierShareUser implements View.OnClickListener{

	
	Context mContext;
	public SupplierShareUser(Context context){
		mContext=context;
	}
	
	@Override
	public void onClick(View v) {
		OnekeyShare oks = new OnekeyShare();
		oks.setText("推销员："+MainControll.username+"向您申请关联速订通(推销员)账号！");
		oks.setTitle("title");
		oks.setUrl("http://www.mob.com/");
		oks.setCallback(new PlatformActionListener() {
			
			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				Log.i("ssss","onError");
			}
			
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				Log.i("ssss","onComplete");
			}
			
			@Override
			public void onCancel(Platform platform, int action) {
				Log.i("ssss","onCancel");
			}
		});
		// 启动分享GUI
		oks.show(mContext);
	}

}
