/*
 * Bridges the game's SdkCommonObject calls to QuickSDK. onCreate registers result notifiers and
 * initializes the SDK. Login, logout, pay, role reports and exit are then forwarded to the User,
 * Payment and Sdk singletons, mostly on the parent activity's UI thread. Their asynchronous
 * results come back through the notifiers, which pass them to the superclass's request callbacks
 * with numeric result codes. The serverName and payData fields carry state from one call to a
 * later one, and activity lifecycle calls are forwarded to Sdk after the superclass handles them.
 */
package com.beldaza.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.beldaza.SdkBase;
import com.beldaza.SdkCommonObject;
import com.beldaza.models.LoginData;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;

import java.util.HashMap;

public class GameSdkObject extends SdkCommonObject {

	private static final String TAG = GameSdkObject.class.getSimpleName();

	private boolean restartWhenSwitchAccount = false;
	private SdkBase.LoginCode loginCode = null;
	/**
	 * Replaced with a new object on every login or switch-account result rather than updated in
	 * place.
	 */
	private LoginData loginData = null;
	/**
	 * Set by pay and read by the pay notifier, so each pay result is reported with the data from
	 * the most recent pay call.
	 */
	private PayData payData = null;
	/**
	 * Filled by createRole, enterGame and userUpLevel, then copied into the role info in pay,
	 * which does not read a server name from the pay extras; stays "" until one of those methods
	 * runs.
	 */
	private String serverName = "";

	/**
	 * Cleared by onGameFade only when isAppOnForeground() reports false, and set again by
	 * onGameResume.
	 */
	private boolean gameInForeground = true;

	/**
	 * The InitNotifier's result, 1 or 2; 0 while QuickSDK init is pending.
	 */
	private int initCode = 0;

	/**
	 * 设置QuickSDK各回调
	 */
	private void initQuickSdk() {
        // Each notifier maps a QuickSDK outcome to a superclass callback with a code: init 1 or 2,
        // login 4 or 5, logout 8 or 9, switch account 12, and pay 10 for success or 11 for cancel
        // or failure. A cancelled login or account switch only shows a toast and reports nothing.
        QuickSDK.getInstance()
                .setInitNotifier(new InitNotifier() {
                    @Override
                    public void onFailed(String code, String msg) {
                        // 初始化失败
						Log.d(TAG, "init failed");
						initCode = 2;
                        onInitComplete(2, "onCreate init failed");

                    }

                    @Override
                    public void onSuccess() {
						// 初始化成功
						Log.d(TAG, "init success");
						initCode = 1;
                        onInitComplete(1, "onCreate init success");
                    }
                })
                .setLoginNotifier(new LoginNotifier() {

                    @Override
                    public void onCancel() {
                        showToast("登录取消");

                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        showToast("登录失败");
						loginData = new LoginData();
						// A failed login still reports an empty LoginData with code 5, so the game
						// always hears about the failure.
						onLoginedRequest(loginData, 5);

                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {

                        // With a null userInfo neither a toast nor a callback happens.
                        if (userInfo != null) {
                            showToast("登陆成功");
							loginData = new LoginData();
							loginData.setUserId(userInfo.getUID());
							loginData.setSessionId(userInfo.getToken());
							loginData.setUsername(userInfo.getUserName());
							HashMap<String, String> extData = new HashMap<>();
							extData.put("PlatformUid",userInfo.getPlatformUid());
							extData.put("PlatformUsername",userInfo.getPlatformUsername());
							extData.put("PlatformPassword",userInfo.getPlatformPassword());
							extData.put("PlatformStatus",userInfo.getPlatformStatus());
							extData.put("ChannelToken",userInfo.getChannelToken());
							// The platform fields reach the game in this extras map under these
							// keys, while UID, token and user name go into the main LoginData
							// fields.
							loginData.setEx(extData);
							// 登录数据含token与密码，不写入日志
							Log.d(TAG,"login success");
							onLoginedRequest(loginData, 4);
						}
                    }
                }).setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onFailed(String code, String msg) {
						showToast("注销失败");
						onLogoutRequest(9);
					}

					@Override
					public void onSuccess() {
						onLogoutRequest(8);
					}
				})
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onCancel() {

                        showToast("取消切换账号");

                    }

                    @Override
                    public void onFailed(String code, String msg) {

                        // A failed switch only toasts; loginData and the current session stay as
                        // they were.
                        showToast("切换账号失败");

                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {

                        if (userInfo != null) {
							loginData = new LoginData();
							loginData.setUserId(userInfo.getUID());
							loginData.setSessionId(userInfo.getToken());
							loginData.setUsername(userInfo.getUserName());

							HashMap<String, String> extData = new HashMap<>();
							extData.put("PlatformUid",userInfo.getPlatformUid());
							extData.put("PlatformUsername",userInfo.getPlatformUsername());
							extData.put("PlatformPassword",userInfo.getPlatformPassword());
							extData.put("PlatformStatus",userInfo.getPlatformStatus());
							extData.put("ChannelToken",userInfo.getChannelToken());
							loginData.setEx(extData);
							// 登录数据含token与密码，不写入日志
							Log.d(TAG,"login success");
							// A successful switch goes through onChangeAccountRequest with code 12
							// instead of onLoginedRequest, but builds the same LoginData as a
							// login.
							onChangeAccountRequest(loginData, 12);
						}

                    }
                }).setPayNotifier(new PayNotifier() {

					int state = -1;

                    @Override
                    public void onCancel(String orderId) {

						// The orderId from QuickSDK is not passed on; the report carries the
						// stored payData, so cancel and failure both reach the game as 11.
						onPaidRequest(payData,11);
                    }

                    @Override
                    public void onFailed(String orderId, String msg, String arg2) {
						Log.d(TAG,orderId+"------"+msg+"------"+arg2);
						onPaidRequest(payData,11);
                    }

                    @Override
                    public void onSuccess(String orderId, String msg, String arg2) {

						onPaidRequest(payData,10);
                    }
                }).setExitNotifier(new ExitNotifier() {
					@Override
					public void onFailed(String code, String msg) {
						Log.d(TAG,"onFailed quit game");
					}

					@Override
					public void onSuccess() {
						Log.d(TAG,"onSuccess quit game");
						// Only a successful exit reaches onExitAppRequest; a failed one is just
						// logged.
						onExitAppRequest();
					}
				});
	}

	/**
	 * 通过Toast显示相应消息
	 *
	 * @param msg
	 *            要显示的字符串内容
	 */
	protected void showToast(final String msg) {

		Log.d(TAG, "toast:" + msg);

		// Posting to the UI thread lets showToast be called from any thread, since a Toast has to
		// be shown from a thread with a Looper.
		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getParentActivity(), msg, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}

	/**
	 * Pairs an image view with the WindowManager it belongs to, so removeFloatView removes it from
	 * that same manager.
	 */
	class FloatViewInfo {
		private WindowManager windowManager;
		private ImageView floatView;

		public FloatViewInfo(WindowManager wm, ImageView view) {
			windowManager = wm;
			floatView = view;
		}

		public void removeFloatView() {
			windowManager.removeView(floatView);
		}
	}

	@Override
	public void changeAccount() {
		// Posts an empty task; account switches reach the game only through the switch-account
		// notifier.
		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	/**
	 * Builds a GameRoleInfo from the player data and reports it with true as the last argument,
	 * where enterGame and userUpLevel pass false. VIP level, balance and party name are sent
	 * empty, and serverName is kept for later pay calls.
	 */
	@Override
	public void createRole(PlayerData playerData) {
		super.createRole(playerData);

		Log.d(TAG,"createRole:"+playerData.toString());
		serverName = playerData.getServerName();
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(playerData.getServerNo());
		gameRoleInfo.setServerName(playerData.getServerName());
		gameRoleInfo.setGameRoleName(playerData.getRoleName());
		gameRoleInfo.setGameRoleID(playerData.getRoleIdStr());
		gameRoleInfo.setGameUserLevel(String.valueOf(playerData.getLevel()));
		//vip等级
		gameRoleInfo.setVipLevel("");
		//游戏内余额
		gameRoleInfo.setGameBalance("");
		gameRoleInfo.setPartyName("");
		// The creation time is read from the extras under "roleCTime"; a missing key gives null
		// here.
		gameRoleInfo.setRoleCreateTime(playerData.getEx().get("roleCTime"));
		User.getInstance().setGameRoleInfo(getParentActivity(), gameRoleInfo, true);
	}

	@Override
	public void destroyToolBar() {
		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});
	}

	/**
	 * Sends the same role fields as createRole, but with false as the last argument to
	 * setGameRoleInfo.
	 */
	@Override
	public void enterGame(PlayerData playerData) {
		super.enterGame(playerData);

		Log.d(TAG,"enterGame:"+playerData.toString());
		serverName = playerData.getServerName();
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(playerData.getServerNo());
		gameRoleInfo.setServerName(playerData.getServerName());
		gameRoleInfo.setGameRoleName(playerData.getRoleName());
		gameRoleInfo.setGameRoleID(playerData.getRoleIdStr());
		gameRoleInfo.setGameUserLevel(String.valueOf(playerData.getLevel()));
		//vip等级
		gameRoleInfo.setVipLevel("");
		//游戏内余额
		gameRoleInfo.setGameBalance("");
		gameRoleInfo.setPartyName("");
		gameRoleInfo.setRoleCreateTime(playerData.getEx().get("roleCTime"));

		User.getInstance().setGameRoleInfo(getParentActivity(), gameRoleInfo, false);
	}

	/**
	 * Uses the channel's own exit UI when QuickSDK asks for it, otherwise shows the game's confirm
	 * dialog. Either way Sdk.exit is what ends the game, and the app exit waits for ExitNotifier's
	 * success. It builds a dialog, so it has to run on the UI thread, which is why onKeyBack posts
	 * it there.
	 */
	public void exit() {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			// 渠道管理退出界面
			Log.d(TAG, "channel quit game");
			Sdk.getInstance().exit(getParentActivity());
		} else {
			// 游戏自定义退出界面
			new AlertDialog.Builder(getParentActivity())
					.setTitle("退出游戏")
					.setMessage("确定要退出游戏吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							Log.d(TAG,"quit game");
							Sdk.getInstance().exit(getParentActivity());
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.d(TAG,"cancel quit game");
							dialog.dismiss();
						}
					})
					.create().show();
		}
	}

	/**
	 * Always Success, however the last login ended.
	 */
	@Override
	public SdkBase.LoginCode getLoginCode() {
		return SdkBase.LoginCode.Success;
	}

	@Override
	public void login() {

		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG,"login...");
				// The login result arrives later through the LoginNotifier, not as a return value.
				User.getInstance().login(getParentActivity());
			}
		});

	}

	@Override
	public void logout() {
		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				User.getInstance().logout(getParentActivity());
			}
		});
	}

	@Override
	public void onActivityCreate(Activity activity) {
		super.onActivityCreate(activity);

		// Reports the InitNotifier's result again if QuickSDK init has finished; while it is
		// pending, the InitNotifier reports it when QuickSDK finishes.
		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				Log.d(TAG,"onActivityCreate");
				// 初始化成功返回值为 1， 失败返回 2
				if (initCode != 0) {
					onInitComplete(initCode, initCode == 1 ? "init success" : "init failed");
				}
			}
		});

	}

	@Override
	public void onActivityDestroy() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(getParentActivity(), requestCode,resultCode, data);
	}

	@Override
	public void onApplicationStart(Application activity) {

	}

	@Override
	public void onApplicationTerminate() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The notifiers are registered before Sdk.init, so the init result finds the InitNotifier
		// in place whenever it is reported.
		Log.d(TAG,"onCreate");
		// 设置为横屏
		QuickSDK.getInstance().setIsLandScape(true);
		// 初始化回调
		initQuickSdk();
		// 初始化调用，传入appId与appKey
		Sdk.getInstance().init(getParentActivity(), getAppId(),
				getAppKey());

		Sdk.getInstance().onCreate(getParentActivity());
	}

	@Override
	public void onDestroy() {
		Log.d(TAG,"onDestroy");
		super.onDestroy();
		Sdk.getInstance().onDestroy(getParentActivity());
	}

	@Override
	public void onGameFade() {
		// A fade while the app is still in the foreground leaves the flag true.
		if (false == isAppOnForeground()) {
			gameInForeground = false;
		}

	}

	@Override
	public void onGameResume() {

		if (false == gameInForeground) {

			gameInForeground = true;

		}

	}

	@Override
	public void onKeyBack() {

		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				exit();
			}
		});

	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d(TAG,"onNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(TAG,"onPause");

		Sdk.getInstance().onPause(getParentActivity());
	}

	@Override
	public void onRestart() {
		super.onRestart();
		Log.d(TAG,"onRestart");
		Sdk.getInstance().onRestart(getParentActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG,"onResume");
		Sdk.getInstance().onResume(getParentActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG,"onStart");
		Sdk.getInstance().onStart(getParentActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG,"onStop");
		Sdk.getInstance().onStop(getParentActivity());
	}

	/**
	 * isFastDoubleClick returns true for a call made less than 800 ms after the last accepted
	 * call, and in that case keeps the old reference time. For calls at t=1000, 1500 and 1900 it
	 * gives false, true (500 ms) and false (900 ms after 1000), so a burst of taps is timed from
	 * its first accepted tap. The first call compares against 0 and so gives false, and a clock
	 * that steps back gives a negative interval and also false.
	 */
	public static class MyUtils {
		private static long lastClickTime = 0L;

		public static boolean isFastDoubleClick() {
			long lClickTime = System.currentTimeMillis();
			long lInterval = lClickTime - lastClickTime;
			if (0L < lInterval && lInterval < 800L) {
				return true;
			}
			lastClickTime = lClickTime;
			return false;
		}
	}

	@Override
	public void pay(PayData data) {
		try {

			// Stored before posting so that the pay notifier, which runs later, reports this
			// order.
			this.payData = data;
			Log.d(TAG,"payData:"+this.payData.toJSON());
			getParentActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					// All role fields come from the pay extras as strings; a key missing from the
					// map gives null.
					gameRoleInfo.setServerID(payData.getEx().get("UserServerId"));
					gameRoleInfo.setServerName(serverName);
					gameRoleInfo.setGameRoleName(payData.getEx().get("UserRoleName"));
					gameRoleInfo.setGameRoleID(payData.getEx().get("UserRoleId"));
					gameRoleInfo.setGameUserLevel(payData.getEx().get("UserLevel"));
					//vip等级
					gameRoleInfo.setVipLevel(payData.getEx().get("UserGamerVip"));
					//游戏内余额
					gameRoleInfo.setGameBalance(payData.getEx().get("UserBalance"));
					gameRoleInfo.setPartyName(payData.getEx().get("UserPartyName"));

					Log.d(TAG,"roleInfo:"+gameRoleInfo.toString());

					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(payData.getMyOrderId());

					String productName = payData.getEx().get("ExProductName");
					// Uses ExProductName when it is present and non-empty, and falls back to
					// GameMoneyName otherwise.
					if (productName != null && !productName.isEmpty()) {
						Log.d(TAG,"ExProductName:"+productName);
						orderInfo.setGoodsName(productName);
					} else {
						orderInfo.setGoodsName(payData.getEx().get("GameMoneyName"));
					}

					String productCount = payData.getEx().get("ExProductCount");
					// The count follows the same fallback: "ExProductCount" = "3" gives 3, and
					// otherwise GameMoneyAmount is parsed instead. Either string must hold a
					// decimal integer for parseInt.
					if (productCount != null && !productCount.isEmpty()) {
						Log.d(TAG,"ExProductCount:"+productCount);
						orderInfo.setCount(Integer.parseInt(productCount));
					} else {
						orderInfo.setCount(Integer.parseInt(payData.getEx().get("GameMoneyAmount")));
					}
					// The real price is divided by 100 as a float, so 600 becomes 6.0.
					float amount = payData.getProductRealPrice()/100.0f;
					orderInfo.setAmount(amount);

					orderInfo.setGoodsID(payData.getProductId());
					//游戏内透传参数
					orderInfo.setExtrasParams("");

					Log.d(TAG,"orderInfo:"+orderInfo.toString());

					// The outcome comes back through the PayNotifier, which reports it with the
					// payData stored above.
					Payment.getInstance().pay(getParentActivity(), orderInfo, gameRoleInfo);
				}
			});
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void setRestartWhenSwitchAccount(boolean restart) {
		this.restartWhenSwitchAccount = restart;
	}

	@Override
	public void showToolBar() {
		getParentActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
			}
		});

	}

	@Override
	public void showUserCenter() {

	}

	/**
	 * Sends the same role report as enterGame on each level change, with the new level, and
	 * refreshes serverName for later pay calls.
	 */
	@Override
	public void userUpLevel(PlayerData playerData) {
		super.userUpLevel(playerData);
		Log.d(TAG,"userUpLevel:"+playerData.toString());
		serverName = playerData.getServerName();
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(playerData.getServerNo());
		gameRoleInfo.setServerName(playerData.getServerName());
		gameRoleInfo.setGameRoleName(playerData.getRoleName());
		gameRoleInfo.setGameRoleID(playerData.getRoleIdStr());
		gameRoleInfo.setGameUserLevel(String.valueOf(playerData.getLevel()));
		//vip等级
		gameRoleInfo.setVipLevel("");
		//游戏内余额
		gameRoleInfo.setGameBalance("");
		gameRoleInfo.setPartyName("");
		gameRoleInfo.setRoleCreateTime(playerData.getEx().get("roleCTime"));

		User.getInstance().setGameRoleInfo(getParentActivity(), gameRoleInfo, false);
	}
}
