/*
 * Serializable record that ties a hash uid to the uid and nickname of a shared list, with its
 * creation date; only the uid and nickname can be read.
 */
package com.lb.data.LoveList;

import java.io.Serializable;
import java.util.Date;

public class LoveListShare implements Serializable {
	private String hashUID;
	private String uid;
	private String nickName;
	private Date createdOn;

	public LoveListShare(String hashUID, String uid, String nickName, Date createdOn) {
		this.hashUID = hashUID;
		this.uid = uid;
		this.nickName = nickName;
		this.createdOn = createdOn;
	}

	public String getUid() {
		return uid;
	}

	public String getNickName() {
		return nickName;
	}
}
