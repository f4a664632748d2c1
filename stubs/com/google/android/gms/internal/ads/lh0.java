package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's response type that o00 returns: a plain type. */
public class lh0 {
}
