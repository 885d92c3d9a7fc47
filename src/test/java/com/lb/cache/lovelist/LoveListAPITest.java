/*
 * Checks LoveListAPI against a real cluster: one member serves the whole class, and each test uses
 * its own uid (u1 to u6) so stored lists from other tests don't show through. Tests fetch a list
 * with getLoveList, fill it, store it with putLoveList or putLoveListItems, then read it back. Two
 * helpers build item lists and compare them by id, in order.
 */
package com.lb.cache.lovelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.config.FileSystemXmlConfig;
import com.hazelcast.core.Hazelcast;
import com.lb.data.LoveList.LoveList;
import com.lb.data.LoveList.LoveListItem;
import com.lb.data.LoveList.LoveListShare;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// Runs each job against an embedded member started from the project's hazelcast.xml.
public class LoveListAPITest {
	/**
	 * JUnit makes a new test object for each test, so this API is new each time while the member's
	 * data lasts across tests.
	 */
	private LoveListAPI api = new LoveListAPI();

	@BeforeClass
	public static void startMember() throws Exception {
		Hazelcast.newHazelcastInstance(new FileSystemXmlConfig("hazelcast.xml"));
	}

	@AfterClass
	public static void stopAll() {
		// Stops every Hazelcast client opened in this JVM, then every member.
		HazelcastClient.shutdownAll();
		Hazelcast.shutdownAll();
	}

	// items created id seconds after the epoch, so a higher id is newer
	private static List<LoveListItem> items(long... ids) {
		List<LoveListItem> items = new ArrayList<LoveListItem>();
		for (long id : ids)
			items.add(new LoveListItem(id, new Date(id * 1000)));
		return items;
	}

	private static void assertIds(List<LoveListItem> items, long... ids) {
		// With no ids given, this asserts an empty list; a null list would throw here instead.
		assertEquals(ids.length, items.size());
		for (int i = 0; i < ids.length; i++)
			assertEquals(ids[i], items.get(i).getItemId());
	}

	@Test
	public void getLoveListGivesFreshListUntilOneIsStored() {
		LoveList loveList = api.getLoveList("u1", "ann");
		loveList.setLoveListItems(items(1, 2));
		// The items were set only on the local object and not stored, so a second get must still
		// return a list with no items.
		assertIds(api.getLoveList("u1", "ann").getLoveListItems());
		api.putLoveList(loveList);
		assertIds(api.getLoveList("u1", "ann").getLoveListItems(), 1, 2);
	}

	@Test
	public void putLoveListItemsReplacesItemsOrKeepsThemOnNull() {
		LoveList loveList = api.getLoveList("u2", "ann");
		api.putLoveListItems(loveList, items(2, 3));
		assertIds(api.getLoveListItems("u2", "ann"), 2, 3);
		loveList.setLoveListItems(items(4));
		// A null item list keeps the items already on the list object, here the single item 4.
		api.putLoveListItems(loveList, null);
		assertIds(api.getLoveListItems("u2", "ann"), 4);
	}

	@Test
	public void readsItemsAllByIdAndNewestFirst() {
		api.putLoveListItems(api.getLoveList("u3", "ann"), items(1, 3, 2));
		// A plain read returns the items in the order they were stored.
		assertIds(api.getLoveListItems("u3", "ann"), 1, 3, 2);
		assertEquals(3, api.getLoveListItemsByItemId("u3", "ann", 3).getItemId());
		assertNull(api.getLoveListItemsByItemId("u3", "ann", 9));
		// Newest first by creation date gives 3, 2, 1, and the later plain read shows that the
		// stored order is unchanged.
		assertIds(api.getOrderedLoveListItems("u3", "ann"), 3, 2, 1);
		assertIds(api.getLoveListItems("u3", "ann"), 1, 3, 2);
		List<LoveListItem> mixed = items(1, 3);
		// Item 9 has a null date and sits in the middle; the expected order 3, 1, 9 puts it last.
		mixed.add(1, new LoveListItem(9, null));
		api.putLoveListItems(api.getLoveList("u3", "ann"), mixed);
		assertIds(api.getOrderedLoveListItems("u3", "ann"), 3, 1, 9);
	}

	@Test
	public void shareIsFoundByHashAndByUidNickName() {
		api.insertLoveListShare("u4", "ann", "h4");
		// Both lookups must give the same uid and nickname.
		for (LoveListShare share : new LoveListShare[] {api.getLoveListShareByHashKey("h4"), api.getLoveListShareByUidNickName("u4", "ann")}) {
			assertEquals("u4", share.getUid());
			assertEquals("ann", share.getNickName());
		}
		assertNull(api.getLoveListShareByHashKey("unknown"));
	}

	@Test
	public void removeLoveListLeavesAFreshList() {
		api.putLoveListItems(api.getLoveList("u5", "ann"), items(1));
		// Removal reports true for an existing list, and a later read finds no items.
		assertTrue(api.removeLoveList("u5", "ann"));
		assertIds(api.getLoveListItems("u5", "ann"));
	}

	@Test
	public void backupFlagSwitchesToASeparateSetOfLists() {
		api.putLoveListItems(api.getLoveList("u6", "ann"), items(1));
		api.setLoveListBackup(false);
		try {
			assertIds(api.getLoveListItems("u6", "ann"));
			api.putLoveListItems(api.getLoveList("u6", "ann"), items(2));
			assertIds(api.getLoveListItems("u6", "ann"), 2);
		} finally {
			// Restores the flag even when an assertion fails.
			api.setLoveListBackup(true);
		}
		// Item 1 is still there, so the two sets of lists don't overwrite each other.
		assertIds(api.getLoveListItems("u6", "ann"), 1);
	}
}
