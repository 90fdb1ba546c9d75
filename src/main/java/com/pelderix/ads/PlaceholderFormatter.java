/*
 * Fills brace placeholders in a template by resolving each name against a source object.
 * replaceNamed passes each match's first group to resolvePath, which walks dot-separated segments
 * through maps, public getters, then the value's own declared fields. A missing link yields null
 * and keeps the placeholder.
 */
package com.pelderix.ads;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PlaceholderFormatter {
   private static final Pattern indexPattern = Pattern.compile("[{](\\d+)[}]");
   private static final Pattern namePattern = Pattern.compile("[{]([^{}]+)[}]");

   // Replaces every match of the pattern with the value its first group resolves to in source;
   // matches whose value is null are left in place.
   public static String replaceNamed(Pattern pattern, String template, Object source) {
      if (source == null) {
         return template;
      }

      Matcher matcher = pattern.matcher(template);
      if (matcher.find()) {
         StringBuffer buffer = new StringBuffer(template.length() + 100);

         do {
            Object value = resolvePath(source, matcher.group(1));
            // Skipping appendReplacement leaves the append position unchanged, so the next
            // appendReplacement or appendTail copies the unresolved placeholder verbatim.
            if (value != null) {
               // Quoting makes any $ or \ in the value literal instead of a group reference.
               matcher.appendReplacement(buffer, Matcher.quoteReplacement(value.toString()));
            }
         } while (matcher.find());

         matcher.appendTail(buffer);
         return buffer.toString();
      }

      return template;
   }

   // Walks a dot-separated path through maps, getters and declared fields.
   public static Object resolvePath(Object source, String path) {
      try {
         String[] names = path.split("[.]");
         Object value = source;

         for (String name : names) {
            if (value == null) {
               return null;
            }

            if (value instanceof Map) {
               value = ((Map) value).get(name);
            } else {
               try {
                  value = value.getClass()
                        .getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1))
                        .invoke(value);
               } catch (NoSuchMethodException e) {
                  try {
                     // Finds only fields declared on the runtime class itself, not inherited ones.
                     // setAccessible allows private fields to be read.
                     Field field = value.getClass().getDeclaredField(name);
                     field.setAccessible(true);
                     value = field.get(value);
                  } catch (NoSuchFieldException e1) {
                     return null;
                  }
               }
            }
         }

         return value;
      } catch (Exception e) {
         // Invocation and access failures become unchecked, so they propagate out of replaceNamed.
         throw new RuntimeException("get param value error", e);
      }
   }
}
