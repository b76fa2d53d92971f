/*
 * Implements AdTncProvider on top of MultiProcessProvider. String reads go through the shared
 * StringReader's content query. A map of settings is copied into one ValueEditor batch and sent as
 * a single insert.
 */
package com.bytedance.sdk.adtnc.provider;

import android.content.Context;

import com.bytedance.sdk.adtnc.sdk.inter.AdTncProvider;

import java.util.Iterator;
import java.util.Map;

import unnamed.AdTncLog;

public class DefaultProvider implements AdTncProvider {

   @Override
   public String getString(Context context, String string, String defaultString) {
      // Gives defaultString when the provider has no such key, returns no cursor, or the query
      // fails.
      String result = MultiProcessProvider.getReader(context).getString(string, defaultString);
      AdTncLog.logValues4("AdTNCDefaultProvider", "getProviderString", "result :", result);
      return result;
   }

   @Override
   public void saveMap(Context context, Map<String, ?> map) {

      // Any Throwable is caught and ignored, so the method returns normally whether or not the
      // batch reached the provider.
      try {
         MultiProcessProvider.ValueEditor editor = MultiProcessProvider.newEditor(context);
         if (map != null) {
            Iterator<? extends Map.Entry<String, ?>> iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
               Map.Entry<String, ?> entry = iterator.next();
               // Only Integer, Long, Float, Boolean and String values are copied; entries of any
               // other type, including null values, are logged but not added to the batch.
               Object value = entry.getValue();
               if(value instanceof Integer) {
                  editor.putInt(entry.getKey(), ((Integer)value).intValue());
               } else if(value instanceof Long) {
                  editor.putLong(entry.getKey(), ((Long)value).longValue());
               } else if(value instanceof Float) {
                  editor.putFloat(entry.getKey(), ((Float)value).floatValue());
               } else if(value instanceof Boolean) {
                  editor.putBoolean(entry.getKey(), ((Boolean)value).booleanValue());
               } else if(value instanceof String) {
                  editor.putString(entry.getKey(), (String)value);
               }

               AdTncLog.logValues5("AdTNCDefaultProvider", "saveMapToProvider", "key :", entry.getKey(), "value :" + value);
            }

            // The batch is sent once, after all entries are added, so a null map sends nothing.
            editor.apply();
         }

      } catch (Throwable e) {
      }
   }
}
