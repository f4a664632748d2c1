package com.google.android.gms.internal.ads;

/** Stand-in for the timeline's window holder; the session manager keeps one, unread. */
public class t20 {
}
