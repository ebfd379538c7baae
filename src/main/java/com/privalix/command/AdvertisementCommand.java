/*
 * Turns decoded advertisement values into a JSON object, using a per-tag layout parsed from a BLE
 * configuration JSON. The constructor reads each advertisementDatas entry into one CommandGroup of
 * CommandElements, stores it in commandMap under "0&tagName&255", and records the tag name.
 * collate looks up that group and, for each element, reads values from the int array at the
 * element's key range indexes. It writes them under the element's key name, shaped by complex data
 * type or by a named transfer. The cipher is created lazily by the first encrypt, decrypt or
 * setSalt call. The other overrides return fixed values or read UUID strings from the
 * configuration.
 */
package com.privalix.command;

import com.privalix.bridge.gyro.AxisAngle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdvertisementCommand extends CommandModel {

   /**
    * Maps "rule&tagName&code" keys to CommandGroup layouts; the constructor fills it, and collate,
    * getCommand and getRule read it. A repeated tag name replaces the earlier group.
    */
   public final HashMap commandMap = new HashMap<>();
   /**
    * The parsed configuration; collate reads protocolVersion from it and the UUID getters read
    * their strings from it.
    */
   public JSONObject configJson;
   /**
    * Stays null until encrypt, decrypt or setSalt runs and calls initEncryptSecretKey.
    */
   public AesCipher cipher;
   /**
    * Tag names in configuration order, one per advertisementDatas entry, duplicates included.
    */
   public final ArrayList tagNames = new ArrayList<>();

   /**
    * Builds the result for one decoded frame; name and size are not read. A group is found only
    * when ruleName, tagName and the code from getCode match a key. Because getCode always returns
    * 255 and the constructor stores only rule "0", a ruleName other than "0" gives an empty
    * object. JSON errors are rethrown unchecked.
    */
   @Override
   public JSONObject collate(String name, String ruleName, String tagName, int[] giocTurnedStepArr, int size) {
      JSONObject jsonObject = new JSONObject();

      try {
         if(this.commandMap.containsKey(ruleName + "&" + tagName + "&" + this.getCode(giocTurnedStepArr))) {
            CommandGroup e = (CommandGroup) this.commandMap.get(ruleName + "&" + tagName + "&" + this.getCode(giocTurnedStepArr));
            List elementList = e.getCommSubElementList();

            for(int i = 0; i < elementList.size(); ++i) {
               CommandElement element = (CommandElement)elementList.get(i);
               // Ignored elements add nothing, and the header fields below are written only here,
               // so if every element is ignored the result stays empty.
               if(element.mIsIgnore != 1) {
                  // The header fields are rewritten with the same values for each non-ignored
                  // element.
                  jsonObject.put("protoId", e.mOutputProtoId);
                  jsonObject.put("bleProtoId", e.mBleProtoId);
                  jsonObject.put("protoVersion", this.configJson.optInt("protocolVersion", 1));
                  int dataSize = 0;
                  // isSingleCmd always returns true in this class, so dataSize is the number of
                  // key range indexes. The other branch would cap giocTurnedStepArr[1] at the
                  // number of sub element specs.
                  if(this.isSingleCmd()) {
                     dataSize = element.getKeyRangeIndexList().size();
                  } else {
                     dataSize = giocTurnedStepArr[1];
                     if(element.getSubElementDataList().size() < giocTurnedStepArr[1]) {
                        dataSize = element.getSubElementDataList().size();
                     }
                  }

                  // Skips an element whose first index lies past the end of the input; for
                  // example, first index 12 with an array of length 10 writes nothing for that
                  // element.
                  if(giocTurnedStepArr.length > ((Integer)element.getKeyRangeIndexList().get(0)).intValue()) {
                     int idx;
                     JSONArray array;
                     ElementSpec2 spec;
                     JSONArray jsonArray1;
                     // object currently being filled for grouped sub elements
                     JSONObject item = null;
                     // An empty transfer name selects the plain shape by complex data type: 0 a
                     // single value, 1 a joined string, 2 an array, 3 an array of objects. Any
                     // other type writes nothing.
                     if(element.getTransferName().isEmpty()) {
                        switch(element.getComplexDataType()) {
                        case 0:
                           // With any timeType other than 1 the raw int is stored unchanged.
                           if(1 != element.mTimeType) {
                              jsonObject.put(element.getKeyName(), giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(0)).intValue()]);
                           } else {
                              // packed time value: high 16 bits and low 8 bits are combined
                              int time = giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(0)).intValue()];
                              // timeBytes holds the low three bytes of the value, least
                              // significant first; bits above the lowest 24 are dropped.
                              byte[] timeBytes = new byte[]{(byte)(time & 255), (byte)(time >> 8 & 255), (byte)(time >> 16 & 255)};
                              ArrayList<Integer> timeParts = new ArrayList<>();
                              int[] readPos = new int[]{0, 0};
                              // Both reads share readPos. The stored value is the first part times
                              // 16 plus the second.
                              CubeProtocol.ReadProtoSequence(readPos, 16, 1, timeBytes, timeParts);
                              CubeProtocol.ReadProtoSequence(readPos, 8, 1, timeBytes, timeParts);
                              jsonObject.put(element.getKeyName(), timeParts.get(0).intValue() * 16 + timeParts.get(1).intValue());
                           }
                           break;
                        case 1:
                           // Each value is prefixed with the concat string, and the first prefix
                           // is cut off afterwards: with "-" and values 4 and 9 the text goes
                           // "-4-9", then "4-9". Value types 0 and 3 give decimal text, 1 the char
                           // with that code, and 2 "true" only for 1; other types add nothing.
                           String joined = "";

                           for(int index = 0; index < dataSize; ++index) {
                              int valueType = ((ElementSpec2)element.getSubElementDataList().get(index)).getValueType();
                              switch(valueType) {
                              case 0:
                                 joined = joined + element.getConcateString() + giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(index)).intValue()];
                                 break;
                              case 1:
                                 joined = joined + element.getConcateString() + Character.toString((char)giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(index)).intValue()]);
                                 break;
                              case 2:
                                 joined = joined + element.getConcateString() + (giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(index)).intValue()] == 1);
                                 break;
                              case 3:
                                 joined = joined + element.getConcateString() + String.valueOf(giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(index)).intValue()]);
                              }
                           }

                           jsonObject.put(element.getKeyName(), joined.substring(element.getConcateString().length(), joined.length()));
                           break;
                        case 2:
                           if(element.mElementCount == -1) {
                              // variable length: the element count precedes the values
                              int elementCount = giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(0)).intValue() - dataSize];
                              array = new JSONArray();

                              for(int k = 0; k < elementCount; ++k) {
                                 int value = giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(0)).intValue() + k];
                                 int valueType = ((ElementSpec2)element.getSubElementDataList().get(0)).getValueType();
                                 switch(valueType) {
                                 case 0:
                                    array.put(value);
                                    break;
                                 case 1:
                                    array.put(Character.toString((char)value));
                                    break;
                                 case 2:
                                    array.put(value == 1);
                                    break;
                                 case 3:
                                    array.put(String.valueOf(value));
                                 }
                              }

                              jsonObject.put(element.getKeyName(), array);
                           } else {
                              // A fixed length element reads dataSize values, one per key range
                              // index, with no offset.
                              jsonObject.put(element.getKeyName(), buildArray(giocTurnedStepArr, element, dataSize, 0));
                           }
                           break;
                        case 3:
                           // Groups consecutive values into objects of mSubElementDataPosNum
                           // fields, keyed by each spec's key name. An object is added once its
                           // last field is filled. With 3 fields per object and dataSize 7,
                           // objects close at idx 2 and 5, and the seventh value is not added.
                           array = new JSONArray();

                           for(idx = 0; idx < dataSize; ++idx) {
                              if(idx % element.mSubElementDataPosNum == 0) {
                                 item = new JSONObject();
                              }

                              spec = (ElementSpec2)element.getSubElementDataList().get(idx);
                              switch(spec.getValueType()) {
                              case 0:
                                 item.put(spec.getKeyName(), giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()]);
                                 break;
                              case 1:
                                 item.put(spec.getKeyName(), Character.toString((char)giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()]));
                                 break;
                              case 2:
                                 item.put(spec.getKeyName(), giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()] == 1);
                                 break;
                              case 3:
                                 item.put(spec.getKeyName(), String.valueOf(giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()]));
                              }

                              if(idx % element.mSubElementDataPosNum == element.mSubElementDataPosNum - 1 && item != null) {
                                 array.put(item);
                              }
                           }

                           jsonObject.put(element.getKeyName(), array);
                           break;
                        }
                     } else if("dAfToFormula".equals(element.getTransferName())) {
                        // Only the first two values are used; they go to getSurfaceIdBy2 in array
                        // order.
                        jsonArray1 = buildArray(giocTurnedStepArr, element, dataSize, 0);
                        jsonObject.put(element.getKeyName(), getSurfaceIdBy2(jsonArray1.getInt(0), jsonArray1.getInt(1)));
                     } else {
                        if("dAfToFormula10Array".equals(element.getTransferName())) {
                           array = new JSONArray();

                           // Reads (giocTurnedStepArr[1] - 1) * 2 blocks of dataSize values; block
                           // idx starts idx * dataSize past each key range index. Each pair is
                           // passed to getSurfaceIdByBy10 in reverse order, second value first.
                           for(idx = 0; idx < (giocTurnedStepArr[1] - 1) * 2; ++idx) {
                              // The first block is skipped when "step" is even. An earlier element
                              // must already have written "step" into jsonObject; without it
                              // getInt throws and collate fails.
                              if(jsonObject.getInt("step") % 2 != 0 || idx != 0) {
                                 jsonArray1 = buildArray(giocTurnedStepArr, element, dataSize, idx * dataSize);

                                 for(int pair = 0; pair < jsonArray1.length() / 2; ++pair) {
                                    array.put(getSurfaceIdByBy10(jsonArray1.getInt(pair * 2 + 1), jsonArray1.getInt(pair * 2)));
                                 }
                              }
                           }

                           jsonObject.put(element.getKeyName(), array);
                           // continue skips the shared put at the end, which only the fix
                           // transfers reach.
                           continue;
                        }

                        if("toAxisAngle".equals(element.getTransferName())) {
                           array = new JSONArray();

                           // Same grouping as complex type 3. The objects are then passed to
                           // getAxisAngle, and its axis and angle go under the fixed key
                           // axisAngle1, next to the raw objects under the element's key.
                           for(idx = 0; idx < dataSize; ++idx) {
                              if(idx % element.mSubElementDataPosNum == 0) {
                                 item = new JSONObject();
                              }

                              spec = (ElementSpec2)element.getSubElementDataList().get(idx);
                              switch(spec.getValueType()) {
                              case 0:
                                 item.put(spec.getKeyName(), giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()]);
                                 break;
                              case 1:
                                 item.put(spec.getKeyName(), Character.toString((char)giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()]));
                                 break;
                              case 2:
                                 item.put(spec.getKeyName(), giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()] == 1);
                                 break;
                              case 3:
                                 item.put(spec.getKeyName(), String.valueOf(giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(idx)).intValue()]));
                              }

                              if(idx % element.mSubElementDataPosNum == element.mSubElementDataPosNum - 1 && item != null) {
                                 array.put(item);
                              }
                           }

                           jsonObject.put(element.getKeyName(), array);
                           AxisAngle axisAngle = getAxisAngle(jsonObject.getJSONArray(element.getKeyName()));
                           JSONObject jsonObject2 = new JSONObject();
                           jsonObject2.put("x", axisAngle.Axis.x);
                           jsonObject2.put("y", axisAngle.Axis.y);
                           jsonObject2.put("z", axisAngle.Axis.z);
                           jsonObject2.put("angle", axisAngle.angle);
                           jsonObject.put("axisAngle1", jsonObject2);
                           continue;
                        }

                        // the last piece is derived from the others and appended
                        if("fixCornerOrder".equals(element.getTransferName())) {
                           jsonArray1 = buildArray(giocTurnedStepArr, element, dataSize, 0);
                           // For values 3, 5 and 7, 28 - 15 = 13 is appended.
                           int remaining = 28;

                           for(int k = 0; k < jsonArray1.length(); ++k) {
                              remaining -= jsonArray1.getInt(k);
                           }

                           jsonArray1.put(remaining);
                        } else if("fixCornerDirection".equals(element.getTransferName())) {
                           jsonArray1 = buildArray(giocTurnedStepArr, element, dataSize, 0);
                           int sum = 0;

                           for(int k = 0; k < jsonArray1.length(); ++k) {
                              sum += jsonArray1.getInt(k);
                           }

                           // Appends the twist that makes the sum divisible by 3. For example, a
                           // sum of 7 appends 2.
                           jsonArray1.put((3 - sum % 3) % 3);
                        } else if("fixEdgeOrder".equals(element.getTransferName())) {
                           jsonArray1 = buildArray(giocTurnedStepArr, element, dataSize, 0);
                           // Same as fixCornerOrder with a total of 66: values summing to 60
                           // append 6.
                           int remaining = 66;

                           for(int k = 0; k < jsonArray1.length(); ++k) {
                              remaining -= jsonArray1.getInt(k);
                           }

                           jsonArray1.put(remaining);
                        } else {
                           // An unknown transfer name stores nothing for this element.
                           if(!"fixEdgeDirection".equals(element.getTransferName())) {
                              continue;
                           }

                           jsonArray1 = buildArray(giocTurnedStepArr, element, dataSize, 0);
                           int sum = 0;

                           for(int k = 0; k < jsonArray1.length(); ++k) {
                              sum += jsonArray1.getInt(k);
                           }

                           // Appends the bit that makes the sum even: a sum of 5 appends 1.
                           jsonArray1.put(sum % 2);
                        }

                        jsonObject.put(element.getKeyName(), jsonArray1);
                     }
                  }
               }
            }
         }
      } catch (JSONException ex) {
         throw new RuntimeException(ex);
      }

      if("{}".equals(jsonObject.toString())) {
         ;
      }

      return jsonObject;
   }

   /**
    * Reads dataSize values, the i-th at key range index i plus the offset type; indexes 3 and 4
    * with offset 2 read positions 5 and 6. Each value is converted by its spec's value type: 0 the
    * int, 1 a one-char string, 2 true only for 1, 3 decimal text. Any other type adds nothing, so
    * the result can be shorter than dataSize.
    */
   public static JSONArray buildArray(int[] giocTurnedStepArr, CommandElement element, int dataSize, int type) {
      JSONArray jsonArray = new JSONArray();

      for(int i = 0; i < dataSize; ++i) {
         int keyRangeIndex = giocTurnedStepArr[((Integer)element.getKeyRangeIndexList().get(i)).intValue() + type];
         int valueType = ((ElementSpec2)element.getSubElementDataList().get(i)).getValueType();
         switch(valueType) {
         case 0:
            jsonArray.put(keyRangeIndex);
            break;
         case 1:
            jsonArray.put(Character.toString((char)keyRangeIndex));
            break;
         case 2:
            jsonArray.put(keyRangeIndex == 1);
            break;
         case 3:
            jsonArray.put(String.valueOf(keyRangeIndex));
         }
      }

      return jsonArray;
   }

   /**
    * Parses the configuration and builds one CommandGroup per advertisementDatas entry; a missing
    * advertisementData or advertisementDatas leaves the map empty. On a JSON error the trace is
    * printed and later entries are skipped, while groups already stored are kept.
    */
   public AdvertisementCommand(String bleConfigJson) {
      try {
         this.configJson = new JSONObject(bleConfigJson);
         JSONObject  advertisementData = this.configJson.optJSONObject("advertisementData");
         if(advertisementData == null) {
            return;
         }

         JSONArray data = advertisementData.optJSONArray("advertisementDatas");
         if(data == null) {
            return;
         }

         for(int i = 0; i < data.length(); ++i) {
            JSONObject jSONObject1 = (JSONObject)data.get(i);
            String tagName = jSONObject1.getString("tagName");
            this.tagNames.add(tagName);
            JSONArray jSONArray = jSONObject1.getJSONArray("data");
            // These lists collect every bit field of the tag across all its elements, so key range
            // indexes keep counting from one element to the next.
            ArrayList subSizeList = new ArrayList();
            ArrayList subIsBigEndiaList = new ArrayList();
            ArrayList subValueTypeList = new ArrayList();
            ArrayList keyNameList = new ArrayList();

            for(int i2 = 0; i2 < jSONArray.length(); ++i2) {
               JSONObject idx = jSONArray.getJSONObject(i2);
               int count = idx.getInt("elementCount");
               int ignore = idx.optInt("ignore", 0);
               String keyName = idx.getString("keyName");
               int isBigEndia = idx.optInt("isBigEndia", 0);
               String transferName = idx.optString("transferName", "");
               String concateString = idx.optString("concateString", "");
               int type = idx.getInt("complexDataType");
               ArrayList<Integer> subRangeList = new ArrayList<>();
               int maxElementCount = idx.optInt("maxElementCount");
               int timeType = idx.optInt("timeType");
               int elementCount;
               int isArr;
               // an element count of -1 marks a variable length array
               if(count == -1) {
                  // A variable length element lays out its sub elements once; collate reads the
                  // real count from the data.
                  isArr = 1;
                  elementCount = 1;
               } else {
                  isArr = 0;
                  elementCount = count;
               }

               ArrayList<ElementSpec2> list = new ArrayList<>();
               JSONArray subElements = idx.getJSONArray("subElements");

               for(int k = 0; k < elementCount; ++k) {
                  for(int j = 0; j < subElements.length(); ++j) {
                     JSONObject jsonObject = subElements.getJSONObject(j);
                     int len1 = jsonObject.getInt("bitCount");
                     subSizeList.add(Integer.valueOf(len1));
                     // Byte order code per field. In a variable length element the last sub
                     // element gets (j + 1) * 10000 + 1, for example 30001 with three sub
                     // elements, and the others get 0. Otherwise the code is -1 when isBigEndia is
                     // 0 and the field has at least 16 bits, else 1.
                     subIsBigEndiaList.add(isArr != 0?(j == subElements.length() - 1?Integer.valueOf((j + 1) * 10000 + 1):Integer.valueOf(0)):(isBigEndia == 0 && len1 >= 16?Integer.valueOf(-1):Integer.valueOf(1)));
                     subValueTypeList.add(Integer.valueOf(jsonObject.getInt("valueType")));
                     // The index is the field's 1-based position in the tag's list: if two fields
                     // already exist, the next one gets 3.
                     subRangeList.add(Integer.valueOf(subSizeList.size()));
                     String keyName1 = jsonObject.optString("keyName");
                     int valueType = jsonObject.getInt("valueType");
                     list.add(new ElementSpec2(keyName1, valueType));
                  }
               }

               keyNameList.add(new CommandElement(keyName, type, subRangeList, list, concateString, transferName, subElements.length(), elementCount, count, ignore, maxElementCount, timeType));
            }

            // Every group uses rule "0" and code 255, matching the key collate builds when
            // ruleName is "0".
            this.commandMap.put("0&" + tagName + "&255", new CommandGroup("0", "0", subSizeList, subIsBigEndiaList, subValueTypeList, 0, keyNameList, -1, -1));
         }
      } catch (JSONException ex) {
         ex.printStackTrace();
      }

   }

   /**
    * Returns the live list, not a copy, so changes made by the caller show in later calls.
    */
   public List<String> getTagNameArr() {
      return this.tagNames;
   }

   @Override
   public CommandBean getCommandBean(int rule, JSONObject collate) {
      return null;
   }

   @Override
   public void encrypt(byte[] data) {
      if(this.cipher == null) {
         this.initEncryptSecretKey();
      }

      this.cipher.encrypt(data);
   }

   @Override
   public String decrypt(byte[] data) {
      if(this.cipher == null) {
         this.initEncryptSecretKey();
      }

      return Arrays.toString(this.cipher.decrypt(data));
   }

   @Override
   public void setSalt(String salt) {
      if(this.cipher == null) {
         this.initEncryptSecretKey();
      }

      this.cipher.setSalt(salt);
   }

   @Override
   public int[] getCodeIndex(String tagName) {
      return new int[]{8};
   }

   @Override
   public int[] getHeadIndex(String tagName) {
      return new int[0];
   }

   @Override
   public int getCode(int[] data) {
      return 255;
   }

   @Override
   public Integer[] getCommand(String code) {
      // Returns an empty array when the code has no group.
      return !this.commandMap.containsKey(code)?new Integer[0]:((CommandGroup)this.commandMap.get(code)).commArr;
   }

   @Override
   public Integer[] getRule(String code) {
      return ((CommandGroup)this.commandMap.get(code)).ruleArr;
   }

   @Override
   public Map<String, CommandGroup> getCommandsMap() {
      return this.commandMap;
   }

   @Override
   public String[] getEnableCharacterName() {
      return new String[0];
   }

   @Override
   public String getReadCharacterName() {
      return this.configJson.optString("readCharacterUUID", "");
   }

   @Override
   public String getDescriptorName() {
      return this.configJson.optString("descripterCharacterUUID", "");
   }

   @Override
   public String getServiceName(int length) {
      return this.configJson.optString("servicesUUID", "");
   }

   @Override
   public String getWriteCharacterName() {
      return this.configJson.optString("writeCharacterUUID", "");
   }

   @Override
   public int commandMinLength() {
      return 0;
   }

   @Override
   public JSONObject getNoEncryptCharacterUUIDs() {
      return null;
   }

   @Override
   public boolean isSingleCmd() {
      return true;
   }

   @Override
   public boolean isZeroEnd() {
      return false;
   }

   @Override
   public boolean isCrc16() {
      return false;
   }

   @Override
   public void initEncryptSecretKey() {
      this.cipher = new AesCipher();
      // placeholder key material
      this.cipher.setKey(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
              new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
   }

   @Override
   public boolean isSendDecrypt() {
      return false;
   }

   @Override
   public boolean isDecrypt() {
      return false;
   }
}
