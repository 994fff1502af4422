package com.elnera.ltrx.qk;

public final class R {
	public static final class anim {
		public static final int in_from_right = 0x7f040000;
		public static final int out_to_left = 0x7f040001;
		public static final int zq_loading = 0x7f040002;
		public static final int zq_loading_anim = 0x7f040003;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int choice_bg = 0x7f020003;
		public static final int icon = 0x7f020000;
		public static final int qk_game_load01 = 0x7f020004;
		public static final int qk_game_load02 = 0x7f020005;
		public static final int qk_game_load03 = 0x7f020006;
		public static final int qk_game_load04 = 0x7f020007;
		public static final int qk_game_load05 = 0x7f020008;
		public static final int qk_game_load06 = 0x7f020009;
		public static final int qk_game_load07 = 0x7f02000a;
		public static final int qk_game_load08 = 0x7f02000b;
		public static final int qk_game_loadbg = 0x7f02000c;
		public static final int qk_game_loading = 0x7F02000d;
		public static final int splash_landscape = 0x7f020001;
		public static final int splash_portrait = 0x7f020002;
		public static final int zq_bottom = 0x7f02000e;
		public static final int zq_dialog_bg = 0x7f02000f;
		public static final int zq_dialog_buttom_bg = 0x7f020010;
		public static final int zq_ico_back = 0x7f020011;
		public static final int zq_ico_close = 0x7f020012;
		public static final int zq_loading_01 = 0x7f020013;
		public static final int zq_loading_02 = 0x7f020014;
		public static final int zq_loading_03 = 0x7f020015;
		public static final int zq_loading_04 = 0x7f020016;
		public static final int zq_loading_05 = 0x7f020017;
		public static final int zq_loading_06 = 0x7f020018;
		public static final int zq_loading_07 = 0x7f020019;
		public static final int zq_loading_bg = 0x7f02001a;
	}
	public static final class id {
	    public static final int dialog_view = 0x7f06000a;
	    public static final int gameWebView = 0x7f060006;
		public static final int image = 0x7f060002;
		public static final int img = 0x7f060000;
		public static final int login_entry_header = 0x7f060003;
		public static final int loading_text = 0x7f06000b;
		public static final int qk_img_loading = 0x7f060001;
		public static final int webview_back = 0x7f060004;
		public static final int webview_close = 0x7f060005;
		public static final int zq_base_gameWebView = 0x7f060009;
	    public static final int zq_base_webview_back = 0x7f060007;
	    public static final int zq_base_webview_close = 0x7f060008;
	}
	public static final class layout {
		public static final int activity_splash = 0x7F030000;
		public static final int qk_game_view_loading = 0x7f030001;
		public static final int zq_activity_permissions = 0x7f030002;
		public static final int zq_base_webview_activity = 0x7f030003;
		public static final int zq_loading_process_dialog_anim = 0x7f030004;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
	}
	public static final class style {
		public static final int qk_game_style_loading = 0x7f070000;
	}
}
