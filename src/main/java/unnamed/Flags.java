/*
 * Two mutable static switches, which are false until some code assigns them.
 */
package unnamed;

public class Flags {
    public static boolean enabled;
    public static boolean debugEnabled;
}
