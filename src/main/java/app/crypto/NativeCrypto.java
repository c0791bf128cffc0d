package app.crypto;

import android.util.Base64;

public class NativeCrypto {
    public static native byte[] a(String encryptedAesKey);

    public static final int DEFAULT_MODE = 0;

    /**
     * Decodes the standard Base64 text of a stored drug record.
     */
    public static byte[] decode(String data) {
        return Base64.decode(data, DEFAULT_MODE);
    }

    // Используется для загрузки родны библиотек при первом вызове любого метода в классе.
    static {
        // The static block runs once, when the class is first initialized, so the native method
        // can be called without a separate load step. If the library is missing, that first use
        // fails.
        System.loadLibrary("security-lib");
    }
}
