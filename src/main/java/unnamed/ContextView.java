/*
 * A BaseTask subclass that supplies a title and a summary, and in setupItems registers one item
 * built from an ItemSpec created with the context and -1.
 */
package unnamed;

import android.content.Context;
import com.com.wechat.special.lib.StringCodec;

public class ContextView extends BaseTask {

    public ContextView(Context context) {
        super(context);
    }

    /**
     * The title goes through StringCodec and the summary through TextCodec, two different
     * decoders.
     */
    @Override
    public String getTitle() {
        return StringCodec.decode((Object) "");
    }

    @Override
    public String getSummary() {
        return TextCodec.decode("");
    }

    @Override
    protected void setupItems() {
        // The ItemSpec receives the context that BaseTask stores from the constructor.
        ItemSpec itemSpec = new ItemSpec(context, -1);
        addItem(StringCodec.decode((Object) ""), itemSpec);
    }
}
