package com.google.android.gms.internal.ads;

/** Stand-in for the playback session manager's listener type; ol1 is the one it calls. */
public interface pl1 {
}
