/*
 * Runs the API end to end for uid u1 and nickname bob. It stores two items, prints them newest
 * first and fetches one by id. It then creates a share, looks it up by hash and by uid and
 * nickname, removes the list and prints how many items are left.
 */
package com.lb.cache.lovelist;

import com.hazelcast.client.HazelcastClient;
import com.lb.data.LoveList.LoveList;
import com.lb.data.LoveList.LoveListItem;
import com.lb.data.LoveList.LoveListShare;

import java.util.Arrays;
import java.util.Date;

// The README's example: run it against a member started from the project root.
public class LoveListExample {
	public static void main(String[] args) {
		LoveListAPI api = new LoveListAPI();
		LoveList loveList = api.getLoveList("u1", "bob");
		api.putLoveListItems(loveList, Arrays.asList(new LoveListItem(1, new Date(1000)), new LoveListItem(2, new Date(2000))));
		for (LoveListItem item : api.getOrderedLoveListItems("u1", "bob"))
			System.out.println("item " + item.getItemId() + " created " + item.getCreatedOn());
		// Throws if item 2 was not stored, because the lookup gives null for an unknown id.
		System.out.println("item by id 2: " + api.getLoveListItemsByItemId("u1", "bob", 2).getItemId());
		api.insertLoveListShare("u1", "bob", "h1");
		LoveListShare share = api.getLoveListShareByHashKey("h1");
		System.out.println("share by hash h1: " + share.getUid() + "|" + share.getNickName());
		share = api.getLoveListShareByUidNickName("u1", "bob");
		System.out.println("share by uid and nickname: " + share.getUid() + "|" + share.getNickName());
		// After removal the list reads back with no items, so the count printed should be 0.
		System.out.println("removed: " + api.removeLoveList("u1", "bob") + ", items left: " + api.getLoveListItems("u1", "bob").size());
		// Closes the Hazelcast clients opened in this JVM.
		HazelcastClient.shutdownAll();
	}
}
