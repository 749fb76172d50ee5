/*
 * Turns a payment result delivered as a string map into three fields: status, result and memo.
 * Each key is matched against a decoded key name, and toString joins the three values with decoded
 * separators.
 */
package com.solrolor.lib.pay;

import android.text.TextUtils;

import java.util.Map;

import unnamed.ParamKeys;
import unnamed.StringCodec;

public class PayResult {
    private String status;
    private String memo;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // With a null map all three fields stay null.
        if (rawResult == null) {
            return;
        }

        // Keys that match no decoded name are ignored, and a missing key leaves its field null, so
        // each getter can return null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, StringCodec.decode(""))) {
                status = rawResult.get(key);
            } else if (TextUtils.equals(key, ParamKeys.decode(""))) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, StringCodec.decode(""))) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Inserting at index 0 of an empty builder behaves like an append, so the text starts with
        // the first decoded separator.
        return new StringBuilder().insert(0, ParamKeys.decode("")).append(status)
                .append(StringCodec.decode("")).append(memo)
                .append(ParamKeys.decode(""))
                .append(result).append(StringCodec.decode("")).toString();
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }
}
