/*
 * Encodes bytes to standard Base64 text and decodes that text back, using two lookup tables that
 * are built once in a static block. encode handles whole 3-byte groups in a loop, then pads a 1-
 * or 2-byte tail with '='. decode first removes whitespace, then requires a multiple of 4
 * characters. It decodes every group except the last in a loop and treats the last group
 * separately, so that it can handle padding and reject non-zero leftover bits. Any invalid input
 * yields null instead of an exception.
 */
package com.solrolor.lib.pay;

/**
 * Base64 编解码
 */

public final class Base642 {
    /**
     * 映射表，将 0-63 映射为字符
     * */
    private static char[] encodeTable = new char[64];
    /**
     * 映射表，将统一字符映射为 0-63
     * */
    private static byte[] decodeTable = new byte[128];
    /**
     * 填充符号
     * */
    private static char padChar = '=';
    /**
     * decodeTable is filled with -1 first, and the letter, digit, '+' and '/' entries are written
     * over it afterwards. Every other ASCII character, '=' included, therefore keeps -1, which is
     * the marker isBase64Char tests for.
     */
    static
    {
        for (int i = 0; i < 128; i++)
        {
            decodeTable[i] = (byte)-1;
        }
        //扫描 A-Z 转换为0-25
        for (int c = 'Z'; c >= 'A'; c--)
        {
            decodeTable[c] = (byte)(c - 'A');
        }
        //扫描 a-z 转换为26-51
        for (int c = 'z'; c >= 'a'; c--)
        {
            decodeTable[c] = (byte)(c - 'a' + 26);
        }
        //扫描 0-9 转换为52-61
        for (int c = '9'; c >= '0'; c--)
        {
            decodeTable[c] = (byte)(c - '0' + 52);
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;

        // Builds encodeTable in alphabet order: 'A' to 'Z' take 0 to 25, 'a' to 'z' take 26 to 51,
        // '0' to '9' take 52 to 61, then '+' and '/' take 62 and 63.
        int i = 0;
        for (int c = 'A'; c <= 'Z'; c++)
        {
            encodeTable[i++] = (char)c;
        }
        for (int c = 'a'; c <= 'z'; c++)
        {
            encodeTable[i++] = (char)c;
        }
        for (int c = '0'; c <= '9'; c++)
        {
            encodeTable[i++] = (char)c;
        }
        encodeTable[i++] = '+';
        encodeTable[i++] = '/';
    }
    /**
     * 删除空白字符
     * */
    private static int removeWhiteSpace(char[] data)
    {
        // A null array counts as zero usable characters, so decode then sees a length of 0.
        if (data == null)
        {
            return 0;
        }
        int newSize = 0;
        int len = data.length;
        // Compacts the array in place and returns the new logical length. Slots past that length
        // keep stale characters, so callers must read only up to the returned value.
        for (int i = 0; i < len; i++)
        {
            if (!isWhiteSpace(data[i]))
            {
                data[newSize++] = data[i];
            }
        }
        return newSize;
    }
    /**
     * 128, the limit checked before indexing decodeTable, so that a character outside ASCII cannot
     * index past the table.
     */
    private static final int BYTE_RANGE = (1 << 7);
    /**
     * 字节最高位（符号位）的掩码
     * */
    private static final int SIGN_MASK = -128;
    private static boolean isWhiteSpace(char octect)
    {
        // Only space, carriage return, line feed and tab are dropped; any other character stays
        // and is checked against the table later.
        return (octect == 0x20 || octect == 0xd || octect == 0xa || octect == 0x9);
    }
    private static final int ALPHABET_SIZE = 64;
    /**
     * 将字节编码成Base64字符串
     */
    public static String encode(final byte[] binaryData)
    {
        if (binaryData == null)
        {
            return null;
        }

        // Works in bits: every 24 bits (3 bytes) become 4 characters, and any remainder of 8 or 16
        // bits still takes a full padded group of 4. For 5 input bytes, 40 bits give one triplet
        // plus 16 leftover bits, so the output is 8 characters.
        final int lengthDataBits = binaryData.length * 8;
        if (lengthDataBits == 0)
        {
            return "";
        }

        final int fewerThan24bits = lengthDataBits % 24;
        final int numberTriplets = lengthDataBits / 24;
        final char encodedData[] = new char[(fewerThan24bits != 0) ? (4 * numberTriplets + 4) : (4 * numberTriplets)];
        byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

        int dataIndex = 0;
        int encodedIndex = 0;

        for (int i = 0; i < numberTriplets; i++)
        {
            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte)(b2 & 0x0f);
            k = (byte)(b1 & 0x03);

            // Java's right shift copies the sign bit, so a negative byte would fill the top bits
            // with ones. XOR with 0xc0 (or 0xf0 or 0xfc below) clears those copied bits, which
            // keeps each index in 0..63. For example, b1 = -1 gives 0x3f, which is 63.
            byte val1 = ((b1 & SIGN_MASK) == 0) ? (byte)(b1 >> 2)
                : (byte)((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN_MASK) == 0) ? (byte)(b2 >> 4)
                : (byte)((b2) >> 4 ^ 0xf0);
            byte val3 = ((b3 & SIGN_MASK) == 0) ? (byte)(b3 >> 6)
                : (byte)((b3) >> 6 ^ 0xfc);

            // For the bytes 77, 97, 110: val1 is 19, giving 'T'; val2 is 6 and k is 1, and 6|16 =
            // 22 gives 'W'; l is 1 and val3 is 1, and 4|1 = 5 gives 'F'; 110&0x3f = 46 gives 'u'.
            // The result is "TWFu".
            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[(l << 2) | val3];
            encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == 8)
        {
            b1 = binaryData[dataIndex];
            k = (byte)(b1 & 0x03);
            byte val1 = ((b1 & SIGN_MASK) == 0) ? (byte)(b1 >> 2)
                : (byte)((b1) >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[k << 4];
            encodedData[encodedIndex++] = padChar;
            encodedData[encodedIndex++] = padChar;
        }
        else if (fewerThan24bits == 16)
        {
            // Two leftover bytes yield three characters plus one '='. The bytes 77, 97 become
            // "TWE=", because l<<2 = 4 maps to 'E'.
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte)(b2 & 0x0f);
            k = (byte)(b1 & 0x03);

            byte val1 = ((b1 & SIGN_MASK) == 0) ? (byte)(b1 >> 2)
                : (byte)((b1) >> 2 ^ 0xc0);
            byte val2 = ((b2 & SIGN_MASK) == 0) ? (byte)(b2 >> 4)
                : (byte)((b2) >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = encodeTable[val1];
            encodedData[encodedIndex++] = encodeTable[val2 | (k << 4)];
            encodedData[encodedIndex++] = encodeTable[l << 2];
            encodedData[encodedIndex++] = padChar;
        }

        return new String(encodedData);
    }

    /**
     * Base64 형태의 String을 byte array로 변환한다.
     *
     * @param base64Data
     *            변환하고자 하는 데이터
     *
     * @return 결과값으로 나온 byte array
     */

    public static byte[] decode(String base64Data)
    {
        if (base64Data == null)
        {
            return null;
        }
        char[] dataCharArray = base64Data.toCharArray();

        int tail = removeWhiteSpace(dataCharArray);
        // A character count that is not a multiple of 4 is rejected with null before any table
        // lookup.
        if (tail % 4 != 0)
        {
            return null;
        }

        int dataLen = tail / 4;

        // Input that is empty, or made only of whitespace, decodes to an empty array rather than
        // null.
        if (dataLen == 0)
        {
            return new byte[0];
        }

        // Sized as if every group held 3 bytes. The padded paths below copy the data into a
        // shorter array, so this one is returned as is only when the last group has no '='.
        byte[] decodedData = new byte[dataLen * 3];

        int tempCharIndex = 0;
        byte val1, val2, val3, val4;
        char tmp1, tmp2;

        int encodedIndex = 0;
        int decodedIndex = 0;
        // Every group except the last is decoded here. '=' has no table entry, so padding anywhere
        // before the last group makes this loop return null.
        for (int i = 0; i < dataLen - 1; i++)
        {
            tmp1 = dataCharArray[encodedIndex++];
            if (isBase64Char(tmp1))
            {
                val1 = decodeTable[tmp1];
            }
            else
            {
                return null;
            }

            tmp2 = dataCharArray[encodedIndex++];
            if (isBase64Char(tmp2))
            {
                val2 = decodeTable[tmp2];
            }
            else
            {
                return null;
            }

            tmp1 = dataCharArray[encodedIndex++];
            if (isBase64Char(tmp1))
            {
                val3 = decodeTable[tmp1];
            }
            else
            {
                return null;
            }

            tmp2 = dataCharArray[encodedIndex++];
            if (isBase64Char(tmp2))
            {
                val4 = decodeTable[tmp2];
            }
            else
            {
                return null;
            }

            decodedData[decodedIndex++] = (byte)((val1 << 2) | (val2 >> 4));
            // The casts to byte drop the bits that the left shifts push above 8, so only the low 8
            // bits of each combination are kept.
            decodedData[decodedIndex++] = (byte)((val2 << 4) | ((val3 >> 2) & 0x0f));
            decodedData[decodedIndex++] = (byte)((val3 << 6) | val4);
        }
        // The last group decides the output length: four alphabet characters give 3 bytes, "xx=="
        // gives 1 byte and "xxx=" gives 2 bytes. Any other shape returns null.
        tmp1 = dataCharArray[encodedIndex++];
        if (isBase64Char(tmp1))
        {
            tmp2 = dataCharArray[encodedIndex++];
            if (isBase64Char(tmp2))
            {
                val1 = decodeTable[tmp1];
                val2 = decodeTable[tmp2];

                // check the last two characters for padding
                tmp1 = dataCharArray[encodedIndex++];
                tmp2 = dataCharArray[encodedIndex];
                if (isBase64Char(tmp1) && isBase64Char(tmp2))
                {
                    val3 = decodeTable[tmp1];
                    val4 = decodeTable[tmp2];

                    decodedData[decodedIndex++] = (byte)((val1 << 2) | (val2 >> 4));
                    decodedData[decodedIndex++] = (byte)(((val2 & 0x0f) << 4) | (val3 >> 2 & 0x0f));
                    decodedData[decodedIndex++] = (byte)((val4) | (val3 << 6));
                    return decodedData;
                }
                else if (isPad(tmp1) && isPad(tmp2))
                {
                    // '='가 마지막 2개일 경우

                    if ((val2 & 0x0f) != 0) // The partial bit's zero fill validation.
                    {
                        return null;
                    }

                    byte[] oneEqualData = new byte[decodedIndex + 1];
                    System.arraycopy(decodedData, 0, oneEqualData, 0, decodedIndex);

                    oneEqualData[decodedIndex] = (byte)((val1 << 2) | (val2 >> 4));
                    return oneEqualData;
                }
                else if (isPad(tmp2) && !isPad(tmp1))
                {
                    // One '=' is valid

                    val3 = decodeTable[tmp1];
                    // With one '=' the low 2 bits of val3 must be zero. For "TWE=", E = 4 passes,
                    // and the result is 77, 97.
                    if ((val3 & 0x03) != 0) // The partial bit's zero fill validation.
                    {
                        return null;
                    }

                    byte[] oneEqualData = new byte[decodedIndex + 2];
                    System.arraycopy(decodedData, 0, oneEqualData, 0, decodedIndex);

                    oneEqualData[decodedIndex++] = (byte)((val1 << 2) | (val2 >> 4));
                    oneEqualData[decodedIndex] = (byte)(((val2 & 0x0f) << 4) | (val3 >> 2) & 0x0f);
                    return oneEqualData;
                }
                else
                {
                    return null;
                }
            }
            else
            {
                return null;
            }
        }
        // Reached when the first character of the last group is outside the alphabet, including
        // when it is '='.
        return null;
    }
    /**
     * 跟padChar 比较
     * */
    private static boolean isPad(final char octect)
    {
        return octect == padChar;
    }
    /**
     * 字符是否在64码的字典映射表里
     * */
    private static boolean isBase64Char(final char octect)
    {
        // The range check comes first so that the decodeTable index is always below 128.
        return octect < BYTE_RANGE && decodeTable[octect] != -1; // Check String base64 character with decoding table
    }
}
