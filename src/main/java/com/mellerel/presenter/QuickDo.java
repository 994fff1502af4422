/*
 * Connects the DoHandle game flow to the QuickSDK channel SDK. The constructor reads the product
 * code and key from manifest meta-data, initialises the SDK and registers one notifier each for
 * init, login, logout, account switch, payment and exit. Each SDK callback is routed back through
 * the inherited send_* listeners and usually also shown in a WarnDialog. The class shares session
 * state with the base class: joData, super_user_id, super_token and gameInfor. game_info must run
 * before child_pay, and logout_game must run before the exit notifier fires.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;

public class QuickDo extends DoHandle {
	/**
	 * Assigned only in logout_game. The ExitNotifier calls it without a null check, so logout_game
	 * must come before any exit callback.
	 */
	private LogoutGameListen logoutGameListen;

	public QuickDo(final Activity activity) {
		super(activity);
		ManifestManage manifestManage=ManifestManage.init(activity);
		String productCode=manifestManage.meta_data("productCode");
		String productKey=manifestManage.meta_data("productKey");
		// 去掉 meta-data 值的前 5 个字符前缀
		productCode=productCode.substring(5, productCode.length());
		// A code value shorter than five characters makes substring throw here. The key is passed
		// to init unchanged.
		LogUtil.w(Constant.tagWarn, "productCode="+productCode+";productKey="+productKey);
		Sdk.getInstance().init(activity, productCode, productKey);// SDK 初始化
		Sdk.getInstance().onCreate(activity);

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
				// 渠道初始化成功
				LogUtil.w(Constant.tagWarn, "initsuccess");
			}

			@Override
			public void onFailed(String msg, String code) {
				// 渠道初始化失败
				LogUtil.w(Constant.tagWarn, "initfail");
			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// 登录成功回调
				String code = userInfo.getUID();
				String response = userInfo.getUserName();
				String token = userInfo.getToken();
				LogUtil.w(Constant.tagWarn, code+"=="+response);
				// The base login takes the token first, then the UID, then the channel type as a
				// decimal string, made with "" + the int value.
				login(token, code, ""+Extend.getInstance().getChannelType());
			}

			@Override
			public void onFailed(String msg, String code) {
				// 登录失败回调
				send_login_listen_defeat(msg);
				LogUtil.w(Constant.tagWarn, "loginfail");
			}

			@Override
			public void onCancel() {
				// 登录取消回调
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				// 注销成功
				if(QuickDo.this.joData!=null){
					send_logout_listen_success("注销成功"+QuickDo.this.joData);
					new WarnDialog(activity, isOpen, "注销成功"+QuickDo.this.joData).show(activity.getFragmentManager(), "warnDialog");
					QuickDo.this.joData=null;
					super_user_id = null;
					super_token = null;
					gameInfor = null;
				}else{
					// joData is null on this branch, so the message always ends in the text
					// "null".
					send_logout_listen_defeat("注销失败"+QuickDo.this.joData);
					new WarnDialog(activity, isOpen, "注销失败"+QuickDo.this.joData).show(activity.getFragmentManager(), "warnDialog");
				}
			}

			@Override
			public void onFailed(String msg, String code) {
				// 注销失败
				send_logout_listen_defeat("注销失败");
			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// 切换账号成功回调
				if(QuickDo.this.joData!=null){
					send_logout_listen_success("切换成功"+QuickDo.this.joData);
					new WarnDialog(activity, isOpen, "切换成功"+QuickDo.this.joData).show(activity.getFragmentManager(), "warnDialog");
					QuickDo.this.joData=null;
					super_user_id = null;
					super_token = null;
					gameInfor = null;
				}else{
					send_logout_listen_defeat("切换失败"+QuickDo.this.joData);
					new WarnDialog(activity, isOpen, "切换失败"+QuickDo.this.joData).show(activity.getFragmentManager(), "warnDialog");
				}
			}

			@Override
			public void onFailed(String msg, String code) {
				// 切换账号失败回调
				send_logout_listen_defeat("切换账号失败");
			}

			@Override
			public void onCancel() {
				// 切换账号取消回调
			}
		});

		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
				// 充值成功回调
				new WarnDialog(activity, isOpen, "支付成功:sdkOrderID"+sdkOrderID+";cpOrderID"+cpOrderID+";extrasParams"+extrasParams).show(activity.getFragmentManager(), "warnDialog");
				send_pay_listen_success("支付成功:sdkOrderID"+sdkOrderID+";cpOrderID"+cpOrderID+";extrasParams"+extrasParams);
			}

			@Override
			public void onFailed(String sdkOrderID, String msg, String code) {
				// 充值失败回调
				new WarnDialog(activity, isOpen, "支付失败错误信息"+msg+"订单号"+sdkOrderID).show(activity.getFragmentManager(), "warnDialog");
				send_pay_listen_defeat("支付失败错误信息"+msg+"订单号"+sdkOrderID);
			}

			@Override
			public void onCancel(String sdkOrderID) {
				// 充值取消回调
				new WarnDialog(activity, isOpen, "支付取消"+sdkOrderID).show(activity.getFragmentManager(), "warnDialog");
				// Cancellation is reported as a payment defeat with the SDK order id, so listeners
				// cannot tell a cancel from a failure by callback alone.
				send_pay_listen_defeat("支付取消"+sdkOrderID);
			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				// 退出游戏
				logoutGameListen.confirm();
			}

			@Override
			public void onFailed(String msg, String code) {
				// 取消退出游戏
				logoutGameListen.cancel();
			}
		});
	}

	@Override
	protected void child_pay(MellerelPay mellerelPay) {
		LogUtil.w(Constant.tagWarn, "child_pay");
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(mellerelPay.getService_id());// 服务器ID
		gameRoleInfo.setServerName(mellerelPay.getService_name());// 服务器名称
		gameRoleInfo.setGameRoleName(mellerelPay.getRole_name());// 游戏角色名称
		gameRoleInfo.setGameRoleID(mellerelPay.getRole_id());// 游戏角色ID
		gameRoleInfo.setGameUserLevel(gameInfor.getRole_level());// 游戏角色等级
		gameRoleInfo.setVipLevel(gameInfor.getVip());// VIP等级
		gameRoleInfo.setGameBalance(gameInfor.getMoney());// 用户游戏币余额
		gameRoleInfo.setPartyName("");// 公会(帮派)名称
		/** sdk 支付信息 */
		OrderInfo order = new OrderInfo();
		// The base-class order_id is sent both as the CP order id and as the extra parameters.
		order.setCpOrderID(order_id);// 此次订单号
		order.setGoodsName(mellerelPay.getGood_name());// 商品名
		order.setCount(mellerelPay.getCount());// 商品总数量
		order.setAmount(mellerelPay.getMoney());// 支付总金额
		order.setGoodsID(mellerelPay.getGood_id());// 商品ID
		order.setExtrasParams(order_id);// 扩展参数
		Payment.getInstance().pay(activity, order, gameRoleInfo);// 支付接口
	}

	@Override
	public void game_info(GameInfor gameinfor) {
		LogUtil.w(Constant.tagWarn, "game_info");
		// The lines below read the field gameInfor, not the parameter, so they rely on setData
		// having stored it.
		setData(gameinfor);
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(gameInfor.getService_id());// 服务器ID
		gameRoleInfo.setServerName(gameInfor.getService_name());// 服务器名称
		gameRoleInfo.setGameRoleName(gameInfor.getRole_name());// 游戏角色名称
		gameRoleInfo.setGameRoleID(gameInfor.getRole_id());// 游戏角色ID
		gameRoleInfo.setGameBalance(gameInfor.getMoney());// 用户游戏币余额
		gameRoleInfo.setVipLevel(gameInfor.getVip());// VIP等级
		gameRoleInfo.setGameUserLevel(gameInfor.getRole_level());// 游戏角色等级
		gameRoleInfo.setPartyName(gameInfor.getPartyName());// 公会(帮派)名称
		gameRoleInfo.setRoleCreateTime(gameInfor.getRole_time()); // 角色创建时间
		gameRoleInfo.setPartyId("1");// 帮派ID
		gameRoleInfo.setGameRoleGender("");// 性别
		gameRoleInfo.setGameRolePower(""); // 角色战力
		gameRoleInfo.setPartyRoleId("");// 角色在帮派中的ID
		gameRoleInfo.setPartyRoleName("");// 角色在帮派中的名称
		gameRoleInfo.setProfessionId("1");// 角色职业ID
		gameRoleInfo.setProfession(""); // 角色职业名称
		gameRoleInfo.setFriendlist("");// 角色好友关系列表

		// Only the exact string "createrole" marks a new role. For example, "createRole" or
		// "login" both send false. A null role type throws.
		if (gameInfor.getRole_type().equals("createrole")) {
			User.getInstance().setGameRoleInfo(activity,gameRoleInfo, true); // 创建角色时为true，否则为false
		} else {
			User.getInstance().setGameRoleInfo(activity,gameRoleInfo, false);
		}
	}

	@Override
	public void login() {
		LogUtil.w(Constant.tagWarn, "login");
		User.getInstance().login(activity);// 登录
	}

	@Override
	public void logout() {
		LogUtil.w(Constant.tagWarn, "logout");
		// The user id and token are cleared before the check, so they end up null even when the
		// failure branch runs.
		super_user_id = null;
		super_token = null;
		if(joData!=null){
			// The result arrives later through the LogoutNotifier, which also clears joData and
			// gameInfor.
			User.getInstance().logout(activity);// 注销
		}else{
			send_logout_listen_defeat("注销失败"+joData);
			new WarnDialog(activity, isOpen, "注销失败"+joData).show(activity.getFragmentManager(), "warnDialog");
		}
	}

	@Override
	public void logout_game(LogoutGameListen logoutGameListen) {
		LogUtil.w(Constant.tagWarn, "logout_game");
		this.logoutGameListen=logoutGameListen;
		// If the channel supplies its own exit dialog, Sdk.exit shows it and the answer returns
		// via ExitNotifier. Otherwise the base-class dialog gets the listener directly.
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(activity);
		}else{
			showExitGameDialog(logoutGameListen);
		}
	}

	@Override
	public void set_game_id(String game_id) {
		LogUtil.w(Constant.tagWarn, "set_game_id"+":"+game_id);
	}

	@Override
	public void set_package_name(String package_name) {
		LogUtil.w(Constant.tagWarn, "set_package_name"+":"+package_name);
	}

	@Override
	public void activity_Result(int requestCode, int resultCode, Intent data) {
		LogUtil.w(Constant.tagWarn, "activity_Result");
		// Forwards the result to the SDK with the stored activity, so the channel can handle
		// results of screens it launched.
		Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void activity_RequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		LogUtil.w(Constant.tagWarn, "activity_RequestPermissionsResult");
	}

	@Override
	public void activity_configurationChanged(Configuration newConfig) {
		LogUtil.w(Constant.tagWarn, "activity_configurationChanged");

	}

	@Override
	public void activity_destroy() {
		LogUtil.w(Constant.tagWarn, "activity_destroy");
		Sdk.getInstance().onDestroy(activity);

	}

	@Override
	public void activity_newIntent(Intent intent) {
		LogUtil.w(Constant.tagWarn, "activity_newIntent");
		Sdk.getInstance().onNewIntent(intent);

	}

	@Override
	public void activity_pause() {
		LogUtil.w(Constant.tagWarn, "activity_pause");
		Sdk.getInstance().onPause(activity);

	}

	@Override
	public void activity_restart() {
		LogUtil.w(Constant.tagWarn, "activity_restart");
		Sdk.getInstance().onRestart(activity);

	}

	@Override
	public void activity_restore_instance_state(Bundle savedInstanceState) {
		LogUtil.w(Constant.tagWarn, "activity_restore_instance_state");

	}

	@Override
	public void activity_resume() {
		LogUtil.w(Constant.tagWarn, "activity_resume");
		Sdk.getInstance().onResume(activity);

	}

	@Override
	public void activity_save_instance_state(Bundle outState) {
		LogUtil.w(Constant.tagWarn, "activity_save_instance_state");

	}

	@Override
	public void activity_start() {
		LogUtil.w(Constant.tagWarn, "activity_start");
		Sdk.getInstance().onStart(activity);

	}

	@Override
	public void activity_stop() {
		LogUtil.w(Constant.tagWarn, "activity_stop");
		Sdk.getInstance().onStop(activity);

	}

	@Override
	public void activity_creat(Activity activity, Bundle savedInstanceState) {
		LogUtil.w(Constant.tagWarn, "activity_creat");
		Sdk.getInstance().onCreate(activity);
	}
}
