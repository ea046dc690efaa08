/*
 * Switches the app language from a list tap. The tapped position indexes two parallel arrays of
 * display names and locale codes, and both values are saved to the userInfo preferences. The new
 * locale is then applied, and the current activity is replaced by a fresh MenuActivity.
 */
package com.veldalin.salesman.myinfo.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;

public class LanguageOnItemClick implements AdapterView.OnItemClickListener{

	private Context mContext;
	private String[] list;
	private String[] language_list;
	
	public LanguageOnItemClick(Context context) {
		this.mContext=context;
		// Both arrays must keep the same length and row order as the list shown; a position past
		// index 1 throws ArrayIndexOutOfBoundsException.
		list=new String[]{"中文","italiano"};
		language_list=new String[]{"zh_CN","it_IT"};
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		SharedPreferences sp=mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=sp.edit();
		editor.putString("languageCode", language_list[position]);
		editor.putString("language", list[position]);
		// commit writes synchronously, so switchLanguage and setInfo below read the new code.
		editor.commit();
		CommonUtils.switchLanguage(mContext, sp);
		MainControll.setInfo(sp, mContext);
		Intent intent=new Intent(mContext,MenuActivity.class);
		// The context must be an Activity, because it is cast and finished right after the new
		// screen is started.
		mContext.startActivity(intent);
		((Activity) mContext).finish();
	}
}
