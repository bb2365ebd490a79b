/*
 * Gson model of a report reply. status is read as an int and is 0 when the key is absent, while
 * error stays null when absent.
 */
package com.zalnenor.ukuleletabs2.network.pojo.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportIssueResponse {
	@SerializedName("status")
	@Expose
	private int status;
	@SerializedName("error")
	@Expose
	private String error;

	public String getError() {
		return error;
	}

	public int getStatus() {
		return status;
	}
}
