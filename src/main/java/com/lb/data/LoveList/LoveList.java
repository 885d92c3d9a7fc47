/*
 * Serializable holder for one user's list: a uid and nickname pair, a chosen view, a creation date
 * and the items. Outside this class, only the key and the items can be read back; the other fields
 * are only set.
 */
package com.lb.data.LoveList;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class LoveList implements Serializable {
	private String uid;
	private String nickName;
	private String selectedView;
	private Date createdOn;
	private List<LoveListItem> loveListItems;

	// "uid|nickName", the key LoveListAPI builds for its lookups
	public String getKey() {
		// A null uid or nickname is joined as the text "null", so (null, "ann") gives "null|ann".
		return uid + "|" + nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSelectedView(String selectedView) {
		this.selectedView = selectedView;
	}

	public void setCreatedOn(Date createdOn) {
		this.createdOn = createdOn;
	}

	/**
	 * Returns the held list itself, so items set on a list object travel with it when it is
	 * stored.
	 */
	public List<LoveListItem> getLoveListItems() {
		return loveListItems;
	}

	public void setLoveListItems(List<LoveListItem> loveListItems) {
		this.loveListItems = loveListItems;
	}
}
