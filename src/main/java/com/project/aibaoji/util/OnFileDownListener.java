package com.project.aibaoji.util;

/*文件下载状态监听
* */

public interface OnFileDownListener {

	/*
	 * status:下载状态 file:已下载文件或null beforeFileProSize:之前已下载文件 fileSize:文件大小 fileProSize:文件已下载部分
	 */
	public void onFileDownStatus(int status, Object file, int fileSize, long beforeFileProSize, long fileProSize);
}
