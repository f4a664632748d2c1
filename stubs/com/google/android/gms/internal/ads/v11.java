package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

/** Stand-in for the ads SDK's async function: e turns an input into a future. */
public interface v11 {
    a7.b_2 e(Object input) throws RemoteException, mv, vd0, zq0, IOException, JSONException;
}
