package a7;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for the ads SDK's listenable future: Guava's ListenableFuture under this name. */
public interface b_2 extends ListenableFuture {
}
