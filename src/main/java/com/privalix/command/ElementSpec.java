/*
 * Holds one configured data element: key name, bit count, repeat count, type, default data and
 * byte order flag, all set once by the constructor.
 */
package com.privalix.command;

import org.json.JSONArray;

public final class ElementSpec {
   public String mKeyName;
   public int mBitCount;
   public int mType;
   public JSONArray mDefaultData;
   public int mCount;
   public int mIsBigEndia;

   public ElementSpec(String keyName, int bitCount, int count, int type, JSONArray defaultData, int isBigEndia) {
      this.mKeyName = keyName;
      this.mBitCount = bitCount;
      this.mCount = count;
      this.mType = type;
      this.mDefaultData = defaultData;
      this.mIsBigEndia = isBigEndia;
   }
}
