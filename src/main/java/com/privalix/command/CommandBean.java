/*
 * Holds the parts of one outgoing command: service and characteristic UUIDs, data values with
 * their sizes and byte order codes, a type and extra parameters. Fields are public, and the
 * setters store the given arrays as they are.
 */
package com.privalix.command;

public final class CommandBean {
   public String serviceUUID;
   public String characterUUID;
   public int[] dataArray;
   public int[] bigEndiaArray;
   public int[] sizeArray;
   /**
    * Zero unless set through the one-argument constructor; no setter changes it.
    */
   public int type = 0;
   public int[] paramArray;

   public CommandBean() {
   }

   public CommandBean(int type) {
      this.type = type;
   }

   public String getServiceUUID() {
      return this.serviceUUID;
   }

   public String getCharacterUUID() {
      return this.characterUUID;
   }

   public int[] getDataArray() {
      return this.dataArray;
   }

   public int[] getBigEndiaArray() {
      return this.bigEndiaArray;
   }

   public int[] getSizeArray() {
      return this.sizeArray;
   }

   public int getType() {
      return this.type;
   }

   public int[] getParamArray() {
      return this.paramArray;
   }

   public void setServiceUUID(String serviceUUID) {
      this.serviceUUID = serviceUUID;
   }

   public void setCharacterUUID(String characterUUID) {
      this.characterUUID = characterUUID;
   }

   public void setDataArray(int[] dataArray) {
      this.dataArray = dataArray;
   }

   public void setBigEndiaArray(int[] bigEndiaArray) {
      this.bigEndiaArray = bigEndiaArray;
   }

   public void setSizeArray(int[] sizeArray) {
      this.sizeArray = sizeArray;
   }

   public void setParamArray(int[] paramArray) {
      this.paramArray = paramArray;
   }
}
