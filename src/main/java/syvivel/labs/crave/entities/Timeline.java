/*
 * Parses a user's timeline. The "user" profile is cached in EntityCache and referenced by key, and
 * each object in "contents" becomes a populated StreamEntity, kept in array order.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.EntityCache;

public class Timeline {
 private List<StreamEntity> contents = new ArrayList<>();
 private String user;

 public UserProfile getUser() {
  return EntityCache.getRecord(user);
 }

 public List<StreamEntity> getContents() {
  return contents;
 }

 public Timeline(JSONObject object) throws JSONException {
  // Both "user" and "contents" are required; if either is missing, the constructor throws
  // JSONException.
  user = EntityCache.putRecord(new UserProfile(object.getJSONObject("user")));
  JSONArray array = object.getJSONArray("contents");
  for (int i = 0; i < array.length(); ++i) {
   JSONObject item = array.getJSONObject(i);
   // Unlike the notification classes, these entities are not put into EntityCache here.
   StreamEntity entity = new StreamEntity();
   entity.populate(item);
   contents.add(entity);
  }
 }
}
