package resources;

import com.rennetec.launcherapp21.R;

public final class DrawableResources {
    public static final int batteryLevel0 = R.drawable.battery_level_0;
    public static final int batteryLevel1 = R.drawable.battery_level_1;
    public static final int batteryLevel2 = R.drawable.battery_level_2;
    public static final int batteryLevel3 = R.drawable.battery_level_3;
    public static final int batteryLevel4 = R.drawable.battery_level_4;
    public static final int wifiLevel0 = R.drawable.wifi_level_0;
    public static final int wifiLevel1 = R.drawable.wifi_level_1;
    public static final int wifiLevel2 = R.drawable.wifi_level_2;
    public static final int wifiLevel3 = R.drawable.wifi_level_3;
    public static final int signalBars0 = R.drawable.signal_bars_0;
    public static final int signalBars1 = R.drawable.signal_bars_1;
    public static final int signalBars2 = R.drawable.signal_bars_2;
    public static final int signalBars3 = R.drawable.signal_bars_3;
    public static final int signalBars4 = R.drawable.signal_bars_4;

    private DrawableResources() {
    }
}
