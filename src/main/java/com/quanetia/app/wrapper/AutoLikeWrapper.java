/*
 * Mutable holder for three strings (app name, mission id, media id), each read and written through
 * a plain getter and setter.
 */
package com.quanetia.app.wrapper;

public class AutoLikeWrapper {
	/**
	 * Each field starts as an empty string, so a getter returns empty rather than null until its
	 * setter is called.
	 */
	String appName = "";
	String missionId = "";
	String mediaId = "";

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getMissionId() {
		return missionId;
	}

	public void setMissionId(String missionId) {
		this.missionId = missionId;
	}

	public String getMediaId() {
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

}
