// Stand-in for the virtual-app engine's copy of the platform's fast XML serializer: the platform's.
package unnamed;

public class FastXmlSerializer extends com.android.internal.util.FastXmlSerializer {
}
