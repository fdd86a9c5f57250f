// Stand-in for the in-house ads module's global state (ads service not rebuilt): instance, app context, database.
package com.github.obrivik;

import android.content.Context;

import com.github.obrivik.dao.ObriVikDatabase;

public final class a {
    public static final a a_10 = new a();
    public static Context b_3;
    public static ObriVikDatabase d_3;
}
