package com.google.android.gms.internal.ads;

/** Stand-in for one of the ads SDK's checked exceptions an async function may throw. */
public class zq0 extends Exception {
}
