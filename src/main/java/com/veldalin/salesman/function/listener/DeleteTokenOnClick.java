package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.swipemenulistview.SwipeMenu;
import com.veldalin.salesman.swipemenulistview.SwipeMenuListView;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

/**
 * Swipe-menu handler that deletes a token after a prompt.
 */
public class DeleteTokenOnClick implements SwipeMenuListView.OnMenuItemClickListener {

	Context mContext;

	public DeleteTokenOnClick(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// position refers to the list shown: search_list while a type filter is active.
		final TokenBean token = TokenFragment.isSearch ? TokenFragment.search_list.get(position)
				: TokenFragment.dataList.get(position);
		System.out.println(token.getHasToken() + "-----------------"
				+ token.getStatus());
		// A token whose HasToken is "1" cannot be deleted; only a toast is shown and no prompt
		// opens.
		if (token.getHasToken().equals("1")) {
			Toast.makeText(
					mContext,
					mContext.getResources()
							.getString(R.string.existToken), 0).show();
			return false;
		}
		CommonUtils.TipsDialog(mContext,
				mContext.getResources().getString(R.string.isDelete),
				new ICallBack() {
					@Override
					public void onSuccess() {
						OApi.deleteTokenHttp(mContext, token.getTokenID(),
								new IStringCallBack() {
									@Override
									public void onSuccess(String str) {
										// A "fail" reply keeps the row, as the token is still on the server.
										if (str.equals("fail")) {
											Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
											return;
										}
										// Removal is by object rather than position, from the full
										// and the filtered list.
										TokenFragment.dataList.remove(token);
										TokenFragment.search_list.remove(token);
										TokenFragment.tokenAdapter
												.notifyDataSetChanged();
									}
								});
					}
				});
		return false;
	}
}
