/*
 * Hosts the main screen: a bottom tab bar with three tabs whose fragments share the center_layout
 * container. Each tab selection runs one fragment transaction. In it, hideFragments hides or
 * resets the existing fragments, then the switch adds the chosen fragment on first use or shows it
 * again. The start tab is the function tab when MainControll.supplierName is non-empty and home
 * otherwise, and a saved index overrides both. The static fstuts flag makes the next selection
 * drop the home fragment so it is rebuilt, and static fields expose the activity, the tab bar and
 * many function fragments to other classes.
 */
package com.veldalin.salesman;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.veldalin.salesman.function.ClientDetailFragment;
import com.veldalin.salesman.function.ClientDetailOrderListFragment;
import com.veldalin.salesman.function.ClientDetailSaleListFragment;
import com.veldalin.salesman.function.ClientFragment;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.function.OrderFragment;
import com.veldalin.salesman.function.ProductFragment;
import com.veldalin.salesman.function.SalesDetailFragment;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.function.TokenUserInfoFragment;
import com.veldalin.salesman.function.TokenUserListFragment;
import com.veldalin.salesman.myinfo.MyInfoFragment;
import com.veldalin.salesman.supplier.SupplierFragment;
import com.veldalin.salesman.util.MainControll;

/**
 * 
 * @describe 主页
 */
public class MenuActivity extends FragmentActivity implements MyTabWidget.OnTabSelectedListener{
	private static final String TAG = "MenuActivity";
	/**
	 * The three tab fragments are created lazily in onTabSelected and set back to null when
	 * removed, so null means the fragment will be added anew.
	 */
	private SupplierFragment mHomeFragment = null;
	private FunctionFragment mFunctionFragment;
	private MyInfoFragment mMyInfoFragment;
	//底部标签栏
	public static MyTabWidget mTabWidget;
	//碎片管理器
	private FragmentManager mFragmentManager;
	
	/**
	 * Set to this in init; being static, it holds the most recently built menu.
	 */
	public static FragmentActivity activity;
	
	public static ClientFragment mClientFragment;
	public static ProductFragment mProductFragment;
	public static OrderFragment mOrderFragment;
	public static OrderDetailFragment mOrderDetailFragment;
	public static SalesDetailFragment mSalesDetailFragment;
	public static ClientDetailFragment mClientDetailFragment;
	public static ClientDetailOrderListFragment mClientDetailOrderListFragment;
	public static ClientDetailSaleListFragment mClientDetailSaleListFragment;
	public static TokenFragment mTokenFragment;
	public static TokenUserListFragment mTokenUserListFragment;
	public static TokenUserInfoFragment mTokenUserInfoFragment;

	/**底部选项卡索引
	 */
	private int mIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs' fragments are not restored: the fields below would not know them, and
		// onTabSelected adds the shown tab's fragment anew.
		super.onCreate(null);
		setContentView(R.layout.activity_menu);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   
		//初始化
		init();
		//设置监听
		initEvents();
        //设置默认选中的选项卡
		if(null!=(MainControll.supplierName)&&!MainControll.supplierName.equals("")){
			mIndex = 1;
		}else{
			mIndex = 0;
		}
		// A recreated menu opens the tab it showed.
		if(savedInstanceState!=null){
			// Reads the index written by onSaveInstanceState; if the key is absent, getInt returns
			// 0.
			mIndex = savedInstanceState.getInt("index");
		}

		// On this first call every tab fragment is still null, so hideFragments changes nothing
		// and the chosen tab's fragment is added.
		onTabSelected(mIndex);	
	}
	/**
	 * When true, the next tab selection removes the home fragment instead of hiding it and then
	 * clears the flag. setFstuts is static, so other classes can raise the flag without the
	 * activity.
	 */
	private static boolean fstuts;
	
	public boolean isFstuts() {
		return fstuts;
	}
	public static void setFstuts(boolean fs) {
		fstuts = fs;
	}
	/**
	 * 
	 * @describe 初始化
	 *
	 */
	private void init(){
		mFragmentManager = getSupportFragmentManager();
		mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
		//设置主页的名称
		System.out.println("MainControll.supplierName :"+MainControll.supplierName );
		if(null!=MainControll.supplierName&& !MainControll.supplierName.equals("")){
			// When a supplier name is set, tab 1 is labeled with it.
			mTabWidget.setTabsName(1, MainControll.supplierName);
		}
		activity=this;
		// Resets the static FunctionFragment.fm for this menu; hideFragments reads it when tab 1
		// is selected again.
		FunctionFragment.fm=null;
	}

	/**
	 * 
	 * @describe 设置监听
	 *
	 */
	private void initEvents() {
		mTabWidget.setOnTabSelectedListener(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Every resume marks the current tab in the tab bar again.
		mTabWidget.setTabsDisplay(this, mIndex);
		mTabWidget.setIndicateDisplay(this, 3, true);
	}


	/**
	 * 选项卡的事件监听
	 * @see com.veldalin.salesman.MyTabWidget.OnTabSelectedListener#onTabSelected(int)
	 */
	@Override
	public void onTabSelected(int index) {

		// A single transaction covers both the hiding and the showing, so the tab switch is
		// committed as one change.
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		// 先隐藏其他Fragment
		hideFragments(transaction,index);
		switch (index) {
		//主页
		case 0:
			if (mHomeFragment == null) {
				mHomeFragment = new SupplierFragment();
				transaction.add(R.id.center_layout, mHomeFragment);
			} else {
				transaction.show(mHomeFragment);
			}
			break;
			//功能
		case 1:
			if (mFunctionFragment == null) {
				mFunctionFragment = new FunctionFragment();
				transaction.add(R.id.center_layout, mFunctionFragment);
			} else {
				transaction.show(mFunctionFragment);
			}
			break;
			//个人中心
		case 2:
			if (mMyInfoFragment == null) {
				mMyInfoFragment = new MyInfoFragment();
				transaction.add(R.id.center_layout, mMyInfoFragment);
			} else {
				transaction.show(mMyInfoFragment);
			}
			break;

		// Any other index only hides the existing fragments.
		default:
			break;
		}

		// Updated only after hideFragments, which compares index with the previous tab to detect a
		// reselect. For example, with mIndex 1, index 1 resets the function tab, while index 2
		// only hides it.
		mIndex = index;
		// commitAllowingStateLoss commits even after onSaveInstanceState; this change may then be
		// lost if the activity is recreated.
		transaction.commitAllowingStateLoss();

	}


	private void hideFragments(FragmentTransaction transaction,int index) {

		System.out.println("mHomeFragment:"+index+"；mClientDetailFragment:"+mIndex+";是否进入："+ isFstuts());
		if(null!=mHomeFragment){
			// fstuts forces removal even when home is the tab being selected; case 0 then builds a
			// fresh home fragment.
			if(isFstuts()){
				transaction.remove(mHomeFragment);
				mHomeFragment = null;
				setFstuts(false);
			}else{
				transaction.hide(mHomeFragment);
			}
		}
		if (mFunctionFragment != null) {
			// Selecting this tab while it is shown resets it. Its child back stack is emptied
			// and the fragment is dropped, so the switch below creates a new one.
			if (index == mIndex && index == 1) {
				// The count is taken once, then one popBackStack is issued per entry; each call
				// only queues a single pop.
				int count = FunctionFragment.fm.getBackStackEntryCount();
				System.out.println("backStackEntryCount:"+count);
				while(count > 0){
					FunctionFragment.fm.popBackStack();
					count--;
				}
				transaction.remove(mFunctionFragment);
				mFunctionFragment = null;
			} else {
				transaction.hide(mFunctionFragment);
			}

		}
		if (mMyInfoFragment != null) {
			// Applies the same reset to tab 2, using MyInfoFragment's static manager.
			if (index == mIndex && index == 2) {
				int count = MyInfoFragment.fm.getBackStackEntryCount();
				System.out.println("backStackEntryCount:"+count);
				while(count > 0){
					MyInfoFragment.fm.popBackStack();
					count--;
				}
				transaction.remove(mMyInfoFragment);
				mMyInfoFragment = null;
			} else {
				transaction.hide(mMyInfoFragment);
			}

		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current tab under "index", the key that onCreate and onRestoreInstanceState
		// read.
		outState.putInt("index", mIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Sets mIndex from the same key onCreate already read, without selecting a tab; onResume
		// then marks that tab.
		mIndex = savedInstanceState.getInt("index");
	}

}
