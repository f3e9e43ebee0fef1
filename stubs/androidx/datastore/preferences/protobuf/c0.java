// Stand-in for the library helper that makes a one-element list.
package androidx.datastore.preferences.protobuf;

import java.util.Collections;
import java.util.List;

public final class c0 {
    public static List<Object> K(Object element) {
        return Collections.singletonList(element);
    }
}
