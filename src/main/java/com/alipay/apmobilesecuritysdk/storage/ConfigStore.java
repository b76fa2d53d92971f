/*
 * Reads and writes string values encrypted with CryptoUtils under the key from
 * CryptoUtils.getKey(), through two backends: SpUtils storage reached through a Context, and a
 * JSON object read from a file by FileUtils. The Context-based pair takes no lock, while the
 * file-based pair synchronizes on the class so that reading and updating the JSON file cannot
 * interleave. Every method swallows any Throwable, so callers get null or no effect rather than an
 * exception.
 */
package com.alipay.apmobilesecuritysdk.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CryptoUtils;
import unnamed.FileUtils;
import unnamed.SpUtils;
import unnamed.StorageUtils;
import unnamed.StringUtils2;

public class ConfigStore
{
	/**
	 * 读取加密配置
	 */
	public static String readConfig(Context context, String name, String key)
	{
		String result = null;
		// A null context or an empty name or key skips everything and returns null; a missing or
		// empty stored value also gives null without calling decrypt.
		if (context != null && !StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(key))
			try
			{
				String cipher = SpUtils.getString2(context, name, key, "");
				if (StringUtils2.isEmpty(cipher) == false)
				{
					// If decryption throws, the catch below leaves result as null.
					result = CryptoUtils.decrypt(CryptoUtils.getKey(), cipher);
				}
			}
			catch (Throwable e)
			{
			}
		return result;
	}
	
	/**
	 * 读取加密配置
	 */
	public static String readProperty(String name, String key)
	{
		synchronized (ConfigStore.class)
		{
			if (!StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(key))
				try
				{
					// An empty or absent file gives null; malformed JSON, or a key that is not in
					// the object, makes the JSONObject calls throw, and the catch turns that into
					// null too.
					String json = FileUtils.readFile(name);
					JSONObject o = null;
					if (StringUtils2.isEmpty(json))
					{
						return null;
					}
					else
					{
						o = new JSONObject(json);
					}
					String cipher = o.getString(key);
					if (StringUtils2.isEmpty(cipher))
						return null;
					else
					{
						return CryptoUtils.decrypt(CryptoUtils.getKey(), cipher);
					}
				}
				catch (Throwable e)
				{
				}
			return null;
		}
	}
	
	/**
	 * 写入加密配置
	 */
	public static void writeConfig(Context context, String name, String key, String value)
	{
		if (!StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(key) && context != null)
			try
			{
				// The value is encrypted before storing, and saveStringMap gets a one-entry map
				// holding just this key.
				String cipher = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
				Map<String, String> v = new HashMap<String, String>();
				v.put(key, cipher);
				SpUtils.saveStringMap(context, name, v);
			}
			catch (Throwable e)
			{
			}
	}
	
	/**
	 * 写入加密配置
	 */
	public static void writeProperty(String name, String key, String value)
	{
		synchronized(ConfigStore.class){
			if(!StringUtils2.isEmpty(name) && !StringUtils2.isEmpty(key)){
				try
				{
					// Existing file content is parsed so the new key sits next to the others;
					// unreadable JSON falls back to an empty object instead of aborting the
					// update.
					String json = FileUtils.readFile(name);
					JSONObject o = new JSONObject();
					if(StringUtils2.isNotEmpty(json))
						try
							{o = new JSONObject(json);}
						catch (Exception e)
							{o = new JSONObject();}
						
					String cipher = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
					// put replaces any ciphertext already held under the same key.
					o.put(key, cipher);
					json = o.toString();
					// A failure here, for example a SecurityException, is ignored so the remaining
					// steps still run.
					try
						{System.clearProperty(name);}
					catch (Throwable e)
						{}
					// 删除外部存储中的旧配置文件
					if (StorageUtils.isExternalStorageMounted())
					{
						// The path is relative to the external storage root, so name "cfg" gives
						// .SystemConfig/cfg there; only a regular file is deleted, and a directory
						// at that path is left alone.
						String path = ".SystemConfig" + File.separator + name;
						try
						{
							if (StorageUtils.isExternalStorageMounted())
							{
								File oldF = new File(Environment
									.getExternalStorageDirectory(), path);
								if (oldF.exists()
										&& oldF.isFile())
									oldF.delete();
							}
						}
						catch (Exception e)
						{
						}
					}
				}
				catch (Throwable e)
				{
				}
			}
		}
	}
}
