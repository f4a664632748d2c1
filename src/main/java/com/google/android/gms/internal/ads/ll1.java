/*
 * Tracks kl1 entries keyed by random strings and reports their start and end to the pl1 listener,
 * cast to ol1. Map c holds the entries, f is the key of the current one, and g is the sequence
 * kept from the last ended current entry. b selects or creates the entry for an event and reports
 * its start once. c removes the entries an event invalidates and reports them, then calls f to
 * pick a new current entry from the same event. a ends every entry, and d is the shared lookup
 * that finds or creates entries for b, c and f.
 */
package com.google.android.gms.internal.ads;

import android.util.Base64;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class ll1 {
    /**
     * b and c call getClass on this first, so they throw while it is null; a skips notifying when
     * it is null.
     */
    public pl1 d;
    /**
     * Key into c of the current entry, or null when there is none.
     */
    public String f = null;
    /**
     * Set by e from the last ended current entry; b and d treat g + 1 as the lowest acceptable
     * sequence when the current entry has none, so starting at -1 makes the first threshold 0.
     */
    public long g = -1;
    public n30 e = n30.a;
    public final t20 a = new t20();
    public final n10 b = new n10();
    public final HashMap c = new HashMap();
    public static final Random h = new Random();

  /**
   * Ends the current entry first so g records its sequence, then empties c, reporting each removed
   * entry whose e flag was set.
   */
  public final void a(uk1 event) {
        synchronized (this) {
            String key = this.f;
            if (key != null) {
                e((kl1) this.c.get(key));
            }
            Iterator it = this.c.values().iterator();
            while (it.hasNext()) {
                kl1 entry = (kl1) it.next();
                it.remove();
                if (entry.e && this.d != null) {
                    ((ol1) this.d).b(event, entry.a);
                }
            }
        }
    }

  public final void b(uk1 event) {
        synchronized (this) {
            this.d.getClass();
            // An event whose timeline reports o() as true is ignored.
            if (event.b.o()) {
                return;
            }
            xo1 id = event.d;
            if (id != null) {
                kl1 current = (kl1) this.c.get(this.f);
                long next = current == null ? -1L : current.c;
                // Example: with no current entry and g = 4, next is 5, so an event with id.d = 3
                // is dropped as older than anything still tracked.
                if (next == -1) {
                    next = this.g + 1;
                }
                if (id.d < next) {
                    return;
                }
                kl1 currentEntry = (kl1) this.c.get(this.f);
                // A current entry that has no sequence yet only accepts events for its own index
                // b.
                if (currentEntry != null && currentEntry.c == -1) {
                    int entryIndex = currentEntry.b;
                    int eventIndex = event.c;
                    if (entryIndex != eventIndex) {
                        return;
                    }
                }
            }
            // Finds or creates the entry; the first one seen while f is null becomes current.
            kl1 entry = d(event.c, event.d);
            if (this.f == null) {
                this.f = entry.a;
            }
            xo1 eventId = event.d;
            // When id.b() is true, an entry for a second id built from the event id's a, d and b
            // fields is also created and marked, and n is called on the timeline with a and the
            // shared n10 b.
            if (eventId != null && eventId.b()) {
                xo1 contentId = new xo1(eventId.a, eventId.d, eventId.b);
                kl1 contentEntry = d(event.c, contentId);
                if (!contentEntry.e) {
                    contentEntry.e = true;
                    event.b.n(event.d.a, this.b);
                    int childIndex = event.d.b;
                    this.b.f.a(childIndex).getClass();
                    Math.max(0L, qw0.x(0L) + qw0.x(0L));
                }
            }
            if (!entry.e) {
                entry.e = true;
            }
            // Start is reported once per entry and only for the current one; the entry's f flag
            // records that it was reported.
            if (!entry.a.equals(this.f) || entry.f) {
                return;
            }
            entry.f = true;
            ol1 listener = (ol1) this.d;
            xo1 entryEventId = event.d;
            // The listener start calls only happen when the event id is null or id.b() is false.
            if (entryEventId == null || !entryEventId.b()) {
                listener.e();
                listener.B = entry.a;
                listener.C = ml1.o(ml1.d(b6.a_2.k()));
                listener.g(event.b, event.d);
            }
        }
    }

  public final void c(uk1 event, int i) {
        synchronized (this) {
            this.d.getClass();
            Iterator it = this.c.values().iterator();
            while (it.hasNext()) {
                kl1 entry = (kl1) it.next();
                // Entries for which a(event) is true are removed; only those with e set are
                // reported, and removing the current one moves its sequence into g and clears f.
                if (entry.a(event)) {
                    it.remove();
                    if (entry.e) {
                        boolean isCurrent = entry.a.equals(this.f);
                        if (i == 0 && isCurrent) {
                            boolean started = entry.f;
                        }
                        if (isCurrent) {
                            e(entry);
                        }
                        ((ol1) this.d).b(event, entry.a);
                    }
                }
            }
            // After the removals, f chooses the new current entry from this same event.
            f(event);
        }
    }

    /**
     * Returns the matching entry with the lowest sequence, creating one if none matches. Example:
     * matches with c = 5 then c = 3 leave best at 3; a match with c = -1 sets bestSequence to -1,
     * and after that only another -1 match can replace it.
     */
    public final kl1 d(int index, xo1 id) {
        kl1 best = null;
        long bestSequence = Long.MAX_VALUE;
        for (kl1 entry : (Collection<kl1>) this.c.values()) {
            // While scanning, an entry still lacking a sequence and sharing this index takes id.d
            // as its sequence if id.d reaches the same g + 1 threshold that b uses, read through
            // entry.g.
            if (entry.c == -1 && index == entry.b && id != null) {
                kl1 ownerCurrent = (kl1) entry.g.c.get(entry.g.f);
                long next = ownerCurrent == null ? -1L : ownerCurrent.c;
                if (next == -1) {
                    next = entry.g.g + 1;
                }
                long sequence = id.d;
                if (sequence >= next) {
                    entry.c = sequence;
                }
            }
            xo1 entryId = entry.d;
            boolean matches;
            // Match rules: with no id, by index alone; against an entry with no id, only an id
            // with b() false whose d equals the entry's sequence; otherwise d, b and c must all be
            // equal.
            if (id == null) {
                matches = index == entry.b;
            } else if (entryId == null) {
                matches = !id.b() && id.d == entry.c;
            } else {
                matches = id.d == entryId.d && id.b == entryId.b && id.c == entryId.c;
            }
            if (matches) {
                long sequence = entry.c;
                if (sequence != -1 && sequence >= bestSequence) {
                    // On a tie the later entry wins only when both best and it carry ids.
                    if (sequence == bestSequence && best.d != null && entryId != null) {
                        best = entry;
                    }
                    continue;
                }
                best = entry;
                bestSequence = sequence;
            }
        }
        if (best == null) {
            // Keys are 12 random bytes encoded with flags 10, URL_SAFE plus NO_WRAP, so each key
            // is 16 characters with no padding or line breaks.
            byte[] bytes = new byte[12];
            h.nextBytes(bytes);
            String key = Base64.encodeToString(bytes, 10);
            kl1 created = new kl1(this, key, index, id);
            this.c.put(key, created);
            return created;
        }
        return best;
    }

    /**
     * Its sequence, if set, becomes g, which raises the threshold that later events must reach in
     * b and d.
     */
    public final void e(kl1 entry) {
        if (entry.c != -1) {
            this.g = entry.c;
        }
        this.f = null;
    }

    public final void f(uk1 event) {
        // Read before f is reassigned so the old current entry can be compared below.
        kl1 previous = (kl1) this.c.get(this.f);
        if (event.b.o()) {
            String key = this.f;
            if (key != null) {
                e((kl1) this.c.get(key));
                return;
            }
            return;
        }
        int index = event.c;
        xo1 id = event.d;
        // The current key is set before calling b, so b checks the event against this new entry.
        this.f = d(index, id).a;
        b(event);
        if (id == null || !id.b()) {
            return;
        }
        long sequence = id.d;
        // The extra entry is not created when the previous current entry already had this sequence
        // and the same b and c id fields.
        if (previous != null && previous.c == sequence) {
            xo1 previousId = previous.d;
            if (previousId != null && previousId.b == id.b && previousId.c == id.c) {
                return;
            }
        }
        // Otherwise makes sure an entry exists for a two-argument id built from the sequence and
        // id.a.
        d(index, new xo1(sequence, id.a));
    }
}
