// Stand-in for the virtual-app engine's PersistableBundle XML reader and writer (RecordStore); the
// platform's own PersistableBundle.restoreFromXml / saveToXml do the work.
package unnamed;

import android.os.PersistableBundle;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;

public class ParcelableLoaders {
    public static final BundleXml xmlLoader = new BundleXml();
    public static final BundleXml emptyLoader = xmlLoader;

    public static class BundleXml {
        public PersistableBundle load(Object[] args) throws IOException, XmlPullParserException {
            return PersistableBundle.restoreFromXml((XmlPullParser) args[0]);
        }

        public void save(PersistableBundle bundle, XmlSerializer out) throws IOException, XmlPullParserException {
            bundle.saveToXml(out);
        }
    }
}
