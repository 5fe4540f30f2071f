/*
 * String values that tell a local source from an online one.
 */
package bean;

public class Value {
    public static final String SOURCE_LOCAL = "SOURCE_LOCAL";
    public static final String SOURCE_ONLINE = "SOURCE_ONLINE";
}
