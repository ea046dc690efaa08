/*
 * Shows a form with the fields name, city, address, zip, tel, piva and cf, used both to add a
 * client and to edit one. The intent supplies status and, for edits, a ClientBean whose values
 * prefill the fields. The fields and the activity are kept in static members, and saving is handed
 * to SaveClientOnClick along with the status.
 */
package com.veldalin.salesman.function;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.listener.SaveClientOnClick;

public class ClientInfoActivity extends AppCompatActivity {

	private String status;

	private ClientBean client;

	public static EditText et_nameIt, et_city, et_address, et_zip, et_tel, et_piva, et_cf;

	public static TextView widno;

	public static ClientInfoActivity mAcitvity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		this.setContentView(R.layout.function_clientinfo_activity);
		status = this.getIntent().getStringExtra("status");
		client = (ClientBean) this.getIntent().getSerializableExtra("client");
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// permitAll lifts StrictMode's checks on this thread, so blocking work such as network
			// or disk access on the main thread is neither flagged nor stopped.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Set before initView, because the back button and SaveClientOnClick both use mAcitvity.
		mAcitvity = this;
		initView();
	}

	public void initView() {
		TitleTabBar();
		et_nameIt = (EditText) findViewById(R.id.name);
		et_city = (EditText) findViewById(R.id.city);
		et_address = (EditText) findViewById(R.id.address);
		et_zip = (EditText) findViewById(R.id.zip);
		et_tel = (EditText) findViewById(R.id.tel);
		et_piva = (EditText) findViewById(R.id.piva);
		et_cf = (EditText) findViewById(R.id.cf);
		widno = (TextView) findViewById(R.id.widno);

		// The zip field opens the numeric keyboard.
		et_zip.setInputType(InputType.TYPE_CLASS_NUMBER);

		// status must come with the intent, since a null status makes this call throw. Only "edit"
		// prefills the form; any other value leaves it empty.
		if (status.equals("edit")) {
			System.out.println("client.getWnameIt():" + client.getWzip());
			et_nameIt.setText(client.getWnameIt());
			et_city.setText(client.getWcity());
			et_address.setText(client.getWaddress());
			et_zip.setText(client.getWzip());
			et_tel.setText(client.getWtele());
			et_piva.setText(client.getWpiva());
			et_cf.setText(client.getWcodiceFiscale());
			widno.setText(client.getWidno());
		}
		System.out.println("status111:" + status);

	}

	private void TitleTabBar() {
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(getResources().getString(R.string.client));

		ImageView button1 = (ImageView) findViewById(R.id.button1);
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAcitvity.finish();
			}

		});

		Button btn = (Button) findViewById(R.id.button6);
		btn.setVisibility(View.VISIBLE);
		btn.setText(getResources().getString(R.string.saveClient));
		btn.setOnClickListener(new SaveClientOnClick(mAcitvity, status));

	}

}
