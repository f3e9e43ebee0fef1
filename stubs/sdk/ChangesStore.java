// Stand-in for Health Connect's data service: one store for the process, with a change log.
package sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import records.HealthRecord;

public final class ChangesStore {
    public static final ChangesStore INSTANCE = new ChangesStore();

    public record Changes(List<HealthRecord> records, String nextToken) {
    }

    private record Mark(Set<KClass> types, int position) {
    }

    private final List<HealthRecord> log = new ArrayList<>();
    private final Map<String, Mark> tokens = new HashMap<>();

    public synchronized void insert(HealthRecord... records) {
        log.addAll(List.of(records));
    }

    /**
     * A token that marks the present end of the change log for the given record types.
     */
    public synchronized String getChangesToken(Set<KClass> types) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, new Mark(Set.copyOf(types), log.size()));
        return token;
    }

    /**
     * The records of the token's types written since it, in order, with the next token.
     */
    public synchronized Changes getChanges(String token) {
        Mark mark = tokens.get(token);
        if (mark == null) {
            throw new IllegalArgumentException("Unknown changes token: " + token);
        }
        List<HealthRecord> records = new ArrayList<>();
        // Unlike Health Connect, all changes come back in one reply with no paging or deletions,
        // and tokens never expire; an unknown token throws IllegalArgumentException.
        for (HealthRecord record : log.subList(mark.position(), log.size())) {
            if (mark.types().contains(Reflection.getOrCreateKotlinClass(record.getClass()))) {
                records.add(record);
            }
        }
        return new Changes(records, getChangesToken(mark.types()));
    }
}
