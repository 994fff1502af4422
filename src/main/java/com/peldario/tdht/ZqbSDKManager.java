package com.peldario.tdht;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.beldaza.MainApplication;
import com.beldaza.SdkBase;
import com.beldaza.ShareParams;
import com.beldaza.ElneraSdkListener;
import com.beldaza.models.PayData;
import com.beldaza.models.PlayerData;
import com.beldaza.plugin.ZQBPush;
import com.beldaza.plugin.ZQBShare;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ZqbSDKManager implements ElneraSdkListener{

	public static MainApplication mainInstance = null;
	public static SdkBase sdkInstance = null;
	public static Activity mActivity = null;
	public static ZqbSDKManager instance = null;
	
	public static ZqbSDKManager getInstance(){
		if (null == instance)
			instance = new ZqbSDKManager();
		return instance;
	}
	
	public void initSdk(Activity activity, Bundle savedInstanceState){
	    mActivity = activity;
	    mainInstance = MainApplication.getInstance();
	    sdkInstance = mainInstance.getSdkInstance();
	    mainInstance.setElneraSdkListener(this);
	    sdkInstance.setCurrentActivity(mActivity);
	    mainInstance.onCreate(savedInstanceState);
	    
	    /** 推送消息初始化 */
	    ZQBPush pushInstance = ZQBPush.getInstance();
	    pushInstance.startPush();
	    
		/* 通知Native SDK平台ID */
	    utility.setPlatformId(Integer.parseInt(mainInstance.getPropertiesByKey("PlatformId")));
	}
	
	public static void onHandleMessage(Message msg) {
		switch (msg.what) {
			case 10000:
				init();
				break;
			case 10001:
				login();
				break;
			case 10002:
				logout();
				break;
			case 10003:
				pay(msg.obj.toString());
				break;
			case 10004:
				roleinfo(msg.obj.toString());
				break;
			case 10005:
				enterGame(msg.obj.toString());
				break;
			case 10006:
				playerUpLevel(msg.obj.toString());
				break;
			case 10007:
				setScore(msg.obj.toString());
				break;
			case 10008:
				exit();
				break;			
			case 30001:
				sharePicture(msg.obj.toString());
				break;
			case 20001:
				custom(msg.obj.toString());
				break;
		}
	}

	/**
	 * 初始化
	 */
	public static void init(){
		LogManager.d("", "init======");
	    sdkInstance.initCommonSdkObject(mActivity);
	}
	
	/**
	 * 登陆
	 */
	public static void login(){
		LogManager.d("", "login======");
	    sdkInstance.login();
	}
	
	/**
	 * 注销
	 */
	public static void logout(){
		LogManager.d("", "logout======");
	    sdkInstance.destroyToolBar();
	    sdkInstance.logout();
	}
	
	/**
	 * 退出游戏
	 */
	public static void exit(){
		LogManager.d("", "exit======");
	    sdkInstance.onKeyBack();
	}
	
	/**
	 * 创建角色
	 */
	public static void roleinfo(String data){
		
		LogManager.d("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u026b:", data);
		
		try {
			JSONObject jsonObject = new JSONObject(data);

			String serverNo = jsonObject.optString("serverNo");
			String serverName = jsonObject.optString("serverName");
			String roleName = jsonObject.optString("roleName");
			int roleId = jsonObject.optInt("roleId");
			int level = jsonObject.optInt("level");
			String roleCTime =jsonObject.optString("time");
			
			HashMap<String, String> ex = new HashMap<String, String>();
			ex.put("roleCTime", roleCTime);
			
			LogManager.d("", "serverNo="+serverNo +
				"serverName="+serverName +
				"roleName="+roleName +
				"roleId="+roleId +
				"level="+level +
				"time="+roleCTime);
			
			PlayerData player = new PlayerData();
			player.setServerNo(serverNo);
			player.setServerName(serverName);
			player.setRoleName(roleName);
			player.setRoleId(roleId);
			player.setLevel(level);
			player.setEx(ex);
			
			sdkInstance.createRole(player); //创建角色
		} catch (JSONException e) {
		    e.printStackTrace();
		}    
	}

	/**
	 * 进入游戏
	 */
	public static void enterGame(String data){
		LogManager.d("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7:", data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			
			String serverNo = jsonObject.optString("serverNo");
			String serverName = jsonObject.optString("serverName");
			String roleName = jsonObject.optString("roleName");
			int roleId = jsonObject.optInt("roleId");
			int level = jsonObject.optInt("level");
			String roleCTime =jsonObject.optString("time");
			
			HashMap<String, String> ex = new HashMap<String, String>();
			ex.put("roleCTime", roleCTime);
			
			LogManager.d("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7:", "serverNo="+serverNo +
					"serverName="+serverName +
					"roleName="+roleName +
					"roleId="+roleId +
					"level="+level +
					"time="+roleCTime);

			PlayerData playerData = new PlayerData();
			playerData.setServerNo(serverNo);
			playerData.setServerName(serverName);
			playerData.setRoleName(roleName);
			playerData.setRoleId(roleId);
			playerData.setLevel(level);
			playerData.setEx(ex);
			
			sdkInstance.enterGame(playerData); //进入游戏
		} catch (JSONException e) {
		    e.printStackTrace();
		}    
	}
	
	/**
	 * 玩家升级
	 */
	public static void playerUpLevel(String data){
		LogManager.d("\ufffd\ufffd\u026b\ufffd\ufffd\ufffd\ufffd:", data);
		
		try {
			JSONObject jsonObject = new JSONObject(data);
			
			String serverNo = jsonObject.optString("serverNo");
			String serverName = jsonObject.optString("serverName");
			String roleName = jsonObject.optString("roleName");
			int roleId = jsonObject.optInt("roleId");
			int level = jsonObject.optInt("level");
			String roleCTime =jsonObject.optString("time");
			
			HashMap<String, String> ex = new HashMap<String, String>();
			ex.put("roleCTime", roleCTime);
			
			LogManager.d("", "serverNo="+serverNo +
				"serverName="+serverName +
				"roleName="+roleName +
				"roleId="+roleId +
				"level="+level +
				"time="+roleCTime);
			
			PlayerData player = new PlayerData();
			player.setServerNo(serverNo);
			player.setServerName(serverName);
			player.setRoleName(roleName);
			player.setRoleId(roleId);
			player.setLevel(level);
			player.setEx(ex);
			
			sdkInstance.userUpLevel(player); //玩家升级
		} catch (JSONException e) {
		    e.printStackTrace();
		}    
	}
	
	/**
	 * 上报成绩
	 */
	public static void setScore(String data) {
		LogManager.d("", data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			
			String score = jsonObject.optString("sorce");
			String rank = jsonObject.optString("rank");
			LogManager.d("", "sorce=" + score +
					"rank=" + rank);
			sdkInstance.uploadScore(score, rank);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 支付
	 */
	public static void pay(String data) {
		LogManager.d("\u05a7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:", data);
		
		try {
			JSONObject jsonObject = new JSONObject(data);
			//////////////////////////////////////////////////////////
			String myOrderId = jsonObject.optString("");
			String productId = jsonObject.optString("productId");
			String productName = jsonObject.optString("productName");
			int productRealPrice = jsonObject.optInt("productRealPrice");
			int productIdealPrice = jsonObject.optInt("productIdealPrice");
			int productCount = jsonObject.optInt("productCount");
			String description = jsonObject.optString("description");
			String createTime =jsonObject.optString("submitTime");
			//////////////////////////////////////////////////////////
			JSONObject exObject = jsonObject.getJSONObject("");
			//////////////////////////////////////////////////////////
			String UserBalance = exObject.optString("UserBalance");
			String UserGamerVip = exObject.optString("UserGamerVip");
			String UserLevel = exObject.optString("UserLevel");
			String UserPartyName = exObject.optString("UserPartyName");
			String UserRoleName = exObject.optString("UserRoleName");
			String UserRoleId = exObject.optString("UserRoleId");
			String UserServerName = exObject.optString("UserServerName");
			String UserServerId = exObject.optString("UserServerId");
			int GameMoneyAmount = exObject.optInt("GameMoneyAmount");
			String GameMoneyName = exObject.optString("GameMoneyName");
			String UserId = exObject.optString("UserId");
			String LoginAccount = exObject.optString("LoginAccount");
			String LoginDataEx = exObject.optString("LoginDataEx");
			String LoginSession = exObject.optString("LoginSession");
			String AccessKey = exObject.optString("AccessKey");
			String OutOrderID = exObject.optString("OutOrderID");
			String NoticeUrl = exObject.optString("NoticeUrl");
			
			PayData paydata = new PayData();
			//////////////////////////////////////////////////////////
			paydata.setSubmitTime(createTime + "");//购买开始时间
			paydata.setMyOrderId(myOrderId);  //订单号
			paydata.setDescription(description);//商品描述
			paydata.setProductCount(productCount);//商品的数量
			paydata.setProductId(productId + "");//商品的ID
			paydata.setProductIdealPrice(productIdealPrice);//商品的标价格
			paydata.setProductRealPrice(productRealPrice);//商品的实际价格
			paydata.setProductName(productName);//商品名称
			//////////////////////////////////////////////////////////
			HashMap<String, String> ex = new HashMap<String, String>();
			ex.put("UserBalance", UserBalance);                //玩家余额
			ex.put("UserGamerVip", UserGamerVip);              //玩家的VIP等级
			ex.put("UserLevel", UserLevel);                    //玩家的等级
			ex.put("UserPartyName", UserPartyName);            //玩家所属公会
			ex.put("UserRoleName", UserRoleName);              //玩家角色名称
			ex.put("UserRoleId", UserRoleId);                  //玩家角色Id
			ex.put("UserServerName", UserServerName);          //游戏服务器名称
			ex.put("UserServerId", UserServerId);              //游戏服务器Id
			ex.put("GameMoneyAmount", GameMoneyAmount + "");   //游戏币数量
			ex.put("GameMoneyName", GameMoneyName);            //游戏币名称
			ex.put("UserId", UserId);                          //玩家Id
			ex.put("LoginAccount", LoginAccount);
			ex.put("LoginDataEx", LoginDataEx);
			ex.put("LoginSession", LoginSession);
			ex.put("AccessKey", AccessKey);
			ex.put("OutOrderID", OutOrderID);
			ex.put("NoticeUrl", NoticeUrl);
			paydata.setEx(ex);
			//////////////////////////////////////////////////////////
			sdkInstance.pay(paydata); //支付
		} catch (JSONException e) {
		    e.printStackTrace();
		}    
	}
	
	/**
	 * 上报自定义数据
	 */
	public static void custom(String data){
		LogManager.d("\ufffd\u0536\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:", data);	
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(data);
			int eType = jsonObject.optInt("eType");
			String eDes = jsonObject.optString("eDes");
			mainInstance.uploadCustomData(eType, eDes);
		} catch (JSONException e) {
		    e.printStackTrace();
		}    
	}	
	
	/**
	 * 分享图片
	 */
	public static void sharePicture(String data){
		LogManager.d("", data);		
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(data);
			String title = jsonObject.optString("title");
			String imgUrl = jsonObject.optString("imgUrl");
			String shareMode = jsonObject.optString("shareMode");
			String content = jsonObject.optString("content");
			String contentUrl = jsonObject.optString("contentUrl");
			
			//分享参数封装
			ShareParams shareParams = new ShareParams();
			
			shareParams.setShareMode(shareMode);
			//图片地址
			shareParams.setImgUrl(imgUrl);

			//标题,可不传
			if (!title.equals("")) {
				shareParams.setTitle(title);
			}

			//文字内容,可不传
			if (!content.equals("")) {
				shareParams.setContent(content);
			}

			//文本链接,可不传
			if (!contentUrl.equals("")) {
				shareParams.setSourceUrl(contentUrl);
			}
			
			LogManager.d("",
					String.format("title: %s, imgUrl:%s, shareMode:%s, content:%s, contentUrl:%s.",
							title, imgUrl, shareMode, content, contentUrl));
			
			//分享图片
			ZQBShare.getInstance().share(shareParams);
			
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	}		
	
	@Override
	public void onExitAppResult() {
	    mActivity.finish();
	    System.exit(0);
	}

	@Override
	public void onInitComplete(String infoStr) {
		LogManager.d("onInitComplete:", infoStr);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(infoStr);
			
			int platformId = jsonObject.optInt("PlatformId");
			int code = jsonObject.optInt("code");
			String msg = jsonObject.optString("msg");
			
			LogManager.d("", "platformId="+platformId +
					"code="+code +
					"msg:"+msg);
			if (1 == code)
			{
				//初始化成功
				JSONObject json = new JSONObject();
				json.put("result", 0);
				json.put("platId", platformId);
				utility.runNativeCallback(String.valueOf(10000), json.toString());
				
			}else{
				//初始化失败 
				JSONObject json = new JSONObject();
				json.put("result", -1);
				utility.runNativeCallback(String.valueOf(10000), json.toString());
			}
			
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	}

	@Override
	public void onLoginResult(String data) {
		LogManager.d("onLoginResult:", data);
		
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(data);
			String statusText = jsonObject.optString("");
			JSONObject statusJson = new JSONObject(statusText);
			String statusStr = statusJson.getString("status");
			
			if (String.valueOf(4).equals(statusStr)) {
				//获取用户信息
				String userId = jsonObject.optString("UserId");
				String userName = jsonObject.optString("UserName");
				String nickName = jsonObject.optString("NickName");
				String password = jsonObject.optString("Password");
				String sessionId = jsonObject.optString("SessionId");
				
				try {
					sessionId = URLEncoder.encode(sessionId, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
				String pid = sdkInstance.getPlatformId();
				LogManager.d("\ufffd\ufffd\ufffd\ufffd\u0279\ufffd:", "UserId="+userId +
						"UserName="+userName +
						"NickName="+nickName +
						"pid="+pid);
				
				JSONObject json = new JSONObject();
				json.put("result", 0);
				json.put("platId", pid);
				json.put("uid", userId);
				json.put("accessToken", sessionId);
				utility.runNativeCallback(String.valueOf(10001), json.toString());
				
				toastMakeText("");
				sdkInstance.showToolBar();
			} else {
				JSONObject json = new JSONObject();
				json.put("result", -1);
				utility.runNativeCallback(String.valueOf(10001), json.toString());
				toastMakeText("");
			}
			
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		
	}

	@Override
	public void onPayResult(String data) {
		LogManager.d("onPayResult:", data);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(data);
			String statusText = jsonObject.optString("");
			JSONObject statusJson = new JSONObject(statusText);
			String statusStr = statusJson.getString("status");
			
			if (String.valueOf(10).equals(statusStr)) {
				toastMakeText("");
			}
			else{
				toastMakeText("");
			}
			
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		
	}

	@Override
	public void onLogoutResult(String infoStr) {
		LogManager.d("onLogoutResult:", infoStr);	
		utility.runNativeCallback(String.valueOf(10002), "");
	}

	@Override
	public void onChangeAccountResult(String data) {
		LogManager.d("onChangeAccountResult:", data);
		
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(data);
			String statusText = jsonObject.optString("");
			JSONObject statusJson = new JSONObject(statusText);
			String statusStr = statusJson.getString("status");
			
			if (String.valueOf(12).equals(statusStr)) {
				//获取用户信息
				String userId = jsonObject.optString("UserId");
				String userName = jsonObject.optString("UserName");
				String nickName = jsonObject.optString("NickName");
				String password = jsonObject.optString("Password");
				String sessionId = jsonObject.optString("SessionId");
				
				try {
					sessionId = URLEncoder.encode(sessionId, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			
				String pid = sdkInstance.getPlatformId();
				LogManager.d("", "UserId="+userId +
						"UserName="+userName +
						"NickName="+nickName +
						"pid="+pid);
				
				JSONObject json = new JSONObject();
				json.put("result", 0);
				json.put("platId", pid);
				json.put("uid", userId);
				json.put("accessToken", sessionId);
				utility.runNativeCallback(String.valueOf(10009), json.toString());
				
				toastMakeText("");
			} else {
				JSONObject json = new JSONObject();
				json.put("result", -1);
				utility.runNativeCallback(String.valueOf(10009), json.toString());
				toastMakeText("");
			}
			
		} catch (JSONException e) {
		    e.printStackTrace();
		}
		
	}
	/**
	 * 提示信息，当前为空实现
	 */
	protected static void toastMakeText(String info){
	}
	
	@Override
	public void onResult(String infoStr) {
		LogManager.d("onResult:", infoStr);
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(infoStr);
			String msg = jsonObject.optString("msg");
			LogManager.d("onResult msg :", msg);
			int code = jsonObject.optInt("code");
			if(code == 23){			
				JSONObject shareJson = new JSONObject();
				shareJson.put("code", 1);
				shareJson.put("msg", msg);
				utility.runNativeCallback(String.valueOf(30001), shareJson.toString());
			}
			else if(code == 24){
		        JSONObject shareJson = new JSONObject();
		        shareJson.put("code", 0);
		        shareJson.put("msg", msg);
				utility.runNativeCallback(String.valueOf(30001), shareJson.toString());
			}
			
		} catch (JSONException e) {
		    e.printStackTrace();
		}

	}
}
