package com.google.android.gms.internal.ads;

/** Stand-in for the timeline's period holder: f is the period's ad state. */
public class n10 {
    public qw0 f;
}
