package unnamed;

import android.content.Context;

import com.garreza.common.SharedPreferencesUtils;

import java.util.HashMap;

public class ModuleConfig {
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

    public int getValue(int key) {
        if(this.values.containsKey(key)) {
            return this.values.get(key);
        } else {
            return key > 6000 && key < 7000?this.defaultValue:0;
        }
    }

    public void initSubnames(Context context, int name) {
        if(name == 5) {
            this.setModule(context, 5, 6000);
        }

        for(int i = 6000; i < 6100; ++i) {
            this.setSubname(context, i, this.getValue(i));
        }

        int i1;
        for(i1 = 5000; i1 < 5030; ++i1) {
            this.setSubname(context, i1, this.getValue(i1));
        }

        for(i1 = 2000; i1 < 2020; ++i1) {
            this.setSubname(context, i1, this.getValue(i1));
        }

    }

    public void setSubname(Context context, int name, int subId) {
        SharedPreferencesUtils.setParam(context, "subname" + name, subId);
    }

    public int getDefaultSubname(int module) {
        return module==5?6000:0;
    }

    public int getSubname(Context context, int name) {
        return ((Integer) SharedPreferencesUtils.getParam(context, "subname" + name, this.getValue(name))).intValue();
    }

    public void setModule(Context context, int name, int moduleId) {
        SharedPreferencesUtils.setParam(context, "module" + name, moduleId);
    }

    public int getModule(Context context, int name) {
        return ((Integer)SharedPreferencesUtils.getParam(context, "module" + name, this.getDefaultSubname(name))).intValue();
    }
}
