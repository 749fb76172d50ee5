/*
 * Holds small int constants whose values match their names, together with a string decoder.
 * xorDecode walks the input from its last character toward the first, two characters per step: the
 * character at the current index is XOR-ed with 67 and the one before it with 118. For an odd
 * length the loop reaches index 0 on a 67 step and stops at the break. For a length of 3, indices
 * 2 and 0 use 67 and index 1 uses 118.
 */
package unnamed;

public class Constants {

/**
 * The B variants repeat the values of one, two and minusOne, so comparing against either name
 * gives the same result.
 */
public static final int one = 1;
public static final int oneB = 1;
public static final int two = 2;
public static final int twoB = 2;

public static final int three = 3;
public static final int four = 4;

public static final int minusOneB = -1;

public static final int minusTwo = -2;
public static final int minusThree = -3;
public static final int minusFour = -4;
public static final int minusOne = -1;

/* Decodes a string by XOR-ing its characters from the end with two alternating keys */
public static String xorDecode(Object encoded) {
    // The cast throws ClassCastException for any non-String argument, and a null argument fails on
    // the length call.
    String value = (String) encoded;
    char[] result = new char[value.length()];
    
    for (int i = result.length - 1; i >= 0; i -= 2) {
        result[i] = (char) (value.charAt(i) ^ 67);
        // Stops an odd-length input from reading index -1 after its first character has been
        // handled.
        if (i - 1 < 0) {
            break;
        }
        result[i - 1] = (char) (value.charAt(i - 1) ^ 118);
    }
    
    return new String(result);
}

public static final int minusFive = -5;

public static final int sixteen = 16;
public static final int eight = 8;

}
