package com.pelderix.ads;

/**
 * An event handed to AdColonyLogger.logEvent, which logs nothing.
 */
public class EventData {
}
