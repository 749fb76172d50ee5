/*
 * Supplies integer settings keyed by numeric code, from a built-in table or from
 * SharedPreferences. getValue returns the table entry, or 50 for codes strictly between 6000 and
 * 7000, or 0 otherwise. initSubnames writes these values to preferences under "subname" plus the
 * code. getSubname and getModule read preferences back, defaulting to getValue and
 * getDefaultModule.
 */
package unnamed;

import android.content.Context;

import com.garreza.common.SharedPreferencesUtils;

import java.util.HashMap;

public class ModuleConfig {
    /**
     * Created lazily, without synchronization, in getInstance.
     */
    private static ModuleConfig instance;
    private int defaultValue = 50;
    protected HashMap<Integer, Integer> values;

    public ModuleConfig() {
        this.values = new HashMap();
        this.values.put(2001, 70);
        this.values.put(5002, 20);
        this.values.put(5005, 50);
        this.values.put(5010, 50);
        this.values.put(2002, 40);
        this.values.put(2003, 30);
        this.values.put(5007, 50);
        this.values.put(5008, 50);
        this.values.put(5009, 50);
        this.values.put(5011, 50);
        this.values.put(5013, 50);
        this.values.put(5014, 50);
        this.values.put(5015, 50);
        this.defaultValue = 50;
    }

    public static ModuleConfig getInstance() {
        if(instance == null) {
            instance = new ModuleConfig();
        }

        return instance;
    }

    /**
     * Example: getValue(2001) is 70, getValue(6050) is 50, and getValue(7000) is 0 because both
     * bounds are exclusive.
     */
    public int getValue(int key) {
        if(this.values.containsKey(key)) {
            return this.values.get(key);
        } else {
            return key > 6000 && key < 7000?this.defaultValue:0;
        }
    }

    /**
     * Overwrites the stored values for codes 6000–6099, 5000–5029 and 2000–2019 with the built-in
     * ones, so earlier setSubname values in those ranges are lost. Module 5 also gets 6000 stored
     * as its module id.
     */
    public void initSubnames(Context context, int module) {
        if(module == 5) {
            this.setModule(context, 5, 6000);
        }

        for(int i = 6000; i < 6100; ++i) {
            this.setSubname(context, i, this.getValue(i));
        }

        int code;
        for(code = 5000; code < 5030; ++code) {
            this.setSubname(context, code, this.getValue(code));
        }

        for(code = 2000; code < 2020; ++code) {
            this.setSubname(context, code, this.getValue(code));
        }

    }

    public void setSubname(Context context, int code, int value) {
        SharedPreferencesUtils.setParam(context, "subname" + code, value);
    }

    public int getDefaultModule(int module) {
        return module==5?6000:0;
    }

    /**
     * The preference default is the built-in value, so a code never stored reads the same as after
     * initSubnames.
     */
    public int getSubname(Context context, int code) {
        return ((Integer) SharedPreferencesUtils.getParam(context, "subname" + code, this.getValue(code))).intValue();
    }

    public void setModule(Context context, int module, int moduleId) {
        SharedPreferencesUtils.setParam(context, "module" + module, moduleId);
    }

    /**
     * A module never stored reads 6000 for module 5 and 0 otherwise.
     */
    public int getModule(Context context, int module) {
        return ((Integer)SharedPreferencesUtils.getParam(context, "module" + module, this.getDefaultModule(module))).intValue();
    }
}
