package com.bytedance.sdk.adtnc.provider;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MatrixCursor.RowBuilder;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdTncLog;
import unnamed.NetworkUtils2;

public class MultiProcessProvider extends ContentProvider {
   /**
    * Match code for the one pattern registered in initUriMatcher; query, insert and delete compare
    * against the literal 65536, which is the same value.
    */
   private static final int VALUE = 65536;
   /**
    * Null until initUriMatcher runs; onCreate loads the cache only while this is still null.
    */
   private static UriMatcher uriMatcher = null;
   private static String authority = null;
   /**
    * Per-process StringReader, created on the first getReader call.
    */
   private static StringReader reader = null;
   public static Uri contentUri = null;

   private SharedPreferences preferences;
   /**
    * Copy of the preferences filled by loadCache. Insert compares against it to skip unchanged
    * values, and single-key queries answer from it rather than from the file.
    */
   private Map<String, Object> cache = new ConcurrentHashMap<>();

   /**
    * Returning false when initialization throws reports the provider as failed to load.
    */
   public boolean onCreate() {
      AdTncLog.logValues3("MultiProcessAdTNCSharedProvider", "onCreate", "init start");
      if (uriMatcher == null) {
         try {
            Context context = getContext();
            initUriMatcher(context);
            this.loadCache();
            AdTncLog.logValues3("MultiProcessAdTNCSharedProvider", "onCreate", "init success");
         } catch (Exception e) {
            AdTncLog.logException("MultiProcessAdTNCSharedProvider", "onCreate", "init error", e);
            return false;
         }
      } else {
         AdTncLog.logValues3("MultiProcessAdTNCSharedProvider", "onCreate", "sMatcher is null");
      }

      return true;
   }

   public static ValueEditor newEditor(Context context) {
      return new ValueEditor(context);
   }

   private void loadCache() {
      SharedPreferences preferences = getPreferences();
      if (preferences == null) {
         return;
      }

      Iterator<? extends Entry<String, ?>> iterator = preferences.getAll().entrySet().iterator();
      while(iterator.hasNext()) {
         Entry<String, ?> entry = iterator.next();
         String key = entry.getKey();
         Object value = entry.getValue();
         this.cache.put(key, value);
      }
   }

   /**
    * Accepts only authority/key/type URIs. A type segment of "all" returns every stored preference
    * as key, value and type rows. Any other type segment is ignored, and the cached value of the
    * key is returned whatever its type. Because of this, StringReader also reads numbers as text;
    * for example, a cached Integer 7 comes back from getString as "7".
    */
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      AdTncLog.logValues3("MultiProcessAdTNCSharedProvider", "query", "start");
      if (uriMatcher.match(uri) != 65536) {
         throw new IllegalArgumentException("Unsupported uri " + uri);
      }

      MatrixCursor cursor = null;
      try {
         List<String> pathSegments = uri.getPathSegments();
         // This branch reads the preferences file, not the cache.
         if("all".equals(pathSegments.get(1))) {
            Map<String, ?> all = this.getPreferences().getAll();
            cursor = new MatrixCursor(new String[]{"key_column", "value_column", "type_column"});
            Iterator<? extends Entry<String, ?>> iterator = all.entrySet().iterator();

            while (iterator.hasNext()) {
               Entry<String, ?> entry = iterator.next();
               String key = entry.getKey();
               Object value = entry.getValue();
               RowBuilder builder = cursor.newRow();
               // Stays "string" for any value type not listed below.
               String type = "string";
               Object valueVal = value;
               if (!(value instanceof String)) {
                  if (value instanceof Boolean) {
                     type = "boolean";
                     // Booleans travel as 1 or 0, so a reader sees a number, not "true" or
                     // "false".
                     valueVal = ((Boolean) value).booleanValue() ? 1 : 0;
                  } else if (value instanceof Integer) {
                     type = "integer";
                  } else if (value instanceof Long) {
                     type = "long";
                  } else if (value instanceof Float) {
                     type = "float";
                  }
               }

               builder.add(key);
               builder.add(valueVal);
               builder.add(type);
            }
         } else {
            String key = uri.getPathSegments().get(0);
            if(!this.cache.containsKey(key)) {
               // Returning null, not an empty cursor, makes readString fall back to the caller's
               // default.
               return null;
            }

            cursor = new MatrixCursor(new String[]{key});
            Object value = this.cache.get(key);
            Object valueValue = value;
            if(value instanceof Boolean) {
               valueValue = Integer.valueOf(((Boolean)value).booleanValue()?1:0);
            }

            cursor.newRow().add(valueValue);
         }
      } catch (Exception e) {
         AdTncLog.logException("MultiProcessAdTNCSharedProvider", "query", "query error", e);
      }
      return cursor;
   }

   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      throw new UnsupportedOperationException();
   }

   /**
    * Handles each ContentValues entry in turn. A null value removes the key. A value equal to the
    * cached one is skipped. Any other value updates both the cache and the preferences and
    * notifies authority/key/type. Only String, Boolean, Long, Integer and Float values are
    * accepted. Removals update the cache and file but send no notification.
    */
   @SuppressLint({"NewApi"})
   public Uri insert(Uri uri, ContentValues values) {
      AdTncLog.logValues3("MultiProcessAdTNCSharedProvider", "insert", "start");
      if (uriMatcher.match(uri) != 65536) {
         throw new IllegalArgumentException("Unsupported uri " + uri);
      }

      try {
         Editor editor = null;
         Set<Entry<String, Object>> valueSet = values.valueSet();
         Iterator<Entry<String, Object>> iterator = valueSet.iterator();

         while (iterator.hasNext()) {
            Entry<String, Object> entry = iterator.next();
            Object value = entry.getValue();
            String key = entry.getKey();
            AdTncLog.logMethodCall("MultiProcessAdTNCSharedProvider", "insert", "key =", key, "value =", value);
            // Only changed values are written and announced
            boolean insert = false;
            if (value == null) {
               this.cache.remove(key);
               insert = true;
            } else {
               Object oldValue = this.cache.get(key);
               // equals also compares types, so replacing Integer 1 with Long 1 counts as a change
               // and is written.
               if (oldValue == null || !oldValue.equals(value)) {
                  this.cache.put(key, value);
                  insert = true;
               }
            }

            if (insert) {
               // The editor is opened only on the first real change, so a batch with no changes
               // leaves the file untouched.
               if (editor == null) {
                  editor = this.getPreferences().edit();
               }

               if (value == null) {
                  editor.remove(key);
               } else {
                  Uri notifyUri;
                  if (value instanceof String) {
                     editor.putString(key, (String) value);
                     notifyUri = buildUri(this.getContext(), key, "string");
                  } else if (value instanceof Boolean) {
                     editor.putBoolean(key, (Boolean) value);
                     notifyUri = buildUri(this.getContext(), key, "boolean");
                  } else if (value instanceof Long) {
                     editor.putLong(key, (Long) value);
                     notifyUri = buildUri(this.getContext(), key, "long");
                  } else if (value instanceof Integer) {
                     editor.putInt(key, (Integer) value);
                     notifyUri = buildUri(this.getContext(), key, "integer");
                  } else {
                     if (!(value instanceof Float)) {
                        throw new IllegalArgumentException("Unsupported type " + uri);
                     }

                     editor.putFloat(key, (Float) value);
                     notifyUri = buildUri(this.getContext(), key, "float");
                  }

                  this.notifyUriChanged(notifyUri);
               }
            }
         }

         // No entry changed, so there is nothing to apply; the method returns null in every case.
         if (editor == null) {
            return null;
         }

         // SharedPreferences.apply writes to disk asynchronously, while the cache is already
         // updated.
         editor.apply();
      } catch (Exception e) {
         AdTncLog.logException("MultiProcessAdTNCSharedProvider", "insert", "insert error", e);
      }

      return null;
   }

   public String getType(Uri uri) {
      // The same item MIME type is returned for every URI.
      return "vnd.android.cursor.item/vnd." + getAuthority(this.getContext()) + ".item";
   }

   private void notifyUriChanged(Uri uri) {
      this.getContext().getContentResolver().notifyChange(uri, null);
   }

   /**
    * Clears every key whatever key the URI names, commits synchronously, empties the cache and
    * notifies the key/type URI. It always reports 0 rows.
    */
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      if (uriMatcher.match(uri) != 65536) {
         throw new IllegalArgumentException("Unsupported uri " + uri);
      }

      try {
         this.getPreferences().edit().clear().commit();
         this.cache.clear();
         Uri deleteUri = buildUri(getContext(),"key","type");
         notifyUriChanged(deleteUri);
      } catch (Exception e) {
      }

      return 0;
   }

   /**
    * Synchronized so that concurrent first calls create only one reader; the reader keeps the
    * application context of whichever context arrives first.
    */
   public static synchronized StringReader getReader(Context context) {
      if(reader == null) {
         reader = new StringReader(context);
      }

      return reader;
   }

   /**
    * The preferences are opened once per provider instance, on first use, through the application
    * context.
    */
   private synchronized SharedPreferences getPreferences() {
      if(this.preferences == null) {
         int mode = 0;
         if(Build.VERSION.SDK_INT >= 11) {
            mode |= 4;
         }

         this.preferences = this.getContext().getApplicationContext().getSharedPreferences("ad_tnc_multi_process_config", mode);
      }

      return this.preferences;
   }

   /**
    * Returns the authority the manifest declares for this provider class. The authority is cached
    * once it is non-empty. While no match is found it stays null and the lookup is repeated on the
    * next call.
    */
   private static String getAuthority(Context context) {
      if (TextUtils.isEmpty(authority)) {
         ProviderInfo[] provider = NetworkUtils2.getProviders(context);
         if (provider != null && provider.length > 0) {
            ProviderInfo[] providers = provider;
            int count = provider.length;

            for(int index = 0; index < count; ++index) {
               ProviderInfo provider2 = providers[index];
               if (MultiProcessProvider.class.getName().equals(provider2.name)) {
                  authority = provider2.authority;
                  break;
               }
            }
         }
      }

      return authority;
   }

   private static void initUriMatcher(Context context) {
      String theAuthority = getAuthority(context);
      uriMatcher = new UriMatcher(-1);
      uriMatcher.addURI(theAuthority, "*/*", VALUE);
      contentUri = Uri.parse("content://" + theAuthority);
   }

   public static final synchronized Uri buildUri(Context context, String key, String type) {
      if(contentUri == null) {
         try {
            initUriMatcher(context);
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }

      return contentUri.buildUpon().appendPath(key).appendPath(type).build();
   }

   // Reads the first column of the first row and closes the cursor
   private static String readString(Cursor cursor, String defaultValue) {
      if(cursor == null) {
         return defaultValue;
      } else {
         try {
            // An empty cursor leaves the default in place.
            if(cursor.moveToFirst()) {
               // getString converts numeric cells to text, so booleans come back as "1" or "0".
               defaultValue = cursor.getString(0);
            }
         } catch (Throwable throwable) {
            if (cursor != null) {
               try {
                  cursor.close();
               } catch (Exception exception) {
               }
            }

            return defaultValue;
         }

         if (cursor != null) {
            try {
               cursor.close();
            } catch (Exception exception) {
            }
         }

         return defaultValue;
      }
   }

   /**
    * Collects typed values into one ContentValues and sends them as a single insert. Values are
    * never removed after sending, so committing the same editor again resends every earlier put.
    */
   public static class ValueEditor {
      private ContentValues values = new ContentValues();
      Context context;

      private ValueEditor(Context context) {
         // Keeps the application context rather than the caller's context.
         this.context = context.getApplicationContext();
      }

      public MultiProcessProvider.ValueEditor putString(String key, String value) {
         this.values.put(key, value);
         return this;
      }

      public MultiProcessProvider.ValueEditor putFloat(String key, float value) {
         this.values.put(key, Float.valueOf(value));
         return this;
      }

      public MultiProcessProvider.ValueEditor putInt(String key, int value) {
         this.values.put(key, Integer.valueOf(value));
         return this;
      }

      public MultiProcessProvider.ValueEditor putLong(String key, long value) {
         this.values.put(key, Long.valueOf(value));
         return this;
      }

      public MultiProcessProvider.ValueEditor putBoolean(String key, boolean value) {
         this.values.put(key, Boolean.valueOf(value));
         return this;
      }

      /**
       * Despite its name, this runs the insert on the calling thread, because
       * ContentResolver.insert blocks until the provider returns.
       */
      public synchronized void apply() {
         this.commit2();
      }

      public synchronized void commit2() {
         try {
            ContentResolver resolver = context.getContentResolver();
            Uri uri = MultiProcessProvider.buildUri(this.context, "key", "type");
            // Failures, including a null URI from buildUri, are caught and dropped silently.
            resolver.insert(uri, this.values);
         } catch (Throwable e) {
         }

      }
   }

   /**
    * Reads a single key as text through the provider.
    */
   public static class StringReader {
      private Context context;

      private StringReader(Context context) {
         this.context = context.getApplicationContext();
      }

      public String getString(String key, String defaultValue) {
         try {
            ContentResolver resolver = this.context.getContentResolver();
            // Any type other than "all" selects the single-key branch of query.
            Uri uri = MultiProcessProvider.buildUri(this.context, key, "string");
            Cursor c = resolver.query(uri, null, null, null, null);
            return MultiProcessProvider.readString(c, defaultValue);
         } catch (Throwable e) {
            return defaultValue;
         }
      }
   }

}
