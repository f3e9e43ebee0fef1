// Stand-in for the Kotlin runtime's class references.
package runtime;

import reflect.ClassRef;

public final class ClassRefs {
    public static ClassRef of(Class<?> type) {
        return new ClassRef(type);
    }
}
