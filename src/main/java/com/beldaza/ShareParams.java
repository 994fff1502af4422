/*
 * Mutable holder for one share request, with every field starting null. ZQBShare reads it,
 * treating a null content as empty text and a null source URL as absent, and it passes imgUrl to
 * Uri.parse as the shared stream.
 */
package com.beldaza;

/**
 * 分享参数
 */
public class ShareParams {
	private String shareMode;
	private String imgUrl;
	private String title;
	private String content;
	private String sourceUrl;

	public String getShareMode() {
		return shareMode;
	}

	public void setShareMode(String shareMode) {
		this.shareMode = shareMode;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}
}
