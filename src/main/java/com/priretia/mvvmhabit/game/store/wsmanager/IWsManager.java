/*
 * Declares the contract for a WebSocket connection manager: starting and stopping it, reading or
 * setting its status, and sending text or binary messages.
 */
package com.priretia.mvvmhabit.game.store.wsmanager;

import okhttp3.WebSocket;

import okio.ByteString;

interface IWsManager {

  void startConnect();

  void stopConnect();

  boolean isWsConnected();

  int getCurrentStatus();

  void setCurrentStatus(int currentStatus);

  boolean sendMessage(String msg);

  boolean sendMessage(ByteString byteString);

  WebSocket getWebSocket();
}
