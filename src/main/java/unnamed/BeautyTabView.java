/*
 * Supplies a BaseTask with its title key, subtitle key and list of items. initItems adds each item
 * under a key string that comes alternately from SplashAdSelector.decodeString and
 * BubbleConfig.xorDecode, paired with an ItemSpec built from the inherited itemType. The first
 * eight items are always added. What follows depends on OaidSupport2: either a few more
 * three-argument ItemSpec entries, or six two-argument ones.
 */
package unnamed;

import android.content.Context;

import com.com.wechat.special.lib.newbeautypanel.widget.BubbleConfig;

public class BeautyTabView extends BaseTask {

    public BeautyTabView(Context context) {
        super(context);
    }

    @Override
    public String getTitleKey() {
        return SplashAdSelector.decodeString("");
    }

    @Override
    public String getSubtitleKey() {
        return BubbleConfig.xorDecode("");
    }

    @Override
    protected void initItems() {
        // These eight calls run on every initItems call, before any OaidSupport2 check, and all
        // use ItemSpec(itemType, -3, 1).
        addItem(SplashAdSelector.decodeString(""),
                new ItemSpec(itemType, -3, 1));
        addItem(BubbleConfig.xorDecode(""),
                new ItemSpec(itemType, -3, 1));
        addItem(SplashAdSelector.decodeString(""),
                new ItemSpec(itemType, -3, 1));
        addItem(BubbleConfig.xorDecode(""),
                new ItemSpec(itemType, -3, 1));
        addItem(SplashAdSelector.decodeString(""),
                new ItemSpec(itemType, -3, 1));
        addItem(BubbleConfig.xorDecode(""),
                new ItemSpec(itemType, -3, 1));
        addItem(SplashAdSelector.decodeString(""),
                new ItemSpec(itemType, -3, 1));
        addItem(BubbleConfig.xorDecode(""),
                new ItemSpec(itemType, -3, 1));
        // When OaidSupport2 reports support, two more items are added, and two further ones only
        // if isEnabled() is also true, for 10 or 12 items in total.
        if (OaidSupport2.isSupported()) {
            addItem(SplashAdSelector.decodeString(""),
                    new ItemSpec(itemType, -3, 1));
            addItem(BubbleConfig.xorDecode(""),
                    new ItemSpec(itemType, -3, 1));
            if(OaidSupport2.isEnabled()) {
                addItem(SplashAdSelector.decodeString(""),
                        new ItemSpec(itemType, -3, 1));
                addItem(BubbleConfig.xorDecode(""),
                        new ItemSpec(itemType, -3, 1));
            }
        } else {
            // Without support, six items are added with the two-argument ItemSpec(itemType, -1),
            // for 14 items in total.
            addItem(SplashAdSelector.decodeString(""), new ItemSpec(itemType, -1));
            addItem(BubbleConfig.xorDecode(""), new ItemSpec(itemType, -1));
            addItem(SplashAdSelector.decodeString(""), new ItemSpec(itemType, -1));
            addItem(BubbleConfig.xorDecode(""), new ItemSpec(itemType, -1));
            addItem(SplashAdSelector.decodeString(""), new ItemSpec(itemType, -1));
            addItem(BubbleConfig.xorDecode(""), new ItemSpec(itemType, -1));
        }
    }
}
