package com.elnera.lyzz;

/** 
 * 类描述：app图片和字符资源文件<br>
 */
public final class R {
	public static final class anim {
		public static final int in_from_right = 0x7f040000;
		public static final int out_to_left = 0x7f040001;
	}
	public static final class attr {
	}
	public static final class drawable {
		public static final int icon =      0x7f020000;
		public static final int splash_landscape =     0x7f020001;
		public static final int splash_portrait = 0x7f020002;
	}
	public static final class id {
		public static final int img = 0x7f060000;
	}
	public static final class layout {
		public static final int activity_splash = 0x7F030000;
	}
	public static final class string {
		public static final int app_name = 0x7f050000;
	}
}
