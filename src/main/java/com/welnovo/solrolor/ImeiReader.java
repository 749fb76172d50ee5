/*
 * Reads an asset file and returns the value on its first line that starts with "imei:", or "" when
 * no such line has a value.
 */
package com.welnovo.solrolor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ImeiReader {
    public static String readImei(Context context) {
        String result = readAssetFile(context, "543277644");
        try {
            if (!result.isEmpty()) {
                // Splits on the "\r\n" that readAssetFile appends. Example:
                // "a\r\nimei:\r\nimei:42\r\n" skips the empty value and returns "42".
                for (String imeiString : result.split("\r\n")) {
                    if (imeiString.startsWith("imei:")) {
                        // replace removes every "imei:" in the line, not only the prefix.
                        String imei = imeiString.replace("imei:" ,"");
                        if(!imei.isEmpty())
                        return imei;
                    }
                }
            }
        } catch (Exception e) {
        }
        // Reached when no line qualifies or the read failed.
        return "";
    }

    /**
     * Joins all lines, each ended by "\r\n". Any failure returns "", so a missing asset and an
     * empty one give the same result.
     */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream inputStream = context.getResources().getAssets().open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String content = "";
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    return content;
                }
                content = content + line + "\r\n";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
