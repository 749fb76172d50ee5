/*
 * Builds and serves an in-memory catalog of beauty-effect categories, each holding numbered
 * sub-items with a display label and, for some modules, a group label. One shared instance from
 * getInstance owns a single categories list. loadCategories fills that list with a
 * BeautyModuleConfig for each code in a fixed array, and buildItemsForType makes each category's
 * items through createItem, which maps a numeric code to its label. getCategories, getCategory and
 * findItem each load the list first when it is empty, so callers need no setup call. The two
 * static code tables and their membership checks are separate from the instance state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class BeautyCatalog {

    /**
     * Marked volatile so that a thread reading a non-null value in the unlocked check of
     * getInstance also sees the fully constructed object, not one that is only partly written.
     */
    private static volatile BeautyCatalog    instance;
    /**
     * Only isCategoryCode reads this table. The last entry works out to 5005. The table is public
     * and its elements can be changed in place, which would change the answers of isCategoryCode
     * for every caller.
     */
    public static final int[]       categoryCodes = new int[]{2, 6, 3, 5, 4, 5002 + 3};
    /**
     * Only isFaceFeatureCode reads this table. The sums work out to 7004, 5014, 5011, 5013, 5015,
     * 5009, 5007 and 5008. Order does not matter because the lookup scans the whole array.
     */
    public static final int[]       faceFeatureCodes = new int[]{7004, 5004 + 10,
                                                                 5004 + 7, 5004 + 9,
                                                                 5004 + 11, 5004 + 5,
                                                                 5004 + 3, 5004 + 4};
    /**
     * Filled only by loadCategories. The empty check in the getters treats size zero as "not
     * loaded yet", so after one load, which adds four entries, later calls reuse the same entries.
     */
    private List<BeautyModuleConfig> categories    = new ArrayList<>();


    /**
     * Makes a new item on every call, so two calls with the same code give separate objects. It
     * sets the code and owning module, then picks a label from the switch. It never sets group;
     * buildItemsForType does that afterwards where a module has groups.
     */
    private BeautySubItem createItem(int code, int moduleCode) {

        BeautySubItem item = new BeautySubItem();

        item.code = code;
        item.moduleCode = moduleCode;
        String name;
        // Labels repeat across codes, for example 1001 and 6001, or 3019 and 6003, so only the
        // numeric code tells items apart. Code 2008 has a label here even though module 2 builds
        // only 2001 to 2007.
        switch (code) {
            case 1001:
                name = "自然"; break;
            case 1002:
                name = "牛奶"; break;
            case 1003:
                name = "纯欲"; break;
            case 1004:
                name = "馥郁"; break;
            case 1005:
                name = "原生"; break;
            case 1006:
                name = "盐系"; break;
            case 1007:
                name = "质感"; break;

            case 2001:
                name = "精细磨皮"; break;
            case 2002:
                name = "美白"; break;
            case 2003:
                name = "红润"; break;
            case 2004:
                name = "亮眼"; break;
            case 2005:
                name = "美牙"; break;
            case 2006:
                name = "去黑眼圈"; break;
            case 2007:
                name = "去法令纹"; break;
            case 2008:
                name = "锐化"; break;

            case 3001:
                name = "桃花"; break;
            case 3002:
                name = "西柚"; break;
            case 3003:
                name = "清透"; break;
            case 3004:
                name = "男友"; break;
            case 3005:
                name = "减龄"; break;
            case 3006:
                name = "暖冬"; break;
            case 3007:
                name = "红枫"; break;
            case 3008:
                name = "ROSE"; break;
            case 3009:
                name = "少女"; break;
            case 3010:
                name = "紫韵"; break;
            case 3011:
                name = "厌世猫"; break;
            case 3012:
                name = "人鱼"; break;
            case 3013:
                name = "初秋"; break;
            case 3014:
                name = "千纸鹤"; break;
            case 3015:
                name = "超模"; break;
            case 3016:
                name = "雏菊"; break;
            case 3017:
                name = "港风"; break;
            case 3018:
                name = "性感"; break;
            case 3019:
                name = "甜美"; break;
            case 3020:
                name = "邻家"; break;
            case 3021:
                name = "欧美"; break;
            case 3022:
                name = "妩媚"; break;

            case 5001:
                name = "瘦脸"; break;
            case 5002:
                name = "V脸"; break;
            case 5003:
                name = "窄脸"; break;
            case 5004:
                name = "小脸"; break;
            case 5005:
                name = "大眼"; break;
            case 5006:
                name = "眼角"; break;
            case 5007:
                name = "眼距"; break;
            case 5008:
                name = "倾斜"; break;
            case 5009:
                name = "长鼻"; break;
            case 5010:
                name = "瘦鼻"; break;
            case 5011:
                name = "大小"; break;
            case 5012:
                name = "微笑嘴角"; break;
            case 5013:
                name = "下巴"; break;
            case 5014:
                name = "额头"; break;
            case 5015:
                name = "人中"; break;
            case 5016:
                name = "下颚"; break;
            case 5017:
                name = "颧骨"; break;

            case 6001:
                name = "自然"; break;
            case 6002:
                name = "少女"; break;
            case 6003:
                name = "甜美"; break;
            case 6004:
                name = "白亮"; break;
            case 6005:
                name = "质感"; break;
            case 6006:
                name = "暖阳"; break;
            case 6007:
                name = "冷淡"; break;
            case 6008:
                name = "欧美"; break;
            case 6009:
                name = "胶片"; break;
            case 6010:
                name = "清透"; break;
            case 6011:
                name = "水嫩"; break;
            case 6012:
                name = "ins风"; break;
            case 6013:
                name = "奶油"; break;
            case 6014:
                name = "白皙"; break;
            case 6015:
                name = "素肌"; break;
            case 6016:
                name = "轻氧"; break;
            case 6017:
                name = "清新"; break;
            case 6018:
                name = "森"; break;
            case 6019:
                name = "雪梨"; break;
            case 6020:
                name = "圣代"; break;
            case 6021:
                name = "初夏"; break;
            case 6022:
                name = "心动"; break;
            case 6023:
                name = "清逸"; break;
            case 6024:
                name = "樱花"; break;
            case 6025:
                name = "蜜柑"; break;
            case 6026:
                name = "微光"; break;
            case 6027:
                name = "缪斯"; break;
            case 6028:
                name = "俏皮"; break;
            case 6029:
                name = "青春"; break;
            case 6030:
                name = "浪漫"; break;
            case 6031:
                name = "初恋"; break;
            case 6032:
                name = "哑灰"; break;
            case 6033:
                name = "白茶"; break;
            case 6034:
                name = "岩井"; break;
            case 6035:
                name = "戴紫"; break;
            case 6036:
                name = "淡奶"; break;
            case 6037:
                name = "奶杏"; break;
            case 6038:
                name = "磨砂"; break;
            case 6039:
                name = "夏日"; break;
            case 6040:
                name = "蔷薇"; break;
            case 6041:
                name = "蓝调"; break;
            case 6042:
                name = "星月夜"; break;
            case 6043:
                name = "融雪"; break;
            case 6044:
                name = "心海"; break;
            case 6045:
                name = "薄荷"; break;
            case 6046:
                name = "个性"; break;
            case 6047:
                name = "Cherry"; break;
            case 6048:
                name = "地中海"; break;
            case 6049:
                name = "佛罗伦萨"; break;
            case 6050:
                name = "粉红豹"; break;
            case 6051:
                name = "莫斯科"; break;
            case 6052:
                name = "碳酸"; break;
            case 6053:
                name = "黑白卷"; break;
            case 6054:
                name = "LOST"; break;
            case 6055:
                name = "1998"; break;

            case 7001:
                name = "瘦身"; break;
            case 7002:
                name = "长腿"; break;
            case 7003:
                name = "细腰"; break;
            case 7004:
                name = "美肩"; break;
            case 7005:
                name = "美臀"; break;
            case 7006:
                name = "小头"; break;
            case 7007:
                name = "廋腿"; break;

            // Codes 4001–4013 and 8001–8043, which modules 4 and 7 build, have no case here. Their
            // items leave this method with code and moduleCode set but with name never assigned.
            default:
                // unknown codes keep no name
                return item;
        }
        // Only reached after a case matched. The default branch returns before this point, so name
        // is always assigned when the method gets here.
        item.name = name;
        return item;
    }
    /**
     * Linear scan over categoryCodes. For example, 5005 returns true through the computed last
     * entry, and 1 returns false because no entry equals it.
     */
    public static boolean isCategoryCode(int code) {
        for (int value : categoryCodes) {
            if (code == value) {
                return true;
            }
        }
        return false;
    }
    /**
     * Lazy singleton using double-checked locking. The first check avoids taking the lock once the
     * instance exists. The second check, inside the lock, stops two threads that both saw null
     * from each creating an instance. The instance's own categories list is not guarded by this
     * lock.
     */
    public static BeautyCatalog getInstance() {
        if (instance == null) {
            synchronized (BeautyCatalog.class) {
                if (instance == null) {
                    instance = new BeautyCatalog();
                }
            }
        }
        return instance;
    }
    /**
     * Same linear scan as isCategoryCode, but over faceFeatureCodes. For example, 5014 (5004 + 10)
     * returns true and 5005 returns false.
     */
    public static boolean isFaceFeatureCode(int code) {
        for (int value : faceFeatureCodes) {
            if (code == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a new list each call, in insertion order. An unmatched module code gives an empty
     * list, not null. Item counts by module are: 1 → 7, 2 → 7, 3 → 15, 4 → 35, 5 → 55, 6 → 7, 7 →
     * 43.
     */
    private List<BeautySubItem> buildItemsForType(int moduleCode){

        List<BeautySubItem> items = new ArrayList<>();
        // Modules 1, 2 and 6 add items with no group. Modules 3, 4, 5 and 7 build one batch of
        // items per group and stamp the group label on each batch, so a group's items sit next to
        // each other in the result.
        switch (moduleCode){
            case 1:{
                int[] codes = new int[]{
                        1001,
                        1002,
                        1003,
                        1004,
                        1005,
                        1006,
                        1007,
                };
                for (int code : codes) {
                    items.add(createItem(code, moduleCode));
                }
                break;
            }
            case 2: {
                int[] codes = new int[]{
                        2001,
                        2002,
                        2003,
                        2004,
                        2005,
                        2006,
                        2007
                };
                for (int code : codes) {
                    items.add(createItem(code, moduleCode));
                }
                break;
            }
            // Two batches: 22 items from 3001–3022 under the first group label, then 13 items from
            // 4001–4013 under the second. The 4000-range items have no name, because createItem
            // has no cases for them.
            case 4:{

                BeautySubItem[] addItems = new BeautySubItem[]{
                        createItem(3001, moduleCode),
                        createItem(3002, moduleCode),
                        createItem(3003, moduleCode),
                        createItem(3004, moduleCode),
                        createItem(3005, moduleCode),
                        createItem(3006, moduleCode),
                        createItem(3007, moduleCode),
                        createItem(3008, moduleCode),
                        createItem(3009, moduleCode),
                        createItem(3010, moduleCode),
                        createItem(3011, moduleCode),
                        createItem(3012, moduleCode),
                        createItem(3013, moduleCode),
                        createItem(3014, moduleCode),
                        createItem(3015, moduleCode),
                        createItem(3016, moduleCode),
                        createItem(3017, moduleCode),
                        createItem(3018, moduleCode),
                        createItem(3019, moduleCode),
                        createItem(3020, moduleCode),
                        createItem(3021, moduleCode),
                        createItem(3022, moduleCode),
                };
                // The group label is set after createItem returns, because createItem does not set
                // group. Reusing the addItems variable for the next batch is safe because every
                // item has already been copied into items.
                for (BeautySubItem item : addItems) {
                    item.group = "美妆";
                    items.add(item);
                }

                // The array is reassigned, not added to, so each loop below touches only the items
                // of the current batch.
                addItems = new BeautySubItem[]{
                        createItem(4001, moduleCode),
                        createItem(4002, moduleCode),
                        createItem(4003, moduleCode),
                        createItem(4004, moduleCode),
                        createItem(4005, moduleCode),
                        createItem(4006, moduleCode),
                        createItem(4007, moduleCode),
                        createItem(4008, moduleCode),
                        createItem(4009, moduleCode),
                        createItem(4010, moduleCode),
                        createItem(4011, moduleCode),
                        createItem(4012, moduleCode),
                        createItem(4013, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "美发";
                    items.add(item);
                }
                break;
            }
            // Five groups of 4, 4, 2, 2 and 3 items, covering 5001–5015 in order. Codes 5016 and
            // 5017 have labels in createItem but are not built in this module.
            case 3:{
                BeautySubItem[] addItems = new BeautySubItem[]{
                        createItem(5001, moduleCode),
                        createItem(5002, moduleCode),
                        createItem(5003, moduleCode),
                        createItem(5004, moduleCode),

                };
                for (BeautySubItem item : addItems) {
                    item.group = "脸型";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(5005, moduleCode),
                        createItem(5006, moduleCode),
                        createItem(5007, moduleCode),
                        createItem(5008, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "眼睛";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(5009, moduleCode),
                        createItem(5010, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "鼻子";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(5011, moduleCode),
                        createItem(5012, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "嘴巴";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(5013, moduleCode),
                        createItem(5014, moduleCode),
                        createItem(5015, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "面部";
                    items.add(item);
                }
                break;
            }
            // Ten groups cover 6001–6055 with no gaps. The batch sizes are 9, 7, 3, 6, 6, 7, 1, 6,
            // 7 and 3, adding up to 55. To move a code to another group, move it between these
            // arrays; its label still comes from createItem.
            case 5:{

                BeautySubItem[] addItems = new BeautySubItem[]{
                        createItem(6001, moduleCode),
                        createItem(6002, moduleCode),
                        createItem(6003, moduleCode),
                        createItem(6004, moduleCode),
                        createItem(6005, moduleCode),
                        createItem(6006, moduleCode),
                        createItem(6007, moduleCode),
                        createItem(6008, moduleCode),
                        createItem(6009, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "爆款";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6010, moduleCode),
                        createItem(6011, moduleCode),
                        createItem(6012, moduleCode),
                        createItem(6013, moduleCode),
                        createItem(6014, moduleCode),
                        createItem(6015, moduleCode),
                        createItem(6016, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "自然";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6017, moduleCode),
                        createItem(6018, moduleCode),
                        createItem(6019, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "少女";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6020, moduleCode),
                        createItem(6021, moduleCode),
                        createItem(6022, moduleCode),
                        createItem(6023, moduleCode),
                        createItem(6024, moduleCode),
                        createItem(6025, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "甜美";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6026, moduleCode),
                        createItem(6027, moduleCode),
                        createItem(6028, moduleCode),
                        createItem(6029, moduleCode),
                        createItem(6030, moduleCode),
                        createItem(6031, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "元气";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6032, moduleCode),
                        createItem(6033, moduleCode),
                        createItem(6034, moduleCode),
                        createItem(6035, moduleCode),
                        createItem(6036, moduleCode),
                        createItem(6037, moduleCode),
                        createItem(6038, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "灰调";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6039, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "暖阳";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6040, moduleCode),
                        createItem(6041, moduleCode),
                        createItem(6042, moduleCode),
                        createItem(6043, moduleCode),
                        createItem(6044, moduleCode),
                        createItem(6045, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "冷淡";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6046, moduleCode),
                        createItem(6047, moduleCode),
                        createItem(6048, moduleCode),
                        createItem(6049, moduleCode),
                        createItem(6050, moduleCode),
                        createItem(6051, moduleCode),
                        createItem(6052, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "欧美";
                    items.add(item);
                }

                addItems = new BeautySubItem[]{
                        createItem(6053, moduleCode),
                        createItem(6054, moduleCode),
                        createItem(6055, moduleCode),
                };
                for (BeautySubItem item : addItems) {
                    item.group = "轻胶片";
                    items.add(item);
                }
                break;
            }
            // No group labels. All seven codes 7001–7007 have a case in createItem, so every item
            // here gets a name.
            case 6:{
                int[] codes = new int[]{
                        7001,
                        7002,
                        7003,
                        7004,
                        7005,
                        7006,
                        7007
                };
                for (int code : codes) {
                    items.add(createItem(code, moduleCode));
                }
                break;
            }
            // Three batches under three group labels: 8001–8016 (16 items), 8017–8026 (10) and
            // 8027–8043 (17). None of these codes has a case in createItem, so these items carry a
            // code, moduleCode and group but no name.
            case 7:{
                int[] codes = new int[]{
                        8001,
                        8002,
                        8003,
                        8004,
                        8005,
                        8006,
                        8007,
                        8008,
                        8009,
                        8010,
                        8011,
                        8012,
                        8013,
                        8014,
                        8015,
                        8016,
                };
                // Here the group is set inside the same loop that creates each item, not through a
                // separate array of items; the result is the same.
                for (int code : codes) {
                    BeautySubItem item = createItem(code, moduleCode);
                    item.group = "面具";
                    items.add(item);
                }

                codes = new int[]{
                        8017,
                        8018,
                        8019,
                        8020,
                        8021,
                        8022,
                        8023,
                        8024,
                        8025,
                        8026,
                };
                for (int code : codes) {
                    BeautySubItem item = createItem(code, moduleCode);
                    item.group = "动漫滤镜";
                    items.add(item);
                }

                codes = new int[]{
                        8027,
                        8028,
                        8029,
                        8030,
                        8031,
                        8032,
                        8033,
                        8034,
                        8035,
                        8036,
                        8037,
                        8038,
                        8039,
                        8040,
                        8041,
                        8042,
                        8043,
                };
                for (int code : codes) {
                    BeautySubItem item = createItem(code, moduleCode);
                    item.group = "无厘头";
                    items.add(item);
                }
                break;
            }
            // Unknown module codes fall through to return the empty list.
            default:
                break;
        }
        return items;
    }

    /**
     * The empty check loads the shared list, but the search below runs only over the items of the
     * category that was passed in, not over the loaded list. So the result depends on which
     * BeautyModuleConfig the caller supplies. A null category fails when its items are read.
     */
    public BeautySubItem findItem(int code, BeautyModuleConfig category){
        // Checks for emptiness, not for null; the list field is initialised when the object is
        // built.
        if (categories.size() == 0){
            loadCategories();
        }

        // Returns the first item whose code matches, in the order buildItemsForType added them.
        // Codes are unique within each built module, so at most one item can match.
        for (BeautySubItem item : category.items){
            if (item.code == code){
                return item;
            }
        }
        // Null means the code is not in this category. Callers must check for it.
        return null;
    }

    /**
     * Rebuilds everything from scratch. Existing entries are discarded and new item objects are
     * created, so BeautyModuleConfig or BeautySubItem references held from an earlier load no
     * longer belong to the list. The method is not synchronized, so calls from several threads at
     * once can interleave on the shared list.
     */
    public void loadCategories(){

        // Clearing first keeps repeated calls from stacking duplicate categories, since each pass
        // appends one entry for every code in the array.
        categories.clear();

        // Only the codes in this array are built, in this order, and that order is the order of
        // getCategories. With the array as it is, getCategories holds four entries (2, 5, 3 and
        // 10), and getCategory returns null for any other code. A code must be added here before
        // its case below can run.
        for (int categoryCode : new int[]{
                2,
                5,
                3,
                10,
        }){
            BeautyModuleConfig categoryItem = new BeautyModuleConfig();
            categoryItem.code = categoryCode;
            // Each case sets the display name. Only the cases that call buildItemsForType set
            // items, so entries for codes 8, 9 and 10 keep whatever items value a new
            // BeautyModuleConfig starts with.
            switch (categoryCode){
                case 1:{
                    categoryItem.name = "一键美颜";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                case 2: {
                    categoryItem.name = "美肤";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                case 4:{
                    categoryItem.name = "美妆美发";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                case 8:{
                    categoryItem.name = "设置";
                    break;
                }
                case 3: {
                    categoryItem.name = "精致五官";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                case 6:{
                    categoryItem.name = "美体";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                case 5: {
                    categoryItem.name = "滤镜";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                // Code 10 is in the array, so this entry is always built, with a name but no items
                // assigned.
                case 10:{
                    categoryItem.name = "我的";
                    break;
                }
                case 7:{
                    categoryItem.name = "搞怪";
                    categoryItem.items = buildItemsForType(categoryCode);
                    break;
                }
                case 9:{
                    categoryItem.name = "VIP";
                    break;
                }
                // A code with no case here is still added, with its code set and no name or items
                // assigned.
                default:{
                    break;
                }
            }
            // Added after the switch for every code, including unmatched ones, so the list size
            // always equals the array length.
            categories.add(categoryItem);
        }
    }
    /**
     * Returns the internal list itself, not a copy, so callers who add, remove or reorder entries
     * change what every later caller sees. If a caller empties it, the next access triggers a full
     * reload.
     */
    public List<BeautyModuleConfig> getCategories(){
        if (categories.size() == 0){
            loadCategories();
        }
        // After a load this list holds exactly the four entries built from the array in
        // loadCategories.
        return categories;
    }
    /**
     * Searches the shared list, loading it first if it is empty. For example, getCategory(5)
     * returns the second entry, and getCategory(4) returns null because 4 is not among the loaded
     * codes.
     */
    public BeautyModuleConfig getCategory(int categoryCode){

        if (categories.size() == 0){
            loadCategories();
        }

        // Linear scan in list order. The first entry with a matching code wins, and loadCategories
        // adds each code only once per load.
        for (BeautyModuleConfig category : categories){
            if (category.code == categoryCode){
                return category;
            }
        }
        // Null for any code that loadCategories did not build; callers must check for it before
        // reading the category's fields.
        return null;
    }

}
