package ru.dz.map_tracker.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of a trace message: a message type plus a set of optional payloads, each with
 * has/get/getOrBuilder accessors in the usual protobuf pattern.
 */
public interface TraceRemoteMessageOrBuilder extends
    MessageOrBuilder {

  boolean hasMessageType();
  TraceRemoteMessage.MessageType getMessageType();

  /**
   * Each payload getter returns the default instance when its has-method is false, so call the
   * has-method first rather than testing for null.
   */
  boolean hasSystemCheckAnswer();
  SystemCheckAnswer getSystemCheckAnswer();
  SystemCheckAnswerOrBuilder getSystemCheckAnswerOrBuilder();

  boolean hasFastCheckAnswer();
  FastCheckAnswer getFastCheckAnswer();
  FastCheckAnswerOrBuilder getFastCheckAnswerOrBuilder();

  boolean hasScannerCommandRequest();
  ScannerCommandRequest getScannerCommandRequest();
  ScannerCommandRequestOrBuilder getScannerCommandRequestOrBuilder();

  boolean hasScannerCommandAnswer();
  ScannerCommandAnswer getScannerCommandAnswer();
  ScannerCommandAnswerOrBuilder getScannerCommandAnswerOrBuilder();

  boolean hasJammersCommandRequest();
  JammersCommandRequest getJammersCommandRequest();
  JammersCommandRequestOrBuilder getJammersCommandRequestOrBuilder();

  boolean hasJammersCommandAnswer();
  JammersCommandAnswer getJammersCommandAnswer();
  JammersCommandAnswerOrBuilder getJammersCommandAnswerOrBuilder();

  boolean hasAlarmEvent();
  AlarmEvent getAlarmEvent();
  AlarmEventOrBuilder getAlarmEventOrBuilder();

  boolean hasGetJammersAnswer();
  GetJammersAnswer getGetJammersAnswer();
  GetJammersAnswerOrBuilder getGetJammersAnswerOrBuilder();

  boolean hasSetJammersGainRequest();
  SetJammersGainRequest getSetJammersGainRequest();
  SetJammersGainRequestOrBuilder getSetJammersGainRequestOrBuilder();

  boolean hasSetJammersGainAnswer();
  SetJammersGainAnswer getSetJammersGainAnswer();
  SetJammersGainAnswerOrBuilder getSetJammersGainAnswerOrBuilder();

  boolean hasGetGpsDataAnswer();
  GetGPSDataAnswer getGetGpsDataAnswer();
  GetGPSDataAnswerOrBuilder getGetGpsDataAnswerOrBuilder();

  boolean hasGetTraceVersionAnswer();
  GetTraceVersionAnswer getGetTraceVersionAnswer();
  GetTraceVersionAnswerOrBuilder getGetTraceVersionAnswerOrBuilder();
}
