/*
 * Keeps records, each a user id, component, uid, flags and an extras bundle, in an in-memory index
 * grouped by uid, and mirrors them to an XML file written through AtomicFile. The constructor
 * fills the index from the file when it exists. add and remove change the index and then rewrite
 * the whole file: writeRecords copies the records under the shared lock, serializes outside it
 * into a byte buffer, and only then opens the file. Loading parses under the same lock and adds
 * records only after the whole document has parsed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.ArraySet;
import android.util.AtomicFile;
import android.util.SparseArray;
import android.util.Xml;

import com.multiboxing.lib.utils.LogUtils;
import com.solrolor.lib.LoginThread;
import com.solrolor.lib.bean.GetIsPayRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

@SuppressLint("NewApi")
public class RecordStore {
    private static final String EXTRAS = "extras";
    /**
     * Format version written on the root tag; a file carrying any other version is ignored on
     * load.
     */
    private static final int VERSION = 0;
    /**
     * Supplied by the caller; held while records are copied for writing and while the file is
     * parsed.
     */
    final Object lock;
    final Context context;
    final RecordIndex records;
    private final AtomicFile file;

    public RecordStore(Context context, Object lock, File file) {
        this.lock = lock;
        this.context = context;
        this.records = new RecordIndex();
        this.file = new AtomicFile(file);
        if (file.exists()) {
            load(records);
        }
    }

    /**
     * Copies a bundle together with its nested bundles down to depth levels; at depth 0 a nested
     * bundle becomes null. With depth 1 the top bundle is cloned but every nested bundle is
     * replaced by null; writeRecords passes 10, so nine nested levels survive and a bundle at the
     * tenth level is written as null.
     */
    private PersistableBundle deepCopyBundle(PersistableBundle bundle, int depth) {
        if (depth <= 0) {
            return null;
        }
        PersistableBundle copy = (PersistableBundle) bundle.clone();
        for (String key : bundle.keySet()) {
            Object value = copy.get(key);
            if (!(value instanceof PersistableBundle)) continue;
            copy.putPersistableBundle(key, this.deepCopyBundle((PersistableBundle) value, depth - 1));
        }
        return copy;
    }

    /**
     * Rebuilds a string by XOR-ing each char, walking back from the last one: the last char uses
     * 9, the one before 41, alternating, so for length 4 indices 3 and 1 use 9 and indices 2 and 0
     * use 41. Applying it twice returns the input; a non-String argument fails with
     * ClassCastException.
     */
    public static String decodeString(Object obj) {
        String input = (String) obj;
        int len = input.length();
        char[] out = new char[len];
        int i = len - 1;
        while (i >= 0) {
            char c = input.charAt(i);
            out[i] = (char) (c ^ 9);
            int j = i - 1;
            if (j < 0) {
                break;
            }
            out[j] = (char) (input.charAt(j) ^ 41);
            i = j - 1;
        }
        return new String(out);
    }

    /**
     * Returns null when the document has no start tag, the root name differs, or the version
     * attribute is missing, non-numeric or not VERSION. Otherwise every start tag with the entry
     * name below the root is read as a record, and entries that fail to parse are dropped.
     */
    private List<Record> readRecords(FileInputStream inputStream, boolean log) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, StandardCharsets.UTF_8.name());
        int event = parser.getEventType();
        while (event != XmlPullParser.START_TAG && event != XmlPullParser.END_DOCUMENT) {
            event = parser.next();
        }

        if (event == XmlPullParser.END_DOCUMENT) {
            return null;
        }

        String tag = parser.getName();
        if (!GetIsPayRequest.F("").equals(tag)) {
            return null;
        }

        ArrayList results = new ArrayList();
        int version = VERSION;
        try {
            String versionText = parser.getAttributeValue(null, "version");
            // A missing attribute hands parseInt a null, which also throws NumberFormatException
            // and so returns null.
            version = Integer.parseInt(versionText);
        } catch (NumberFormatException ignored) {
            return null;
        }

        if (version != VERSION) {
            return null;
        }

        int next = parser.next();
        do {
            if (next == XmlPullParser.START_TAG) {
                String entryTag = parser.getName();
                if (LoginThread.xorDecode("").equals(entryTag)) {
                    Record parsed = readRecord(log, parser);
                    if (parsed != null) {
                        results.add(parsed);
                    }
                }
            }
            next = parser.next();
        } while (next != XmlPullParser.END_DOCUMENT);

        return results;
    }

    /**
     * Reads one entry at the parser's current start tag; returns null if an integer attribute is
     * missing or not a number, or if the first non-text event after it is not an extras start tag.
     * flags is set after construction because the constructor takes no flags.
     */
    private Record readRecord(boolean log, XmlPullParser parser) throws IOException, XmlPullParserException {
        try {
            String userIdStr = parser.getAttributeValue(null, GetIsPayRequest.F(""));
            int userId = Integer.parseInt(userIdStr);
            String packageName = parser.getAttributeValue(null, "package");
            String className = parser.getAttributeValue(null, LoginThread.xorDecode(""));
            ComponentName component = new ComponentName(packageName, className);

            String uidStr = parser.getAttributeValue(null, "uid");
            int uid = Integer.parseInt(uidStr);

            String flagsStr = parser.getAttributeValue(null, GetIsPayRequest.F(""));
            int flags = Integer.parseInt(flagsStr);

            int event = parser.next();
            while (event == XmlPullParser.TEXT) {
                event = parser.next();
            }

            if (event == XmlPullParser.START_TAG && EXTRAS.equals(parser.getName())) {
                PersistableBundle extras = ParcelableLoaders.xmlLoader.load(new Object[]{parser});
                Record record = new Record(userId, extras, component, uid);
                record.flags = flags;
                return record;
            }
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    /**
     * Stores a copy so the snapshot list holds its own Record objects; each copy still shares its
     * extras bundle and component with the original.
     */
    private static void addCopyTo(List list, Record record) {
        list.add(new Record(record));
    }

    /**
     * Replaces the file content with every indexed record. Errors are swallowed: before startWrite
     * the file is untouched, and after it failWrite discards the partial write.
     */
    private void writeRecords() {
        List<Record> snapshot = new ArrayList<Record>();
        // Only the copy is taken under the lock; serialization below runs without it.
        synchronized (this.lock) {
            this.records.forEachRecord(record -> RecordStore.addCopyTo(snapshot, record));
        }
        FileOutputStream stream = null;
        try {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            XmlSerializer serializer = new FastXmlSerializer();
            serializer.setOutput(byteStream, StandardCharsets.UTF_8.name());
            serializer.startDocument(null, true);
            serializer.setFeature(LoginThread.xorDecode(""), true);
            serializer.startTag(null, GetIsPayRequest.F(""));
            serializer.attribute(null, "version", Integer.toString(VERSION));
            int i = 0;
            while (i < snapshot.size()) {
                Record record = snapshot.get(i);
                serializer.startTag(null, GetIsPayRequest.F(""));
                serializer.attribute(null, LoginThread.xorDecode(""), Integer.toString(record.getUserId()));
                serializer.attribute(null, "package", record.getComponent().getPackageName());
                serializer.attribute(null, GetIsPayRequest.F(""), record.getComponent().getClassName());
                serializer.attribute(null, "uid", Integer.toString(record.getUid()));
                serializer.attribute(null, LoginThread.xorDecode(""), Integer.toString(record.getFlags()));
                serializer.startTag(null, EXTRAS);
                // Snapshot records share bundles with the live index, so a depth-limited copy is
                // saved instead.
                PersistableBundle bundle = deepCopyBundle(record.extras, 10);
                ParcelableLoaders.emptyLoader.save(bundle, serializer);
                serializer.endTag(null, EXTRAS);
                ++i;
                serializer.endTag(null, GetIsPayRequest.F(""));
            }
            serializer.endTag(null, LoginThread.xorDecode(""));
            serializer.endDocument();
            // The file is opened only once the whole document sits in memory, so a serializer
            // error never leaves a half-written file.
            stream = this.file.startWrite();
            stream.write(byteStream.toByteArray());
            this.file.finishWrite(stream);
        } catch (Exception e) {
            if (stream != null) {
                this.file.failWrite(stream);
            }
        }
    }

    public List<Record> getRecords(int uid) {
        return this.records.listForUid(uid);
    }

    public Record getRecord(int uid, int userId) {
        return this.records.findByUidAndUserId(uid, userId);
    }

    public void flushRecords() {
        this.writeRecords();
    }

    /**
     * Adds the file's records to the given index. A missing file, an unreadable document or a
     * wrong root or version adds nothing; because records are added only after parsing ends, an
     * error midway adds none either.
     */
    public void load(RecordIndex index) {
        List<Record> snapshot;
        try (FileInputStream stream = this.file.openRead()) {
            synchronized (this.lock) {
                snapshot = this.readRecords(stream, false);
            }
            if (snapshot == null) {
                return;
            }
            for (int i = 0; i < snapshot.size(); ++i) {
                index.addRecord(snapshot.get(i));
            }
        } catch (FileNotFoundException e) {
            if (LogUtils.DEBUG) {
            }
        } catch (XmlPullParserException | IOException e) {
            return;
        }
    }

    public boolean remove(Record record) {
        boolean removed = this.records.removeRecord(record);
        // The file is rewritten even when nothing was removed.
        this.writeRecords();
        return removed;
    }

    public Record findRecord(int flags) {
        return this.records.findByFlags(flags);
    }

    public boolean contains(Record record) {
        boolean contained = this.records.containsRecord(record);
        if (!contained) {
            return contained;
        }
        return contained;
    }

    public boolean add(Record record) {
        boolean added = this.records.addRecord(record);
        // The file is rewritten even if the record was already present.
        this.writeRecords();
        return added;
    }

    /**
     * Groups records into one set per uid. Record does not override equals or hashCode, so sets
     * compare by identity: adding the same instance twice returns false, while a lookalike, such
     * as one loaded from the file, is a separate member.
     */
    static final class RecordIndex {
        final SparseArray<ArraySet<Record>> recordsByUid = new SparseArray();

        public RecordIndex() {
        }

        public List<Record> listForUid(int uid) {
            ArrayList<Record> result = new ArrayList<Record>();
            ArraySet<Record> bucket = recordsByUid.get(uid);
            if (bucket != null) {
                result.addAll(bucket);
            }
            return result;
        }

        public Record findByUidAndUserId(int uid, int userId) {
            ArraySet<Record> bucket = recordsByUid.get(uid);
            if (bucket != null) {
                // Scans from the end of the set and returns the first record whose user id
                // matches, or null when the uid has no set.
                for (int i = bucket.size() - 1; i >= 0; --i) {
                    Record candidate = bucket.valueAt(i);
                    if (candidate.getUserId() == userId) {
                        return candidate;
                    }
                }
            }
            return null;
        }

        public void forEachRecord(Consumer<Record> consumer) {
            for (int outer = recordsByUid.size() - 1; outer >= 0; --outer) {
                ArraySet<Record> bucket = recordsByUid.valueAt(outer);
                if (bucket == null) continue;
                for (int inner = bucket.size() - 1; inner >= 0; --inner) {
                    consumer.accept(bucket.valueAt(inner));
                }
            }
        }

        public boolean removeRecord(Record record) {
            int uid = record.getUid();
            ArraySet<Record> bucket = recordsByUid.get(uid);
            boolean removed = false;
            if (bucket != null && bucket.remove(record)) {
                removed = true;
            }
            // An emptied set is dropped so no uid keeps an empty bucket.
            if (removed) {
                if (bucket != null && bucket.size() == 0) {
                    recordsByUid.remove(uid);
                }
                return true;
            }
            return false;
        }

        /**
         * Linear scan over all records, highest-indexed uid first; when several share the flags,
         * the first met in this order wins.
         */
        public Record findByFlags(int flags) {
            for (int i = recordsByUid.size() - 1; i >= 0; --i) {
                ArraySet<Record> bucket = recordsByUid.valueAt(i);
                if (bucket == null) continue;
                for (int j = bucket.size() - 1; j >= 0; --j) {
                    Record candidate = bucket.valueAt(j);
                    if (candidate.getFlags() != flags) continue;
                    return candidate;
                }
            }
            return null;
        }

        public boolean containsRecord(Record record) {
            int uid = record.getUid();
            ArraySet<Record> bucket = recordsByUid.get(uid);
            return bucket != null && bucket.contains(record);
        }

        public boolean addRecord(Record record) {
            int uid = record.getUid();
            ArraySet<Record> bucket = recordsByUid.get(uid);
            if (bucket == null) {
                bucket = new ArraySet<Record>();
                recordsByUid.put(uid, bucket);
            }
            return bucket.add(record);
        }
    }

    public static class Record {
        public int userId;
        public ComponentName component;
        public PersistableBundle extras;
        public int flags;
        public int uid;

        public Record(int userId, PersistableBundle extras, ComponentName comp, int uid) {
            this.userId = userId;
            this.extras = extras;
            this.component = comp;
            this.uid = uid;
        }

        /**
         * Shallow copy: extras and component are shared with other, and flags is copied separately
         * since the main constructor leaves it 0.
         */
        public Record(Record other) {
            this(other.userId, other.extras, other.component, other.uid);
            this.flags = other.flags;
        }

        public int getUid() {
            return this.uid;
        }

        public int getFlags() {
            return this.flags;
        }

        public ComponentName getComponent() {
            return this.component;
        }

        public int getUserId() {
            return this.userId;
        }
    }
}
