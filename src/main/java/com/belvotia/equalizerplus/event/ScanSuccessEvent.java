/*
 * Carries no data; its type alone is the message.
 */
package com.belvotia.equalizerplus.event;

public class ScanSuccessEvent {
}
