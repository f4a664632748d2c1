package com.google.android.gms.internal.ads;

import com.google.common.base.Function;

/** Stand-in for the ads SDK's function type: Guava's Function under this name. */
public interface kx0 extends Function {
}
