package androidx.activity.result;

/** Thin class over {@link ActivityResultCallback}: a receives the {@link a_2} result. */
public interface b_2 extends ActivityResultCallback<a_2> {
    void a(Object result);

    @Override
    default void onActivityResult(a_2 result) {
        a(result);
    }
}
