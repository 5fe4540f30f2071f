/*
 * Maps service names to dotted domain identifier strings. They cover general domains such as
 * weather, music and SMS, plus a block of control subdomains. Several constants share a prefix, so
 * comparisons must use the exact value.
 */
package bean;

public class ServiceID {
	/**
	 * These values differ from the field names, so matching must use the constant and not the
	 * field name as text.
	 */
	public static final String ALARM="cn.yunzhisheng.alarm";
	public static final String APPMGR="cn.yunzhisheng.appmgr";
	public static final String AUDIO="cn.yunzhisheng.audio";
	public static final String BROADCAST="cn.yunzhisheng.broadcast";
	public static final String CALENDAR="cn.yunzhisheng.calendar";
	public static final String CALL="cn.yunzhisheng.call";
	public static final String CALLTRANSFER="cn.yunzhisheng.calltransfer";
	public static final String CHAT="cn.yunzhisheng.chat";
	public static final String CONDITION="cn.yunzhisheng.air.condition";
	public static final String CONTACT="cn.yunzhisheng.contact";
	public static final String COOKBOOK="cn.yunzhisheng.cookbook";
	public static final String ECOMMERCE="cn.yunzhisheng.ecommerce";
	public static final String FLIGHT="cn.yunzhisheng.flight";
	public static final String HELP="cn.yunzhisheng.help";
	public static final String HOTLINE="cn.yunzhisheng.hotline";
	public static final String LOCAL_SEARCH="cn.yunzhisheng.localsearch";
	public static final String MAP="cn.yunzhisheng.map";
	public static final String MICROBLOG="cn.yunzhisheng.microblog";
	public static final String MOVIE="cn.yunzhisheng.movie";
	public static final String MUSIC="cn.yunzhisheng.music";
	public static final String NEWS="cn.yunzhisheng.news";
	public static final String NOTE="cn.yunzhisheng.note";
	public static final String NOVEL="cn.yunzhisheng.novel";
	public static final String OIL="cn.yunzhisheng.oil";
	public static final String RECHARGE="cn.yunzhisheng.recharge";
	public static final String REMINDER="cn.yunzhisheng.reminder";
	public static final String SETTING="cn.yunzhisheng.setting";
	public static final String SMART_FRIDGE="cn.yunzhisheng.smartfridge";
	public static final String SMS="cn.yunzhisheng.sms";	
	public static final String STOCK="cn.yunzhisheng.stock";	
	public static final String TRAFFIC="cn.yunzhisheng.traffic";
	public static final String TRAIN="cn.yunzhisheng.train";
	public static final String TRANSLATION="cn.yunzhisheng.translation";
	public static final String TV="cn.yunzhisheng.tv";
	public static final String VIDEO="cn.yunzhisheng.video";
	public static final String WEATHER="cn.yunzhisheng.weather";
	public static final String WEBSEARCH="cn.yunzhisheng.websearch";
	public static final String WEBSITE="cn.yunzhisheng.website";
	/**
	 * CUSTOM uses a different prefix from every other identifier, so a test on the common prefix
	 * would miss it.
	 */
	public static final String CUSTOM="com.sntron.custom";

	/**
	 * Most control values extend the SETTING value with one more segment, and TRAFFIC_CONTROL
	 * extends TRAFFIC. A startsWith test on the base would therefore match them all, and exact
	 * equals is needed to tell them apart.
	 */
	public static final String SETTING_AC="cn.yunzhisheng.setting.ac";
	public static final String SETTING_AIR="cn.yunzhisheng.setting.air";
	public static final String SETTING_CONTROL="cn.yunzhisheng.setting.mp";
	public static final String SETTING_COMMON="cn.yunzhisheng.setting.common";
	public static final String SETTING_THERMOSTAT="cn.yunzhisheng.setting.thermostat";
	/**
	 * TV_OPERATION and MAP_CONTROL sit under the setting prefix and SETTING_CONTROL ends in mp, so
	 * route by the value rather than by the field name.
	 */
	public static final String TV_OPERATION="cn.yunzhisheng.setting.tv";
	public static final String TRAFFIC_CONTROL="cn.yunzhisheng.traffic.control";
	public static final String MAP_CONTROL="cn.yunzhisheng.setting.map";
}
