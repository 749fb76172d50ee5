package unnamed;

import android.content.Context;

public class CompactPermissionFlagProvider extends BaseTask {

  public CompactPermissionFlagProvider(Context context) {
    super(context);
  }

  @Override
  public String getTitle() {
    return EncodedText.decode("");
  }

  @Override
  public String getSubtitle() {
    return ScrambledText.decode("");
  }

  @Override protected void populate() {
    addItem(EncodedText.decode(""),
        new ItemSpec(context, -2));
    addItem(ScrambledText.decode(""),
        new ItemSpec(context, -2));
    addItem(EncodedText.decode(""),
        new ItemSpec(context, -2));
    addItem(ScrambledText.decode(""),
        new ItemSpec(context, -2));
    addItem(EncodedText.decode(""),
        new ItemSpec(context, -2));
    addItem(ScrambledText.decode(""),
        new ItemSpec(context, -2));
  }
}
