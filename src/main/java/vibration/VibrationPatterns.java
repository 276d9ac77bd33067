/*
 * Builds three single-pulse vibration effects at the device's default amplitude, differing only in
 * length: 70 ms short, 920 ms long and 1400 ms ready.
 */
package vibration;

import android.os.VibrationEffect;

public final class VibrationPatterns {
    public static VibrationEffect longVibration() {
        return VibrationEffect.createOneShot(920, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect shortVibration() {
        return VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect readyVibration() {
        return VibrationEffect.createOneShot(1400, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
