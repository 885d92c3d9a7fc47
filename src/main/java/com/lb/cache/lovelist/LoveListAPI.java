/*
 * Stores per-user love lists and their share records in Hazelcast maps. Lists sit in lovelist-bag
 * under uid|nickName|flag, where flag is the current lovelist-backup value from lovelist-props, so
 * setLoveListBackup moves every later list read, write and delete to a separate set of entries.
 * The item helpers build on getLoveList, and putLoveListItems writes through putLoveList.
 */
package com.lb.cache.lovelist;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.lb.data.LoveList.LoveList;
import com.lb.data.LoveList.LoveListItem;
import com.lb.data.LoveList.LoveListShare;
import com.lb.service.Client;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LoveListAPI {
	private HazelcastInstance client;
	
	public LoveListAPI() {
		this.client = Client.get("lovelist");
	}
	
    public List<LoveListItem> getLoveListItems(String uid, String nickName) {
    	List<LoveListItem> loveListItems = null;
  	  	LoveList loveList = this.getLoveList(uid, nickName);
  	  		if (loveList != null)
  	  			loveListItems = loveList.getLoveListItems();
  	  	if (loveListItems == null)
  	  		return new ArrayList<LoveListItem>();
  	  	else
  	  		return loveListItems;
    }
    
    public LoveListItem getLoveListItemsByItemId(String uid, String nickName, long itemId) {
  	  // getLoveList returns a fresh list for unknown users, so null comes back only for a null
  	  // item list or when no item matches.
  	  List<LoveListItem> loveListItems = this.getLoveList(uid, nickName).getLoveListItems();
  	  if (loveListItems == null)
  		  return null;
  	  for (LoveListItem loveListItem : loveListItems) {
  		  if (loveListItem.getItemId() == itemId)
  			  return loveListItem;
  	  }
  	  return null;
    }
    
    public List<LoveListItem> getOrderedLoveListItems(String uid, String nickName) {
  	  List<LoveListItem> loveListItems = this.getLoveList(uid, nickName).getLoveListItems();
  	  if (loveListItems == null)
  		  return new ArrayList<LoveListItem>();
  	  // Sorts a copy so the order held by the LoveList itself is left untouched.
  	  List<LoveListItem> orderedLoveListItems = new ArrayList<LoveListItem>(loveListItems);
  	  // newest first; items without a creation date go last, in their own order
  	  Collections.sort(orderedLoveListItems, new Comparator<LoveListItem>() {
  		  public int compare(LoveListItem o1, LoveListItem o2) {
  			  if (o1 != null && o2 != null && o1.getCreatedOn() != null && o2.getCreatedOn() != null)
  				  return o2.getCreatedOn().compareTo(o1.getCreatedOn());
  			  else return Boolean.compare(o1 == null || o1.getCreatedOn() == null, o2 == null || o2.getCreatedOn() == null);
  		  }
  	  });
  	  return orderedLoveListItems;
    }
    
    public void putLoveListItems(LoveList loveList, List<LoveListItem> loveListItems) {
  	  // A null list keeps the items loveList already holds.
  	  if (loveListItems != null) {
  		  loveList.setLoveListItems(loveListItems);
  	  }
  	  this.putLoveList(loveList);
    }

    public void insertLoveListShare(String uid, String nickName, String hashUID) {
  	  // The same share object goes into both maps, so it can be found by uid|nickName or by hash.
  	  LoveListShare listShare = new LoveListShare(hashUID, uid, nickName, Calendar.getInstance().getTime());
  	  IMap<String, LoveListShare> loveListShareIMap = client.getMap("lovelist-share");
  	  IMap<String, LoveListShare> loveListShareHashCodeIMap = client.getMap("lovelist-share-hashcode");
  	  String key = uid + "|" + nickName;
  	  loveListShareIMap.set(key, listShare);
  	  loveListShareHashCodeIMap.set(hashUID, listShare);
    }

    public LoveListShare getLoveListShareByUidNickName(String uid, String nickName) {
  	  IMap<String, LoveListShare> loveListShareIMap = client.getMap("lovelist-share");
  	  return loveListShareIMap.get(uid + "|" + nickName);
    }

    public LoveListShare getLoveListShareByHashKey(String hashcodeKey) {
  	  IMap<String, LoveListShare> loveListShareHashCodeIMap = client.getMap("lovelist-share-hashcode");
  	  return loveListShareHashCodeIMap.get(hashcodeKey);
    }

    public LoveList getLoveList(String uid, String nickName) {
        IMap<String, LoveList> loveListIMap = client.getMap("lovelist-bag");
        // Because the flag is part of the key, a list saved under one flag value is not found
        // after the flag changes.
        LoveList loveList = loveListIMap.get(uid + "|" + nickName + "|" + this.isLoveListBackupEnabled());
        if (loveList == null) {
      	  // Nothing is saved here; the default list reaches the map only if a caller passes it to
      	  // putLoveList.
      	  loveList = new LoveList();
      	  loveList.setUid(uid);
      	  loveList.setNickName(nickName);
      	  loveList.setSelectedView("L");
      	  loveList.setCreatedOn(new Date());
      	  loveList.setLoveListItems(new ArrayList<LoveListItem>());
        }
        return loveList;
    }

    public void putLoveList(LoveList loveList) {
  	  if (loveList == null) return;
  	  IMap<String, LoveList> loveListIMap = client.getMap("lovelist-bag");
  	  // This key matches the one read by getLoveList only if getKey() yields the same uid|nickName
  	  // text.
  	  loveListIMap.set(loveList.getKey() + "|" + this.isLoveListBackupEnabled(), loveList);
    }

    public boolean removeLoveList(String uid, String nickName) {
  	  IMap<String, LoveList> loveListIMap = client.getMap("lovelist-bag");
  	  String key = uid + "|" + nickName + "|" + this.isLoveListBackupEnabled();
  	  // Only the entry for the current flag value is removed, and true is returned whatever delete
  	  // found.
  	  loveListIMap.delete(key);
  	  return true;
    }

    // defaults to enabled and stores that default when the flag is missing
    private boolean isLoveListBackupEnabled() {
  	  // The flag is read from the map on every call, so each list operation adds one extra lookup.
  	  Boolean enabled = (Boolean) this.client.getMap("lovelist-props").get("lovelist-backup");
  	  if (enabled == null) {
  	   enabled = true;
  	   this.client.getMap("lovelist-props").set("lovelist-backup", true);
  	  }
  	  return enabled;
    }

    public void setLoveListBackup(boolean backup) {
  	  this.client.getMap("lovelist-props").set("lovelist-backup", backup);
    }
}
