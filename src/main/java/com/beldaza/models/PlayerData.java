/*
 * Mutable holder for the role data passed to the create-role, enter-game and level-up calls. The
 * numeric roleId is exposed only as text through getRoleIdStr, while level keeps its int getter.
 */
package com.beldaza.models;

import java.util.HashMap;

/**
 * 角色数据
 */
public class PlayerData {
	private String serverNo;
	private String serverName;
	private String roleName;
	private int roleId;
	private int level;
	private HashMap<String, String> ex;

	public String getServerNo() {
		return serverNo;
	}

	public void setServerNo(String serverNo) {
		this.serverNo = serverNo;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleIdStr() {
		// A roleId of 7 gives "7", which the role tests see as gameRoleID=7.
		return String.valueOf(roleId);
	}

	public void setRoleId(int roleId) {
		this.roleId = roleId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public HashMap<String, String> getEx() {
		return ex;
	}

	public void setEx(HashMap<String, String> ex) {
		this.ex = ex;
	}
}
