/*
 * Empty state object that the share presenter hands its view on attach.
 */
package app.tanks.list;

public class ShareSensorsState {
}
