/*
 * Wraps one private SharedPreferences file behind static getters and putters. Every method opens
 * the file lazily into a shared static field on first use, so only the first call's context
 * matters. Getters return the supplied default for absent keys. Putters write through commit,
 * which blocks the calling thread until the write completes, and only putStringSet2 reports the
 * commit result.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/** 
 * 描述：对SharedPreferences的封装 主要功能：
 * <p>1.保存任意类型的值
 * <p>2.获取保存的数据
 *
 */ 
public class SpUtils {
	private static String prefsName = "yrys_wifi_yx";// 配置文件
	/**
	 * Set once by whichever method runs first and never reset.
	 */
	private static SharedPreferences prefs;

	/** 
	 * 取得布尔数据 
	 */ 
	public static boolean getBoolean(final Context ctx,final String key, final boolean defValue) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// A key stored under a different type makes the read throw ClassCastException rather than
		// return the default.
		return prefs.getBoolean(key, defValue);
	}
	
	/** 
	 * 获取单精度浮点型数据 
	 */ 
	public static Float getFloat(final Context ctx,final String key, final float defValue) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// The primitive result is boxed to Float; getLong likewise boxes to Long.
		return prefs.getFloat(key, defValue);
	}
	
	/** 
	 * 取得已保存的int数据 
	 */ 
	public static int getInt(final Context ctx,final String key, final int defValue) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getInt(key, defValue);
	}
	
	/** 
	 * 取得已保存的集合数据
	 */ 
	public static Set<String> getStringSet(final Context ctx,final String key, final Set<String> defValue) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
	    return prefs.getStringSet(key, defValue);		
	}
	
	/** 
	 * 获取已保存的长整型数据 
	 */ 
	public static Long getLong(final Context ctx,final String key, final long defValue) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		return prefs.getLong(key, defValue);
	}
	
	/** 
	 * 获取已保存的字符串数据 
	 */ 
	public static String getString(final Context ctx,final String key, final String defValue) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// A null default is passed through, so callers may receive null for a missing key.
		return prefs.getString(key, defValue);
	}

	/** 
	 * 清除保存的数据
	 */
	public static void removeValue(final Context ctx,final String key){
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// Removing an absent key still commits, and the commit result is discarded.
		prefs.edit().remove(key).commit();
	}
	
	/** 
	 * 保存布尔类型数据 
	 */ 
	public static void putBoolean2(final Context ctx,final String key, final boolean value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// Each put opens a fresh editor and commits one key, so several puts mean several
		// synchronous writes.
		prefs.edit().putBoolean(key, value).commit();
	}
	
	/** 
	 * 保存单精度浮点型数据 
	 */ 
	public static void putFloat2(final Context ctx,final String key, final float value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putFloat(key, value).commit();
	}
	
	/** 
	 * 保存int数据 
	 */ 
	public static void putInt2(final Context ctx,final String key, final int value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putInt(key, value).commit();
	}
	
	/** 
	 * 保存集合数据 
	 */ 
	public static boolean putStringSet2(final Context ctx,final String key, final Set<String> value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		// Returns true when commit wrote the new set to storage, and false otherwise.
		return prefs.edit().putStringSet(key, value).commit();
	}
	
	/** 
	 * 保存长整型数据 
	 */ 
	public static void putLong2(final Context ctx,final String key,final long value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putLong(key, value).commit();
	}
	
	/** 
	 * 保存字符串
	 */ 
	public static void putString2(final Context ctx,final String key, final String value) {
		if (prefs == null) {
			prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}
		prefs.edit().putString(key, value).commit();
	}
}
