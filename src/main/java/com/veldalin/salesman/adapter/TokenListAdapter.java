/*
 * Renders token rows whose icon, label and action button depend on whether the token is fixed, its
 * status and its remaining time. getView picks one of four row states: fixed (send), unbound with
 * time left (send), unbound with no time (expired, delete) and bound to a user (view). Each click
 * is handled by a TokenListButtonOnClick built for that row's item. At construction the adapter
 * takes the search flag and search list from TokenFragment's static fields, and getItemViewType
 * splits items by their token flag into two type constants.
 */
package com.veldalin.salesman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.function.listener.TokenListButtonOnClick;

import java.util.ArrayList;

public class TokenListAdapter extends ArrayAdapter<TokenBean> {

	private Context mContext;
	ArrayList<TokenBean> List = null;
	ArrayList<TokenBean> SearchList = null;
	/**
	 * Static, so each new adapter overwrites it for every instance.
	 */
	private static boolean isSearch = false;// 标记是否是搜索后的结果显示
	public static int mSelectedPos;
	// 视图类型
	public static final int viewtype_normaldata = 0;
	public static final int viewtype_erpdata = 1;

	public TokenListAdapter(Context context, int textViewResourceId, ArrayList<TokenBean> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		List = objects;
		// The boolean is copied, so later changes to TokenFragment.isSearch are not seen here; the
		// search list is taken as a reference.
		isSearch = TokenFragment.isSearch;
		SearchList = TokenFragment.search_list;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TokenBean item = getItem(position);
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.function_token_listview_item_fragment, null);
		}

		TextView passWord = (TextView) row.findViewById(R.id.passWord);
		ImageView imageView1 = (ImageView) row.findViewById(R.id.imageView1);
		TextView type = (TextView) row.findViewById(R.id.type);
		Button button = (Button) row.findViewById(R.id.btn);

		// fisso, remainTimeStr and status must be non-null, since equals is called on each of
		// them.
		String fisso = item.getIsFixed();
		// 空时间表示已经过期
		String remainTimeStr = item.getType();
		String status = item.getStatus();

		// 账号
		passWord.setText(item.getPassWord());
		// 按钮点击时处理当前item
		button.setOnClickListener(new TokenListButtonOnClick(mContext, item));

		// Every branch sets the icon, label, button text, button color and background, so a
		// recycled row never keeps the look of its previous token.
		if (fisso.equals("1")) {
			// 如果是定点,则显示发送按钮
			imageView1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.unlock));
			type.setText(mContext.getResources().getString(R.string.fisso));
			// 设置发送按钮
			button.setText(mContext.getResources().getString(R.string.send));
			button.setTextColor(Color.rgb(64, 158, 196));
			button.setBackgroundResource(R.drawable.function_token_listview_item_btn_send);
		} else {

			// Non-fixed tokens with status "0" are not yet bound to a user; any other status value
			// means bound and goes to the view branch.
			if (status.equals("0")) {

				// An empty remaining-time string marks the token as expired; for example "" gives
				// the lock icon and a red delete button, while "2h" gives the unlock icon,
				// "<remainTime> : 2h" and a blue send button.
				if (remainTimeStr.equals("")) {
					// 没有剩余时间, 则显示锁标志
					imageView1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.lock));
					// 显示删除按钮
					button.setText(mContext.getResources().getString(R.string.delete));
					// 显示已经过期
					type.setText(mContext.getResources().getString(R.string.expired));
					button.setTextColor(Color.rgb(252, 0, 0));
					button.setBackgroundResource(R.drawable.function_token_listview_item_btn_delete);
				} else {
					imageView1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.unlock));
					button.setText(mContext.getResources().getString(R.string.send));
					// 显示剩余时间
					type.setText(mContext.getResources().getString(R.string.remainTime) + " : " + remainTimeStr);
					// 设置发送按钮
					button.setTextColor(Color.rgb(64, 158, 196));
					button.setBackgroundResource(R.drawable.function_token_listview_item_btn_send);
				}
			} else {
				// 显示已经被关联
				imageView1.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.lock));
				// 显示view按钮
				button.setText(mContext.getResources().getString(R.string.view));
				// 显示绑定用户
				type.setText(mContext.getResources().getString(R.string.areadyLink) + " : " + item.getUserName());
				// Green text and the view background mark tokens already linked to a user, whose
				// name follows the linked label.
				button.setTextColor(Color.rgb(0, 160, 15));
				button.setBackgroundResource(R.drawable.function_token_listview_item_btn_view);
			}
		}

		return row;
	}

	@Override
	public int getItemViewType(int position) {
		TokenBean item = getItem(position);
		// Only "0" maps to viewtype_normaldata (0); any other value, such as "1", maps to
		// viewtype_erpdata (1). getHasToken must not be null.
		if (item.getHasToken().equals("0")) {
			return viewtype_normaldata;
		} else {
			return viewtype_erpdata;
		}
	}

	// 得到选中item
	public static void setSeclection(int position) {
		// Stores into the static field, so the selection is shared by all instances of this
		// adapter.
		mSelectedPos = position;
	}

}
