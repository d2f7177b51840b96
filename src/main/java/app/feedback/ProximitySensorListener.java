/*
 * Listens to the light sensor and, while enabled and a callback is set, checks readings at most
 * once every 200 ms.
 */
package app.feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import handler.ProximityActionHandler;

import java.util.Objects;

/**
 * 光感传感器封装类
 */
public class ProximitySensorListener implements SensorEventListener {

    public SensorManager sensorManager;
    public Sensor lightSensor;
    /**
     * Wall-clock milliseconds, starting at 0, so the first event always passes the 200 ms check.
     */
    public long lastEventTime; // 上次处理时间
    public boolean enabled; // 是否启用监听器
    public ProximityCallback listener;

    public ProximitySensorListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    /**
     * 光感传感器数值改变时回调
     *
     * @param event SensorEvent
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) return;

        long now = System.currentTimeMillis();
        // 200ms 内不重复处理
        if (now - lastEventTime < 200) {
            return;
        }

        // Set before the listener check, so events are throttled even with no listener attached.
        lastEventTime = now;
        if (listener != null) {
            float light = event.values[0];
            // Only readings at or below 45 or at or above 100 go on, e.g. 30 or 120 pass and 60 is
            // ignored. The listener must then be a ProximityActionHandler with a non-null host, or
            // this throws.
            if (light <= 45 || light >= 100) {
                Objects.requireNonNull(((ProximityActionHandler) listener).host);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignore
    }

    public interface ProximityCallback {

    }
}
