package unnamed;

import android.content.Context;

public class PermissionFlagProvider extends BaseTask {

  public PermissionFlagProvider(Context context) {
    super(context);
  }

  @Override
  public String getTitle() {
    return CipherText.decrypt("");
  }

  @Override
  public String getSubtitle() {
    return ObfuscatedText.decode("");
  }

  @Override protected void populate() {
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -1));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -1));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -1));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -1));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -2));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
    addItem(ObfuscatedText.decode(""), new ItemSpec(context, -2));
    addItem(CipherText.decrypt(""),
        new ItemSpec(context, -1));
  }
}
