// Stand-in for Mine Mine no Mi's WeatherBallKind (written from the mod's calls; not the real mod).
package xyz.pixelatedw.mineminenomi.api.abilities;

/** The kinds of weather ball, each stored as a byte; 0 is an empty charge slot. */
public enum WeatherBallKind {
    HEAT((byte) 1), COOL((byte) 2), THUNDER((byte) 3);

    private final byte kind;

    WeatherBallKind(byte kind) {
        this.kind = kind;
    }

    public byte getKind() {
        return kind;
    }

    /** The kind stored as this byte, or null for an empty slot or an unknown byte. */
    public static WeatherBallKind from(byte kind) {
        for (WeatherBallKind value : values()) {
            if (value.kind == kind) {
                return value;
            }
        }
        return null;
    }
}
