/*
 * Serializable entry pairing an item id with the date it was added; both are fixed by the
 * constructor.
 */
package com.lb.data.LoveList;

import java.io.Serializable;
import java.util.Date;

public class LoveListItem implements Serializable {
	private long itemId;
	private Date createdOn;

	public LoveListItem(long itemId, Date createdOn) {
		this.itemId = itemId;
		this.createdOn = createdOn;
	}

	public long getItemId() {
		return itemId;
	}

	public Date getCreatedOn() {
		return createdOn;
	}
}
