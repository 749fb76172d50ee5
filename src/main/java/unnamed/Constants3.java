/*
 * Holds no members and cannot be instantiated, because its only constructor is private.
 */
package unnamed;

public final class Constants3 {
    private Constants3() {
    }
}
