/*
 * Turns JSON text into nested plain Java collections: objects become LinkedHashMap (or Gson's
 * LinkedTreeMap), arrays become ArrayList, and scalar values inside objects become strings. The
 * object and array converters call each other recursively for nested values, and errors are
 * swallowed, so a partly built result can come back. The Gson helpers map JSON directly to typed
 * entities and lists, and throw on malformed input.
 */
package com.by.yuquan.base;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    private static String TAG = "JsonUtils";
    /**
     * The tokener reads the first value only to choose a path. An object goes to the map
     * converter; anything else goes to the JSONArray constructor, so a bare number or string there
     * throws and gives null. Invalid text also gives null.
     */
    public static Object stringToJsonObject(String json) {
        Object result;
        // 　如果json字符串不合法， 取nextValue方法会出异常
        try {
            Object json_t = new JSONTokener(json).nextValue();
            if (json_t instanceof JSONObject) {
                result = JsonObjectToHashMap(new JSONObject(json));
            } else {
                result = JsonArrayToHashMap(new JSONArray(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return  null;
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return result;
    }
    /**
     * Entries follow the order object.keys() yields. Scalars are turned into strings: 12 becomes
     * "12", true becomes "true", and a JSON null (whose text is "null") becomes "", as does the
     * string "null". An exception midway returns the entries gathered so far.
     */
    public static LinkedHashMap<String, Object> JsonObjectToHashMap(JSONObject object) {
        LinkedHashMap<String, Object> data = new LinkedHashMap<>();
        try {
            Iterator<String> keyIterator = object.keys();

            while (keyIterator.hasNext()) {
                String rawKey = keyIterator.next();
                // Keys are trimmed, so " a" and "a" collapse into one entry, and the later key
                // wins. Values are read under the key as sent.
                String key = rawKey.trim();
                if("iamges".equals(key)){
                    Log.i(TAG, object.get(rawKey) + "");
                }
                if (object.get(rawKey) instanceof JSONObject) {
                    String value = String.valueOf(object.get(rawKey));
                    if ("null".equals(value) || value==null){
                        value="";
                    }
                    // The nested object is turned back into text and parsed again, then converted
                    // recursively.
                    data.put(key, JsonObjectToHashMap(new JSONObject(value)));
                } else if (object.get(rawKey) instanceof JSONArray) {
                    data.put(key, JsonArrayToHashMap(new JSONArray(String.valueOf(object.get(rawKey)))));
                } else {
                    String value = String.valueOf(object.get(rawKey));
                    if ("null".equals(value) || value==null){
                        value="";
                    }
                    data.put(key, value);
                }
            }
        } catch (JSONException e) {
            e. printStackTrace();
        }catch (Exception e){}

        return data;
    }
    /**
     * Same rules as JsonObjectToHashMap. Nested arrays go to the JSONArray overload of this name,
     * which builds its elements with the LinkedHashMap converters, so objects inside arrays become
     * LinkedHashMap.
     */
    public static LinkedTreeMap<String, Object> JsonObjectToLinkedTreeMap(JSONObject object) {
        LinkedTreeMap<String, Object> data = new LinkedTreeMap<>();
        try {
            Iterator<String> keyIterator = object.keys();

            while (keyIterator.hasNext()) {
                String rawKey = keyIterator.next();
                String key = rawKey.trim();
                if (object.get(rawKey) instanceof JSONObject) {
                    String value = String.valueOf(object.get(rawKey));
                    if ("null".equals(value) || value==null){
                        value="";
                    }
                    data.put(key, JsonObjectToLinkedTreeMap(new JSONObject(value)));
                } else if (object.get(rawKey) instanceof JSONArray) {
                    data.put(key, JsonObjectToLinkedTreeMap(new JSONArray(String.valueOf(object.get(rawKey)))));
                } else {
                    String value = String.valueOf(object.get(rawKey));
                    if ("null".equals(value) || value==null){
                        value="";
                    }
                    data.put(key, value);
                }
            }
        } catch (JSONException e) {
            e. printStackTrace();
        }catch (Exception e){

        }

        return data;
    }
    /**
     * Unlike object values, scalars are added without conversion: [1,"a",null] gives Integer 1,
     * "a" and JSONObject.NULL. An exception returns the elements added so far.
     */
    public static ArrayList<Object> JsonArrayToHashMap(JSONArray array) {
        ArrayList<Object> data = new ArrayList<>();

        try {
            for (int i = 0; i < array.length(); i++) {
                if (array.get(i) instanceof JSONArray) {
                    data.add(JsonArrayToHashMap(new JSONArray(array.get(i).toString())));
                } else if (array.get(i) instanceof JSONObject) {
                    data.add(JsonObjectToHashMap(new JSONObject(array.get(i).toString())));
                } else {
                    data.add(array.get(i));
                }
            }
        } catch (JSONException e) {
            e.getStackTrace();
        } catch (Exception e) {
        }



        return data;
    }

    public static ArrayList<Object> JsonObjectToLinkedTreeMap(JSONArray array) {
        ArrayList<Object> data = new ArrayList<>();

        try {
            for (int i = 0; i < array.length(); i++) {
                if (array.get(i) instanceof JSONArray) {
                    data.add(JsonArrayToHashMap(new JSONArray(array.get(i).toString())));
                } else if (array.get(i) instanceof JSONObject) {
                    data.add(JsonObjectToHashMap(new JSONObject(array.get(i).toString())));
                } else {
                    data.add(array.get(i));
                }
            }
        } catch (JSONException e) {
            e.getStackTrace();
        } catch (Exception e) {
        }
        return data;
    }
    /**
     * 将Gson字符串转化为实体
     */
    public static <T> T jsonToObject(String json, Class<T> objClass) {
        Gson gson = new Gson();
        return gson.fromJson(json, objClass);
    }

    /**
     * 将Gson字符串转化为集合
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // T is erased at runtime, so the element type comes from clazz.
        List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list;
    }

    /**
     * 将Gson字符串转化为ArrayList集合
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Gson gson = new Gson();
        // The runtime type is given explicitly as ArrayList of clazz, so Gson builds an ArrayList
        // holding clazz instances rather than generic maps.
        ArrayList<T> userlist = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        return userlist;
    }
}
