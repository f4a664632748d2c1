package y7;

import com.onesignal.internal.c_2;

/** Stand-in for the push SDK's static entry point: a.a() hands out its one instance. */
public final class b_2 {
    public static final b_2 a = new b_2();

    private final c_2 instance = new c_2();

    public final Object a() {
        return instance;
    }
}
