/*
 * Holds string values for climate mode, fan speed, playback order and vehicle options such as fog
 * lamps, seat side and air circulation, each value equal to its field name.
 */
package bean;

public class Mode {
    public static final String MODE_AUTO = "MODE_AUTO";
    public static final String MODE_AIR_SUPPLY = "MODE_AIR_SUPPLY";
    public static final String MODE_COOL = "MODE_COOL";

    public static final String WIND_SPEED_HIGH = "WIND_SPEED_HIGH";
    public static final String WIND_SPEED_LOW = "WIND_SPEED_LOW";

    /**
     * The playback-order values share this class with the climate ones, so a handler must know
     * which domain it is reading before it compares.
     */
    public static final String MODE_ALL_REPEAT = "MODE_ALL_REPEAT";
    public static final String MODE_REPEAT_ONCE = "MODE_REPEAT_ONCE";
    public static final String MODE_ORDER = "MODE_ORDER";
    public static final String MODE_SHUFFLE = "MODE_SHUFFLE";

    public static final String MODE_FRONT_FOG = "MODE_FRONT_FOG";         // 前雾灯
    public static final String MODE_REAR_FOG = "MODE_REAR_FOG";           // 后雾灯
    public static final String MODE_ECO = "MODE_ECO";                     // ECO模式
    public static final String MODE_MAIN = "MODE_MAIN";                   // 主驾驶
    public static final String MODE_ASSISTANT = "MODE_ASSISTANT";         // 副驾驶
    public static final String MODE_INNER_LOOP = "MODE_INNER_LOOP";       // 内循环
    public static final String MODE_OUTER_LOOP = "MODE_OUTER_LOOP";       // 外循环
}
