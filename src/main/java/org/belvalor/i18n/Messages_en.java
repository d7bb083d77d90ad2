/*
 * Serves a fixed key/value array as a ResourceBundle, filled once at class load: lookup hashes a
 * key to an even slot and returns the following slot, and the key enumeration walks the even
 * slots.
 */
package org.belvalor.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages_en extends ResourceBundle {
 /**
  * Even indexes hold keys; the next odd index holds that key's value.
  */
 private static final String[] table;
 static {
  String[] t = new String[2];
  t[0] = "";
  t[1] = "Project-Id-Version: belvalor 2\nReport-Msgid-Bugs-To: \nPOT-Creation-Date: 2016-05-23 10:09-0400\nPO-Revision-Date: 2007-09-18 11:15-0400\nLast-Translator: Automatically generated\nLanguage-Team: none\nLanguage: \nMIME-Version: 1.0\nContent-Type: text/plain; charset=UTF-8\nContent-Transfer-Encoding: 8bit\nPlural-Forms: nplurals=2; plural=(n != 1);\n";
  table = t;
 }

 public Object handleGetObject(String key) throws MissingResourceException {
  // Masking the sign bit keeps the remainder non-negative, and modulo 1 is always zero, so idx is
  // always 0.
  int idx = ((key.hashCode() & 0x7FFFFFFF) % 1) << 1;
  // Returning null on a mismatch lets ResourceBundle fall back to the parent bundle.
  String found = table[idx]; return (found != null && key.equals(found) ? table[idx + 1] : null);
 }

 public java.util.Enumeration getKeys() {
   return new java.util.Enumeration() {
     private int idx = 0;
     { while (idx < 2 && table[idx] == null) idx += 2; }
     public boolean hasMoreElements() { return (idx < 2); }
     public Object nextElement() {
       Object key = table[idx];
       // Advances past null key slots before returning, so hasMoreElements reflects the next real
       // key.
       do idx += 2; while (idx < 2 && table[idx] == null);
       return key;
     }
   };
 }

 public ResourceBundle getParent() { return parent; }
}
