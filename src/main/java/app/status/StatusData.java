/*
 * Mutable status-bar state shared by StatusMonitorPresenter, its tasks and its battery receiver,
 * changed in place and passed whole to StatusView.render.
 */
package app.status;

public class StatusData {

    /**
     * Drawable resource id taken from the battery or charging icon table.
     */
    public int batteryIcon;
    public boolean charging;
    /**
     * Drawable resource id taken from the wifi signal table.
     */
    public int signalIcon;
    public boolean wifiConnected;
    public String dayName;
    public boolean showDate;
    public String dateText;
    public boolean showTime;
    public String timeText;
    public boolean showDayName;

    public StatusData(int batteryIcon, boolean charging, int signalIcon, boolean wifiConnected, String dayName, boolean showDate, String dateText, boolean showTime, String timeText, boolean showDayName) {
        this.batteryIcon = batteryIcon;
        this.charging = charging;
        this.signalIcon = signalIcon;
        this.wifiConnected = wifiConnected;
        this.dayName = dayName;
        this.showDate = showDate;
        this.dateText = dateText;
        this.showTime = showTime;
        this.timeText = timeText;
        this.showDayName = showDayName;
    }
}
