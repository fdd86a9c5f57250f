package app.core;

import java.util.HashMap;

/** Four maps kept together; VariantHolder2 type 12 copies each of them. */
public final class MapGroup {
    public final HashMap first = new HashMap();
    public final HashMap second = new HashMap();
    public final HashMap third = new HashMap();
    public final HashMap fourth = new HashMap();
}
